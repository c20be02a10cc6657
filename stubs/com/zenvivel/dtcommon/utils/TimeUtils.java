// Stand-in for the maker's utility library (not served here): date/time arithmetic and formatting
// for the statistics and timers, in the device's time zone. Unit conventions follow the callers:
// the boundary/stepping/range methods take and return milliseconds; the formatting methods,
// checkSameDay, getBetweenDay and getYearByTime take seconds; changeTimeFormat takes a duration in
// seconds. Weeks start on Monday; months are 1..12.
package com.zenvivel.dtcommon.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    // ---- boundaries (milliseconds in, milliseconds out) ----

    /** 00:00 of the Monday of the week holding timeMillis. */
    public static long getStartOfWeek(long timeMillis) {
        Calendar c = dayStart(timeMillis);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK); // Sunday = 1 ... Saturday = 7
        int sinceMonday = (dayOfWeek + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -sinceMonday);
        return c.getTimeInMillis();
    }

    /** 00:00 of the first day of the month holding timeMillis. */
    public static long getStartOfMonth(long timeMillis) {
        Calendar c = dayStart(timeMillis);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** The last millisecond of the month holding timeMillis. */
    public static long getEndOfMonth(long timeMillis) {
        Calendar c = calendar(getStartOfMonth(timeMillis));
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    /** 00:00 of 1 January of the year holding timeMillis. */
    public static long getStartOfYear(long timeMillis) {
        Calendar c = dayStart(timeMillis);
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    /** The last millisecond of the year holding timeMillis. */
    public static long getEndOfYear(long timeMillis) {
        Calendar c = calendar(getStartOfYear(timeMillis));
        c.add(Calendar.YEAR, 1);
        return c.getTimeInMillis() - 1;
    }

    // ---- stepping (milliseconds): the same clock time one day / one week away ----

    public static long getPreviousDayTimestamp(long timeMillis) {
        return shift(timeMillis, Calendar.DAY_OF_MONTH, -1);
    }

    public static long getNextDayTimestamp(long timeMillis) {
        return shift(timeMillis, Calendar.DAY_OF_MONTH, 1);
    }

    public static long getPreviousWeekTimestamp(long timeMillis) {
        return shift(timeMillis, Calendar.DAY_OF_MONTH, -7);
    }

    public static long getNextWeekTimestamp(long timeMillis) {
        return shift(timeMillis, Calendar.DAY_OF_MONTH, 7);
    }

    // ---- ranges: {first millisecond, last millisecond} ----

    /** The month (1..12) of the year. */
    public static long[] getStartAndEndTimestamps(int year, int month) {
        Calendar c = calendar(0);
        c.clear();
        c.set(year, month - 1, 1, 0, 0, 0);
        long start = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[]{start, c.getTimeInMillis() - 1};
    }

    public static long[] getTimestampsOfYear(int year) {
        Calendar c = calendar(0);
        c.clear();
        c.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        long start = c.getTimeInMillis();
        c.add(Calendar.YEAR, 1);
        return new long[]{start, c.getTimeInMillis() - 1};
    }

    /** The day holding timeMillis. */
    public static long[] getDayStartAndEndTimestamps(long timeMillis) {
        Calendar c = dayStart(timeMillis);
        long start = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{start, c.getTimeInMillis() - 1};
    }

    /** Midnight of the given day; month is 1..12. */
    public static long getTimestamp(int year, int month, int day) {
        Calendar c = calendar(0);
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTimeInMillis();
    }

    // ---- seconds in ----

    /** Whether two instants (seconds) fall on the same calendar day. */
    public static boolean checkSameDay(long seconds1, long seconds2) {
        return dayStart(seconds1 * 1000).getTimeInMillis() == dayStart(seconds2 * 1000).getTimeInMillis();
    }

    /** Whole calendar days from the day of `fromSeconds` to the day of `toSeconds` (never negative). */
    public static int getBetweenDay(long fromSeconds, long toSeconds) {
        Calendar a = dayStart(Math.min(fromSeconds, toSeconds) * 1000);
        Calendar b = dayStart(Math.max(fromSeconds, toSeconds) * 1000);
        // Rounded, so a day of 23 or 25 hours (daylight-saving change) still counts as one.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000.0);
    }

    /** The four-digit year, e.g. "2024". */
    public static String getYearByTime(long seconds) {
        return format("yyyy", seconds);
    }

    /** e.g. "03月05日". */
    public static String getDateTime(long seconds) {
        return format("MM月dd日", seconds);
    }

    /** The weekday name, "星期一" ... "星期日". */
    public static String getWeekTime(long seconds) {
        String[] names = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return names[calendar(seconds * 1000).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** e.g. "2024-03-05". */
    public static String getYYMMDD(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /** e.g. "2024-03-05 14:07". */
    public static String getYYMMDDHHmm(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /** e.g. "14:07". */
    public static String getHHmm(long seconds) {
        return format("HH:mm", seconds);
    }

    /**
     * A duration in seconds as text: "1小时5分3秒" from an hour, "5分3秒" from a minute, "3秒"
     * below, and "暂无数据" for zero or less.
     */
    public static String changeTimeFormat(int seconds) {
        if (seconds <= 0) {
            return "暂无数据";
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分" + secs + "秒";
        }
        if (minutes > 0) {
            return minutes + "分" + secs + "秒";
        }
        return secs + "秒";
    }

    // ---- helpers ----

    private static Calendar calendar(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        return c;
    }

    private static Calendar dayStart(long timeMillis) {
        Calendar c = calendar(timeMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static long shift(long timeMillis, int field, int amount) {
        Calendar c = calendar(timeMillis);
        c.add(field, amount);
        return c.getTimeInMillis();
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
