/*
 * Runs one app-wide countdown in whole seconds and reports each remaining value and the end to a
 * single listener. init must run before start or stop, since both use the Handler it creates.
 * start cancels any pending tick and posts tickRunnable, which reposts itself every second until
 * the count reaches zero.
 */
package com.cytedex.timer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CountdownTimer {

    private Handler handler;
    private Context context;
    private long remainingMillis;
    public static boolean running;
    static boolean paused;

    private TimerListener listener;

    // 单例实例
    private CountdownTimer() {
    }

    // 懒加载单例
    private static class InstanceHolder {
        private static final CountdownTimer INSTANCE = new CountdownTimer();
    }

    public static CountdownTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 初始化方法
    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Bound to the main looper, so listener callbacks always run on the UI thread, whatever
        // thread calls start.
        handler = new Handler(Looper.getMainLooper());
    }

    public void pause(){
        paused = true;
    }
    // 开始方法
    public void start(long millis) {
        // 停止所有现有定时器
        stop();

        // 初始化定时器
        if (millis > 0) {
            // The tick posted at once takes this extra second off, so the first onTick reports
            // millis itself: start(3000) gives onTick 3000, 2000, 1000, then onFinish.
            remainingMillis = millis+1000;
            handler.post(tickRunnable);
        } else {
            // A non-positive start posts no tick: the listener gets onTick(0) once and never
            // onFinish.
            remainingMillis = 0;
            if (listener != null) {
                listener.onTick(0);
            }
        }
        running = true;
        paused = false;
    }

    // 自定义 Runnable 用于实现每秒减一的逻辑
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // While paused, the tick keeps reposting and repeats the same onTick value each
            // second.
            if (!paused) {
                remainingMillis -= 1000;
            }
            if (remainingMillis > 0) {
                if (listener != null) {
                    listener.onTick(remainingMillis);
                }
                handler.postDelayed(this, 1000); // 每秒执行一次
            } else {
                if (listener != null) {
                    listener.onFinish();
                }
                running = false;
            }
        }
    };

    public void stop() {
        running = false;
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    // 监听器接口
    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    // 设置监听器的方法
    public void setOnTimerListener(TimerListener listener) {
        this.listener = listener;
    }

}
