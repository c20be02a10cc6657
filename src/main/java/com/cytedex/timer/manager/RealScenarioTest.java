/*
 * Replays four return-to-app scenarios against the shared TimerNavigationManager singleton. Each
 * scenario sets a timer state through the manager, logs it, and then calls checkAndNavigate on the
 * given activity. The app switch and return are only log lines; no lifecycle callback runs, so the
 * check sees exactly the state set just before it. Every scenario clears the state first, so none
 * depends on the one before. Expected outcomes appear only in logs and javadoc; nothing is
 * asserted.
 */
package com.cytedex.timer.manager;

import android.app.Activity;
import android.util.Log;

/**
 * 真实场景测试工具
 *
 * 模拟真实用户场景，验证TimerNavigationManager在实际使用中的行为
 */
public class RealScenarioTest {
    private static final String TAG = "RealScenarioTest";

    /**
     * 场景1：用户启动计时器后切换应用再返回
     * 预期：应该自动跳转到计时器页面
     *
     * @param activity MainActivity实例
     */
    public static void testScenario1_TimerRunningReturn(Activity activity) {
        Log.i(TAG, "=== 场景1测试开始 ===");
        Log.i(TAG, "模拟用户启动计时器后切换应用再返回");

        try {
            // A singleton, so the state set here is the same state the app's own screens read and
            // write.
            TimerNavigationManager manager = TimerNavigationManager.getInstance();

            // 1. 清理初始状态
            Log.i(TAG, "1. 清理初始状态");
            // Without this reset, state left over from real use or from another scenario could
            // change the result of the check below.
            manager.clearTimerState();

            // 2. 模拟用户启动计时器
            Log.i(TAG, "2. 模拟用户启动计时器");
            manager.setTimerState(2, "TimeActivity");

            // 3. 模拟切换到其他应用（不触发真实Activity生命周期）
            Log.i(TAG, "3. 模拟切换到其他应用");

            // 4. 模拟用户返回应用
            Log.i(TAG, "4. 模拟用户返回应用");

            // 5. 执行导航检查
            Log.i(TAG, "当前状态: " + manager.getStateInfo());
            Log.i(TAG, "5. 执行导航检查");
            // With state 2 and "TimeActivity" set just above, this is the one scenario whose
            // expected result is a jump to the timer screen; any navigation starts from the
            // activity that was passed in.
            manager.checkAndNavigate(activity);

            Log.i(TAG, "=== 场景1测试结束 ===");

        } catch (Exception e) {
            // The exception is caught per scenario, so runAllScenarios still goes on to the next
            // scenario after a failure.
            Log.e(TAG, "场景1测试异常", e);
        }
    }

    /**
     * 场景2：用户暂停计时器后切换应用再返回
     * 预期：应该停留在MainActivity
     *
     * @param activity MainActivity实例
     */
    public static void testScenario2_TimerPausedReturn(Activity activity) {
        Log.i(TAG, "=== 场景2测试开始 ===");
        Log.i(TAG, "模拟用户暂停计时器后切换应用再返回");

        try {
            TimerNavigationManager manager = TimerNavigationManager.getInstance();

            // 1. 清理初始状态
            Log.i(TAG, "1. 清理初始状态");
            manager.clearTimerState();

            // 2. 模拟用户启动计时器
            Log.i(TAG, "2. 模拟用户启动计时器");
            // Starting before pausing follows the real order of use, and the pair ends in state 1
            // for "TimeActivity".
            manager.setTimerState(2, "TimeActivity");

            // 3. 模拟用户暂停计时器
            Log.i(TAG, "3. 模拟用户暂停计时器");
            manager.setTimerState(1, "TimeActivity");

            // 4. 模拟切换到其他应用
            Log.i(TAG, "4. 模拟切换到其他应用");

            // 5. 模拟用户返回应用
            Log.i(TAG, "5. 模拟用户返回应用");

            // 6. 执行导航检查
            Log.i(TAG, "当前状态: " + manager.getStateInfo());
            Log.i(TAG, "6. 执行导航检查（预期：不跳转）");
            manager.checkAndNavigate(activity);

            Log.i(TAG, "=== 场景2测试结束 ===");

        } catch (Exception e) {
            Log.e(TAG, "场景2测试异常", e);
        }
    }

