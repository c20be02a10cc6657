/*
 * Runs a study screen with two timers. The first is a count-up run by a main-looper Handler that
 * ticks every 100 ms. The second is a work/rest tomato countdown handed to the shared QuitTimer,
 * whose onTimer and onFinish callbacks update the labels and switch phases. Button label text
 * doubles as state: start_click's text tells starting from finishing, and the tomato_start and
 * tomato_cancel labels tell whether a work tomato, a pause or a rest is current. Sessions are
 * saved through LitePal as StudyTimeModel rows whose duration is in tenths of a second, followed
 * by a StudyClickEvent on the bus. Starts, pauses and stops are mirrored into
 * TimerNavigationManager (0 stopped, 1 paused, 2 running, mode "normal" or "tomato"), and initData
 * and onResume read that record back to rebuild the screen after the activity is recreated.
 */
package com.cytedex.timer.activity;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.Contants;
import com.cytedex.timer.R;
import com.cytedex.timer.activity.TomatoActivity.AutoStatus;
import com.cytedex.timer.event.RingingEvent;
import com.cytedex.timer.event.StudyClickEvent;
import com.cytedex.timer.manager.ScreenLightManager;
import com.cytedex.timer.manager.TimerNavigationManager;
import com.cytedex.timer.manager.TimerState;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.model.StudyTimeModel;
import com.cytedex.timer.skin.TimerSkinManager;
import com.cytedex.timer.utils.ClockTimeUtil;
import com.cytedex.timer.utils.DataString;
import com.cytedex.timer.utils.GlobalConfig;
import com.cytedex.timer.utils.QuitTimer;
import com.cytedex.timer.utils.SystemUtils;
import com.cytedex.timer.view.QuiteOptionBottomDialog;
import com.cytedex.timer.view.TomatoCancelDialog;
import com.cytedex.timer.view.TomatoDialog;
import com.cytedex.timer.view.TomatoOptionBottomDialog;

import java.io.IOException;
import java.util.TimerTask;

import org.litepal.LitePal;

/**
 * Views are injected by ButterKnife in onCreate. Timer state lives in plain fields, the static
 * QuitTimer.isStart flag and the TimerNavigationManager singleton, and the restore methods compare
 * these to decide what was running.
 */
public class StudyCountDownActivity extends XActivity {

    @BindView(R.id.back_click)
    ImageView backClick;

