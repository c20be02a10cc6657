/*
 * Collects a nickname in a dialog and passes it to the caller's onOk. On creation it inflates the
 * layout, makes the window background transparent, blocks dismissal by outside taps and forces the
 * soft keyboard open on the input field. The confirm text rejects an empty entry with a toast and
 * keeps the dialog open. Any other text, including text made only of spaces, goes to the callback
 * before the dialog closes.
 */
package com.cytedex.timer.account.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import com.cytedex.timer.databinding.DialogInputNicknameBinding

open class NameEditDialog : Dialog {

    constructor(context: Context, callback: DialogCallBack?) : super(context) {
        this.callback = callback
    }

    /**
     * 定义回调接口
     * */
    interface DialogCallBack {
        fun onOk(content: String)
    }

    var callback: DialogCallBack? = null
    private lateinit var binding: DialogInputNicknameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogInputNicknameBinding.inflate(layoutInflater)
        window!!.setBackgroundDrawable(ColorDrawable(0))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        binding.firstText.setOnClickListener {
            val text = binding.editNickname.text.toString()
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(context, "输入昵称不可以为空", Toast.LENGTH_LONG)
                    .show()
            } else {
                callback?.onOk(text)
                dismiss()
            }
        }

        binding.secondImage.setOnClickListener {
            dismiss()
        }

        showSoftInputFromWindow(binding.editNickname)

    }

    /**
     * Makes the field focusable and focused and sets the window to always show the keyboard, so
     * the user can type at once; it is open, so subclasses may override it.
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
