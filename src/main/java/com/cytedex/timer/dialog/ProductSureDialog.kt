/*
 * Shows a two-choice confirmation dialog with a transparent window background that cannot be
 * dismissed by tapping outside. Each button reports its choice to the DialogCallBack and then
 * dismisses the dialog.
 */
package com.cytedex.timer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.cytedex.timer.databinding.DialogProductSureBinding

open class ProductSureDialog(context: Context, callback: DialogCallBack) : Dialog(context) {
    lateinit var binding: DialogProductSureBinding
    /**
     * Nullable, so the click handlers use safe calls; it is assigned from the constructor
     * argument.
     */
    var callback: DialogCallBack? = null

    init {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogProductSureBinding.inflate(layoutInflater)
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000)) //透明背景

        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        // The callback runs before dismiss, so it fires while the dialog is still showing.
        binding.txtStart.setOnClickListener {
            callback?.onStart()
            dismiss()
        }
        binding.txtSelectProduct.setOnClickListener {
            callback?.onSelectProduct()
            dismiss()
        }
    }

    interface DialogCallBack {
        fun onStart()
        fun onSelectProduct()
    }
}
