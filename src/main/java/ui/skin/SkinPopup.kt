/*
 * Shows a full-screen popup anchored to the bottom of the window, where the user picks one of five
 * preset skins or an image from the device gallery. show() inflates the layout, stores its views
 * in nullable fields, dims the activity window, marks the saved skin and only then attaches the
 * click handlers. Each preset tap goes through setSkin, which saves the type via ThemeManager,
 * sets a skin file path, updates the check marks and logs an analytics event. The gallery item
 * checks storage permissions first: without them PermissionCallback requests them after the user
 * agrees, and with them openAlbum starts a picker whose result goes to the hosting activity.
 */
package ui.skin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.zenvivel.umlibrary.UMPostUtils
import com.cytedex.timer.App
import com.cytedex.timer.R
import com.cytedex.timer.theme.ThemeManager
import com.cytedex.timer.util.PreferenceStore
import com.tools.permissions.library.DOPermissions
import app.ui.DialogManager
import app.ui.PermissionPopup
import java.util.HashMap

/**
 * Suppresses warnings for deprecated platform calls used below, such as startActivityForResult and
 * the no-argument BitmapDrawable constructor.
 */
@Suppress("DEPRECATION")
class SkinPopup(val activity: FragmentActivity) : PopupWindow(activity) {

    /**
     * These stay null until show() inflates the layout, and every access uses ?., so code that
     * runs before show() changes nothing on screen.
     */
    private var albumItem: RelativeLayout? = null
    private var blackSkin: RelativeLayout? = null
    private var whiteSkin: RelativeLayout? = null
    private var blueSkin: RelativeLayout? = null
    private var redSkin: RelativeLayout? = null
    private var yellowSkin: RelativeLayout? = null

    /**
     * After showCheck or setSkin runs, at most one of these five check marks is visible.
     * closeButton only dismisses the popup.
     */
    private var blackCheck: ImageView? = null
    private var whiteCheck: ImageView? = null
    private var blueCheck: ImageView? = null
    private var redCheck: ImageView? = null
    private var yellowCheck: ImageView? = null
    private var closeButton: ImageView? = null

    /**
     * Internal so that PermissionCallback, a separate class, can request the same two permissions
     * that onAlbumClick checks.
     */
    internal val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Starts as BLACK and is overwritten by applySavedSkin each time the popup is shown.
     */
    private var skin: ThemeManager.SkinType = ThemeManager.SkinType.BLACK

    /**
     * Runs last in show(), once the views exist. Each handler takes the clicked View to match the
     * listener signature and ignores it.
     */
    private fun bindClickListeners() {
        closeButton?.setOnClickListener(this::onCloseClick)
        blackSkin?.setOnClickListener(this::onBlackClick)
        whiteSkin?.setOnClickListener(this::onWhiteClick)
        blueSkin?.setOnClickListener(this::onBlueClick)
        redSkin?.setOnClickListener(this::onRedClick)
        yellowSkin?.setOnClickListener(this::onYellowClick)
        albumItem?.setOnClickListener(this::onAlbumClick)
    }

    /**
     * dismiss() fires the listener set in show(), which sets the window alpha back to 1.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onBlackClick(view: View) {
        setSkin(ThemeManager.SkinType.BLACK)
    }

    private fun onWhiteClick(view: View) {
        setSkin(ThemeManager.SkinType.WHITE)
    }

    private fun onBlueClick(view: View) {
        setSkin(ThemeManager.SkinType.BLUE)
    }

    private fun onRedClick(view: View) {
        setSkin(ThemeManager.SkinType.RED)
    }

    private fun onYellowClick(view: View) {
        setSkin(ThemeManager.SkinType.YELLOW)
    }

    /**
     * The event is sent on every tap, before the permission check and whatever its outcome.
     */
    private fun onAlbumClick(view: View) {
        UMPostUtils.onEvent(activity, "local_album_background_set_successfully")
        if (DOPermissions.getInstance().hasPermission(activity, *storagePermissions)) {
            openAlbum()
        } else {
            // The callback holds this popup, so when the user agrees it can reach activity and
            // storagePermissions.
            DialogManager.getInstance().showPermissionDialog(
                activity,
                "使用本地相册中的图片需要存储权限，请授权!",
                PermissionCallback(this)
            )
        }
    }

