/*
 * Counts down on the main thread, one tick a second, through a single shared instance. init must
 * run before start or stop, since both use the Handler it creates. start schedules the runnable,
 * which reports each remaining time to the listener and reposts itself until the time runs out,
 * then reports finish. pause and resume only flip a flag the runnable checks, so ticks keep
 * arriving while paused.
 */
package com.cytedex.timer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cytedex.timer.manager.ScreenLightManager;

/**
 * @ClassName: QuitTimer
 * @Description: 计时计时器
 */
public class QuitTimer {
    private Runnable mQuitRunnable = new Runnable() {
        @Override
        public void run() {
            // While paused the remaining time is not reduced, yet the runnable still posts itself
            // again each second.
            if (!isPause)
                timerRemain -= 1000;

            if (timerRemain > 0L) {
                if (listener != null) {
                    listener.onTimer(timerRemain);
                }
                handler.postDelayed(this, 1000);
            } else {
                if (listener != null) {
                    listener.onFinish();
                }
                isStart = false;
            }
        }
    };

    private static class SingletonHolder {
        private static final QuitTimer sInstance = new QuitTimer();
    }

    public static QuitTimer get() {
        return SingletonHolder.sInstance;
    }

    public interface OnTimerListener {
        void onFinish();

        void onTimer(long timerRemain);
    }

    private OnTimerListener listener;
    /**
     * Static, so other code can read them without the instance; start sets both, stop clears
     * isStart, and the runnable clears isStart when it finishes.
     */
    public static boolean isStart;
    static boolean isPause;
    private Context context;
    private long timerRemain;

    private Handler handler;

    private QuitTimer() {

    }

    public void init(Context ctx) {
        this.context = ctx.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());

    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public void start(long millis) {
        // Removing any pending runnable first keeps two countdowns from ticking at once.
        stop();
        if (millis > 0) {
            // One extra second is added because the first run subtracts one at once; start(3000)
            // reports 3000, 2000 and 1000, then finishes on the fourth run.
            timerRemain = millis + 1000;
            handler.post(mQuitRunnable);
        } else {
            // A zero or negative length reports 0 once through onTimer and schedules nothing, so
            // onFinish is not called.
            timerRemain = 0;
            if (listener != null) {
                listener.onTimer(timerRemain);
            }
        }
        isStart = true;
        isPause = false;
        ScreenLightManager.startDelayLowScreenLight(context);  // 开始计时时设置息屏时间
    }

    public void pause() {
        isPause = true;
    }

    public void resume() {
        isPause = false;
    }

    public void stop() {
        isStart = false;
        if (mQuitRunnable != null) {
            handler.removeCallbacks(mQuitRunnable);
        }
    }
}
