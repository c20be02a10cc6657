/*
 * Shows a list of StudyAnalyzeBean entries, one item_study_analyze row each, with a colour swatch,
 * the title joined to its percentage, and the formatted total time. setData swaps in the list but
 * does not notify the RecyclerView, so callers must trigger a refresh themselves after calling it.
 */
package com.cytedex.timer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvivel.dtcommon.utils.TimeUtils
import com.cytedex.timer.R
import com.cytedex.timer.bean.StudyAnalyzeBean

class AnalyzeAdapter(context: Context) : RecyclerView.Adapter<AnalyzeAdapter.ViewHolder>(), View.OnClickListener {
    private var mContext: Context = context
    private var list: List<StudyAnalyzeBean> = ArrayList()

    fun setData(list: List<StudyAnalyzeBean>? = null) {
        // The list must not be null. Calling with no argument uses the null default, so `!!`
        // throws NullPointerException.
        this.list = list!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_study_analyze, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleColor.setBackgroundResource(list[position].titleColorID)
        // The name and percentage are joined with two spaces, so "Math" and "25%" would show as
        // "Math  25%".
        holder.titleName.text = list[position].titleName + "  " + list[position].per
        holder.titleTime.text = TimeUtils.changeTimeFormat(list[position].sumtime.toInt())

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(v: View) {
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is found the first time it is accessed and then reused, so findViewById runs
         * at most once per holder.
         */
        val titleColor by lazy { itemView.findViewById<ImageView>(R.id.titleColor) }
        val titleName by lazy { itemView.findViewById<TextView>(R.id.titleName) }
        val titleTime by lazy { itemView.findViewById<TextView>(R.id.titleTime) }
    }
}
