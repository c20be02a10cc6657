/*
 * Shows a one-button acknowledgement popup: its only wired control dismisses the dialog and then
 * calls onOk on the callback, if one was given.
 */
package com.cytedex.timer.account.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.cytedex.timer.databinding.DialogSubstopOkBinding

open class SubStopOkDialog(context: Context, var callback: DialogCallBack?): Dialog(context) {
    private lateinit var binding: DialogSubstopOkBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSubstopOkBinding.inflate(layoutInflater)
        getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        // Touches outside the layout do not close it, so the button or the back key is the way
        // out.
        setCanceledOnTouchOutside(false)

        binding.txtSure.setOnClickListener {
            dismiss()
            (callback)?.onOk()
        }
    }

    interface DialogCallBack{
        fun onOk()
    }
}
