package com.cytedex.timer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cytedex.timer.activity.CountDownActivity;
import com.cytedex.timer.bean.TimePieceSaveStateBean;
import com.cytedex.timer.utils.TimePieceFragmentMgr;

import java.util.Timer;
import java.util.TimerTask;

/***
 * 倒计时
 */
public class TimepieceService extends Service {

    /**
     * All counts are in tenths of a second. The timer fires every 100 ms.
     */
    private OrderBinder binder;
    private CountDownActivity.UpdataUICallback callback;
    private Timer timer;
    private TimerTask tickTask;
    private long lastTickMillis;
    private int remainingTenths;
    private PowerManager.WakeLock wakeLock;
    private int tickCount = 0;

    /**
     * Created on the thread that creates the service. timeUp therefore runs there, not on the
     * timer thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    if (callback != null) {
                        callback.timeUp();
                    }
                    break;
            }
        }
    };
    int elapsedTenths = 0;

    public class OrderBinder extends Binder {

        /**
         * The old task and timer are discarded first, because a cancelled TimerTask cannot be
         * scheduled again.
         */
        public void start(int remaining) {
            remainingTenths = remaining;
            cancelTimer();
            startForegroundWithNotification();
            startTimer();
            Log.e("timer_dev","start");
        }

        public void pause() {
            cancelTimer();
            releaseWakeLock();
        }

        public void stop() {
            cancelTimer();
            releaseWakeLock();
            stopForeground(true);
        }

        /**
         * The countdown ended and the screen has handled it: nothing runs any more, so the
         * notification goes away until the next start.
         */
        public void over(){
            lastTickMillis = 0;
            elapsedTenths = 0;
            cancelTimer();
            releaseWakeLock();
            stopForeground(true);
        }

        public void setUpdataUICallback(CountDownActivity.UpdataUICallback timepieceCallback) {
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
        if (binder == null) binder = new OrderBinder();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        binder = new OrderBinder();
    }

    private static final String CHANNEL_ID = "timepiece_countdown";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * CountDownActivity starts this service with startForegroundService, so it has to enter the
     * foreground with a visible notification; it stays there while a countdown runs or is paused.
     * Tapping it opens the countdown screen.
     */
    private void startForegroundWithNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "倒计时", NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(this, CountDownActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle("倒计时")
                .setContentText("倒计时进行中")
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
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
        // finishTimer and when the countdown is paused, stopped or over.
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
        this.lastTickMillis = now - (now - this.lastTickMillis) % 100;
        // Reports to the callback at most once per 10 elapsed tenths. It only reports while
        // remaining time is not negative.
        if (elapsedTenths >= 10 && remainingTenths >= 0) {
            if (callback != null) {
                // Runs on the timer thread, not through the handler.
                callback.updataUI(remainingTenths);
            }
            elapsedTenths -= 10;
        }

        // A late tick can step past 0, so anything at or below it ends the countdown.
        if (this.remainingTenths <= 0) {
            finishTimer();
        }
    }

    private void finishTimer() {
        elapsedTenths = 0;
        cancelTimer();
        // Posts to the handler so timeUp leaves the timer thread.
        handler.sendEmptyMessage(0);
        releaseWakeLock();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundWithNotification();
        // 从TimePieceFragmentMgr那边读到CountDownActivity保存的状态
        TimePieceSaveStateBean stateBean = TimePieceFragmentMgr.getTimepieceState(this);
        if (stateBean != null) {
            // 状态为 2 (STATE_RUNNING) 时按剩余时间重新开始计时
            if (stateBean.state == CountDownActivity.STATE_RUNNING) {
                long now = System.currentTimeMillis();
                // Stored values are in milliseconds. For example, a 60000 ms duration started
                // 14970 ms ago leaves 45030. 45030 % 20 is 10, so (45030 - 10) / 100 gives 450
                // tenths.
                int passedTenthSeconds = (int) (now - stateBean.lastTime);
                int biggerTenthSeconds = stateBean.time - passedTenthSeconds;
                remainingTenths = (biggerTenthSeconds - biggerTenthSeconds % 20) / 100;
                if (remainingTenths > 0) {
                    cancelTimer();
                    startTimer();
                }
            }
        }
        // Started with nothing to count: the notification is not kept.
        if (timer == null && remainingTenths <= 0) {
            stopForeground(true);
        }
        // START_STICKY lets the system recreate the service after it is killed. That re-runs this
        // restore from TimePieceFragmentMgr.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        releaseWakeLock();
        super.onDestroy();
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
