/*
 * Wraps the WeChat open SDK for three actions: opening a customer service chat, checking that
 * WeChat is installed, and starting a login. A single instance comes from getInstance, and all
 * actions share one IWXAPI handle. The chat and install check create the handle only when it is
 * absent, while login always rebuilds it through regToWx before sending.
 */
package com.cytedex.timer.account.account

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXManager private constructor() {
    private var api: IWXAPI? = null
    val CORPID = "YOUR_CORP_ID"
    val CUSTOMER_SERVICE_CHAT_URL = "https://work.weixin.qq.com/kfid/YOUR_KFID"

    companion object {
        @Volatile
        private var sManager: WXManager? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked first check see a fully
         * built instance, and the second check inside the lock stops two threads from each
         * creating one.
         */
        fun getInstance(): WXManager {
                if (sManager == null) {
                    synchronized(WXManager::class.java) {
                        if (sManager == null) {
                            sManager = WXManager()
                        }
                    }
                }
                return sManager!!
        }
    }


    fun callCustomerServiceChat(cxt: Context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(cxt, "YOUR_WX_APP_ID", true)
        }
        val supportApi: Int = api!!.wxAppSupportAPI
        val versionCode = 0x2800073A // 对应的versionCode
        // When the installed WeChat reports a lower supported value, no request is sent and the
        // call returns without any feedback.
        if (supportApi >= versionCode) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = CORPID
            req.url = CUSTOMER_SERVICE_CHAT_URL
            api!!.sendReq(req)
        }
    }


    fun isWeixinAvilible(cxt: Context): Boolean {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(cxt, "YOUR_WX_APP_ID", true)
        }
        return api!!.isWXAppInstalled()
    }

    fun login(cxt: Context) {
        //注册
        regToWx(cxt)
        //登录
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_auth_shici"
        api!!.sendReq(req)
    }

    fun regToWx(cxt: Context) {
        api = WXAPIFactory.createWXAPI(cxt, "YOUR_WX_APP_ID", true)
    }

}
