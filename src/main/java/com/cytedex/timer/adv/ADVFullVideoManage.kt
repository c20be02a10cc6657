/*
 * Runs a fallback chain of full-screen or interstitial ads across several ad SDK wrappers, trying
 * platforms in the order given by an SMADVTypeEnum array. The public showFullVideoADV stores the
 * run's settings in fields and resets the index, and nextShow picks the position id for the
 * current entry. The private showFullVideoADV then loads that platform's ad with a callback
 * object. Every error, empty id or unavailable wrapper calls nextFullVideoIndex, which moves to
 * the next entry or, past the last one, reports onClose and clears the activity reference. Show
 * callbacks dismiss the optional loading dialog and post analytics events.
 */
package com.cytedex.timer.adv

import android.app.Activity
import android.util.Log
import api.Interaction.Interaction_API_HW
import api.Interaction.Interaction_API_KS
import api.Interaction.Interaction_API_TX
import api.fullvideo.FullVideo_API_KS
import api.fullvideo.FullVideo_API_TT
import api.fullvideo.FullVideo_API_TT_MORE
import com.zenvivel.dtcommon.utils.DevicesUtils_HuaWei
import com.zenvivel.switchmodel.SMADVTypeEnum
import com.zenvivel.umlibrary.UMPostUtils
import com.cytedex.timer.dialog.LoadingDialog
import java.lang.ref.SoftReference

/**
 * 全屏视频广告逻辑处理
 */
class ADVFullVideoManage {
    private val TAG = "ADVFullVideoManage"

    // 加载中弹窗
    private var loadingDialog: LoadingDialog? = null

    // 各平台广告实例
    private var ttVideo: FullVideo_API_TT? = null
    /**
     * Each wrapper instance is fetched lazily through getInstance on first use of its platform and
     * kept for later runs.
     */
    private var ttMoreVideo: FullVideo_API_TT_MORE? = null
    private var txVideo: Interaction_API_TX? = null
    private var ksVideo: FullVideo_API_KS? = null
    private var ksInterstitial: Interaction_API_KS? = null
    private var hwVideo: Interaction_API_HW? = null

    /**
     * These lateinit ids are assigned only by the public showFullVideoADV, so the private methods
     * must not run before that call has happened once.
     */
    private lateinit var ttVideoposid: String
    private lateinit var ttMoreVideoposid: String
    private lateinit var gdtVideoposid: String
    /**
     * Chooses between KS full video and KS interstitial, and is passed to the GDT loader; it
     * defaults to true.
     */
    private var mIsFull: Boolean = true
    /**
     * Passed only to the CSJ and CSJMORE loaders.
     */
    private var orientation = 2
    private var fullVideoAdvOrderArr: Array<SMADVTypeEnum>? = null
    /**
     * Position in fullVideoAdvOrderArr of the platform currently being tried.
     */
    private var fullVideoShowIndex = 0
    /**
     * A SoftReference keeps the activity reachable without the manager holding it strongly;
     * callbacks re-read it each time they fire.
     */
    private var softActivity: SoftReference<Activity>? = null

    /**
     * Receives onClose and onFullScreenVideoCachedReady for whichever platform is currently
     * running.
     */
    private var mFullVideoManageListener: FullVideoManageListener? = null

    /**
     * 全屏视频广告配置
     */
    fun showFullVideoADV(
        activity: Activity, ttposid: String, ttMorePosid: String, gdtposid: String,
        isFull: Boolean, orientation: Int, advOrderArr: Array<SMADVTypeEnum>,
        listener: FullVideoManageListener
    ) {
        // Every callback reads these fields when it fires rather than capturing them, so a new
        // call replaces the listener and ids seen by callbacks still pending from an earlier run.
        softActivity = SoftReference(activity)
        this.ttVideoposid = ttposid
        this.ttMoreVideoposid = ttMorePosid
        this.gdtVideoposid = gdtposid
        this.mIsFull = isFull
        this.orientation = orientation
        this.fullVideoAdvOrderArr = advOrderArr
        this.mFullVideoManageListener = listener
        // Resetting the index makes each run start from the first entry of the new order array.
        this.fullVideoShowIndex = 0
        // Shown only if setLoadingDialog supplied one; the onShow or onObShow callback of
        // whichever platform displays dismisses it.
        loadingDialog?.show()
        nextShow()
    }

