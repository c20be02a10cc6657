/*
 * Runs a fallback chain of full-screen and interstitial ad requests across several ad platforms
 * for one activity. startFullVideo stores the activity, position ids, timeout, platform order and
 * close listener, shows the loading dialog, and starts at orderIndex 0. loadCurrentAdv picks the
 * position id for the platform at that index, and showOnPlatform requests that platform's ad. An
 * error callback, a missing SDK instance, an unsupported device or an empty id calls
 * advanceToNext, which tries the next platform. The first ad shown dismisses the loading dialog,
 * and a close callback or running out of platforms reports to the CloseListener.
 */
package ads.fullvideo

import android.app.Activity
import android.util.Log
import api.Interaction.Interaction_API_HW
import api.Interaction.Interaction_API_KS
import api.Interaction.Interaction_API_TX
import api.fullvideo.FullVideo_API_KS
import api.fullvideo.FullVideo_API_TT
import api.fullvideo.FullVideo_API_TT_MORE
import app.ui.RomUtils
import com.zenvivel.umlibrary.UMPostUtils
import java.lang.ref.SoftReference
import com.cytedex.timer.dialog.LoadingDialog
import switchmodel.AdPlatform

/**
 * 全屏视频广告管理器
 */
class FullVideoAdvManager {

    /**
     * Log tag for the error messages in the HW, KS (interaction), GDT, CSJ and CSJMORE branches;
     * the "no SDK" messages for KS and GDT use a separate "SwitchModel" tag.
     */
    private val tag = "ADVFullVideoManage"
    /**
     * A SoftReference lets the activity be reclaimed under memory pressure, so every use goes
     * through get(). showOnPlatform and trackEvent stop early when it has been cleared.
     */
    private var activityRef: SoftReference<Activity>? = null
    private var ttPosId: String? = null
    private var ttMorePosId: String? = null
    private var gdtPosId: String? = null
    /**
     * SDK wrappers are fetched lazily by getInstance on a platform's first attempt, then reused by
     * later runs of the chain.
     */
    private var ttFullVideo: FullVideo_API_TT? = null
    private var ttMoreFullVideo: FullVideo_API_TT_MORE? = null
    private var gdtInteraction: Interaction_API_TX? = null
    private var ksFullVideo: FullVideo_API_KS? = null
    private var hwInteraction: Interaction_API_HW? = null
    private var ksInteraction: Interaction_API_KS? = null
    /**
     * Public so the caller can supply its own dialog; it stays null unless the caller sets one,
     * and every use is null-safe.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Chooses the KS full-video API over the KS interaction API. It is also passed unchanged as a
     * flag to the GDT load call.
     */
    private var useKsFullVideo = true
    /**
     * Only the CSJMORE branch receives this value; the CSJ branch passes a fixed 1.
     */
    private var loadTimeout = 1
    /**
     * Platforms in the order they are tried; orderIndex points into it.
     */
    private var advOrderArr: Array<AdPlatform>? = null
    private var orderIndex = 0  // 当前加载的序号
    private var closeListener: CloseListener? = null

    /**
     * Called once an ad closes or is skipped, or after every platform in the order has been tried
     * without success.
     */
    interface CloseListener {
        fun onClose()
    }

