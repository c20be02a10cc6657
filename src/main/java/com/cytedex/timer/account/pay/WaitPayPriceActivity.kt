/*
 * Shows one unpaid membership order, named by the "priceId" extra, loads its price, and lets the
 * user pay for it, cancel it or open the agreement pages. onCreate registers with WeChat, builds a
 * SubscriptionPresenter, reads priceId, wires the buttons and requests the price. The price
 * observer fills productId and priceTitle, which the pay button and the analytics events use
 * later. Payment goes through submitOrder on any channel other than "huawei" and through the
 * presenter's buy on "huawei"; that result returns in onActivityResult and is reported to the
 * server before the success dialog appears.
 */
package com.cytedex.timer.account.pay

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import com.zenvivel.dtcommon.privacy.WebViewActivity
import com.zenvivel.dtcommon.utils.ChannelMgr
import com.zenvivel.umlibrary.UMPostUtils
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfo
import com.renvelia.subscription.SubscriptionContract
import com.renvelia.subscription.SubscriptionPresenter
import com.renvelia.subscription.SubscriptionUtils
import com.cytedex.timer.App
import com.cytedex.timer.Contants
import com.cytedex.timer.R
import com.cytedex.timer.account.AccountPayCons
import com.cytedex.timer.account.account.AccountViewModel
import com.cytedex.timer.account.account.LoginWXActivity
import com.cytedex.timer.account.account.WXManager
import com.cytedex.timer.account.dialog.SuccessDialog
import com.cytedex.timer.activity.BaseActivity
import com.cytedex.timer.databinding.ActivityPaywaitBinding

class WaitPayPriceActivity : BaseActivity(), SubscriptionContract.View {

    /**
     * Built in initRenveLia and rebuilt by each huaweiPay call; the presenter calls back through
     * the SubscriptionContract.View methods below.
     */
    private var hwPresenter: SubscriptionContract.Presenter? = null

    /**
     * Passed to submitOrder as the page the order was placed from.
     */
    var from: String = "waitpay_page"
    var mAccountViewModel: AccountViewModel = AccountViewModel()
    var mPayViewModel = PayViewModel()
    var priceId = ""
    /**
     * Empty until the price observer receives a bean, then holds that bean's fpProductId for
     * huaweiPay.
     */
    var productId = ""
    var dialog: SuccessDialog? = null
    /**
     * Used only to delay dismissing the success dialog after the user confirms it.
     */
    var mHandler:Handler = Handler()
    /**
     * Plan title from the price bean, such as "月卡"; umengSelectPlan maps it to an analytics plan
     * key.
     */
    var priceTitle: String = ""

