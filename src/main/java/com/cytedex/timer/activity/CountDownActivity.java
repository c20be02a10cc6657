/*
 * Runs a countdown timer screen where the user picks a duration from three wheels (hours, minutes,
 * seconds) or a quick preset, then starts, pauses, resumes or stops it. The ticking itself happens
 * in TimepieceService: startMeter, pauseMeter and stopMeter drive it through the bound
 * OrderBinder, and the service reports back through UpdataUICallback, whose ticks go through the
 * Handler to update the display. The remaining time is mirrored into SharedPref under
 * "sheng_yu_times" and into a TimePieceSaveStateBean, so onResume can rebuild the running, paused
 * or finished state after the screen was left. When the countdown ends, an alarm sound or
 * vibration plays, a dialog is shown, and the elapsed time is saved as a StudyTimeModel row,
 * optionally linked to a study project chosen through a CountDownEvent.
 */
package com.cytedex.timer.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.rxbus.RxBus;
import com.zenvivel.dtcommon.utils.ChannelMgr;
import com.zenvivel.dtcommon.utils.TimeUtils;
import com.zenvivel.switchmodel.SMADVTypeEnum;
import com.zenvivel.switchmodel.SMHolder;
import com.zenvivel.umlibrary.UMPostUtils;
import com.vallelia.screen.record.adv.ADVConstant;
import com.cytedex.timer.App;
import com.cytedex.timer.Contants;
import com.cytedex.timer.R;
import com.cytedex.timer.account.account.AccountViewModel;
import com.cytedex.timer.adv.ADVFullVideoManage;
import com.cytedex.timer.bean.TimePieceSaveStateBean;
import com.cytedex.timer.event.CountDownEvent;
import com.cytedex.timer.event.RingingEvent;
import com.cytedex.timer.manager.ScreenLightManager;
import com.cytedex.timer.manager.TimerNavigationManager;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.model.StudyTimeModel;
import com.cytedex.timer.service.TimepieceService;
import com.cytedex.timer.skin.TimerSkinManager;
import com.cytedex.timer.utils.SystemUtils;
import com.cytedex.timer.utils.TimePieceFragmentMgr;
import com.cytedex.timer.view.TomatoOptionBottomDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class CountDownActivity extends XActivity {


    @BindView(R.id.back_click)
    ImageView backClick;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_click)
    ImageView addClick;
    @BindView(R.id.quick_15)
    TextView quick15;
    @BindView(R.id.quick_30)
    TextView quick30;
    @BindView(R.id.quick_60)
    TextView quick60;
    @BindView(R.id.quick_90)
    TextView quick90;
    @BindView(R.id.quick_layout)
    LinearLayout quickLayout;
    @BindView(R.id.main_wheel_left)
    WheelPicker mainWheelLeft;
    @BindView(R.id.main_wheel_center)
    WheelPicker mainWheelCenter;
    @BindView(R.id.main_wheel_right)
    WheelPicker mainWheelRight;
    @BindView(R.id.wheel_layout)
    LinearLayout wheelLayout;
    @BindView(R.id.start_click)
    TextView startClick;
    @BindView(R.id.count_click)
    TextView countClick;
    @BindView(R.id.count_recycler)
    TextView countRecycler;
    @BindView(R.id.count_layout)
    LinearLayout countLayout;
    @BindView(R.id.start_cut_layout)
    LinearLayout startCutLayout;
    @BindView(R.id.hour_min)
    TextView hourMin;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Null until onServiceConnected runs, so every use is guarded, and a start issued before the
     * connection completes reaches the service only through the saved state.
     */
    private TimepieceService.OrderBinder binder;

    private String curTitle;

    /**
     * 界面是否处于前台
     */
    private boolean isActivityShow = false;

    /**
     * Created once in initData; shown when the countdown ends and again in onResume while
     * isShowDialog is still set.
     */
    TomatoOptionBottomDialog tomatoOptionBottomDialog;
    /**
     * Static, so the "alarm dialog pending" flag survives this activity being recreated; onResume
     * reopens the dialog while it is true, and only the dialog's callback clears it.
     */
    static boolean isShowDialog = false;
    static int shengyu;
    /**
     * Static so the dialog callback built in initData and the next playRing call can reach the
     * sound or vibration started earlier, even from another instance of this activity.
     */
    public static MediaPlayer player;
    public static Vibrator vibrator;

    /**
     * Hold wheel positions. Because each wheel's data is the list 0..n, the position equals the
     * number shown, e.g. position 5 on the center wheel means 5 minutes.
     */
    int hour = 0;
    int min = 0;
    int s = 0;

    private long clickStartTime = 0;
    /**
     * Shared map reused by all four presets; each preset overwrites the single "time" key before
     * sending the event.
     */
    Map<String, String> mapStar = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hides the status bar for the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        goneView();
        loadWheel();
        // Pause/resume stays disabled until a countdown starts; it is enabled by the count button,
        // by a restored paused state, or by the first service tick.
        startClick.setEnabled(false);
        // The dialog's callback silences whichever alarm playRing started (sound or vibration) and
        // clears the pending flag so onResume does not reopen the dialog.
        tomatoOptionBottomDialog = new TomatoOptionBottomDialog(this, "YOUR_DIALOG_AD_ID",  "\u5012\u8ba1\u65f6\u7ed3\u675f", () -> {
            if (player != null) {
                player.stop();
            }

            if (vibrator != null) {
                vibrator.cancel();
            }
            isShowDialog = false;
        });
        tomatoOptionBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back key and outside touches do not dismiss it, so the alarm keeps going until the
        // dialog's own action runs the callback.
        tomatoOptionBottomDialog.setCancelable(false);

    }

    /**
     * Fills the hour wheel with 0..24 (25 items) and the minute and second wheels with 0..60 (61
     * items each), then keeps hour, min and s in step with whatever is currently selected.
     */
    private void loadWheel() {
        List<Integer> strings1 = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            strings1.add(i);
        }
        mainWheelLeft.setData(strings1);

        List<Integer> strings = new ArrayList<>();
        for (int i = 0; i < 61; i++) {
            strings.add(i);
        }
        mainWheelCenter.setData(strings);
        mainWheelRight.setData(strings);
        mainWheelRight.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                s = picker.getCurrentItemPosition();
            }
        });
        mainWheelCenter.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                min = picker.getCurrentItemPosition();

            }
        });
        mainWheelLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                hour = picker.getCurrentItemPosition();
            }
        });
    }

    private void showView() {
        quickLayout.setVisibility(View.GONE);
        wheelLayout.setVisibility(View.GONE);
        countLayout.setVisibility(View.VISIBLE);
        hourMin.setVisibility(View.VISIBLE);
    }

    private void goneView() {
        quickLayout.setVisibility(View.VISIBLE);
        wheelLayout.setVisibility(View.VISIBLE);
        countLayout.setVisibility(View.GONE);
        hourMin.setVisibility(View.GONE);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CountDownActivity.class)
                .launch();
    }

    /**
     * Page states stored in curState and in the saved state bean. STATE_COMPILE is the "just
     * finished" state that timeUp sets after the alarm fires.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_COMPILE = 1;
    public static final int STATE_RUNNING = 2;

    public static final int STATE_PAUSE = 3;

    private int curState = STATE_NORMAL;
    /**
     * Granularity in milliseconds used when onResume rounds a restored remaining time down.
     */
    public static final int PER_ADD_TIME = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initSkin below, which recolors the wheels and may replace the
        // root background.
        ButterKnife.bind(this);
        initEvent();
        showHalfScreenOnceTime();
        initSkin();
    }

    /**
     * A local background drawable is applied only when one exists; the wheel text turns black on
     * the two light skins and white on every other skin.
     */
    public void initSkin() {
        if (TimerSkinManager.getInstance().isLocalSkin()) {
            if (TimerSkinManager.getInstance().getLocalDrawable() != null) {
                rootLayout.setBackground(TimerSkinManager.getInstance().getLocalDrawable());
            }
        }

        if (TimerSkinManager.getInstance().getCurSkinName().equals(TimerSkinManager.SkinEnum.WHITE.name()) || TimerSkinManager.getInstance().getCurSkinName().equals(TimerSkinManager.SkinEnum.YELLOW.name())) {
            mainWheelLeft.setSelectedItemTextColor(Color.BLACK);
            mainWheelCenter.setSelectedItemTextColor(Color.BLACK);
            mainWheelRight.setSelectedItemTextColor(Color.BLACK);
            mainWheelLeft.setItemTextColor(Color.parseColor("#33191A1C"));
            mainWheelCenter.setItemTextColor(Color.parseColor("#33191A1C"));
            mainWheelRight.setItemTextColor(Color.parseColor("#33191A1C"));
        } else {
            mainWheelLeft.setSelectedItemTextColor(Color.WHITE);
            mainWheelCenter.setSelectedItemTextColor(Color.WHITE);
            mainWheelRight.setSelectedItemTextColor(Color.WHITE);
            mainWheelLeft.setItemTextColor(Color.parseColor("#33FEFBFE"));
            mainWheelCenter.setItemTextColor(Color.parseColor("#33FEFBFE"));
            mainWheelRight.setItemTextColor(Color.parseColor("#33FEFBFE"));
        }
    }

    /**
     * 展示一次半屏广告
     */
    public void showHalfScreenOnceTime() {
        // Each check below returns early: a channel gate based on the app's run count, VIP users,
        // and any half-screen ad shown within the last 30 seconds (timestamps here are in
        // seconds).
        if (ChannelMgr.getUmengChannel(this).equals("honor")) {
            if (App.Companion.getSRunTimeForTTAD() <= 2) {
                Log.e("aabb", ChannelMgr.getUmengChannel(this) + "\u4e0d\u52303\u6b21\uff0c\u4e0d\u5c55\u793a\u9996\u9875\u534a\u63d2");
                return;
            }
        }

        if (AccountViewModel.Companion.getInstance().isVip()) {
            return;
        }

        long countdownHalfScreenLastTime = SharedPref.getInstance(this).getLong("countdown_halfscreen_lasttime", 0);
        if (System.currentTimeMillis() / 1000 - App.Companion.getSHalfScreenAdLastTime() <= 30) {
            return;
        }

        // At most one attempt per calendar day. The day stamp is written after the branch even
        // when the switch is closed or no ad order exists, so those cases also use up the day.
        if (!TimeUtils.checkSameDay(countdownHalfScreenLastTime, System.currentTimeMillis() / 1000)) {

            if (SMHolder.Companion.getInstance().isOpen(this, "half_screen")) {
                SMADVTypeEnum[] halfScreenOrder = ADVConstant.INSTANCE.getHalfScreenOrder(this);

                ADVFullVideoManage advFullVideoManage = new ADVFullVideoManage();

                if (halfScreenOrder != null) {
                    advFullVideoManage.showFullVideoADV(this, "YOUR_HALF_SCREEN_AD_ID", "YOUR_HALF_SCREEN_AD_ID_2", "", false, 2, halfScreenOrder, new ADVFullVideoManage.FullVideoManageListener() {
                        @Override
                        public void onClose() {
                            advFullVideoManage.onTTDestroy();
                        }

                        // If the ad finishes loading after the user has left this screen, it is
                        // destroyed instead of shown; otherwise the global last-shown time is
                        // updated, which feeds the 30-second check above.
                        @Override
                        public void onFullScreenVideoCachedReady() {
                            if (!isActivityShow) {
                                advFullVideoManage.onTTDestroy();
                            } else {
                                App.Companion.setSHalfScreenAdLastTime(System.currentTimeMillis() / 1000);
                            }
                        }
                    });
                }
            }
            SharedPref.getInstance(this).putLong("countdown_halfscreen_lasttime", System.currentTimeMillis() / 1000);
        }
    }

    /**
     * Every click first restores full screen brightness, then acts on the tapped view.
     */
    @OnClick({R.id.back_click, R.id.add_click, R.id.start_click, R.id.count_click, 2131296523,
            R.id.quick_15, R.id.quick_30, R.id.quick_60, R.id.quick_90})
    public void onViewClicked(View view) {
        ScreenLightManager.recoverScreenLight(this, false);
        switch (view.getId()) {
            // Same sequence as onBackPressed: stop the service timer, record elapsed study time,
            // forget the chosen project, clear the navigation state, leave.
            case R.id.back_click:
                Log.i("CountDownActivity", "Back button clicked, stopping timer");
                stopMeter();
                saveTimeToStudyData();
                clearSelectProduct();
                // Clear countdown state
                TimerNavigationManager.getInstance().setTimerState(0, "CountDownActivity");
                finish();
                break;
            case R.id.add_click:
                // Adding a project is refused only while running; a paused countdown still allows
                // it.
                if (curState == STATE_RUNNING) {
                    Toast.makeText(this, "\u6b63\u5728\u8ba1\u65f6\u4e2d\uff0c\u8bf7\u5148\u7ed3\u675f\u540e\u624d\u80fd\u6dfb\u52a0", Toast.LENGTH_SHORT).show();
                    return;
                }
                StudyActivity.launch(this, 3);
                UMPostUtils.INSTANCE.onEvent(this, "countdown_add_project_click");
                break;
            // Presets start at once in milliseconds (900000 = 15 min). They do not set the count
            // button text or enable pause here; the first tick handled by MSG_INCREAT_TIMEPIECE
            // does that.
            case R.id.quick_15:
                startClick.setTextColor(Color.parseColor("#ffffff"));
                clickStartTime = System.currentTimeMillis();
                startMeter(900000);
                showView();
                curState = STATE_RUNNING;
                TimerNavigationManager.getInstance().setTimerState(2, "CountDownActivity");
                UMPostUtils.INSTANCE.onEvent(this, "countdown_15_min_click");
                mapStar.put("time", "15min");
                UMPostUtils.INSTANCE.onEventMap(this, "count_down_star_click", mapStar);
                break;
            case R.id.quick_30:
                startClick.setTextColor(Color.parseColor("#ffffff"));
                clickStartTime = System.currentTimeMillis();
                startMeter(1800000);
                showView();
                curState = STATE_RUNNING;
                TimerNavigationManager.getInstance().setTimerState(2, "CountDownActivity");
                UMPostUtils.INSTANCE.onEvent(this, "countdown_30_min_click");
                mapStar.put("time", "30min");
                UMPostUtils.INSTANCE.onEventMap(this, "count_down_star_click", mapStar);

                break;
            case R.id.quick_60:
                startClick.setTextColor(Color.parseColor("#ffffff"));
                clickStartTime = System.currentTimeMillis();
                startMeter(60 * 60 * 1000);
                showView();
                curState = STATE_RUNNING;
                TimerNavigationManager.getInstance().setTimerState(2, "CountDownActivity");
                UMPostUtils.INSTANCE.onEvent(this, "countdown_60_min_click");
                mapStar.put("time", "60min");
                UMPostUtils.INSTANCE.onEventMap(this, "count_down_star_click", mapStar);

                break;
            case R.id.quick_90:
                startClick.setTextColor(Color.parseColor("#ffffff"));
                clickStartTime = System.currentTimeMillis();
                startMeter(90 * 60 * 1000);
                showView();
                Log.e("joker", "show countLayout5");

                curState = STATE_RUNNING;
                TimerNavigationManager.getInstance().setTimerState(2, "CountDownActivity");
                UMPostUtils.INSTANCE.onEvent(this, "countdown_90_min_click");
                mapStar.put("time", "90min");
                UMPostUtils.INSTANCE.onEventMap(this, "count_down_star_click", mapStar);

                break;
            case R.id.count_click:
                // Count button acts as a toggle: while running or paused it stops and saves
                // elapsed time; otherwise it starts from the wheel values.
                if (curState == STATE_RUNNING || curState == STATE_PAUSE) {
                    goneView();
                    stopMeter();
                    saveTimeToStudyData();
                    TimerNavigationManager.getInstance().setTimerState(0, "CountDownActivity");
                    hourMin.setText("00:00:00");
                    countClick.setText("\u5f00\u59cb");
                    UMPostUtils.INSTANCE.onEvent(this, "countdown_cancel_click");
                    startClick.setTextColor(Color.parseColor("#88ffffff"));

                } else {
                    // An all-zero selection is rejected, so startMeter never receives 0 from this
                    // path.
                    if (hour == 0 && min == 0 && s == 0) {
                        Toast.makeText(this, "\u8bf7\u9009\u62e9\u5012\u8ba1\u65f6\u65f6\u95f4", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    countClick.setText("\u505c\u6b62");
                    clickStartTime = System.currentTimeMillis();
                    showView();
                    Log.e("joker", "show countLayout4");

                    setCurPageState(STATE_RUNNING);
                    TimerNavigationManager.getInstance().setTimerState(2, "CountDownActivity");
                    // Wheels are converted to milliseconds, e.g. 1 h 2 min 3 s gives 3600000 +
                    // 120000 + 3000 = 3723000. The largest selection, 24:60:60, still fits in an
                    // int.
                    startMeter(hour * 60 * 60 * 1000 + min * 60 * 1000 + s * 1000);
                    hourMin.setText(SystemUtils.formatTime("hh:mm:ss", hour * 60 * 60 * 1000 + min * 60 * 1000 + s * 1000));

                    Map<String, String> map = new HashMap<>();
                    map.put("hms", hour + ":" + min + ":" + s);
                    UMPostUtils.INSTANCE.onEventMap(getApplicationContext(), "countdown_timer_long", map);

                    startClick.setEnabled(true);
                    startClick.setText("\u6682\u505c");
                    startClick.setTextColor(Color.parseColor("#ffffff"));

                }

                break;
            case R.id.start_click:
                // Pause tells the service to pause and reports navigation state 1; resume restarts
                // the service from the last stored remaining time and reports state 2.
                if (curState == STATE_RUNNING) {
                    curState = STATE_PAUSE;
                    TimerNavigationManager.getInstance().setTimerState(1, "CountDownActivity");
                    pauseMeter();
                    startClick.setText("\u7ee7\u7eed");
                    UMPostUtils.INSTANCE.onEvent(this, "countdown_pause_click");
                } else if (curState == STATE_PAUSE) {
                    curState = STATE_RUNNING;
                    TimerNavigationManager.getInstance().setTimerState(2, "CountDownActivity");
                    // Resumes from the last remaining time stored by startMeter or the tick handler.
                    startMeter(SharedPref.getInstance(this).getInt("sheng_yu_times", 0));
                    startClick.setText("\u6682\u505c");
                }
                break;
        }
    }

    /**
     * Chooses the alarm from preferences: nothing when sound is off, otherwise the asset file
     * named after the "rings_p" number (default 2 gives "2.mp3") unless vibration is selected.
     */
    private void playRing() {
        //播放提示音
        if (SharedPref.getInstance(this).getBoolean("is_sound_off", false)) {
            return;
        }
        if (!SharedPref.getInstance(this).getBoolean("iszhen", false)) {
            String fileName = SharedPref.getInstance(this).getInt("rings_p", 2) + ".mp3";

            //从assets目录中获取
            AssetManager assetManager = getApplicationContext().getAssets();
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = assetManager.openFd(fileName);
                // Any earlier player is released before a new one is built, so only one
                // MediaPlayer is held in the static field at a time.
                if (player != null) {
                    player.release();
                }
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The descriptor can be closed right after setDataSource because the player has
                // already taken the offset and length it needs.
                player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
                if (!player.isPlaying()) {
                    player.prepare();
                    player.start();
                } else {
                    player.stop();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Android vibration pattern: wait 1000 ms, vibrate 1000 ms, wait 2000 ms, vibrate 50
            // ms; repeat index 0 loops it until cancel is called from the dialog callback.
            long[] pattern = {1000, 1000, 2000, 50};
            vibrator.vibrate(pattern, 0);//0，代表一直震动
        }

    }

    /**
     * Starts and binds the timer service on every resume, reopens a pending alarm dialog, restores
     * the chosen project and the initial total, then rebuilds the page from the saved state bean.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isActivityShow = true;

        Intent intent = new Intent(this, TimepieceService.class);

        // From Android O the service is started with startForegroundService so it may keep running
        // after this screen goes to the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        bindService(intent, conn, Context.BIND_AUTO_CREATE);

        UMPostUtils.INSTANCE.onActivityResume(this);

        if (isShowDialog && tomatoOptionBottomDialog != null) {
            tomatoOptionBottomDialog.show();
        }

        // Restore countdown data from SharedPreferences
        if (SharedPref.getInstance(this).contains("countdown_studyId")) {
            int savedStudyId = SharedPref.getInstance(this).getInt("countdown_studyId", -1);
            String savedTitle = SharedPref.getInstance(this).getString("countdown_title", "");
            // The saved project is restored only when the title still shows the fixed literal or
            // is empty, so a project picked during this visit is not overwritten.
            if (title.getText().toString().equals("\u5012\u8ba1\u65f6") || title.getText().toString().isEmpty()) {
                studyId = savedStudyId;
                if (!TextUtils.isEmpty(savedTitle)) {
                    title.setText(savedTitle);
                }
            }
        }

        // Restore countDownMillis
        long savedCountDownMillis = SharedPref.getInstance(this).getLong("countdown_initial_millis", 0);
        if (savedCountDownMillis > 0) {
            countDownMillis = savedCountDownMillis;
        }

        TimePieceSaveStateBean stateBean = TimePieceFragmentMgr.getTimepieceState(this);
        if (stateBean != null) {
            switch (stateBean.state) {
                case STATE_NORMAL:
                    startClick.setTextColor(Color.parseColor("#88ffffff"));
                    goneView();
                    break;
                case STATE_COMPILE:
                    goneView();
                    break;
                case STATE_RUNNING:
                    startClick.setTextColor(Color.parseColor("#ffffff"));
                    // With no remaining time stored yet (0), the picker is shown instead of the
                    // countdown.
                    if (SharedPref.getInstance(this).getInt("sheng_yu_times", 0) == 0) {
                        goneView();
                    } else {
                        showView();
                    }

                    curTitle = stateBean.titleName;

                    long lastTime = stateBean.lastTime;
                    // Milliseconds passed since the state was saved, removed from the saved
                    // remaining time to account for time spent away from this screen.
                    int offTime = (int) (System.currentTimeMillis() - lastTime);   //差多少毫秒
                    if (stateBean.time - offTime <= 0) {
                        hourMin.setText(SystemUtils.formatTime("hh:mm:ss", 0));
                        countDownMillis = 0;
                        goneView();

                        setCurPageState(STATE_NORMAL);
                        TimerNavigationManager.getInstance().setTimerState(0, "CountDownActivity");
                    } else {
                        // Rounds down to a multiple of PER_ADD_TIME, e.g. 600000 saved and 12345
                        // elapsed gives 587655, minus 587655 % 20 = 15, giving 587640.
                        int shengyuTime = (stateBean.time - offTime) - (stateBean.time - offTime) % PER_ADD_TIME;
                        startMeter(shengyuTime);
                        hourMin.setText(SystemUtils.formatTime("hh:mm:ss", shengyuTime));
                        setCurPageState(STATE_RUNNING);
                        TimerNavigationManager.getInstance().setTimerState(2, "CountDownActivity");
                    }

                    break;
                // In this branch the saved state is STATE_PAUSE, so the navigation state set below
                // is 1; the service is not restarted until the user taps resume.
                case STATE_PAUSE:
                    startClick.setEnabled(true);
                    countClick.setText("\u505c\u6b62");
                    startClick.setText("\u7ee7\u7eed");
                    showView();
                    curTitle = stateBean.titleName;
                    setCurPageState(stateBean.state);
                    if (stateBean.state == STATE_RUNNING) {
                        TimerNavigationManager.getInstance().setTimerState(2, "CountDownActivity");
                    } else if (stateBean.state == STATE_PAUSE) {
                        TimerNavigationManager.getInstance().setTimerState(1, "CountDownActivity");
                    } else {
                        TimerNavigationManager.getInstance().setTimerState(0, "CountDownActivity");
                    }
                    hourMin.setText(SystemUtils.formatTime("hh:mm:ss", stateBean.time));
                    break;
            }
        }
    }

    /**
     * Not an override of the framework key callback. It returns false only when leaving the
     * finished state, which it also resets to normal; every other state returns true.
     */
    public boolean onKeyDown() {
        if (curState == STATE_COMPILE) {
            curState = STATE_NORMAL;
            TimerNavigationManager.getInstance().setTimerState(0, "CountDownActivity");
            return false;
        }
        return true;
    }


    /**
     * Snapshots the current state with the remaining time from "sheng_yu_times" (NORMAL stores no
     * time), persists it for onResume, saves the initial total, then unbinds from the service.
     */
    @Override
    protected void onPause() {
        isActivityShow = false;
        TimePieceSaveStateBean stateBean = null;
        switch (curState) {
            case STATE_NORMAL:
                stateBean = new TimePieceSaveStateBean();
                stateBean.lastTime = System.currentTimeMillis();
                stateBean.state = curState;
                stateBean.titleName = curTitle;
                break;
            case STATE_COMPILE:
                stateBean = new TimePieceSaveStateBean();
                stateBean.lastTime = System.currentTimeMillis();
                stateBean.time = SharedPref.getInstance(this).getInt("sheng_yu_times", 0);
                stateBean.state = curState;
                stateBean.titleName = curTitle;
                break;
            case STATE_RUNNING:
                stateBean = new TimePieceSaveStateBean();
                stateBean.lastTime = System.currentTimeMillis();
                stateBean.time = SharedPref.getInstance(this).getInt("sheng_yu_times", 0);
                stateBean.state = curState;
                stateBean.titleName = curTitle;
                break;
            case STATE_PAUSE:
                stateBean = new TimePieceSaveStateBean();
                stateBean.lastTime = System.currentTimeMillis();
                stateBean.time = SharedPref.getInstance(this).getInt("sheng_yu_times", 0);
                stateBean.state = curState;
                stateBean.titleName = curTitle;
                break;
        }

        if (stateBean != null) {
            TimePieceFragmentMgr.saveTimepieceState(stateBean, this);
        }

        // Save countdown data to SharedPreferences
        SharedPref.getInstance(this).putLong("countdown_initial_millis", countDownMillis);

        try {
            // Wrapped because unbindService throws when the connection is not currently bound.
            unbindService(conn);
        } catch (Exception e) {
        }

        super.onPause();

        UMPostUtils.INSTANCE.onActivityPause(this);

        Contants.Companion.setResumePage(this.getClass().getName());
        //app到后台后进行常亮灭屏相关处理
        ScreenLightManager.recoverScreenLight(this, false);
        // Stops the pending dim-screen timer started in startMeter, since the screen is no longer
        // visible.
        ScreenLightManager.cannelDelayLowLightTimer();
    }

    /**
     * 开始计时
     *
     * @param leftTimes 剩余毫秒数
     */
    private void startMeter(int leftTimes) {
        // Keeps the first total of a session: a resume after pause passes the smaller remaining
        // time, which must not replace the original total used by saveTimeToStudyData.
        if (countDownMillis == 0) {
            countDownMillis = leftTimes;
        }
        startClick.setText("\u6682\u505c");
        hourMin.setText(SystemUtils.formatTime("hh:mm:ss", leftTimes));
        // Stored so pause/resume, onPause and onResume can pick up the latest remaining time; each
        // tick overwrites it through the handler.
        SharedPref.getInstance(this).putInt("sheng_yu_times", leftTimes);
        SharedPref.getInstance(this).putBoolean("is_show_activity", false);
        TimePieceSaveStateBean stateBean = new TimePieceSaveStateBean();
        stateBean.lastTime = System.currentTimeMillis();
        stateBean.time = leftTimes;
        stateBean.state = STATE_RUNNING;
        stateBean.titleName = curTitle;
        TimePieceFragmentMgr.saveTimepieceState(stateBean, this);

        if (binder != null) {
            // The service counts in 100 ms units, e.g. 900000 ms is sent as 9000; updataUI
            // multiplies ticks back by 100.
            binder.start(leftTimes / 100);
        }

        //开始打开屏幕后进行常亮灭屏相关处理
        ScreenLightManager.startDelayLowScreenLight(this);
    }


    /**
     * Stops the service timer and marks the page normal; callers set any later state such as
     * STATE_COMPILE after this call.
     */
    private void stopMeter() {
        if (binder != null) {
            binder.stop();
        }
        setCurPageState(STATE_NORMAL);
        TimerNavigationManager.getInstance().setTimerState(0, "CountDownActivity");
    }


    private void pauseMeter() {
        if (binder != null) {
            binder.pause();
        }
    }


    private void setCurPageState(int state) {
        curState = state;
    }

    /**
     * Only MSG_INCREAT_TIMEPIECE and MSG_TIME_UP are handled by the handler below.
     */
    private static final int MSG_START_TIMEPIECE = 0;
    private static final int MSG_STOP_TIMEPIECE = 1;
    private static final int MSG_PAUSE_TIMEPIECE = 2;
    private static final int MSG_RESTART_TIMEPIECE = 3;
    private static final int MSG_INCREAT_TIMEPIECE = 4;
    private static final int MSG_TIME_UP = 5;

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers the tick and time-up callback as soon as the binder is available, so
            // service updates reach this activity.
            binder = (TimepieceService.OrderBinder) service;
            binder.setUpdataUICallback(callback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_count_down;
    }


    /**
     * Created without a looper argument, so it dispatches on the thread that built the activity;
     * each tick shows the stop label, enables pause, redraws the remaining time and saves it to
     * "sheng_yu_times".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_INCREAT_TIMEPIECE:
                    countClick.setText("\u505c\u6b62");
                    startClick.setEnabled(true);
                    hourMin.setText(SystemUtils.formatTime("hh:mm:ss", (int) msg.obj));
                    showView();
                    SharedPref.getInstance(CountDownActivity.this).putInt("sheng_yu_times", (int) msg.obj);
                    break;
                case MSG_TIME_UP:
                    stopMeter();
                    break;
            }
        }
    };

    private UpdataUICallback callback = new UpdataUICallback() {
        @Override
        public void updataUI(int msg) {
            Message message = handler.obtainMessage();
            // Converts service units back to milliseconds, e.g. tick 8999 becomes 899900 ms.
            message.obj = msg * 100;
            message.what = MSG_INCREAT_TIMEPIECE;
            handler.sendMessage(message);
        }

        @Override
        public void timeUp() {
            // Order matters: stopMeter sets STATE_NORMAL, so STATE_COMPILE is assigned afterwards;
            // queued tick messages are removed so a late tick cannot redraw the countdown over the
            // picker.
            stopMeter();
            playRing();
            countClick.setText("\u5f00\u59cb");
            startClick.setText("\u6682\u505c");
            goneView();
            handler.removeMessages(MSG_INCREAT_TIMEPIECE);
            curState = STATE_COMPILE;
            TimerNavigationManager.getInstance().setTimerState(0, "CountDownActivity");
            binder.over();

            // When the activity still exists the dialog is shown and the session saved; otherwise
            // a RingingEvent is posted on the bus so other code can react to the alarm.
            if (!isDestroyed()) {
                tomatoOptionBottomDialog.show();
                isShowDialog = true;

                saveTimeToStudyData();
            } else {
                BusProvider.getBus().post(new RingingEvent());
            }
        }
    };


    /**
     * Unbinding and screen-light cleanup share one try, so a failed unbind also skips the light
     * cleanup.
     */
    @Override
    public void onDestroy() {
        try {
            unbindService(conn);
            //杀死app后进行常亮灭屏相关处理
            ScreenLightManager.recoverScreenLight(this, false);
            ScreenLightManager.cannelDelayLowLightTimer();
        } catch (Exception e) {
        }
        super.onDestroy();

        // The navigation state is kept for running or paused timers and cleared for normal or
        // finished ones.
        Log.i("CountDownActivity", "onDestroy called, curState=" + curState);

        // Only clear countdown state if not running/paused
        if (curState == STATE_NORMAL || curState == STATE_COMPILE) {
            Log.i("CountDownActivity", "Timer is stopped, clearing state");
            TimerNavigationManager.getInstance().clearTimerState();
        } else {
            Log.i("CountDownActivity", "Timer is running/paused, keeping state for auto-navigation");
        }
        Contants.Companion.setResumePage("");
    }

    /**
     * Project id chosen through CountDownEvent or restored in onResume; -1 means none, and
     * saveTimeToStudyData then uses the default countdown type id.
     */
    int studyId = -1;

    /**
     * Removes the chosen project and the saved initial total, so the next visit starts with no
     * project and no total.
     */
    private void clearSelectProduct() {
        // Only clear when user explicitly leaves (back button pressed)
        SharedPref.getInstance(this).remove("countdown_studyId");
        SharedPref.getInstance(this).remove("countdown_title");
        SharedPref.getInstance(this).remove("countdown_initial_millis");
    }

    @Override
    public void onBackPressed() {
        // Stop the timer and save study time before navigation
        stopMeter();
        saveTimeToStudyData();
        clearSelectProduct();

        // Call super to handle navigation (finish activity)
        super.onBackPressed();
    }

    /**
     * Implemented by the callback field and handed to the service; updataUI receives remaining
     * time in 100 ms units, and timeUp runs once the countdown reaches its end.
     */
    public interface UpdataUICallback {
        void updataUI(int msg);

        void timeUp();
    }

    private void initEvent() {
        // Fired when a project is chosen for the countdown; it loads that project, puts its name
        // in the title and persists its id and title so onResume can restore them.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<CountDownEvent>() {
            @Override
            public void onEvent(CountDownEvent countDownEvent) {
                UMPostUtils.INSTANCE.onEvent(CountDownActivity.this, "countdown_start_project_click");

                StudyModel studyModel = LitePal.find(StudyModel.class, countDownEvent.getStudyModelId());

                String timer = "\u5012\u8ba1\u65f6(" + studyModel.getName() + ")";
                title.setText(timer);
                studyId = studyModel.getId();
                SharedPref.getInstance(CountDownActivity.this).putInt("countdown_studyId", studyId);
                SharedPref.getInstance(CountDownActivity.this).putString("countdown_title", timer);
            }
        });
    }

    /**
     * Total milliseconds of the current countdown session; 0 means no session to record.
     */
    long countDownMillis = 0;

    /**
     * Records elapsed study time as the session total minus the remaining time parsed from the
     * display, then divides by 100 before storing. Both counters reset before the non-positive
     * check, so repeated calls after one save store nothing.
     */
    protected void saveTimeToStudyData() {
        if (countDownMillis == 0) {
            return;
        }
        // Example: a 900000 ms total with a display that parses to 600000 gives 300000, stored as
        // a duration of 3000.
        long studyTime = countDownMillis - SystemUtils.convertTimeStringToMillis(hourMin.getText().toString());
        studyTime /= 100;

        clickStartTime = 0;
        countDownMillis = 0;

        if (studyTime <= 0) {
            return;
        }

        StudyTimeModel studyTimeModel = new StudyTimeModel();
        if (studyId != -1) {
            studyTimeModel.setStudy_id(String.valueOf(studyId));
        } else {
            studyTimeModel.setStudy_id(String.valueOf(Contants.Companion.getCountDownTypeId()));
        }
        studyTimeModel.setDuration(studyTime);
        studyTimeModel.setCurrentTime(System.currentTimeMillis());

        studyTimeModel.save();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that finish on the activity restore screen brightness with true, unlike the
        // click path, which passes false.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ScreenLightManager.recoverScreenLight(this, true);
        }

        return super.onTouchEvent(event);
    }
}
