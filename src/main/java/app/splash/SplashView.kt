/*
 * Shows a splash screen inside the builder's root view, then either runs a plain countdown or
 * works through the builder's ordered list of ad platforms until one of them loads. start()
 * applies the builder's options, then either posts countdownRunnable or calls loadPlatform for the
 * first entry in advOrderArr. Each platform listener reports back through notifyListener, and on
 * failure calls tryNextSdk, which advances showIndex or reports failure once the list runs out.
 * The views are built once in the constructor and are shared by every attempt, so start() runs
 * against views that are already attached.
 */
package app.splash

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import api.splash.Splash_API_HW
import api.splash.Splash_API_KS
import api.splash.Splash_API_TT
import api.splash.Splash_API_TT_MORE
import api.splash.Splash_API_TX

import switchmodel.AdPlatform
import app.ui.AppInfo
import app.ui.NetworkUtils
import app.ui.RomUtils

import com.zenvivel.switchmodel.R
import com.zenvivel.umlibrary.UMPostUtils

/**
 * 开屏View
 */
class SplashView(private val splashBuilder: SplashBuilder) {

    /**
     * Tick interval of the countdown runnable, one second per step; it is not a load timeout for
     * any ad platform.
     */
    private val timeoutMillis: Long = 1000L
    /**
     * Index into advOrderArr of the platform being tried; start() resets it to 0 and tryNextSdk
     * advances it by one after each failure.
     */
    private var showIndex: Int = 0
    private lateinit var inflater: LayoutInflater
    private lateinit var spView: View
    private lateinit var appIcon: ImageView
    private lateinit var ggImg: ImageView
    private lateinit var appName: TextView
    private lateinit var skipBtn: TextView
    private lateinit var vipBtn: TextView
    private lateinit var iconLayout: RelativeLayout //图标与文字
    private lateinit var bodyLayout: FrameLayout
    /**
     * Overwritten from countdownSeconds in countdown mode; the runnable reports success only when
     * this value is exactly 1.
     */
    private var countdown = 5 //显隐倒计时，默认5秒
    /**
     * Bound to the main looper, so countdown ticks and delayed click reports run on the UI thread
     * and can touch the views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * These codes are compared one by one in notifyListener; showState is 0 and these four are 1
     * to 4, so all five codes are distinct.
     */
    private val successState = 1 //成功展示状态
    private val clickState = 2 //点击状态
    private val failState = 3 //失败结束
    private val vipState = 4 //VIP状态
    /**
     * Set only by onVipClicked and read by the platform listeners, so a VIP tap suppresses the
     * success report that a later time-over or dismiss would send.
     */
    private var vipClicked = false
    private var showState = 0 //展示状态

    /**
     * Views are inflated and added to the root view as soon as the object is built, before start()
     * is called.
     */
    init {
        initViews()
    }

    private fun updateSkipText(countdown: Int) { //更新倒计时
        this.countdown = countdown
        skipBtn.text = String.format("跳过 %d", countdown)
    }

    /**
     * Each run either ends the countdown or lowers it by one and reposts itself. With
     * countdownSeconds 5, the first run comes at once and shows 4, then 3, 2 and 1 follow one
     * second apart, and the run one second after 1 reports success, so the screen lasts about four
     * seconds. A value of 1 reports success on the first run.
     */
    private val countdownRunnable: Runnable = object : Runnable { //倒计时任务
        override fun run() { //运行倒计时方法
            if (1 == countdown) {
                notifyListener(successState)
            } else {
                countdown = countdown - 1
                updateSkipText(countdown)
                handler.postDelayed(this, timeoutMillis)
            }
        }
    }

