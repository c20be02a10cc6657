/*
 * A popup lets the user pick a clock style, a colour skin or an album photo, and reports each
 * choice to the caller through onClickCallback. Construction inflates the layout, wires two
 * single-row horizontal lists to their preview adapters and sets the popup's size, focus and
 * animation. A colour tap forwards its position, then selectSkin records the skin on
 * TimerSkinManager, loads its file from the app's files directory and logs an analytics event
 * before the popup closes. The caller must assign photoPicker before calling setWallpaper.
 */
package com.cytedex.timer.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvivel.umlibrary.UMPostUtils
import com.cytedex.timer.App
import com.cytedex.timer.R
import com.cytedex.timer.skin.ClockStylePreviewAdapter
import com.cytedex.timer.skin.ColorStylePreviewAdapter
import com.cytedex.timer.skin.TimerSkinManager
import java.util.HashMap

class SkinClockColorPopView(var mActivity: FragmentActivity?, var itemsOnClick: onClickCallback?) : PopupWindow() {
    /**
     * The layout is inflated during construction, so mActivity must be non-null here, and the
     * findViewById calls below depend on this view through !!.
     */
    private val view: View? = LayoutInflater.from(mActivity).inflate(R.layout.popwin_skin_menu,null)
    private var colorListview : RecyclerView? = view!!.findViewById(R.id.colorListview)
    private var clockStyleListview : RecyclerView? = view!!.findViewById(R.id.clockStyleListview)
    var imgPhoto : ImageView? = view!!.findViewById(R.id.imgPhoto)
    var clockStylePreviewAdapter: ClockStylePreviewAdapter? = null
    var colorPreviewadaper: ColorStylePreviewAdapter? = null
    /**
     * Set to BLACK at the end of init. That only records a default and loads no skin.
     */
    private lateinit var mCurSkinName: TimerSkinManager.SkinEnum
    /**
     * setWallpaper launches this with !!, so it must be assigned first.
     */
    var photoPicker : ActivityResultLauncher<Intent>? = null
    private val pers = arrayOf("android.permission.READ_EXTERNAL_STORAGE")

    init {
        val pop_Body = view?.findViewById<RelativeLayout>(R.id.permission_body)
        // Tapping the permission_body area closes the popup.
        pop_Body?.setOnClickListener { dismiss() }
        // The album tap only reports an index. It neither calls selectSkin nor dismisses, so the
        // caller decides what follows, such as calling setWallpaper.
        imgPhoto!!.setOnClickListener {
            UMPostUtils.onEvent(mActivity!!, "local_album_background_set_successfully")
            // index 5 selects the album background
            itemsOnClick?.onColorItem(5)
        }
        contentView = view
        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.MATCH_PARENT
        // Focus lets the popup take key input, so the back key can close it.
        isFocusable = true
        animationStyle = R.style.popwin_anim
        initClockStylePreview()
        initColorPreview()
        mCurSkinName = TimerSkinManager.SkinEnum.BLACK
    }

    interface onClickCallback {
        fun onClockStyleItem(index: Int)
        fun onColorItem(index: Int)
    }

