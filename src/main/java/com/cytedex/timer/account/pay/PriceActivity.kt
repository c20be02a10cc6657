/*
 * Shows a list of VIP plans and starts a purchase through one of two payment paths chosen by the
 * app channel. onCreate registers with WeChat, reads the "from" extra for analytics, builds the
 * views, requests the price list and, on the "huawei" channel only, creates a
 * SubscriptionPresenter that loads the three subscription product IDs. PriceAdapter fills the list
 * from the price LiveData and writes the chosen plan into mSelectFPID, mSelectFPName and
 * mSelectProductId. The buy button reads those fields in weixinPay or huaweiPay. Results come back
 * through onNewIntent with isBuyOk for WeChat, and through onActivityResult for Huawei.
 */
package com.cytedex.timer.account.pay

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvivel.dtcommon.privacy.WebViewActivity
import com.zenvivel.dtcommon.utils.ChannelMgr
import com.zenvivel.umlibrary.UMPostUtils
import com.huawei.hms.iap.entity.OrderStatusCode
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
import com.cytedex.timer.account.bean.PriceBean
import com.cytedex.timer.account.dialog.SuccessDialog
import com.cytedex.timer.activity.BaseActivity
import com.cytedex.timer.activity.SubHelpActivity
import com.cytedex.timer.databinding.ActivityPricevipBinding
import com.cytedex.timer.dialog.StayPayDialog

/**
 * Implements SubscriptionContract.View so the presenter can call back into showProducts,
 * updateProductStatus and getActivity.
 */
class PriceActivity : BaseActivity(), SubscriptionContract.View {
    lateinit var binding: ActivityPricevipBinding
    private var hwPresenter: SubscriptionContract.Presenter? = null
    var stayPayDialog: StayPayDialog? = null
    /**
     * These selection fields are shared by the adapter, the payment methods and savePayWaitOrder.
     * mSelectProductId keeps "sub_month" until a plan whose product ID differs is tapped, and
     * while it holds that value onBindViewHolder keeps auto-selecting row 0.
     */
    var mSelectFPID = ""
    var mSelectFPName = ""
    var mSelectProductId = "sub_month" //默认月度
    var mPayViewModel = PayViewModel()
    var mAccountViewModel = AccountViewModel()
    internal var mAdapter = PriceAdapter()
    /**
     * Stays "home_button" when the launch intent has no "from" extra, and eventFromMap then stays
     * empty.
     */
    var from:String ="home_button"
    var eventFromMap = HashMap<String,String>()

    override fun onCreate(savedInstanceState: Bundle?) {//启动界面
        super.onCreate(savedInstanceState)
        binding = ActivityPricevipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPayViewModel.regToWx(this)
        // Clears any cancel flag already set, so the stay-pay dialog only follows a cancel that
        // happens during this visit.
        Contants.sPayCannelByUser = false
        if(intent!=null && intent.getStringExtra("from")!=null){
            from = intent.getStringExtra("from")!!
            eventFromMap.put("from",from)
        }
        // Matches the analytics plan to the default monthly selection; umengSelectPlan overwrites
        // it when the user taps a plan.
        Contants.sBuyPlan.put("plan","monthly_plan")
        UMPostUtils.onEvent(this@PriceActivity, "purchase_page_show")
        UMPostUtils.onEventMap(this@PriceActivity, "purchase_page_show_p",eventFromMap)
        // initView must run first because it attaches mAdapter, which the price observer in
        // requestPrice updates.
        initView()
        requestPrice()
        initRenveLia()
    }

