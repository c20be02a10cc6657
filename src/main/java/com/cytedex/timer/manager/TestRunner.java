/*
 * Collects entry points for manual checks of TimerNavigationManager. Two of them run report
 * methods of TimerNavigationManagerTest and log the returned text, and two drive the shared
 * manager directly and return pass or fail. verifyTimeActivityIntegration moves the state through
 * 2, 1, 2 and 0 for "TimeActivity", then clears it, reading getTimerState back after each call.
 * verifyMainActivityIntegration registers a recording rule and passes only if checkAndNavigate
 * called that rule. An exception is logged and turns either boolean check into false.
 */
package com.cytedex.timer.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * 测试运行器
 * 用于手动运行TimerNavigationManager功能验证测试
 */
public class TestRunner {
    private static final String TAG = "TestRunner";

    /**
     * 运行所有测试
     * @param mainActivity MainActivity实例
     */
    public static void runAllTests(Activity mainActivity) {
        Log.i(TAG, "开始运行TimerNavigationManager功能验证测试");

        try {
            // 运行完整的功能验证测试
            String completeReport = TimerNavigationManagerTest.verifyCompleteFlow(mainActivity);
            Log.i(TAG, "完整功能测试报告:\n" + completeReport);

            // 运行快速验证测试
            String quickReport = TimerNavigationManagerTest.runQuickVerification();
            Log.i(TAG, "快速验证测试报告:\n" + quickReport);

            Log.i(TAG, "所有测试运行完成");

        } catch (Exception e) {
            Log.e(TAG, "测试运行过程中发生异常", e);
        }
    }

    /**
     * 运行基础功能测试（不需要MainActivity）
     */
    public static void runBasicTests() {
        Log.i(TAG, "开始运行基础验证测试");

        try {
            // 运行快速验证测试
            String quickReport = TimerNavigationManagerTest.runQuickVerification();
            Log.i(TAG, "基础验证测试报告:\n" + quickReport);

        } catch (Exception e) {
            Log.e(TAG, "基础测试运行过程中发生异常", e);
        }
    }

    /**
     * 验证与TimeActivity的集成
     * @return 集成验证结果
     */
    public static boolean verifyTimeActivityIntegration() {
        try {
            Log.i(TAG, "验证TimeActivity集成");

            TimerNavigationManager manager = TimerNavigationManager.getInstance();

            // 模拟TimeActivity的启动（2: 运行中）
            manager.setTimerState(2, "TimeActivity");
            // Each read-back comes right after its set call; because the manager is a shared
            // singleton, other code changing the state in between would make the step fail.
            boolean startSuccess = manager.getTimerState() == 2;
            Log.d(TAG, "启动状态更新: " + (startSuccess ? "正确" : "错误"));

            // 模拟TimeActivity的暂停（1: 已暂停）
            manager.setTimerState(1, "TimeActivity");
            boolean pauseSuccess = manager.getTimerState() == 1;
            Log.d(TAG, "暂停状态更新: " + (pauseSuccess ? "正确" : "错误"));

            // 模拟TimeActivity的继续
            manager.setTimerState(2, "TimeActivity");
            boolean resumeSuccess = manager.getTimerState() == 2;
            Log.d(TAG, "继续状态更新: " + (resumeSuccess ? "正确" : "错误"));

            // 模拟TimeActivity的停止（0: 已停止）
            manager.setTimerState(0, "TimeActivity");
            boolean stopSuccess = manager.getTimerState() == 0;
            Log.d(TAG, "停止状态更新: " + (stopSuccess ? "正确" : "错误"));

            // 清理状态
            manager.clearTimerState();
            // Cleared means state 0 and an empty name; if getActiveTimerActivity returned null,
            // isEmpty would throw, and the catch below would return false.
            boolean clearSuccess = manager.getTimerState() == 0
                    && manager.getActiveTimerActivity().isEmpty();
            Log.d(TAG, "状态清理: " + (clearSuccess ? "正确" : "错误"));

            // All five steps must hold; e.g. if only the pause read-back is wrong, the log shows
            // failure and the method returns false.
            boolean allSuccess = startSuccess && pauseSuccess && resumeSuccess && stopSuccess && clearSuccess;
            Log.i(TAG, "TimeActivity集成验证: " + (allSuccess ? "通过" : "失败"));

            return allSuccess;

        } catch (Exception e) {
            Log.e(TAG, "TimeActivity集成验证异常", e);
            return false;
        }
    }

    /**
     * 验证与MainActivity的集成
     * @param mainActivity MainActivity实例
     * @return 集成验证结果
     */
    public static boolean verifyMainActivityIntegration(Activity mainActivity) {
        try {
            Log.i(TAG, "验证MainActivity集成");

            if (mainActivity == null) {
                Log.w(TAG, "MainActivity实例为null，跳过集成验证");
                // A null activity counts as a pass, so runs without a screen are not reported as
                // failures.
                return true; // 不是错误，只是无法测试
            }

            TimerNavigationManager manager = TimerNavigationManager.getInstance();

            // 设置一个活跃状态
            manager.setTimerState(2, "TimeActivity");

            // 注册测试规则
            TestNavigationRule testRule = new TestNavigationRule();
            // State 2 for "TimeActivity" is set first, so if the manager calls this rule, its
            // shouldNavigate returns true.
            manager.registerNavigationRule(testRule);

            // 模拟MainActivity调用导航检查
            manager.checkAndNavigate(mainActivity);

            // 验证规则是否被调用
            boolean ruleCalled = testRule.wasShouldNavigateCalled();
            Log.d(TAG, "导航检查调用: " + (ruleCalled ? "正确" : "错误"));

            // 清理状态
            manager.clearTimerState();

            // Passing depends only on whether shouldNavigate ran, not on its answer and not on
            // whether any navigation happened.
            boolean success = ruleCalled;
            Log.i(TAG, "MainActivity集成验证: " + (success ? "通过" : "失败"));

            return success;

        } catch (Exception e) {
            Log.e(TAG, "MainActivity集成验证异常", e);
            return false;
        }
    }

    /**
     * 测试用导航规则
     */
    private static class TestNavigationRule implements TimerNavigationManager.NavigationRule {
        /**
         * Set on the first shouldNavigate call and never reset, so an instance records whether it
         * was called at least once.
         */
        private boolean shouldNavigateCalled = false;

        @Override
        public boolean shouldNavigate(int state, String activeTimerActivity) {
            shouldNavigateCalled = true;
            // Returns true only for state 2 together with one of the four names in ActivityNames;
            // e.g. (2, "TomatoActivity") gives true and (1, "TimeActivity") gives false.
            return state == 2 &&
                    ActivityNames.isSupportedTimerActivity(activeTimerActivity);
        }

        public boolean wasShouldNavigateCalled() {
            return shouldNavigateCalled;
        }

        @Override
        public Intent createNavigationIntent(Activity activity, String activeTimerActivity, Intent intent) {
            // Always returns null; the check reads only the called flag, never an intent.
            return null; // 测试规则不需要实际创建Intent
        }
    }
}
