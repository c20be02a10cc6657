/*
 * Shows a full-screen popup at the bottom of the screen where the user picks one of five built-in
 * timer skins or an album image as the background. show() inflates the layout, stores its views in
 * fields, dims the activity window, and only then runs initData and initClick. initData restores
 * the stored choice, and initClick wires each tap. Every colour tap goes through selectSkin, which
 * records the choice in TimerSkinManager, shows only the matching check mark, loads that skin and
 * logs an analytics event. The album tap checks the permissions in pers and then either launches
 * photoPicker through setWallpaper or asks for permission through an explanatory popup first.
 */
package com.cytedex.timer.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import cn.droidlover.xdroidmvp.cache.SharedPref
import com.zenvivel.dtcommon.utils.PermissionAlertPopWin
import com.zenvivel.dtcommon.utils.PopwindowsManager
import com.zenvivel.umlibrary.UMPostUtils
import com.cytedex.timer.App
import com.cytedex.timer.R
import com.cytedex.timer.skin.TimerSkinManager
import com.tools.permissions.library.DOPermissions

/**
 * 设置皮肤弹框
 */
class SetSkinDialog(var activity: FragmentActivity) : PopupWindow(activity) {
    /**
     * Permissions the album tap requires. initData may replace this array, so the click handler
     * reads it at tap time rather than when the listener is created.
     */
    private var pers = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Starts as BLACK and changes only through initData or selectSkin.
     */
    private var mCurSkinName: TimerSkinManager.SkinEnum = TimerSkinManager.SkinEnum.BLACK
    /**
     * These view fields stay null until show() inflates the layout, which is why initClick and
     * selectSkin use safe calls on them.
     */
    var selectAlbumLayout: RelativeLayout? = null
    var blackLayout: RelativeLayout? = null
    var whiteLayout: RelativeLayout? = null
    var blueLayout: RelativeLayout? = null
    var redLayout: RelativeLayout? = null
    var yellowLayout: RelativeLayout? = null
    var blackSelectImg: ImageView? = null
    var whiteSelectImg: ImageView? = null
    var blueSelectImg: ImageView? = null
    var redSelectImg: ImageView? = null
    var yellowSelectImg: ImageView? = null
    var cancelDiss: ImageView? = null
    /**
     * Nothing in this class assigns this launcher. While it is null, setWallpaper opens no picker
     * but still sets App.isSelectAlbum.
     */
    var photoPicker: ActivityResultLauncher<Intent>? = null

    fun show() {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val pupView = inflater.inflate(R.layout.set_background_pupview, null)
        selectAlbumLayout = pupView.findViewById<RelativeLayout>(R.id.album_layout)
        cancelDiss = pupView.findViewById<ImageView>(R.id.cancel_diss)
        blackLayout = pupView.findViewById<RelativeLayout>(R.id.bg_black_layout)
        whiteLayout = pupView.findViewById<RelativeLayout>(R.id.bg_white_layout)
        blueLayout = pupView.findViewById<RelativeLayout>(R.id.bg_blue_layout)
        yellowLayout = pupView.findViewById<RelativeLayout>(R.id.bg_yellow_layout)
        redLayout = pupView.findViewById<RelativeLayout>(R.id.bg_red_layout)
        blackSelectImg = pupView.findViewById<ImageView>(R.id.img_black_select)
        whiteSelectImg = pupView.findViewById<ImageView>(R.id.img_white_select)
        blueSelectImg = pupView.findViewById<ImageView>(R.id.img_blue_select)
        redSelectImg = pupView.findViewById<ImageView>(R.id.img_red_select)
        yellowSelectImg = pupView.findViewById<ImageView>(R.id.img_yellow_select)
        // The content view and size must be set before showAtLocation. MATCH_PARENT in both
        // directions makes the popup cover the whole window.
        contentView = pupView
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
        setFocusable(true)
        setOutsideTouchable(true)
        // A non-null background, together with focusable and outside-touchable, lets the popup
        // close on a back press or a tap outside its content.
        setBackgroundDrawable(BitmapDrawable())
        //设置弹出窗体动画效果
        animationStyle = R.style.Animation
        // Restores full opacity on every kind of dismissal: the cancel icon, the back key or an
        // outside tap. Without it the activity would stay dimmed.
        setOnDismissListener { backgroundAlpha(1f, activity) }
        showAtLocation(activity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Dims the activity to 0.65 only after the popup is shown. The dismiss listener above
        // undoes this.
        backgroundAlpha(0.65f, activity)
        // Runs after the views have been found, so the selectSkin call inside it can toggle check
        // marks that already exist.
        initData()
        initClick()
    }

    private fun initData() {
        if (!TimerSkinManager.getInstance().isLocalSkin()) {
            // Reads the stored name and falls back to BLACK. valueOf throws if the stored string
            // is not an enum constant name. This branch runs only when isLocalSkin() returns
            // false, and it reloads the skin and logs an event again every time the dialog opens.
            mCurSkinName = TimerSkinManager.SkinEnum.valueOf(SharedPref.getInstance(activity).getString("select_skin", TimerSkinManager.SkinEnum.BLACK.name).toString())
            selectSkin(mCurSkinName)
        }
        // From API level 33 upward the album check asks for READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE. The click handler spreads pers when tapped, so it uses whatever
        // this leaves in place.
        if (Build.VERSION.SDK_INT > 32) {
            pers = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            )
        }
    }