    //最新的数据
    private fun requestPrice() {
        // The spinner is hidden on any requestStatus emission, whatever its value, so both success
        // and failure end the loading state.
        showloadingView(true)
        mPayViewModel.requestPricesList(this,"")
        val priceBeanLiveData = mPayViewModel.priceBean
        // Both observers are tied to this activity's lifecycle. Each priceBean emission replaces
        // the adapter's list, which setList sorts, and then redraws every row.
        priceBeanLiveData?.observe(this, { priceBean ->
            if (mAdapter != null) {
                mAdapter.setList(priceBean.getData())
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged()
            }
        })
        val mRequestStatusLiveData = mPayViewModel.requestStatus
        mRequestStatusLiveData?.observe(this, {
                showloadingView(false)
        })
    }
    private fun initView() {
        binding.backImg.setOnClickListener {
            //判断渠道 华为的话直接销毁页面
            if(ChannelMgr.getUmengChannel(this).equals("huawei")){
                this@PriceActivity.finish()
            }
            if (!showStayPayDialog()) {
                this@PriceActivity.finish()
            }
        }


        binding.listview.layoutManager = LinearLayoutManager(this)
        binding.listview.adapter = mAdapter
        //会员协议
        binding.vipXieyi.setOnClickListener {
            // Retargets the activity's own launch intent instead of building a new one, so its
            // existing extras, such as "from", also travel to WebViewActivity.
            intent.setClass(this@PriceActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", "会员服务协议")
            bundle.putString("web_url", "https://agreements.example/member-service-agreement")
            intent.putExtra("BUNDLE", bundle)
            this@PriceActivity.startActivity(intent)
        }
        // The renewal agreement link and the subscription help entry stay visible only on the
        // "huawei" channel.
        if(!ChannelMgr.getUmengChannel(this).equals("huawei")) {
            binding.dingyue.visibility=View.GONE
            binding.subHelpLayout.visibility = View.GONE
        }
        binding.dingyue.setOnClickListener {
            intent.setClass(this@PriceActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", "学习计时器自动续费协议")
            bundle.putString("web_url", "https://agreements.example/automatic-renewal-agreement")
            intent.putExtra("BUNDLE", bundle)
            this@PriceActivity.startActivity(intent)
        }
        if (ChannelMgr.getUmengChannel(this).equals("huawei")) {
            binding.buyVip.text = "确认协议并支付"
        } else {
            binding.buyVip.text = "立即开通"
        }
        binding.buyVip.setOnClickListener {
            UMPostUtils.onEvent(this@PriceActivity, "perchase_perchase_click")
            if(from.equals("white_noise")) UMPostUtils.onEvent(this@PriceActivity, "white_noise_open_now_click")
            UMPostUtils.onEventMap(this@PriceActivity, "open_now_click_p",Contants.sBuyPlan)
            UMPostUtils.onEventMap(this@PriceActivity, "open_now_source_click_p",eventFromMap)
            // Both guards run before the channel branch, so a WeChat client is required even on
            // the Huawei path. A login redirect ends the click, and the user must tap again after
            // logging in.
            if (!WXManager.getInstance().isWeixinAvilible(this)) {
                Toast.makeText(this@PriceActivity,"手机中未安装微信，请先安装微信客户端",Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener
            }
            if (!mAccountViewModel.isLogin()) {
                Toast.makeText(this@PriceActivity, "请先登录", Toast.LENGTH_LONG).show()
                val intent1 = Intent(this@PriceActivity, LoginWXActivity::class.java)
                // isFromPrice tells LoginWXActivity that the login was started from this screen.
                intent1.putExtra("isFromPrice",true)
                startActivity(intent1)
                if(from.equals("white_noise")) UMPostUtils.onEvent(this@PriceActivity, "white_noise_login_show")
                return@setOnClickListener
            }
            if (!ChannelMgr.getUmengChannel(this@PriceActivity).equals("huawei")) {
                weixinPay()
            } else {
                huaweiPay()
            }
        }
        if (mAccountViewModel.isVip()) {
            binding.vipTime.visibility = View.VISIBLE
            if (mAccountViewModel.isFinalVIP) {
                binding.vipTime.text = "有效期 : " + "终身会员"
            } else {
                binding.vipTime.text = "有效期 : " + mAccountViewModel.getVipLimitDay()
            }
        } else {
            binding.vipTime.visibility = View.GONE
        }
        // A lifetime VIP has nothing to buy. INVISIBLE hides the button but still keeps its space
        // in the layout.
        if (AccountViewModel.getInstance().isFinalVIP) {
            binding.pricTitle.visibility = View.GONE
            binding.listview.visibility = View.GONE
            binding.buyVip.visibility = View.INVISIBLE
        } else {
            binding.pricTitle.visibility = View.VISIBLE
            binding.listview.visibility = View.VISIBLE
            binding.buyVip.visibility = View.VISIBLE
        }

        binding.subHelpLayout.setOnClickListener {
            val intent = Intent(this@PriceActivity, SubHelpActivity::class.java)
            startActivity(intent)
        }
    }

    fun weixinPay() {
        // Precondition: a login ticket with a customerId; the !! throws NullPointerException if
        // any link is null. The order is submitted before the plan-name check below, which only
        // chooses between logging the plan and showing the toast.
        mPayViewModel.submitOrder(
            this,
            mSelectFPID,
            AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!,
            from
        )
        Contants.sPayCannelPayTitle = mSelectFPName
        //判断是否选择了套餐
        if (!TextUtils.isEmpty(mSelectFPName)) {
            var map: MutableMap<String, String> =
                HashMap()
            map["perchase"] = mSelectFPName
            UMPostUtils.onEventMap(this,"perchase_perchase_click", map)
        } else {
            Toast.makeText(this@PriceActivity, "请选择一个套餐", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // sIsBuying is set true on every resume and cleared only here, so it stays true while the
        // page is paused or stopped behind another screen.
        App.sIsBuying = false;
    }
    override fun onResume() {
        super.onResume()
        App.sIsBuying = true;
    }

    /**
     * 华为支付
     */

    fun initRenveLia() {
        // Outside the "huawei" channel this returns at once and hwPresenter stays null.
        if(!ChannelMgr.getUmengChannel(this).equals("huawei"))return
        hwPresenter = SubscriptionPresenter(this)
        // SUBSCRIPTION_PRODUCT is declared at the end of the class but is set during construction,
        // so it is already filled when onCreate runs.
        hwPresenter!!.load(SUBSCRIPTION_PRODUCT); //初始化华为支付
    }

    fun huaweiPay() {
        // hwPresenter is created only by initRenveLia on the Huawei channel, and this call is made
        // only on that channel.
        hwPresenter!!.buy(AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!, mSelectProductId); //支付
    }

    fun showloadingView(flag: Boolean) {
        // runOnUiThread runs the block at once when called on the UI thread, and otherwise posts
        // it to that thread.
        if (binding.loading == null) return
        runOnUiThread {
            if (flag) {
                binding.loading.visibility = View.VISIBLE
            } else {
                binding.loading.visibility = View.GONE
            }
        }
    }
    private fun showBuySuccessDialog() {
        val activity = this
        // A no-argument Handler uses the current thread's looper. The dialog appears 1000 ms
        // later, and confirming it clears the saved waiting order, refreshes user info and
        // finishes the page another 1000 ms later.
        Handler().postDelayed({
            val success = SuccessDialog(activity, "购买成功", "恭喜您成为VIP", object : SuccessDialog.OnClick {
                override fun sure() {
                    //购买成功后，清空保存的订单号
                    PayViewModel.getInstance().cannelWaitPayOrder()
                    //购买成功后更新用户信息
                    AccountViewModel.getInstance().initUserInfo()
                    mHandler.postDelayed({ finish() }, 1000)
                }
            })
            success.show()
        }, 1000)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // super.onNewIntent does not replace getIntent(), so the isBuyOk flag is read only from
        // this parameter. The stay-pay dialog is dismissed first so it does not sit under the
        // success dialog.
        val isBuyOk = intent.getBooleanExtra("isBuyOk", false)
        if (isBuyOk) {
            if (stayPayDialog != null) {
                stayPayDialog!!.dismiss()
            }
            showBuySuccessDialog()
        }
    }

    /**
     * 返回键关闭Activity
     */
    override fun onBackPressed() {
        //判断渠道 华为的话直接销毁页面
        if(ChannelMgr.getUmengChannel(this).equals("huawei")){
            this@PriceActivity.finish()
        }
        if (!showStayPayDialog()) {
            super.onBackPressed()
        }
    }

    fun showStayPayDialog(): Boolean {
        // Returns true when the dialog is shown, so callers skip their own finish or back
        // handling. The flag is not cleared here, so every later back press shows the dialog again
        // until the user leaves through it.
        if(Contants.sPayCannelByUser){
            stayPayDialog = StayPayDialog(this, object : StayPayDialog.DialogCallBack {
                override fun onCannel() {
                    UMPostUtils.onEvent(this@PriceActivity, "abandon_discount_click")
                    finish()
                }
            })
            stayPayDialog!!.show(supportFragmentManager, "StayPayFramgmentDialog")
            return true
        }else {
            return false
        }
    }

    /**
     * The presenter calls this after loading products. Each product's offerUsedStatus is stored by
     * product ID so onBindViewHolder can decide whether to show the trial text, and the redraw is
     * posted to the UI thread.
     */
    override fun showProducts(productInfoList: MutableList<ProductInfo>?) {
        if (productInfoList !=null) {
            for (productInfo in productInfoList) {
                Log.e("priceactivity","productInfo: " + productInfo.productId + "   " + productInfo.offerUsedStatus);
                hwProductIdOfferStateMap.put(productInfo.productId, productInfo.offerUsedStatus);
            }
            runOnUiThread {
                mAdapter.notifyDataSetChanged()
            }
        }else{
            Toast.makeText(this, "外部错误!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun updateProductStatus(ownedPurchasesResult: OwnedPurchasesResult?) {
            // Checks each of the three subscription product IDs against the owned-purchase result.
            val productList = SUBSCRIPTION_PRODUCT
            for (productId in productList) {
                SubscriptionUtils.shouldOfferService(ownedPurchasesResult, productId)
            }
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 4002 are handled here; other codes pass through with no
        // action.
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK) {
                var activity: Activity = this;
                var purchaseResultInfo = SubscriptionUtils.getPurchaseResult(activity, data)//判断订阅结果
                if (purchaseResultInfo == null) {
                    Toast.makeText(this, "购买失败", Toast.LENGTH_SHORT).show()
                    return
                }
                var returnCode = purchaseResultInfo.returnCode
                var returnMessage = purchaseResultInfo.errMsg;

                // Cases are handled in this order. Already owned shows a toast. Cancel sets the
                // flag that makes the next back press show the stay-pay dialog and saves
                // mSelectFPID as a waiting order. Success reports the purchase data and signature
                // to the server. Any other return code does nothing.
                if (returnCode == OrderStatusCode.ORDER_PRODUCT_OWNED) {
                    Toast.makeText(this, "你已经购买过此商品", Toast.LENGTH_SHORT).show()
                } else if (returnCode == OrderStatusCode.ORDER_STATE_CANCEL) {
                    Contants.sPayCannelByUser = true
                    savePayWaitOrder(mSelectFPID)
                    Toast.makeText(this, R.string.buy_cancel, Toast.LENGTH_SHORT).show()
                } else if (returnCode == OrderStatusCode.ORDER_STATE_SUCCESS) {
                    // The success dialog appears only after the server callback succeeds. error is
                    // empty, so a failed report shows nothing to the user.
                    mPayViewModel.reportSubData(
                        activity,
                        AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!,
                        mSelectFPID,
                        purchaseResultInfo.inAppPurchaseData,
                        purchaseResultInfo.inAppDataSignature,
                        object : PayModel.CallBack {
                            override fun success(json: String) {
                                runOnUiThread { showBuySuccessDialog() }
                            }

                            override fun error(msg: String) {
                            }

                        })
                }
            } else {
                // A non-OK result shows a toast but does not set sPayCannelByUser, so no stay-pay
                // dialog follows.
                Log.i("renvelia", "cancel subscribe")
                Toast.makeText(this, R.string.cancel, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun savePayWaitOrder(submitPriceId: String) {
        // An empty ID, as when no plan was ever selected or bound, saves nothing.
        if (!TextUtils.isEmpty(submitPriceId)) {
            PayViewModel.getInstance().setPayWaitOrder(submitPriceId)
        }
    }

    inner class PriceAdapter : RecyclerView.Adapter<PriceActivity.ViewHolder>() {

        var list = arrayListOf<PriceBean.DataBean>()

        fun setList(list: List<PriceBean.DataBean>) {
            // The cast keeps the caller's object instead of copying it, so sort() reorders the
            // LiveData's own list in place. sort() orders rows by DataBean's natural (Comparable)
            // ordering, so row 0 is the first item in that order.
            this.list = list as ArrayList<PriceBean.DataBean>
            this.list.sort()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PriceActivity.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_price_2, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(
            holder: PriceActivity.ViewHolder,
            position: Int
        ) {
            holder.cur_price_txt?.setText("￥" + list.get(position).getFpPrice());
            holder.vip_type_txt?.setText("")
            holder.origin_price_txt?.setText("原价：" + list.get(position).getFpOriginalPrice());
            val textPaint: TextPaint? = holder.origin_price_txt?.getPaint()
            // setFlags replaces all of the paint's flags with the strike-through flag rather than
            // adding to them.
            textPaint?.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            // getFpTitle()!! throws if a bean has no title. The title selects the day label, for
            // example "季卡" gives "季订阅" on Huawei and "季卡90天" otherwise.
            if(holder!=null && holder.vip_days!=null) holder.vip_days?.setText(getVipDayType(list.get(position).getFpTitle()!!))
            if (list.get(position).getFpTitle().equals("年卡")) {
                holder.goodPriceTxt?.visibility = View.VISIBLE
                //判断渠道 华为的话
                if(ChannelMgr.getUmengChannel(this@PriceActivity).equals("huawei")){
                    // Hides the annual row's root layout on Huawei, while the RecyclerView item
                    // view itself stays bound.
                    holder.root?.visibility = View.GONE
                }
            } else {
                holder.goodPriceTxt?.visibility = View.GONE
            }

            if (ChannelMgr.getUmengChannel(this@PriceActivity).equals("huawei")) {
                // Only a stored status of exactly 0 shows the trial text. A missing entry, such as
                // before showProducts has run, or any other value hides it. For a price of 12 the
                // text reads "3天免费试用,之后￥12/月".
                val offerState = hwProductIdOfferStateMap[list[position].getFpProductId()]
                if(offerState==null || offerState!=0){//已试用过
                    holder.description_txt.visibility = View.GONE
                    holder.goodPriceTxt?.visibility = View.GONE
                }else{
                    holder.goodPriceTxt?.visibility = View.VISIBLE
                    holder.description_txt.visibility = View.VISIBLE
                    holder.description_txt.text = "3天免费试用,之后￥"+list.get(position).getFpPrice()+"/月"
                }

            }

            holder.viewSelectBg?.setOnClickListener(View.OnClickListener {
                // Resets the background of every currently attached row, then highlights this one.
                // Rows bound later start unselected because of the reset after this listener.
                val childCount = binding.listview.childCount
                for (i in 0 until childCount) {
                    val child = binding.listview.getChildAt(i)
                    if (binding.listview.getChildViewHolder(child) != null) {
                        val viewHolder = binding.listview.getChildViewHolder(child) as PriceActivity.ViewHolder
                        viewHolder.viewSelectBg?.setBackgroundResource(R.drawable.price_unselect_radius_bg)
                    }
                }
                holder.viewSelectBg?.setBackgroundResource(R.drawable.price_select_radius_bg)
                // position is the value captured when the row was bound, and all three selection
                // fields are taken from that row.
                mSelectFPID = list.get(position).getFpId()
                mSelectFPName = list.get(position).getFpTitle()
                mSelectProductId = list.get(position).getFpProductId()
                umengSelectPlan(mSelectFPName)
            })
            // Every bind starts unselected, so recycled holders never keep an old highlight. Only
            // the default branch below can then highlight a row.
            holder.viewSelectBg?.setBackgroundResource(R.drawable.price_unselect_radius_bg)

            // With the product ID still "sub_month", row 0 is highlighted and its ID and title
            // become the selection. mSelectProductId itself is not changed here.
            if (mSelectProductId.equals("sub_month") && position == 0 && list.size > 0) {
                mSelectFPID = list.get(0).getFpId()
                mSelectFPName = list.get(0).getFpTitle()
                holder.viewSelectBg?.setBackgroundResource(R.drawable.price_select_radius_bg)
            }
        }

        fun umengSelectPlan(mSelectFPName: String) {
            val map:HashMap<String,String>  = HashMap()
            // Titles other than the three listed leave sBuyPlan unchanged and send the event with
            // an empty map.
            when(mSelectFPName){
                "月卡" ->{
                    Contants.sBuyPlan.put("plan","monthly_plan")
                    map.put("plan","monthly_plan_clicks")
                }
                "季卡" ->{
                    Contants.sBuyPlan.put("plan","quarterly_plan")
                    map.put("plan","quarterly_plan_clicks")
                }
                "年卡" ->{
                    Contants.sBuyPlan.put("plan","annual_plan")
                    map.put("plan","annual_plan_clicks")
                }
            }
            UMPostUtils.onEventMap(this@PriceActivity, "premium_type_click_p",map)
        }

        private fun getVipDayType(type: String): String {
            if (ChannelMgr.getUmengChannel(this@PriceActivity).equals("huawei")) {
                // Unknown titles fall back to the one-day label on either channel.
                return when (type) {
                    "日卡" -> "1天"
                    "周卡" -> "7天"
                    "月卡" -> "月订阅"
                    "季卡" -> "季订阅"
                    "年卡" -> "年订阅"
                    else -> "1天"
                }
            } else {
                return when (type) {
                    "日卡" -> "日卡1天"
                    "周卡" -> "周卡7天"
                    "月卡" -> "月卡31天"
                    "季卡" -> "季卡90天"
                    "年卡" -> "年卡365天"
                    else -> "日卡1天"
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var vip_type_txt: TextView? = itemView.findViewById(R.id.vip_type_txt)
        var vip_days: TextView? = itemView.findViewById(R.id.vip_days)
        var cur_price_txt: TextView? = itemView.findViewById(R.id.cur_price_txt)
        var origin_price_txt: TextView? = itemView.findViewById(R.id.origin_price_txt)
        var goodPriceTxt: TextView?   = itemView.findViewById(R.id.goodPriceTxt)
        var viewSelectBg: ConstraintLayout?  = itemView.findViewById(R.id.bg)
        /**
         * description_txt is non-null and used without ?. in onBindViewHolder, so item_price_2
         * must contain that view. The other fields tolerate a missing view because they are read
         * with ?..
         */
        var description_txt: TextView = itemView.findViewById(R.id.description_txt)
        var root: ConstraintLayout?   = itemView.findViewById(R.id.root)
    }

    val SUBSCRIPTION_PRODUCT = listOf("sub_month", "sub_season", "sub_year");

    /**
     * Filled by showProducts and read during binding. It stays empty outside the "huawei" channel,
     * where the lookup is never made.
     */
    var hwProductIdOfferStateMap = HashMap<String, Int>()

    /**
     * Created during construction on the main thread, so mHandler posts to the main looper.
     * showBuySuccessDialog uses it to finish the page after the dialog is confirmed.
     */
    val mHandler: Handler = Handler()
}
