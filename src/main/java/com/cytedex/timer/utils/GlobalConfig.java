package com.cytedex.timer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 控制全局设置表
 */

public class GlobalConfig {
    /**
     * 是否是第一次评价
     * @param mContext
     */
    public static boolean isFirstPraise(Context mContext){
        // All settings live in the private "timer_global_config" preferences. This flag defaults
        // to false when it was never written.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getBoolean("IsFirstPraise",false);
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public static void setIsFirstPraise(Context mContext,Boolean isFirst){
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        SharedPreferencesCompat.apply(sp.edit().putBoolean("IsFirstPraise",isFirst));
    }

    /**
     * 是否评价
     * @param mContext
     */
    public static boolean isPraise(Context mContext){
        // Defaults to true when it was never written.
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
        // Returns 0 when no time has been recorded.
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
        // Defaults to 5 * 60 * 1000 = 300000 ms, which is 5 minutes.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getLong("longMillisRest",5 * 60 * 1000);
    }

    public static void setLongMillisRest(Context mContext, long longMillisRest) {
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        SharedPreferencesCompat.apply(sp.edit().putLong("longMillisRest",longMillisRest));
    }

    /**
     * 番茄间隔时间
     * @param mContext
     */
    public static long getLongMillisTomato(Context mContext){
        // Defaults to 25 * 60 * 1000 = 1500000 ms, which is 25 minutes.
        return mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE).getLong("longMillisTomato",25 * 60 * 1000);
    }

    public static void setLongMillisTomato(Context mContext, long longMillisTomato) {
        SharedPreferences sp = mContext.getSharedPreferences("timer_global_config",Context.MODE_PRIVATE);
        SharedPreferencesCompat.apply(sp.edit().putLong("longMillisTomato",longMillisTomato));
    }
}
