// Stand-in for the maker's switch model (not served here): the remote ad switches, platform
// orders and intervals, answered from the small local table below (there is no switch server
// here; "interaction" is a setting, see isOpen), plus the splash screen (splash), the hot-start
// interval (hot) and the hot splash set-up (hotSplash).
package com.zenvivel.switchmodel

import android.content.Context
import android.content.pm.PackageManager
import com.zenvivel.switchmodel.splash.SplashManager

class SMHolder private constructor() {

    val splash = SplashManager()
    val hot = Hot()
    val hotSplash = HotSplash()

    var packageName: String? = null
        private set
    var versionCode = 0
        private set
    var channel: String? = null
        private set

    fun init(context: Context, pkg: String, versionCode: Int, channel: String) {
        this.packageName = pkg
        this.versionCode = versionCode
        this.channel = channel
    }

    /** Whether the named switch is open; "interaction" is a setting, a name not in the table is closed. */
    fun isOpen(context: Context, key: String): Boolean =
        if (key == INTERACTION) interactionOpen(context) else SWITCHES[key] ?: false

    /** System property timer.interaction, else the manifest's SWITCH_INTERACTION, else closed. */
    private fun interactionOpen(context: Context): Boolean =
        (System.getProperty(PROP_INTERACTION) ?: context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(META_INTERACTION)?.toString())?.toBoolean() ?: false

    /** The platform order of the named ad slot (a copy), or null when the slot has none. */
    fun getADVModeOrder(context: Context, key: String): Array<SMADVTypeEnum>? = ORDERS[key]?.copyOf()

    /** Interval settings, in seconds. */
    class Hot {
        fun getHotIntervalTime(context: Context, key: String): Int = INTERVALS[key] ?: 0
    }

    /** The hot-start splash set-up; it records what it is given. */
    class HotSplash {
        var slot: String? = null
            private set

        fun init(context: Context, pkg: String, versionCode: String, versionName: String, slot: String) {
            this.slot = slot
        }
    }

    companion object {
        /**
         * "interaction" is a setting (closed by default): closed, the splash shows its ad; open,
         * the splash shows only the app's name and MainActivity shows the half-screen ad instead.
         */
        private const val INTERACTION = "interaction"
        /** Manifest <meta-data> holding the "interaction" switch. */
        private const val META_INTERACTION = "SWITCH_INTERACTION"
        /** System property that overrides the manifest setting for a run. */
        private const val PROP_INTERACTION = "timer.interaction"

        /**
         * The local switch table. "half_screen": the timers' once-a-day half-screen ad.
         * "splash": the splash ad. "full_video_more": the interstitial on returning to the app.
         */
        private val SWITCHES = mapOf(
            "half_screen" to true,
            "splash" to true,
            "full_video_more" to true,
        )

        /** Platform orders per slot; CSJ first, CSJ mediation next. */
        private val ORDERS = mapOf(
            "splash" to arrayOf(SMADVTypeEnum.CSJ, SMADVTypeEnum.CSJMORE),
            "interaction" to arrayOf(SMADVTypeEnum.CSJ, SMADVTypeEnum.CSJMORE),
            "half_screen" to arrayOf(SMADVTypeEnum.CSJ, SMADVTypeEnum.CSJMORE),
            "full_video_more" to arrayOf(SMADVTypeEnum.CSJ, SMADVTypeEnum.CSJMORE),
        )

        /** Seconds in the background after which the return interstitial shows. */
        private val INTERVALS = mapOf(
            "full_video_more" to 1,
        )

        private val INSTANCE by lazy { SMHolder() }

        fun getInstance(): SMHolder = INSTANCE
    }
}
