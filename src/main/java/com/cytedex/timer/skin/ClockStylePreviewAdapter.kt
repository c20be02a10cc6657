/*
 * Shows clock-style preview images in a RecyclerView, one item per drawable in skinClockStyle, and
 * highlights the item whose position equals the clock style stored in SkinPreference. A tap only
 * passes its position to the listener set through setOnItemClickListener. The adapter never writes
 * the preference, so the highlight moves only after the stored style changes and the items are
 * bound again.
 */
package com.cytedex.timer.skin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cytedex.timer.R
import com.test.mike.myapplication.utils.SkinPreference

class ClockStylePreviewAdapter(private val context: Context) : RecyclerView.Adapter<ClockStylePreviewAdapter.ViewHolder>() {
    private var onItemlistener: onItemClickListener? = null
    /**
     * Holds the last style read from SkinPreference. A stored value outside 0..1 matches no
     * position, so no item is highlighted.
     */
    private var clockStyleIndex:Int = 0

    /**
     * The array order fixes the positions: 0 is the default preview and 1 the other style.
     * getItemCount follows the array size.
     */
    private val skinClockStyle = arrayOf(
        R.drawable.ic_clock_style_preview_default,
        R.drawable.ic_clock_style_preview_1
    )


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The selected style is read when a holder is created and again on every bind, so rebound
        // holders compare against the currently stored value.
        clockStyleIndex = SkinPreference.getInstance().clockStyle
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_color_skin, parent, false)
        return ViewHolder(view)
    }

    fun setOnItemClickListener(onItemlistener: onItemClickListener) {
        this.onItemlistener = onItemlistener
    }
    override fun getItemCount(): Int {
        return skinClockStyle.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        clockStyleIndex = SkinPreference.getInstance().clockStyle
        holder.ivPreView?.setImageResource(skinClockStyle[position])
        // For example, a stored style of 1 gives position 1 the rounded background and leaves
        // position 0 plain.
        if(position == clockStyleIndex){
            holder.ivPreView?.setBackgroundResource(R.drawable.clockstyle_radius_bg)
        }else{
            // Resetting to 0 matters because a recycled holder could still carry the highlight
            // from an earlier bind.
            holder.ivPreView?.setBackgroundResource(0)
        }
        // The bind-time position is captured, and the listener is looked up at click time. If no
        // listener is set, the tap is ignored.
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