    private fun initClick() {
        cancelDiss?.setOnClickListener {
            dismiss()
        }

        // Each colour row maps to one fixed enum constant. All rows share selectSkin, so the check
        // marks and the skin manager stay in step.
        blackLayout?.setOnClickListener {
            selectSkin(TimerSkinManager.SkinEnum.BLACK)
        }

        whiteLayout?.setOnClickListener {
            selectSkin(TimerSkinManager.SkinEnum.WHITE)
        }

        blueLayout?.setOnClickListener {
            selectSkin(TimerSkinManager.SkinEnum.BLUE)
        }

        redLayout?.setOnClickListener {
            selectSkin(TimerSkinManager.SkinEnum.RED)
        }

        yellowLayout?.setOnClickListener {
            selectSkin(TimerSkinManager.SkinEnum.YELLOW)
        }

        selectAlbumLayout?.setOnClickListener {
            // Logged on every album tap, before the permission check, whether or not the picker
            // actually opens.
            UMPostUtils.onEvent(activity, "local_album_background_set_successfully")
            // Spreads pers as varargs. On API 33 and above it holds READ_MEDIA_IMAGES, otherwise
            // READ_EXTERNAL_STORAGE.
            if (DOPermissions.getInstance().hasPermission(
                    activity,
                    *pers
                )
            ) {
                setWallpaper()
            } else {
                // When permission is missing, an explanation popup appears first. Only after the
                // user agrees is it closed and the system request made, with request code 111.
                PopwindowsManager.getInstance()
                    .showPermissionPopWin(activity, "使用本地相册中的图片需要存储权限，请授权!",
                        object : PermissionAlertPopWin.onClickCallback {
                            override fun onClickAgree() {
                                PopwindowsManager.getInstance().dismissPermissionPopWin()
                                DOPermissions.getInstance().getPermissions(
                                    activity,
                                    "使用本地相册中的图片需要存储权限，请授权!",
                                    111, *pers
                                )
                            }
                        })
            }
        }
    }

    companion object {
        val WALLPAPER = 123
    }

