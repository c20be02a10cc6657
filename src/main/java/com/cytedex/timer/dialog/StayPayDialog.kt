/*
 * Shows a dialog listing priced plans, lets the user pick one, and either places an order for it
 * or opens the login screen first. requestPrice asks PayViewModel for the price list and observes
 * its priceBean and requestStatus LiveData. The list fills PriceAdapter, and the status hides the
 * loading view. PriceAdapter writes the chosen plan into the dialog's mSelectFPID and
 * mSelectFPName, which the buy button passes to submitOrder and to the analytics event.
 * Contants.sStayPayDialogShowing is true from view creation until dismissal.
 */
package com.cytedex.timer.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvivel.umlibrary.UMPostUtils
import com.cytedex.timer.Contants
import com.cytedex.timer.R
import com.cytedex.timer.account.AccountPayCons
import com.cytedex.timer.account.account.AccountViewModel
import com.cytedex.timer.account.account.LoginWXActivity
import com.cytedex.timer.account.bean.PriceBean
import com.cytedex.timer.account.pay.PayViewModel
import com.cytedex.timer.databinding.DialogStayPayBinding

class StayPayDialog(
    activity: Activity?,
    var callback: DialogCallBack?
) : DialogFragment() {

    // The fragment manager restores a showing dialog through this constructor, without a callback.
    constructor() : this(null, null)

    /**
     * Set in onCreateView; showloadingView and the adapter's click handler read it, so neither may
     * run before the view is inflated.
     */
    lateinit var binding: DialogStayPayBinding
    /**
     * Stays empty until a row is tapped or preselected in onBindViewHolder; the buy button submits
     * whatever value it holds at that moment.
     */
    var mSelectFPID = ""
    var mSelectFPName = ""
    var mPayViewModel: PayViewModel = PayViewModel()

    /**
     * Starts as the constructor argument, which the no-argument constructor leaves null;
     * onCreateView then replaces it with the host activity.
     */
    var mActivity: Activity? = activity;

    internal var mAdapter: PriceAdapter = PriceAdapter()

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        binding = DialogStayPayBinding.inflate(layoutInflater)
        // Taken from the fragment's host so the code below, which unwraps mActivity with !!, also
        // works after the no-argument constructor was used.
        mActivity = requireActivity()

        binding.listview.layoutManager = LinearLayoutManager(context)
        binding.listview.adapter = mAdapter

        binding.txtCannel.setOnClickListener {
            callback?.onCannel()
            dismiss()
        }
        binding.buyTxt.setOnClickListener {
            // A logged-in user orders the selected plan with the customer id from
            // AccountPayCons.sThirdLoginTicket. Otherwise "staypay_dialog" is stored as the source
            // page in sLoginPayFromPageMap before LoginWXActivity starts.
            if (AccountViewModel.getInstance().isLogin()) {
                mPayViewModel.submitOrder(
                    mActivity!!,
                    mSelectFPID,
                    AccountPayCons.sThirdLoginTicket?.data?.userDo?.customerId!!,
                    "staypay_dialog"
                )
                umengSelectPlan(mSelectFPName,"keep_users_popup_confirm_purchase_click");
            } else {
                Contants.sLoginPayFromPageMap.put("from", "staypay_dialog")
                startActivity(Intent(mActivity, LoginWXActivity::class.java))
            }
        }

        // Back presses and outside touches no longer close the dialog, so it closes only through
        // the cancel button or an explicit dismiss.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestPrice()
        Contants.sStayPayDialogShowing = true
        UMPostUtils.onEvent(mActivity!!, "keep_users_popup_show")
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Done in onStart because the dialog window is available by then; the width fills the
        // screen and the height follows the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private fun requestPrice() {
        showloadingView(true)
        mPayViewModel.regToWx(mActivity!!)
        mPayViewModel.requestPricesList(mActivity!!,"挽留弹窗")
        // Both observers use the fragment as lifecycle owner. Each priceBean emission replaces the
        // adapter's list and redraws every row. Any requestStatus emission hides the loading view,
        // whatever its value.
        mPayViewModel.priceBean?.observe(this@StayPayDialog) {
            mAdapter?.setList(it.data)
            mAdapter.notifyDataSetChanged()
        }
        mPayViewModel.requestStatus?.observe(this@StayPayDialog) {
            showloadingView(false)
        }
    }

    inner class PriceAdapter : RecyclerView.Adapter<ViewHolder>() {

        var list: ArrayList<PriceBean.DataBean> = ArrayList()

        fun setList(list: List<PriceBean.DataBean>) {
            // Keeps the passed list object itself rather than a copy.
            this.list = list as ArrayList<PriceBean.DataBean>
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_price_staypay, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.cur_price_txt?.text = "￥" + list[position].fpPrice
            holder.vip_type_txt?.text = list[position].fpTitle.toString()
            holder.vip_days?.text = getVipDayType(list[position].fpTitle)
            // Three titles get the highlight text. "年卡" shows the price over 12 months and "季卡"
            // over 3, for example 120.0 over 12 gives "12.0". "终身会员" shows fixed text. Visibility
            // is set in both branches because recycled holders keep their old state.
            if (list[position].fpTitle == "年卡" || list[position].fpTitle == "终身会员" || list[position].fpTitle == "季卡") {
                if(list[position].fpTitle == "年卡"){
                    holder.goodPriceTxt?.text = "仅需${getAvg(list[position].fpPrice, 12)}/月"
                } else if(list[position].fpTitle == "季卡"){
                    holder.goodPriceTxt?.text = "仅需${getAvg(list[position].fpPrice, 3)}/月"
                } else if(list[position].fpTitle == "终身会员"){
                    holder.goodPriceTxt?.text = "隐藏福利"
                }
                holder.goodPriceTxt?.visibility = View.VISIBLE
            } else {
                holder.goodPriceTxt?.visibility = View.GONE
            }
            holder.origin_price_txt?.text = "原价：" + list[position].fpOriginalPrice
            holder.origin_price_txt?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG;
            // Hidden for "月卡" and "终身会员"; shown for every other title, again in both branches so
            // reused holders are reset.
            if (list[position].fpTitle == "月卡" ||  list[position].fpTitle == "终身会员") {
                holder.origin_price_txt?.visibility = View.GONE
            } else {
                holder.origin_price_txt?.visibility = View.VISIBLE
            }
            // The click resets the background of every attached row, then highlights this one.
            // Rows not attached at that moment get their background when rebound, through the
            // mSelectFPID check below. The position used here is the one captured at bind time.
            holder.view?.setOnClickListener {
                //优先设置所有为未选中
                val childCount: Int = binding.listview.childCount
                for (i in 0 until childCount) {
                    val childAt = binding.listview.getChildAt(i)

                    //若果当前Item的ViewHolder不为空
                    if (binding.listview.getChildViewHolder(childAt) != null) {
                        val childViewHolder = binding.listview.getChildViewHolder(childAt) as ViewHolder
                        childViewHolder.view?.setBackgroundResource(R.drawable.price_staypay_unselect_radius_bg)
                    }
                }
                //选择当前项
                holder.view?.setBackgroundResource(R.drawable.price_staypay_select_radius_bg)
                mSelectFPID = list[position].fpId
                mSelectFPName = list[position].fpTitle
                umengSelectPlan(mSelectFPName,"keep_users_popup_click");
            }
            //初始化选择状态
            holder.view?.setBackgroundResource(R.drawable.price_staypay_unselect_radius_bg)
            // The plan whose title equals Contants.sPayCannelPayTitle is preselected while nothing
            // is chosen yet. If no title matches, mSelectFPID stays empty until the user taps an item.
            if(mSelectFPID.isEmpty() && list[position].fpTitle == Contants.sPayCannelPayTitle){
                mSelectFPID = list[position].fpId
                mSelectFPName = list[position].fpTitle
            }
            // Runs after the reset to the unselected background, so exactly the row whose id
            // equals mSelectFPID shows as selected.
            if(list[position].fpId == mSelectFPID){
                holder.view?.setBackgroundResource(R.drawable.price_staypay_select_radius_bg)
            }
        }

        /**
         * Maps a plan title to its day count text. "终身会员" and any unlisted title give an empty
         * string.
         */
        private fun getVipDayType(type: String): String {
            var resultVipType = ""
            when (type) {
                "周卡" -> {
                    resultVipType = "7天"
                }
                "月卡" -> {
                    resultVipType = "31天"
                }
                "季卡" -> {
                    resultVipType = "90天"
                }
                "年卡" -> {
                    resultVipType = "365天"
                }
                "日卡" -> {
                    resultVipType = "1天"
                }
                "终身会员" -> {
                }
            }
            return resultVipType
        }

    }

    /**
     * Looks up each row's views once, when the holder is created; the binding code reaches them
     * with ?. calls.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var vip_type_txt = itemView.findViewById<TextView>(R.id.vip_type_txt);
        var vip_days = itemView.findViewById<TextView>(R.id.vip_days);
        var cur_price_txt = itemView.findViewById<TextView>(R.id.cur_price_txt);
        var origin_price_txt = itemView.findViewById<TextView>(R.id.origin_price_txt);
        var goodPriceTxt = itemView.findViewById<TextView>(R.id.goodPriceTxt);
        var view = itemView.findViewById<ConstraintLayout>(R.id.bg);

    }


    interface DialogCallBack {
        fun onCannel()
    }

    /**
     * Posts the visibility change to the UI thread through runOnUiThread. If mActivity is null,
     * nothing changes.
     */
    fun showloadingView(flag: Boolean){
        if(binding.loading == null){
            return
         }
        mActivity?.runOnUiThread {
            run {
                binding.loading?.visibility = if(flag) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared here so the flag set in onViewCreated lasts exactly as long as the dialog is
        // shown.
        Contants.sStayPayDialogShowing = false
    }

    /**
     * Divides and formats to one decimal in the default locale, for example 299.0 over 3 gives
     * "99.7". A count of 0 returns "0" instead of dividing.
     */
    fun getAvg(data: Double, count: Int): String {
        if(count == 0){
            return "0"
        }
        return String.format("%.1f", data/ count)
    }

    /**
     * Called on both row taps and purchase clicks. The four known titles put a "plan" entry in the
     * map, and any other title sends an empty map. The map is also stored in Contants.sBuyPlan
     * before the event is posted.
     */
    fun umengSelectPlan(mSelectFPName :String, umengEventKey: String){
        var map = HashMap<String,String>();
        when (mSelectFPName) {
            "季卡" -> {
                map.put("plan","keep_users_popup_quarter");
            }
            "年卡" -> {
                map.put("plan","keep_users_popup_year");
            }
            "月卡" -> {
                map.put("plan","keep_users_popup_month");
            }
            "终身会员" -> {
                map.put("plan","keep_users_popup_lifetime");
            }
            else -> {
            }
        }
        Contants.sBuyPlan = map;
        UMPostUtils.onEventMap(mActivity!!,umengEventKey,map)
    }
}
