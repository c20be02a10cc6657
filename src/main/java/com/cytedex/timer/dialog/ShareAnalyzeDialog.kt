/*
 * Fills a share card with a date, a total-time title and value, and a chart bitmap. One second
 * later it renders the card to an image, saves it as a JPEG and hands the saved path to
 * BitmapUtils.sharePic.
 */
package com.cytedex.timer.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import com.cytedex.timer.databinding.DialogShareAnalyzeBinding
import com.cytedex.timer.utils.BitmapUtils

open class ShareAnalyzeDialog(activity: Activity, dateStr:String, totalTimeTitle:String, totalTime:String, bmp:Bitmap) : Dialog(activity) {

    lateinit var binding: DialogShareAnalyzeBinding
    var dateStr: String = dateStr
    var totalTime: String = totalTime
    var bmp: Bitmap? = bmp
    var activity: Activity? = activity
    var totalTimeTitle: String = totalTimeTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = this
        binding = DialogShareAnalyzeBinding.inflate(layoutInflater)
        val window = window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        binding.txtTime.setText(dateStr)
        binding.txtTotalTimeTitle.setText(totalTimeTitle)
        binding.txtTotalTime.setText(totalTime)
        binding.imgAnalyze.setImageBitmap(bmp)
        // Render the share layout to an image once it has been laid out, then share it
        Handler().postDelayed({
            // Outside taps can close the dialog within that second, and this check then skips both
            // the capture and the share.
            if (!dialog.isShowing) return@postDelayed
            val bitmap = BitmapUtils.convertLayoutToBitmap(dialog.binding.shareLayout)
            val path = BitmapUtils.saveBitmap(
                context,
                bitmap,
                "${System.currentTimeMillis()}.jpg"
            )
            if (bitmap != null) {
                BitmapUtils.sharePic(dialog.activity,path,111)
            }
        },1000L)
    }

}
