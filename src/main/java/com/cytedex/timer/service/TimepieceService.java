package com.cytedex.timer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.cytedex.timer.activity.CountDownActivity;
import com.cytedex.timer.utils.StateBeanStore;

import java.util.Timer;
import java.util.TimerTask;

import state.StateBean;

/***
 * 倒计时
 */
public class TimepieceService extends Service {

    /**
     * All counts are in tenths of a second. The timer fires every 100 ms.
     */
    private TimepieceBinder binder;
    private CountDownActivity.CountDownCallback callback;
    private Timer timer;
    private TimerTask tickTask;
    private long lastTickMillis;
    private int remainingTenths;
    private PowerManager.WakeLock wakeLock;
    private int tickCount = 0;

    /**
     * Created on the thread that creates the service. onFinish therefore runs there, not on the
     * timer thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    if (callback != null) {
                        callback.onFinish();
                    }
                    break;
            }
        }
    };
    int elapsedTenths = 0;

    public class TimepieceBinder extends Binder {

        /**
         * The old task and timer are discarded first, because a cancelled TimerTask cannot be
         * scheduled again.
         */
        public void startCountdown(int remaining) {
            remainingTenths = remaining;
            cancelTimer();
            startTimer();
            Log.e("timer_dev","start");
        }

        public void pauseCountdown() {
            cancelTimer();
        }

        public void stopCountdown() {
            cancelTimer();
        }

        public void resetCountdown(){
            lastTickMillis = 0;
            cancelTimer();
        }

        public void setCallback(CountDownActivity.CountDownCallback timepieceCallback) {
            callback = timepieceCallback;
        }
    }


    private void cancelTimer() {
        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) binder = new TimepieceBinder();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        binder = new TimepieceBinder();
    }

    private void startTimer() {
        // Resets the reference point so that time spent paused is not subtracted on the first
        // tick.
        lastTickMillis = System.currentTimeMillis();

        if (tickTask == null) {
            tickTask = new TimerTask() {
                @Override
                public void run() {
                    onTick();
                }
            };
        }
        if (timer == null) {
            // Daemon thread, so a leftover timer does not keep the process alive.
            timer = new Timer(true);
        }
        timer.schedule(tickTask, 0, 100);
        // A partial wake lock keeps the CPU ticking while the screen is off. It is released in
        // finishTimer.
        try {
            //申请设备电源锁
            acquireWakeLock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTick() {

        long now = System.currentTimeMillis();
        // Counts whole 100 ms steps since the last tick. For example, 230 ms subtracts 2 tenths.
        remainingTenths -= (int) (now - this.lastTickMillis) / 100;
        elapsedTenths += (int) (now - this.lastTickMillis) / 100;
        this.lastTickMillis = now;
        // Reports to the callback at most once per 10 elapsed tenths. It only reports while
        // remaining time is not negative.
        if (elapsedTenths >= 10 && remainingTenths >= 0) {
            if (callback != null) {
                // Runs on the timer thread, not through the handler.
                callback.onTick(remainingTenths);
            }
            elapsedTenths -= 10;
        }

        if (this.remainingTenths == 0) {
            finishTimer();
        }
    }

    private void finishTimer() {
        elapsedTenths = 0;
        cancelTimer();
        // Posts to the handler so onFinish leaves the timer thread.
        handler.sendEmptyMessage(0);
        releaseWakeLock();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 从StateBeanStore那边读到StateBean
        StateBean stateBean = StateBeanStore.load(this);
        if (stateBean != null) {
            // 状态为 2 时按剩余时间重新开始计时
            if (stateBean.status == 2) {
                long now = System.currentTimeMillis();
                // Stored values are in milliseconds. For example, a 60000 ms duration started
                // 14970 ms ago leaves 45030. 45030 % 20 is 10, so (45030 - 10) / 100 gives 450
                // tenths.
                int passedTenthSeconds = (int) (now - stateBean.startMillis);
                int biggerTenthSeconds = stateBean.durationMillis - passedTenthSeconds;
                remainingTenths = (biggerTenthSeconds - biggerTenthSeconds % 20) / 100;
                if (remainingTenths > 0) {
                    cancelTimer();
                    startTimer();
                }
            }
        }
        // START_STICKY lets the system recreate the service after it is killed. That re-runs this
        // restore from StateBeanStore.
        return START_STICKY;
    }

    /** 计时获取设备电源锁 */
    private void acquireWakeLock() {
        // Only one lock is created and acquired. Repeated starts do not stack acquisitions.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getCanonicalName());
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    /** 释放设备电源锁 */
    private void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