    lateinit var binding: ActivityPaywaitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaywaitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mPayViewModel.regToWx(this)
        initRenveLia()
        // finish() only schedules the close, so initView and requestPrice still run, with priceId
        // left empty.
        if (intent != null && intent.hasExtra("priceId")) {
            val mIntent = intent
            // The !! throws if the extra key exists but holds null.
            priceId = mIntent.getStringExtra("priceId")!!
        } else {
            finish()
        }
        initView()
        requestPrice()
    }

    private fun initView() {
        binding.backImg.setOnClickListener {
            finish()
        }
        binding.vipXieyi.setOnClickListener {
            // setClass changes this activity's own intent in place, so the priceId extra is
            // carried to the web page as well.
            val intent = intent.setClass(this@WaitPayPriceActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", "会员服务协议")
            bundle.putString("web_url", "https://agreements.example/member-service-agreement")
            intent.putExtra("BUNDLE", bundle)
            startActivity(intent)
        }
        binding.buyKnowLayout.setOnClickListener {
            startActivity(Intent(this@WaitPayPriceActivity, BuyKnowActivity::class.java))
        }
        // The renewal agreement link shows only on the "huawei" channel, the one that pays through
        // subscriptions.
        if (!ChannelMgr.getUmengChannel(this).equals("huawei")) {
            binding.dingyue.visibility = View.GONE
        }
        binding.dingyue.setOnClickListener {
            val intent = intent.setClass(this@WaitPayPriceActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", "学习计时器自动续费协议")
            bundle.putString("web_url", "https://agreements.example/automatic-renewal-agreement")
            intent.putExtra("BUNDLE", bundle)
            startActivity(intent)
        }

        if (ChannelMgr.getUmengChannel(this).equals("huawei")) {
            binding.buyVip.text = "确认协议并支付"
        } else {
            binding.buyVip.text = "立即开通"
        }
        // The checks run in a fixed order: WeChat installed, then logged in, then the channel
        // picks the payment route. A "huawei" channel user without WeChat is stopped at the first
        // check and never reaches huaweiPay.
        binding.buyVip.setOnClickListener {
            umengSelectPlan(priceTitle,"unpaid_orde_pay_now_click_p")
            val mWXManager = WXManager.getInstance()
            if (!mWXManager.isWeixinAvilible(this)) {
                Toast.makeText(this@WaitPayPriceActivity, "手机中未安装微信，请先安装微信客户端", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if (!mAccountViewModel.isLogin()) {
                Toast.makeText(this@WaitPayPriceActivity, "请先登录", Toast.LENGTH_LONG).show()
                val mIntent = Intent(this, LoginWXActivity::class.java)
                mIntent.putExtra("from", "waitpay_page")
                // Records in a shared map that the login was started from this page.
                Contants.sLoginPayFromPageMap["from"] = "waitpay_page"
                startActivity(mIntent)
                return@setOnClickListener
            }
            if (!ChannelMgr.getUmengChannel(this).equals("huawei")) {
                weixinPay()
            } else {
                huaweiPay()
            }
        }
        binding.cannelTxt.setOnClickListener {
            Toast.makeText(this@WaitPayPriceActivity, "取消成功!", Toast.LENGTH_SHORT).show()
            // Clears the pending order through the shared PayViewModel instance, not through
            // mPayViewModel.
            PayViewModel.getInstance().cannelWaitPayOrder()
            umengSelectPlan(priceTitle,"cancel_payment_p")
            finish()
        }
    }


    fun weixinPay() {
        // The !! throws if no login ticket is held; the button reaches this only after the isLogin
        // check.
        mPayViewModel.submitOrder(this, priceId, AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!, from)
    }

    fun initRenveLia() {
        hwPresenter = SubscriptionPresenter(this)
    }

    //华为支付
    fun huaweiPay() {
        // A new presenter is built on every purchase, replacing the one from initRenveLia.
        hwPresenter = SubscriptionPresenter(this)
        // Sends the bean's product id; the purchase outcome comes back in onActivityResult.
        hwPresenter!!.buy(AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!, productId)
    }

    fun showloadingView(flag: Boolean) {
        if (binding.loading == null) return
        // Visibility changes are posted to the UI thread, so the method can be called from any
        // thread.
        runOnUiThread {
            if (flag) {
                binding.loading.visibility = View.VISIBLE
            } else {
                binding.loading.visibility = View.GONE
            }
        }
    }

    private fun showBuySuccessDialog() {
        // The pending order is cleared first, and the dialog then appears after 1000 ms.
        PayViewModel.getInstance().cannelWaitPayOrder()
        Handler().postDelayed(Runnable {
            dialog = SuccessDialog(
                this,
                "购买成功",
                "恭喜您成为VIP",
                object : SuccessDialog.OnClick {
                    override fun sure() {
                        AccountViewModel.getInstance().initUserInfo()
                        // User info is refreshed at once; the dialog closes 1000 ms later, and its
                        // dismiss listener then finishes the activity.
                        mHandler.postDelayed(Runnable {
                            this@WaitPayPriceActivity.dialog?.dismiss()
                        }, 1000)
                    }
                })
            // Closing the dialog in any way finishes the activity.
            dialog!!.setOnDismissListener {
                finish()
            }
            dialog?.show()
        }, 1000)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an incoming intent with isBuyOk set to true shows the dialog; any other new intent
        // is ignored.
        if (intent.getBooleanExtra("isBuyOk", false)) {
            showBuySuccessDialog()
        }
    }

    private fun requestPrice() {
        showloadingView(true)
        mPayViewModel.requestPricesById(this, priceId)
        // A null bean means the order could not be found: the user sees a toast and the pending
        // order is cleared. Otherwise the fields below are filled, and the !! on fpTitle and
        // fpProductId throws if either is null.
        mPayViewModel.priceInfoBean?.observe(this) { bean ->
            runOnUiThread {
                if (bean != null) {
                    if (null != binding.vipDays) {
                        binding.vipDays.text = getVipDayType(bean.fpTitle!!)
                    }
                    binding.curPriceTxt.text = "￥" + bean.fpPrice
                    binding.originPriceTxt.text = "原价：￥" + bean.fpOriginalPrice
                    binding.originPriceTxt.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线
                    priceTitle = bean.fpTitle!!
                    productId = bean.fpProductId!!
                    // Logs the plan once the price is known.
                    umengSelectPlan(priceTitle,"unfinished_payment_button_click_p")
                } else {
                    Toast.makeText(this@WaitPayPriceActivity, "定单不存在!", Toast.LENGTH_SHORT).show()
                    PayViewModel.getInstance().cannelWaitPayOrder()
                }
            }

        }
        // Any emitted status hides the loading view, whether the request succeeded or failed.
        mPayViewModel.requestStatus?.observe(this) { showloadingView(false) }
    }

    /**
     * Maps the four known titles to plan keys, for example "季卡" to "quarterly_plan". Any other
     * title, such as "日卡", leaves the map empty, and that empty map is still stored in
     * Contants.sBuyPlan and sent.
     */
    fun umengSelectPlan(mSelectFPName:String,umengKey:String){
        val map = HashMap<String, String>()
        when (mSelectFPName) {
            "月卡" -> {
                map["plan"] = "monthly_plan"
            }
            "季卡" -> {
                map["plan"] = "quarterly_plan"
            }
            "年卡" -> {
                map["plan"] = "annual_plan"
            }
            "终身会员" -> {
                map["plan"] = "lifetime_plan"
            }
        }
        Contants.sBuyPlan = map
        UMPostUtils.onEventMap(this, umengKey, map)
    }

    /**
     * The day label depends on the channel. For example, "年卡" gives "年订阅" on "huawei" and "年卡365天"
     * elsewhere. An unrecognised title falls back to the one-day label.
     */
    private fun getVipDayType(type: String): String {
        return if (ChannelMgr.getUmengChannel(this).equals("huawei")) {
            when (type) {
                "日卡" -> {
                    "1天"
                }
                "周卡" -> {
                    "7天"
                }
                "月卡" -> {
                    "月订阅"
                }
                "季卡" -> {
                    "季订阅"
                }
                "年卡" -> {
                    "年订阅"
                }
                else ->"1天"
            }
        } else {
            when (type) {
                "日卡" -> {
                    "日卡1天"
                }
                "周卡" -> {
                    "周卡7天"
                }
                "月卡" -> {
                    "月卡31天"
                }
                "季卡" -> {
                    "季卡90天"
                }
                "年卡" -> {
                    "年卡365天"
                }
                else ->"日卡1天"
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only subscription results are handled here; other request codes are passed to super
        // only.
        if (requestCode == 4002) { // subscription result request code
            if (resultCode == Activity.RESULT_OK) {
                val purchaseResultInfo =
                    SubscriptionUtils.getPurchaseResult(this@WaitPayPriceActivity, data)
                // A null parse result counts as a failed purchase.
                if (purchaseResultInfo == null) {
                    Toast.makeText(
                        this@WaitPayPriceActivity,
                        "购买失败",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val subReturnCode = purchaseResultInfo.returnCode
                val subReturnMsg = purchaseResultInfo.errMsg
                // product already owned
                if (subReturnCode == 60051) {
                    Toast.makeText(
                        this@WaitPayPriceActivity,
                        "你已经购买过此商品",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // cancelled by user
                if (subReturnCode == 60000) {
                    // Sets a shared flag so other code can tell a user cancel apart from a
                    // failure.
                    Contants.sPayCannelByUser = true
                    Toast.makeText(
                        this@WaitPayPriceActivity,
                        R.string.buy_cancel,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // success
                if (subReturnCode == 0) {
                    mPayViewModel.reportSubData(
                        this@WaitPayPriceActivity,
                        AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!,
                        priceId,
                        purchaseResultInfo.inAppPurchaseData,
                        purchaseResultInfo.inAppDataSignature,
                        object : PayModel.CallBack {
                            override fun success(json: String) {
                                // The callback may arrive off the UI thread, so the dialog is
                                // posted to it.
                                runOnUiThread(Runnable { showBuySuccessDialog() })
                            }

                            override fun error(msg: String) {}
                        })
                    return
                }
            } else {
                // Any result code other than RESULT_OK is treated as a cancel.
                Log.i("renvelia", "cancel subscribe")
                Toast.makeText(this@WaitPayPriceActivity, R.string.cancel, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Gives the presenter this activity as its host.
     */
    override fun getActivity(): Activity {
        return this
    }

    /**
     * Product lists and owned purchases from the presenter are not used on this page.
     */
    override fun showProducts(productInfoList: MutableList<ProductInfo>?) {

    }

    override fun updateProductStatus(ownedPurchasesResult: OwnedPurchasesResult?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // This activity clears the app-wide buying flag when it is destroyed and sets it in
        // onResume.
        App.sIsBuying = false
    }

    override fun onResume() {
        super.onResume()
        App.sIsBuying = true
    }

}
