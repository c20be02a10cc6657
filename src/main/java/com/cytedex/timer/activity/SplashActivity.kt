/*
 * Runs the launch screen: VIP accounts go straight to MainActivity, and everyone else gets a
 * splash ad view built into the container. On first launch an agreement dialog appears 300 ms
 * after creation. Accepting it sets isFirstJoin, starts the SDKs and continues with showsp; later
 * launches call showsp directly. showsp either posts the ad runnable, which polls for SDK
 * readiness, or starts a short countdown. Every exit path ends in jumpWhenCanClick, whose
 * canJumpImmediately flag is shared with onResume and onPause so that navigation only happens
 * while the activity is in the foreground.
 */
package com.cytedex.timer.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.FrameLayout

import cn.droidlover.xdroidmvp.cache.SharedPref

import com.zenvivel.dtcommon.privacy.AgreementDialog
import com.zenvivel.dtcommon.utils.ChannelMgr
import com.zenvivel.switchmodel.SMADVTypeEnum
import com.zenvivel.switchmodel.SMHolder
import com.zenvivel.switchmodel.splash.SMSplashCallBack
import com.zenvivel.switchmodel.splash.SplashViewBuilder
import com.zenvivel.toutiaolibrary.TTManagerHolder
import com.zenvivel.umlibrary.UMPostUtils
import com.vallelia.screen.record.adv.ADVConstant
import com.cytedex.timer.App
import com.cytedex.timer.Contants
import com.cytedex.timer.MainActivity
import com.cytedex.timer.R
import com.cytedex.timer.account.account.AccountViewModel
import com.cytedex.timer.account.account.LoginWXActivity
import com.cytedex.timer.account.pay.PriceActivity
import com.cytedex.timer.utils.Utils

class SplashActivity : BaseActivity() {

    /**
     * Built during construction, before onCreate, so getTtPosId reads the channel from
     * App.sContent rather than this activity. Success, failure and click all end in
     * jumpWhenCanClick.
     */
    private val builder = SplashViewBuilder(this)
        .setTtNativePosID(getTtPosId())
        .setTtMoreNativePosID("102317035")
        .setTxNativePosID("5001307189059519")
        .setCountDownDuration(1) // 广告的时长
        .setIsShowVip(false)
        .setCallBack(object : SMSplashCallBack {
            override fun onSuccess() {
                jumpWhenCanClick()
            }

            override fun onFailed() {
                jumpWhenCanClick()
            }

            override fun onClick() {
                jumpWhenCanClick()
            }

            // MainActivity is started first and the login or price screen on top of it, so leaving
            // that screen returns to the main screen rather than the splash.
            override fun onVipClick() {
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
                if (!AccountViewModel.getInstance().isLogin()) {
                    //去登录
                    startActivity(Intent(this@SplashActivity, LoginWXActivity::class.java))
                } else {
                    //去升级
                    startActivity(Intent(this@SplashActivity, PriceActivity::class.java))
                }
                if (SharedPref.getInstance(this@SplashActivity)
                        .getBoolean("isFirstJoin", false)
                ) {
                    UMPostUtils.onEvent(this@SplashActivity, "flash_vip_no_ad_click")
                }
                finish()
            }

            override fun onShow() {}
        })

    /**
     * Number of 300 ms retries made while the ad SDK has not finished initializing.
     */
    private var count = 0
    /**
     * Stays true unless the launch intent says otherwise, and it is only read from the intent once
     * isFirstJoin is set. When false, jumpWhenCanClick finishes without opening MainActivity.
     */
    private var isIcon = true
    private var canJumpImmediately = false
    /**
     * Keeps showsp from posting the ad runnable more than once.
     */
    private var isShowed = false
    private var mContainer: FrameLayout? = null
    private val handler = Handler()
    private var runnable: Runnable? = null
    private var mHandler: Handler? = null
    private var isShowHalfSplash = false
    private var runnableHalfSplash: Runnable? = null
    /**
     * Countdown for showHalfSplashImg: starting at 2, the first run decrements it to 1 and
     * reposts, and the run 1000 ms later jumps.
     */
    private var time: Int = 2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        mContainer = findViewById(R.id.container)
        mHandler = Handler()

        App.sHalfScreenAdLastTime = 0

        // 友盟记录应用启动
        if (intent != null && SharedPref.getInstance(this).getBoolean("isFirstJoin", false)) {
            isIcon = intent.getBooleanExtra("isIcon", true)
            val hashMap = HashMap<String, String>()
            if (isIcon) {
                hashMap["splash"] = "isIcon"
            } else {
                hashMap["splash"] = "noIcon"
            }
            UMPostUtils.onEventMap(this, "flash_show_in_app", hashMap)
            UMPostUtils.onEvent(this, "splash_activity_create")
        }