    /**
     * Saves the choice both locally and in TimerSkinManager before the branch runs. For example,
     * RED leaves only redSelectImg visible, loads filesDir + "/iDOTimer-red-skin.dtskin" and logs
     * skin=red under change_background_number.
     */
    fun selectSkin(skinName: TimerSkinManager.SkinEnum) {
        mCurSkinName = skinName
        TimerSkinManager.getInstance().setCurSkinName(mCurSkinName)
        when (mCurSkinName) {
            // The album case hides every check mark, loads an empty path and logs no analytics
            // event.
            TimerSkinManager.SkinEnum.ALBUM -> {
                TimerSkinManager.getInstance().loadSkin("")
                blackSelectImg?.visibility = View.GONE
                whiteSelectImg?.visibility = View.GONE
                blueSelectImg?.visibility = View.GONE
                redSelectImg?.visibility = View.GONE
                yellowSelectImg?.visibility = View.GONE
            }

            TimerSkinManager.SkinEnum.BLACK -> {
                blackSelectImg?.visibility = View.VISIBLE
                whiteSelectImg?.visibility = View.GONE
                blueSelectImg?.visibility = View.GONE
                redSelectImg?.visibility = View.GONE
                yellowSelectImg?.visibility = View.GONE
                // Black passes an empty path, the same as the album case, while the other colours
                // load a .dtskin file from the app's internal files directory.
                TimerSkinManager.getInstance().loadSkin("")
                val hashMap = HashMap<String, String>()
                hashMap["skin"] = "black"
                UMPostUtils.onEventMap(activity, "change_background_number", hashMap)
            }

            TimerSkinManager.SkinEnum.WHITE -> {
                blackSelectImg?.visibility = View.GONE
                whiteSelectImg?.visibility = View.VISIBLE
                blueSelectImg?.visibility = View.GONE
                redSelectImg?.visibility = View.GONE
                yellowSelectImg?.visibility = View.GONE
                TimerSkinManager.getInstance().loadSkin(activity.filesDir.absolutePath + "/iDOTimer-white-skin.dtskin")
                val hashMap = HashMap<String, String>()
                hashMap["skin"] = "white"
                UMPostUtils.onEventMap(activity, "change_background_number", hashMap)
            }

            TimerSkinManager.SkinEnum.BLUE -> {
                blackSelectImg?.visibility = View.GONE
                whiteSelectImg?.visibility = View.GONE
                blueSelectImg?.visibility = View.VISIBLE
                redSelectImg?.visibility = View.GONE
                yellowSelectImg?.visibility = View.GONE
                TimerSkinManager.getInstance().loadSkin(activity.filesDir.absolutePath + "/iDOTimer-blue-skin.dtskin")
                val hashMap = HashMap<String, String>()
                hashMap["skin"] = "blue"
                UMPostUtils.onEventMap(activity, "change_background_number", hashMap)
            }

            TimerSkinManager.SkinEnum.RED -> {
                blackSelectImg?.visibility = View.GONE
                whiteSelectImg?.visibility = View.GONE
                blueSelectImg?.visibility = View.GONE
                redSelectImg?.visibility = View.VISIBLE
                yellowSelectImg?.visibility = View.GONE
                TimerSkinManager.getInstance().loadSkin(activity.filesDir.absolutePath + "/iDOTimer-red-skin.dtskin")
                val hashMap = HashMap<String, String>()
                hashMap["skin"] = "red"
                UMPostUtils.onEventMap(activity, "change_background_number", hashMap)
            }

            TimerSkinManager.SkinEnum.YELLOW -> {
                blackSelectImg?.visibility = View.GONE
                whiteSelectImg?.visibility = View.GONE
                blueSelectImg?.visibility = View.GONE
                redSelectImg?.visibility = View.GONE
                yellowSelectImg?.visibility = View.VISIBLE
                TimerSkinManager.getInstance().loadSkin(activity.filesDir.absolutePath + "/iDOTimer-yellow-skin.dtskin")
                val hashMap = HashMap<String, String>()
                hashMap["skin"] = "yellow"
                UMPostUtils.onEventMap(activity, "change_background_number", hashMap)
            }

            else -> {}
        }
    }

    /**
     * 设置壁纸
     */
    fun setWallpaper() {
        val getAlbum = Intent(Intent.ACTION_PICK)
        getAlbum.setType("image/*")
        photoPicker?.launch(getAlbum)
        // Set right after the launch request, even if no picker was launched.
        App.isSelectAlbum = true
    }

    /**
     * 设置背景窗体透明度
     *
     * @param bgAlpha 透明度 0-1
     */
    fun backgroundAlpha(bgAlpha: Float, activity: Activity) {
        // Changes the whole activity window's alpha, not just its background. The attributes
        // object is assigned back because that assignment is what applies the change: 1f is opaque
        // and 0.65f is the dimmed state.
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.attributes = lp
    }
}
