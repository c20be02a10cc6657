/*
 * Shows a two-button confirm dialog and reports the tapped button through DialogCallBack. The sure
 * text calls onSure, the cancel text calls onCannel, and both then dismiss the dialog.
 */
package com.cytedex.timer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.cytedex.timer.databinding.DialogDelSureBinding

open class DelSureDialog(context: Context,callback: DialogCallBack) : Dialog(context) {

    lateinit var binding: DialogDelSureBinding
    /**
     * This field is nullable and public, so it can be swapped or cleared after construction. When
     * it is null, both buttons still close the dialog without reporting.
     */
    var callback: DialogCallBack? = null


    init {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = this
        binding = DialogDelSureBinding.inflate(layoutInflater)
        val window = window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.txtSure.setOnClickListener {
            callback?.onSure()
            dialog.dismiss()
        }
        binding.txtCannel.setOnClickListener {
            callback?.onCannel()
            dialog.dismiss()
        }

    }

    interface DialogCallBack {
        fun onSure()
        fun onCannel()
    }
}
