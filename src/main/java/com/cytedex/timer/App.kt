/*
 * Sets up each app process: on creation it gives non-main processes their own WebView data
 * directory, counts process starts in preferences, pre-initialises analytics and skins, and
 * registers the foreground observer. It then starts user and quit-timer setup on a background
 * thread. The companion object holds process-wide flags that ProcessLifecycleObserver and
 * FullVideoActivity read before showing an interstitial. Activity lifecycle callbacks feed the
 * current screen name into the shared observer, which uses it to decide whether a return to the
 * foreground may show an ad. Resources are forced back to font scale 1, so the system font size
 * does not change the layout.
 */
package com.cytedex.timer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import cn.droidlover.xdroidmvp.cache.SharedPref
import com.zenvivel.dtcommon.utils.ChannelMgr
import com.zenvivel.umlibrary.UMPostUtils
import com.cytedex.timer.account.account.AccountViewModel
import com.cytedex.timer.skin.TimerSkinManager
import com.cytedex.timer.utils.PreferencesUtil
import com.cytedex.timer.utils.QuitTimer
import com.cytedex.timer.utils.Utils
import org.litepal.LitePalApplication

class App : LitePalApplication() {

    companion object {
        var isSelectAlbum = false//正在选择专辑，禁止展示插屏、开屏
        var isFullVideoIng = false   //只展示一次插屏，这里控制
        /**
         * Holds the application context and is assigned first thing in onCreate, so it is null
         * before that.
         */
        var sContent: Context? = null
        var sIsBuying = false  // 购买会员为true
        var lastPageName: String = "" //插屏广告需要的变量
        var isShowLoginGiveVipDialog = false//展示登录送对话框
        /**
         * Process start count, raised once per onCreate by calRunTime; the observer reads it to
         * hold back ads for the first two starts on one channel.
         */
        var sRunTimeForTTAD = 0
        var sHalfScreenAdLastTime: Long = 0


        var featurePageNameList = arrayOf(
            "TimeActivity",//本地计时
            "CountDownActivity",//倒计时
            "TaskActivity",//任务列表
            "StudyActivity",//环绕时钟
            "TomatoActivity",//番茄钟
            "WhiteNoiseActivity",//白噪音
            "StudyAnalyzeActivity"//学习分析
        )
    }

    /**
     * Lazy, so the process-lifecycle registration and the activity callbacks share this one
     * instance. It is first touched in initSplashProcessLife on the main thread.
     */
    private val lifecycleObserver: ProcessLifecycleObserver by lazy {
        ProcessLifecycleObserver(this)
            .apply {
                // The observer compares these names with the last dot-separated segment of the
                // current activity name.
                limitName = arrayOf(
                    "SplashActivity",
                    "FullVideoActivity",
                    "TTFsEpVkActivity",
                    "TTFsVkActivity",
                    "TTDelegateActivity",
                    "TTLPActivity",
                    "Stub_Standard_Portrait_Activity",
                    "LoginWXActivity",
                    "com.huawei.hms.account.internal.ui.activity.AccountSignInHubActivity",
                    "WXEntryActivity"
                )
            }
    }


    override fun onCreate() {
        super.onCreate()
        sContent = applicationContext
        
        // WebView 初始化 - 非主进程使用独立的数据目录
        try {
            // setDataDirectorySuffix exists only from API 28, and it must run before any WebView
            // is created in the process; without it, two processes would share one WebView data
            // directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = LitePalApplication.getProcessName()
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("App", "WebView 初始化失败", e)
        }
        
        // Runs on every process creation, because nothing here checks which process is starting.
        calRunTime()
        Contants.sound_save_path = filesDir.absolutePath
        UMPostUtils.preInit(this, ChannelMgr.getUmengKey(this), ChannelMgr.getUmengChannel(this))
        TimerSkinManager.getInstance().init(this)
        // Registered during onCreate so that the process's first ON_START, which the observer
        // skips, is seen.
        initSplashProcessLife()
        //看条件是否初始化sdk
        initUserPermissionSDK(ChannelMgr.getUmengChannel(applicationContext))
        // 将耗时的SDK初始化移到主线程之外
        Thread {
            // Both calls share one try, so if QuitTimer init throws, initUserInfo is skipped and
            // the error is only logged.
            try {
                QuitTimer.get().init(this)
                AccountViewModel.getInstance().initUserInfo()
            } catch (e: Exception) {
                android.util.Log.e("App", "异步初始化失败", e)
            }
        }.start()
    }

    fun calRunTime() {
        // Example: a stored 4 becomes 5, is saved back, and stays 5 in memory for this process.
        sRunTimeForTTAD = PreferencesUtil.getInt("run_time", 0)
        sRunTimeForTTAD++
        PreferencesUtil.saveValue("run_time", sRunTimeForTTAD)
    }


    fun initUserPermissionSDK(umChannel: String) {
        if (SharedPref.getInstance(applicationContext).getBoolean("isFirstJoin", false)) {
            Utils.init3rdSdk(applicationContext, umChannel)
        }
    }


    /**
     * 初始化 ProcessLifecycleOwner
     */
    fun initSplashProcessLife() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        this.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.e("onActivityCreated", activity.localClassName)
                // Because this is written both here and in onActivityPaused, it holds whichever
                // screen was last created or paused.
                lastPageName = activity.localClassName//上一个界面的名字
                // Written on create and resume, so it names the screen in front when the process
                // next returns to the foreground.
                lifecycleObserver.nowShowActivityName = activity.localClassName
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                Log.e("onActivityResumed", activity.localClassName)
                lifecycleObserver.nowShowActivityName = activity.localClassName
            }

            override fun onActivityPaused(activity: Activity) {
                lastPageName = activity.localClassName
            }

            override fun onActivityStopped(activity: Activity) {
                // localClassName is relative to the package, hence the "activity." prefix; this
                // branch only logs.
                if (activity.localClassName.toString() == "activity.StudyCountDownActivity") {
                    Log.i("App", "StudyCountDownActivity stopped, preserving timer state for background persistence")
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Must run in attachBaseContext, before any class from a secondary dex file is loaded.
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) //非默认值
        {
            // Reading resources runs the getResources override below, which resets the font scale.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        // Example: if the user sets font scale 1.3, the configuration is replaced by defaults, so
        // the scale returns to 1.0 on every call.
        if (res.configuration.fontScale != 1f) //非默认值
        {
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }
}
