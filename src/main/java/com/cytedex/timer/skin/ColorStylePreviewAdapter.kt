/*
 * Lists five colour-skin preview images in a RecyclerView and reports the tapped position to an
 * optional listener. Unlike ClockStylePreviewAdapter, it reads no stored preference and draws no
 * selected highlight.
 */
package com.cytedex.timer.skin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cytedex.timer.R

class ColorStylePreviewAdapter(private val context: Context) : RecyclerView.Adapter<ColorStylePreviewAdapter.ViewHolder>() {
    private var onItemlistener: onItemClickListener? = null

    /**
     * The array order fixes positions 0 to 4, which are the values passed to onItemClick.
     */
    private val skinClockColor = arrayOf(
        R.drawable.ic_skin_color_default,
        R.drawable.ic_skin_color_blue,
        R.drawable.ic_skin_color_red,
        R.drawable.ic_skin_color_yellow,
        R.drawable.ic_skin_color_white
    )


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflated layout must contain img_preview. Otherwise ivPreView is null and every safe
        // call in onBindViewHolder does nothing.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_clockstyle_skin, parent, false)
        return ViewHolder(view)
    }

    fun setOnItemClickListener(onItemlistener: onItemClickListener) {
        this.onItemlistener = onItemlistener
    }
    override fun getItemCount(): Int {
        return skinClockColor.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.ivPreView?.setImageResource(skinClockColor[position])
        // The listener is read when the tap happens, so one registered after binding still gets
        // the click. With none set, the tap is dropped.
        holder.ivPreView?.setOnClickListener {
            onItemlistener?.onItemClick(position)
        }

    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPreView: ImageView? = itemView.findViewById(R.id.img_preview)
    }

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }
}
