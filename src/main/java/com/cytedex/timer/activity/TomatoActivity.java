/*
 * Runs a work/rest countdown screen. A shared QuitTimer counts down either the work length or the
 * rest length, and its tick and finish callbacks write the remaining milliseconds back into this
 * screen's fields and labels. The active phase is read partly from the static isRest flag and
 * partly from the text on the cancel and start buttons, so changing a label also changes state.
 * Each start and pause is reported to TimerNavigationManager, which keeps an intent holding
 * study_id, so a recreated instance can rebuild its labels and project name in initData and again
 * after onResume. A finished or abandoned work phase can be stored as a StudyTimeModel row, and a
 * separate one-second java.util.Timer refreshes a wall-clock label.
 */
package com.cytedex.timer.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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

import com.blankj.rxbus.RxBus;
import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.Contants;
import com.cytedex.timer.R;
import com.cytedex.timer.account.dialog.TomatoHelpDialog;
import com.cytedex.timer.dialog.ProductSureDialog;
import com.cytedex.timer.event.RingingEvent;
import com.cytedex.timer.event.TomatoEvent;
import com.cytedex.timer.manager.ScreenLightManager;
import com.cytedex.timer.manager.TimerNavigationManager;
import com.cytedex.timer.manager.TimerState;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.model.StudyTimeModel;
import com.cytedex.timer.skin.TimerSkinManager;
import com.cytedex.timer.utils.DataString;
import com.cytedex.timer.utils.GlobalConfig;
import com.cytedex.timer.utils.QuitTimer;
import com.cytedex.timer.utils.SystemUtils;
import com.cytedex.timer.view.QuiteOptionBottomDialog;
import com.cytedex.timer.view.TomatoCancelDialog;
import com.cytedex.timer.view.TomatoDialog;
import com.cytedex.timer.view.TomatoOptionBottomDialog;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

public class TomatoActivity extends XActivity {

