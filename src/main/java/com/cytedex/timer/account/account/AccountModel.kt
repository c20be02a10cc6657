package com.cytedex.timer.account.account

import android.app.Activity
import com.cytedex.timer.account.AccountPayCons

/**
 * The account server's calls. Each answers its QueryCallback on the main thread: querySuccess with
 * the whole JSON reply (a ThirdUserTicket for login and user info), queryError with the server's
 * errorMsg or the failure.
 */
class AccountModel {

    fun loginByWx(activity: Activity, code: String, callback: AccountViewModel.QueryCallback) {
        post(activity, AccountPayCons.PATH_LOGIN_WX, mapOf("code" to code), callback)
    }

    fun loginByHw(activity: Activity, authCode: String, openId: String?, unionId: String?,
                  displayName: String?, callback: AccountViewModel.QueryCallback) {
        post(activity, AccountPayCons.PATH_LOGIN_HW, mapOf("authCode" to authCode, "openId" to openId,
            "unionId" to unionId, "displayName" to displayName), callback)
    }

    fun queryUserInfo(customerId: String, callback: AccountViewModel.QueryCallback) {
        post(null, AccountPayCons.PATH_USER_INFO, mapOf("customerId" to customerId), callback)
    }

    fun unRegister(activity: Activity, customerId: String, callback: AccountViewModel.QueryCallback) {
        post(activity, AccountPayCons.PATH_UNREGISTER, mapOf("customerId" to customerId), callback)
    }

    /** Claims the free one-time VIP for the user; the server decides. */
    fun joinActivites(customerId: String, callback: AccountViewModel.QueryCallback) {
        post(null, AccountPayCons.PATH_JOIN_ACTIVITES, mapOf("customerId" to customerId), callback)
    }

    private fun post(activity: Activity?, path: String, params: Map<String, String?>,
                     callback: AccountViewModel.QueryCallback) {
        AccountPayCons.post(activity, path, params, { callback.querySuccess(it) }, { callback.queryError(it) })
    }
}