    // 显示广告
    private fun showOnPlatform(posId: String, timeout: Int, platform: AdPlatform) {
        // If the activity has been reclaimed, this returns without advancing or calling the close
        // listener, so the chain stops here.
        if (null == activityRef?.get()) {
            return
        }
        // An empty position id skips this platform and goes straight to the next one in the order.
        if (posId.isNotEmpty()) {
            when (platform) {
                AdPlatform.HW -> {
                    // Only Huawei or Honor devices request an HW ad; other devices fall through to
                    // the next platform.
                    if (RomUtils.isHuawei() || RomUtils.isHonor()) {
                        // 非华为设备不会显示华为广告
                        if (hwInteraction == null) {
                            hwInteraction = Interaction_API_HW.getInstance()
                        }
                        if (hwInteraction != null) {
                            // Every callback below runs later, from the SDK. onError moves the
                            // shared orderIndex forward, so only one platform request should be
                            // outstanding at a time.
                            hwInteraction?.LoadHWInteraction(
                                activityRef!!.get()!!,
                                posId,
                                object : Interaction_API_HW.HWInteractionListener {
                                    override fun onClosed() {
                                        closeListener?.onClose()
                                    }

                                    override fun onClicked() {
                                        trackEvent(platform.name + "_click")
                                    }

                                    override fun onShow() {
                                        // 显示广告后隐藏loading
                                        loadingDialog?.dismiss()
                                        trackEvent(platform.name + "_show")
                                    }

                                    override fun onLoad() { }

                                    override fun onError(code: Int, msg: String?) {
                                        Log.e(tag, "showFullVideoADV() HW code:$code msg:$msg")
                                        trackEvent(platform.name + "_error=code:$code msg:$msg")
                                        // 广告失败调用下一个广告
                                        advanceToNext()
                                    }
                                })
                        } else {
                            advanceToNext()
                        }
                    } else {
                        advanceToNext()
                    }
                }
                // The KS id comes from ttPosId through the else branch of loadCurrentAdv and is
                // parsed with toLong(). A non-numeric id throws NumberFormatException here, before
                // the SDK is called.
                AdPlatform.KS -> {
                    if (useKsFullVideo) {
                        if (ksFullVideo == null) {
                            ksFullVideo = FullVideo_API_KS.getInstance()
                        }
                        if (ksFullVideo != null) {
                            ksFullVideo?.LoadKSFullVideo(
                                activityRef!!.get()!!,
                                posId.toLong(),
                                object : FullVideo_API_KS.KSFullVideoListener {
                                    override fun onClose() {
                                        closeListener?.onClose()
                                    }

                                    override fun onClick() {
                                        trackEvent(platform.name + "_click")
                                    }

                                    override fun onShow() {
                                        // 显示广告后隐藏loading
                                        loadingDialog?.dismiss()
                                        trackEvent(platform.name + "_show")
                                    }

                                    override fun onError(code: Int, msg: String?) {
                                        Log.e(tag, "showFullVideoADV() KS code:$code msg:$msg")
                                        trackEvent(platform.name + "_error=code:$code msg:$msg")
                                        // 广告失败调用下一个广告
                                        advanceToNext()
                                    }

                                    // A skipped KS full video ends the flow just like a close, and
                                    // the chain does not move to the next platform.
                                    override fun onSkipped() {
                                        // 广告跳过时直接关闭
                                        closeListener?.onClose()
                                    }
                                })
                        } else {
                            Log.e("SwitchModel", "ADVFullVideoManage showFullVideoADV() No KS SDK")
                            advanceToNext()
                        }
                    } else {
                        // When useKsFullVideo is false, the KS interaction API is used instead,
                        // with the same callback handling as the other interaction platforms.
                        if (ksInteraction == null) {
                            ksInteraction = Interaction_API_KS.getInstance()
                        }
                        if (ksInteraction != null) {
                            ksInteraction?.loadKSInteraction(
                                activityRef!!.get()!!,
                                posId.toLong(),
                                object : Interaction_API_KS.KSInteractionListener {
                                    override fun onClosed() {
                                        closeListener?.onClose()
                                    }

                                    override fun onClicked() {
                                        trackEvent(platform.name + "_click")
                                    }

                                    override fun onShow() {
                                        // 显示广告后隐藏loading
                                        loadingDialog?.dismiss()
                                        trackEvent(platform.name + "_show")
                                    }

                                    override fun onLoad() { }

                                    override fun onError(code: Int, msg: String?) {
                                        Log.e(tag, "showFullVideoADV() KS code:$code msg:$msg")
                                        trackEvent(platform.name + "_error=code:$code msg:$msg")
                                        // 广告失败调用下一个广告
                                        advanceToNext()
                                    }
                                })
                        } else {
                            Log.e("SwitchModel", "ADVFullVideoManage showFullVideoADV() No KS SDK")
                            advanceToNext()
                        }
                    }
                }
                AdPlatform.GDT -> {
                    if (gdtInteraction == null) {
                        gdtInteraction = Interaction_API_TX.getInstance()
                    }
                    if (gdtInteraction != null) {
                        gdtInteraction?.loadTxInteraction(
                            activityRef!!.get()!!,
                            posId, useKsFullVideo, object : Interaction_API_TX.TXInteractionListener {
                                override fun onLoad() {}

                                override fun onShow() {
                                    loadingDialog?.dismiss()
                                    trackEvent(platform.name + "_show")
                                }

                                override fun onClicked() {
                                    trackEvent(platform.name + "_click")
                                }

                                override fun onClosed() {
                                    closeListener?.onClose()
                                }

                                override fun onError(code: Int, msg: String?) {
                                    Log.e(tag, "showFullVideoADV() GDT code:$code msg:$msg")
                                    trackEvent(platform.name + "_error=code:$code msg:$msg")
                                    // 广告失败调用下一个广告
                                    advanceToNext()
                                }
                            }
                        )
                    } else {
                        Log.e("SwitchModel", "ADVFullVideoManage showFullVideoADV() No GDT SDK")
                        advanceToNext()
                    }
                }
                // Unlike the other branches, CSJMORE reports fixed event names through
                // UMPostUtils.onEvent instead of trackEvent. Each report checks that the activity
                // is still available.
                AdPlatform.CSJMORE -> {
                    if (ttMoreFullVideo == null) {
                        ttMoreFullVideo = FullVideo_API_TT_MORE.getInstance()
                    }
                    if (ttMoreFullVideo != null) {
                        ttMoreFullVideo?.LoadTTFullVideo(
                            activityRef!!.get()!!,
                            posId,
                            timeout,
                            object : FullVideo_API_TT_MORE.TTFullVideoListener {
                                override fun onShow() {
                                    // 显示广告后隐藏loading
                                    loadingDialog?.dismiss()
                                    activityRef?.get()?.let {
                                        UMPostUtils.onEvent(it.applicationContext, "fullscreen_chaping_show")
                                    }
                                }

                                override fun onVideoBarClick() {
                                    activityRef?.get()?.let {
                                        UMPostUtils.onEvent(it.applicationContext, "fullscreen_chaping_click")
                                    }
                                }

                                override fun onVideoComplete() { }

                                override fun onError(code: Int, msg: String) {
                                    Log.e(tag, "showFullVideoADV() CSJ code:$code msg:$msg")
                                    activityRef?.get()?.let {
                                        UMPostUtils.onEvent(it.applicationContext, "fullscreen_chaping_pullfailed")
                                    }
                                    // 广告失败调用下一个广告
                                    advanceToNext()
                                }

                                override fun onClose() {
                                    closeListener?.onClose()
                                }

                                // A skip is reported but does not close or advance; the close
                                // callback that follows it is what ends the flow.
                                override fun onSkippedVideo() {
                                    activityRef?.get()?.let {
                                        UMPostUtils.onEvent(it.applicationContext, "fullscreen_chaping_skip")
                                    }
                                }
                            }
                        )
                    } else {
                        Log.e(tag, "ADVFullVideoManage showFullVideoADV() No CSJMore SDK")
                        advanceToNext()
                    }
                }
                // The timeout argument here is the constant 1 rather than loadTimeout.
                AdPlatform.CSJ -> {
                    if (ttFullVideo == null) {
                        ttFullVideo = FullVideo_API_TT.getInstance()
                    }
                    if (ttFullVideo != null) {
                        ttFullVideo?.LoadTTFullVideo(
                            activityRef!!.get()!!,
                            posId,
                            1,
                            object : FullVideo_API_TT.TTFullVideoListener {
                                override fun onObShow() {
                                    // 显示广告后隐藏loading
                                    loadingDialog?.dismiss()
                                    trackEvent(platform.name + "_show")
                                }

                                override fun onObClose() {
                                    closeListener?.onClose()
                                }

                                override fun onVideoComplete() { }

                                override fun onSkippedVideo() { }

                                override fun onObVideoBarClick() {
                                    trackEvent(platform.name + "_click")
                                }

                                override fun onError(code: Int, msg: String) {
                                    Log.e(tag, "showFullVideoADV() CSJ code:$code msg:$msg")
                                    trackEvent(platform.name + "_error=code:$code msg:$msg")
                                    // 广告失败调用下一个广告
                                    advanceToNext()
                                }
                            }
                        )
                    } else {
                        Log.e(tag, "ADVFullVideoManage showFullVideoADV() No CSJ SDK")
                        advanceToNext()
                    }
                }
                else -> {
                    // An unrecognised platform only logs. advanceToNext is not called, so later
                    // platforms in the order are not tried.
                    Log.e("SwitchModel", "ADVFullVideoManage showFullVideoADV() No Select SDK")
                }
            }
        } else {
            advanceToNext()
        }
    }

