// Stand-in for the maker's ad settings (not served here): the splash, half-screen and
// return-interstitial switches and orders, read from the switch model (SMHolder).
package com.vallelia.screen.record.adv

import android.content.Context
import com.zenvivel.switchmodel.SMADVTypeEnum
import com.zenvivel.switchmodel.SMHolder

object ADVConstant {

    fun getSpOpen(context: Context): Boolean = SMHolder.getInstance().isOpen(context, "splash")

    fun getSpOrder(context: Context): Array<SMADVTypeEnum?>? =
        SMHolder.getInstance().getADVModeOrder(context, "splash")?.let { arrayOf<SMADVTypeEnum?>(*it) }

    fun getHalfScreenOrder(context: Context): Array<SMADVTypeEnum>? =
        SMHolder.getInstance().getADVModeOrder(context, "half_screen")

    fun getFullVideoOpen(context: Context): Boolean = SMHolder.getInstance().isOpen(context, "full_video_more")
}