    /**
     * Starts one platform's load. Each path either hands control to that platform's listener or
     * falls through to tryNextSdk or failWith, so the next platform is tried only after the
     * current one has given up.
     */
    private fun loadPlatform(platform: AdPlatform) { //根据当前的平台加载开屏
        when (platform) {
            AdPlatform.CSJ -> { //穿山甲开屏
                // A null instance is treated as the platform being absent, and the platform is
                // skipped.
                val csj = Splash_API_TT.getInstance()
                if (null != csj) {
                    val csjPosId = splashBuilder.csjPosID
                    if (csjPosId.isNullOrEmpty()) {
                        Log.e("SwitchModel","SplashView No CSJ PosID")
                        tryNextSdk()
                    } else {
                        csj.LoadSplash(getContext(), csjPosId, bodyLayout, splashBuilder.csjLoadOption, object : Splash_API_TT.TTSplashListener {
                            // Per-listener flag: once the ad is clicked, onTimeOver no longer
                            // reports success, and the delayed click report ends the splash
                            // instead.
                            var onClick = false
                            override fun onClicked() { //开屏点击
                                trackEvent("csjClick")
                                onClick = true
                                // The click report is delayed 500 ms on the main handler, and like
                                // the other terminal states it ends in release().
                                handler.postDelayed({ notifyListener(clickState) }, 500)
                            }

                            override fun onError(code: Int, msg: String?) { //开屏错误
                                Log.e("SwitchModel","SplashView JRTTError:" + code + " " + msg)
                                trackEvent("csjFail:code=$code msg=$msg")
                                // Errors move on to the next platform in advOrderArr rather than
                                // failing the whole splash.
                                tryNextSdk()
                            }

                            override fun onLoaded() { //开屏拉取成功
                                trackEvent("csjLoad")
                                // After an ad loads, the app icon strip and the ad marker image
                                // are hidden while the ad uses bodyLayout.
                                iconLayout.visibility = View.GONE
                                ggImg.visibility = View.GONE
                            }

                            override fun onTimeOver() { //开屏倒计时完成
                                if (!onClick && !vipClicked) {
                                    notifyListener(successState)
                                }
                            }

                            override fun onShow() { //开屏展示
                                // The show state calls listener.onShow without releasing, so the
                                // splash stays up until a later terminal callback.
                                notifyListener(showState)
                                trackEvent("csjShow")
                            }
                        })
                    }
                } else { //无穿山甲SDK
                    Log.e("SwitchModel","SplashView No CSJ SDK")
                    tryNextSdk()
                }
            }
            // Same flow as CSJ, but it uses csjMorePosID and passes no load option to LoadSplash.
            AdPlatform.CSJMORE -> { //自渲染开屏
                val csjmore = Splash_API_TT_MORE.getInstance()
                if (null != csjmore) {
                    val csjPosId = splashBuilder.csjMorePosID
                    if (csjPosId.isNullOrEmpty()) {
                        Log.e("SwitchModel","SplashView No CSJMore PosID")
                        tryNextSdk()
                    } else {
                        csjmore.LoadSplash(getContext(), csjPosId, bodyLayout, object : Splash_API_TT_MORE.TTSplashListener {
                            var onClick = false
                            override fun onClicked() { //开屏点击
                                trackEvent("csjMoreClick")
                                onClick = true
                                handler.postDelayed({ notifyListener(clickState) }, 500)
                            }

                            override fun onError(code: Int, msg: String?) { //开屏错误
                                trackEvent("csjMoreFail:code=$code msg=$msg")
                                Log.e("SwitchModel","SplashView csjMoreFail:code=$code msg=$msg")
                                tryNextSdk()
                            }

                            override fun onLoaded() { //开屏拉取成功
                                trackEvent("csjMoreLoad")
                                iconLayout.visibility = View.GONE
                                ggImg.visibility = View.GONE
                            }

                            override fun onTimeOver() { //开屏倒计时完成
                                if (!onClick && !vipClicked) {
                                    notifyListener(successState)
                                }
                            }

                            override fun onShow() { //开屏展示
                                notifyListener(showState)
                                trackEvent("csjMoreShow")
                            }
                        })
                    }
                } else { //无自渲染SDK
                    Log.e("SwitchModel","SplashView No CSJMore SDK")
                    tryNextSdk()
                }
            }
            AdPlatform.KS -> { //快手开屏
                val ks = Splash_API_KS.getInstance()
                if (null != ks) {
                    val ksnativePosID = splashBuilder.ksNativePosID
                    // Unlike the other branches, this position ID is passed on without an empty
                    // check.
                    ks.loadSplashKS(bodyLayout, ksnativePosID, object : Splash_API_KS.KSSplashListener {
                        var onClick = false
                        override fun onClick() { //开屏点击
                            trackEvent("ksClick")
                            onClick = true;
                            handler.postDelayed({ notifyListener(clickState) }, 500)
                        }

                        override fun onDismissed() { //开屏完成
                            if (!onClick && !vipClicked) {
                                notifyListener(successState)
                            }
                        }

                        override fun onDownloadTipsDismiss() { //下载提示消失，如果有点击并且没有vip也没有成功的逻辑则在开屏完成前回调成功逻辑
                            // This and onSkipped report success only after a click, so they can
                            // follow the delayed click report from the same attempt.
                            if (onClick && !vipClicked) {
                                notifyListener(successState)
                            }
                        }

                        override fun onFailed(code: Int, msg: String) { //开屏错误
                            Log.e("SwitchModel","SplashView KSError:" + code + " " + msg)
                            trackEvent("ksFail:code=$code msg=$msg")
                            tryNextSdk()
                        }

                        override fun onLoaded() { //开屏拉取成功回调
                            iconLayout.visibility = View.GONE
                            ggImg.visibility = View.GONE
                            trackEvent("ksLoad")
                        }

                        override fun onPresent() { //开屏展示
                            notifyListener(showState)
                            trackEvent("ksShow")
                        }

                        override fun onSkipped() { //开屏跳过，如果有点击并且没有vip也没有成功的逻辑则在开屏完成前回调成功逻辑
                            if (onClick && !vipClicked) {
                                notifyListener(successState)
                            }
                        }

                        override fun onDownloadTipsShow() { //下载提示展示

                        }

                        override fun onDownloadTipsCancel() { //下载提示取消

                        }
                    })
                } else { //无快手SDK
                    Log.e("SwitchModel","SplashView No KS SDK")
                    tryNextSdk()
                }
            }
            AdPlatform.GDT -> { //广点通开屏
                val gdt = Splash_API_TX.getInstance()
                if (null != gdt) {
                    val gdtPosId = splashBuilder.gdtPosID
                    if (gdtPosId.isNullOrEmpty()) {
                        Log.e("SwitchModel","SplashView No GDT PosID")
                        tryNextSdk()
                    } else {
                        // Error codes arrive here as strings; they are logged and tracked in the
                        // same format as the other platforms.
                        gdt.loadSplashTx(bodyLayout,gdtPosId, object : Splash_API_TX.TXSplashListener {
                            var onClick = false
                            override fun onClick() { //开屏点击
                                trackEvent("gdtClick")
                                onClick = true;
                                handler.postDelayed({ notifyListener(clickState) }, 500)
                            }

                            override fun onDismissed() { //开屏完成
                                if (!onClick && !vipClicked) {
                                    notifyListener(successState)
                                }
                            }

                            override fun onFailed(code: String, msg: String) { //开屏错误
                                Log.e("SwitchModel","SplashView GDTFail:$code:$msg")
                                trackEvent("gdtFail:code=$code msg=$msg")
                                tryNextSdk()
                            }

                            override fun onLoaded() { //开屏拉取成功
                                iconLayout.visibility = View.GONE
                                ggImg.visibility = View.GONE
                                trackEvent("gdtLoad")
                            }

                            override fun onPresent() { //开屏展示
                                trackEvent("gdtShow")
                                notifyListener(showState)
                            }
                        })
                    }
                } else { //无广点通SDK
                    Log.e("SwitchModel","SplashView No GDT SDK")
                    tryNextSdk()
                }
            }
            AdPlatform.HW -> { //华为开屏
                // The return ends loadPlatform right after tryNextSdk, so the HW load below is not
                // also started when neither the ROM check nor the brand check passes.
                if(!RomUtils.isHuaweiRom() && !RomUtils.isHuaweiBrand()){ //非华为手机不展示
                    tryNextSdk()
                    return
                }
                val hw = Splash_API_HW.getInstance()
                if (null != hw) {
                    val hwPosId = splashBuilder.hwPosID
                    // The marker resource ID is passed as given, including -1 when no marker is
                    // configured.
                    hw.LoadSplash(getContext(), hwPosId,bodyLayout,splashBuilder.ggImgResId, object : Splash_API_HW.HWSplashListener
                    {
                        var onClick = false
                        override fun onClicked() { //开屏点击
                            trackEvent("hwClick")
                            Log.e("SwitchModel","SplashView  HW hwClick")
                            onClick = true;
                            handler.postDelayed({ notifyListener(clickState) }, 500)
                        }

                        override fun onError(code: Int, msg: String?) { //开屏错误
                            Log.e("SwitchModel","SplashView HWError:" + code + " " + msg)
                            trackEvent("hwFail:code=$code msg=$msg")
                            tryNextSdk()
                        }

                        override fun onLoaded() { //开屏拉取成功
                            iconLayout.visibility = View.GONE
                            ggImg.visibility = View.GONE
                            trackEvent("hwLoad")
                        }

                        override fun onShow() { //开屏展示
                            trackEvent("hwShow")
                            notifyListener(showState)
                        }

                        override fun onTimeOver() { //开屏完成
                            Log.e("SwitchModel","SplashView  HW onTimeOver")
                            if(!onClick && !vipClicked){
                                notifyListener(successState)
                            }
                        }
                    })
                } else { //无华为SDK
                    Log.e("SwitchModel","SplashView No HW SDK")
                    tryNextSdk()
                }
            }
            else -> {
                // Platforms with no branch here end the splash at once instead of trying the rest
                // of the list.
                Log.e("SwitchModel","SplashView No Select SDK")
                failWith("No Select SDK")
            }
        }
    }

