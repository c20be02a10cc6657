/*
 * Shows a loading dialog whose text is msg. Outside taps do not close it, though the back key
 * still cancels it under the Dialog default.
 */
package com.cytedex.timer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.cytedex.timer.R

open class LoadingDialog(context: Context,msg:String) : Dialog(context) {


    var msg = ""
    var callback: DialogCallBack? = null
    init {
        this.msg = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(false)
        // The text is set once here, so changing msg after the dialog is first shown does not
        // update it.
        findViewById<TextView>(R.id.msgText).setText(msg)
    }

    interface DialogCallBack {
        fun onOk()
    }

}
