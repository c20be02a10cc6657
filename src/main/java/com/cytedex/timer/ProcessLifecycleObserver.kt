/*
 * Decides whether to show an interstitial when the whole process comes back to the foreground, and
 * hosts the screen that shows it. ProcessLifecycleObserver records the time at each process
 * ON_STOP. On each later ON_START, check() weighs the elapsed seconds, a remotely configured
 * interval, the current screen name supplied by App, the blocked names, VIP status and App's
 * flags. If all of these pass, it starts FullVideoActivity after 500 ms. FullVideoActivity sets
 * App.isFullVideoIng while it is alive and finishes when the ad closes or when no ad is cached
 * within 8 s.
 */
package com.cytedex.timer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvivel.dtcommon.utils.ChannelMgr
import com.zenvivel.switchmodel.SMHolder
import com.vallelia.screen.record.adv.ADVConstant
import com.cytedex.timer.account.account.AccountViewModel
import com.cytedex.timer.adv.ADVFullVideoManage

class ProcessLifecycleObserver(val application: App) : DefaultLifecycleObserver {
    var nowShowActivityName: String? = null
    private var isOnCreate = true
    /**
     * The no-argument Handler binds to the looper of the creating thread, here the main thread,
     * since App creates this object during onCreate.
     */
    var mHandler = Handler()

    var limitName = arrayOf(
        "SplashActivity"//activity名称为以上名称时，不展示插屏
    )

    //这里是插屏广告的频率控制
    private var lastTime: Long = 0
    /**
     * Overwritten from remote config on every check; a value of 0 or less turns the interstitial
     * off.
     */
    private var limitTime = 1//插屏广告的间隔，从配置中获取，单位秒

    override fun onCreate(owner: LifecycleOwner) {
        Log.e("AppObserver", "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        // The first ON_START is the launch itself, so only later returns from the background reach
        // check.
        if (isOnCreate) {
            isOnCreate = false
            return
        }
        check()
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e("AppObserver", "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e("AppObserver", "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("AppObserver", "onStop")
        // Marks when the app went to the background; check measures time away against this value.
        lastTime = System.currentTimeMillis()
    }

    private fun check() {

        try {
            if (!ADVConstant.getFullVideoOpen(application)) {
                return
            }
            //从sdk全局配置中获取插屏广告的频率控制
            limitTime = SMHolder.getInstance().hot.getHotIntervalTime (application,"full_video_more")
            // Example: with limitTime 30, 45 s away gives 45 > 30, so the ad is shown; exactly 30
            // s gives 30, which is not greater, so nothing is shown.
            if ((System.currentTimeMillis() - lastTime) / 1000 > limitTime && limitTime > 0) {
                val className = nowShowActivityName//当前界面名称，在activity生命周期中记录
                if (!className.isNullOrEmpty()){
                    // Example: "activity.MainActivity" splits to ["activity", "MainActivity"],
                    // giving "MainActivity". Kotlin's split always returns at least one element.
                    val split = className.split(".")
                    var leastName:String?=null
                    if (split.isNotEmpty())
                        leastName = if (split.size>1) split[split.size-1] else  split[0]

                    if (leastName!=null){
                        var isReturn = false
                        limitName.forEach {
                            if (leastName == it){
                                isReturn = true
                                // forEach is inline, so this return leaves check itself, not just
                                // the lambda.
                                return
                            }
                        }
                        if (!isReturn){
                            // On this channel, process starts 1 and 2 show no ad; from the third
                            // start on, the remaining checks apply.
                            if (ChannelMgr.getUmengChannel(application) == "honor")
                                if (App.sRunTimeForTTAD<=2) {
                                    Log.e("aabb",
                                        "${ChannelMgr.getUmengChannel(application)}不到3次，不展示首页半插"
                                    )
                                    return
                                }
                            //如果有会员，任何界面不展示广告
                            if (AccountViewModel.getInstance().isVip()){
                                return
                            }
                            // These flags are read when the launch is posted, not when it runs 500
                            // ms later.
                            if (App.isFullVideoIng||App.isSelectAlbum||App.sIsBuying){
                                return
                            }
                            mHandler.postDelayed({
                                val intent = Intent(application, FullVideoActivity::class.java)
                                // Needed because the activity is started from the application
                                // context, outside any task.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                application.startActivity(intent)
                            }, 500)
                        }
                    }

                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}

/**
 * Shows the interstitial when the app comes back to the foreground (started by
 * ProcessLifecycleObserver.check). It closes itself when the ad closes, or when no ad is ready in
 * time.
 */
class FullVideoActivity : AppCompatActivity() {
    private var advFullVideoManage: ADVFullVideoManage? = null
    private val handler = Handler(Looper.getMainLooper())
    private var adReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While this screen is up, ProcessLifecycleObserver starts no second one.
        App.isFullVideoIng = true
        val orders = SMHolder.getInstance().getADVModeOrder(this, "full_video_more")
        // With no ad source order configured, the screen closes immediately.
        if (orders == null || orders.isEmpty()) {
            finish()
            return
        }
        val posId = if (ChannelMgr.getUmengChannel(this) == "huawei") "954219711" else "949847708"
        advFullVideoManage = ADVFullVideoManage().also {
            it.showFullVideoADV(this, posId, "102357311", "", true, 2, orders,
                object : ADVFullVideoManage.FullVideoManageListener {
                    override fun onClose() {
                        finish()
                    }

                    override fun onFullScreenVideoCachedReady() {
                        // Only marks that an ad is cached; the 8 s timeout below reads it.
                        adReady = true
                    }
                })
        }
        // Without a cached ad after 8 s the screen gives up and closes.
        handler.postDelayed({
            if (!adReady && !isFinishing) finish()
        }, 8000)
    }

    override fun onDestroy() {
        // Removes the pending timeout so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        advFullVideoManage?.onDestroy()
        advFullVideoManage?.onTTDestroy()
        // Clearing the flag lets a later return to the foreground show an interstitial again.
        App.isFullVideoIng = false
        super.onDestroy()
    }
}
