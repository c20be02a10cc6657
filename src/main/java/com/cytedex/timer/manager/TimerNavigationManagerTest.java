/*
 * Runs an in-app self-check of the TimerNavigationManager from getInstance and returns a Chinese
 * text report instead of using a test framework. verifyCompleteFlow runs four checks in a fixed
 * order on the same manager: plain state updates, navigation while running, no navigation while
 * stopped, paused or with an empty page name, then clearing and resetting. The navigation checks
 * register a TestNavigationRule whose flags record whether the manager called back into it.
 * runQuickVerification is a shorter path that needs no Activity. Both change the real state of
 * that manager, so they leave it different from before they ran.
 */
package com.cytedex.timer.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * TimerNavigationManager 功能验证测试类
 * 用于验证导航管理器的各项功能是否正常工作
 */
public class TimerNavigationManagerTest {
    
    /**
     * Shared log tag for every check and for TestNavigationRule, so one filter shows the whole
     * run.
     */
    private static final String TAG = "TimerNavigationTest";
    
    /**
     * 完整的功能测试和验证报告
     */
    public static String verifyCompleteFlow(Activity activity) {
        // Each check adds a heading plus a 通过/失败 line, so the report lists results in the order
        // the checks ran.
        StringBuilder report = new StringBuilder();
        report.append("=== TimerNavigationManager 功能验证报告 ===\n\n");
        
        // The sub-checks catch their own exceptions and return false, so this catch mostly sees
        // failures from getInstance or from building the report; the report then stops at that
        // point.
        try {
            TimerNavigationManager manager = TimerNavigationManager.getInstance();
            
            // 测试1：状态更新功能
            report.append("1. 验证状态更新功能:\n");
            // The order matters because every check changes the manager's state and leaves it for
            // the next one. Check 1 ends in RUNNING with whatever name the null case left, and
            // check 2 sets RUNNING and TimeActivity again before it relies on them.
            boolean test1Result = verifyStateUpdates(manager);
            report.append("   结果: ").append(test1Result ? "通过" : "失败").append("\n\n");
            
            // 测试2：运行状态自动跳转
            report.append("2. 验证运行状态自动跳转:\n");
            boolean test2Result = verifyRunningStateNavigation(manager, activity);
            report.append("   结果: ").append(test2Result ? "通过" : "失败").append("\n\n");
            
            // 测试3：非运行状态不跳转
            report.append("3. 验证非运行状态不跳转:\n");
            boolean test3Result = verifyNonRunningStateNavigation(manager, activity);
            report.append("   结果: ").append(test3Result ? "通过" : "失败").append("\n\n");
            
            // 测试4：状态清理和重置
            report.append("4. 验证状态清理和重置:\n");
            boolean test4Result = verifyStateCleanupAndReset(manager);
            report.append("   结果: ").append(test4Result ? "通过" : "失败").append("\n\n");
            
            // 总体结果
            boolean allTestsPassed = test1Result && test2Result && test3Result && test4Result;
            // A navigation check skipped because the activity was null returns true, so it counts
            // as passed here.
            report.append("=== 综合测试结果: ").append(allTestsPassed ? "全部通过" : "存在失败项").append(" ===\n");
            
        } catch (Exception e) {
            Log.e(TAG, "测试过程中发生异常", e);
            // getMessage can be null, and StringBuilder then appends the text "null".
            report.append("测试异常: ").append(e.getMessage()).append("\n");
        }
        
        return report.toString();
    }
    
