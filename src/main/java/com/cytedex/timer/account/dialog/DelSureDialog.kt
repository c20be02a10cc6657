/*
 * Shows a delete confirmation dialog with a transparent background that ignores taps outside it.
 * Tapping the confirm text closes the dialog and then calls the caller's onOk, while tapping the
 * message text only closes it.
 */
package com.cytedex.timer.account.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.cytedex.timer.databinding.DialogDelSureBinding

open class DelSureDialog : Dialog {

    constructor(context: Context, callback: DialogCallBack?) : super(context) {
        this.callback = callback
    }

    /**
     * 定义回调接口
     * */
    interface DialogCallBack {
        fun onOk()
    }

    var callback: DialogCallBack? = null
    private lateinit var binding: DialogDelSureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDelSureBinding.inflate(layoutInflater)
        // ColorDrawable(0) is fully transparent, so only the layout's own shapes show around the
        // content.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        binding.confirmText.setOnClickListener {
            dismiss()
            callback?.onOk()
        }

        binding.messageText.setOnClickListener {
            dismiss()
        }

    }


}
