/*
 * Static helpers that format the current date, weekday and time of day as Chinese display text.
 * The date and weekday are read in a fixed GMT+8 zone, while AM/PM and clock strings use the
 * device's default zone.
 */
package com.cytedex.timer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtils {
    
    /**
     * Shared by every call, each of which overwrites the field it uses before returning it.
     */
    private static String year, month, dayOfMonth, weekdayText, timeText;
    
    public static String getDateText() {
        Calendar gmtCalendar = Calendar.getInstance();
        // Fixed UTC+8 zone, whatever the device's zone is.
        TimeZone gmtTime = TimeZone.getTimeZone("GMT+8:00");
        gmtCalendar.setTimeZone(gmtTime);

        year = String.valueOf((gmtCalendar.get(Calendar.YEAR)));
        // Calendar.MONTH counts from 0, so January's 0 becomes "1".
        month = String.valueOf(((gmtCalendar.get(Calendar.MONTH)) + 1));
        dayOfMonth = String.valueOf((gmtCalendar.get(Calendar.DAY_OF_MONTH)));
        return year + "年" + month + "月" + dayOfMonth +"日";
    }
    
    public static String getWeekdayText(){
        Calendar gmtCalendar = Calendar.getInstance();
        TimeZone gmtTime = TimeZone.getTimeZone("GMT+8:00");
        gmtCalendar.setTimeZone(gmtTime);

        weekdayText = String.valueOf((gmtCalendar.get(Calendar.DAY_OF_WEEK)));
        // Calendar counts Sunday as 1, which maps to 天 and gives 星期天; 2 to 7 map to 一 through 六.
        if("1".equals(weekdayText)){
            weekdayText = "天";
        }else if("2".equals(weekdayText)){
            weekdayText = "一";
        }else if("3".equals(weekdayText)){
            weekdayText = "二";
        }else if("4".equals(weekdayText)){
            weekdayText = "三";
        }else if("5".equals(weekdayText)){
            weekdayText = "四";
        }else if("6".equals(weekdayText)){
            weekdayText = "五";
        }else if("7".equals(weekdayText)){
            weekdayText = "六";
        }
        return "星期" + weekdayText;
    }

    public static String getAmPm(){
        // Reads the default zone, unlike the GMT+8 date methods above.
        if (new GregorianCalendar().get(Calendar.AM_PM) == Calendar.AM) {
            return "上午";
        }
        return "下午";
    }
        
    public static String getTime12h(){
        // hh is the 12-hour clock 01-12, e.g. 13:05:09 gives "01:05:09"; pair it with getAmPm.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss", Locale.getDefault());

        Date date = new Date();
        timeText = dateFormat.format(date);
        return timeText;
    }

    public static String getTime24h(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        Date date = new Date();
        timeText = dateFormat.format(date);
        return timeText;
    }
}