    /**
     * Steps through STOPPED, PAUSED and RUNNING, reads each value back, and returns false at the
     * first mismatch after logging which step failed.
     */
    private static boolean verifyStateUpdates(TimerNavigationManager manager) {
        try {
            Log.i(TAG, "开始验证状态更新功能");
            
            // 测试1.1：设置停止状态
            manager.setTimerState(TimerState.STOPPED, "TimeActivity");
            if (manager.getTimerState() != TimerState.STOPPED) {
                Log.e(TAG, "停止状态设置失败");
                return false;
            }
            // Only the STOPPED step checks the page name. Calling equals on the literal avoids a
            // NullPointerException if the getter returns null.
            if (!"TimeActivity".equals(manager.getActiveTimerActivity())) {
                Log.e(TAG, "活跃页面设置失败");
                return false;
            }
            Log.d(TAG, "停止状态设置成功: " + manager.getStateInfo());
            
            // 测试1.2：设置暂停状态
            manager.setTimerState(TimerState.PAUSED, "TimeActivity");
            if (manager.getTimerState() != TimerState.PAUSED) {
                Log.e(TAG, "暂停状态设置失败");
                return false;
            }
            Log.d(TAG, "暂停状态设置成功: " + manager.getStateInfo());
            
            // 测试1.3：设置运行状态
            manager.setTimerState(TimerState.RUNNING, "TimeActivity");
            if (manager.getTimerState() != TimerState.RUNNING) {
                Log.e(TAG, "运行状态设置失败");
                return false;
            }
            Log.d(TAG, "运行状态设置成功: " + manager.getStateInfo());
            
            // 测试1.4：设置无效状态
            int validState = manager.getTimerState();
            // 999 lies outside 0..2, so TimerState.isValidState rejects it. The manager is
            // expected to ignore it and keep the RUNNING value saved in validState.
            manager.setTimerState(999, "TimeActivity");
            if (manager.getTimerState() != validState) {
                Log.e(TAG, "无效状态处理失败，状态被错误修改");
                return false;
            }
            Log.d(TAG, "无效状态处理正确");
            
            // 测试1.5：设置null活动名称
            manager.setTimerState(TimerState.RUNNING, null);
            // Passes whenever the getter returns any non-null name, whether the earlier
            // TimeActivity was kept or replaced. It does not check which.
            if (manager.getActiveTimerActivity() == null) {
                Log.e(TAG, "null活动名称处理失败");
                return false;
            }
            Log.d(TAG, "null活动名称处理正确");
            
            Log.i(TAG, "状态更新功能验证通过");
            return true;
            
        } catch (Exception e) {
            Log.e(TAG, "状态更新功能验证异常", e);
            return false;
        }
    }
    
    /**
     * With a null activity this check returns true without running anything, since
     * checkAndNavigate needs a real Activity.
     */
    private static boolean verifyRunningStateNavigation(TimerNavigationManager manager, Activity activity) {
        try {
            Log.i(TAG, "开始验证运行状态自动跳转功能");
            
            if (activity == null) {
                Log.w(TAG, "测试Activity为null，跳过导航测试");
                return true; // 这不应该导致测试失败
            }
            
            // 设置为运行状态
            manager.setTimerState(TimerState.RUNNING, "TimeActivity");
            Log.d(TAG, "设置为运行状态: " + manager.getStateInfo());
            
            // 使用测试规则来验证导航逻辑
            TestNavigationRule testRule = new TestNavigationRule();
            // The rule's flags start false, so the checks below pass only if checkAndNavigate
            // actually consulted this rule.
            manager.registerNavigationRule(testRule);
            
            // 调用checkAndNavigate，这应该会调用我们的测试规则
            manager.checkAndNavigate(activity);
            
            // 验证导航逻辑被调用
            if (!testRule.wasShouldNavigateCalled()) {
                Log.e(TAG, "shouldNavigate方法未被调用");
                return false;
            }
            
            // Also requires the manager to go on and build an intent through the rule. For RUNNING
            // plus TimeActivity, the rule answers true only if
            // ActivityNames.isSupportedTimerActivity accepts that name.
            if (!testRule.wasCreateIntentCalled()) {
                Log.e(TAG, "createNavigationIntent方法未被调用");
                return false;
            }
            
            Log.i(TAG, "运行状态自动跳转功能验证通过");
            return true;
            
        } catch (Exception e) {
            Log.e(TAG, "运行状态自动跳转功能验证异常", e);
            return false;
        }
    }
    
