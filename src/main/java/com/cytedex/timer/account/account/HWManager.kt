/*
 * Signs the user in with a Huawei ID and exchanges the resulting authorization code for an app
 * login. silentSignInByHwId builds auth parameters that request email and an authorization code,
 * then tries a silent sign-in. If that fails with an ApiException, it opens the full-screen
 * sign-in page with REQUEST_CODE_SIGN_IN, and the calling activity must pass that result back into
 * dealWithResultOfSignIn. dealWithResultOfSignIn sends the code and account ids to
 * AccountModel.loginByHw, stores the returned ticket and user data, opens MainActivity and
 * finishes the caller. One shared instance is reached through instance, and mAuthService is only
 * set once silentSignInByHwId has run.
 */
package com.cytedex.timer.account.account

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.cytedex.timer.Contants
import com.cytedex.timer.MainActivity
import com.cytedex.timer.account.AccountPayCons
import com.cytedex.timer.account.bean.ThirdUserTicket

class HWManager private constructor() {

    /**
     * Public so LoginWXActivity can tag its sign-in log lines the same way.
     */
    val TAG: String = "Account"

    var mGson: Gson = Gson()
    var mAccountViewModel: AccountViewModel = AccountViewModel()

    /**
     * 华为登录Manager
     */
    private var mAuthService: AccountAuthService? = null

    private var mAuthParam: AccountAuthParams? = null


    /**
     * LoginWXActivity compares onActivityResult codes against this value, so it must stay the code
     * passed to startActivityForResult below.
     */
    val REQUEST_CODE_SIGN_IN = 1000


    private val mAccountModel = AccountModel()

    /**
     * Each call rebuilds mAuthParam and mAuthService, replacing any service from an earlier call.
     */
    fun silentSignInByHwId(activity: Activity) {
        this.mAuthParam =
            AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setEmail()
                .setAuthorizationCode()
                .createParams()
        this.mAuthService = AccountAuthManager.getService(activity, this.mAuthParam)

        val task = this.mAuthService!!.silentSignIn()
        task.addOnSuccessListener { authAccount ->
            dealWithResultOfSignIn(activity, authAccount)
            // The toast runs after dealWithResultOfSignIn has only started the asynchronous
            // backend login, so it appears before that login's outcome is known.
            activity.runOnUiThread { Toast.makeText(activity, "正在登录...", Toast.LENGTH_SHORT).show() }
        }
        task.addOnFailureListener { e ->
            // 静默登录失败时改为弹出全屏授权页
            if (e is ApiException) {
                val signInIntent = mAuthService!!.signInIntent
                signInIntent.putExtra("intent.extra.isfullscreen", true)
                activity.startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN)
            }
        }
    }

    /**
     * Both the silent-sign-in success path and LoginWXActivity.onActivityResult reach this method,
     * so activity may be the login screen itself.
     */
    fun dealWithResultOfSignIn(activity: Activity, authAccount: AuthAccount) {
        Log.e(TAG, "openId:" + authAccount.getOpenId())
        Log.e(TAG, "unionId:" + authAccount.getUnionId())
        Log.e(TAG, "head url:" + authAccount.getAvatarUriString())

        val code = authAccount.getAuthorizationCode()
        // Without an authorization code no backend request is made, and the activity is simply
        // finished.
        if (code != null) {
            mAccountModel.loginByHw(
                activity,
                code,
                authAccount.getOpenId(),
                authAccount.getUnionId(),
                authAccount.getDisplayName(),
                object : AccountViewModel.QueryCallback {
                    override fun querySuccess(string: String) {
                        // The reply is treated as a success only when both data and data.userDo
                        // are present; otherwise nothing is stored and the activity stays open.
                        val ticket: ThirdUserTicket =
                            mGson.fromJson<ThirdUserTicket>(string, ThirdUserTicket::class.java)
                        if (ticket.data != null && ticket!!.data!!.userDo != null) {
                            AccountPayCons.sThirdLoginTicket = ticket
                            mAccountViewModel.saveHeadImgUrl(authAccount.getAvatarUriString())
                            mAccountViewModel.saveUserInfo(string)
                            Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show()
                            activity.startActivity(
                                Intent(
                                    activity,
                                    MainActivity::class.java
                                )
                            )
                            // Clearing this flag on success undoes the value LoginWXActivity sets
                            // when a user opened from the price page skips or backs out.
                            Contants.sPayCannelByUser = false
                            activity.finish()
                        }
                    }

                    // On a backend error the message is only logged and the activity closes, with
                    // no toast to the user.
                    override fun queryError(string: String) {
                        Log.e("aabb", string)
                        activity.finish()
                    }
                })
        } else {
            Log.e("express", "wx code is null")
            activity.finish()
        }
    }

    private fun signOut() {
        // Depends on silentSignInByHwId having created mAuthService; before that the non-null
        // assertion throws.
        mAuthService!!.signOut()
            .addOnSuccessListener(OnSuccessListener<Void> { Log.i(TAG, "signOut Success") })
            .addOnFailureListener(OnFailureListener { e -> Log.i(TAG, "signOut fail") })
    }

    companion object {
        /**
         * Double-checked locking: Volatile makes the assignment visible across threads, and the
         * second null check inside the lock stops two threads from both constructing a manager.
         */
        @Volatile
        private var sManager: HWManager? = null
        val instance: HWManager
            get() {
                if (sManager == null) {
                    synchronized(HWManager::class.java) {
                        if (sManager == null) {
                            sManager = HWManager()
                        }
                    }
                }
                return sManager as HWManager
            }
    }
}
