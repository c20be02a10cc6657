/*
 * Shows a help popup over a transparent window; tapping its confirm control dismisses it and then
 * passes onOk to the optional callback.
 */
package com.cytedex.timer.account.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.cytedex.timer.databinding.DialogTomatoHelpBinding

open class TomatoHelpDialog(context: Context, var callback: DialogCallBack?): Dialog(context) {
    private lateinit var binding: DialogTomatoHelpBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogTomatoHelpBinding.inflate(layoutInflater)
        getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.txtSure.setOnClickListener {
            // dismiss runs before onOk, so the callback runs once the dialog is already closing; a
            // null callback makes the tap only close it.
            dismiss()
            (callback)?.onOk()
        }
    }

    interface DialogCallBack{
        fun onOk()
    }
}