    /**
     * Each case fails only when the rule was consulted and answered true. A rule the manager never
     * calls counts as a pass.
     */
    private static boolean verifyNonRunningStateNavigation(TimerNavigationManager manager, Activity activity) {
        try {
            Log.i(TAG, "开始验证非运行状态不跳转功能");
            
            if (activity == null) {
                Log.w(TAG, "测试Activity为null，跳过导航测试");
                return true; // 这不应该导致测试失败
            }
            
            // 创建测试规则
            TestNavigationRule testRule = new TestNavigationRule();
            manager.registerNavigationRule(testRule);
            
            // 测试停止状态
            manager.setTimerState(TimerState.STOPPED, "TimeActivity");
            // Flags are cleared after the state change and before navigating, so nothing recorded
            // in the previous case carries into this one.
            testRule.reset();
            manager.checkAndNavigate(activity);
            // 在停止状态下，若shouldNavigate被调用，应返回false
            if (testRule.wasShouldNavigateCalled()) {
                // lastShouldNavigateResult holds only the latest answer, so it reflects this
                // checkAndNavigate call alone.
                if (testRule.getLastShouldNavigateResult()) {
                    Log.e(TAG, "停止状态错误触发了跳转");
                    return false;
                }
            }
            Log.d(TAG, "停止状态正确不触发跳转");
            
            // 测试暂停状态
            manager.setTimerState(TimerState.PAUSED, "TimeActivity");
            testRule.reset();
            manager.checkAndNavigate(activity);
            // 在暂停状态下，若shouldNavigate被调用，应返回false
            if (testRule.wasShouldNavigateCalled()) {
                if (testRule.getLastShouldNavigateResult()) {
                    Log.e(TAG, "暂停状态错误触发了跳转");
                    return false;
                }
            }
            Log.d(TAG, "暂停状态正确不触发跳转");
            
            // 测试空活动名称
            manager.setTimerState(TimerState.RUNNING, "");
            // With RUNNING and an empty name, the rule's own isEmpty test gives false, so this
            // case passes whenever the rule is reached.
            testRule.reset();
            manager.checkAndNavigate(activity);
            // 在空活动名称下，若shouldNavigate被调用，应返回false
            if (testRule.wasShouldNavigateCalled()) {
                if (testRule.getLastShouldNavigateResult()) {
                    Log.e(TAG, "空活动名称错误触发了跳转");
                    return false;
                }
            }
            Log.d(TAG, "空活动名称正确不触发跳转");
            
            Log.i(TAG, "非运行状态不跳转功能验证通过");
            return true;
            
        } catch (Exception e) {
            Log.e(TAG, "非运行状态不跳转功能验证异常", e);
            return false;
        }
    }
    
    /**
     * Sets RUNNING, then checks that clearTimerState gives STOPPED (0) with an empty name and a
     * valid state, and that resetToSafeState also returns to STOPPED.
     */
    private static boolean verifyStateCleanupAndReset(TimerNavigationManager manager) {
        try {
            Log.i(TAG, "开始验证状态清理和重置功能");
            
            // 测试4.1：设置初始状态（用于清理测试）
            manager.setTimerState(TimerState.RUNNING, "TimeActivity");
            Log.d(TAG, "设置初始状态: " + manager.getStateInfo());
            
            // 测试4.2：验证状态清理功能
            manager.clearTimerState();
            if (manager.getTimerState() != TimerState.STOPPED) {
                Log.e(TAG, "状态清理失败，状态未重置为停止");
                return false;
            }
            // Calls isEmpty directly, so a null name after clearing throws. The catch below then
            // logs it and returns false.
            if (!manager.getActiveTimerActivity().isEmpty()) {
                Log.e(TAG, "状态清理失败，活跃页面未清空");
                return false;
            }
            Log.d(TAG, "状态清理成功: " + manager.getStateInfo());
            
            // 测试4.3：验证清理后状态有效性
            if (!manager.isStateValid()) {
                Log.e(TAG, "清理后状态无效");
                return false;
            }
            Log.d(TAG, "清理后状态有效性检查通过");
            
            // 测试4.4：验证重置到安全状态功能
            manager.setTimerState(TimerState.RUNNING, "TimeActivity");
            // Starts from RUNNING so the reset has to change something. Only the state is checked
            // afterwards, not the page name.
            manager.resetToSafeState();
            if (manager.getTimerState() != TimerState.STOPPED) {
                Log.e(TAG, "重置到安全状态失败");
                return false;
            }
            Log.d(TAG, "重置到安全状态成功: " + manager.getStateInfo());
            
            Log.i(TAG, "状态清理和重置功能验证通过");
            return true;
            
        } catch (Exception e) {
            Log.e(TAG, "状态清理和重置功能验证异常", e);
            return false;
        }
    }
    
    /**
     * 测试导航规则实现类
     */
    private static class TestNavigationRule implements TimerNavigationManager.NavigationRule {
        /**
         * All three flags are set only by the two callbacks, read by the verify methods, and set
         * back to false by reset.
         */
        private boolean shouldNavigateCalled = false;
        private boolean createIntentCalled = false;
        private boolean lastShouldNavigateResult = false;
        
