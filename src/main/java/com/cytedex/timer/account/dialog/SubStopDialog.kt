/*
 * Shows a confirmation popup whose confirm control closes it and then reports onOk to the caller,
 * while the close image only dismisses it without any callback.
 */
package com.cytedex.timer.account.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.cytedex.timer.databinding.DialogSubCannelBinding

/**
 * callback is a var that the click listener reads at tap time, so a caller can set or replace it
 * after construction.
 */
open class SubStopDialog(context: Context, var callback: DialogCallBack?): Dialog(context) {
    private lateinit var binding: DialogSubCannelBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSubCannelBinding.inflate(layoutInflater)
        // The transparent window background leaves only the inflated layout visible.
        getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        binding.txtSure.setOnClickListener {
            // With a null callback this tap only closes the dialog.
            dismiss()
            (callback)?.onOk()
        }

        binding.closeImg.setOnClickListener {
            dismiss()
        }
    }

    interface DialogCallBack{
        fun onOk()
    }
}
