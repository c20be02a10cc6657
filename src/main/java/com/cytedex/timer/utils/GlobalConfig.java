/*
 * Reads and writes app-wide settings. Most keys live in the private SharedPreferences file
 * "timer_global_config". Each getter reads one key with a fixed default, and each setter writes it
 * through SharedPreferencesCompat.apply. The white-noise group, repeat flag and start time are not
 * stored here but passed straight to GlobalConfigMgr, so those values follow that class's storage
 * and defaults.
 */
package com.cytedex.timer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelverix.body.GlobalConfigMgr;

/**
 * 控制全局设置表
 */

public class GlobalConfig {
    /**
     * 是否是第一次评价
     * @param mContext
     */
    public static boolean getIsFirstPraise(Context mContext){
        // False until setIsFirstPraise has stored a value.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getBoolean("IsFirstPraise",false);
    }

    public static void setIsFirstPraise(Context mContext,Boolean isFirst){
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        // The write goes through SharedPreferencesCompat.apply rather than calling the editor
        // directly; every setter here does the same.
        SharedPreferencesCompat.apply(sp.edit().putBoolean("IsFirstPraise",isFirst));
    }

    /**
     * 是否评价
     * @param mContext
     */
    public static boolean getIsPraise(Context mContext){
        // Defaults to true, unlike the other flags in this class, so a fresh install reads as
        // true.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getBoolean("IsPraise",true);
    }

    public static void setIsPraise(Context mContext,Boolean isPraise){
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        SharedPreferencesCompat.apply(sp.edit().putBoolean("IsPraise",isPraise));
    }

    /**
     * 评价时间
     * @param mContext
     */
    public static long getLongMillisPraise(Context mContext){
        // Stored time in milliseconds; 0 means nothing has been stored yet.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getLong("LongMillisPraise",0);
    }

    public static void setLongMillisPraise(Context mContext, long currentTimeMillis) {
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        SharedPreferencesCompat.apply(sp.edit().putLong("LongMillisPraise",currentTimeMillis));
    }

    /**
     * 休息间隔时间
     * @param mContext
     */
    public static long getLongMillisRest(Context mContext){
        // Default 5 * 60 * 1000 = 300000 ms, i.e. five minutes.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getLong("longMillisRest",5 * 60 * 1000);
    }

    public static void setLongMillisRest(Context mContext, long longMillisRest) {
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        // The key starts with a lowercase letter, unlike most keys here; readers must use the same
        // spelling.
        SharedPreferencesCompat.apply(sp.edit().putLong("longMillisRest",longMillisRest));
    }

    /**
     * 番茄间隔时间
     * @param mContext
     */
    public static long getLongMillisTomato(Context mContext){
        // Default 25 * 60 * 1000 = 1500000 ms, i.e. twenty-five minutes.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getLong("longMillisTomato",25 * 60 * 1000);
    }

    public static void setLongMillisTomato(Context mContext, long longMillisTomato) {
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        SharedPreferencesCompat.apply(sp.edit().putLong("longMillisTomato",longMillisTomato));
    }

    /**
     * 首页引导 (guide steps of the home screen); each is shown once.
     */
    public static boolean getGuideShowed(Context mContext){
        // False until set, so the guide counts as not yet shown on a fresh install.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getBoolean("GuideShowed",false);
    }

    public static void setGuideShowed(Context mContext, boolean showed) {
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        SharedPreferencesCompat.apply(sp.edit().putBoolean("GuideShowed",showed));
    }

    public static boolean getGuideAnalyzeShowed(Context mContext){
        // Separate flag from GuideShowed, also false until set.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getBoolean("GuideAnalyzeShowed",false);
    }

    public static void setGuideAnalyzeShowed(Context mContext, boolean showed) {
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        SharedPreferencesCompat.apply(sp.edit().putBoolean("GuideAnalyzeShowed",showed));
    }

    public static boolean getGuideSkinShowed(Context mContext){
        // Separate flag as well, false until set.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getBoolean("GuideSkinShowed",false);
    }

    public static void setGuideSkinShowed(Context mContext, boolean showed) {
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        SharedPreferencesCompat.apply(sp.edit().putBoolean("GuideSkinShowed",showed));
    }

    /**
     * 启动次数 (how many times the home screen was opened); 0 until first written.
     */
    public static long getAppRunCount(Context mContext){
        // Stored as a long; callers read it, add to it and write it back with setAppRunCount.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getLong("AppRunCount",0);
    }

    public static void setAppRunCount(Context mContext, long count) {
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        SharedPreferencesCompat.apply(sp.edit().putLong("AppRunCount",count));
    }

    /**
     * White-noise group, loop and start time: kept by com.pelverix.body.GlobalConfigMgr.
     */
    public static String getNosieGroup(Context mContext){
        // Pure delegation: nothing is read from timer_global_config.
        return GlobalConfigMgr.getNosieGroup(mContext);
    }

    public static void setNosieGroup(Context mContext, String group) {
        GlobalConfigMgr.setNosieGroup(mContext, group);
    }

    public static boolean getPlayRepeat(Context mContext){
        return GlobalConfigMgr.getPlayRepeat(mContext);
    }

    public static void setPlayRepeat(Context mContext, boolean isRepeat) {
        // Delegates like the other noise settings.
        GlobalConfigMgr.setPlayRepeat(mContext, isRepeat);
    }

    public static long getStartPlayTime(Context mContext){
        // The default comes from GlobalConfigMgr, not from this class.
        return GlobalConfigMgr.getStartPlayTime(mContext);
    }

    public static void setStartPlayTime(Context mContext, long startMills) {
        GlobalConfigMgr.setStartPlayTime(mContext, startMills);
    }
}
