/*
 * Fills a RecyclerView with order rows. setData replaces the stored list and getItemCount reports
 * its size. onCreateViewHolder inflates one row, and onBindViewHolder writes each entry's time,
 * title and price into that row's three text views. The list starts empty, so nothing is shown
 * until setData gets a non-empty list.
 */
package com.cytedex.timer.account.pay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.DateUtils

import com.cytedex.timer.R
import com.cytedex.timer.account.bean.PayOrderListBean

class PayOrderListAdapter(context: Context) :
        RecyclerView.Adapter<PayOrderListAdapter.ViewHolder>(), View.OnClickListener {

    private var mContext: Context? = context

    override fun onClick(v: View) {

    }

    private var list: List<PayOrderListBean.DataBean> = mutableListOf()

    fun setData(list: List<PayOrderListBean.DataBean>? = null) {
        // A null or empty list is ignored, so the rows already held stay in place.
        if (list.isNullOrEmpty()) return
        this.list = list
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Integer division by 1000 drops the remainder before formatting, so 1500 becomes 1.
        holder.timeTxt?.text = DateUtils.formatDate(list[position].orderUpdateTime.toLong() / 1000)
        holder.priceTitleTxt?.text = list[position].fp_title.toString()
        // Converting to Double always adds a fraction, so a price of 12 shows as 12.0元.
        holder.priceTxt?.text = list[position].orderPrice.toDouble().toString() + "元"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
                LayoutInflater.from(parent.context).inflate(R.layout.pay_order_item_layout, parent, false)
        return ViewHolder(v)

    }

    inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable lookups let a row without one of these ids leave that field blank.
         */
        var timeTxt = itemView.findViewById<TextView?>(R.id.time_tv)
        var priceTitleTxt = itemView.findViewById<TextView?>(R.id.price_title_txt)
        var priceTxt = itemView.findViewById<TextView?>(R.id.price_txt)

    }
}
