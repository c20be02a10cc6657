/*
 * Shows a title and message passed in at construction, with a button that calls sure and then
 * closes the dialog, and an image that only closes it. The texts are stored in t and c and copied
 * into the views in onCreate. Because of this, changing t or c after the dialog is first shown
 * does not update the views.
 */
package com.cytedex.timer.account.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.cytedex.timer.databinding.DialogNormalOkBinding

open class SuccessDialog : Dialog {

    constructor(context: Context, title: String, content: String, onClick: OnClick) : super(context) {
        this.t = title
        this.c = content
        this.mOnClick = onClick
    }

    /**
     * 定义回调接口
     * */
    interface OnClick {
        fun sure()

    }

    var t = ""
    var c = ""
    /**
     * Nullable although the constructor always sets it; the safe call in the click handler covers
     * code that later sets it to null.
     */
    var mOnClick: OnClick? = null
    private lateinit var binding: DialogNormalOkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogNormalOkBinding.inflate(layoutInflater)
        window!!.setBackgroundDrawable(ColorDrawable(0))
        setContentView(binding.root)
        binding.title.text = t
        binding.content.text = c
        setCanceledOnTouchOutside(false)

        binding.button.setOnClickListener {
            mOnClick?.sure()
            dismiss()
        }

        binding.image.setOnClickListener {
            dismiss()
        }
    }
}