    @BindView(R.id.tomato_cancel)
    TextView tomatoCancel;
    @BindView(R.id.tomato_start)
    TextView tomatoStart;
    @BindView(R.id.back_click)
    ImageView backClick;
    @BindView(R.id.btn_auto)
    Button autoBtn;
    @BindView(R.id.txt_tips)
    TextView tipsTxt;
    @BindView(R.id.tomato_finish)
    ImageView tomatoFinish;
    @BindView(R.id.tomato_title_add)
    TextView tomatoTitleAdd;
    @BindView(R.id.tomato_timers)
    TextView tomatoTimers;
    @BindView(R.id.txt_rest)
    TextView restTxt;
    @BindView(R.id.tomato_txt)
    TextView tomatoTxt;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.txtTomatoHelp)
    TextView txtTomatoHelp;

    /**
     * Work length in milliseconds. The 25-minute default (1,500,000) is replaced in initData by
     * the stored setting. While the work phase runs, each tick overwrites it with the remaining
     * time, so startTomato after a pause resumes from that value instead of the full length.
     */
    long checkedMs = 25 * 60 * 1000;
    /**
     * Rest length in milliseconds, 300,000 by default and replaced by the stored setting in
     * initData. Ticks never overwrite it, so each rest start uses the full length.
     */
    long restCheckedMs = 5 * 60 * 1000;
    /**
     * Static, so the phase survives this Activity being destroyed and recreated in the same
     * process. initData, restoreTomatoTimerUI and handleTimerStateInconsistency read it to choose
     * which labels to show.
     */
    static boolean isRest;
    /**
     * When true, finishing a phase starts the next one through executeAuto with no sound,
     * vibration or dialog. It is a per-instance field, so a recreated screen starts with it off.
     */
    boolean isAutoRepeat = false;
    /**
     * Finish-sound player. playRing releases any earlier one before creating a new one, and the
     * finish dialog's dismiss callback stops it.
     */
    MediaPlayer player = null;
    private Handler mHandler;
    /**
     * Only message code handled by handler; TextViewTimerTask sends it every ONE_SECOND
     * milliseconds.
     */
    private static final int MSG_TIME12 = 0;
    private int ONE_SECOND = 1000;
    /**
     * Static, and set only by playRing when vibration is chosen. The finish dialog's dismiss
     * callback is the only place that cancels it, which ends the repeating pattern.
     */
    public static Vibrator vibrator;
    /**
     * The restore paths treat any value above 0 as a chosen project, while the save paths only
     * test for -1.
     */
    int studyId = -1;//-1表示未选择项目
    /**
     * Created once in initData and reused; back_click and onKeyDown each set a fresh listener on
     * it right before showing it.
     */
    QuiteOptionBottomDialog quiteOptionBottomDialog;
    /**
     * Rebuilt in onFinish for each finished phase that needs it, then shown by showView, which
     * needs it to exist.
     */
    TomatoOptionBottomDialog tomatoOptionBottomDialog;


    // 自动执行状态
    public enum AutoStatus {
        PAUSE,    // 暂停
        TOMATO,   // 番茄钟
        RESET,    // 休息
        STOP      // 停止
    }

    /**
     * Selects the countdown that changeCountDownState restarts or resumes: RESET selects rest, and
     * any other value selects work. It is set by executeAuto, a manual rest start, skipping rest,
     * a finished rest and restoreTomatoTimerUI.
     */
    private AutoStatus mCurAutoStatus = AutoStatus.STOP;
    /**
     * Remaining rest milliseconds from the latest rest tick; changeCountDownState(2) resumes the
     * rest countdown from it.
     */
    long resetTime;
    /**
     * Remaining work milliseconds, updated on a tick only while the cancel button shows the
     * give-up label. It is the resume point for changeCountDownState(2) and the value
     * saveTomatoTime subtracts from the configured length.
     */
    long study;//番茄剩余时长
    /**
     * Built while the Activity is constructed on the main thread, so TextViewTimerTask can send it
     * messages from the Timer's background thread instead of touching the view itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TIME12) {
                String str = "当前时间：" + DataString.time24();
                tomatoTxt.setText(str);
            }
        }
    };


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tomato;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initEvent runs first so that studyId and curProjectName are known before the labels are
        // set and before checkAndRestoreTimerState reads them.
        Log.i("TomatoActivity", "initData called - Activity created/recreated");
        initEvent();
        // Stored lengths replace the field defaults. Both labels use mm:ss, so 1,500,000 ms shows
        // as 25:00.
        checkedMs = GlobalConfig.getLongMillisTomato(this);
        restCheckedMs = GlobalConfig.getLongMillisRest(this);

        tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));
        restTxt.setText(SystemUtils.formatMinTime("mm:ss", restCheckedMs));

        quiteOptionBottomDialog = new QuiteOptionBottomDialog(this);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The labels depend on both QuitTimer.isStart and the static isRest. An instance recreated
        // during work shows pause and give-up, and in either running or idle state a rest phase
        // shows the start-rest and skip-rest labels.
        if (QuitTimer.isStart) {
            if (isRest) {
                tomatoStart.setText(R.string.start_rest);
                tomatoCancel.setText(R.string.skip_rest);
            } else {
                tomatoStart.setText(R.string.pause);
                tomatoCancel.setText(R.string.no_tomato);
            }
        } else {
            if (!isRest) {
                tomatoStart.setText("开始番茄");
                tomatoCancel.setText(R.string.no_tomato);
            } else {
                tomatoStart.setText(R.string.start_rest);
                tomatoCancel.setText(R.string.skip_rest);
            }
        }

        // Registers this instance's callbacks on the shared QuitTimer; each tick and the finish
        // event become field and label updates here.
        QuitTimer.get().setOnTimerListener(new QuitTimer.OnTimerListener() {
            @Override
            public void onTimer(long checkedMs) {
                // A tick's remaining time goes to the work fields or the rest fields depending on
                // isRest. For example, a work tick of 600,000 shows 10:00 and becomes the new
                // checkedMs.
                if (!isRest) {
                    tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));
                    TomatoActivity.this.checkedMs = checkedMs;
                } else {
                    restTxt.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));
                    resetTime = checkedMs;
                }
                // The cancel label, not isRest, decides whether study is updated, so study only
                // follows ticks while the give-up label is showing.
                if (tomatoCancel.getText().equals(getString(R.string.no_tomato))) {
                    study = checkedMs;
                }
                // Each tick marks the timer as started, and the click handlers, onResume and
                // onDestroy later test that flag.
                QuitTimer.isStart = true;
            }

            @Override
            public void onFinish() {
                // Handle rest phase completion
                if (tomatoCancel.getText().equals(getString(R.string.skip_rest))) {
                    isRest = false;
                    mCurAutoStatus = AutoStatus.STOP;
                    tomatoStart.setText("开始番茄");
                    tomatoCancel.setText(R.string.no_tomato);
                    checkedMs = GlobalConfig.getLongMillisTomato(TomatoActivity.this);
                    tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));
                    QuitTimer.get().stop();
                    TimerNavigationManager.getInstance().setTimerState(0, "TomatoActivity");
                    tomatoCancel.setTextColor(getResources().getColor(R.color.color_noselect_btn));
                    tomatoTitleAdd.setText(R.string.add_project);
                    restTxt.setText(SystemUtils.formatMinTime("mm:ss", restCheckedMs));

                    // Check if auto-repeat is enabled
                    if (isAutoRepeat) {
                        executeAuto(AutoStatus.TOMATO);
                    } else {
                        tomatoOptionBottomDialog = new TomatoOptionBottomDialog(TomatoActivity.this, "YOUR_AD_CODE_ID", getString(R.string.finish_rest), new TomatoOptionBottomDialog.OnDisMissClick() {
                            @Override
                            public void setonDisMissClick() {
                                if (player != null) {
                                    player.stop();
                                }
                                if (vibrator != null) {
                                    vibrator.cancel();
                                }
                            }
                        });
                    }
                } else {
                    // Handle tomato work phase completion
                    if (studyId != -1) {
                        StudyTimeModel model = new StudyTimeModel();
                        model.setStudy_id(String.valueOf(studyId));
                        model.setDuration(GlobalConfig.getLongMillisTomato(TomatoActivity.this) / 100);
                        model.setCurrentTime(System.currentTimeMillis());
                        model.save();
                    }

                    // Create bottom dialog for tomato completion
                    tomatoOptionBottomDialog = new TomatoOptionBottomDialog(TomatoActivity.this, "YOUR_AD_CODE_ID", getString(R.string.finish_a_tomato), () -> {
                        if (player != null) {
                            player.stop();
                        }
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                    });
                    UMPostUtils.INSTANCE.onEvent(TomatoActivity.this, "fanqie_finish");
                    // Switch UI to rest phase
                    tomatoTitleAdd.setVisibility(View.VISIBLE);
                    tomatoTitleAdd.setText(R.string.little_rest);
                    tomatoStart.setText(R.string.start_rest);
                    tomatoCancel.setText(R.string.skip_rest);
                    checkedMs = GlobalConfig.getLongMillisTomato(TomatoActivity.this);
                    tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));
                    executeAuto(AutoStatus.RESET);
                }

                // Play notification if not auto-repeating
                if (!isAutoRepeat) {
                    playRing();
                    showView();
                }
            }
        });

        // Check if timer should still be running after activity recreation
        checkAndRestoreTimerState();
    }

    //提前结束时保存已学习时长
    protected void saveTomatoTime() {
        // Stores time spent when leaving early: the configured length minus the remaining study
        // value, divided by 100. With 1,500,000 configured and 900,000 left, the 600,000 elapsed
        // ms become 6000. Nothing is stored without a project or while the skip-rest label shows.
        if (studyId != -1 && !tomatoCancel.getText().equals(getString(R.string.skip_rest))) {
            StudyTimeModel model = new StudyTimeModel();
            model.setStudy_id(String.valueOf(studyId));
            long sudySecond = (GlobalConfig.getLongMillisTomato(TomatoActivity.this) - study) / 100;
            model.setDuration(sudySecond);
            model.setCurrentTime(System.currentTimeMillis());
            model.save();
        }
    }

    /**
     * 检查并恢复Timer状态
     * 当Activity重新创建时，检查QuitTimer是否还在运行
     */
    private void checkAndRestoreTimerState() {
        // Restoration runs only when the manager holds state 2 and names this Activity as active.
        // Any exception is logged and leaves the labels chosen in initData.
        try {
            Log.i("TomatoActivity", "checkAndRestoreTimerState called");
            TimerNavigationManager navigationManager = TimerNavigationManager.getInstance();
            int currentTimerState = navigationManager.getTimerState();
            String activeActivity = navigationManager.getActiveTimerActivity();

            Log.i("TomatoActivity", "Checking timer state for restore: " +
                    "state=" + TimerState.getStateDescription(currentTimerState) +
                    ", activeActivity=" + activeActivity +
                    ", QuitTimer.isStart=" + QuitTimer.isStart +
                    ", isRest=" + isRest);

            // 如果Timer状态显示正在运行，恢复UI
            if (currentTimerState == 2 && "TomatoActivity".equals(activeActivity)) {
                // Project info is restored before the labels because restoreTomatoTimerUI builds
                // the title from curProjectName.
                Log.i("TomatoActivity", "Restoring timer state - should be running");

                // 获取studyId - 尝试从当前Intent获取，如果没有则从保存的Intent获取
                restoreProjectInfo();

                // 恢复计时器UI状态
                restoreTomatoTimerUI();

            } else {
                Log.i("TomatoActivity", "No timer state to restore or not for this activity");
            }

        } catch (Exception e) {
            Log.e("TomatoActivity", "Error checking timer state for restore", e);
        }
    }

    /**
     * 恢复项目信息
     */
    private void restoreProjectInfo() {
        // The manager's saved intent is consulted only when the current intent has no study_id. A
        // present but non-positive study_id leaves studyId unchanged with no fallback, and both
        // sources accept only ids above 0.
        try {
            Log.i("TomatoActivity", "restoreProjectInfo called, current studyId=" + studyId +
                    ", curProjectName=" + curProjectName);

            // 首先尝试从当前Intent获取studyId（再次检查）
            if (getIntent() != null && getIntent().hasExtra("study_id")) {
                int intentStudyId = getIntent().getIntExtra("study_id", -1);
                Log.i("TomatoActivity", "Found study_id in current intent: " + intentStudyId);
                if (intentStudyId > 0) {
                    studyId = intentStudyId;
                    Log.i("TomatoActivity", "Updated studyId from current intent to: " + studyId);
                }
            } else {
                Log.i("TomatoActivity", "No study_id in current intent, trying TimerNavigationManager");
                // 从保存的Intent获取
                try {
                    TimerNavigationManager navigationManager = TimerNavigationManager.getInstance();
                    android.content.Intent savedIntent = navigationManager.getSavedIntent();

                    if (savedIntent != null && savedIntent.hasExtra("study_id")) {
                        int savedStudyId = savedIntent.getIntExtra("study_id", -1);
                        Log.i("TomatoActivity", "Found study_id in saved intent: " + savedStudyId);
                        if (savedStudyId > 0) {
                            studyId = savedStudyId;
                            Log.i("TomatoActivity", "Updated studyId from saved intent to: " + studyId);
                        }
                    } else {
                        Log.w("TomatoActivity", "No study_id in saved intent either");
                    }
                } catch (Exception e) {
                    Log.e("TomatoActivity", "Error accessing saved intent from TimerNavigationManager", e);
                }
            }

            // 根据studyId恢复项目名称
            if (studyId > 0 && curProjectName.isEmpty()) {
                Log.i("TomatoActivity", "Attempting to restore project name from database for studyId: " + studyId);
                StudyModel studyModel = LitePal.find(StudyModel.class, studyId);
                if (studyModel != null) {
                    curProjectName = studyModel.getName();
                    Log.i("TomatoActivity", "Successfully restored project name: " + curProjectName);
                } else {
                    Log.w("TomatoActivity", "StudyModel not found in database for id: " + studyId);
                }
            } else if (studyId > 0 && !curProjectName.isEmpty()) {
                Log.i("TomatoActivity", "Project name already exists: " + curProjectName);
            } else {
                Log.i("TomatoActivity", "No valid studyId, cannot restore project name");
            }

        } catch (Exception e) {
            Log.e("TomatoActivity", "Error restoring project info", e);
        }
    }

    /**
     * 恢复番茄计时器UI状态
     */
    private void restoreTomatoTimerUI() {
        try {
            Log.i("TomatoActivity", "restoreTomatoTimerUI called, isRest=" + isRest +
                    ", studyId=" + studyId + ", curProjectName=" + curProjectName);

            // While QuitTimer still runs, the static isRest picks the phase, and mCurAutoStatus is
            // set to match it so a later pause and resume restarts the right countdown.
            if (QuitTimer.isStart) {
                Log.i("TomatoActivity", "QuitTimer is still running, restoring UI");

                // QuitTimer正在运行，恢复UI状态
                if (isRest) {
                    // 休息阶段
                    tomatoTitleAdd.setText(R.string.little_rest);
                    tomatoTitleAdd.setVisibility(View.VISIBLE);
                    tomatoStart.setText(R.string.start_rest);
                    tomatoCancel.setText(R.string.skip_rest);
                    mCurAutoStatus = AutoStatus.RESET;
                    Log.i("TomatoActivity", "Restored UI for rest phase");
                } else {
                    // 番茄钟阶段
                    tomatoStart.setText(R.string.pause);
                    tomatoCancel.setText(R.string.no_tomato);
                    tomatoCancel.setTextColor(Color.parseColor("#ffffff"));
                    mCurAutoStatus = AutoStatus.TOMATO;

                    // 恢复项目标题
                    if (!curProjectName.isEmpty()) {
                        tomatoTitleAdd.setText(curProjectName);
                        tomatoTitleAdd.setVisibility(View.VISIBLE);
                        Log.i("TomatoActivity", "Restored project name: " + curProjectName);
                    } else if (studyId > 0) {
                        // 如果有studyId但没有名称，再次尝试恢复
                        Log.w("TomatoActivity", "Have studyId but no project name, retrying restore");
                        restoreProjectInfo(); // 重新尝试恢复项目信息
                        if (!curProjectName.isEmpty()) {
                            tomatoTitleAdd.setText(curProjectName);
                            tomatoTitleAdd.setVisibility(View.VISIBLE);
                            Log.i("TomatoActivity", "Retry successful, restored project name: " + curProjectName);
                        } else {
                            tomatoTitleAdd.setText(R.string.add_project);
                            tomatoTitleAdd.setVisibility(View.VISIBLE);
                            Log.w("TomatoActivity", "Retry failed, showing 'add project'");
                        }
                    } else {
                        tomatoTitleAdd.setText(R.string.add_project);
                        tomatoTitleAdd.setVisibility(View.VISIBLE);
                        Log.i("TomatoActivity", "No project, showing 'add project'");
                    }
                }

                Log.i("TomatoActivity", "Tomato timer UI restored successfully");
            } else {
                // QuitTimer has stopped while the manager still reports a countdown for this
                // screen. The mismatch is resolved by clearing the manager state, not by
                // restarting the countdown.
                Log.i("TomatoActivity", "QuitTimer stopped, but timer should be running according to NavigationManager");
                // QuitTimer已经停止，但NavigationManager显示正在运行，可能状态不一致
                // 这种情况下应该清除NavigationManager状态并恢复到初始状态
                handleTimerStateInconsistency();
            }

        } catch (Exception e) {
            Log.e("TomatoActivity", "Error restoring tomato timer UI", e);
        }
    }

    /**
     * 处理定时器状态不一致的情况
     */
    private void handleTimerStateInconsistency() {
        try {
            Log.w("TomatoActivity", "Timer state inconsistency detected - NavigationManager says RUNNING but QuitTimer stopped");

            // 清除NavigationManager状态
            TimerNavigationManager navigationManager = TimerNavigationManager.getInstance();
            // Clearing the state means a later recreation or resume check will not try to restore
            // this countdown again.
            navigationManager.clearTimerState();

            // 恢复到初始UI状态
            if (!isRest) {
                // Labels go back to the idle form of the phase given by isRest; no countdown is
                // started.
                tomatoStart.setText("开始番茄");
                tomatoCancel.setText(R.string.no_tomato);
            } else {
                tomatoTitleAdd.setText(R.string.little_rest);
                tomatoStart.setText(R.string.start_rest);
                tomatoCancel.setText(R.string.skip_rest);
            }

            Log.i("TomatoActivity", "Timer state cleared due to inconsistency");

        } catch (Exception e) {
            Log.e("TomatoActivity", "Error handling timer state inconsistency", e);
        }
    }

    public static void launch(Activity fromActivity) {
        Router.newIntent(fromActivity).to(TomatoActivity.class).launch();
    }

    /**
     * The study_id extra is what initEvent and restoreProjectInfo read to preselect the project.
     */
    public static void launch(Activity fromActivity, int id) {
        Router.newIntent(fromActivity).to(TomatoActivity.class).putInt("study_id", id).launch();
    }

    // 1: 从头开始计时, 2: 继续计时, 其他: 暂停
    private void changeCountDownState(int state) {
        // State 1 starts from restCheckedMs or checkedMs, and state 2 resumes from resetTime or
        // study. In both, mCurAutoStatus equal to RESET picks rest. For example, pausing work with
        // 3:20 left leaves study at 200,000, and state 2 passes that to QuitTimer. Any other value
        // pauses, cancels the pending low-light timer and sets manager state 1.
        if (state == 1) {
            //继续
            tomatoCancel.setTextColor(Color.parseColor("#ffffff"));
            tomatoStart.setText("暂停");
            if (mCurAutoStatus == AutoStatus.RESET) {
                QuitTimer.get().start(restCheckedMs);
            } else {
                QuitTimer.get().start(checkedMs);
            }
            TimerNavigationManager.getInstance().setTimerState(2, "TomatoActivity", createIntentWithStudyId());
        } else if (state == 2) {
            tomatoCancel.setTextColor(Color.parseColor("#ffffff"));
            tomatoStart.setText(R.string.pause);
            if (mCurAutoStatus == AutoStatus.RESET) {
                QuitTimer.get().start(resetTime);
            } else {
                QuitTimer.get().start(study);
            }
            TimerNavigationManager.getInstance().setTimerState(2, "TomatoActivity", createIntentWithStudyId());
        } else {
            tomatoStart.setText("开始番茄");
            QuitTimer.get().pause();
            ScreenLightManager.cannelDelayLowLightTimer();
            TimerNavigationManager.getInstance().setTimerState(1, "TomatoActivity");
        }
    }


    /**
     * Each click first restores screen brightness, then dispatches on the view id; several
     * branches read button labels to learn the current phase.
     */
    @OnClick({R.id.tomato_start, R.id.txt_rest, R.id.tomato_timers, R.id.tomato_cancel, R.id.txtTomatoHelp,
            R.id.btn_auto, R.id.back_click, R.id.tomato_title_add})
    public void onViewClicked(View view) {
        // Recover screen light when user interacts with the activity
        ScreenLightManager.recoverScreenLight(this, false);

        switch (view.getId()) {
            case R.id.tomato_cancel:
                //跳过休息或者放弃番茄
                if (tomatoCancel.getText().equals(getString(R.string.skip_rest))) {
                    isRest = false;
                    mCurAutoStatus = AutoStatus.STOP;
                    tomatoCancel.setText("放弃番茄");
                    tomatoCancel.setTextColor(getResources().getColor(R.color.color_noselect_btn));
                    tomatoStart.setText("开始番茄");
                    tomatoTitleAdd.setText(R.string.add_project);
                    QuitTimer.get().stop();
                    TimerNavigationManager.getInstance().setTimerState(0, "TomatoActivity");

                    long millis = GlobalConfig.getLongMillisTomato(this);
                    checkedMs = millis;
                    tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", millis));
                    restTxt.setText(SystemUtils.formatMinTime("mm:ss", restCheckedMs));
                    UMPostUtils.INSTANCE.onEvent(this, "skip_rest_click");
                    executeAuto(AutoStatus.TOMATO);
                    return;
                }
                // Giving up needs a started countdown and the give-up label. The countdown is
                // paused before the confirmation shows, so declining resumes it from study through
                // changeCountDownState(2).
                if (QuitTimer.isStart) {
                    if (tomatoCancel.getText().equals("放弃番茄")) {
                        TomatoCancelDialog td = new TomatoCancelDialog(TomatoActivity.this, new TomatoCancelDialog.OnCheckedCancelListener() {
                            @Override
                            public void onSure() {
                                UMPostUtils.INSTANCE.onEvent(TomatoActivity.this, "fanqie_quit_num");
                                QuitTimer.get().stop();
                                TimerNavigationManager.getInstance().setTimerState(0, "TomatoActivity");
                                // Zeroing checkedMs only affects the label; saveTomatoTime reads
                                // study, so the elapsed time is still stored before the screen
                                // closes.
                                checkedMs = 0;
                                tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checkedMs));
                                tomatoStart.setText("开始番茄");
                                saveTomatoTime();
                                finish();
                            }

                            @Override
                            public void onChannel() {
                                changeCountDownState(2);
                            }
                        });
                        //暂停计时器
                        changeCountDownState(0);
                        td.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        td.show();
                    }
                } else {
                    Toast.makeText(this, "尚未开始", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tomato_start:
                // A zero work length blocks every start here, including the rest start below.
                if (checkedMs == 0) {
                    Toast.makeText(this, "请设置时间", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // In auto-repeat mode this press is ignored because executeAuto starts rests
                    // itself. Otherwise the full rest length starts, and the saved intent carries
                    // the project id.
                    if (tomatoStart.getText().equals("开始休息")) {
                        if (isAutoRepeat) {
                            return;
                        }
                        isRest = true;
                        mCurAutoStatus = AutoStatus.RESET;
                        QuitTimer.get().start(restCheckedMs);
                        TimerNavigationManager.getInstance().setTimerState(2, "TomatoActivity", createIntentWithStudyId());
                        UMPostUtils.INSTANCE.onEvent(this, "start_rest_click");
                        return;
                    }
                    if (tomatoStart.getText().equals("开始番茄")) {
                        // Without a project the user can pick one in StudyActivity, whose choice
                        // returns through the TomatoEvent subscription from initEvent. The user
                        // can also start anyway, leaving studyId at -1 so no time is stored.
                        if (studyId == -1) {
                            new ProductSureDialog(this, new ProductSureDialog.DialogCallBack() {
                                @Override
                                public void onSelectProduct() {
                                    StudyActivity.launch(TomatoActivity.this, 1);

                                }

                                @Override
                                public void onStart() {
                                    startTomato();
                                }
                            }).show();

                        } else {
                            startTomato();
                        }
                    } else {//暂停
                        // Any other start label means a countdown is running, so this press pauses
                        // it. The label returns to start-tomato, and the next press resumes
                        // through startTomato from the remaining checkedMs.
                        UMPostUtils.INSTANCE.onEvent(this, "fanqie_pause_click");
                        tomatoStart.setText("开始番茄");
                        QuitTimer.get().pause();
                        TimerNavigationManager.getInstance().setTimerState(1, "TomatoActivity");
                    }
                }
                break;
            case R.id.tomato_timers:
                // The work length can be changed only when no countdown runs or the length is
                // zero. The chosen value is shown and also persisted for later launches.
                if (QuitTimer.isStart && checkedMs != 0) {
                    if (tomatoCancel.getText().equals(getString(R.string.skip_rest))) {
                        Toast.makeText(TomatoActivity.this, R.string.start_rested, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TomatoActivity.this, R.string.start_a_tomato, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    TomatoDialog td = new TomatoDialog(this, true, new TomatoDialog.OnCheckedMinuListener() {
                        @Override
                        public void onChecked(long checked) {
                            tomatoTimers.setText(SystemUtils.formatMinTime("mm:ss", checked));
                            checkedMs = checked;
                            GlobalConfig.setLongMillisTomato(TomatoActivity.this, checked);

                        }
                    });
                    UMPostUtils.INSTANCE.onEvent(TomatoActivity.this, "adjust_fanqie_time_pop_show");
                    td.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    td.show();
                }
                break;
            case R.id.txt_rest:
                // The rest picker opens in every state. A new value takes effect at the next rest
                // start, since restCheckedMs is read only when a rest begins.
                TomatoDialog td = new TomatoDialog(this, false, new TomatoDialog.OnCheckedMinuListener() {
                    @Override
                    public void onChecked(long checked) {
                        restTxt.setText(SystemUtils.formatMinTime("mm:ss", checked));
                        restCheckedMs = checked;
                        GlobalConfig.setLongMillisRest(TomatoActivity.this, checked);
                    }
                });
                td.requestWindowFeature(Window.FEATURE_NO_TITLE);
                td.show();
                UMPostUtils.INSTANCE.onEvent(this, "adjust_fanqie_rest_time_pop_show");
                break;
            case R.id.txtTomatoHelp:
                new TomatoHelpDialog(TomatoActivity.this, null).show();
                break;
            case R.id.btn_auto:
                // Toggles auto-repeat. The 88 alpha prefix dims the text when it is off, and the
                // tip appears only when it is turned on.
                if (!isAutoRepeat) {
                    isAutoRepeat = true;
                    autoBtn.setTextColor(Color.parseColor("#FEFBFE"));
                    showTips();
                } else {
                    autoBtn.setTextColor(Color.parseColor("#88FEFBFE"));
                    isAutoRepeat = false;
                }
                break;
            case R.id.back_click:
                // A running countdown is paused before the quit dialog shows. Quitting stops it,
                // resets the static flags so the next launch starts idle, and stores elapsed work
                // time; dismissing resumes from the remaining value.
                quiteOptionBottomDialog.setQuiteClickListener(new QuiteOptionBottomDialog.QuiteClickListener() {
                    @Override
                    public void onQuite() {
                        QuitTimer.get().stop();
                        TimerNavigationManager.getInstance().setTimerState(0, "TomatoActivity");
                        QuitTimer.isStart = false;
                        isRest = false;
                        saveTomatoTime();
                        finish();
                    }

                    @Override
                    public void onDissMiss() {
                        changeCountDownState(2);
                    }
                });
                if (QuitTimer.isStart) {
                    changeCountDownState(0);
                    quiteOptionBottomDialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.tomato_title_add://添加项目
                // A project can be picked only while idle and when the title is not the rest
                // title. Otherwise a toast explains why, except during rest, when nothing is
                // shown. The analytics event is sent in every case.
                if (!QuitTimer.isStart && !tomatoTitleAdd.getText().equals(getString(R.string.little_rest))) {
                    //监听添加项目
                    StudyActivity.launch(TomatoActivity.this, 1);
                } else {
                    if (!tomatoCancel.getText().equals(getString(R.string.skip_rest))) {
                        Toast.makeText(TomatoActivity.this, R.string.start_a_tomato, Toast.LENGTH_SHORT).show();
                    }
                }
                UMPostUtils.INSTANCE.onEvent(this, "fanqie_add_project_click");
                break;
        }
    }

    private void startTomato() {
        // Starts work from checkedMs, which after a pause holds the remaining time. The title is
        // hidden while it still reads add-project, so a countdown without a project shows no
        // title.
        if (isAutoRepeat) {
            UMPostUtils.INSTANCE.onEvent(this, "fanqie_automatic_repeat");
        }
        UMPostUtils.INSTANCE.onEvent(this, "start_fanqie_click");
        tomatoCancel.setTextColor(Color.parseColor("#ffffff"));
        tomatoStart.setText("暂停");
        if (tomatoTitleAdd.getText().equals("添加项目")) {
            tomatoTitleAdd.setVisibility(View.GONE);
        } else {
            tomatoTitleAdd.setVisibility(View.VISIBLE);
        }
        QuitTimer.get().start(checkedMs);
        TimerNavigationManager.getInstance().setTimerState(2, "TomatoActivity", createIntentWithStudyId());
    }

    /**
     * 创建包含studyId的Intent
     * 用于确保Timer状态能够正确地与项目关联
     */
    private Intent createIntentWithStudyId() {
        // Copies the launching intent and adds study_id only when a project is chosen. The
        // manager's saved intent can then lead restoreProjectInfo to a project that was picked
        // after launch.
        Intent intent = new Intent(getIntent());
        if (studyId > 0) {
            intent.putExtra("study_id", studyId);
            Log.i("TomatoActivity", "Created intent with study_id: " + studyId);
        }
        return intent;
    }

    private void executeAuto(TomatoActivity.AutoStatus status) {
        // Does nothing unless auto-repeat is on. Otherwise it records the status that
        // changeCountDownState later reads, then pauses, starts work at checkedMs or starts rest
        // at restCheckedMs; STOP only records the status.
        if (!isAutoRepeat) {
            return;
        }
        mCurAutoStatus = status;

        if (mCurAutoStatus == TomatoActivity.AutoStatus.STOP) {
            return;
        } else if (mCurAutoStatus == TomatoActivity.AutoStatus.PAUSE) {
            // 暂停本次阶段
            tomatoStart.setText("开始番茄");
            QuitTimer.get().pause();
            TimerNavigationManager.getInstance().setTimerState(1, "TomatoActivity");
        } else if (mCurAutoStatus == TomatoActivity.AutoStatus.TOMATO) {
            // 重置为番茄
            tomatoCancel.setTextColor(Color.parseColor("#ffffff"));
            tomatoStart.setText("暂停");
            if (!TextUtils.isEmpty(curProjectName)) {
                tomatoTitleAdd.setText(curProjectName);
            }
            // Every caller that passes TOMATO first resets checkedMs to the stored length, so this
            // starts a full work phase.
            QuitTimer.get().start(checkedMs);
            TimerNavigationManager.getInstance().setTimerState(2, "TomatoActivity", createIntentWithStudyId());
        } else if (mCurAutoStatus == TomatoActivity.AutoStatus.RESET) {
            // 重置为休息
            tomatoCancel.setText("跳过休息");
            // Setting isRest routes the following ticks to the rest label and resetTime.
            isRest = true;
            QuitTimer.get().start(restCheckedMs);
            TimerNavigationManager.getInstance().setTimerState(2, "TomatoActivity", createIntentWithStudyId());
        }
    }

    // 显示提示信息
    private void showTips() {
        // Each call creates a new Handler and posts a hide after 3000 ms; repeated toggles queue
        // several hides, and each one only makes the tip invisible.
        mHandler = new Handler();
        tipsTxt.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipsTxt.setVisibility(View.INVISIBLE);
            }
        }, 3 * 1000); // 3秒后隐藏
    }


    /**
     * 播放铃声或振动
     */
    private void playRing() {

        // Nothing plays when the sound-off preference is set; otherwise the iszhen preference
        // chooses between the tomato.mp3 asset and vibration.
        boolean isSoundOff = SharedPref.getInstance(this).getBoolean("is_sound_off", false);
        if (isSoundOff) {
            return; // 静音模式下不执行提示音
        }
        boolean isVibrating = SharedPref.getInstance(this).getBoolean("iszhen", false);
        if (!isVibrating) {
            try {
                AssetFileDescriptor fd = getApplicationContext().getAssets().openFd("tomato.mp3");
                // Any earlier player is released before it is replaced. An IOException while
                // loading is only printed, and no sound plays.
                if (player != null) {
                    player.release();
                }
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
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
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Values are milliseconds that alternate wait and vibrate: wait 1000, vibrate 1000,
            // wait 2000, vibrate 50. Repeat index 0 loops the pattern until the dismiss callback
            // cancels it.
            long[] pattern = {1000, 1000, 2000, 50};
            vibrator.vibrate(pattern, 0);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TomatoActivity", "onResume called");

        // The cancel colour follows QuitTimer.isStart. The second restore check is posted to
        // rootLayout so that it runs later on the main thread, after onResume returns.
        if (QuitTimer.isStart) {
            tomatoCancel.setTextColor(getResources().getColor(R.color.color_select_btn));
        } else {
            tomatoCancel.setTextColor(getResources().getColor(R.color.color_noselect_btn));
        }

        // 在onResume中也检查Timer状态，以防错过了onCreate中的检查
        if (rootLayout != null) {
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("TomatoActivity", "onResume post runnable - checking timer state again");
                    checkAndRestoreTimerStateInResume();
                }
            });
        }
    }

    /**
     * 在onResume中检查Timer状态 - 重点检查项目信息恢复
     * 这是第二次检查，用于确保在Activity完全恢复后项目信息能正确显示
     */
    private void checkAndRestoreTimerStateInResume() {
        try {
            TimerNavigationManager navigationManager = TimerNavigationManager.getInstance();
            int currentTimerState = navigationManager.getTimerState();
            String activeActivity = navigationManager.getActiveTimerActivity();

            Log.i("TomatoActivity", "onResume timer check: " +
                    "state=" + TimerState.getStateDescription(currentTimerState) +
                    ", activeActivity=" + activeActivity);

            // Repeats only the parts of the restore that may still be off: the project name when
            // only the id is known, and a manager state that says running while QuitTimer does
            // not.
            if (currentTimerState == 2 && "TomatoActivity".equals(activeActivity)) {
                tomatoCancel.setTextColor(Color.parseColor("#ffffff"));

                // 再次确认项目信息显示
                if (studyId > 0 && curProjectName.isEmpty()) {
                    Log.i("TomatoActivity", "onResume: Project name not restored, attempting to restore");
                    restoreProjectInfo();
                }

                // 确保QuitTimer状态正确
                if (!QuitTimer.isStart) {
                    Log.w("TomatoActivity", "onResume: QuitTimer not running but should be, handling inconsistency");
                    handleTimerStateInconsistency();
                }
            }

        } catch (Exception e) {
            Log.e("TomatoActivity", "Error in onResume timer state check", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Records this class name as the resume page, then restores screen light and cancels the
        // pending low-light timer.
        Contants.Companion.setResumePage(getClass().getName());
        // Recover screen light when activity goes to background
        ScreenLightManager.recoverScreenLight(this, false);
        // Cancel any pending low light timers
        ScreenLightManager.cannelDelayLowLightTimer();
    }

    /**
     * 显示弹窗
     */
    protected void showView() {
        // A dialog cannot be shown on a destroyed Activity, so in that case a RingingEvent is
        // posted on the bus instead.
        if (!isDestroyed()) {// Activity未销毁
            tomatoOptionBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            tomatoOptionBottomDialog.setCancelable(false);
            tomatoOptionBottomDialog.show();
        } else {
            // Activity已销毁，发送RingingEvent事件
            BusProvider.getBus().post(new RingingEvent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound right after super.onCreate. The one-second clock timer starts here and
        // is cancelled in onDestroy.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Start updating the current time text every second
        configTimeArea();

        initSkin();
    }

    public void initSkin() {

        // The background is replaced only for a local skin that has a drawable; otherwise the
        // layout's own background stays.
        if (TimerSkinManager.getInstance().isLocalSkin()) {
            if ((TimerSkinManager.getInstance().getLocalDrawable() != null)) {
                rootLayout.setBackground(TimerSkinManager.getInstance().getLocalDrawable());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back press (repeat count 0) and consumes it. As with back_click,
        // a running countdown is paused behind the quit dialog, and an idle screen just finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //拦截事件，显示弹窗
            quiteOptionBottomDialog.setQuiteClickListener(new QuiteOptionBottomDialog.QuiteClickListener() {
                @Override
                public void onQuite() {
                    QuitTimer.get().stop();
                    QuitTimer.isStart = false;
                    isRest = false;
                    saveTomatoTime();
                    finish();
                }

                @Override
                public void onDissMiss() {
                    //继续计时
                    changeCountDownState(2);
                }
            });
            if (QuitTimer.isStart) {
                changeCountDownState(0);
                quiteOptionBottomDialog.show();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the java.util.Timer thread, so it only sends MSG_TIME12 and leaves the view update
     * to handler on the main thread.
     */
    protected class TextViewTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_TIME12);
        }
    }


    private Timer timer2;

    private void configTimeArea() {
        //设置计时器
        timer2 = new Timer();
        // Fixed-rate scheduling starting now fires every ONE_SECOND ms, so the clock label is
        // filled right after creation.
        timer2.scheduleAtFixedRate(new TomatoActivity.TextViewTimerTask(), new Date(), ONE_SECOND);
    }


    /**
     * Starts empty; the restore methods test isEmpty to decide whether a name lookup is still
     * needed.
     */
    String curProjectName = "";

    private void initEvent() {
        // First, try to get studyId from the Activity's intent
        if (getIntent() != null) {
            // A missing extra yields -1, the no-project value. A positive id is looked up to fill
            // curProjectName, and a failed lookup leaves the name empty.
            studyId = getIntent().getIntExtra("study_id", -1);
            Log.i("TomatoActivity", "initEvent: studyId from intent = " + studyId);
        }

        // If we have a valid studyId, load the project name
        if (studyId > 0) {
            try {
                StudyModel studyModel = LitePal.find(StudyModel.class, studyId);
                if (studyModel != null) {
                    curProjectName = studyModel.getName();
                    Log.i("TomatoActivity", "initEvent: Loaded project name = " + curProjectName);
                } else {
                    Log.w("TomatoActivity", "initEvent: StudyModel not found for id: " + studyId);
                }
            } catch (Exception e) {
                Log.e("TomatoActivity", "initEvent: Error loading project name", e);
            }
        }

        // Set up event subscription for new project selections
        if (studyId < 0) {
            // The subscription exists only when the screen was launched without a project. A
            // project picked later in StudyActivity then arrives here and sets the title, name and
            // id. If a countdown is running, the saved intent is refreshed so a recreation
            // restores the new project.
            BusProvider.getBus().subscribe(this, new RxBus.Callback<TomatoEvent>() {
                @Override
                public void onEvent(TomatoEvent event) {

                    StudyModel studyModel = LitePal.find(StudyModel.class, event.getStudyModelId());
                    curProjectName = studyModel.getName();
                    tomatoTitleAdd.setText(curProjectName);
                    studyId = studyModel.getId();
                    Log.i("TomatoActivity", "initEvent: Received TomatoEvent, studyId=" + studyId + ", name=" + curProjectName);

                    // Update the saved intent to include the new studyId
                    TimerNavigationManager navigationManager = TimerNavigationManager.getInstance();
                    if (navigationManager.getTimerState() == 2 &&
                            "TomatoActivity".equals(navigationManager.getActiveTimerActivity())) {
                        navigationManager.setTimerState(2, "TomatoActivity", createIntentWithStudyId());
                        Log.i("TomatoActivity", "Updated saved intent with new studyId after TomatoEvent");
                    }
                }
            });
        }
    }

    /**
     * Handle touch events to recover screen light when user interacts
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-up restores the screen light, with true, unlike the click and lifecycle
        // calls; the event still goes to the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ScreenLightManager.recoverScreenLight(this, true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clock timer and any queued clock message are removed so no update reaches a
        // destroyed view. Navigation state is cleared only when QuitTimer is not marked started,
        // so a new instance can still restore a live countdown. The resume page set in onPause is
        // reset to an empty string.
        if (timer2 != null) {
            timer2.cancel();
        }
        handler.removeMessages(MSG_TIME12);
        Log.i("TomatoActivity", "onDestroy called, QuitTimer.isStart=" + QuitTimer.isStart);

        // Don't clear the timer state if it's still running
        if (!QuitTimer.isStart) {
            // Timer is stopped, clear the state
            Log.i("TomatoActivity", "Timer is stopped, clearing state");
            TimerNavigationManager.getInstance().clearTimerState();
        } else {
            // Keep the navigation state while the timer is running or paused
            Log.i("TomatoActivity", "Timer is running/paused, keeping state for auto-navigation");
        }

        // Recover screen light when activity is destroyed
        ScreenLightManager.recoverScreenLight(this, false);
        // Cancel any pending low light timers
        ScreenLightManager.cannelDelayLowLightTimer();
        Contants.Companion.setResumePage("");
    }


}
