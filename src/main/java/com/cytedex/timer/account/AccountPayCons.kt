package com.cytedex.timer.account

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.cytedex.timer.account.bean.ThirdUserTicket
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * What the account and pay code share: the logged-in ticket, the account/pay server's address
 * (a setting) and its request paths, and the one way both models talk to it.
 */
class AccountPayCons {
    companion object {
        /** The logged-in user's ticket; null or one without data.userDo means logged out. */
        var sThirdLoginTicket: ThirdUserTicket? = null

        /** Manifest <meta-data> holding the server's base address. */
        const val META_SERVER_BASE_URL = "SERVER_BASE_URL"
        /** System property that overrides the manifest setting for a run. */
        const val PROP_SERVER = "timer.server"
        /** Set by code to override the manifest setting (the System property still wins). */
        @JvmStatic
        var sServerBaseUrl: String? = null

        /** Envelope status of a good answer; any other status is an error carrying errorMsg. */
        const val STATUS_OK = 200
        /** Text of unRegister's data when the account is gone. */
        const val UNREGISTER_SUCCESS = "SUCCESS"
        /** Lifetime members carry an expiry at least this far ahead. */
        const val FINAL_VIP_MILLIS = 50L * 365 * 24 * 3600 * 1000

        const val PATH_LOGIN_WX = "account/loginByWx"
        const val PATH_LOGIN_HW = "account/loginByHw"
        const val PATH_USER_INFO = "account/userInfo"
        const val PATH_UNREGISTER = "account/unRegister"
        const val PATH_JOIN_ACTIVITES = "account/joinActivites"
        const val PATH_PRICES = "pay/prices"
        const val PATH_PRICE_BY_ID = "pay/priceById"
        const val PATH_SUBMIT_ORDER = "pay/submitOrder"
        const val PATH_ORDER_LIST = "pay/orderList"
        const val PATH_REPORT_SUB = "pay/reportSubData"
        const val PATH_SUB_STOP = "pay/subStop"

        private val sGson = Gson()
        private val sClient = OkHttpClient()
        private val sMainHandler by lazy { Handler(Looper.getMainLooper()) }
        private var sAppContext: Context? = null

        /** Base address with a trailing '/': System property, then sServerBaseUrl, then the manifest. */
        fun serverBaseUrl(context: Context?): String {
            if (context != null) sAppContext = context.applicationContext
            val url = System.getProperty(PROP_SERVER) ?: sServerBaseUrl ?: (sAppContext ?: currentApplication())?.let {
                it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA)
                    .metaData?.getString(META_SERVER_BASE_URL)
            } ?: throw IllegalStateException("no $META_SERVER_BASE_URL setting")
            return if (url.endsWith("/")) url else "$url/"
        }

        /** For calls that bring no Context (e.g. the user-info refresh at start): the process's Application. */
        private fun currentApplication(): Context? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (e: Exception) {
            null
        }

        /**
         * POSTs [params] as a JSON object to [path] and answers on the main thread: success with
         * the whole reply when its statusCode is 200, else error with its errorMsg.
         */
        fun post(context: Context?, path: String, params: Map<String, String?>,
                 success: (String) -> Unit, error: (String) -> Unit) {
            val request = try {
                Request.Builder().url(serverBaseUrl(context) + path)
                    .post(sGson.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
            } catch (e: Exception) {
                sMainHandler.post { error(e.toString()) }
                return
            }
            sClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    sMainHandler.post { error(e.toString()) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.use { it.body?.string() ?: "" }
                    val envelope = try {
                        JsonParser.parseString(body).asJsonObject
                    } catch (e: Exception) {
                        null
                    }
                    val status = envelope?.get("statusCode")?.takeIf { it.isJsonPrimitive }?.asInt
                    val msg = envelope?.get("errorMsg")?.takeIf { it.isJsonPrimitive }?.asString
                    sMainHandler.post {
                        if (response.isSuccessful && status == STATUS_OK) success(body)
                        else error(msg ?: "HTTP ${response.code}")
                    }
                }
            })
        }
    }
}
