/*
 * Lets the user choose the source of a profile picture. The title text calls album, the third text
 * calls takephoto, and the second image just closes the dialog. The window background is made
 * transparent, and outside taps do not close the dialog.
 */
package com.cytedex.timer.account.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import com.cytedex.timer.databinding.DialogSelectHeadBinding

open class SelectHeadDialog : Dialog {

    constructor(context: Context, callback: DialogCallBack?) : super(context) {
        this.callback = callback
    }

    /**
     * 定义回调接口
     * */
    interface DialogCallBack {
        fun album()
        fun takephoto()
    }

    var callback: DialogCallBack? = null
    private lateinit var binding: DialogSelectHeadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSelectHeadBinding.inflate(layoutInflater)
        window!!.setBackgroundDrawable(ColorDrawable(0))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        binding.secondImage.setOnClickListener {
            dismiss()
        }

        // The callback runs before dismiss, so the caller's handler starts while the dialog is
        // still showing.
        binding.titleText.setOnClickListener {
            callback?.album()
            dismiss()
        }

        binding.thirdText.setOnClickListener {
            callback?.takephoto()
            dismiss()
        }

    }

    /**
     * Focuses the given field and sets the window's soft input mode to always visible, so the
     * keyboard shows with the dialog; it is open, so subclasses can override it.
     */
    open fun showSoftInputFromWindow(editText: EditText) {
        editText.setFocusable(true)
        editText.setFocusableInTouchMode(true)
        editText.requestFocus()
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

}
