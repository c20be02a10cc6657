/*
 * Lets a signed-in user view, buy or stop an auto-renewing subscription. onCreate wires the
 * buttons, attaches the price list, loads the account header, creates the subscription presenter
 * and requests the price plans. Owned-purchase results arrive in updateProductStatus, which stores
 * the subscription id and token and switches between the current-subscription panel (subLayout)
 * and the plan list (priceLayout). Tapping a row in PriceAdapter sets the mSelect* fields;
 * huaweiPay buys the selected product id, and onActivityResult turns the outcome into a toast, a
 * pending-order record or a report followed by the success dialog. Stopping renewal goes through
 * SubStopDialog, subStop and SubStopOkDialog, then initBodyView.
 */
package com.cytedex.timer.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenvivel.dtcommon.privacy.WebViewActivity
import com.zenvivel.dtcommon.utils.TimeUtils
import com.zenvivel.umlibrary.UMPostUtils
import com.google.gson.Gson
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfo
import com.renvelia.bean.InAppPurchaseBean
import com.renvelia.common.PaymentMapper
import com.renvelia.subscription.SubscriptionContract
import com.renvelia.subscription.SubscriptionPresenter
import com.renvelia.subscription.SubscriptionUtils
import com.cytedex.timer.App
import com.cytedex.timer.Contants
import com.cytedex.timer.R
import com.cytedex.timer.account.AccountPayCons
import com.cytedex.timer.account.account.AccountViewModel
import com.cytedex.timer.account.bean.PriceBean
import com.cytedex.timer.account.dialog.SubStopDialog
import com.cytedex.timer.account.dialog.SubStopOkDialog
import com.cytedex.timer.account.dialog.SuccessDialog
import com.cytedex.timer.account.pay.BuyKnowActivity
import com.cytedex.timer.account.pay.PayModel
import com.cytedex.timer.account.pay.PayViewModel
import java.io.File
import java.util.HashMap

/**
 * Acts as the SubscriptionContract.View, so showProducts, updateProductStatus and getActivity are
 * its callbacks for the presenter created in initRenveLia.
 */
class SubManagerActivity : BaseActivity(), SubscriptionContract.View {
    /**
     * Each view below is looked up on first access, so none may be touched before setContentView
     * runs in onCreate.
     */
    private val imgBack: ImageView by lazy {
        findViewById(R.id.back_img)
    }
    private val imgHead: ImageView by lazy {
        findViewById<ImageView>(R.id.img_head)
    }
    private val txtNickname: TextView by lazy {
        findViewById<TextView>(R.id.txtNickname)
    }
    /**
     * Shown only when updateProductStatus finds an auto-renewing purchase for a VIP user.
     */
    private val subLayout: ConstraintLayout by lazy {
        findViewById(R.id.subLayout)
    }
    /**
     * Bound to R.id.noSubLayout; it holds the plan list and is visible whenever subLayout is
     * hidden.
     */
    private val priceLayout: ConstraintLayout by lazy {
        findViewById(R.id.noSubLayout)
    }
    private val listview: RecyclerView by lazy {
        findViewById(R.id.listview)
    }
    private val loadingView: ProgressBar by lazy {
        findViewById(R.id.loading)
    }
    private val btnBuy: Button by lazy {
        findViewById(R.id.buy_vip)
    }

    private val subCannelBtn: Button by lazy {
        findViewById(R.id.subCannelBtn)
    }

    private val subNameTxt: TextView by lazy {
        findViewById(R.id.subNameTxt)
    }

    private val nextTimeTxt: TextView by lazy {
        findViewById(R.id.nextTimeTxt)
    }
    private val nextPriceTxt: TextView by lazy {
        findViewById(R.id.nextPriceTxt)
    }
    private val payTypeTxt: TextView by lazy {
        findViewById(R.id.payTypeTxt)
    }

    private val buyKnowLayout: LinearLayout by lazy {
        findViewById(R.id.buy_know_layout)
    }

    private val dingyue: TextView by lazy {
        findViewById(R.id.dingyue)
    }

    private val vipXieyi: TextView by lazy {
        findViewById(R.id.vip_xieyi)
    }


    var gson: Gson = Gson()
    /**
     * Filled from the chosen purchase in updateProductStatus and empty until then; the
     * stop-renewal confirmation needs both mSubscriptionId and mPurchaseToken to be non-empty.
     */
    var mSubscriptionId = ""
    var mPurchaseToken = ""
    /**
     * An empty mSelectFPID means no plan has been chosen yet, which lets onBindViewHolder
     * preselect the first row.
     */
    var mSelectFPID = ""
    var mSelectFPName = ""
    /**
     * Only a row tap changes this, so a purchase made without tapping a row uses "sub_month".
     */
    var mSelectProductId = "sub_month"
    var mAccountViewModel = AccountViewModel()