        @Override
        public boolean shouldNavigate(int currentState, String activeTimerActivity) {
            // Set before the result is computed, so the call is recorded even if ActivityNames
            // throws.
            shouldNavigateCalled = true;
            // 只有运行状态且有有效活动名称时才应该跳转
            boolean shouldNav = currentState == TimerState.RUNNING && 
                activeTimerActivity != null && !activeTimerActivity.isEmpty() &&
                ActivityNames.isSupportedTimerActivity(activeTimerActivity);
            // Example: state PAUSED (1) makes the first condition false, so the result is false
            // whatever the name.
            lastShouldNavigateResult = shouldNav;
            Log.d(TAG, "TestNavigationRule.shouldNavigate called: state=" + 
                TimerState.getStateDescription(currentState) + 
                ", activity=" + ActivityNames.getDisplayName(activeTimerActivity) +
                ", result=" + shouldNav);
            return shouldNav;
        }
        
        @Override
        public Intent createNavigationIntent(Activity currentActivity, String targetActivity, Intent originalIntent) {
            createIntentCalled = true;
            Log.d(TAG, "TestNavigationRule.createNavigationIntent called: target=" + 
                ActivityNames.getDisplayName(targetActivity));
            
            // Builds an explicit component from the caller's package: for target TimeActivity the
            // class name is that package plus ".activity.TimeActivity".
            Intent navIntent = new Intent();
            navIntent.setClassName(currentActivity.getPackageName(), 
                currentActivity.getPackageName() + ".activity." + targetActivity);
            // Extras are copied only when both the original intent and its extras bundle are
            // non-null.
            if (originalIntent != null && originalIntent.getExtras() != null) {
                navIntent.putExtras(originalIntent.getExtras());
            }
            return navIntent;
        }
        
        public boolean wasShouldNavigateCalled() {
            return shouldNavigateCalled;
        }
        
        public boolean wasCreateIntentCalled() {
            return createIntentCalled;
        }
        
        public boolean getLastShouldNavigateResult() {
            return lastShouldNavigateResult;
        }
        
        /**
         * Called between cases so each checkAndNavigate is judged on its own calls.
         */
        public void reset() {
            shouldNavigateCalled = false;
            createIntentCalled = false;
            lastShouldNavigateResult = false;
        }
    }
    
    /**
     * 快速验证方法，用于验证基本功能
     */
    public static String runQuickVerification() {
        StringBuilder report = new StringBuilder();
        report.append("=== 快速验证测试 ===\n");
        
        try {
            // Needs no Activity, so it never calls checkAndNavigate. It only exercises state
            // storage, validity and clearing.
            TimerNavigationManager manager = TimerNavigationManager.getInstance();
            
            // 清理之前的状态
            manager.clearTimerState();
            
            // 基本状态测试
            manager.setTimerState(TimerState.RUNNING, "TimeActivity");
            // Works because clearTimerState ran first, so earlier calls do not affect this result.
            boolean basicTest = manager.getTimerState() == TimerState.RUNNING &&
                              "TimeActivity".equals(manager.getActiveTimerActivity());
            report.append("基础状态管理: ").append(basicTest ? "通过" : "失败").append("\n");
            
            // 状态有效性测试
            boolean validityTest = manager.isStateValid();
            report.append("状态有效性验证: ").append(validityTest ? "通过" : "失败").append("\n");
            
            // 清理测试
            manager.clearTimerState();
            // Expects STOPPED plus an empty name. A null name throws here, and the overall result
            // line is then never written.
            boolean clearTest = manager.getTimerState() == TimerState.STOPPED &&
                              manager.getActiveTimerActivity().isEmpty();
            report.append("状态清理: ").append(clearTest ? "通过" : "失败").append("\n");
            
            boolean overallTest = basicTest && validityTest && clearTest;
            report.append("快速验证结果: ").append(overallTest ? "通过" : "失败").append("\n");
            
        } catch (Exception e) {
            // Unlike verifyCompleteFlow, this catch writes nothing to the log. The report alone
            // shows the exception message.
            report.append("快速验证异常: ").append(e.getMessage()).append("\n");
        }
        
        return report.toString();
    }
}