    private fun getContext():Activity{
        return splashBuilder.context
    }

    /**
     * Maps a state code to one listener call, and every state except show also calls release().
     * With a null listener nothing is reported and release is not called.
     */
    private fun notifyListener(state:Int){ //开屏结束回调
        val listener = splashBuilder.listener
        if(listener != null){
            if(state == showState){ //展示状态
                listener.onShow()
            }else if(state == successState){ //成功状态
                listener.onSuccess()
                release()
            }else if(state == failState){ //失败状态
                listener.onFailed()
                release()
            }else if(state == clickState){ //点击状态
                listener.onClick()
                release()
            }else if (state == vipState){ //VIP跳转状态
                listener.onVipClick()
                release()
            }
        }
    }

    private fun initViews() {
        // Reset here and again in start(), so an attempt always begins at the first platform.
        showIndex = 0
        //初始化View布局
        inflater = LayoutInflater.from(splashBuilder.context)
        // Inflated without a parent; adding it to rootView at the end of this method attaches it.
        spView = inflater.inflate(R.layout.splash_layout, null)
        appIcon = spView.findViewById(R.id.bottom_appIcon)
        // API 26 and above use the V26 icon helper, and older versions use the plain one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){ //Android 8.0及以上设置应用图标
            appIcon.setImageBitmap(AppInfo.getAppIconBitmapV26(getContext(), getContext().packageName))
        }else { //8.0以下设置应用图标
            appIcon.setImageBitmap(AppInfo.getAppIconBitmap(getContext(), getContext().packageName))
        }
        ggImg = spView.findViewById(R.id.GGImg)
        appName = spView.findViewById(R.id.bottom_appName)
        skipBtn = spView.findViewById(R.id.skipText)
        vipBtn = spView.findViewById(R.id.splash_vip)
        iconLayout = spView.findViewById(R.id.iconLayout)
        bodyLayout = spView.findViewById(R.id.sp_body_layout)
        appName.setText(AppInfo.getAppName(getContext()))
        var rootView = splashBuilder.rootView
        rootView.addView(spView)
    }

    /**
     * Example: with advOrderArr [CSJ, GDT], a CSJ error moves showIndex to 1 and loads GDT. A GDT
     * error then moves it to 2, which is not below size 2, so the splash fails with All Sdk
     * Failed.
     */
    private fun tryNextSdk(){ //尝试加载下一个SDK
        showIndex += 1
        if(showIndex < splashBuilder.advOrderArr.size){
            var nextSDK = splashBuilder.advOrderArr[showIndex]
            loadPlatform(nextSDK)
        }else{
            failWith("All Sdk Failed")
        }
    }

    /**
     * Always ends in failState, which calls onFailed and then release.
     */
    private fun failWith(msg:String){ //开屏失败反馈
        Log.e("SwitchModel","SplashView $msg")
        notifyListener(failState)
    }

    /**
     * Every ad event is sent through the analytics helper under the id adkp, with the event text
     * as the type value and the application context.
     */
    private fun trackEvent(value:String){
        val map = HashMap<String, String>()
        map["type"] = value
        val applicationContext = getContext().applicationContext
        UMPostUtils.onEventMap(applicationContext, "adkp", map)
    }

    /**
     * Must run before the countdown or any load starts, because countdown mode depends on
     * countdown being set from the builder here.
     */
    private fun applyConfig(){
        if(splashBuilder.isShowVip){ //是否展示VIP标志
            vipBtn.visibility = View.VISIBLE
            vipBtn.setOnClickListener {  onVipClicked(it) }
        }
        // -1 means no marker image was configured; otherwise the drawable is loaded with the
        // activity theme and shown.
        if(splashBuilder.ggImgResId != -1){ //设置了广告标志
            ggImg.setImageDrawable(getContext().resources.getDrawable(splashBuilder.ggImgResId,getContext().theme))
            ggImg.visibility = View.VISIBLE
        }
        if(splashBuilder.isCountdownMode){ //是否需要倒计时，如果需要就不加载广告了
            countdown = splashBuilder.countdownSeconds
            skipBtn.setOnClickListener { onSkipClicked(it) }
            skipBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Three outcomes: countdown mode runs countdownRunnable without loading any ad, no network
     * reports failure, and otherwise the first platform in advOrderArr is loaded. A null or empty
     * order list also reports failure.
     */
    public fun start(){
        showIndex = 0
        applyConfig()
        if(splashBuilder.isCountdownMode){//倒计时模式，直接展示倒计时就好
            trackEvent("showLogo")
            // Posted rather than run directly, so the first tick happens on a later main-loop pass
            // after start returns.
            handler.post(countdownRunnable);
        }else if(NetworkUtils.isConnected(getContext())){ //联网
            var advOrderArr = splashBuilder.advOrderArr
            if(!advOrderArr.isNullOrEmpty()){ //有返回显示数组
                val applicationContext = getContext().applicationContext
                UMPostUtils.onEvent(applicationContext, "flash_start")
                var currentSDK = splashBuilder.advOrderArr[showIndex]
                loadPlatform(currentSDK)
            }else{
                Log.e("SwitchModel","SplashView No AdvOrderArr")
                trackEvent("noAdOrderArr")
                notifyListener(failState)
            }
        }else{ //未联网
            val applicationContext = getContext().applicationContext
            UMPostUtils.onEvent(applicationContext, "no_internet")
            Log.e("SwitchModel","SplashView No NetWork")
            notifyListener(failState)
        }
    }

    /**
     * Stops the countdown and detaches through the builder. A detach exception is caught rather
     * than rethrown, and its top stack frame is reported as File=...-Line=...-Method=... under
     * flash_failed.
     */
    public fun release(){
        try{
            // Removes only the countdown runnable; delayed click reports that were already posted
            // stay queued.
            handler.removeCallbacks(countdownRunnable)
            splashBuilder.detach()
        }catch (e:Exception){
            e.printStackTrace()
            var stack = e.stackTrace
            var element:StackTraceElement = stack[0]
            var map = HashMap<String,String>()
            map["detachError"] = "File=" + element.fileName + "-Line=" +element.lineNumber + "-Method="+element.methodName
            val applicationContext = getContext().applicationContext
            UMPostUtils.onEventMap(applicationContext, "flash_failed", map)
        }
    }

    private fun onVipClicked(view:View){
        // Disabling the button keeps a second tap from reporting the VIP state twice.
        view.isEnabled = false
        vipClicked = true
        trackEvent("vipClick")
        notifyListener(vipState)
    }

    private fun onSkipClicked(view:View){
        // Skip counts as success and is wired up only in countdown mode; disabling the button
        // keeps a second tap from reporting it again.
        view.isEnabled = false
        notifyListener(successState)
    }

}