    internal var mAdapter = PriceAdapter()

    /**
     * Used only to delay finish() after the buy-success dialog is confirmed.
     */
    var mHandler = Handler()

    var mPayViewModel = PayViewModel()

    // hw
    private var hwPresenter: SubscriptionContract.Presenter? = null
    /**
     * The product ids handed to the presenter's load in initRenveLia.
     */
    val SUBSCRIPTION_PRODUCT = listOf("sub_month", "sub_season", "sub_year")


    /**
     * The init calls run in order: the adapter is attached before prices arrive, and hwPresenter
     * exists before buy_vip can be tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_sub_manager)
        imgBack.setOnClickListener { finish() }
        btnBuy.setOnClickListener { huaweiPay() }
        subCannelBtn.setOnClickListener {
            var dialog = SubStopDialog(this, object : SubStopDialog.DialogCallBack {
                override fun onOk() {
                    // Both values come from updateProductStatus; when either is missing, the toast
                    // tells the user to cancel from the subscription management in settings
                    // instead.
                    if (!TextUtils.isEmpty(mSubscriptionId) && !TextUtils.isEmpty(mPurchaseToken)) {
                        subStop(mSubscriptionId, mPurchaseToken)
                    } else {
                        Toast.makeText(
                            this@SubManagerActivity,
                            "缺少订阅信息，无法取消，请在设置页中的订阅管理中取消",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
            dialog.show()
        }
        buyKnowLayout.setOnClickListener {
            startActivity(Intent(this, BuyKnowActivity::class.java))
        }
        dingyue.setOnClickListener {
            // Reuses this activity's own launch Intent, retargeted to WebViewActivity, so any
            // extras it already carries go along; the title and web_url travel in a Bundle under
            // the key "BUNDLE".
            val intent = getIntent().setClass(this, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", "学习计时器自动续费协议")
            bundle.putString("web_url", "https://agreements.example/automatic-renewal-agreement")
            intent.putExtra("BUNDLE", bundle)
            startActivity(intent)
        }
        vipXieyi.setOnClickListener {
            // Same path as the renewal agreement above, only with another title and page.
            val intent = getIntent().setClass(this, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", "会员服务协议")
            bundle.putString("web_url", "https://agreements.example/member-service-agreement")
            intent.putExtra("BUNDLE", bundle)
            startActivity(intent)
        }

        initPriceView()
        initHeadView()
        initRenveLia()
        requestPrice()
    }

    /**
     * Throws if there is no login ticket or customer id, because of the !!. Success shows the
     * confirmation dialog on the main thread whatever thread the callback uses, and confirming it
     * switches the screen to the plan list.
     */
    private fun subStop(subscriptionId: String, purchaseToken: String) {
        mPayViewModel.subStop(
            this,
            AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!,
            subscriptionId,
            purchaseToken,
            object : PayModel.CallBack {
                override fun success(json: String) {
                    this@SubManagerActivity.runOnUiThread {
                        val dialog = SubStopOkDialog(this@SubManagerActivity, object : SubStopOkDialog.DialogCallBack {
                            override fun onOk() {
                                initBodyView()
                            }
                        })
                        dialog.show()
                    }
                }

                override fun error(msg: String) {}
            })
    }


    /**
     * Shows the spinner, asks PayViewModel for the price list, and observes its results with this
     * activity as lifecycle owner; each observer is registered only if that field is non-null.
     */
    private fun requestPrice() {
        showloadingView(true)
        mPayViewModel.requestPricesList(this, "")
        mPayViewModel.priceBean?.let {
            it.observe(this) {
                if (mAdapter != null) {
                    mAdapter.setList(it.data)
                }
                // A full refresh is needed because setList swaps in a whole new backing list.
                mAdapter?.notifyDataSetChanged()
            }
        }

        mPayViewModel.requestStatus?.let {
            it.observe(this) {
                // Any requestStatus update hides the spinner, whatever its value.
                showloadingView(false)
            }
        }
    }

    /**
     * Posts to the UI thread, so callers on any thread may use it.
     */
    fun showloadingView(flag: Boolean) {
        if (loadingView == null) {
            return
        }
        runOnUiThread {
            if (flag) {
                loadingView.visibility = View.VISIBLE
            } else {
                loadingView.visibility = View.GONE
            }
        }
    }

