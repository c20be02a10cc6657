/*
 * Asks the user to confirm with two controls: the confirm one dismisses the dialog and calls onOk
 * on the callback, and the cancel one only dismisses it.
 */
package com.cytedex.timer.account.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.cytedex.timer.databinding.DialogUnregSureBinding

open class UnregSureDialog(context: Context, var callback: DialogCallBack?): Dialog(context) {
    private lateinit var binding: DialogUnregSureBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogUnregSureBinding.inflate(layoutInflater)
        getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // onOk is reached only through this control, after dismiss, and is skipped when callback
        // is null.
        binding.txtSure.setOnClickListener {
            dismiss()
            (callback)?.onOk()
        }

        binding.txtCannel.setOnClickListener {
            dismiss()
        }
    }

    interface DialogCallBack{
        fun onOk()
    }
}
