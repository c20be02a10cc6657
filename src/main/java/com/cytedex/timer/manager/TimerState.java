package com.cytedex.timer.manager;

/**
 * 计时器状态常量定义
 */
public class TimerState {
    
    // 计时器状态常量
    public static final int STOPPED = 0;   // 停止状态
    /**
     * The values must stay contiguous from STOPPED to RUNNING because isValidState checks only
     * that range.
     */
    public static final int PAUSED = 1;    // 暂停状态
    public static final int RUNNING = 2;   // 运行状态
    
    // 私有构造函数，防止实例化
    private TimerState() {
        // 工具类，不允许实例化
    }
    
    /**
     * 获取状态描述
     * @param state 状态值
     * @return 状态描述字符串
     */
    public static String getStateDescription(int state) {
        // Any value outside 0..2, such as 999, gets the unknown-state text instead of an
        // exception.
        switch (state) {
            case STOPPED:
                return "停止";
            case PAUSED:
                return "暂停";
            case RUNNING:
                return "运行中";
            default:
                return "未知状态";
        }
    }
    
    /**
     * 验证状态值是否有效
     * @param state 状态值
     * @return 是否有效
     */
    public static boolean isValidState(int state) {
        // Accepts 0..2 only. For example, -1 and 999 return false.
        return state >= STOPPED && state <= RUNNING;
    }
}