    /**
     * Used when no purchase is owned and after renewal has been stopped.
     */
    private fun initBodyView() {
        subLayout.visibility = View.GONE
        priceLayout.visibility = View.VISIBLE
    }


    private fun initPriceView() {
        listview.layoutManager = LinearLayoutManager(this)
        listview.adapter = mAdapter
    }

    private fun initHeadView() {
        if (mAccountViewModel.isLogin()) {
            txtNickname.setText(mAccountViewModel.nickName)
            if (mAccountViewModel.headImgUrl.startsWith("http")) {
                Glide.with(this)
                    .load(mAccountViewModel.headImgUrl)
                    .placeholder(R.drawable.ic_head)
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(), RoundedCorners(100)
                        )
                    )
                    .into(imgHead)
            } else if (mAccountViewModel.headImgUrl.startsWith("/")) {
                Glide.with(this)
                    .load(File(mAccountViewModel.headImgUrl))
                    .placeholder(R.drawable.ic_head)
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(), RoundedCorners(100)
                        )
                    )
                    .into(imgHead)
            } else {
                Glide.with(this)
                    .load(Uri.parse(mAccountViewModel.headImgUrl))
                    .placeholder(R.drawable.ic_head)
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(), RoundedCorners(100)
                        )
                    )
                    .into(imgHead)
            }
        }
    }

    /**
     * Inner class, so binding can read listview and write the activity's selection fields.
     */
    inner class PriceAdapter : RecyclerView.Adapter<ViewHolder>() {

        private var list = ArrayList<PriceBean.DataBean>()


        fun getList() = list

        /**
         * Stores the given list as is, without sorting.
         */
        fun setList(list: ArrayList<PriceBean.DataBean>) {
            this.list = list
        }

        /**
         * The cast keeps the same object, so sort() reorders the caller's list in place by
         * PriceBean.DataBean's natural order.
         */
        fun setList(list: List<PriceBean.DataBean>) {
            this.list = list as ArrayList<PriceBean.DataBean>
            this.list.sort()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_price_2, parent, false)
            )
        }

        override fun getItemCount(): Int = list?.size ?: 0
        /**
         * Fills prices with "￥" and "原价：" prefixes, strikes through the original price, and maps
         * the title to a duration label.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.cur_price_txt?.text = "￥" + list[position].fpPrice
            holder.vip_type_txt?.text = ""
            holder.origin_price_txt?.text = "原价：" + list[position].fpOriginalPrice
            holder.origin_price_txt?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            holder.vip_days?.text = getVipDayType(list[position].fpTitle)
            holder.goodPriceTxt?.visibility = View.GONE
            // Rows titled "年卡" are still bound but hidden through their root view.
            if (list[position].fpTitle == "年卡") {
                holder.root?.visibility = View.GONE
            } else {
                holder.root?.visibility = View.VISIBLE
            }
            // Only children currently attached to listview are reset to the unselected background;
            // rows bound later are reset at the end of onBindViewHolder. The tapped row's id,
            // title and product id become the selection, and the plan is logged.
            holder.view?.setOnClickListener {
                for (i in 0 until listview.childCount) {
                    val cell = listview.getChildAt(i)
                    if (listview.getChildViewHolder(cell) != null) {
                        val viewHolder = listview.getChildViewHolder(cell) as ViewHolder
                        viewHolder.view?.setBackgroundResource(R.drawable.price_unselect_radius_bg)
                    }
                }
                holder.view?.setBackgroundResource(R.drawable.price_select_radius_bg)
                mSelectFPID = list[position].fpId
                mSelectFPName = list[position].fpTitle
                mSelectProductId = list[position].fpProductId
                umengSelectPlan(mSelectFPName)
            }
            // Every bind starts unselected, so a tapped row that is scrolled off and rebound loses
            // its highlight while the mSelect* fields keep its values.
            holder.view?.setBackgroundResource(R.drawable.price_unselect_radius_bg)

            // Preselects row 0 only while nothing is chosen. It sets the id and name but not
            // mSelectProductId, which keeps its current value.
            if (TextUtils.isEmpty(mSelectFPID) && position == 0 && list.size > 0) {
                mSelectFPID = list[0].fpId
                mSelectFPName = list[0].fpTitle
                holder.view?.setBackgroundResource(R.drawable.price_select_radius_bg)
            }
        }

        /**
         * Writes the plan key into Contants.sBuyPlan and sends premium_type_click_p; titles other
         * than the three listed send the event with an empty map and leave sBuyPlan unchanged.
         */
        fun umengSelectPlan(mSelectFPName: String) {
            val param = HashMap<String, String?>()
            when (mSelectFPName) {
                "月卡" -> {
                    Contants.sBuyPlan["plan"] = "monthly_plan"
                    param["plan"] = "monthly_plan_clicks"
                }
                "季卡" -> {
                    Contants.sBuyPlan["plan"] = "quarterly_plan"
                    param["plan"] = "quarterly_plan_clicks"
                }
                "年卡" -> {
                    Contants.sBuyPlan["plan"] = "annual_plan"
                    param["plan"] = "annual_plan_clicks"
                }
            }
            UMPostUtils.onEventMap(this@SubManagerActivity, "premium_type_click_p", param)
        }

        /**
         * Titles not listed fall back to "1天"; for example "周卡" gives "7天".
         */
        private fun getVipDayType(type: String): String {
            var value = "1天"
            when (type) {
                "月卡" -> {
                    value = "月订阅"
                }
                "周卡" -> {
                    value = "7天"
                }
                "季卡" -> {
                    value = "季订阅"
                }
                "年卡" -> {
                    value = "年订阅"
                }
            }
            return value
        }

    }

    /**
     * Views are looked up once per inflated row; they stay null if the layout lacks an id, and the
     * ?. calls then skip them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var vip_type_txt: TextView? = null
        var vip_days: TextView? = null
        var cur_price_txt: TextView? = null
        var origin_price_txt: TextView? = null
        var goodPriceTxt: TextView? = null
        var view: ConstraintLayout? = null
        var root: ConstraintLayout? = null


        init {
            vip_type_txt = itemView.findViewById(R.id.vip_type_txt)
            vip_days = itemView.findViewById(R.id.vip_days)
            cur_price_txt = itemView.findViewById(R.id.cur_price_txt)
            origin_price_txt = itemView.findViewById(R.id.origin_price_txt)
            goodPriceTxt = itemView.findViewById(R.id.goodPriceTxt)
            view = itemView.findViewById(R.id.bg)
            root = itemView.findViewById(R.id.root)
        }
    }

    // 华为
    fun huaweiPay() {
        // This requires a logged-in ticket (!! on customerId) and initRenveLia to have run first. The
        // product id sent is mSelectProductId.
        hwPresenter!!.buy(AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!, mSelectProductId)
    }

    /**
     * Must run before huaweiPay, which dereferences hwPresenter with !!.
     */
    fun initRenveLia() {
        hwPresenter = SubscriptionPresenter(this)
        hwPresenter!!.load(SUBSCRIPTION_PRODUCT)
    }

    /**
     * A null list shows an error toast; otherwise the prices are only logged, and the plan rows
     * still come from requestPrice.
     */
    override fun showProducts(productInfoList: List<ProductInfo>?) {
        when {
            productInfoList == null -> {
                Toast.makeText(this, "外部错误!", Toast.LENGTH_SHORT).show()
            }
            else -> {
                for (productInfo in productInfoList) {
                    Log.e("renvelia", "productInfo: " + productInfo.price)
                }
            }
        }
    }

    /**
     * Only the first purchase entry is read. The id and token are stored before the visibility
     * check, so they are kept even when the plan list is shown.
     */
    override fun updateProductStatus(ownedPurchasesResult: OwnedPurchasesResult?) {

        if (ownedPurchasesResult != null && ownedPurchasesResult.inAppPurchaseDataList != null && ownedPurchasesResult.inAppPurchaseDataList.size > 0) {
            var json: String = ownedPurchasesResult.inAppPurchaseDataList[0]
            // a placed purchase is not yet in effect and takes precedence
            var isPlacePurchase = false
            if (ownedPurchasesResult.placedInappPurchaseDataList != null && ownedPurchasesResult.placedInappPurchaseDataList.size > 0) {
                json = ownedPurchasesResult.placedInappPurchaseDataList[0]
                isPlacePurchase = true
            }

            // Parsing runs on the calling thread; only the view changes below are posted to the UI
            // thread.
            val purchaseData = gson.fromJson(json, InAppPurchaseBean::class.java)

            mSubscriptionId = purchaseData.subscriptionId

            mPurchaseToken = purchaseData.purchaseToken

            this@SubManagerActivity.runOnUiThread(Runnable {
                // The subscription panel needs all three: purchaseState not 1, the account is VIP,
                // and autoRenewing is exactly true, since a null autoRenewing fails the check.
                if (purchaseData.purchaseState != 1
                    && AccountViewModel.getInstance().isVip()
                    && purchaseData.autoRenewing == true
                ) {
                    subLayout.visibility = View.VISIBLE
                    priceLayout.visibility = View.GONE
                    this.subCannelBtn.text = "取消自动续费"
                    this.subCannelBtn.isEnabled = true
                    var status = ""
                    if (isPlacePurchase) {
                        status = "待生效"
                    }
                    subNameTxt.text = purchaseData.productName + " " + status
                    // expirationDate is divided by 1000 before formatting, e.g. 90000 becomes 90.
                    var nextTime = TimeUtils.getYYMMDD(purchaseData.expirationDate / 1000)
                    nextTimeTxt.text = nextTime
                    // The price is divided by 100 as a float, so 1800 shows as "18.0".
                    nextPriceTxt.text = "" + (purchaseData.price.toFloat() / 100).toString()
                    if (purchaseData.payType != null) {
                        // A missing payType shows the fixed label "沙盒支付" instead of a mapped
                        // payment name.
                        payTypeTxt.text = PaymentMapper.getPaymentName(purchaseData.payType.toInt())
                    } else {
                        payTypeTxt.text = "沙盒支付"
                    }

                } else {
                    subLayout.visibility = View.GONE
                    priceLayout.visibility = View.VISIBLE
                }
            })
        } else {
            // With no owned purchase at all, the plan list is shown.
            initBodyView()
        }
    }

    /**
     * Gives the presenter this activity as its Activity.
     */
    override fun getActivity(): Activity {
        return this
    }

    /**
     * Only request code 4002 is handled. When the result is OK, the return code picks the branch,
     * and codes not tested below do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK) {
                val purchaseResult = SubscriptionUtils.getPurchaseResult(this, data)
                // A purchase result that cannot be read shows the failure toast and stops.
                if (purchaseResult == null) {
                    Toast.makeText(this, "购买失败", Toast.LENGTH_SHORT).show()
                    return
                }
                val rtnCode = purchaseResult.getReturnCode()
                purchaseResult.getErrMsg()
                // Return code 60051 shows the already-purchased toast and stops.
                if (rtnCode == 60051) {
                    Toast.makeText(this, "你已经购买过此商品", Toast.LENGTH_SHORT).show()
                    return
                }

                // For return code 60000 the selected plan id is saved as a waiting order and the
                // user-cancel flag is set.
                if (rtnCode == 60000) {
                    Contants.sPayCannelByUser = true
                    savePayWaitOrder(mSelectFPID)
                    Toast.makeText(this, R.string.buy_cancel, Toast.LENGTH_SHORT).show()
                } else if (rtnCode == 0) {
                    // For return code 0, the purchase data, its signature and the selected plan id
                    // go to PayViewModel; only a successful report leads to the success dialog.
                    mPayViewModel.reportSubData(
                        this@SubManagerActivity,
                        AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!,
                        mSelectFPID,
                        purchaseResult.inAppPurchaseData,
                        purchaseResult.inAppDataSignature,
                        object : PayModel.CallBack {
                            override fun success(json: String) {
                                runOnUiThread { showBuySuccessDialog() }
                            }

                            override fun error(msg: String) {
                            }
                        })
                }
            } else {
                // A result that is not RESULT_OK shows the cancel toast.
                Log.i("renvelia", "cancel subscribe")
                // 取消
                Toast.makeText(this, R.string.cancel, Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * An empty plan id records nothing.
     */
    fun savePayWaitOrder(submitPriceId: String) {
        if (!TextUtils.isEmpty(submitPriceId)) {
            PayViewModel.getInstance().setPayWaitOrder(submitPriceId)
        }
    }

    /**
     * The dialog appears one second after this call, on the thread that calls it, which is the UI
     * thread from onActivityResult. Confirming it clears the waiting order, refreshes user info
     * and finishes the activity a second later.
     */
    private fun showBuySuccessDialog() {
        Handler().postDelayed({
            val dialog =
                SuccessDialog(this@SubManagerActivity, "购买成功", "恭喜您成为VIP", object : SuccessDialog.OnClick{
                    override fun sure() {
                        //清空等待支付订单
                        PayViewModel.getInstance().cannelWaitPayOrder()
                        //刷新用户信息
                        AccountViewModel.getInstance().initUserInfo()
                        mHandler.postDelayed({
                            finish()
                        }, 1000)
                    }
                })
            dialog.show()
        }, 1000)
    }

    /**
     * The flag set in onResume is cleared only here, so it stays true while the activity is paused
     * or stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.sIsBuying = false
    }

    override fun onResume() {
        super.onResume()
        App.sIsBuying = true
    }


}