    /**
     * 场景3：用户停止计时器后切换应用再返回
     * 预期：应该停留在MainActivity
     *
     * @param activity MainActivity实例
     */
    public static void testScenario3_TimerStoppedReturn(Activity activity) {
        Log.i(TAG, "=== 场景3测试开始 ===");
        Log.i(TAG, "模拟用户停止计时器后切换应用再返回");

        try {
            TimerNavigationManager manager = TimerNavigationManager.getInstance();

            // 1. 清理初始状态
            Log.i(TAG, "1. 清理初始状态");
            manager.clearTimerState();

            // 2. 模拟用户启动计时器
            Log.i(TAG, "2. 模拟用户启动计时器");
            manager.setTimerState(2, "TimeActivity");

            // 3. 模拟用户停止计时器
            Log.i(TAG, "3. 模拟用户停止计时器");
            // This call still passes "TimeActivity" along with state 0, unlike scenario 4, where
            // the state is only cleared.
            manager.setTimerState(0, "TimeActivity");

            // 4. 模拟切换到其他应用
            Log.i(TAG, "4. 模拟切换到其他应用");

            // 5. 模拟用户返回应用
            Log.i(TAG, "5. 模拟用户返回应用");

            // 6. 执行导航检查
            Log.i(TAG, "当前状态: " + manager.getStateInfo());
            Log.i(TAG, "6. 执行导航检查（预期：不跳转）");
            manager.checkAndNavigate(activity);

            Log.i(TAG, "=== 场景3测试结束 ===");

        } catch (Exception e) {
            Log.e(TAG, "场景3测试异常", e);
        }
    }

    /**
     * 场景4：应用被杀死后重新启动，状态已清空
     * 预期：不跳转
     *
     * @param activity MainActivity实例
     */
    public static void testScenario4_AppKilledRestart(Activity activity) {
        Log.i(TAG, "=== 场景4测试开始 ===");
        Log.i(TAG, "模拟应用被杀死后重新启动");

        try {
            TimerNavigationManager manager = TimerNavigationManager.getInstance();

            // 1. 模拟应用被杀死后重新启动
            Log.i(TAG, "1. 模拟应用重新启动");
            // Clearing is the only step here; no process is restarted, so the check runs on
            // whatever state clearTimerState leaves.
            manager.clearTimerState();

            // 2. 检查初始状态
            Log.i(TAG, "2. 检查初始状态");
            Log.i(TAG, "当前状态: " + manager.getStateInfo());

            // 3. 执行导航检查
            Log.i(TAG, "3. 执行导航检查（预期：不跳转）");
            manager.checkAndNavigate(activity);

            Log.i(TAG, "=== 场景4测试结束 ===");

        } catch (Exception e) {
            Log.e(TAG, "场景4测试异常", e);
        }
    }

    /**
     * 运行所有真实场景测试
     *
     * @param activity MainActivity实例
     */
    public static void runAllScenarios(Activity activity) {
        Log.i(TAG, "========== 开始真实场景测试 ==========");

        // 逐个运行场景测试
        testScenario1_TimerRunningReturn(activity);

        // 等待一下再继续下一个场景
        try {
            // Blocks the calling thread for one second, about three seconds across the whole run,
            // so calling this on the Android main thread freezes the UI for that long; an
            // interrupt only cuts the pause short.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // 忽略中断异常
        }

        // Each scenario clears its own state, so the pauses serve to space out the log output and
        // any navigation the previous check started.
        testScenario2_TimerPausedReturn(activity);

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // 忽略中断异常
        }

        testScenario3_TimerStoppedReturn(activity);

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // 忽略中断异常
        }

        testScenario4_AppKilledRestart(activity);

        Log.i(TAG, "========== 真实场景测试结束 ==========");
    }
}
