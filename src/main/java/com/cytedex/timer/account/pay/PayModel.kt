package com.cytedex.timer.account.pay

import android.app.Activity
import android.content.Context
import com.cytedex.timer.account.AccountPayCons

/**
 * The pay server's calls. Each answers its CallBack on the main thread: success with the whole JSON
 * reply (PriceBean, SubmitOrderBean, PayOrderListBean), error with the server's errorMsg or the failure.
 */
class PayModel {

    interface CallBack {
        fun success(json: String)
        fun error(msg: String)
    }

    /** The price list; [tag] names the screen asking ("" for the price page). */
    fun requestPricesList(tag: String, callBack: CallBack) {
        post(null, AccountPayCons.PATH_PRICES, mapOf("tag" to tag), callBack)
    }

    /** A PriceBean holding the one price [priceId]. */
    fun requestPricesById(priceId: String, callBack: CallBack) {
        post(null, AccountPayCons.PATH_PRICE_BY_ID, mapOf("priceId" to priceId), callBack)
    }

    /** Makes an order for [priceId]; the reply is the WeChat Pay prepay data (SubmitOrderBean). */
    fun submitOrder(context: Context, priceId: String, userId: String, callBack: CallBack) {
        post(context, AccountPayCons.PATH_SUBMIT_ORDER, mapOf("priceId" to priceId, "userId" to userId), callBack)
    }

    fun queryOrderList(activity: Activity, userId: String, callBack: CallBack) {
        post(activity, AccountPayCons.PATH_ORDER_LIST, mapOf("userId" to userId), callBack)
    }

    /** Hands a store subscription's purchase data and signature to the server to verify. */
    fun reportSubData(activity: Activity, userId: String, priceId: String, purchaseData: String,
                      signature: String, callBack: CallBack) {
        post(activity, AccountPayCons.PATH_REPORT_SUB, mapOf("userId" to userId, "priceId" to priceId,
            "purchaseData" to purchaseData, "signature" to signature), callBack)
    }

    /** Stops the auto-renewal of a store subscription. */
    fun subStop(activity: Activity, userId: String, subscriptionId: String, purchaseToken: String,
                callBack: CallBack) {
        post(activity, AccountPayCons.PATH_SUB_STOP, mapOf("userId" to userId,
            "subscriptionId" to subscriptionId, "purchaseToken" to purchaseToken), callBack)
    }

    private fun post(context: Context?, path: String, params: Map<String, String?>, callBack: CallBack) {
        AccountPayCons.post(context, path, params, { callBack.success(it) }, { callBack.error(it) })
    }
}
