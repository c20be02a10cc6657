/*
 * Full-screen alarm screen shown when a countdown ends. It loops the ring chosen in settings until
 * the close button, the Home, recents or assist key, or screen-off calls dismiss. A
 * CallStateWatcher pauses the ring while the phone rings or is in a call and restarts it when the
 * line goes idle. The back and volume keys are consumed so they cannot close the screen or change
 * the volume. Analytics events are sent on open, on close and on pause and resume.
 */
package com.cytedex.timer.timepiece_dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;
import com.cytedex.timer.utils.CallStateWatcher;
import com.cytedex.timer.utils.StateBeanStore;

import com.cytedex.timer.bean.TimePieceSaveStateBean;

import java.io.IOException;

/***
 * 倒计时响铃时弹出的对话框
 */
public class TimepieceRingActivity extends Activity {

    private TextView messageView;
    private Button closeButton;
    private MediaPlayer player;
    private TimePieceSaveStateBean timepieceInfo;
    private static final int PLAYING = 0;
    private static final int PAUSE = 1;
    private static final int STOP = 2;
    /**
     * Starts as PLAYING and is read only by the call listener's resume.
     */
    private int playbackMode = PLAYING;
    private CallStateWatcher callWatcher;
    /**
     * Receives call-state changes from callWatcher: idle calls resume, off-hook calls stop,
     * ringing calls pause.
     */
    private CallStateWatcher.CallStateListener callListener = new CallStateWatcher.CallStateListener() {

        @Override
        public void resume() {//切换到待机时会想起
            // PLAYING and STOP both restart the ring, so after any call ends the alarm sounds
            // again while this screen is open.
            if (playbackMode == PLAYING) {
                if (player != null) player.start();

            } else if (playbackMode == STOP) {
                if (player != null) player.start();

            }
        }

        @Override
        public void pause() {
            // Pauses the ring while it plays, so resume can restart it.
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void stop() {
            // Pauses rather than stops the player, because a stopped MediaPlayer must be prepared
            // again before start would work, while a paused one can simply resume.
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }
    };

    private void initViews() {
        closeButton = findViewById(R.id.tvClose);
        messageView = findViewById(R.id.tvMessage);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                    UMPostUtils.INSTANCE.onEvent(TimepieceRingActivity.this,"close_timepiece_dialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts the ring only when the phone is idle; during a call it stays silent until the watcher
     * reports idle and the listener's resume starts it.
     */
    private void playIfNotInCall(MediaPlayer player) {
        if (callWatcher.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            player.start();
        }
    }

    /**
     * Stops the sound before finishing; the player itself is released later, in onDestroy.
     */
    public void dismiss() {
        player.stop();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_timepiece_layout);

        // Lets the window appear over the lock screen, wake the display and keep it on while the
        // alarm shows.
        int flag = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        this.getWindow().addFlags(flag);

        int flag2 = WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        this.getWindow().addFlags(flag2);

        int flag3 = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        this.getWindow().addFlags(flag3);

        // Registers the phone-state receiver right away; the listener checks player for null
        // because a broadcast can arrive before the player below exists.
        callWatcher = new CallStateWatcher(callListener, TimepieceRingActivity.this);

        // Reads the saved countdown state through StateBeanStore into timepieceInfo.
        timepieceInfo = StateBeanStore.load(this);

        UMPostUtils.INSTANCE.onEvent(this,"Timer_reminder");

        initViews();
        // The ring chosen in the settings (rings_p, asset N.mp3), looping until the dialog closes.
        player = new MediaPlayer();
        try {
            // The saved int becomes the asset name, e.g. the default 2 opens "2.mp3" from the
            // app's assets.
            AssetFileDescriptor ring = getAssets().openFd(SharedPref.getInstance(this).getInt("rings_p", 2) + ".mp3");
            player.setDataSource(ring.getFileDescriptor(), ring.getStartOffset(), ring.getLength());
            // Closing the descriptor here is allowed once setDataSource has returned.
            ring.close();
            player.setLooping(true);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        playIfNotInCall(player);
        // Screen-off and the system-dialogs broadcast, which carries the Home, recents or assist
        // reason, both lead to dismiss.
        IntentFilter filter= new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped because unregistering a receiver that is not registered throws.
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregisters the phone-state receiver so the listener no longer reaches this finished
        // activity.
        callWatcher.release();
        if (player != null) {
            player.release();
            player = null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back cannot leave the alarm and the volume keys do
        // not change the volume.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private BroadcastReceiver screenReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The reason extra tells Home, recents and assist apart; any other reason leaves the
            // dialog open.
            if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { //监听home
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) { //按home键时关闭
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if("recentapps".equals(reason)) { //监听最近按钮
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("assist".equals(reason)) {//监听助手
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {//熄屏
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics helper.
        UMPostUtils.INSTANCE.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
    }
}
