/*
 * Dims the screen after a user-chosen delay and later puts back the brightness and brightness mode
 * it saved. startDelayLowScreenLight reads the delay preference and hands the minutes to
 * lowScreenLight, which schedules a one-shot Timer task that saves the current mode and
 * brightness, then drops brightness to 3. recoverScreenLight cancels any pending task and, only if
 * dimming already ran, writes the saved values back. All state is static and shared between the
 * timer thread and callers.
 */
package com.cytedex.timer.manager;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import java.util.Timer;
import java.util.TimerTask;

public class ScreenLightManager {

    // 保存原屏幕模式
    private static int mode;
    //保存原屏幕亮度
    private static int originLightValue = 90;
    //是否正在执行低亮度模式
    private static boolean isSetLowLightIng;
    //定时器
    private static Timer timer;

    public static void startDelayLowScreenLight(Context context) {
        // 每次在主列表界面，都根据延迟低亮度的设置值，开始倒计时
        String delayLowLightTime = SharedPref.getInstance(context).getString("delayLowLightTime", "关闭");
        // On API 23 and above, writing system settings needs the write-settings permission;
        // without it nothing is scheduled.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(context)) {
            return;
        }
        if ("关闭".equals(delayLowLightTime)) {
            return;
        }
        // The stored value has the form "N分钟"; stripping the suffix leaves the minute count, e.g.
        // "5分钟" gives 5. A value that is not a number after stripping makes parseInt throw.
        int delayLowLightMinute = Integer.parseInt(delayLowLightTime.replaceAll("分钟", ""));
        Log.e("aabb", delayLowLightTime + "后 准备执行低亮度模式");
        lowScreenLight(context, delayLowLightMinute);

    }

    public static void lowScreenLight(Context context, int delayLowLightMinute) {
        //开启定时，降低屏幕亮度
        // A timer still pending from an earlier call is dropped, so only the latest one dims.
        cannelDelayLowLightTimer();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                //降低亮度前，保存原有亮度模式，和亮度值
                try {
                    mode = Settings.System.getInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE);
                    // 改成手动模式
                    if (mode == 1) {
                        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
                    }
                    originLightValue = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    // 改变原亮度值
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 3);
                    isSetLowLightIng = true;
                    Log.e("aabb", "开始执行低亮度模式，保存原亮度值为:" + originLightValue + "  保持原模式为：" + mode + "  isSetLowLightIng:" + isSetLowLightIng);
                } catch (Settings.SettingNotFoundException e) {
                    // A missing setting is rethrown unchecked on the timer thread, so dimming does
                    // not happen and the flag stays false.
                    throw new RuntimeException(e);
                }
            }
        };
        // Delay in milliseconds: 5 minutes gives 5 * 60 * 1000 = 300000.
        timer.schedule(task, delayLowLightMinute * 60 * 1000);
    }

    public static void recoverScreenLight(Context context, boolean needAgainLower) {
        //屏幕唤醒后，如果还没执行开始降低屏幕亮度，则需要取消降低亮度的定时器
        cannelDelayLowLightTimer();
        if (!isSetLowLightIng) {
            return;
        }
        //如果当前屏幕的亮度值已经被改了，则恢复原来的亮度
        // 先恢复原来的亮度值为好
        Log.e("aabb", "恢复原亮度模式，原亮度值为:" + originLightValue + "  原模式为：" + mode);
        // Brightness is restored before the mode, as the comment above prefers.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, originLightValue);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        // 降低亮度状态改回false
        isSetLowLightIng = false;
        //若needAgainLower为true，则需要再次开始计时
        if (needAgainLower) {
            // Restarting goes through the preference again, so a delay changed in the meantime is
            // picked up.
            startDelayLowScreenLight(context);
        }

    }

    /**
     * Cancelling an already cancelled or finished Timer has no effect, so this is harmless to call
     * repeatedly.
     */
    public static void cannelDelayLowLightTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
