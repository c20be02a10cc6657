package com.cytedex.timer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zenvivel.dtcommon.utils.ChannelMgr;
import com.zenvivel.dtcommon.utils.ImageUtils;
import com.zenvivel.dtcommon.utils.PopwindowsManager;
import com.zenvivel.switchmodel.SMADVTypeEnum;
import com.zenvivel.switchmodel.SMHolder;
import com.zenvivel.toutiaolibrary.TTManagerHolder;
import com.zenvivel.umlibrary.UMPostUtils;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.renvelia.subscription.SubscriptionContract;
import com.renvelia.subscription.SubscriptionPresenter;
import com.cytedex.timer.account.account.AccountViewModel;
import com.cytedex.timer.account.account.LoginWXActivity;
import com.cytedex.timer.account.pay.PayViewModel;
import com.cytedex.timer.account.pay.PriceActivity;
import com.cytedex.timer.account.pay.WaitPayPriceActivity;
import com.cytedex.timer.activity.CountDownActivity;
import com.cytedex.timer.activity.SettingActivity;
import com.cytedex.timer.activity.StudyActivity;
import com.cytedex.timer.activity.StudyAnalyzeActivity;
import com.cytedex.timer.activity.TaskActivity;
import com.cytedex.timer.activity.TimeActivity;
import com.cytedex.timer.activity.TomatoActivity;
import com.cytedex.timer.activity.WhiteNoiseActivity;
import com.cytedex.timer.adv.ADVFullVideoManage;
import com.cytedex.timer.dialog.AppBankDialog;
import com.cytedex.timer.dialog.GiveOneVipDialog;
import com.cytedex.timer.event.EditChangeEvent;
import com.cytedex.timer.event.ReciprocalChangeEvent;
import com.cytedex.timer.event.RingingEvent;
import com.cytedex.timer.manager.TimerNavigationManager;
import com.cytedex.timer.present.TimePresent;
import com.cytedex.timer.skin.TimerSkinManager;
import com.cytedex.timer.utils.ClockTimeUtil;
import com.cytedex.timer.utils.ExoPlayerUtils;
import com.cytedex.timer.utils.GlobalConfig;
import com.cytedex.timer.view.FlipCardTime1View;
import com.cytedex.timer.view.ReciprocalOrMottoDialog;
import com.cytedex.timer.view.SkinClockColorPopView;
import com.cytedex.timer.view.SkinPopMenuManager;
import com.cytedex.timer.view.TomatoOptionBottomDialog;
import com.test.mike.myapplication.utils.SkinPreference;
import com.tools.permissions.library.DOPermissions;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends XActivity<TimePresent> implements DOPermissions.DOPermissionsCallbacks, SubscriptionContract.View {
    /**
     * Permission checked before the skin menu opens. On API levels above 32, onViewClicked
     * replaces it with the media-images permission, and later requests use that value.
     */
    private String[] pers = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.setting_layout)
    ConstraintLayout settingLayout;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.hour_min)
    TextView hourMin;
    @BindView(R.id.pm)
    TextView pm;
    @BindView(R.id.qian)
    TextView qian;
    @BindView(R.id.img_ad)
    ImageView imgAD;
    @BindView(R.id.img_white_noise)
    ImageView imgWhiteNoise;
    @BindView(R.id.img_white_noise_anim)
    ImageView imgWhiteNoiseAnim;
    @BindView(R.id.img_analyze)
    ImageView imgAnalyze;
    @BindView(R.id.to_edit)
    ImageView toEdit;
    @BindView(R.id.zym_layout)
    LinearLayout zymLayout;
    @BindView(R.id.img_quick_start)
    TextView imgQuickStart;
    @BindView(R.id.imgAnalyzeGuide)
    ImageView imgAnalyzeGuide;
    @BindView(R.id.startGuideBg)
    ImageView startGuideBg;
    @BindView(R.id.imgKnow)
    ImageView imgKnow;

    @BindView(R.id.imgStartTimeGuide)
    ImageView imgStartTimeGuide;
    @BindView(R.id.imgNoiseGuide)
    ImageView imgNoiseGuide;

    @BindView(R.id.txt_qian_ming)
    TextView txtQianming;

    @BindView(R.id.tag_1)
    ImageView tag1;

    @BindView(R.id.tag_2)
    ImageView tag2;

    @BindView(R.id.tag_3)
    ImageView tag3;

    @BindView(R.id.tag_4)
    ImageView tag4;

    @BindView(R.id.tag_5)
    ImageView tag5;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.img_app_wall)
    ImageView imgAppWall;

    @BindView(R.id.img_skin)
    ImageView imgSkin;
    @BindView(R.id.ic_white_noise)
    ImageView icWhiteNoise;

    @BindView(R.id.top_menu_bg)
    ImageView topMenuBg;


    /**
     * Period in milliseconds passed to scheduleAtFixedRate, so the clock text is refreshed once
     * per second.
     */
    private int ONE_SECOND = 1000;
    /**
     * True between onResume and onPause. The ad's cached-ready callback reads it to decide whether
     * to drop the ad or to stamp the ad time.
     */
    private boolean isActivityShow = false;
    /**
     * Separate instance used only for joinActivites in showGiveVipFinishDialog. Every other login
     * and VIP check goes through AccountViewModel.Companion.getInstance().
     */
    private AccountViewModel mAccountViewModel = new AccountViewModel();
    /**
     * Created only in initRenveLia when the channel matches; on every other channel it stays null.
     */
    private SubscriptionPresenter hwPresenter;
    /**
     * Product ids handed to hwPresenter.load when the subscription presenter is created.
     */
    private List<String> SUBSCRIPTION_PRODUCT = Arrays.asList("sub_month", "sub_season", "sub_year");

    @BindView(R.id.wait_pay_layout)
    RelativeLayout waitPayLayout;

    /**
     * Created during construction on the main thread, so handleMessage runs there. That lets the
     * timer thread's message 0 safely touch views. The same handler also carries every postDelayed
     * call in this class.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // is24Click defaults to true, so the 24-hour format is used until the preference
                // is written as false.
                if (SharedPref.getInstance(MainActivity.this).getBoolean("is24Click", true)) {
                    getP().getTime24();
                } else {
                    getP().getTime12();
                }
                // Date, AM/PM and week are refreshed on every tick whatever the hour format, so a
                // day change shows within one second.
                getP().getTimeString();
                getP().getAM_PM();
                getP().getWeek();
            }
        }
    };
    @BindView(R.id.hms_layoout)
    RelativeLayout hmsLayoout;
    @BindView(R.id.flip_card_1)
    FlipCardTime1View flipCardTime1;

    /**
     * Bottom dialog opened by a RingingEvent. Its callback stops CountDownActivity's static player
     * and vibrator and clears isShowDialog.
     */
    TomatoOptionBottomDialog tomatoOptionBottomDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Starts the one-second clock before the rest of setup, so the first tick is posted right
        // away.
        configTimeArea();
        event();
        // Adds one to the stored run count on each initData. showGiveVipDialog needs a count above
        // 1, so on a first run that moves the count from 0 to 1 the gift dialog cannot appear.
        GlobalConfig.setAppRunCount(this, GlobalConfig.getAppRunCount(this) + 1L);

        // Database setup runs on a worker thread, so a slow table load does not block screen
        // setup.
        initSQLData();

        // Shows the saved countdown name and target time only once a name has been stored. A null
        // name leaves the text as the layout set it.
        if (SharedPref.getInstance(this).getString("reciprocal_name", null) != null) {
            qian.setText(ClockTimeUtil.formateToDayTime(SharedPref.getInstance(this).getString("reciprocal_name", ""), SharedPref.getInstance(this).getLong("reciprocal_ms", 0)));
        }

        // Built once and reused by each tap on zym_layout.
        reciprocalDialog = new ReciprocalOrMottoDialog(this);

        // show_encourage_click defaults to true. When it is off, this start-up path uses GONE so
        // the views take no space, while the EditChangeEvent path uses INVISIBLE and keeps their
        // space.
        if (SharedPref.getInstance(this).getBoolean("show_encourage_click", true)) {
            updateQianmingAndTime();
        } else {
            zymLayout.setVisibility(View.GONE);
            txtQianming.setVisibility(View.GONE);
        }

        // Dismiss callback: stops the countdown sound and vibration if the static fields hold
        // instances, then clears isShowDialog so onResume stops reopening the dialog.
        tomatoOptionBottomDialog = new TomatoOptionBottomDialog(this, "5052109", "倒计时结束", () -> {
            if (CountDownActivity.player != null) {
                CountDownActivity.player.stop();
            }

            if (CountDownActivity.vibrator != null) {
                CountDownActivity.vibrator.cancel();
            }
            isShowDialog = false;
        });
        tomatoOptionBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so a back press or an outside touch does not close it.
        tomatoOptionBottomDialog.setCancelable(false);

        initSkinData();
        // initOpen is true only here, which lets the rating-then-navigate fallback run when no ad
        // order is configured.
        showHalfSplash(true);

        // Registered during creation, as registerForActivityResult requires before the activity is
        // started. The launcher is handed to SkinPopMenuManager.setWallPager when colour item 5 is
        // picked.
        photoPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Cleared whatever the result, including a cancelled pick.
                    App.Companion.setSelectAlbum(false); // the picker is closed
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Uri selectedImage = data.getData();
                        // Turns the picked Uri into a file path. An empty path leaves the current
                        // skin unchanged.
                        String newFileName = ImageUtils.INSTANCE.getPathByUri(this, selectedImage);
                        if (!TextUtils.isEmpty(newFileName)) {
                            TimerSkinManager.getInstance().setLocalBgPath(newFileName);
                            // The album background is applied only if the manager could build a
                            // drawable from the stored path.
                            if (TimerSkinManager.getInstance().getLocalDrawable() != null) {
                                runOnUiThread(() -> {
                                    TimerSkinManager.getInstance().loadSkin("");//重置皮肤
                                    rootLayout.setBackground(TimerSkinManager.getInstance().getLocalDrawable());
                                    // Records the album skin as the selected skin in shared
                                    // preferences.
                                    SharedPref.getInstance(App.getContext()).putString("select_skin", TimerSkinManager.SkinEnum.ALBUM.name());
                                    UMPostUtils.INSTANCE.onEvent(this, "use_upload_the_background");
                                });
                            }
                        }
                    }
                });
    }

    /**
     * The banner is visible only when a pending order id exists and the user is not VIP. Either
     * condition failing hides it. It runs from onResume, so it reflects changes made on the
     * payment screens.
     */
    private void checkPayWaitOrder() {
        if (!TextUtils.isEmpty(PayViewModel.Companion.getInstance().getPayWaitOrderId()) && !AccountViewModel.Companion.getInstance().isVip()) {
            waitPayLayout.setVisibility(View.VISIBLE);
        } else {
            waitPayLayout.setVisibility(View.GONE);
        }
    }

    private void initSkinData() {

        // Style 0 shows the text clock and style 1 shows the flip card. Any other stored value
        // leaves both visibilities as they were. INVISIBLE keeps each view's space, so swapping
        // does not move the layout.
        if (SkinPreference.getInstance().getClockStyle() == 0) {
            flipCardTime1.setVisibility(View.INVISIBLE);
            hourMin.setVisibility(View.VISIBLE);
        } else if (SkinPreference.getInstance().getClockStyle() == 1) {
            flipCardTime1.setVisibility(View.VISIBLE);
            hourMin.setVisibility(View.INVISIBLE);
        }

        // Any failure while loading the skin is logged, so the screen still opens with the
        // layout's default look.
        try {
            TimerSkinManager.getInstance().initSkinData();
            // A local album skin with a usable drawable goes on the root layout. Otherwise the
            // manager applies its skin, and both the top menu and the settings bar take the same
            // drawable id.
            if (TimerSkinManager.getInstance().isLocalSkin() && TimerSkinManager.getInstance().getLocalDrawable() != null) {
                rootLayout.setBackground(TimerSkinManager.getInstance().getLocalDrawable());
            } else {
                TimerSkinManager.getInstance().updateSkin(this);
                topMenuBg.setBackgroundResource(TimerSkinManager.getInstance().getTopMenuBGDrawableId());
                settingLayout.setBackgroundResource(TimerSkinManager.getInstance().getTopMenuBGDrawableId());
            }
        } catch (Exception e) {
            Log.e("MainActivity", "初始化皮肤数据失败", e);
        }

    }

    private void updateQianmingAndTime() {
        // Called when the motto feature is on. It shows the container, refreshes the countdown
        // text and shows the motto only if one was saved.
        zymLayout.setVisibility(View.VISIBLE);
        if (SharedPref.getInstance(this).getString("reciprocal_name", null) != null) {
            qian.setText(ClockTimeUtil.formateToDayTime(SharedPref.getInstance(this).getString("reciprocal_name", ""), SharedPref.getInstance(this).getLong("reciprocal_ms", 0)));
        }
        String eQianming = SharedPref.getInstance(this).getString("edit_qian_ming", null);
        if (eQianming != null) {
            txtQianming.setVisibility(View.VISIBLE);
            // The default text applies only if the key disappears between the null check and this
            // second read.
            txtQianming.setText(SharedPref.getInstance(this).getString("edit_qian_ming", "添加座右铭或倒数日"));
        } else {
            // INVISIBLE rather than GONE, so the countdown line keeps its position when no motto
            // exists.
            txtQianming.setVisibility(View.INVISIBLE);
        }
    }

    private ActivityResultLauncher<Intent> photoPicker;

    private void event() {
        // Each subscription uses this activity as the subscriber on the shared bus, so events from
        // other screens update this screen while it exists.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RingingEvent>() {
            @Override
            public void onEvent(RingingEvent ringingEvent) {
                // isDestroyed needs API 17. Below that level the ringing dialog is not shown from
                // here.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!isDestroyed()) {
                        tomatoOptionBottomDialog.show();
                        // Marks the dialog as owed, so onResume reopens it until its own callback
                        // clears the flag.
                        isShowDialog = true;
                    }
                }
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EditChangeEvent>() {
            @Override
            public void onEvent(EditChangeEvent editChangeEvent) {
                // Reads the preference again on each edit event, so turning the motto on or off
                // elsewhere is reflected here.
                if (SharedPref.getInstance(MainActivity.this).getBoolean("show_encourage_click", true)) {
                    updateQianmingAndTime();
                } else {
                    zymLayout.setVisibility(View.INVISIBLE);
                    txtQianming.setVisibility(View.INVISIBLE);
                }
            }
        });

        BusProvider.getBus().subscribe(this, new RxBus.Callback<ReciprocalChangeEvent>() {
            @Override
            public void onEvent(ReciprocalChangeEvent reciprocalChangeEvent) {
                long ms = reciprocalChangeEvent.getMs();
                String name = reciprocalChangeEvent.getName();
                // Formats straight from the event's name and milliseconds instead of rereading
                // preferences.
                qian.setText(ClockTimeUtil.formateToDayTime(reciprocalChangeEvent.getName(), reciprocalChangeEvent.getMs()));
            }
        });
    }

    /**
     * Returns true only when the rating dialog was actually shown; callers navigate on their own
     * when it returns false. The first call ever just records the first-praise flag and returns
     * false, so the dialog never shows on that first check.
     */
    private boolean showAppBankDialog() {
        if (!GlobalConfig.getIsFirstPraise(this)) {
            GlobalConfig.setIsFirstPraise(this, true);
            return false;
        } else {
            boolean praise = GlobalConfig.getIsPraise(this);
            // Needs the praise flag still set and the last showing on an earlier calendar day.
            if (praise && isOverDay(this)) {
                new AppBankDialog(MainActivity.this, new AppBankDialog.PraiseBtnClickListener() {
                    @Override
                    public void onThumbUpClick() {
                        // Thumbs-up, complain and a checked box each clear the praise flag, which
                        // stops later prompts. Close only continues to timer navigation.
                        GlobalConfig.setIsPraise(MainActivity.this, false);
                    }

                    @Override
                    public void onComplainClick() {
                        GlobalConfig.setIsPraise(MainActivity.this, false);
                    }

                    @Override
                    public void onCloseClick() {
                        checkTimingAndNavigate();
                    }

                    @Override
                    public void onCheckedClick(boolean isChoice) {
                        if (isChoice) {
                            GlobalConfig.setIsPraise(MainActivity.this, false);
                        }
                    }
                }).show();
                // The time is saved as soon as the dialog shows, so isOverDay holds it back until
                // a later calendar day.
                GlobalConfig.setLongMillisPraise(this, System.currentTimeMillis());
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares calendar dates, not elapsed time: year first, then month, then day. A stored zero
     * returns true. Example: last shown at 23:50 on the 10th and now 00:10 on the 11th gives the
     * same year and month with 11 > 10, so true after only 20 minutes. The same day, or a clock
     * set back to an earlier date, returns false.
     */
    public static boolean isOverDay(Context context) {
        if (GlobalConfig.getLongMillisPraise(context) == 0) {
            return true;
        }
        Date lastDate = new Date(GlobalConfig.getLongMillisPraise(context));
        Date targetDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(targetDate);
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(lastDate);
        if (calendar.get(Calendar.YEAR) > currentCalendar.get(Calendar.YEAR)){
            return true;
        }else if (calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)){
            if (calendar.get(Calendar.MONTH) > currentCalendar.get(Calendar.MONTH)){
                return true;
            }else if (calendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)){
                if (calendar.get(Calendar.DAY_OF_MONTH) > currentCalendar.get(Calendar.DAY_OF_MONTH)){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Static, so it outlives any one instance. It is set when the ringing dialog shows and cleared
     * by that dialog's callback.
     */
    static boolean isShowDialog;

    private void configTimeArea() {
        clockTimer = new Timer();
        // Starts at the current time and repeats every ONE_SECOND on the Timer's own background
        // thread, which is why the task only posts to the handler.
        clockTimer.scheduleAtFixedRate(new TextViewTimerTask(), new Date(), ONE_SECOND);
    }

    /**
     * Cancelled in onDestroy so ticks stop once the screen is gone.
     */
    private Timer clockTimer;

    protected class TextViewTimerTask extends TimerTask {
        @Override
        public void run() {
            // No view work here; message 0 makes the main-thread handler do the update.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void showSetTime(String month_day) {
        // isDate defaults to true. When it is off the date is GONE and takes no space.
        if (SharedPref.getInstance(this).getBoolean("isDate", true)) {
            date.setVisibility(View.VISIBLE);
            date.setText(month_day);
        } else {
            date.setVisibility(View.GONE);
        }
    }

    public void showTime12(String time) {
        hourMin.setText(time);
        // Only the 12-hour path feeds the flip-card view. It also refreshes the white-noise
        // animation on every tick.
        flipCardTime1.setTime(time);

        updateAnima();
    }

    public void showTime24(String time) {
        // Updates the text clock only.
        hourMin.setText(time);
    }

    public void showAM_PM(String pm) {
        this.pm.setText(pm);
    }

    public void showWeek(String week) {
        // isWeek defaults to true, the same as isDate.
        if (SharedPref.getInstance(this).getBoolean("isWeek", true)) {
            this.week.setText(week);
            this.week.setVisibility(View.VISIBLE);
        } else {
            this.week.setVisibility(View.GONE);
        }
    }

    ReciprocalOrMottoDialog reciprocalDialog;

    @Override
    public TimePresent newP() {
        return new TimePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);

        // The cast requires the layout's drawable on imgWhiteNoiseAnim to be an AnimationDrawable.
        mVoiceAnima = (AnimationDrawable) imgWhiteNoiseAnim.getDrawable();


        // At most one guide chain starts per creation: the start guide if it was never shown, else
        // the analyze guide, else the skin guide. Each show* method marks its guide as shown right
        // away.
        if (!GlobalConfig.getGuideShowed(this)) {
            showGuide();
        } else {
            if (!GlobalConfig.getGuideAnalyzeShowed(this)) {
                showAnalyzeGuide();
            } else {
                if (!GlobalConfig.getGuideSkinShowed(this)) {
                    showSkinGuide();
                }
            }
        }

        initRenveLia();
    }

    /**
     * Returns at once unless the reported channel equals the literal checked here. Otherwise it
     * creates the subscription presenter, loads SUBSCRIPTION_PRODUCT and checks for a core update.
     */
    public void initRenveLia() {
        if (!ChannelMgr.getUmengChannel(this).equals("huawei")) {
            return;
        }
        hwPresenter = new SubscriptionPresenter(this);
        hwPresenter.load(SUBSCRIPTION_PRODUCT);
        hwPresenter.checkHWCoreUpdate(this);
    }

    private void initSQLData() {

        // Database work runs off the main thread. The three type ids go into Contants only after
        // the study tables are set up, in this order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 耗时操作
                try {
                    getP().initStudySqlData(MainActivity.this);
                    int quickCountId = getP().getQuickCountId();
                    Contants.Companion.setQuickCountTypeId(quickCountId);
                    int countDownId = getP().getCountDownId();
                    Contants.Companion.setCountDownTypeId(countDownId);
                    int countTimeId = getP().getCountTimeId();
                    Contants.Companion.setCountTimeTypeId(countTimeId);
                } catch (Exception e) {
                    Log.e("MainActivity", "初始化SQL数据失败", e);
                }
            }
        }).start();
    }

    /**
     * Returns the requested orientation when it is explicitly landscape or portrait. Otherwise the
     * display shape decides: 1080x2340 is narrower than tall and gives portrait, while a square
     * display gives landscape.
     */
    public int ScreenOrient(Activity activity) {
        int orientation;
        int screenOrientation = activity.getRequestedOrientation();
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            orientation = screenOrientation;
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (display.getWidth() < display.getHeight()) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * One handler for every listed view id; the switch picks the action by id.
     */
    @OnClick({R.id.ic_white_noise, R.id.imgKnow, R.id.img_ad, R.id.img_analyze, R.id.img_quick_start, R.id.img_skin, R.id.img_white_noise, R.id.img_white_noise_anim, R.id.setting, R.id.tag_1, R.id.tag_2, R.id.tag_3, R.id.tag_4, R.id.tag_5, R.id.wait_pay_layout, R.id.zym_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_white_noise:
                UMPostUtils.INSTANCE.onEvent(this, "home_noise_buttons_click");
                startActivity(new Intent(this, WhiteNoiseActivity.class));
                break;
            case R.id.imgKnow:
                // Pre-increment moves the guide to the next step, for example from 1 to 2. Step 5
                // or higher falls through and hides every overlay.
                updateNoiseGuide(++guidStep);
                break;

            case R.id.img_ad:
                // Logged-out users go to the login screen. Logged-in users go to the price screen,
                // with one value in the "from" extra and a different value stored in the global
                // source map.
                if (!AccountViewModel.Companion.getInstance().isLogin()) {
                    Intent loginIntent = new Intent(this, LoginWXActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(this, PriceActivity.class);
                    intent.putExtra("from", Contants.umeng_purchase_login_page.home_button.name());
                    Contants.Companion.getSLoginPayFromPageMap().put("from", Contants.umeng_purchase_login_page.homepage_purchase_button.name());
                    startActivity(intent);
                }

                break;
            case R.id.img_analyze:
                startActivity(new Intent(this, StudyAnalyzeActivity.class));
                UMPostUtils.INSTANCE.onEvent(this, "home_date_click");
                break;
            case R.id.img_quick_start:
                UMPostUtils.INSTANCE.onEvent(this, "syksjsdjs");
                Intent timeIntent = new Intent(this, TimeActivity.class);
                timeIntent.putExtra("isQuickTime", true);
                startActivity(timeIntent);
                break;
            case R.id.img_skin:
                // Above API 32 the image permission replaces the storage one. The field is
                // overwritten, so it stays replaced for this instance.
                if (android.os.Build.VERSION.SDK_INT > 32) {
                    pers = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                }
                // Without the permission, a popup explains why it is needed, then request 111 is
                // made. onPermissionsGranted opens the skin menu when the grant comes back.
                if (!DOPermissions.getInstance().hasPermission(this, pers)) {
                    PopwindowsManager.getInstance().showPermissionPopWin(this, "使用皮肤功能需要先授权存储权限!", () -> {
                        PopwindowsManager.getInstance().dismissPermissionPopWin();
                        SkinPopMenuManager.getInstance().dismissSkinPopWin();
                        DOPermissions.getInstance().getPermissions(this, "使用皮肤功能需要先授权存储权限!", 111, pers);
                    });
                } else {
                    showSkipPopWin();
                    UMPostUtils.INSTANCE.onEvent(this, "home_personalization_button_click");
                }
                break;
            // Both white-noise images, static and animated, open the same screen.
            case R.id.img_white_noise:
            case R.id.img_white_noise_anim:
                UMPostUtils.INSTANCE.onEvent(this, "fp_white_noise_click");
                startActivity(new Intent(this, WhiteNoiseActivity.class));
                break;
            case R.id.setting:
                UMPostUtils.INSTANCE.onEvent(this, "settings_show");
                SettingActivity.launch(MainActivity.this);
                break;
            case R.id.tag_1:
                TimeActivity.launch(this);
                UMPostUtils.INSTANCE.onEvent(this, "home_timer_click");
                break;
            case R.id.tag_2:
                TaskActivity.launch(this);
                UMPostUtils.INSTANCE.onEvent(this, "task_show");
                break;
            case R.id.tag_3:
                CountDownActivity.launch(this);
                UMPostUtils.INSTANCE.onEvent(this, "countdown_show");
                break;
            case R.id.tag_4:
                StudyActivity.launch(this, 0);
                break;
            case R.id.tag_5:
                TomatoActivity.launch(this);
                UMPostUtils.INSTANCE.onEvent(this, "fp_fanqie_tab_click");
                break;
            case R.id.wait_pay_layout:
                // Passes the pending order id. The banner is only visible when that id is
                // non-empty, as checkPayWaitOrder decides.
                Intent intent = new Intent(this, WaitPayPriceActivity.class);
                intent.putExtra("priceId", PayViewModel.Companion.getInstance().getPayWaitOrderId());
                startActivity(intent);
                break;
            case R.id.zym_layout:
                // Reuses the dialog created in initData.
                reciprocalDialog.show();
                UMPostUtils.INSTANCE.onEvent(this, "fp_motto_daoshuri_edit_click");
                break;
        }
    }

    public void showSkipPopWin() {
        SkinPopMenuManager.getInstance().showSkinPopWin(this, new SkinClockColorPopView.onClickCallback() {
            @Override
            public void onColorItem(int position) {

                // Item 5 closes the menu and hands the photo launcher to the manager, so the album
                // pick can start.
                if (position == 5) {
                    SkinPopMenuManager.getInstance().dismissSkinPopWin();
                    SkinPopMenuManager.getInstance().setWallPager(photoPicker);
                }

                // Posted 10 ms later, so it runs after this callback returns and reads whatever
                // top-menu drawable id the manager holds by then.
                handler.postDelayed(() -> {
                    topMenuBg.setBackgroundResource(TimerSkinManager.getInstance().getTopMenuBGDrawableId());
                    settingLayout.setBackgroundResource(TimerSkinManager.getInstance().getTopMenuBGDrawableId());

                }, 10);
            }

            @Override
            public void onClockStyleItem(int position) {
                Map<String, String> map = new HashMap<>();

                // Position 1 selects the flip card and logs "1". Any other position selects the
                // text clock and logs "2". The position is saved, and initSkinData reads it on the
                // next resume.
                if (position == 1) {
                    map.put("skinindex", "1");
                    flipCardTime1.setVisibility(View.VISIBLE);
                    hourMin.setVisibility(View.INVISIBLE);
                } else {
                    map.put("skinindex", "2");
                    flipCardTime1.setVisibility(View.INVISIBLE);
                    hourMin.setVisibility(View.VISIBLE);
                }

                SkinPreference.getInstance().setClockStyle(position);
                UMPostUtils.INSTANCE.onEventMap(MainActivity.this, "style_application_p", map);
                SkinPopMenuManager.getInstance().dismissSkinPopWin();
            }

        });


    }

    public void showGuide() {
        // Starts the chain at step 1, then marks it shown, so the next creation moves on to the
        // analyze guide.
        updateNoiseGuide(1);
        GlobalConfig.setGuideShowed(this, true);
    }

    public void showAnalyzeGuide() {
        // updateNoiseGuide runs before the flag is set, so its step-3 branch still sees the guide
        // as unshown.
        updateNoiseGuide(3);
        GlobalConfig.setGuideAnalyzeShowed(this, true);
    }

    public void showSkinGuide() {
        updateNoiseGuide(4);
        GlobalConfig.setGuideSkinShowed(this, true);
    }

    /**
     * Current guide step. The imgKnow tap advances it.
     */
    int guidStep = 1;

    @BindView(R.id.imgSkinGuide)
    ImageView imgSkinGuide;

    /**
     * Worked trace on a first launch: step 1 shows the start-time guide; a tap gives 2 and the
     * noise guide; a tap gives 3 and the analyze guide while its flag is unset, and that flag is
     * then set; a tap gives 4 and the skin guide, whose flag is then set; a tap gives 5 and hides
     * every overlay. Steps 3 or 4 whose flag is already set also fall through to hiding.
     */
    public void updateNoiseGuide(int step) {
        this.guidStep = step;
        if (step == 1) {
            imgStartTimeGuide.setVisibility(View.VISIBLE);
            startGuideBg.setVisibility(View.VISIBLE);
            imgKnow.setVisibility(View.VISIBLE);
            return;
        }
        if (step == 2) {
            startGuideBg.setVisibility(View.VISIBLE);
            imgStartTimeGuide.setVisibility(View.GONE);
            imgNoiseGuide.setVisibility(View.VISIBLE);
            imgKnow.setVisibility(View.VISIBLE);
            return;
        }
        if (step == 3 && !GlobalConfig.getGuideAnalyzeShowed(this)) {
            startGuideBg.setVisibility(View.VISIBLE);
            imgStartTimeGuide.setVisibility(View.GONE);
            imgNoiseGuide.setVisibility(View.GONE);
            imgAnalyzeGuide.setVisibility(View.VISIBLE);
            imgKnow.setVisibility(View.VISIBLE);
            GlobalConfig.setGuideAnalyzeShowed(this, true);
            return;
        }
        if (step == 4 && !GlobalConfig.getGuideSkinShowed(this)) {
            startGuideBg.setVisibility(View.VISIBLE);
            imgStartTimeGuide.setVisibility(View.GONE);
            imgNoiseGuide.setVisibility(View.GONE);
            imgAnalyzeGuide.setVisibility(View.GONE);
            imgSkinGuide.setVisibility(View.VISIBLE);
            imgKnow.setVisibility(View.VISIBLE);
            GlobalConfig.setGuideSkinShowed(this, true);
            return;
        }
        imgNoiseGuide.setVisibility(View.GONE);
        startGuideBg.setVisibility(View.GONE);
        imgAnalyzeGuide.setVisibility(View.GONE);
        imgKnow.setVisibility(View.GONE);
        imgSkinGuide.setVisibility(View.GONE);

    }

    /**
     * Set in onCreate, then read again from the view each time the animation starts.
     */
    AnimationDrawable mVoiceAnima;

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        // Reopens the ringing dialog if it was owed while the screen was away.
        if (isShowDialog) {
            if (tomatoOptionBottomDialog != null)
                tomatoOptionBottomDialog.show();
        }
        // The skin is reloaded on every resume, so choices made on other screens apply on return.
        initSkinData();
        isActivityShow = true;
        updateAnima();

        checkPayWaitOrder();

        showGiveVipDialog();
        showGiveVipFinishDialog();
    }

    /**
     * Runs only when the global source map says the login came from the gift dialog. The map is
     * cleared first, so a later resume does not repeat the join request.
     */
    private void showGiveVipFinishDialog() {
        if (Contants.Companion.getSLoginPayFromPageMap().get("from") == Contants.umeng_purchase_login_page.login_give_vip_dialog.name()) {
            Contants.Companion.getSLoginPayFromPageMap().clear();
            mAccountViewModel.joinActivites(new AccountViewModel.QueryCallback() {
                @Override
                public void querySuccess(String resultStr) {
                    //显示领取成功
                    runOnUiThread(() -> {
                                new GiveOneVipDialog(MainActivity.this, 1).show();
                            }
                    );
                }

                @Override
                public void queryError(String error) {
                    //显示领取失败
                    runOnUiThread(() -> {
                                new GiveOneVipDialog(MainActivity.this, 2).show();
                            }
                    );
                }
            });
        }
    }

    private void showGiveVipDialog() {
        // All four must hold: logged out, not yet shown according to the App flag, run count above
        // 1, and the last page a feature page.
        if (!AccountViewModel.Companion.getInstance().isLogin()
                && !App.Companion.isShowLoginGiveVipDialog()
                && GlobalConfig.getAppRunCount(this) > 1L
                && checkLastPageIsFeture()
        ) {
            // The channel literal checked here skips the dialog. Elsewhere it appears after a 1 s
            // delay, and the App flag is set so it does not come back while that flag stays set.
            if (!ChannelMgr.getUmengChannel(this).equals("huawei")) {
                handler.postDelayed(() -> new GiveOneVipDialog(MainActivity.this, 0).show(), 1000);
                UMPostUtils.INSTANCE.onEvent(this, "get_membership_popup_show");
                App.Companion.setShowLoginGiveVipDialog(true);
            }
        }
    }

    /**
     * True when the last page name contains any entry of the feature list. An empty list returns
     * false.
     */
    public boolean checkLastPageIsFeture() {
        for (int i = 0; i < App.Companion.getFeaturePageNameList().length; i++) {

            if (App.Companion.getLastPageName().contains(App.Companion.getFeaturePageNameList()[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
        // Cleared so an ad that finishes caching while the screen is hidden gets destroyed instead
        // of shown.
        isActivityShow = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int CurrentOrientation = getResources().getConfiguration().orientation;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing isSplash extra gives false.
            isSplash = intent.getBooleanExtra("isSplash", false);
        }
        // Passes false, so when no ad order is configured the rating and navigation fallback does
        // not run for a new intent. showHalfSplash reads getIntent(), which still returns the
        // starting intent because setIntent is not called here.
        showHalfSplash(false);
    }

    private boolean isSplash = false;
    private boolean isShowHalfSplash = false;

    private void showHalfSplash(boolean initOpen) {
        // VIP users skip ads and the rating prompt and go straight to timer navigation.
        if (AccountViewModel.Companion.getInstance().isVip()) {
            checkTimingAndNavigate();
            return;
        }
        if (getIntent() != null) {
            isShowHalfSplash = getIntent().getBooleanExtra("isShowHalfSplash", false);
        }

        //过滤太频繁启动(30秒一次)
        long curTime = System.currentTimeMillis() / 1000;
        // Works in seconds since the last ad was cached. Example: last stamp 1000 and now 1025
        // gives 25 ≤ 30, so nothing happens, not even navigation. At 1031 the flow goes on.
        if (curTime - App.Companion.getSHalfScreenAdLastTime() <= 30) {
            return;
        }

        // If the intent does not force the half-screen ad and the interaction switch is closed,
        // navigation runs directly.
        if (!isShowHalfSplash && !SMHolder.Companion.getInstance().isOpen(this, "interaction")) {
            checkTimingAndNavigate();
        } else {
            SMADVTypeEnum[] orders = SMHolder.Companion.getInstance().getADVModeOrder(MainActivity.this, "interaction");
            if (orders != null) {
                // An ad order exists, so the ad is tried after 2 s and the close callback
                // continues the chain.
                handler.postDelayed(() -> runnableShowHalfScreen(orders), 2000);
            } else {
                if (initOpen) {
                    handler.postDelayed(() -> {
                        if (!showAppBankDialog()) {
                            //最后开启定时
                            handler.postDelayed(() -> TimerNavigationManager.getInstance().checkAndNavigate(this), 300);
                        }
                    }, 800);
                }
            }
        }
    }

    private String getPosId() {
        // Picks the ad position id by channel. The ids themselves are opaque.
        if (ChannelMgr.getUmengChannel(this).equals("huawei")) {
            return "954219711";
        } else {
            return "949847708";
        }
    }
    /**
     * Shared for every ad attempt on this screen and released in onDestroy.
     */
    ADVFullVideoManage advFullVideoManage = new ADVFullVideoManage();
    private void runnableShowHalfScreen(SMADVTypeEnum[] orders) {
        // The runnable is built once and cached, so later calls reuse the orders array captured
        // the first time.
        if (runnable == null) {
            runnable = () -> {
                // When the ad SDK reports no successful init, the runnable does nothing, and
                // neither the rating prompt nor navigation follows from this path.
                if (TTManagerHolder.getInitSuccess()) {
                    Log.e("aabb", "runnableShowHalfScreen: is initok? " + TTManagerHolder.getInitSuccess());
                    advFullVideoManage.showFullVideoADV(this, getPosId(), "102357311",
                            "", false, 2, orders, new ADVFullVideoManage.FullVideoManageListener() {
                                @Override
                                public void onClose() {
                                    Log.e("aabb", "half screen dialog close");
                                    // After the ad closes, waits 800 ms, tries the rating dialog,
                                    // and navigates only if no dialog was shown.
                                    handler.postDelayed(() -> {
                                        boolean show = showAppBankDialog();
                                        Log.e("aabb", "showAppBankDialog state:" + show);
                                        if (!show) {
                                            checkTimingAndNavigate();
                                        }
                                    }, 800);
                                }

                                @Override
                                public void onFullScreenVideoCachedReady() {
                                    // If the screen is hidden when the ad finishes caching, the ad
                                    // is dropped. Otherwise the time is stamped in seconds, which
                                    // starts the 30-second gap checked in showHalfSplash.
                                    if (!isActivityShow) {
                                        advFullVideoManage.onTTDestroy();
                                    } else {
                                        App.Companion.setSHalfScreenAdLastTime(System.currentTimeMillis() / 1000);
                                    }
                                }
                            });
                }
            };
        }
        runnable.run();
    }
    private Runnable runnable;

    public void updateAnima() {
        // While white noise plays, the static icon is hidden and the animated one loops. Otherwise
        // the static icon shows and the animation view is removed.
        if (ExoPlayerUtils.INSTANCE.isPlayIng()) {
            imgWhiteNoise.setVisibility(View.INVISIBLE);
        } else {
            imgWhiteNoise.setVisibility(View.VISIBLE);
            imgWhiteNoiseAnim.setVisibility(View.GONE);
            return;
        }

        imgWhiteNoiseAnim.setVisibility(View.VISIBLE);
        // setOneShot(false) makes the frames repeat until the view is hidden.
        mVoiceAnima.setOneShot(false);
        mVoiceAnima = (AnimationDrawable) imgWhiteNoiseAnim.getDrawable();
        mVoiceAnima.start();

    }

    private void checkTimingAndNavigate() {
        // Waits 600 ms before TimerNavigationManager decides whether to open a timer screen.
        handler.postDelayed(() -> {
            TimerNavigationManager.getInstance().checkAndNavigate(this);
        }, 600);
    }

    @Override
    protected void onDestroy() {
        // Releases the ad manager, stops the clock thread and removes queued tick messages before
        // the base class tears down.
        if (advFullVideoManage != null) {
            advFullVideoManage.onDestroy();
        }
        if (clockTimer != null) {
            clockTimer.cancel();
        }
        handler.removeMessages(0);
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes the activity, the whole app process is ended.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            // 111 is the request code used by the skin button, so a grant opens the skin menu.
            case 111:
                showSkipPopWin();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to DOPermissions so it can report it through the
        // DOPermissionsCallbacks methods above.
        DOPermissions.getInstance().setRequestPermission(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showProducts(List<ProductInfo> products) {

    }

    @Override
    public void updateProductStatus(OwnedPurchasesResult result) {

    }
}