    /**
     * Marks the stored skin without saving it again. If no value is stored, BLACK's name is used.
     * valueOf throws IllegalArgumentException when the stored string is not a SkinType name.
     */
    private fun applySavedSkin() {
        // toString() makes the result non-null. A null return would become the text "null", which
        // valueOf handles like any other unknown name.
        val skinValue = PreferenceStore.getInstance(activity)
            .getString("select_skin", ThemeManager.SkinType.BLACK.name).toString()
        skin = ThemeManager.SkinType.valueOf(skinValue)
        showCheck(skin)
    }

    /**
     * For a preset, exactly one check mark is shown. For example, RED makes redCheck VISIBLE and
     * the other four GONE. ALBUM matches none, so all five are hidden.
     */
    private fun showCheck(type: ThemeManager.SkinType) {
        blackCheck?.visibility = if (type == ThemeManager.SkinType.BLACK) View.VISIBLE else View.GONE
        whiteCheck?.visibility = if (type == ThemeManager.SkinType.WHITE) View.VISIBLE else View.GONE
        blueCheck?.visibility = if (type == ThemeManager.SkinType.BLUE) View.VISIBLE else View.GONE
        redCheck?.visibility = if (type == ThemeManager.SkinType.RED) View.VISIBLE else View.GONE
        yellowCheck?.visibility = if (type == ThemeManager.SkinType.YELLOW) View.VISIBLE else View.GONE
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup. show() sets 0.65 to dim
     * the window behind, and the dismiss listener sets 1 again.
     */
    fun setWindowAlpha(alpha: Float, activity: Activity) {
        val params = activity.window.attributes
        params.alpha = alpha
        activity.window.attributes = params
    }

    /**
     * The type is saved before the branch, so every value is saved, including ALBUM and types that
     * fall into the no-op branch.
     */
    fun setSkin(skinName: ThemeManager.SkinType) {
        skin = skinName
        ThemeManager.getInstance().saveSkinType(skin)
        when (skin) {
            ThemeManager.SkinType.BLACK -> {
                blackCheck?.visibility = View.VISIBLE
                whiteCheck?.visibility = View.GONE
                blueCheck?.visibility = View.GONE
                redCheck?.visibility = View.GONE
                yellowCheck?.visibility = View.GONE
                // BLACK sets an empty path, as ALBUM does. Each other preset points to a .dtskin
                // file in the app's files directory, for example WHITE gives filesDir +
                // "/iDOTimer-white-skin.dtskin".
                ThemeManager.getInstance().setSkinPath("")
                // Each preset logs change_background_number with one "skin" entry holding its
                // lower-case colour name.
                val bkEventMap = HashMap<String, String>()
                bkEventMap["skin"] = "black"
                UMPostUtils.onEventMap(activity, "change_background_number", bkEventMap)
            }
            ThemeManager.SkinType.WHITE -> {
                blackCheck?.visibility = View.GONE
                whiteCheck?.visibility = View.VISIBLE
                blueCheck?.visibility = View.GONE
                redCheck?.visibility = View.GONE
                yellowCheck?.visibility = View.GONE
                ThemeManager.getInstance()
                    .setSkinPath("${activity.filesDir.absolutePath}/iDOTimer-white-skin.dtskin")
                val bkEventMap = HashMap<String, String>()
                bkEventMap["skin"] = "white"
                UMPostUtils.onEventMap(activity, "change_background_number", bkEventMap)
            }
            ThemeManager.SkinType.RED -> {
                blackCheck?.visibility = View.GONE
                whiteCheck?.visibility = View.GONE
                blueCheck?.visibility = View.GONE
                redCheck?.visibility = View.VISIBLE
                yellowCheck?.visibility = View.GONE
                ThemeManager.getInstance()
                    .setSkinPath("${activity.filesDir.absolutePath}/iDOTimer-red-skin.dtskin")
                val bkEventMap = HashMap<String, String>()
                bkEventMap["skin"] = "red"
                UMPostUtils.onEventMap(activity, "change_background_number", bkEventMap)
            }
            ThemeManager.SkinType.BLUE -> {
                blackCheck?.visibility = View.GONE
                whiteCheck?.visibility = View.GONE
                blueCheck?.visibility = View.VISIBLE
                redCheck?.visibility = View.GONE
                yellowCheck?.visibility = View.GONE
                ThemeManager.getInstance()
                    .setSkinPath("${activity.filesDir.absolutePath}/iDOTimer-blue-skin.dtskin")
                val bkEventMap = HashMap<String, String>()
                bkEventMap["skin"] = "blue"
                UMPostUtils.onEventMap(activity, "change_background_number", bkEventMap)
            }
            ThemeManager.SkinType.YELLOW -> {
                blackCheck?.visibility = View.GONE
                whiteCheck?.visibility = View.GONE
                blueCheck?.visibility = View.GONE
                redCheck?.visibility = View.GONE
                yellowCheck?.visibility = View.VISIBLE
                ThemeManager.getInstance()
                    .setSkinPath("${activity.filesDir.absolutePath}/iDOTimer-yellow-skin.dtskin")
                val bkEventMap = HashMap<String, String>()
                bkEventMap["skin"] = "yellow"
                UMPostUtils.onEventMap(activity, "change_background_number", bkEventMap)
            }
            // ALBUM clears the path and hides all check marks, but it logs no analytics event.
            ThemeManager.SkinType.ALBUM -> {
                ThemeManager.getInstance().setSkinPath("")
                blackCheck?.visibility = View.GONE
                whiteCheck?.visibility = View.GONE
                blueCheck?.visibility = View.GONE
                redCheck?.visibility = View.GONE
                yellowCheck?.visibility = View.GONE
            }
            else -> {
                // no-op
            }
        }
    }

    fun openAlbum() {
        Intent()
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // The result goes to the activity's onActivityResult under pickRequestCode, not to this
        // popup.
        activity.startActivityForResult(intent, pickRequestCode)
        App.setFullVideoActive(true)
    }

    /**
     * Views must be looked up before applySavedSkin(), or showCheck() would find null check marks
     * and show no selection.
     */
    fun show() {
        // Inflated with no parent, so the root's own layout params are not applied. The size comes
        // from the MATCH_PARENT values set on the popup below.
        val mMenuView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popup_window_skin, null)
        albumItem = mMenuView.findViewById(R.id.album_item)
        closeButton = mMenuView.findViewById(R.id.skin_close)
        blackSkin = mMenuView.findViewById(R.id.black_skin)
        whiteSkin = mMenuView.findViewById(R.id.white_skin)
        blueSkin = mMenuView.findViewById(R.id.blue_skin)
        yellowSkin = mMenuView.findViewById(R.id.yellow_skin)
        redSkin = mMenuView.findViewById(R.id.red_skin)
        blackCheck = mMenuView.findViewById(R.id.black_filter)
        whiteCheck = mMenuView.findViewById(R.id.white_filter)
        blueCheck = mMenuView.findViewById(R.id.blue_filter)
        redCheck = mMenuView.findViewById(R.id.red_filter)
        yellowCheck = mMenuView.findViewById(R.id.yellow_filter)

        contentView = mMenuView
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable together with outside-touchable lets touches outside the content, and the back
        // key, dismiss the popup.
        isFocusable = true
        isOutsideTouchable = true
        // A background drawable is set next to the touch flags so that PopupWindow handles outside
        // touches and dismisses itself.
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.mypopwindow_anim_style
        // Runs however the popup closes, whether by the close button, an outside touch or back, so
        // the window never stays dimmed.
        setOnDismissListener { setWindowAlpha(1f, activity) }

        // With zero offsets and MATCH_PARENT size, the popup fills the activity's decor view.
        // Bottom gravity sets where the slide animation enters.
        showAtLocation(activity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        setWindowAlpha(0.65f, activity)
        // Check marks are set after the window is on screen, and before listeners exist, so a tap
        // can't race the initial state.
        applySavedSkin()
        bindClickListeners()
    }

    companion object {
        /**
         * The hosting activity can compare the request code in onActivityResult against this
         * value, 123, to tell that a gallery pick returned.
         */
        val pickRequestCode = 123
    }
}

/**
 * Closes the permission dialog, then requests both storage permissions with request code 111,
 * which is kept separate from pickRequestCode, 123.
 */
@Suppress("DEPRECATION")
private class PermissionCallback(private val popup: SkinPopup) : PermissionPopup.OnAgreeListener {
    override fun onAgree() {
        DialogManager.getInstance().dismissDialog()
        DOPermissions.getInstance().getPermissions(
            popup.activity,
            "使用本地相册中的图片需要存储权限，请授权!",
            111,
            *popup.storagePermissions
        )
    }
}
