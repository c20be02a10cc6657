/*
 * Static helpers convert between clock times, minute counts, tenth-of-second counts, timestamps
 * and display strings, mostly in the device's default time zone through Calendar. Several methods
 * share one encoding of a time of day as minutes since midnight. getDefultClockId and getCurMin
 * produce it, and getProgress parses it from "HH:mm". getTimeMillis, getMinute and calcAmOrPm
 * convert between it and a half-day flag of 0 for morning and 1 for afternoon. IsToday and
 * getDateFormat share a per-thread date-only formatter.
 */
package com.cytedex.timer.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ClockTimeUtil {
    /**
     * One date-only formatter per thread, created lazily by getDateFormat, because a
     * SimpleDateFormat instance must not be shared across threads.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    /**
     * Turns "HH:mm" into minutes since midnight, so "08:30" becomes 8 * 60 + 30 = 510; any
     * exception, such as a missing colon or a non-number, is printed and whatever sum was reached
     * so far is returned.
     */
    public static int getProgress(String time) {
        int progress = 0;
        try {
            String[] arrs;
            arrs = time.split(":");

            if (arrs[0].startsWith("0")) {
                arrs[0] = String.valueOf(arrs[0].charAt(1));
            }
            progress += Integer.valueOf(arrs[0].trim()) * 60;
            progress += Integer.valueOf(arrs[1].trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return progress;
    }

    /**
     * Returns the zone's raw offset in whole hours, without daylight saving and truncated toward
     * zero, so an offset of five and a half hours gives 5.
     */
    public static int turnHour2Int(TimeZone timezone) {
        Calendar cal = Calendar.getInstance(timezone);
        int offset = cal.get(Calendar.ZONE_OFFSET);
        return offset / 3600 / 1000;
    }

    /**
     * Formats a count of tenths of a second as HH:MM:SS.t; for 37265 the hours are 37265 / 36000 =
     * 1, the remainder 1265 gives 2 minutes, then 65 gives 6 seconds and tenth 5, producing
     * "01:02:06.5".
     */
    public static String formateToMSEL(long l) {
        StringBuffer sb = new StringBuffer();
        long temp;
        if ((temp = l / 60 / 60 / 10) < 10)
            sb.append("0" + temp);
        else
            sb.append(temp);
        sb.append(":");
        l = l - temp * 60 * 60 * 10;

        if ((temp = l / 60 / 10) < 10)
            sb.append("0" + temp);
        else
            sb.append(temp);
        sb.append(":");
        long temp2 = l - temp * 60 * 10;
        if ((temp = temp2 / 10) < 10)
            sb.append("0" + temp);
        else
            sb.append(temp);
        sb.append(".");
        sb.append(temp2 % 10);
        return sb.toString();
    }

    /**
     * Takes the same tenths-of-a-second input as formateToMSEL, written with hour, minute and
     * second characters and no tenth digit; hours of 100 or more keep all their digits.
     */
    public static String formateToTime(long l) {
        StringBuffer sb = new StringBuffer();
        long temp;
        if ((temp = l / 60 / 60 / 10) < 10)
            sb.append("0" + temp);
        else
            sb.append(temp);
        sb.append("时");
        l = l - temp * 60 * 60 * 10;
        if ((temp = l / 60 / 10) < 10)
            sb.append("0" + temp);
        else
            sb.append(temp);
        sb.append("分");
        l -= temp * 60 * 10;
        if ((temp = l / 10) < 10)
            sb.append("0" + temp);
        else
            sb.append(temp);
        sb.append("秒");
        return sb.toString();
    }

    /**
     * Signed whole hours from now until date, negative for past dates and truncated toward zero,
     * so 90 minutes ahead gives 1.
     */
    public static long getDateInterval(Date date) {
        Calendar cal = Calendar.getInstance();
        Date today = cal.getTime();

        long diff = date.getTime() - today.getTime();
        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        Log.e("joker","day"+hours);
        return hours;
    }

    /**
     * Builds a countdown phrase for an event at dateMillis; a future moment counts one extra day,
     * so 30 hours ahead gives days 1 and the text says 2 days remain.
     */
    public static String formateToDayTime(String name, long dateMillis) {
        Calendar cal = Calendar.getInstance();
        Date today = cal.getTime();

        Date otherDate = new Date(dateMillis);
        long diff = otherDate.getTime() - today.getTime();
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        long hours = TimeUnit.MILLISECONDS.toHours(diff);

        // diff is exactly 0 only when the instant matches now to the millisecond.
        if (diff > 0)
            return new StringBuffer().append("距离").append(name).append("还有").append(1 + days).append("天")
                    .toString();
        else if (diff == 0)
            return new StringBuffer().append("今天是").append(name).toString();
        else {
            // toHours truncates toward zero, so this branch covers any moment under 24 hours in
            // the past.
            if (hours <= 0 && hours > -24)
                return new StringBuffer().append("今天是").append(name).toString();
            else
                return new StringBuffer().append(name).append("已经过了").toString();
        }
    }

    /**
     * 把秒数换成 mm:ss形式
     */
    public static String tranferProgressTommss(int progress) {
        // For 125 seconds this gives 2 and 5, printed as "02:05"; minutes of 100 or more keep
        // every digit.
        int mnute = progress / 60;
        int second = progress % 60;
        return String.format("%1$02d:%2$02d", mnute, second);
    }

    /**
     * Zero-pads each part to two digits, so 7 and 5 give "07:05".
     */
    public static String getCurTime(int hour, int minute) {
        StringBuffer sb = new StringBuffer();
        if (hour < 10) {
            sb.append("0" + hour);
        } else {
            sb.append(hour);
        }
        sb.append(":");

        if (minute < 10) {
            sb.append("0" + minute);
        } else {
            sb.append(minute);
        }
        return sb.toString();
    }

    /**
     * minute counts from the start of the half day chosen by amOrpm, so amOrpm 1 with minute 90
     * gives hour 13 and minute 30; any other amOrpm value leaves the hour at 0.
     */
    public static long getTimeMillis(int amOrpm, int minute) {
        int hour = 0;
        if (amOrpm == 0) {
            hour = minute / 60;
        } else if (amOrpm == 1) {
            hour = 12 + minute / 60;
        }
        return getTimeInMillis(hour, minute % 60);
    }

    /**
     * Moves the current moment to the given hour and minute of today with seconds zeroed; the date
     * and milliseconds stay those of the current moment.
     */
    public static long getTimeInMillis(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 时钟id
     */
    public static int getIdOfMillis() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int id = 0;
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // The hour term is negated while minutes and seconds are added, so at 10:05:03 the result
        // is -36,000,000 + 300,000 + 3,000 = -35,697,000.
        id = -hour * 60 * 60 * 1000;
        int min = c.get(Calendar.MINUTE);
        id = id + min * 60 * 1000;
        int second = c.get(Calendar.SECOND);
        id = id + second * 1000;
        return id;
    }

    public static int getCurDayOfWeek() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Calendar numbers the days from 1 for Sunday to 7 for Saturday.
        return c.get(Calendar.DAY_OF_WEEK);
    }

    public static long getMsOfMin(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        return c.getTimeInMillis();
    }

    /**
     * 默认time node，取得和当前时间最近且比当前时间大的整点或半点。
     * 例 现在时间是 10:09 -->>10:30
     * 现在时间是10：39分钟 -->>11:00
     */
    public static int getDefultClockId() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        // Minutes 30 to 59 move to the next whole hour, wrapping 23 to 0, so exactly 10:30 becomes
        // 11:00; minutes 0 to 29 move to the half hour, so 10:00 becomes 10:30.
        if (min >= 30) {
            hour = ((hour + 1) % 24);
            min = 0;
        } else if (min < 30 && min >= 0)
            min = 30;

        // Minutes since midnight, so 11:00 gives 660 and a wrap past 23:30 gives 0.
        return hour * 60 + min;
    }

    /**
     * 默认time node，取得和当前时间最近且比当前时间大的整点或半点。
     * 例 现在时间是 10:09 -->>10:30
     * 现在时间是10：39分钟 -->>11:00
     */
    public static long getDefultClockTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        if (min >= 30) {
            hour = ((hour + 1) % 24);
            min = 0;
        } else if (min < 30 && min >= 0)
            min = 30;

        long millis = getTimeInMillis(hour, min);
        // getTimeInMillis keeps today's date, so a wrap to 00:00 from 23:30 or later would land in
        // the past; one day is added to reach the coming midnight.
        if (hour == 0 && min == 0) {
            millis += TimeUnit.DAYS.toMillis(1);
        }
        return millis;
    }

    /**
     * 默认am_pm
     */
    public static int getDefultAmOrPm() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        if (min >= 30) {
            hour = ((hour + 1) % 24);
        } else if (min < 30 && min >= 0)
            min = 30;
        // The rounded hour is written back into today's calendar and AM_PM read from it, so 11:40
        // rounds to hour 12 and returns 1; min keeps its value in that branch, which does not
        // change the result.
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, 0);
        return c.get(Calendar.AM_PM);
    }

    /**
     * Current minutes since midnight, the same encoding getDefultClockId returns.
     */
    public static int getCurMin() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        return hour * 60 + min;
    }

    public static boolean IsToday(long timeStap) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeStap);
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Calendar cal = Calendar.getInstance();
        // Formats the timestamp in full, then parses it with the per-thread date-only format,
        // which reads only the leading date and ignores the rest, giving local midnight of that
        // day.
        Date sd = ClockTimeUtil.getDateFormat().parse(sdf.format(date));
        cal.setTime(sd);
        // Counts as the same day only when both the year and the day of year match the current
        // moment.
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }

    public static SimpleDateFormat getDateFormat() {
        // This thread's formatter is created on its first use; later calls on the same thread
        // return that same instance.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }


    /**
     * 将时间转换为时间戳
     */
    public static long dateToStamp(String s) {
        Log.e("joker", "dateToStamp: " + s);
        // The pattern reads year, month and day with Chinese unit characters, the shape
        // DataString.StringData builds; the result is local midnight of that day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("joker", "err: " + e.toString());
            // A parse failure is rethrown as IllegalArgumentException carrying the input text, so
            // no default timestamp is returned.
            throw new IllegalArgumentException(s, e);
        }
        Log.e("joker", "dateToStamp: " + date.getTime());
        return date.getTime();
    }

    /**
     * 时间戳转换为时间
     */
    public static String stampToDate(long timeMillis) {
        String res;
        // Formats in the device's default zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(Long.parseLong(String.valueOf(timeMillis)));
        res = simpleDateFormat.format(date);
        return res;
    }

    public static String convertSecondsToMinutesAndSeconds(int totalSecs) {
        int mins = totalSecs / 60; // 计算得出分钟
        int secs = totalSecs % 60; // 得出秒钟
        // 65 becomes "01 : 05 ", with spaces around the colon and a trailing space.
        return String.format("%s : %s ", mins < 10 ? "0" + mins : "" + mins, secs < 10 ? "0" + secs : "" + secs); // 没两位数字时，前面补0
    }

    public static int calcAmOrPm(int hour) {
        // Hours 0 to 11 give 0 and 12 to 23 give 1, the flag getTimeMillis and getMinute expect.
        return hour < 12 ? 0 : 1;
    }

    /**
     * Reverses the half-day split in getTimeMillis: flag 1 with 90 gives 810 minutes since
     * midnight.
     */
    public static int getMinute(int amOrPm, int minute) {
        if (amOrPm == 0)
            return minute;
        else
            return minute + 12 * 60;
    }

    public static boolean isOldSevenDay(long date, long now) {
        long diff = now - date;
        // True only for a date strictly before now and at most 604,800,000 ms (seven days)
        // earlier; equal or future times give false, and the product fits in an int.
        return diff > 0 && diff <= 7 * 24 * 60 * 60 * 1000;
    }


}