    /**
     * 全屏视频广告处理
     * 其中一个广告平台的配置为空或者配置失效的情况下执行nextFullVideoIndex()显示下一个平台的广告
     */
    private fun showFullVideoADV(
        posid: String, orientation: Int, advType: SMADVTypeEnum
    ) {
        // If the activity has been collected, the chain stops here without advancing and without
        // calling the listener.
        if (softActivity?.get() == null) return
        // An empty position id means the platform is not configured, so the next platform is tried
        // instead.
        if (!(posid.isNotEmpty())) {
            nextFullVideoIndex()
            return
        }

        when (advType) {

            // 穿山甲视频广告
            SMADVTypeEnum.CSJ -> {
                if (ttVideo == null) {
                    ttVideo = FullVideo_API_TT.getInstance()
                }
                if (ttVideo != null) {
                    // Loading is asynchronous; the ad is shown from onFullScreenVideoCachedReady
                    // once the wrapper reports the video cached.
                    ttVideo!!.LoadTTFullVideo(softActivity!!.get()!!,
                        posid, orientation, object : FullVideo_API_TT.TTFullVideoListener {
                            override fun onObClose() {
                                mFullVideoManageListener?.onClose()
                            }

                            override fun onFullScreenVideoCachedReady() {
                                mFullVideoManageListener?.onFullScreenVideoCachedReady()
                                // The listener is told the video is ready before show is requested
                                // on the cached ad.
                                if (softActivity != null && ttVideo != null) ttVideo!!.show(
                                    softActivity!!.get()!!
                                )
                            }

                            // The error is logged and posted as an event such as
                            // "CSJ_error=code:…", then the chain moves to the next platform.
                            override fun onError(code: Int, message: String) {
                                Log.e(TAG, "showFullVideoADV() CSJ code:$code msg:$message")
                                onPostUm(advType.name + "_error=code:$code msg:$message")
                                nextFullVideoIndex()
                            }

                            override fun onObShow() {
                                loadingDialog?.dismiss()
                                onPostUm(advType.name + "_show")
                            }

                            override fun onObVideoBarClick() {
                                onPostUm(advType.name + "_click")
                            }

                            override fun onVideoComplete() {

                            }

                            override fun onSkippedVideo() {

                            }
                        })
                } else {
                    Log.e(TAG, "ADVFullVideoManage showFullVideoADV() No CSJ SDK")
                    nextFullVideoIndex()
                }
            }

            // 穿山甲聚合广告
            SMADVTypeEnum.CSJMORE -> {
                if (ttMoreVideo == null) {
                    ttMoreVideo = FullVideo_API_TT_MORE.getInstance()
                }
                if (ttMoreVideo != null) {
                    ttMoreVideo!!.LoadTTFullVideo(softActivity!!.get()!!, posid,
                        orientation, object : FullVideo_API_TT_MORE.TTFullVideoListener {
                            override fun onClose() {
                                mFullVideoManageListener?.onClose()
                            }

                            override fun onFullScreenVideoCachedReady() {
                                mFullVideoManageListener?.onFullScreenVideoCachedReady()
                                // CSJMORE shows the ad from the cache-ready callback in the same
                                // way as CSJ.
                                if (softActivity != null && ttMoreVideo != null) ttMoreVideo!!.show(
                                    softActivity!!.get()!!
                                )
                            }

                            override fun onError(code: Int, message: String) {
                                Log.e(TAG, "showFullVideoADV() CSJ code:$code msg:$message")
                                // Unlike the other platforms, CSJMORE posts fixed event names
                                // through UMPostUtils.onEvent instead of going through onPostUm.
                                UMPostUtils.onEvent(
                                    softActivity!!.get()!!.applicationContext,
                                    "fullscreen_chaping_pullfailed"
                                )
                                nextFullVideoIndex()
                            }

                            override fun onShow() {
                                loadingDialog?.dismiss()
                                UMPostUtils.onEvent(
                                    softActivity!!.get()!!.applicationContext,
                                    "fullscreen_chaping_show"
                                )
                            }

                            override fun onVideoBarClick() {
                                UMPostUtils.onEvent(
                                    softActivity!!.get()!!.applicationContext,
                                    "fullscreen_chaping_click"
                                )
                            }

                            override fun onVideoComplete() {

                            }

                            override fun onSkippedVideo() {
                                UMPostUtils.onEvent(
                                    softActivity!!.get()!!.applicationContext,
                                    "fullscreen_chaping_skip"
                                )
                            }
                        })
                } else {
                    Log.e(TAG, "ADVFullVideoManage showFullVideoADV() No CSJMore SDK")
                    nextFullVideoIndex()
                }
            }

            // 广点通视频广告
            SMADVTypeEnum.GDT -> {
                if (txVideo == null) {
                    txVideo = Interaction_API_TX.getInstance()
                }
                if (txVideo != null) {
                    // mIsFull is forwarded so the wrapper decides the GDT format; the listener's
                    // onLoad callback is left empty.
                    txVideo!!.loadTxInteraction(softActivity!!.get()!!,
                        posid, mIsFull, object : Interaction_API_TX.TXInteractionListener {
                            override fun onLoad() {
                            }

                            override fun onShow() {
                                loadingDialog?.dismiss()
                                onPostUm(advType.name + "_show")
                            }

                            override fun onClicked() {
                                onPostUm(advType.name + "_click")
                            }

                            override fun onClosed() {
                                mFullVideoManageListener?.onClose()
                            }

                            override fun onError(code: Int, message: String?) {
                                Log.e(TAG, "showFullVideoADV() GDT code:$code msg:$message")
                                onPostUm(advType.name + "_error=code:$code msg:$message")
                                nextFullVideoIndex()
                            }

                            override fun onFullScreenVideoCachedReady() {
                                mFullVideoManageListener?.onFullScreenVideoCachedReady()
                                if (softActivity != null && ttVideo != null) ttVideo!!.show(
                                    softActivity!!.get()!!
                                )
                            }
                        })
                } else {
                    Log.e("SwitchModel", "ADVFullVideoManage showFullVideoADV() No GDT SDK")
                    nextFullVideoIndex()
                }
            }

            // 快手视频广告
            SMADVTypeEnum.KS -> {
                // With mIsFull true KS uses FullVideo_API_KS; otherwise it uses
                // Interaction_API_KS; both paths advance on error.
                if (mIsFull) {
                    if (ksVideo == null) {
                        ksVideo = FullVideo_API_KS.getInstance()
                    }
                    if (ksVideo != null) {
                        // The KS wrappers take a numeric id, so the string id is parsed with
                        // toLong here.
                        ksVideo!!.LoadKSFullVideo(softActivity!!.get()!!, posid.toLong(),
                            object : FullVideo_API_KS.KSFullVideoListener {
                                override fun onError(code: Int, message: String?) {
                                    Log.e(TAG, "showFullVideoADV() KS code:$code msg:$message")
                                    onPostUm(advType.name + "_error=code:$code msg:$message")
                                    nextFullVideoIndex()
                                }

                                override fun onShow() {
                                    loadingDialog?.dismiss()
                                    onPostUm(advType.name + "_show")
                                }

                                override fun onClose() {
                                    mFullVideoManageListener?.onClose()
                                }

                                // A skipped KS video is reported to the listener the same way as a
                                // close.
                                override fun onSkipped() {
                                    mFullVideoManageListener?.onClose()
                                }

                                override fun onClick() {
                                    onPostUm(advType.name + "_click")
                                }
                            })
                    } else {
                        Log.e("SwitchModel", "ADVFullVideoManage showFullVideoADV() No KS SDK")
                        nextFullVideoIndex()
                    }
                } else {
                    if (ksInterstitial == null) {
                        ksInterstitial = Interaction_API_KS.getInstance()
                    }
                    if (ksInterstitial != null) {
                        ksInterstitial!!.loadKSInteraction(softActivity!!.get()!!, posid.toLong(),
                            object : Interaction_API_KS.KSInteractionListener {
                                override fun onLoad() {
                                }

                                override fun onShow() {
                                    loadingDialog?.dismiss()
                                    onPostUm(advType.name + "_show")
                                }

                                override fun onClicked() {
                                    onPostUm(advType.name + "_click")
                                }

                                override fun onClosed() {
                                    mFullVideoManageListener?.onClose()
                                }

                                override fun onError(code: Int, message: String?) {
                                    Log.e(TAG, "showFullVideoADV() KS code:$code msg:$message")
                                    onPostUm(advType.name + "_error=code:$code msg:$message")
                                    nextFullVideoIndex()
                                }
                            })
                    } else {
                        Log.e("SwitchModel", "ADVFullVideoManage showFullVideoADV() No KS SDK")
                        nextFullVideoIndex()
                    }
                }
            }

            // 华为广告
            SMADVTypeEnum.HW -> {
                // HW is attempted only when DevicesUtils_HuaWei reports one of its two ROM checks;
                // on other devices the chain moves straight on.
                if (!DevicesUtils_HuaWei.isHuaWeiRom() && !DevicesUtils_HuaWei.isHonorRom()) {
                    nextFullVideoIndex()
                    return
                }
                if (hwVideo == null) {
                    hwVideo = Interaction_API_HW.getInstance()
                }
                if (hwVideo != null) {
                    hwVideo!!.LoadHWInteraction(softActivity!!.get()!!, posid,
                        object : Interaction_API_HW.HWInteractionListener {
                            override fun onLoad() {
                            }

                            override fun onShow() {
                                loadingDialog?.dismiss()
                                onPostUm(advType.name + "_show")
                            }

                            override fun onClicked() {
                                onPostUm(advType.name + "_click")
                            }

                            override fun onClosed() {
                                mFullVideoManageListener?.onClose()
                            }

                            override fun onError(code: Int, message: String?) {
                                Log.e(TAG, "showFullVideoADV() HW code:$code msg:$message")
                                onPostUm(advType.name + "_error=code:$code msg:$message")
                                nextFullVideoIndex()
                            }
                        })
                } else {
                    nextFullVideoIndex()
                }
            }

            else -> {
                // Types with no branch only log under the "SwitchModel" tag, as several other
                // branches also do.
                Log.e("SwitchModel", "ADVFullVideoManage showFullVideoADV() No Select SDK")
            }
        }
    }

