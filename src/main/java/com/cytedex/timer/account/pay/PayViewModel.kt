/*
 * Runs the WeChat payment flow and the price and order-list queries for the account screens.
 * Network calls go through PayModel, and results come back as JSON strings in PayModel.CallBack.
 * Each result is parsed with Gson and, for the LiveData fields, set on the main thread through
 * act.runOnUiThread. submitOrder turns the server's order into a PayReq and sends it through the
 * IWXAPI created in regToWx. The companion keeps one shared instance and the last submitted price
 * id, and the id of the order waiting for payment is kept in preferences.
 */
package com.cytedex.timer.account.pay

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.cytedex.timer.Contants
import com.cytedex.timer.account.AccountPayCons
import com.cytedex.timer.account.bean.PayOrderListBean
import com.cytedex.timer.account.bean.PriceBean
import com.cytedex.timer.account.bean.SubmitOrderBean
import com.cytedex.timer.utils.PreferencesUtil
import com.cytedex.timer.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayViewModel : ViewModel() {

    internal val mGson = Gson()
    private val mPayModel = PayModel()

    companion object {
        // With the double null check in getInstance, only one instance is created even when
        // threads race. @Volatile lets threads that skip the lock see the finished write.
        @Volatile
        private var sManager: PayViewModel? = null
        // Holds the price id of the last order sent to WeChat. Only submitOrder's success path
        // sets it, and it starts empty.
        private var sPriceId = ""

        fun getInstance() : PayViewModel{
            if (sManager == null) {
                synchronized(PayViewModel::class.java) {
                    if (sManager == null) {
                        sManager = PayViewModel()
                    }
                }
            }
            return sManager!!
        }


        fun setSubmitPriceId(priceId: String) {
            sPriceId = priceId
        }

        fun getSubmitPriceId() : String {
            return sPriceId
        }
    }

    var priceBean = MutableLiveData<PriceBean>()
    var priceInfoBean = MutableLiveData<PriceBean.DataBean>()
    var orderListBean = MutableLiveData<List<PayOrderListBean.DataBean>>()

    /**
     * Set to true after both success and failure of the price requests, so it means the request
     * finished, not that it succeeded.
     */
    var requestStatus = MutableLiveData<Boolean>()

    private var api: IWXAPI? = null
    /**
     * Must run before submitOrder, because sendWXPay uses api with !! and throws if it was never
     * set.
     */
    fun regToWx(context: Context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        api?.registerApp("YOUR_WX_APP_ID")
    }

    /**
     * Reads the customer id from the stored third-party login ticket, and the !! throws when any
     * link in that chain is null. A missing or empty list leaves orderListBean unchanged.
     */
    fun queryOrderList(act: Activity) {
        mPayModel.queryOrderList(
            act, AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!,
            object : PayModel.CallBack {

                override fun success(json: String) {
                    val listBean = mGson.fromJson(json, PayOrderListBean::class.java)
                    if (listBean?.data != null)
                        if (listBean.data.size > 0) {
                            // LiveData.value may only be set on the main thread, and the callback
                            // is not assumed to arrive there.
                            act.runOnUiThread {
                                orderListBean.value = listBean.data
                            }
                        }
                }

                override fun error(msg: String) {
                }
            })
    }

    fun requestPricesList(act: Activity, tag: String) {
        mPayModel.requestPricesList(tag, object : PayModel.CallBack {
            override fun success(json: String) {
                act.runOnUiThread {
                    requestStatus.value = true
                    priceBean.value = mGson.fromJson(json, PriceBean::class.java)
                }
            }

            override fun error(msg: String) {
                act.runOnUiThread {
                    requestStatus.value = true
                }
            }
        })
    }

    fun requestPricesById(act: Activity, priceId: String) {
        mPayModel.requestPricesById(priceId, object : PayModel.CallBack {
            override fun success(json: String) {
                act.runOnUiThread {
                    requestStatus.value = true
                    val bean = mGson.fromJson(json, PriceBean::class.java)
                    // Publishes only the first entry, and publishes null when the response has no
                    // entries, so observers must handle null.
                    if (bean == null || bean.data == null || bean.data.size <= 0) {
                        priceInfoBean.value = null
                    } else {
                        priceInfoBean.value = bean.data[0]
                    }
                }
            }

            override fun error(msg: String) {
                act.runOnUiThread {
                    requestStatus.value = true
                }
            }
        })
    }

    fun reportSubData(
        act: Activity,
        userId: String,
        priceId: String,
        purchaseData: String,
        signature: String,
        callBack: PayModel.CallBack
    ){
        // Wraps the caller's callback and forwards only success.
        mPayModel.reportSubData(act,userId,priceId,purchaseData,signature,object : PayModel.CallBack {
            override fun error(msg: String) {
            }

            override fun success(json: String) {
                callBack?.success(json)
            }


        })
    }

    fun subStop(
        act: Activity,
        userId: String,
        subscriptionId: String,
        purchaseToken: String,
        callBack: PayModel.CallBack
    ){
        mPayModel.subStop(act,userId,subscriptionId,purchaseToken,object : PayModel.CallBack {
            override fun error(msg: String) {
            }

            override fun success(json: String) {
                callBack?.success(json)
            }


        })
    }

    fun submitOrder(cxt: Context, fixwdPriceId: String, userId: String, fromPage: String) {
        // Clears the flag before each new order, so a value left from an earlier payment does not
        // carry over.
        Contants.sPayCannelByUser = false
        mPayModel.submitOrder(cxt, fixwdPriceId, userId, object : PayModel.CallBack {
            override fun success(json: String) {
                val bean = mGson.fromJson(
                    json,
                    SubmitOrderBean::class.java
                )
                // The entry activity's page and the companion's price id are set right after the
                // request is handed to WeChat.
                sendWXPay(bean)
                WXPayEntryActivity.sPayFromPage = fromPage
                setSubmitPriceId(fixwdPriceId)
            }

            override fun error(msg: String) {
            }

        })
    }

    private fun sendWXPay(submitOrderBean: SubmitOrderBean) {
        val req = PayReq()
        req.appId = submitOrderBean.data.appid
        req.nonceStr = submitOrderBean.data.noncestr
        req.partnerId = submitOrderBean.data.partnerid
        req.prepayId = submitOrderBean.data.prepayid
        // The WeChat app-pay API expects this fixed package value. The other fields come from the
        // server's prepay response.
        req.packageValue = "Sign=WXPay"
        req.timeStamp = submitOrderBean.data.timestamp
        req.sign = submitOrderBean.data.sign
        api!!.sendReq(req)
    }

    fun setPayWaitOrder(priceId: String) {
        // Stored through PreferencesUtil, so the value outlives the view model. getPayWaitOrderId
        // returns "" when nothing is stored.
        PreferencesUtil.saveValue("pay_wait_order_id", priceId)
    }

    fun getPayWaitOrderId(): String {
        return PreferencesUtil.getString("pay_wait_order_id", "")
    }

    /**
     * Clears the stored id of the order waiting for payment.
     */
    fun cannelWaitPayOrder() {
        setPayWaitOrder("")
    }
}
