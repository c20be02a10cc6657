/*
 * Full-screen popup that shows a permission message with an agree button. The init block inflates
 * popwin_permission_alert and sets the message and button text only when they are non-empty. It
 * then wires clicks: tapping permission_body dismisses the popup, while the button handler only
 * calls the listener's onAgree and does not dismiss anything itself. The window is non-focusable
 * and uses popwin_anim, and nothing here shows it, so callers must display it themselves.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenvivel.dtcommon.R

/**
 * 权限提示弹框
 */
class PermissionPopup @SuppressLint("InflateParams")
constructor(context: Context?, msg: String, btnName: String, private var listener: OnAgreeListener?)
    : PopupWindow() {
    /**
     * Holds msg as given, even when it was empty and so never shown.
     */
    val message: String = msg
    private var messageText: TextView? = null
    private var agreeButton: TextView? = null
    private var contentView: View ?= null

    interface OnAgreeListener {
        fun onAgree()
    }

    init {
        // 加载自定义布局 popwin_permission_alert 的视图
        contentView = LayoutInflater.from(context).inflate(R.layout.popwin_permission_alert, null)
        agreeButton = contentView?.findViewById(R.id.btn_agree)
        messageText = contentView?.findViewById(R.id.txt_msg)
        // 点击弹窗主体时关闭弹窗
        contentView?.findViewById<RelativeLayout>(R.id.permission_body)?.setOnClickListener { view -> dismissPopup(this, view) }
        // When msg is empty, the layout's own default text stays in place; the same rule applies
        // to btnName below.
        if (!TextUtils.isEmpty(msg)) {
            messageText?.text = msg
        }
        if (!TextUtils.isEmpty(btnName)) {
            agreeButton?.text = btnName
        }
        agreeButton?.setOnClickListener { view -> onAgreeClick(listener, view) }

        // 设置弹窗的内容视图
        setContentView(contentView)
        // 设置弹出窗体的高
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // 设置弹出窗体的宽
        width = ViewGroup.LayoutParams.MATCH_PARENT

        // 设置弹出窗体不获取焦点
        isFocusable = false

        // 设置弹出窗体动画效果
        animationStyle = R.style.popwin_anim
    }

    private fun dismissPopup(popup: PermissionPopup, view: View) {
        popup.dismiss()
    }

    /**
     * With a null listener, a button click does nothing.
     */
    private fun onAgreeClick(listener: OnAgreeListener?, view: View) {
        if (listener != null) {
            listener.onAgree()
        }
    }
}
