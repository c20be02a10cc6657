/*
 * Builds display strings for the current date, weekday and time of day from the device clock. Each
 * method reads the clock afresh. The static fields only hold the last value each method computed
 * and carry nothing from one call to the next.
 */
package com.cytedex.timer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DataString {
    private static String date;
    private static String mYear, mMonth, mDay, mWay;

    //日期
    public static String StringData() {
        // The date and the weekday use the device's zone, as the clock beside them does.
        final Calendar c = Calendar.getInstance();
        mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码

        return mYear + "年" + mMonth + "月" + mDay + "日";
    }

    //星期
    public static String StringWeek() {
        final Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 1 maps to the Sunday character
        // and 2 to 7 map to Monday through Saturday.
        mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        return "星期" + mWay;
    }

    //12小时
    public static String time12() {

        // Pattern hh gives hours 1 to 12 with no morning or afternoon marker; getPM_AM supplies
        // that part separately.
        date = new SimpleDateFormat("hh:mm:ss", Locale.getDefault()).format(new Date());

        return date;

    }

    //24小时
    public static String time24() {
        date = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

        return date;
    }

    //时分
    public static String getH_M() {

        // Also a 12-hour clock, with hours and minutes only.
        date = new SimpleDateFormat("hh:mm", Locale.getDefault()).format(new Date());

        return date;
    }

    public static String getPM_AM() {
        GregorianCalendar ca = new GregorianCalendar();
        // AM_PM is 0 before noon and 1 from noon on.
        if (ca.get(GregorianCalendar.AM_PM) == 0) {
            return "上午";
        } else {
            return "下午";
        }
    }


}