    /**
     * 显示当前索引对应平台的全屏视频广告
     */
    private fun nextShow() {
        // Indexes the order array at the current position, so the caller must keep
        // fullVideoShowIndex below the array size.
        val advTypeEnum = fullVideoAdvOrderArr!![fullVideoShowIndex]
        // Only CSJ, CSJMORE and GDT have their own ids; KS, HW and any other type receive
        // ttVideoposid.
        val advValue: String = when (advTypeEnum) {
            SMADVTypeEnum.CSJ -> ttVideoposid
            SMADVTypeEnum.CSJMORE -> ttMoreVideoposid
            SMADVTypeEnum.GDT -> gdtVideoposid
            else -> ttVideoposid
        }
        showFullVideoADV(advValue, orientation, advTypeEnum)
    }

    /**
     * 下一个全屏视频广告索引
     */
    private fun nextFullVideoIndex() {
        // For example, with order [CSJ, GDT, KS] and every load failing, the index goes 1, 2, then
        // 3; 3 equals the size, so onClose is called and the activity reference is cleared.
        if (fullVideoAdvOrderArr != null && fullVideoAdvOrderArr!!.isNotEmpty()) {
            // The pre-increment stores the new index before it is compared, so nextShow reads the
            // advanced position.
            val next = ++fullVideoShowIndex
            if (next < fullVideoAdvOrderArr!!.size) nextShow() else {
                mFullVideoManageListener?.onClose()
                // Clearing the reference after the last platform makes later callbacks from this
                // run see no activity.
                softActivity?.clear()
            }
        }
    }