    @BindView(R.id.count_down_show_click)
    ImageView countDownShowClick;
    @BindView(R.id.tomato_show_click)
    ImageView tomatoShowClick;
    @BindView(R.id.study_date)
    TextView studyDate;
    @BindView(R.id.start_click)
    TextView startClick;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.hour_min)
    TextView hourMin;

    @BindView(R.id.tomato_timers)
    TextView tomatoTimers;
    @BindView(R.id.tomato_start)
    TextView tomatoStart;
    /**
     * Shows the configured rest length; tapping it opens the rest picker, and during a rest
     * onTimer writes the remaining rest time here.
     */
    @BindView(R.id.txt_rest)
    TextView restTxt;
    @BindView(R.id.tomato_finish)
    ImageView tomatoFinish;
    /**
     * Its text is read as phase state: no_tomato while a work tomato is current, skip_rest during
     * the rest phase. onTimer, onFinish, tomato_timers and tomato_cancel all branch on it.
     */
    @BindView(R.id.tomato_cancel)
    TextView tomatoCancel;
    /**
     * Its visibility, checked through isShown, decides whether dismissing a quit dialog resumes
     * the paused tomato.
     */
    @BindView(R.id.tomato_layout)
    RelativeLayout tomatoLayout;

    @BindView(R.id.count_down_layout)
    LinearLayout countDownLayout;
    /**
     * Hidden while a timer runs and shown again when the rest is skipped or the UI is reset to
     * stopped.
     */
    @BindView(R.id.control_layout)
    LinearLayout controlLayout;
    @BindView(R.id.btn_auto)
    Button autoBtn;
    @BindView(R.id.txt_tips)
    TextView tipsTxt;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    /**
     * Visible only from the end of a work tomato until its rest finishes or is skipped.
     */
    @BindView(R.id.xiuxi_txt)
    TextView xiuxiTxt;

    /**
     * When true, onFinish chains work and rest phases through executeAuto with no ring and no
     * dialog, and a manual start_rest tap is ignored.
     */
    boolean isAutoRepeat = false;

    StudyModel studyModel;
    /**
     * Study row id read from the "study_id" extra, 0 when the extra is absent; records are saved
     * under it unless it is -1.
     */
    int id;

    /**
     * Tick length in ms for the count-up. curTime counts these ticks, so count-up durations are
     * stored in tenths of a second.
     */
    private final static int INTERVAL_TIME = 100;
    /**
     * 0 while the count-up is idle and 2 while it runs. MSG_START and the normal-timer restore set
     * 2, and MSG_INCREASE only reschedules itself while it is 2.
     */
    private int cur_state = 0;
    private static final int MSG_TIME12 = 0;
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_PAUSE = 3;
    private static final int MSG_RESTART = 4;
    private static final int MSG_METER = 5;
    private static final int MSG_INCREASE = 6;

    /**
     * Count-up value in 100 ms ticks since startTime; for example 90 s elapsed gives 900.
     */
    private long curTime;
    private long startTime = 0;
    /**
     * Bound to the main looper so messages sent from a timer thread can still update views.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MSG_TIME12:
                    // Shows the current wall-clock time; TextViewTimerTask sends this message from
                    // its timer thread.
                    studyDate.setText(getString(R.string.cur_time) + "：" + DataString.time24());
                    break;
                case MSG_START:
                    cur_state = 2;
                    // The first tick comes after 100 ms; from then on MSG_INCREASE schedules the
                    // next one itself.
                    handler.sendEmptyMessageDelayed(MSG_INCREASE, 100);
                    // Starts the delayed screen dimming; onPause, stopTime and the pause branch of
                    // changeCountDownState cancel it. The navigation record below stores startTime
                    // with 0 elapsed, so the restore code can recompute elapsed time from the
                    // start time alone.
                    ScreenLightManager.startDelayLowScreenLight(StudyCountDownActivity.this);

                    // 启动导航管理器的倒计时状态管理
                    TimerNavigationManager.getInstance().setTimerState(2, "StudyCountDownActivity",
                            getIntent(), "normal", startTime, 0);
                    break;
                case MSG_STOP:
                    cur_state = 0;
                    // A record is written only if the count-up was started through start_click or
                    // a restore, and only if at least one tick has passed. Stopping an idle screen
                    // therefore writes nothing.
                    if (isCountDown) {
                        if (curTime > 0) {
                            StudyTimeModel studyTimeModel = new StudyTimeModel();
                            studyTimeModel.setStudy_id(String.valueOf(id));
                            // The duration is the tick count, not milliseconds.
                            studyTimeModel.setDuration(curTime);
                            studyTimeModel.setCurrentTime(System.currentTimeMillis());
                            studyTimeModel.save();
                            study = 0;
                            Log.e("joker", "MSG_STOP save");
                        }
                    }
                    // Resets the reference time and drops pending ticks so the next MSG_START
                    // counts from zero.
                    startTime = System.currentTimeMillis();
                    handler.removeMessages(MSG_INCREASE);
                    curTime = 0;
                    hourMin.setText("00:00:00.0");

                    // 启动导航管理器的倒计时状态管理 - 倒计时已彻底结束，设为已停止状态
                    Log.i("StudyCountDownActivity", "MSG_STOP: Setting timer state to STOPPED");
                    TimerNavigationManager.getInstance().setTimerState(0, "StudyCountDownActivity");
                    break;
                case MSG_PAUSE:
                    break;
                case MSG_RESTART:
                    break;
                case MSG_METER:
                    break;
                case MSG_INCREASE:
                    // Recomputed from wall-clock time instead of being incremented, so late
                    // messages cause no drift. The +1 makes the first shown value 1. Example: 1234
                    // ms after startTime gives 12, then 13.
                    curTime = (int) ((System.currentTimeMillis() - startTime) / INTERVAL_TIME);
                    curTime++;

                    // The chain ends on the first tick after MSG_STOP has set cur_state to 0.
                    if (cur_state == 2) {
                        handler.sendEmptyMessageDelayed(MSG_INCREASE, INTERVAL_TIME);
                    }

                    hourMin.setText(ClockTimeUtil.formateToMSEL(curTime));
                    break;
            }
        }
    };

    /**
     * Created by showTips only to hide the tip after a delay.
     */
    private Handler mHandler;

    /**
     * Built in onFinish or when the count-up is finished. showView shows whichever dialog was
     * built last, so it has to be assigned before showView runs.
     */
    TomatoOptionBottomDialog tomatoOptionBottomDialog;

    /**
     * Set when the count-up starts or is restored; it gates the save in MSG_STOP.
     */
    boolean isCountDown = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_count_down;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Opens this screen with the study id that initData reads back from the "study_id" extra.
     */
    public static void launch(Activity activity, int id) {
        Router.newIntent(activity)
                .to(StudyCountDownActivity.class)
                .putInt("study_id", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Log.i("StudyCountDownActivity", "initData called - Activity created/recreated");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Falls back to 0 when the extra is missing; the lookup below then finds no row only if no
        // row has that id.
        id = getIntent().getIntExtra("study_id", 0);
        Log.i("StudyCountDownActivity", "Received study_id: " + id);

        // LitePal returns null when no row matches, and then a fixed title is used instead of the
        // study name.
        studyModel = LitePal.find(StudyModel.class, id);
        if (studyModel != null) {
            Log.i("StudyCountDownActivity", "StudyModel found: " + studyModel.getName());
            title.setText(studyModel.getName());
        } else {
            Log.w("StudyCountDownActivity", "StudyModel not found for id: " + id);
            title.setText("学习计时");
            // 如果study id为0，可能是从其他activity跳转过来的
            if (id == 0) {
                Log.i("StudyCountDownActivity", "Attempting to recover from timer navigation state");
            }
        }
        UMPostUtils.INSTANCE.onEvent(context, "hhxx_timer_show");

        // Created once; each quit path sets a fresh listener on it just before showing it.
        quiteOptionBottomDialog = new QuiteOptionBottomDialog(this);

        // The persisted durations replace the 25 and 5 minute field defaults.
        checkedMs = GlobalConfig.getLongMillisTomato(this);
        restCheckedMs = GlobalConfig.getLongMillisRest(this);
        tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));
        restTxt.setText(SystemUtils.formatMinTime("mm:ss", restCheckedMs));

        QuitTimer.get().setOnTimerListener(new QuitTimer.OnTimerListener() {
            @Override
            public void onTimer(long time) {
                // During a rest (RESET) ticks go to the rest label and resetTime; otherwise they
                // go to the work label and checkedMs. checkedMs therefore holds the remaining work
                // time while a tomato runs, and a later start resumes from it.
                if (mCurAutoStatus != AutoStatus.RESET) {
                    tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", time));
                    checkedMs = time;
                } else {
                    resetTime = time;
                    restTxt.setText(SystemUtils.formatMinTime("mm:ss", time));
                }
                // study follows the remaining work ms only during a work tomato; saveTomatoTime
                // turns it into elapsed time.
                if (tomatoCancel.getText().equals(getString(R.string.no_tomato)))
                    study = time;
                // Set again on every tick. The back key, quit and restore logic read this static
                // flag to tell whether a countdown is active.
                QuitTimer.isStart = true;
            }

            @Override
            public void onFinish() {
                // The cancel label tells which phase ended: skip_rest means a rest finished,
                // anything else means a work tomato finished.
                if (tomatoCancel.getText().equals(getString(R.string.skip_rest))) {
                    mCurAutoStatus = AutoStatus.STOP;
                    tomatoStart.setText(R.string.start_tomato);
                    tomatoCancel.setText(R.string.no_tomato);
                    tomatoCancel.setTextColor(getResources().getColor(R.color.color_noselect_btn));
                    // 完成了休息阶段，准备重新开始
                    checkedMs = GlobalConfig.getLongMillisTomato(StudyCountDownActivity.this);
                    tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));
                    restTxt.setText(SystemUtils.formatMinTime("mm:ss", restCheckedMs));
                    // Stops the countdown so the rest does not carry over into the next work
                    // phase.
                    QuitTimer.get().stop();

                    // 启动导航管理器的番茄时钟状态管理 - 休息结束，设为已停止
                    Log.i("StudyCountDownActivity", "QuitTimer onFinish (rest phase): Setting timer state to STOPPED");
                    TimerNavigationManager.getInstance().setTimerState(0, "StudyCountDownActivity");

                    xiuxiTxt.setVisibility(View.GONE);

                    // In auto mode the next work tomato starts at once. Otherwise a dialog is
                    // prepared for showView below, and its dismiss action silences the ring or
                    // vibration.
                    if (isAutoRepeat) {
                        executeAuto(AutoStatus.TOMATO);
                    } else {
                        tomatoOptionBottomDialog = new TomatoOptionBottomDialog(StudyCountDownActivity.this, "945085984", getString(R.string.finish_rest), () -> {
                            if (player != null)
                                player.stop();

                            if (vibrator != null)
                                vibrator.cancel();
                        });
                    }
                } else {
                    // Records the full configured work length in tenths of a second, e.g. 25 min =
                    // 1,500,000 ms gives 15000. study is then cleared so a later saveTomatoTime
                    // does not count this tomato again.
                    if (id != -1) {
                        StudyTimeModel studyTimeModel = new StudyTimeModel();
                        studyTimeModel.setStudy_id(String.valueOf(id));
                        long duration = GlobalConfig.getLongMillisTomato(StudyCountDownActivity.this) / 100;
                        studyTimeModel.setDuration(duration);
                        studyTimeModel.setCurrentTime(System.currentTimeMillis());
                        studyTimeModel.save();
                        study = 0;

                        Log.e("joker", "" + duration);

                        // Tells subscribers that this study's records changed.
                        StudyClickEvent event = new StudyClickEvent();
                        event.setStudyID(id);
                        BusProvider.getBus().post(event);
                    }

                    // 番茄阶段结束，准备切换到休息阶段
                    xiuxiTxt.setVisibility(View.VISIBLE);
                    controlLayout.setVisibility(View.GONE);
                    // The start button now begins the rest and the cancel button now skips it;
                    // onFinish and tomato_cancel read these labels for the next phase.
                    tomatoStart.setText(getString(R.string.start_rest));
                    tomatoCancel.setText(R.string.skip_rest);
                    // 重置为工作时间，准备下次开始
                    checkedMs = GlobalConfig.getLongMillisTomato(StudyCountDownActivity.this);
                    tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));
                    restTxt.setText(SystemUtils.formatMinTime("mm:ss", restCheckedMs));

                    tomatoOptionBottomDialog = new TomatoOptionBottomDialog(StudyCountDownActivity.this, "945085984", getString(R.string.finish_a_tomato), new TomatoOptionBottomDialog.OnDisMissClick() {
                        @Override
                        public void setonDisMissClick() {
                            if (player != null)
                                player.stop();

                            if (vibrator != null)
                                vibrator.cancel();
                        }
                    });
                    // Starts the rest at once only in auto mode. executeAuto returns early
                    // otherwise, and the user starts the rest with tomato_start.
                    executeAuto(AutoStatus.RESET);
                }

                // Auto mode runs silently, with no ring and no finish dialog.
                if (!isAutoRepeat) {
                    //播放铃声
                    playRing();
                    //结束弹窗
                    showView();
                }
            }
        });

        // 检查计时器状态，如果应该在运行则恢复
        checkAndRestoreTimerState();

    }

    /**
     * Runs on a java.util.Timer thread, so it only sends MSG_TIME12 and leaves the view update to
     * the main-looper handler.
     */
    protected class TextViewTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_TIME12);
        }
    }

    QuiteOptionBottomDialog quiteOptionBottomDialog;

    /**
     * Remaining work ms of the current tomato as last reported by onTimer; 0 after a save, which
     * makes saveTomatoTime do nothing.
     */
    long study;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key-down event, so holding the key does not
        // reopen the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Before the quit dialog opens the tomato timer is paused; dismissing resumes it from
            // the remaining time only when it was running and the tomato layout is visible.
            // Otherwise the running count-up is recorded again as the timer state.
            if (cur_state == 2) {
                // Captured before the pause below, so onDissMiss acts on what was running when the
                // dialog opened.
                final boolean tomatoRunning = QuitTimer.isStart;
                //弹窗
                quiteOptionBottomDialog.setQuiteClickListener(new QuiteOptionBottomDialog.QuiteClickListener() {
                    @Override
                    public void onQuite() {
                        // Saves both timers. stopTime's queued MSG_STOP stores the count-up, and
                        // saveTomatoTime stores the elapsed part of the tomato.
                        stopTime();
                        saveTomatoTime();
                        finish();
                    }

                    @Override
                    public void onDissMiss() {
                        if (tomatoRunning && tomatoLayout.isShown()) {
                            changeCountDownState(2);
                        } else {
                            TimerNavigationManager.getInstance().setTimerState(2, "StudyCountDownActivity",
                                    getIntent(), "normal", startTime, 0);
                        }
                    }
                });
                // Pauses only the tomato countdown while the dialog is open; the count-up keeps
                // ticking because cur_state stays 2.
                changeCountDownState(0);
                quiteOptionBottomDialog.show();
            } else {
                // Without a count-up, a dialog is needed only while a countdown is active;
                // otherwise back simply closes the screen.
                if (QuitTimer.isStart) {
                    //弹窗
                    quiteOptionBottomDialog.setQuiteClickListener(new QuiteOptionBottomDialog.QuiteClickListener() {
                        @Override
                        public void onQuite() {
                            stopTime();
                            saveTomatoTime();
                            finish();
                        }

                        @Override
                        public void onDissMiss() {
                            if (tomatoLayout.isShown()) {
                                changeCountDownState(2);
                            }
                        }
                    });
                    changeCountDownState(0);
                    quiteOptionBottomDialog.show();
                } else {
                    finish();
                }
            }
            // Consumes the back key so the default handling does not also close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends both timers. MSG_STOP is queued rather than run now, so the count-up is saved and reset
     * after this method returns. The navigation record is set to stopped here and again when
     * MSG_STOP runs.
     */
    public void stopTime() {
        StudyClickEvent event = new StudyClickEvent();
        event.setStudyID(id);
        BusProvider.getBus().post(event);

        handler.sendEmptyMessage(MSG_STOP);
        QuitTimer.get().stop();

        // 启动导航管理器的倒计时状态管理 - 用户主动停止，设为已停止
        Log.i("StudyCountDownActivity", "stopTime: Setting timer state to STOPPED");
        TimerNavigationManager.getInstance().setTimerState(0, "StudyCountDownActivity");

        // Restores the brightness and cancels the pending dimming that MSG_START scheduled.
        ScreenLightManager.recoverScreenLight(this, false);
        ScreenLightManager.cannelDelayLowLightTimer();
    }

    /**
     * Fallback values only; initData overwrites both from GlobalConfig. checkedMs also holds the
     * remaining work time during a tomato and becomes 0 on cancel, and tomato_start refuses 0.
     */
    long restCheckedMs = 5 * 60 * 1000;
    long checkedMs = 25 * 60 * 1000;

    @OnClick({R.id.back_click, R.id.start_click, R.id.tomato_start, R.id.tomato_cancel, R.id.txt_rest, R.id.tomato_timers, R.id.count_down_show_click, R.id.tomato_show_click, R.id.btn_auto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_click:
                if (cur_state == 2) {
                    quiteOptionBottomDialog.setQuiteClickListener(new QuiteOptionBottomDialog.QuiteClickListener() {
                        @Override
                        public void onQuite() {
                            StudyClickEvent event = new StudyClickEvent();
                            event.setStudyID(id);
                            // This path posts with postSticky where stopTime uses post, and it
                            // does not restore the screen brightness.
                            BusProvider.getBus().postSticky(event);

                            handler.sendEmptyMessage(MSG_STOP);
                            QuitTimer.get().stop();

                            // 启动导航管理器的倒计时状态管理 - 用户退出时设为已停止
                            Log.i("StudyCountDownActivity", "User quit: Setting timer state to STOPPED");
                            TimerNavigationManager.getInstance().setTimerState(0, "StudyCountDownActivity");

                            // Runs after the stop calls; it reads only study and mCurAutoStatus,
                            // which those calls leave unchanged.
                            saveTomatoTime();
                            finish();
                        }

                        @Override
                        public void onDissMiss() {
                            if (tomatoLayout.isShown()) {
                                changeCountDownState(2);
                            }
                        }
                    });
                    changeCountDownState(0);
                    quiteOptionBottomDialog.show();
                } else {
                    if (QuitTimer.isStart) {
                        //弹窗
                        quiteOptionBottomDialog.setQuiteClickListener(new QuiteOptionBottomDialog.QuiteClickListener() {
                            @Override
                            public void onQuite() {
                                StudyClickEvent event = new StudyClickEvent();
                                event.setStudyID(id);
                                BusProvider.getBus().postSticky(event);

                                handler.sendEmptyMessage(MSG_STOP);
                                QuitTimer.get().stop();

                                // 启动导航管理器的番茄时钟状态管理 - 用户退出时设为已停止
                                Log.i("StudyCountDownActivity", "User quit: Setting timer state to STOPPED");
                                TimerNavigationManager.getInstance().setTimerState(0, "StudyCountDownActivity");

                                saveTomatoTime();
                                finish();
                            }

                            @Override
                            public void onDissMiss() {
                                if (tomatoLayout.isShown()) {
                                    changeCountDownState(2);
                                }
                            }
                        });
                        changeCountDownState(0);
                        quiteOptionBottomDialog.show();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.btn_auto:
                if (!isAutoRepeat) {
                    isAutoRepeat = true;
                    // The text color marks the toggle, with one color for on and another for off.
                    autoBtn.setTextColor(Color.parseColor("#FEFBFE"));

                    // Shows the auto-mode tip for three seconds.
                    showTips();
                } else {
                    autoBtn.setTextColor(Color.parseColor("#88FEFBFE"));
                    isAutoRepeat = false;
                }
                break;
            case R.id.count_down_show_click:
                UMPostUtils.INSTANCE.onEvent(this, "haohaoxuexi_timer_show");
                // Switches panels. Which panel is visible later decides whether a dismissed quit
                // dialog resumes the tomato.
                countDownShowClick.setImageResource(R.drawable.count_down_press);
                tomatoShowClick.setImageResource(R.drawable.tomato_normal);
                countDownLayout.setVisibility(View.VISIBLE);
                tomatoLayout.setVisibility(View.GONE);
                break;
            case R.id.tomato_show_click:
                UMPostUtils.INSTANCE.onEvent(this, "haohaoxuexi_fanqie_show");
                countDownShowClick.setImageResource(R.drawable.count_down_normal);
                tomatoShowClick.setImageResource(R.drawable.tomato_press);
                countDownLayout.setVisibility(View.GONE);
                tomatoLayout.setVisibility(View.VISIBLE);

                break;
            case R.id.start_click:
                // The button's own label is the state: any text but study_over means idle, so this
                // tap starts the count-up.
                if (!startClick.getText().equals(getString(R.string.study_over))) {
                    isCountDown = true;
                    startClick.setText(R.string.study_over);
                    // Set before MSG_START so the first tick measures from this tap.
                    startTime = System.currentTimeMillis();
                    handler.sendEmptyMessage(MSG_START);
                    UMPostUtils.INSTANCE.onEvent(this, "hhxx_timer_start_click");

                    controlLayout.setVisibility(View.GONE);

                } else {
                    UMPostUtils.INSTANCE.onEvent(this, "hhxx_timer_over_click");
                    startClick.setText(getString(R.string.start_study));

                    // The dialog text uses curTime now, before the MSG_STOP sent below resets it
                    // to 0.
                    tomatoOptionBottomDialog = new TomatoOptionBottomDialog(this, "945192696", getString(R.string.study_great) + "\n" + ClockTimeUtil.formateToMSEL(curTime), new TomatoOptionBottomDialog.OnDisMissClick() {
                        @Override
                        public void setonDisMissClick() {
                            StudyClickEvent event = new StudyClickEvent();
                            event.setStudyID(id);
                            BusProvider.getBus().post(event);

                            // Marks the count-up idle and persists that under "cur_state_study"
                            // before closing.
                            cur_state = 0;
                            SharedPref.getInstance(StudyCountDownActivity.this).putInt("cur_state_study", cur_state);
                            finish();
                        }
                    });
                    tomatoOptionBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so only its dismiss action closes it, and that action
                    // finishes the activity.
                    tomatoOptionBottomDialog.setCancelable(false);
                    tomatoOptionBottomDialog.show();
                    // Queued after the dialog is shown; when it runs it saves the count-up record
                    // and clears the display.
                    handler.sendEmptyMessage(MSG_STOP);

                }
                break;
            case R.id.tomato_timers:
                // While a countdown runs its length can't be changed, and the toast names the
                // running phase instead.
                if (QuitTimer.isStart && checkedMs != 0) {
                    if (tomatoCancel.getText().equals(getString(R.string.skip_rest)))
                        Toast.makeText(this, R.string.start_rested, Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(this, R.string.start_a_tomato, Toast.LENGTH_SHORT).show();
                } else {
                    // Passes whether the cancel label shows no_tomato. The chosen length is shown
                    // and persisted, and it becomes the next start value.
                    TomatoDialog tomatoDialog = new TomatoDialog(this, tomatoCancel.getText().equals(getString(R.string.no_tomato)), new TomatoDialog.OnCheckedMinuListener() {
                        @Override
                        public void onChecked(long time) {
                            tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", time));
                            checkedMs = time;
                            GlobalConfig.setLongMillisTomato(StudyCountDownActivity.this, checkedMs);
                        }
                    });
                    tomatoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    tomatoDialog.show();

                }
                break;
            case R.id.txt_rest:
                // Available in any phase; the chosen rest length is persisted and used by the next
                // rest start.
                TomatoDialog tomatoDialog = new TomatoDialog(this, false, new TomatoDialog.OnCheckedMinuListener() {
                    @Override
                    public void onChecked(long time) {
                        restTxt.setText(SystemUtils.formatMinTime("mm:ss", time));
                        restCheckedMs = time;
                        GlobalConfig.setLongMillisRest(StudyCountDownActivity.this, restCheckedMs);
                    }
                });
                tomatoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                tomatoDialog.show();
                UMPostUtils.INSTANCE.onEvent(this, "adjust_fanqie_rest_time_pop_show");
                break;
            case R.id.tomato_cancel:
                // Skipping the rest resets to the work phase with a freshly loaded work length.
                // executeAuto then starts the next tomato only in auto mode.
                if (tomatoCancel.getText().equals(getString(R.string.skip_rest))) {
                    mCurAutoStatus = AutoStatus.STOP;

                    controlLayout.setVisibility(View.VISIBLE);
                    tomatoCancel.setText(R.string.no_tomato);
                    tomatoCancel.setTextColor(getResources().getColor(R.color.color_noselect_btn));
                    tomatoStart.setText(R.string.start_tomato);
                    QuitTimer.get().stop();

                    // 启动导航管理器的番茄时钟状态管理 - 跳过休息，设为已停止
                    Log.i("StudyCountDownActivity", "Skip rest button: Setting timer state to STOPPED");
                    TimerNavigationManager.getInstance().setTimerState(0, "StudyCountDownActivity");

                    // 重置为工作时间，准备下次开始
                    checkedMs = GlobalConfig.getLongMillisTomato(StudyCountDownActivity.this);
                    tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));
                    restTxt.setText(SystemUtils.formatMinTime("mm:ss", restCheckedMs));

                    xiuxiTxt.setVisibility(View.GONE);

                    executeAuto(AutoStatus.TOMATO);

                } else if (QuitTimer.isStart) {
                    if (tomatoCancel.getText().equals(getString(R.string.no_tomato))) {   //取消
                        TomatoCancelDialog dialog = new TomatoCancelDialog(this, new TomatoCancelDialog.OnCheckedCancelListener() {
                            @Override
                            public void onSure() {
                                // 停止当前倒计时并释放资源
                                QuitTimer.get().stop();

                                // 启动导航管理器的停止状态管理 - 取消番茄时钟
                                Log.i("StudyCountDownActivity", "Cancel tomato dialog: Setting timer state to STOPPED");
                                TimerNavigationManager.getInstance().setTimerState(0, "StudyCountDownActivity");

                                // 重置倒计时时间为0
                                checkedMs = 0;
                                tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));

                                // 恢复开始按钮的文本
                                tomatoStart.setText(R.string.start_tomato);

                                // 保存当前状态（可能已取消但仍需要保存记录）
                                saveTomatoTime();

                                // 关闭当前页面
                                finish();
                            }

                            @Override
                            public void onChannel() {
                                //点击了继续专注
                                changeCountDownState(2);
                            }
                        });
                        // The tomato stays paused while the dialog is open; onChannel resumes it
                        // from study, the remaining time.
                        changeCountDownState(0);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.show();
                    }
                } else {
                    // Nothing is running, so there is nothing to cancel.
                    Toast.makeText(this, R.string.no_start, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tomato_start:
                // A work length of 0, as left by a cancel or by a stored setting, can't be
                // started.
                if (checkedMs == 0) {
                    Toast.makeText(this, R.string.no_set_time, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The label picks the action: start_rest begins the rest, start_tomato starts or
                // resumes, and the pause label pauses.
                if (tomatoStart.getText().equals(getString(R.string.start_rest))) {
                    //点击休息
                    if (isAutoRepeat) return;
                    mCurAutoStatus = AutoStatus.RESET;
                    QuitTimer.get().start(restCheckedMs);

                    // 启动导航管理器的番茄时钟状态管理 - 休息阶段运行中
                    TimerNavigationManager.getInstance().setTimerState(2, "StudyCountDownActivity",
                            getIntent(), "tomato");
                } else if (tomatoStart.getText().equals(getString(R.string.start_tomato))) {

                    // Starts from checkedMs, which onTimer keeps at the remaining work time, so a
                    // paused tomato resumes where it stopped. In the rest phase (RESET) it starts
                    // restCheckedMs in full.
                    changeCountDownState(1);


                } else {
                    changeCountDownState(0);
                }
                break;

        }
    }

    /**
     * State 1 starts from the stored lengths, 2 resumes from the remaining times captured by
     * onTimer (study or resetTime), and any other value pauses. Each branch sets the navigation
     * record to match.
     */
    private void changeCountDownState(int state) {
        if (state == 1) {

            controlLayout.setVisibility(View.GONE);
            tomatoCancel.setTextColor(Color.parseColor("#ffffff"));
            tomatoStart.setText(R.string.pause);
            if (mCurAutoStatus == AutoStatus.RESET)
                QuitTimer.get().start(restCheckedMs);
            else
                QuitTimer.get().start(checkedMs);

            // 启动导航管理器的番茄时钟状态管理 - 番茄钟运行中
            TimerNavigationManager.getInstance().setTimerState(2, "StudyCountDownActivity",
                    getIntent(), "tomato");
        } else if (state == 2) {
            controlLayout.setVisibility(View.GONE);
            tomatoCancel.setTextColor(Color.parseColor("#ffffff"));
            tomatoStart.setText(R.string.pause);
            // resetTime and study are only as recent as the last onTimer tick.
            if (mCurAutoStatus == AutoStatus.RESET)
                QuitTimer.get().start(resetTime);
            else
                QuitTimer.get().start(study);

            // 启动导航管理器的番茄时钟状态管理
            TimerNavigationManager.getInstance().setTimerState(2, "StudyCountDownActivity",
                    getIntent(), "tomato");
        } else {
            tomatoStart.setText(R.string.start_tomato);
            // The label goes back to start_tomato so the next tomato_start tap resumes through
            // state 1.
            QuitTimer.get().pause();

            ScreenLightManager.cannelDelayLowLightTimer();
            // 启动导航管理器的番茄时钟状态管理 - 番茄钟暂停状态
            TimerNavigationManager.getInstance().setTimerState(1, "StudyCountDownActivity");
        }

    }

    /**
     * Holds the ring sound. It is released before a new one is created and in onDestroy, and the
     * finish dialogs stop it.
     */
    MediaPlayer player = null;

    private void showTips() {
        // The no-argument Handler uses the calling thread's looper; this is called from a click on
        // the main thread.
        mHandler = new Handler();
        tipsTxt.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipsTxt.setVisibility(View.INVISIBLE);
            }
        }, 3 * 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("StudyCountDownActivity", "onDestroy called, cur_state=" + cur_state + ", QuitTimer.isStart=" + QuitTimer.isStart);

        // 异常情况检测：如果应用被系统重启，但倒计时仍在运行
        boolean appRestartDuringTimer = (cur_state == 2 && !QuitTimer.isStart);
        if (appRestartDuringTimer) {
            Log.i("StudyCountDownActivity", "Detected app restart during timer running, preserving timer state");
            // 不停止定时器，让恢复机制处理
        } else if (cur_state == 0 && !QuitTimer.isStart) {
            // 确实是用户主动停止了倒计时
            Log.i("StudyCountDownActivity", "Timer is stopped, clearing state");
            // Nothing is running, so the record is cleared and stopTime stops both timers and
            // restores the brightness.
            TimerNavigationManager.getInstance().clearTimerState();
            stopTime();
        } else {
            // 其他情况（如可能的页面跳转），保留状态
            Log.i("StudyCountDownActivity", "Timer is running/paused, keeping state for auto-navigation");
        }
        // Clears the page name that onPause stored.
        Contants.Companion.setResumePage("");
        // Drops pending ticks so the handler stops updating this activity's views.
        handler.removeMessages(MSG_INCREASE);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores this screen's class name as the page to resume and undoes any dimming while the
        // screen is away.
        Contants.Companion.setResumePage(this.getClass().getName());
        ScreenLightManager.recoverScreenLight(this, false);

        ScreenLightManager.cannelDelayLowLightTimer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views; initSkin needs rootLayout to be bound.
        ButterKnife.bind(this);
        initSkin();
    }

    /**
     * Saves the elapsed part of an unfinished work tomato: the configured length minus the
     * remaining study ms, divided into tenths of a second. Example: 25 min configured with 10 min
     * left gives (1,500,000 - 600,000) / 100 = 9000. Nothing is saved during a rest, when study is
     * 0 (no tick yet or already saved), or for id -1.
     */
    protected void saveTomatoTime() {
        if (mCurAutoStatus == AutoStatus.RESET)
            return;

        if (id != -1) {
            if (study != 0) {
                StudyTimeModel studyTimeModel = new StudyTimeModel();
                studyTimeModel.setStudy_id(String.valueOf(id));
                long duration = (GlobalConfig.getLongMillisTomato(StudyCountDownActivity.this) - study) / 100;
                studyTimeModel.setDuration(duration);
                studyTimeModel.setCurrentTime(System.currentTimeMillis());
                boolean isSave = studyTimeModel.save();
                study = 0;

                Log.e("joker", "save: " + isSave + " duration: " + (GlobalConfig.getLongMillisTomato(StudyCountDownActivity.this) - study) / 100);
            }

        }
    }

    private int ONE_SECOND = 1000;
    /**
     * The phase selector: RESET means rest and routes onTimer ticks and state-1 and state-2 starts
     * to the rest values; other values mean work.
     */
    private AutoStatus mCurAutoStatus = AutoStatus.STOP;//当前状态

    /**
     * Acts only in auto mode and otherwise leaves mCurAutoStatus unchanged. Each branch drives
     * QuitTimer and the navigation record for the given phase.
     */
    private void executeAuto(AutoStatus status) {
        Log.i("StudyCountDownActivity", "executeAuto called with status: " + status + ", isAutoRepeat: " + isAutoRepeat);
        if (!isAutoRepeat)
            return;

        mCurAutoStatus = status;
        if (mCurAutoStatus == AutoStatus.STOP) {
            Log.i("StudyCountDownActivity", "executeAuto: Setting timer state to STOPPED");
            TimerNavigationManager.getInstance().setTimerState(0, "StudyCountDownActivity");
        } else if (mCurAutoStatus == AutoStatus.PAUSE) {
            tomatoStart.setText(R.string.start_tomato);
            QuitTimer.get().pause();
            TimerNavigationManager.getInstance().setTimerState(1, "StudyCountDownActivity");
        } else if (mCurAutoStatus == AutoStatus.TOMATO) {
            // Starts a full work tomato from checkedMs, which both callers reload from config just
            // before this call.
            tomatoCancel.setTextColor(getResources().getColor(R.color.color_select_btn));
            tomatoStart.setText(R.string.pause);
            restTxt.setText(SystemUtils.formatMinTime("mm:ss", restCheckedMs));
            QuitTimer.get().start(checkedMs);
            TimerNavigationManager.getInstance().setTimerState(2, "StudyCountDownActivity",
                    getIntent(), "tomato");
        } else if (mCurAutoStatus == AutoStatus.RESET) {
            // Sets the cancel label to skip_rest so onFinish and tomato_cancel treat this run as a
            // rest.
            tomatoCancel.setText(R.string.skip_rest);
            QuitTimer.get().start(restCheckedMs);
            TimerNavigationManager.getInstance().setTimerState(2, "StudyCountDownActivity",
                    getIntent(), "tomato");
        }
        Log.e("aabb", "当前自动阶段：" + mCurAutoStatus);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Any finger lift brings the brightness back from the dimmed level.
            ScreenLightManager.recoverScreenLight(this, true);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Static so the dialog dismiss callbacks can cancel the repeating vibration started in
     * playRing.
     */
    public static Vibrator vibrator;

    /**
     * Remaining rest ms from the last onTimer tick during a rest; state 2 resumes a rest from it.
     */
    long resetTime;

    protected void showView() {
        // Shows the prepared finish dialog, not cancelable so only its dismiss action, which stops
        // the sound, closes it. If the activity is already destroyed, a RingingEvent is posted
        // instead.
        if (!isDestroyed()) {
            tomatoOptionBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            tomatoOptionBottomDialog.setCancelable(false);
            tomatoOptionBottomDialog.show();
        } else {
            BusProvider.getBus().post(new RingingEvent());
        }
    }

    private final static String KEY_IS_SOUND_OFF = "is_sound_off";
    private final static String KEY_IS_ZHEN = "iszhen";

    /**
     * Does nothing when sound is turned off. Otherwise it plays the bundled tomato.mp3 asset, or
     * vibrates when the "iszhen" preference is set.
     */
    private void playRing() {

        boolean is_sound_off = SharedPref.getInstance(this).getBoolean(KEY_IS_SOUND_OFF, false);

        if (!is_sound_off) {
            boolean isZhen = SharedPref.getInstance(this).getBoolean(KEY_IS_ZHEN, false);
            if (!isZhen) {
                try {
                    AssetFileDescriptor descriptor = getApplicationContext().getAssets().openFd("tomato.mp3");
                    if (player != null)
                        player.release();
                    player = new MediaPlayer();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    // The descriptor is only needed until setDataSource has taken its offset and
                    // length.
                    descriptor.close();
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
                vibrator = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);
                // The pattern alternates wait and vibrate times in ms: wait 1 s, buzz 1 s, wait 2
                // s, buzz 50 ms. Repeat index 0 loops it until a dialog dismiss calls cancel().
                vibrator.vibrate(new long[]{1000, 1000, 2000, 50}, 0);
            }
        }
    }

    public void initSkin() {
        // Replaces the background only when a local skin is active and its drawable exists.
        if (TimerSkinManager.getInstance().isLocalSkin() && TimerSkinManager.getInstance().getLocalDrawable() != null) {
            rootLayout.setBackground(TimerSkinManager.getInstance().getLocalDrawable());
        }
    }

    /**
     * 检查并恢复计时器状态
     */
    private void checkAndRestoreTimerState() {
        // Runs at the end of initData. Only a running record (2) owned by this activity leads to a
        // restore; paused or stopped records leave the default screen. Any exception is logged so
        // creation still completes.
        try {
            Log.i("StudyCountDownActivity", "checkAndRestoreTimerState called");
            Log.i("StudyCountDownActivity", "Current UI state before restore - countDownLayout.visibility=" + countDownLayout.getVisibility() +
                    ", tomatoLayout.visibility=" + tomatoLayout.getVisibility());

            TimerNavigationManager navManager = TimerNavigationManager.getInstance();
            int timerState = navManager.getTimerState();
            String activeActivity = navManager.getActiveTimerActivity();
            String timerMode = navManager.getTimerMode();

            Log.i("StudyCountDownActivity", "Checking timer state for restore: state=" + TimerState.getStateDescription(timerState) +
                    ", activeActivity=" + activeActivity + ", mode=" + timerMode);

            // 如果导航管理器记录有运行中的计时器，并且与当前Activity相关，恢复显示
            if (timerState == 2 &&
                    "StudyCountDownActivity".equals(activeActivity)) {

                Log.i("StudyCountDownActivity", "Restoring timer state - should be running in " + timerMode + " mode");

                // 恢复计时器UI状态
                restoreRunningTimer(timerMode);

                Log.i("StudyCountDownActivity", "Final UI state after restore - countDownLayout.visibility=" + countDownLayout.getVisibility() +
                        ", tomatoLayout.visibility=" + tomatoLayout.getVisibility());
            } else {
                Log.i("StudyCountDownActivity", "No timer state to restore or not for this activity");
            }
        } catch (Exception e) {
            Log.e("StudyCountDownActivity", "Error checking timer state for restore", e);
        }
    }

    /**
     * 恢复运行中的计时器
     */
    private void restoreRunningTimer(String timerMode) {
        // QuitTimer.isStart decides the path. True means a countdown is active, so only the UI is
        // rebuilt. False sends the record to handleTimerStateInconsistency, which restarts it; for
        // the normal count-up, which never starts QuitTimer, that is the usual path.
        try {
            // 检查计时器是否仍在运行
            Log.i("StudyCountDownActivity", "Attempting to restore running timer in " + timerMode + " mode, QuitTimer.isStart=" + QuitTimer.isStart);

            if (QuitTimer.isStart) {
                // QuitTimer 仍在运行，只需要更新UI
                Log.i("StudyCountDownActivity", "QuitTimer is still running, restoring UI for " + timerMode + " mode");

                // 根据计时器模式恢复UI状态
                if ("tomato".equals(timerMode)) {
                    restoreTomatoTimerUI();
                } else {
                    restoreNormalTimerUI();
                }

            } else {
                // QuitTimer 已停止，但状态管理器显示应该在运行
                Log.i("StudyCountDownActivity", "QuitTimer stopped, but timer should be running according to NavigationManager");
                handleTimerStateInconsistency(timerMode);
            }
        } catch (Exception e) {
            Log.e("StudyCountDownActivity", "Error restoring running timer", e);
        }
    }

    /**
     * 恢复番茄钟UI状态
     */
    private void restoreTomatoTimerUI() {
        // Only switches panels and labels and starts nothing; the remaining time appears on the
        // next onTimer tick.
        try {
            Log.i("StudyCountDownActivity", "restoreTomatoTimerUI called - before UI changes");
            Log.i("StudyCountDownActivity", "Current UI state - countDownLayout.visibility=" + countDownLayout.getVisibility() +
                    ", tomatoLayout.visibility=" + tomatoLayout.getVisibility());

            countDownShowClick.setImageResource(R.drawable.count_down_normal);
            tomatoShowClick.setImageResource(R.drawable.tomato_press);
            countDownLayout.setVisibility(View.GONE);
            tomatoLayout.setVisibility(View.VISIBLE);
            tomatoStart.setText(R.string.pause);
            controlLayout.setVisibility(View.GONE);

            // QuitTimer 仍在运行，study变量将在QuitTimer回调中更新
            Log.i("StudyCountDownActivity", "QuitTimer is running, study will be updated by onTimer callback");

            Log.i("StudyCountDownActivity", "restoreTomatoTimerUI completed - after UI changes");
            Log.i("StudyCountDownActivity", "New UI state - countDownLayout.visibility=" + countDownLayout.getVisibility() +
                    ", tomatoLayout.visibility=" + tomatoLayout.getVisibility());
        } catch (Exception e) {
            Log.e("StudyCountDownActivity", "Error restoring tomato timer UI", e);
        }
    }

    /**
     * 处理计时器状态不一致的情况
     */
    private void handleTimerStateInconsistency(String expectedMode) {
        // The durations read here are only logged; the restore methods read the config themselves.
        try {
            Log.w("StudyCountDownActivity", "Timer state inconsistency detected - NavigationManager says RUNNING but QuitTimer stopped");

            // 读取配置的番茄与休息时长
            long tomatoMs = GlobalConfig.getLongMillisTomato(this);
            long restMs = GlobalConfig.getLongMillisRest(this);

            Log.i("StudyCountDownActivity", "Attempting to restore timer - tomato: " + tomatoMs + "ms, rest: " + restMs + "ms");

            // 根据不同的计时器模式进行恢复
            if ("tomato".equals(expectedMode)) {
                showRestoreTomatoTimerDialog();
            } else {
                showRestoreNormalTimerDialog();
            }
        } catch (Exception e) {
            Log.e("StudyCountDownActivity", "Error handling timer state inconsistency", e);
            // 出错时清除状态，重置为停止状态
            TimerNavigationManager.getInstance().clearTimerState();
            ensureUIStoppedState();
        }
    }

    /**
     * 自动恢复番茄钟
     */
    private void showRestoreTomatoTimerDialog() {
        // Restarts a full work tomato from config rather than the remaining time, because the
        // tomato record written by this class carries no start or elapsed time.
        try {
            // 设置UI为番茄钟状态并自动恢复计时器
            Log.i("StudyCountDownActivity", "Auto-restoring tomato timer");

            countDownShowClick.setImageResource(R.drawable.count_down_normal);
            tomatoShowClick.setImageResource(R.drawable.tomato_press);
            countDownLayout.setVisibility(View.GONE);
            tomatoLayout.setVisibility(View.VISIBLE);

            // 获取保存的时间设置
            long tomatoMs = GlobalConfig.getLongMillisTomato(this);
            if (tomatoMs <= 0) {
                tomatoMs = 25 * 60 * 1000; // 默认25分钟
            }

            // 自动恢复计时器运行
            mCurAutoStatus = AutoStatus.TOMATO;
            tomatoStart.setText(R.string.pause);
            controlLayout.setVisibility(View.GONE);
            tomatoCancel.setTextColor(Color.parseColor("#ffffff"));

            Log.i("StudyCountDownActivity", "study variable will be updated by QuitTimer onTimer callback");

            QuitTimer.get().start(tomatoMs);
            TimerNavigationManager.getInstance().setTimerState(2,
                    "StudyCountDownActivity", getIntent(), "tomato");

            Log.i("StudyCountDownActivity", "Tomato timer restored successfully");
        } catch (Exception e) {
            Log.e("StudyCountDownActivity", "Error showing restore tomato timer dialog", e);
            // 出错时清除状态，重置为停止状态
            TimerNavigationManager.getInstance().clearTimerState();
            ensureUIStoppedState();
        }
    }

    /**
     * 自动恢复普通计时器
     */
    private void showRestoreNormalTimerDialog() {
        // Resumes the count-up from the saved start time: started 90 s ago gives curTime 900.
        // MSG_INCREASE keeps recomputing from startTime, so the display continues without a gap.
        try {
            // 设置UI为普通倒计时状态并自动恢复计时器
            Log.i("StudyCountDownActivity", "Auto-restoring normal timer");

            countDownShowClick.setImageResource(R.drawable.count_down_press);
            tomatoShowClick.setImageResource(R.drawable.tomato_normal);
            countDownLayout.setVisibility(View.VISIBLE);
            tomatoLayout.setVisibility(View.GONE);

            // 获取保存的开始时间和已经经过的时间
            TimerNavigationManager navManager = TimerNavigationManager.getInstance();
            long savedStartTime = navManager.getTimerStartTime();
            long savedElapsedTime = navManager.getTimerElapsedTime();

            Log.i("StudyCountDownActivity", "Restoring timer with savedStartTime=" + savedStartTime + ", savedElapsedTime=" + savedElapsedTime);

            // 更新按钮状态为学习进行中
            if (startClick != null) {
                startClick.setText(getString(R.string.study_over));
            }

            // 重要：设置所有恢复必需的状态变量
            cur_state = 2;           // 开始状态
            // Lets MSG_STOP save this session when it ends.
            isCountDown = true;      // 倒计时模式

            // 使用保存的开始时间，如果没有则使用当前时间
            if (savedStartTime > 0) {
                startTime = savedStartTime;
                // 根据保存的开始时间重新计算已经过的时间
                long currentTime = System.currentTimeMillis();
                long totalElapsedMs = currentTime - savedStartTime;
                curTime = totalElapsedMs / INTERVAL_TIME;

                Log.i("StudyCountDownActivity", "Restored timer: startTime=" + startTime + ", currentTime=" + currentTime + ", totalElapsed=" + curTime);
            } else {
                // 如果没有保存的开始时间，使用当前时间开始新计时
                startTime = System.currentTimeMillis();
                curTime = 0;
                Log.i("StudyCountDownActivity", "No saved time, starting fresh timer");
            }

            // 更新UI显示当前时间
            if (hourMin != null) {
                hourMin.setText(ClockTimeUtil.formateToMSEL(curTime));
            }

            // 重新启动handler以连续更新时间
            handler.sendEmptyMessageDelayed(MSG_INCREASE, INTERVAL_TIME);

            // 重新设置定时器状态
            TimerNavigationManager.getInstance().setTimerState(2, "StudyCountDownActivity",
                    getIntent(), "normal", startTime, curTime * INTERVAL_TIME);

            Log.i("StudyCountDownActivity", "Normal timer restored successfully, isCountDown=" + isCountDown);
        } catch (Exception e) {
            Log.e("StudyCountDownActivity", "Error showing restore normal timer dialog", e);
            // 出错时清除状态，重置为停止状态
            TimerNavigationManager.getInstance().clearTimerState();
            ensureUIStoppedState();
        }
    }

    /**
     * 恢复普通倒计时器UI状态
     */
    private void restoreNormalTimerUI() {
        // Same rebuild as the count-up restore above, but only when a start time was saved, and
        // without rewriting the navigation record. With no saved start time only the panel and
        // button label change and cur_state is left as is.
        try {
            countDownShowClick.setImageResource(R.drawable.count_down_press);
            tomatoShowClick.setImageResource(R.drawable.tomato_normal);
            countDownLayout.setVisibility(View.VISIBLE);
            tomatoLayout.setVisibility(View.GONE);

            // 更新按钮状态为学习进行中
            if (startClick != null) {
                startClick.setText(getString(R.string.study_over));
            }

            // 重要：恢复时间显示（参考showRestoreNormalTimerDialog的实现）
            TimerNavigationManager navManager = TimerNavigationManager.getInstance();
            long savedStartTime = navManager.getTimerStartTime();

            if (savedStartTime > 0) {
                // 恢复所有必需的状态变量
                cur_state = 2;           // 开始状态
                startTime = savedStartTime;
                isCountDown = true;      // 倒计时模式

                // 重新计算已经过的时间
                long currentTime = System.currentTimeMillis();
                long totalElapsedMs = currentTime - savedStartTime;
                curTime = totalElapsedMs / INTERVAL_TIME;

                // 更新UI显示当前时间
                if (hourMin != null) {
                    hourMin.setText(ClockTimeUtil.formateToMSEL(curTime));
                }

                // 重新启动handler以连续更新时间
                handler.sendEmptyMessageDelayed(MSG_INCREASE, INTERVAL_TIME);

                Log.i("StudyCountDownActivity", "Normal timer UI and time restored: elapsed=" + curTime + ", isCountDown=" + isCountDown);
            } else {
                Log.i("StudyCountDownActivity", "No saved time for normal timer UI restore");
            }

            // 不需要设置controlLayout，因为我们已经切换到了计时器模式

            Log.i("StudyCountDownActivity", "Normal timer UI restored");
        } catch (Exception e) {
            Log.e("StudyCountDownActivity", "Error restoring normal timer UI", e);
        }
    }

    /**
     * 确保UI保持停止状态
     */
    private void ensureUIStoppedState() {
        // Resets only labels and controls; the callers clear the navigation record and no timer is
        // touched here.
        try {
            if (startClick != null) {
                startClick.setText(getString(R.string.start_study));
            }
            if (tomatoStart != null) {
                tomatoStart.setText(R.string.start_tomato);
            }
            if (controlLayout != null) {
                controlLayout.setVisibility(View.VISIBLE);
            }

            Log.i("StudyCountDownActivity", "UI reset to stopped state");
        } catch (Exception e) {
            Log.e("StudyCountDownActivity", "Error ensuring UI stopped state", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("StudyCountDownActivity", "onResume called");
        // 使用post确保UI已经准备好
        if (rootLayout != null) {
            // Queued on the UI thread so it runs after onResume returns, once the panel visibility
            // set by initData's restore is in place.
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("StudyCountDownActivity", "onResume post runnable - checking timer state again");
                    checkAndRestoreTimerStateInResume();
                }
            });
        }
    }

    /**
     * onResume中的附加检查，确保UI状态正确
     */
    private void checkAndRestoreTimerStateInResume() {
        // Covers tomato mode only: if the tomato panel is hidden or the count-up panel shows, the
        // tomato panel is forced back. The normal count-up is not rechecked here.
        try {
            TimerNavigationManager navManager = TimerNavigationManager.getInstance();
            int timerState = navManager.getTimerState();
            String activeActivity = navManager.getActiveTimerActivity();
            String timerMode = navManager.getTimerMode();

            Log.i("StudyCountDownActivity", "onResume timer check: state=" + TimerState.getStateDescription(timerState) + ", activeActivity=" + activeActivity + ", mode=" + timerMode);

            // 如果番茄钟状态但UI显示不对，强制切换到番茄钟UI
            if (timerState == 2 &&
                    "StudyCountDownActivity".equals(activeActivity) &&
                    "tomato".equals(timerMode)) {

                boolean tomatoUIVisible = tomatoLayout.getVisibility() == View.VISIBLE;
                boolean countDownUIVisible = countDownLayout.getVisibility() == View.VISIBLE;

                Log.i("StudyCountDownActivity", "onResume UI check: tomatoVisible=" + tomatoUIVisible + ", countDownVisible=" + countDownUIVisible);

                if (!tomatoUIVisible || countDownUIVisible) {
                    Log.i("StudyCountDownActivity", "onResume: UI state incorrect, forcing tomato UI");

                    // 强制切换到番茄钟UI
                    countDownShowClick.setImageResource(R.drawable.count_down_normal);
                    tomatoShowClick.setImageResource(R.drawable.tomato_press);
                    countDownLayout.setVisibility(View.GONE);
                    tomatoLayout.setVisibility(View.VISIBLE);

                    Log.i("StudyCountDownActivity", "onResume: Forced tomato UI switch completed");
                }
            }
        } catch (Exception e) {
            Log.e("StudyCountDownActivity", "Error in onResume timer state check", e);
        }
    }
}
