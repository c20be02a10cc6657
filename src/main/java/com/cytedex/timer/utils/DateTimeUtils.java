/*
 * Date and time helpers. They check whether a moment is today or within a week of another, format
 * counts of tenths of a second as clock text, describe how far off a target day is in Chinese, and
 * parse Chinese-format dates to epoch milliseconds. Parse failures surface as unchecked
 * exceptions.
 */
package com.cytedex.timer.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {
	/**
	 * ThreadLocal 对象实例
	 */
	private static ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();
	/**
	 * 获取 "yyyy-MM-dd" 格式的 SimpleDateFormat
	 * @return "yyyy-MM-dd" 格式
	 */
	public static SimpleDateFormat getDayFormat() {
		// One SimpleDateFormat per thread, because a shared instance is not safe for concurrent
		// use.
		if (dateFormatCache.get() == null) {
			dateFormatCache.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
		}
		return dateFormatCache.get();
	}

	/**
	 * 看传入的时间是否是今天
	 */
	public static boolean isSameDay(long s1){
		long currentDate = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(s1);
		Calendar currentCalendar = Calendar.getInstance();
		currentCalendar.setTime(new Date(currentDate));
		Calendar calendar = Calendar.getInstance();
		try {
			// Formatting with the full pattern and parsing back with "yyyy-MM-dd" keeps only the
			// date prefix, so the calendar holds midnight of s1's day before year and day-of-year
			// are compared with now.
			calendar.setTime(getDayFormat().parse(sdf.format(date)));
			return calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
					(calendar.get(Calendar.DAY_OF_YEAR) - currentCalendar.get(Calendar.DAY_OF_YEAR)) == 0;
		} catch (ParseException e) {
			// Rethrows the ParseException unchanged while the compiler treats it as unchecked.
			throw sneakyThrow(e);
		}
	}

	/**
	 * 两日期相隔是否0到7天
	 * @param forwardDate 前面的日期
	 * @param laterDate 后面的日期
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean isWithinWeek(final long forwardDate,final long laterDate){

		// Difference in milliseconds; 604800000 is seven days, so an equal or earlier laterDate
		// gives false and exactly seven days gives true.
		long d = laterDate - forwardDate;
		//大于0，小于604800000 毫秒单位（这里认为一星期是七天）
		return ((d > 0) && (d <= 604800000));
	}

	/**
	 * s counts tenths of a second: 37235 gives hours 1 (36000), minutes 1235/600 = 2, seconds
	 * 35/10 = 3 and tenth 5, so "01:02:03.5".
	 */
	public static String formatClock(final long s) {
		StringBuffer sb = new StringBuffer();
		long hours = s / 60 / 60 / 10;
		if(hours < 10) {
			sb.append("0" + hours);
		}else {
			sb.append(hours);
		}
		sb.append(":");
		long minutes = (s - hours * 60 * 60 * 10) / 60 / 10;
		if(minutes < 10) {
			sb.append("0" + minutes);
		}else {
			sb.append(minutes);
		}
		sb.append(":");
		long seconds = (s - hours * 60 * 60 * 10 - minutes * 60 * 10) / 10;
		if (seconds < 10) {
			sb.append("0" + seconds);
		}else {
			sb.append(seconds);
		}
		sb.append(".");
		sb.append(s % 10);
		return sb.toString();
	}

	public static String describeCountdown(String dayCalled, long targetMillis) {
		long nowMillis = Calendar.getInstance().getTime().getTime();
		long dMillis = new Date(targetMillis).getTime() - nowMillis;

		// toDays truncates, so 30 hours ahead gives dDay 1 and the text says 2 days remain.
		long dDay = TimeUnit.MILLISECONDS.toDays(dMillis);
		long dHour = TimeUnit.MILLISECONDS.toHours(dMillis);
		if (dMillis > 0) {
			return new StringBuffer().append("距离").append(dayCalled).append("还有").append(dDay + 1).append("天").toString();
		} else if (dMillis == 0) {
			return new StringBuffer().append("今天是").append(dayCalled).toString();
		} else {
			// A target less than 24 hours in the past still reads as today.
			if (dHour <= 0 && dHour > -1 * TimeUnit.DAYS.toHours(1)) {
				return new StringBuffer().append("今天是").append(dayCalled).toString();
			} else {
				return new StringBuffer().append(dayCalled).append("已经过了").toString();
			}
		}
	}

	/**
	 * Same split as formatClock with the tenths dropped: 37235 gives "01时02分03秒".
	 */
	public static String formatChineseClock(final long s) {
		StringBuffer sb = new StringBuffer();
		long hours = s / 60 / 60 / 10;
		if(hours < 10) {
			sb.append("0" + hours);
		}else {
			sb.append(hours);
		}
		sb.append("时");
		long minutes = (s - hours * 60 * 60 * 10) / 60 / 10;
		if(minutes < 10) {
			sb.append("0" + minutes);
		}else {
			sb.append(minutes);
		}
		sb.append("分");
		long seconds = (s - hours * 60 * 60 * 10 - minutes * 60 * 10) / 10;
		if (seconds < 10) {
			sb.append("0" + seconds);
		}else {
			sb.append(seconds);
		}
		sb.append("秒");
		return sb.toString();
	}

	public static long dateToStamp(String time){
		Log.e("timer_dev", "dateToStamp: "+time);
		// Expects text like "2020年01月05日" and yields that day's midnight in the default zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = null;
		try {
			date = simpleDateFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			Log.e("timer_dev", "err: "+e.toString());
			// The unparseable text becomes the exception message, with the ParseException kept as
			// the cause.
			throw new IllegalArgumentException(time, e);
		}
		Log.e("timer_dev", "dateToStamp: " +date.getTime());
		return date.getTime();
	}

	/**
	 * 不声明地抛出受检异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original throwable is thrown as-is; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
