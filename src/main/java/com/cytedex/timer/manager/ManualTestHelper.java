/*
 * Drives the shared TimerNavigationManager singleton through start, pause and stop states for
 * "TimeActivity" and logs the state after each change, so a tester can follow the results in
 * logcat. Every step catches and logs its own exceptions, so a failure in one step does not stop
 * the steps after it. runCompleteTest chains the steps in a fixed order, and each step works on
 * the state that the previous step left behind.
 */
package com.cytedex.timer.manager;

import android.app.Activity;
import android.util.Log;

/**
 * 手动测试辅助类
 *
 * 提供手动测试TimerNavigationManager功能的便捷方法
 * 可以在应用中运行以验证功能是否正常工作
 */
public class ManualTestHelper {
    private static final String TAG = "ManualTestHelper";

    /**
     * 打印当前TimerNavigationManager状态信息
     */
    public static void printCurrentState() {
        try {
            // Only reads and logs the state text and its validity and changes nothing, so the
            // other steps can call it after each change.
            TimerNavigationManager manager = TimerNavigationManager.getInstance();
            String stateInfo = manager.getStateInfo();
            Log.i(TAG, "=== 当前状态信息 ===");
            Log.i(TAG, stateInfo);
            Log.i(TAG, "状态有效性: " + manager.isStateValid());
            Log.i(TAG, "==================");
        } catch (Exception e) {
            Log.e(TAG, "获取状态信息失败", e);
        }
    }

    /**
     * 模拟TimeActivity启动计时器
     */
    public static void simulateTimerStart() {
        try {
            Log.i(TAG, "=== 模拟计时器启动 ===");

            TimerNavigationManager manager = TimerNavigationManager.getInstance();
            // 2: 运行中
            manager.setTimerState(2, "TimeActivity");

            // Logged after the set call so the output shows the state that call produced.
            printCurrentState();
        } catch (Exception e) {
            Log.e(TAG, "模拟计时器启动失败", e);
        }
    }

    /**
     * 模拟TimeActivity暂停计时器
     */
    public static void simulateTimerPause() {
        try {
            Log.i(TAG, "=== 模拟计时器暂停 ===");

            TimerNavigationManager manager = TimerNavigationManager.getInstance();
            // 1: 已暂停
            manager.setTimerState(1, "TimeActivity");

            printCurrentState();
        } catch (Exception e) {
            Log.e(TAG, "模拟计时器暂停失败", e);
        }
    }

    /**
     * 模拟TimeActivity停止计时器
     */
    public static void simulateTimerStop() {
        try {
            Log.i(TAG, "=== 模拟计时器停止 ===");

            TimerNavigationManager manager = TimerNavigationManager.getInstance();
            // 0: 已停止
            manager.setTimerState(0, "TimeActivity");

            printCurrentState();
        } catch (Exception e) {
            Log.e(TAG, "模拟计时器停止失败", e);
        }
    }

    /**
     * 模拟MainActivity进行导航检查
     *
     * @param activity MainActivity实例
     */
    public static void simulateNavigationCheck(Activity activity) {
        try {
            Log.i(TAG, "=== 模拟导航检查 ===");

            // Returns before the manager is touched, so a null activity leaves the state as it was
            // and no navigation is attempted.
            if (activity == null) {
                Log.w(TAG, "Activity为null，无法执行导航检查");
                return;
            }

            Log.i(TAG, "当前Activity: " + activity.getClass().getSimpleName());

            printCurrentState();

            TimerNavigationManager manager = TimerNavigationManager.getInstance();
            // Runs against whatever state the last simulate call left; e.g. after
            // simulateTimerStart, the check sees state 2 for "TimeActivity".
            manager.checkAndNavigate(activity);

            Log.i(TAG, "导航检查完成");

        } catch (Exception e) {
            Log.e(TAG, "模拟导航检查失败", e);
        }
    }

    /**
     * 清理状态
     */
    public static void clearState() {
        try {
            Log.i(TAG, "=== 清理状态 ===");

            TimerNavigationManager manager = TimerNavigationManager.getInstance();
            manager.clearTimerState();

            printCurrentState();
        } catch (Exception e) {
            Log.e(TAG, "清理状态失败", e);
        }
    }

    /**
     * 运行完整功能测试
     *
     * @param activity MainActivity实例
     */
    public static void runCompleteTest(Activity activity) {
        // The first step clears the state so that leftovers from earlier runs cannot change what
        // the three checks see. The three checks then follow start, pause and stop in turn, so
        // they run against state 2, then 1, then 0.
        Log.i(TAG, "========== 开始完整功能测试 ==========");

        // 1. 清理初始状态
        clearState();

        // 2. 模拟计时器启动
        simulateTimerStart();

        // 3. 模拟导航检查
        simulateNavigationCheck(activity);

        // 4. 模拟计时器暂停
        simulateTimerPause();

        // 5. 模拟导航检查
        simulateNavigationCheck(activity);

        // 6. 模拟计时器停止
        simulateTimerStop();

        // 7. 模拟导航检查
        simulateNavigationCheck(activity);

        Log.i(TAG, "========== 完整功能测试结束 ==========");
    }
}