    fun setWallpaper() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        photoPicker!!.launch(intent)
        // App.isSelectAlbum is set after the picker is launched, not when a result comes back.
        App.isSelectAlbum = true
    }

    private fun initClockStylePreview() {
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        val gridLayoutManager = GridLayoutManager(mActivity!!, 1)
        gridLayoutManager.orientation = RecyclerView.HORIZONTAL
        clockStyleListview?.layoutManager = gridLayoutManager
        clockStylePreviewAdapter = ClockStylePreviewAdapter(mActivity!!)
        clockStylePreviewAdapter?.setOnItemClickListener(object : ClockStylePreviewAdapter.onItemClickListener {
            override fun onItemClick(position: Int) {
                itemsOnClick?.onClockStyleItem(position)
            }
        })
        clockStyleListview?.adapter = clockStylePreviewAdapter
    }

    private fun initColorPreview() {
        val gridLayoutManager = GridLayoutManager(mActivity!!, 1)
        gridLayoutManager.orientation = RecyclerView.HORIZONTAL
        colorListview?.layoutManager = gridLayoutManager
        colorPreviewadaper = ColorStylePreviewAdapter(mActivity!!)
        colorPreviewadaper?.setOnItemClickListener(object : ColorStylePreviewAdapter.onItemClickListener {
            override fun onItemClick(position: Int) {
                itemsOnClick?.onColorItem(position)
                // Positions 0 to 4 map to skins. For example, position 2 gives RED, which loads
                // iDOTimer-red-skin.dtskin. Any other position is only forwarded, and the popup
                // still dismisses.
                when(position) {
                    0 -> selectSkin(TimerSkinManager.SkinEnum.BLACK)
                    1 -> selectSkin(TimerSkinManager.SkinEnum.BLUE)
                    2 -> selectSkin(TimerSkinManager.SkinEnum.RED)
                    3 -> selectSkin(TimerSkinManager.SkinEnum.YELLOW)
                    4 -> selectSkin(TimerSkinManager.SkinEnum.WHITE)
                }
                dismiss()
            }
        })
        colorListview?.adapter = colorPreviewadaper
    }

    /**
     * The chosen skin is stored on the manager before its file loads. BLACK and ALBUM pass an
     * empty path instead of a file name, and every other case builds a path under filesDir.
     */
    fun selectSkin(skinName: TimerSkinManager.SkinEnum) {
        mCurSkinName = skinName
        TimerSkinManager.getInstance().setCurSkinName(mCurSkinName)
        when (mCurSkinName) {
            TimerSkinManager.SkinEnum.BLACK -> {
                TimerSkinManager.getInstance().loadSkin("")
                val map: MutableMap<String, String> = HashMap()
                map["skin"] = "black"
                UMPostUtils.onEventMap(mActivity!!, "change_background_number", map)
            }
            TimerSkinManager.SkinEnum.WHITE -> {
                // The .dtskin file must already be in the app's files directory, because only the
                // path is built here.
                TimerSkinManager.getInstance().loadSkin(mActivity!!.filesDir.absolutePath + "/iDOTimer-white-skin.dtskin")
                val map: MutableMap<String, String> = HashMap()
                // The same change_background_number event is sent for each colour, and only the
                // skin value differs.
                map["skin"] = "white"
                UMPostUtils.onEventMap(mActivity!!, "change_background_number", map)
            }
            TimerSkinManager.SkinEnum.RED -> {
                TimerSkinManager.getInstance().loadSkin(mActivity!!.filesDir.absolutePath + "/iDOTimer-red-skin.dtskin")
                val map: MutableMap<String, String> = HashMap()
                map["skin"] = "red"
                UMPostUtils.onEventMap(mActivity!!, "change_background_number", map)
            }
            TimerSkinManager.SkinEnum.YELLOW -> {
                TimerSkinManager.getInstance().loadSkin(mActivity!!.filesDir.absolutePath + "/iDOTimer-yellow-skin.dtskin")
                val map: MutableMap<String, String> = HashMap()
                map["skin"] = "yellow"
                UMPostUtils.onEventMap(mActivity!!, "change_background_number", map)
            }
            TimerSkinManager.SkinEnum.BLUE -> {
                TimerSkinManager.getInstance().loadSkin(mActivity!!.filesDir.absolutePath + "/iDOTimer-blue-skin.dtskin")
                val map: MutableMap<String, String> = HashMap()
                map["skin"] = "blue"
                UMPostUtils.onEventMap(mActivity!!, "change_background_number", map)
            }
            // ALBUM loads with an empty path and sends no analytics event. Any other enum value
            // does nothing.
            TimerSkinManager.SkinEnum.ALBUM -> TimerSkinManager.getInstance().loadSkin("")
            else -> {}
        }
    }


}
