/*
 * Runs a stopwatch screen with start, pause, resume, lap and reset, and records the stopped
 * duration against a study project. Clicks go through onViewClicked and startCountTime, which post
 * MSG_* codes to a main-thread Handler. The handler sets cur_state (0 stopped, 1 paused, 2
 * running), reports the state to TimerNavigationManager and reschedules MSG_INCREASE every 100 ms
 * to redraw the elapsed time. startTime, cur_state and lastPauseTime are static, so they outlive
 * one instance. onPause writes startTime, cur_state, the labels and the project selection to
 * SharedPref, and onResume reads them back to continue a running or paused timer.
 */
package com.cytedex.timer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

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
import com.cytedex.timer.adapter.MeterAdapter;
import com.cytedex.timer.adv.ADVFullVideoManage;
import com.cytedex.timer.event.TimeEvent;
import com.cytedex.timer.manager.ScreenLightManager;
import com.cytedex.timer.manager.TimerNavigationManager;
import com.cytedex.timer.model.MeterBean;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.model.StudyTimeModel;
import com.cytedex.timer.skin.TimerSkinManager;
import com.cytedex.timer.utils.ClockTimeUtil;
import com.test.mike.myapplication.utils.SkinPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class TimeActivity extends XActivity {

    @BindView(R.id.back_click)
    ImageView backClick;
    @BindView(R.id.infolist_click)
    ImageView infoListClick;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.hour_min)
    TextView hourMin;
    /**
     * Shows the laps, newest first, through meterAdapter backed by mDataList.
     */
    @BindView(R.id.count_recycler)
    ListView countRecycler;
    @BindView(R.id.start_click)
    TextView startClick;
    @BindView(R.id.count_click)
    TextView countClick;
    @BindView(R.id.add_click)
    ImageView addClick;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    /**
     * Prompt made visible on the first pause of each instance and hidden again by the img_close
     * button.
     */
    @BindView(R.id.go_noise_msg_layout)
    ConstraintLayout goNoiseMsgLayout;
    @BindView(R.id.txt_go_noise)
    TextView txtGoNoise;

    /**
     * Tick period in milliseconds, and also the divisor that turns elapsed milliseconds into the
     * tenth-of-a-second units held in curTime.
     */
    private static final int INTERVAL_TIME = 100;
    /**
     * Chooses which study id saveTimeToStudyData writes under; it is set from the launch intent or
     * SharedPref and cleared when a project is picked through a TimeEvent.
     */
    private boolean isQuickTime = false;
    /**
     * Id of the selected study project; -1 means none, and saveTimeToStudyData only uses it when
     * it is above 0.
     */
    private int projectStudyId = -1;

    private MeterAdapter meterAdapter;
    /**
     * Lap list kept newest first, because laps are inserted at index 0 and loaded ordered by id
     * descending; getMeterBean relies on element 0 being the latest lap.
     */
    private List<MeterBean> mDataList;

    /**
     * Holds two kinds of value: while running, the wall-clock millisecond instant counting began;
     * after MSG_PAUSE, the elapsed milliseconds instead. Values below 10^12 are treated as a
     * duration, values at or above it as a timestamp.
     */
    private static long startTime = 0L;
    /**
     * Elapsed time in tenths of a second, refreshed on each tick and passed to laps and to the
     * saved study record.
     */
    private long curTime;
    private static int cur_state = 0;  //0 -> stop 1 ->pause 2 ->starting
    /**
     * Elapsed milliseconds at the last pause, used by MSG_INCREASE to rebuild startTime when it
     * holds a duration while running.
     */
    private static long lastPauseTime = 0L;

    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_PAUSE = 3;
    private static final int MSG_RESTART = 4;
    private static final int MSG_METER = 5;
    private static final int MSG_INCREASE = 6;


    private boolean isActivityShow = false;
    // 是否已经显示过白噪音提示
    private boolean isGoNoiseShowed = false;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fullscreen flag is set before the lap list is filled.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //数据查询
        if (LitePal.findAll(MeterBean.class).size() > 0) {
            // Reads the laps LitePal kept from earlier in the session, so they reappear after the
            // activity is recreated; MSG_STOP deletes them.
            mDataList = LitePal.order("id desc").find(MeterBean.class);
        } else {
            mDataList = new ArrayList<>();
        }
        meterAdapter = new MeterAdapter(this);
        countRecycler.setAdapter(meterAdapter);
        meterAdapter.updataChanged(mDataList);

    }

    public MeterBean getMeterBean(long time) {
        MeterBean meterBean = new MeterBean();
        // Ids follow the list size, so the first lap is 1 and a reset that clears the list
        // restarts numbering.
        meterBean.id = mDataList.size() + 1;
        meterBean.timeStr = ClockTimeUtil.formateToMSEL(time);
        meterBean.time = time;

        if (meterBean.id == 1) {
            meterBean.intervalStr = meterBean.timeStr;
        } else {
            // Interval is measured from the previous lap at index 0. For example, laps at curTime
            // 50 and 120 give an interval of 70 tenths for the second lap.
            meterBean.intervalStr = ClockTimeUtil.formateToMSEL(time - mDataList.get(0).time);
        }
        //保存计时信息
        meterBean.save();
        return meterBean;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(TimeActivity.class).launch();
    }

    /**
     * A no-argument Handler binds to the looper of the thread creating the activity, so every
     * message runs in order on the UI thread, and a message posted from a click runs after that
     * click handler returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START: {
                    cur_state = 2;
                    // 确保 startTime 是有效的当前时间戳
                    if (startTime < 1000000000000L) {
                        startTime = System.currentTimeMillis();
                    }
                    TimerNavigationManager.getInstance().setTimerState(2, "TimeActivity");
                    // Only the first tick is scheduled here; each MSG_INCREASE schedules the next
                    // until removeMessages stops the chain.
                    handler.sendEmptyMessageDelayed(MSG_INCREASE, INTERVAL_TIME);
                    break;
                }
                case MSG_STOP: {
                    // Removes every saved lap row; mDataList is cleared further down so the list
                    // and the table stay in step.
                    LitePal.deleteAll(MeterBean.class);
                    startTime = System.currentTimeMillis();
                    handler.removeMessages(MSG_INCREASE);

                    // Runs before curTime is zeroed; after that line the duration to save would be
                    // 0 and saveTimeToStudyData would return early.
                    saveTimeToStudyData(curTime);

                    cur_state = 0;
                    // 清除计时器状态
                    TimerNavigationManager.getInstance().setTimerState(0, "TimeActivity");
                    curTime = 0;
                    hourMin.setText(ClockTimeUtil.formateToMSEL(curTime));
                    startClick.setText("启动");
                    mDataList.clear();
                    meterAdapter.updataChanged(mDataList);
                    break;
                }
                case MSG_PAUSE: {
                    // Converts startTime from a start instant into elapsed milliseconds. For
                    // example, starting at 1,000,000 and pausing at 1,004,500 leaves 4,500.
                    startTime = System.currentTimeMillis() - startTime;
                    lastPauseTime = startTime; // 保存暂停时已计时长
                    cur_state = 1;
                    // 更新计时器状态
                    TimerNavigationManager.getInstance().setTimerState(1, "TimeActivity");
                    handler.removeMessages(MSG_INCREASE);
                    if (!isGoNoiseShowed) {
                        goNoiseMsgLayout.setVisibility(View.VISIBLE);
                        isGoNoiseShowed = true;
                    }
                    break;
                }

                case MSG_RESTART: {  // 从暂停恢复计时
                    // Reverses the pause conversion: with 4,500 ms already elapsed, resuming at
                    // 2,000,000 sets startTime to 1,995,500, so the elapsed count continues from
                    // 4.5 s.
                    startTime = System.currentTimeMillis() - startTime;
                    cur_state = 2;
                    TimerNavigationManager.getInstance().setTimerState(2, "TimeActivity");
                    handler.sendEmptyMessageDelayed(MSG_INCREASE, INTERVAL_TIME);
                    break;
                }

                case MSG_METER: {
                    mDataList.add(0, getMeterBean(curTime));
                    meterAdapter.updataChanged(mDataList);
                    break;
                }

                case MSG_INCREASE: {
                    // 确保 startTime 是有效的
                    if (cur_state == 2 && startTime < 1000000000000L) {
                        // 尝试从 lastPauseTime 恢复
                        if (lastPauseTime > 0 && lastPauseTime < 1000000000000L) {
                            startTime = System.currentTimeMillis() - lastPauseTime;
                            Log.w("TimeActivity", "Recovered startTime from lastPauseTime: " + lastPauseTime + "ms");
                        } else {
                            // 如果都没有，重置为当前时间
                            startTime = System.currentTimeMillis();
                            Log.w("TimeActivity", "startTime was invalid, reset to current time");
                        }
                    }
                    // Elapsed milliseconds divided into tenths. For example, 10,000 ms since
                    // startTime gives 100, and the next line makes it 101.
                    long newCurTime = (System.currentTimeMillis() - startTime) / INTERVAL_TIME;

                    curTime = newCurTime;
                    curTime = curTime + 1;

                    handler.sendEmptyMessageDelayed(MSG_INCREASE, INTERVAL_TIME);
                    hourMin.setText(ClockTimeUtil.formateToMSEL(curTime));
                    // Rewrites the start button label on every tick; startCountTime reads this
                    // label to decide between starting and pausing.
                    startClick.setText("暂停");
                    break;
                }
            }
        }
    };

    @OnClick({R.id.back_click, R.id.infolist_click, R.id.start_click, R.id.count_click, R.id.add_click, R.id.txt_go_noise, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_click: {
                // Back from the toolbar does the same as onBackPressed: stop and save, then drop
                // the project selection.
                Log.i("TimeActivity", "Back button clicked, stopping timer");
                // 停止计时器并保存数据
                handler.sendEmptyMessage(MSG_STOP);
                // 清除选中的项目状态
                handler.postDelayed(this::clearSelectProduct, 300);
                finish();
            }
            break;
            case R.id.infolist_click: {
                UMPostUtils.INSTANCE.onEvent(this, "jsqyxqtjdjs");
                startActivity(new Intent(this, StudyInfoActivity.class));
            }
            break;
            case R.id.start_click:
                startCountTime();
                break;
            case R.id.count_click: {
                // The count button doubles as reset: startCountTime labels it "复位" on pause and
                // "计次" on start, and this branch goes by the label rather than cur_state.
                if (countClick.getText().equals("复位")) {
                    handler.sendEmptyMessage(MSG_STOP);
                    countClick.setText("计次");
                    // Stays disabled after a reset until startCountTime enables it again.
                    countClick.setEnabled(false);
                    UMPostUtils.INSTANCE.onEvent(this,"timer_count_click");
                } else {
                    // A running timer is recognised by the start button reading "暂停"; laps are
                    // only taken then.
                    if (startClick.getText().equals("暂停")) {
                        UMPostUtils.INSTANCE.onEvent(this,"timer_reset_click");
                        handler.sendEmptyMessage(MSG_METER);
                    } else {
                        Toast.makeText(this, "请先启动,再计次", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case R.id.add_click:
                // A project can only be chosen while stopped; both running and paused states are
                // refused with a message.
                if (cur_state == 2) {
                    Toast.makeText(this,"正在计时中，请先结束后才能添加",Toast.LENGTH_SHORT).show();
                } else if (cur_state == 1) {
                    Toast.makeText(this,"请先复位后再添加",Toast.LENGTH_SHORT).show();
                } else {
                    StudyActivity.launch(this, 2);
                    UMPostUtils.INSTANCE.onEvent(this,"timer_add_project_click");
                }
                break;
            case R.id.img_close:
                // 关闭按钮，点击后收起弹窗
                goNoiseMsgLayout.setVisibility(View.GONE);
                break;
            case R.id.txt_go_noise:
                UMPostUtils.INSTANCE.onEvent(this, "timer_noise_popups_see_click");
                startActivity(new Intent(this, WhiteNoiseActivity.class));
                break;
        }
    }


    protected void startCountTime() {
        countClick.setEnabled(true);
        // The decision is made from the button label, so the label, not cur_state, is the source
        // of truth here; cur_state only picks between a fresh start and a resume.
        if (!startClick.getText().equals("暂停")) { // 未在计时：开始或继续计时
            startClick.setText("暂停");
            if (cur_state == 1) {
                handler.sendEmptyMessage(MSG_RESTART);
            } else {
                // A fresh start stamps the instant here, so the MSG_START check keeps it as a
                // valid timestamp.
                startTime = System.currentTimeMillis();
                Log.i("TimeActivity", "Starting timer with startTime: " + startTime);
                handler.sendEmptyMessage(MSG_START);
            }
            ScreenLightManager.startDelayLowScreenLight(this);
            UMPostUtils.INSTANCE.onEvent(this,"timer_start_click");
            countClick.setText("计次");
        } else {  // 计时中：暂停计时
            startClick.setText("启动");
            // A tick already due would run before MSG_PAUSE and label the paused button "暂停".
            handler.removeMessages(MSG_INCREASE);
            handler.sendEmptyMessage(MSG_PAUSE);
            // After a pause the count button becomes the reset control that onViewClicked checks
            // for.
            countClick.setText("复位");
            // 记录计时暂停时的时长
            Map<String,String> map = new HashMap<>();
            // Analytics receive the displayed elapsed time as it stood at the pause.
            map.put("hms",hourMin.getText().toString());
            UMPostUtils.INSTANCE.onEventMap(this,"timer_pause_click",map);
            ScreenLightManager.recoverScreenLight(this, true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isActivityShow = true;

        UMPostUtils.INSTANCE.onActivityResume(this);

        // Labels are restored first because startCountTime and onViewClicked act on label text.
        startClick.setText(SharedPref.getInstance(this).getString("startClick", "启动"));
        countClick.setText(SharedPref.getInstance(this).getString("countClick", "计次"));
        cur_state = SharedPref.getInstance(this).getInt("cur_state", 0);

        if (SharedPref.getInstance(this).contains("projectStudyId")) {
            int projectId = SharedPref.getInstance(this).getInt("projectStudyId", -1);
            String titleStr = SharedPref.getInstance(this).getString("title", "");
            boolean isQuick = SharedPref.getInstance(this).getBoolean("isQuickTime", false);
            // The saved project is only applied while the title still shows the default or is
            // blank, so a title already set by a TimeEvent is not replaced.
            if (title.getText().toString().equals("计时器") || title.getText().toString().isEmpty()) {
                projectStudyId = projectId;
                if (!TextUtils.isEmpty(titleStr)) {
                    title.setText(titleStr);
                }
                isQuickTime = isQuick;
            }
        }
        // onPause 时保存了 startTime
        // 如果重新激活，需要验证这个时间戳是否有效
        long savedStartTime = SharedPref.getInstance(this).getLong("act_onPause_startTime", 0L);
        // A saved value above 10^12 is a start timestamp; smaller values, including a paused
        // elapsed duration or the 0 default, fall through to the current time.
        if (savedStartTime > 1000000000000L) {
            // savedStartTime 是一个合理的时间戳，表示这是之前的 startTime
            startTime = savedStartTime;
        } else {
            // savedStartTime 是 0 或无效，使用当前时间
            startTime = System.currentTimeMillis();
            Log.w("TimeActivity", "Invalid saved startTime, using current time");
        }

        // 根据当前状态恢复显示
        if (cur_state == 2) {
            // Resuming a running timer sends MSG_START, which keeps the restored timestamp, so the
            // time spent away from the screen is counted.
            handler.sendEmptyMessage(MSG_START);
            countClick.setEnabled(true);
            meterAdapter.updataChanged(mDataList);
        } else if (cur_state == 1) {
            // A paused timer does not tick, so the last displayed time is shown from SharedPref.
            hourMin.setText(SharedPref.getInstance(this).getString("hourMin", "00:00:00.0"));
        } else {
            // 确保在恢复状态中，startTime 是合理的
            startTime = System.currentTimeMillis();
        }
        // 恢复当前皮肤
        initSkin();

    }

    public void initSkin() {
        if (TimerSkinManager.getInstance().isLocalSkin()
                && TimerSkinManager.getInstance().getLocalDrawable() != null) {
                // Only applied when a local skin with a drawable exists; otherwise the layout
                // keeps its own background.
                rootLayout.setBackground(TimerSkinManager.getInstance().getLocalDrawable());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("TimeActivity", "onPause called, cur_state=" + cur_state);
        isActivityShow = false;

        UMPostUtils.INSTANCE.onActivityPause(this);
        // 保存 startTime
        if (startTime != 0L) {
            // Skipped for 0 so an unset value never overwrites a saved timestamp; onResume ignores
            // saved values below 10^12.
            SharedPref.getInstance(this).putLong("act_onPause_startTime", startTime);
        }
        SharedPref.getInstance(this).putInt("cur_state", cur_state);
        SharedPref.getInstance(this).putString("startClick", "" + startClick.getText());
        SharedPref.getInstance(this).putString("countClick", "" + countClick.getText());
        SharedPref.getInstance(this).putString("hourMin", "" + hourMin.getText());
        SharedPref.getInstance(this).putInt("projectStudyId", projectStudyId);
        SharedPref.getInstance(this).putString("title", "" + title.getText());
        SharedPref.getInstance(this).putBoolean("isQuickTime", isQuickTime);
        // Records this screen as the one to return to; onDestroy clears it again.
        Contants.Companion.setResumePage(TimeActivity.class.getName());

        ScreenLightManager.recoverScreenLight(this, false);
        ScreenLightManager.cannelDelayLowLightTimer();
    }


    /**
     * Subscribes to TimeEvent, sent when a study project is picked; the handler sets the title and
     * project id and saves them right away, so they survive even if onPause does not follow.
     */
    private void initEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TimeEvent>() {
            @Override
            public void onEvent(TimeEvent timeEvent) {
                UMPostUtils.INSTANCE.onEvent(TimeActivity.this,"timer_start_project_click");

                StudyModel studyModel = LitePal.find(StudyModel.class, timeEvent.getStudyModelId());
                String titleStr = "计时器" + "(" + studyModel.getName() + ")";
                title.setText(titleStr);
                // Picking a project turns quick-timing off, so saveTimeToStudyData uses
                // projectStudyId.
                projectStudyId = studyModel.getId();
                isQuickTime = false;
                
                // 保存到 SharedPref，确保窗口关闭时能恢复
                SharedPref.getInstance(TimeActivity.this).putInt("projectStudyId", projectStudyId);
                SharedPref.getInstance(TimeActivity.this).putString("title", titleStr);
                SharedPref.getInstance(TimeActivity.this).putBoolean("isQuickTime", false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(SkinPreference.getInstance().getSkin())) {
            // 获取当前皮肤包
            TimerSkinManager.getInstance().loadSkin(SkinPreference.getInstance().getSkin());
        }

        super.onCreate(savedInstanceState);
        // Quick mode comes from the intent only when the extra is present; otherwise the field
        // keeps its default until onResume may load it from SharedPref.
        if (getIntent() != null && getIntent().hasExtra("isQuickTime")) {
            isQuickTime = getIntent().getBooleanExtra("isQuickTime", false);
        }
        // Views are bound before initEvent and before the delayed quick start, both of which touch
        // bound views.
        ButterKnife.bind(this);
        initEvent();

        //半插逻辑
        showHalfScreenOnceTime("YOUR_HALFSCREEN_AD_ID_1", "YOUR_HALFSCREEN_AD_ID_2");

        // 如果是快速计时，自动启动计时器
        if (isQuickTime) {
            // The delayed post lets onResume restore labels and state first, since startCountTime
            // acts on the start button label.
            handler.postDelayed(() -> {
                startCountTime();
            }, 500);
        }

        // Each new instance may show the white-noise prompt once, on its first pause.
        isGoNoiseShowed = false;
        UMPostUtils.INSTANCE.onEvent(this,"timer_show");
    }

    /** 半插屏广告 */
    public void showHalfScreenOnceTime(String crowd, String st) {
        //honor渠道加逻辑 大于2次才展示
        if (ChannelMgr.getUmengChannel(this).equals("honor") && App.Companion.getSRunTimeForTTAD() <= 2) {
            // On this channel the ad is skipped until the app run count passes 2.
            Log.e("aabb", ChannelMgr.getUmengChannel(this) + "不到3次，不展示首页半插");
            return;
        }
        //是否是vip
        if (AccountViewModel.Companion.getInstance().isVip()) {
            return;
        }
        //时间判断30s
        long halfScreenShowTime = SharedPref.getInstance(this).getLong("time_halfscreen_lasttime", 0L);
        // Ad timing is kept in seconds, both here and in the stored values.
        long nowTime = System.currentTimeMillis() / 1000;

        long diffTime = nowTime - App.Companion.getSHalfScreenAdLastTime();
        // Leaves at least 30 seconds after the last half-screen ad recorded through App.
        if (diffTime <= 30) {
            Log.e("aabb","screen ad lasttime low 30s");
            return;
        }
        //一天展示一次
        boolean isSameDay = TimeUtils.checkSameDay(halfScreenShowTime, System.currentTimeMillis() / 1000);
        // The stored time is written below whenever the day differs, even if the switch is off or
        // no order is returned, so at most one attempt is made per day.
        if (!isSameDay) {
            // 判断半插开关是否打开
            if (SMHolder.Companion.getInstance().isOpen(this, "half_screen")) {
                SMADVTypeEnum[] halfScreenOrder = ADVConstant.INSTANCE.getHalfScreenOrder(this);
                ADVFullVideoManage advFullVideoManage = new ADVFullVideoManage();
                if(halfScreenOrder != null){
                    advFullVideoManage.showFullVideoADV(this, crowd, st, "", false,
                            2,
                            halfScreenOrder,
                            new ADVFullVideoManage.FullVideoManageListener() {
                        @Override
                        public void onClose() {
                            advFullVideoManage.onTTDestroy();
                        }

                        @Override
                        public void onFullScreenVideoCachedReady() {
                            // If the ad becomes ready after the user has left, it is released
                            // instead of shown, and the 30-second gate is not updated.
                            if (!isActivityShow) {
                                advFullVideoManage.onTTDestroy();
                            } else {
                                App.Companion.setSHalfScreenAdLastTime(System.currentTimeMillis() / 1000);
                            }
                        }
                    });
                }
            }
            SharedPref.getInstance(this).putLong("time_halfscreen_lasttime", System.currentTimeMillis() / 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        Log.i("TimeActivity", "onBackPressed called, stopping timer");
        // 停止计时器并保存数据
        handler.sendEmptyMessage(MSG_STOP);
        // 清除选中的项目状态
        handler.postDelayed(this::clearSelectProduct, 300);
        // MSG_STOP and the delayed clear are queued before finishing, so they still run on the
        // main thread after this returns.
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any finished touch restores the screen brightness through ScreenLightManager.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ScreenLightManager.recoverScreenLight(this, true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("TimeActivity", "onDestroy called, cur_state=" + cur_state);
        // 只有计时已停止（cur_state == 0）时才清除状态
        if (cur_state == 0) {
            Log.i("TimeActivity", "Timer is stopped, clearing state");
            TimerNavigationManager.getInstance().clearTimerState();
        } else {
            Log.i("TimeActivity", "Timer is running/paused, keeping state for auto-navigation");
            // 计时器仍在运行或暂停中，保留状态
        }
        ScreenLightManager.recoverScreenLight(this, false);
        ScreenLightManager.cannelDelayLowLightTimer();
        // Stops the tick chain so no MSG_INCREASE touches views of a destroyed activity; other
        // queued messages are not removed.
        handler.removeMessages(MSG_INCREASE);

        Contants.Companion.setResumePage("");
    }

    /**
     * Clears the three keys onResume uses to restore a project selection, so the next visit starts
     * without one.
     */
    protected void clearSelectProduct() {
        SharedPref.getInstance(this).remove("projectStudyId");
        SharedPref.getInstance(this).remove("title");
        SharedPref.getInstance(this).remove("isQuickTime");
    }

    protected void saveTimeToStudyData(long time) {
        // Nothing is saved while the quick type id is still -1 or when no time has elapsed, so a
        // reset of a zero timer writes nothing.
        if (Contants.Companion.getQuickCountTypeId() == -1 || time <= 0) return;
        StudyTimeModel model = new StudyTimeModel();
        // Study id choice: quick mode uses the quick type id, then a selected project above 0,
        // else the general count-time type id.
        if (isQuickTime) {
            model.setStudy_id(String.valueOf(Contants.Companion.getQuickCountTypeId()));
        } else {
            if (projectStudyId > 0) {
                model.setStudy_id(projectStudyId + "");
            } else {
                model.setStudy_id(String.valueOf(Contants.Companion.getCountTimeTypeId()));
            }
        }
        // Duration is in tenth-of-a-second units from curTime, not milliseconds. For example, a
        // 10-second run saves about 101.
        model.setDuration(time);
        model.setCurrentTime(System.currentTimeMillis());
        model.save();
    }

}