    /**
     * Dismisses the dialog and releases only the CSJ wrapper. Other platform wrappers and
     * activityRef are left as they are.
     */
    fun destroy() {
        loadingDialog?.dismiss()
        ttFullVideo?.onDestroy()
    }

    /**
     * Replaces all state from any earlier run and restarts at index 0. advOrderArr must hold at
     * least one entry, because loadCurrentAdv reads arr[0] at once.
     */
    fun startFullVideo(
        activity: Activity,
        ttPosId: String,
        ttMorePosId: String,
        gdtPosId: String,
        useKsFullVideo: Boolean,
        loadTimeout: Int,
        advOrderArr: Array<AdPlatform>,
        listener: CloseListener
    ) {
        this.activityRef = SoftReference(activity)
        this.ttPosId = ttPosId
        this.ttMorePosId = ttMorePosId
        this.gdtPosId = gdtPosId
        this.useKsFullVideo = useKsFullVideo
        this.loadTimeout = loadTimeout
        this.advOrderArr = advOrderArr
        this.closeListener = listener

        // 从第一个广告开始轮询
        this.orderIndex = 0
        // The dialog stays up until some platform's onShow dismisses it, or until destroy is
        // called.
        loadingDialog?.show()

        // 开始加载第一个广告
        loadCurrentAdv()
    }