    /**
     * 友盟统计广告事件
     */
    private fun onPostUm(msg: String) {
        // Returns silently once the activity is gone, so no event is posted in that case.
        val applicationContext = softActivity?.get()?.applicationContext ?: return
        val map = HashMap<String, String>()
        map["type"] = msg
        // Events go under the "adrxp" id with a single "type" entry, such as "GDT_show" or
        // "KS_click".
        UMPostUtils.onEventMap(applicationContext, "adrxp", map)
    }

    /**
     * Only the loading dialog is dismissed here; the wrapper instances and activity reference are
     * left as they are.
     */
    fun onDestroy() {
        loadingDialog?.dismiss()
    }

    /**
     * Must be called before showFullVideoADV for a loading dialog to appear during loading.
     */
    fun setLoadingDialog(loadingDialog: LoadingDialog?) {
        this.loadingDialog = loadingDialog
    }

    /**
     * Dropping ttVideo makes the next CSJ attempt fetch the instance again through getInstance.
     */
    fun onTTDestroy() {
        ttVideo = null
    }

    /**
     * onClose fires when an ad is closed or skipped and also when every platform in the order has
     * failed; onFullScreenVideoCachedReady fires from the cache-ready callbacks.
     */
    interface FullVideoManageListener {
        fun onClose()
        fun onFullScreenVideoCachedReady()
    }
}
