/*
 * Shows a full-screen popup anchored at the bottom of the screen that lists fixed delay options,
 * marks the one saved under the "delayLowLightTime" preference and saves a new choice when its
 * check icon is tapped. show() reads the saved name first, then inflates and displays the popup,
 * wires the close button and passes the name to a new adapter so the matching row starts selected.
 * The adapter's only selection state is selectIndex. Each tap writes that row's name back to
 * preferences and rebinds all rows.
 */
package com.cytedex.timer.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.cache.SharedPref

import com.cytedex.timer.R

class SetDelayLowLightDialog(var context: Context) : PopupWindow(context) {

    var cancel: ImageView? = null
    var listView: RecyclerView? = null

    fun show() {

        // When nothing is saved, the default equals the list's first entry, so row 0 starts
        // selected.
        val curDelayTime = SharedPref.getInstance(context).getString("delayLowLightTime", "关闭")

        // Throws ClassCastException unless the dialog was built with an Activity, whose decor view
        // anchors the popup.
        val activity = context as Activity
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = inflater.inflate(R.layout.delaylowlight_pupview, null)
        contentView = popupView
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        this.setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.Animation
        showAtLocation(activity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Views are looked up after the popup is shown, and each show() call inflates a fresh
        // layout and rebinds these listeners.
        cancel = popupView.findViewById<View>(R.id.cancel_diss) as ImageView?
        if (cancel != null) {
            cancel!!.setOnClickListener { dismiss() }
        }

        listView = popupView.findViewById<View>(R.id.listview) as RecyclerView?
        if (listView != null) {
            listView!!.layoutManager = LinearLayoutManager(context)
        }

        val adapter = delayTimeAdapter()
        adapter.setCurSelectTimeName(curDelayTime)
        if (listView != null) {
            listView!!.adapter = adapter
        }
    }

    inner class delayTimeAdapter : RecyclerView.Adapter<ViewHolder>() {

        /**
         * Stays 0 when the saved name matches no entry, so the first row then shows as selected.
         */
        var selectIndex = 0
        var list = arrayOf("关闭", "1分钟", "2分钟", "3分钟", "4分钟", "5分钟", "6分钟", "7分钟", "8分钟", "9分钟", "10分钟")

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_delaytime_layout, parent, false))
        }

        // Selects the entry whose name matches; leaves the selection unchanged if none does
        fun setCurSelectTimeName(selectName:String) {
            var index = 0
            for (name in list) {
                if (name == selectName) {
                    selectIndex = index
                    return
                }
                index++
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.txtName.text = list[position]
            if (selectIndex == position){
                holder.chkName.setImageResource(R.drawable.finish)
            } else {
                holder.chkName.setImageResource(R.drawable.unfinish)
            }

            holder.chkName.setOnClickListener {
                // Uses the position captured at bind time. If row 3 is tapped, its name is saved,
                // and notifyDataSetChanged rebinds every row, so the previously selected row
                // switches back to the unfinish icon.
                selectIndex = position
                SharedPref.getInstance(context).putString("delayLowLightTime", list[position])
                notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both casts are non-null, so binding throws if the item layout lacks either id.
         */
        var txtName: TextView = itemView.findViewById<View>(R.id.txt_name) as TextView
        var chkName: ImageView = itemView.findViewById<View>(R.id.chk_name) as ImageView
    }
}