    /**
     * Example with the order [CSJ, GDT]: CSJ fails, so the index goes 0 to 1 and GDT loads. If GDT
     * then fails, the index becomes 2, which is not below 2, so the listener is closed and the
     * activity reference is cleared. A null or empty order does nothing at all.
     */
    private fun advanceToNext() {
        val arr = advOrderArr
        if (!arr.isNullOrEmpty()) {
            orderIndex++
            if (orderIndex < arr.size) {
                loadCurrentAdv()
                return
            }
            // 广告位轮询完成后结束退出
            closeListener?.onClose()

            // 释放Activity引用
            activityRef?.clear()
        }
    }

    /**
     * Assumes startFullVideo has already set advOrderArr and the ids, which are non-null Strings
     * there, so the !! checks hold. HW, KS and any other platform without its own id reuse
     * ttPosId.
     */
    private fun loadCurrentAdv() {
        val arr = advOrderArr!!
        val platform = arr[orderIndex]
        val posId = when (platform) {
            AdPlatform.CSJ -> ttPosId
            AdPlatform.CSJMORE -> ttMorePosId
            AdPlatform.GDT -> gdtPosId
            else -> ttPosId
        }
        showOnPlatform(posId!!, loadTimeout, platform)
    }

    /**
     * Sends one "adrxp" event whose "type" entry combines the platform name with _show, _click, or
     * _error plus the code and message. Nothing is sent once the activity has been reclaimed.
     */
    private fun trackEvent(type: String) {
        val activity = activityRef?.get() ?: return
        val application = activity.applicationContext ?: return

        val hashMap = HashMap<String, String>()
        hashMap["type"] = type
        UMPostUtils.onEventMap(application, "adrxp", hashMap)
    }
}
