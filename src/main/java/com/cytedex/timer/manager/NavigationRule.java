package com.cytedex.timer.manager;

import android.app.Activity;
import android.content.Intent;

/**
 * 导航规则接口
 * 定义导航决策和意图创建的标准
 */
public interface NavigationRule {

    /**
     * 判断是否应该导航
     * @param timerState 计时器状态
     * @param activeTimerActivity 当前活跃的计时器Activity
     * @return true表示应该导航，false表示不应该导航
     */
    boolean shouldNavigate(int timerState, String activeTimerActivity);

    /**
     * 创建导航意图
     * @param activity 当前Activity
     * @param activeTimerActivity 当前活跃的计时器Activity
     * @return 导航Intent
     */
    Intent createNavigationIntent(Activity activity, String activeTimerActivity);
}
