/*
 * Holds the four timer screen class names as constants, tests a name against them by exact,
 * case-sensitive match, and maps each one to a Chinese label for display, passing any other name
 * through unchanged.
 */
package com.cytedex.timer.manager;

/**
 * Activity类名常量定义
 * 统一管理所有Activity类名，避免硬编码
 */
public class ActivityNames {

    /**
     * 计时器Activity类名
     */
    public static final String TIME_ACTIVITY = "TimeActivity";

    /**
     * 倒计时Activity类名
     */
    public static final String COUNTDOWN_ACTIVITY = "CountDownActivity";

    /**
     * 学习倒计时Activity类名
     */
    public static final String STUDY_COUNTDOWN_ACTIVITY = "StudyCountDownActivity";

    /**
     * 番茄钟Activity类名
     */
    public static final String TOMATO_ACTIVITY = "TomatoActivity";

    /**
     * 工具类，防止实例化
     */
    private ActivityNames() {
    }

    /**
     * 检查具名是否为支持的计时器Activity
     * @param activityName Activity类名
     * @return 是否为支持的计时器Activity
     */
    public static boolean isSupportedTimerActivity(String activityName) {
        // Null and empty names fail here before any comparison; a simple name such as
        // "TimeActivity" matches, but a package-qualified name ending in TimeActivity does not.
        return activityName != null && !activityName.isEmpty() &&
                (TIME_ACTIVITY.equals(activityName) ||
                        COUNTDOWN_ACTIVITY.equals(activityName) ||
                        STUDY_COUNTDOWN_ACTIVITY.equals(activityName) ||
                        TOMATO_ACTIVITY.equals(activityName));
    }

    /**
     * 获取Activity的显示名称（用于UI显示）
     * @param activityName Activity类名
     * @return 显示名称
     */
    public static String getDisplayName(String activityName) {
        // This check must come before the switch, because a switch on a null String throws
        // NullPointerException instead of reaching default.
        if (activityName == null) {
            return "未知页面";
        }

        switch (activityName) {
            case TIME_ACTIVITY:
                return "计时器";
            case COUNTDOWN_ACTIVITY:
                return "倒计时";
            case STUDY_COUNTDOWN_ACTIVITY:
                return "学习倒计时";
            case TOMATO_ACTIVITY:
                return "番茄钟";
            default:
                // Unknown names come back as given, e.g. "MainActivity" is displayed as
                // "MainActivity".
                return activityName;
        }
    }
}