        //已经是会员了，直接进首页
        if (AccountViewModel.getInstance().isVip()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        initRunnable()

        // 设置布局
        setSplashView()

        //首次启动时先弹出隐私协议，同意后再初始化sdk
        if (!SharedPref.getInstance(this).getBoolean(
                "isFirstJoin",
                false
            )
        ) {
            val dialog = AgreementDialog(
                this,
                resources.getString(R.string.privacy_text)
            )
            dialog.setOkClick(object : AgreementDialog.OnBtnClickListener {
                override fun onOkClick() {
                    //同意使用条款，初始化sdk
                    SharedPref.getInstance(this@SplashActivity).apply {
                        // Must be stored before showsp, because showsp reads this flag to choose
                        // between the ad path and the countdown.
                        putBoolean("isFirstJoin", true)
                    }
                    Utils.init3rdSdk(
                        this@SplashActivity,
                        ChannelMgr.getUmengChannel(this@SplashActivity)
                    )
                    UMPostUtils.submitPolicyGrant(getApplication(), true)

                    showsp()
                }

                // Declining only records the choice, so the activity stays on the splash screen.
                override fun onUnOKClick() {
                    //不同意使用协议
                    SharedPref.getInstance(this@SplashActivity)
                        .putBoolean("isFirstJoin", false)
                    UMPostUtils.submitPolicyGrant(getApplication(), false)
                }
            })
            mHandler?.postDelayed({
                dialog.show()
            }, 300)
        } else {
            showsp()
        }
    }

    private fun getTtPosId(): String {
        return if (TextUtils.equals(ChannelMgr.getUmengChannel(App.sContent), "huawei")) {
            "888617960"
        } else {
            "887692746"
        }
    }

    //设置开屏页面
    private fun setSplashView() {
        builder.setViewGroup(mContainer)
        SMHolder.getInstance().splash.createSplashView(builder)
    }

    private fun showsp() {
        // The ad runnable is used only after agreement and when the "interaction" switch is not
        // open; otherwise the countdown path runs.
        if (SharedPref.getInstance(this)
                .getBoolean("isFirstJoin", false)
            && !SMHolder.getInstance().isOpen(this, "interaction")
        ) {
            if (!isShowed) {
                isShowed = true
                handler.postDelayed(runnable!!, 600)
            }
        } else {
            showHalfSplashImg()
        }
    }

    private fun showHalfSplashImg() {
        try {
            isShowHalfSplash = true
            // The runnable removes itself and jumps when time reaches 1, or decrements and reposts
            // itself 1000 ms later.
            runnableHalfSplash=Runnable(){
                if(time==1){
                    handler.removeCallbacks(runnableHalfSplash!!)
                    jumpWhenCanClick()
                }else{
                    time--
                    handler.postDelayed(runnableHalfSplash!!, 1000)
                }
            }
            handler.post(runnableHalfSplash!!)
        } catch (e: Exception) {
            e.printStackTrace()
            jumpWhenCanClick()
        }
    }

    /**
     * For the back key this skips the superclass handling, so back does not leave the splash
     * screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else super.onKeyDown(keyCode, event)

    }

    fun getCanJumpImmediately(): Boolean {
        return canJumpImmediately
    }

    fun setCanJumpImmediately(canJumpImmediately: Boolean) {
        this.canJumpImmediately = canJumpImmediately
    }

    /**
     * When the splash was opened over one of these four timer screens, resumePage is cleared and
     * the activity finishes. finish() does not return, so the gate check below still runs.
     */
    private fun jumpWhenCanClick() {
        if (Contants.resumePage == TimeActivity::class.java.name
            || Contants.resumePage == CountDownActivity::class.java.name
            || Contants.resumePage == StudyCountDownActivity::class.java.name
            || Contants.resumePage == TomatoActivity::class.java.name
        ) {
            Contants.resumePage = ""
            finish()
        }
        // The first call while paused only arms the flag. For example, if the ad finishes during
        // onPause, the flag goes from false to true, and the next onResume calls back in and
        // navigates. If the ad finishes while resumed, the flag is already true and the jump
        // happens at once.
        if (canJumpImmediately) {
            if (isIcon) {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("isSplash", true)
                intent.putExtra("isShowHalfSplash", isShowHalfSplash)
                startActivity(intent)
            }
            finish()
        } else {
            canJumpImmediately = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
        // Analytics resume and pause tracking happen only after the agreement has been accepted.
        if (SharedPref.getInstance(this).getBoolean("isFirstJoin", false)) {
            UMPostUtils.onActivityResume(this)
        }
    }

    override fun onPause() {
        super.onPause()
        canJumpImmediately = false
        if (SharedPref.getInstance(this).getBoolean("isFirstJoin", false)) {
            UMPostUtils.onActivityPause(this)
        }
    }

    /**
     * Created once. Each run checks SDK readiness and reposts itself every 300 ms; after the first
     * run plus three retries (about 900 ms) it forces a jump.
     */
    private fun initRunnable() {
        if (runnable == null) {
            runnable = Runnable {
                if (TTManagerHolder.getInitSuccess()) {
                    val advOn = ADVConstant.getSpOpen(applicationContext!!)
                    if (!advOn) {
                        Log.e("SplashActivity", "SplashActivity IS OFF")
                    }
                    var order: Array<SMADVTypeEnum?>? = null
                    if (advOn) {
                        order = ADVConstant.getSpOrder(applicationContext!!)
                    }
                    // With ads switched off, the builder shows the logo only and has no ad order.
                    builder.setOnlyShowLogoMode(!advOn)
                    builder.setADVOrderArr(order)
                    // Uses the builder attached to the container earlier in setSplashView.
                    SMHolder.getInstance().splash.showSplashView()
                } else {
                    if (count >= 3) {//超过三次直接跳转
                        // Arms the gate so that the call below navigates right away.
                        canJumpImmediately = true
                        jumpWhenCanClick()
                    } else {
                        //重新等待广告初始化
                        count++
                        handler.postDelayed(runnable!!, 300)
                    }
                }
            }
        }
    }
}
