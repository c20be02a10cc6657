/*
 * Turns an x-axis value, read as a day count from the start of 2016, into a label. The value is
 * truncated to a whole day, a year is chosen from fixed boundaries, and a month is found by adding
 * month lengths until the count is reached. When more than 180 days are visible the label is month
 * and year, otherwise day of month and month.
 */
package com.cytedex.timer.mpchart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Calendar;

/**
 * This IAxisValueFormatter computes and returns the month names and assigns them to the x-axis
 * depending on the current month
 */
public class DayAxisValueFormatter implements IAxisValueFormatter
{

    private final BarLineChartBase<?> chart;
    /**
     * Weekday labels that no method here reads.
     */
    private final String[] mWeeks = {
            "周一", "周二", "周三",
            "周四", "周五", "周六", "周日"
    };

    private final String[] mMonths = new String[]{
            "Jan", "Feb", "Mar",
            "Apr", "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"
    };

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Worked example: value 40.0 gives days 40, year 2016, month 1 ("Feb") because January's
        // 31 days are passed and February (29, 2016 is a leap year) reaches 60.
        int days = (int) value;

        int year = determineYear(days);

        int month = determineMonth(days);
        String monthName = mMonths[month % mMonths.length];
        String yearName = String.valueOf(year);

        if (chart.getVisibleXRange() > 30 * 6) {
            return monthName + " " + yearName;
        } else {
            // The month index counts from January 2016; for day 40 it is 1, and
            // determineDayOfMonth subtracts January's 31 days to give 9, so the label reads "9
            // Feb".
            int dayOfMonth = determineDayOfMonth(days, month + 12 * (year - 2016));
            // A count that lands exactly on a month boundary yields 0, shown as an empty label.
            if (dayOfMonth == 0) return "";

            return dayOfMonth  + " " + monthName;
        }
    }

    private int getDaysForMonth(int month, int year) {
        // Months use Calendar's zero-based numbering: FEBRUARY is 1, and 3, 5, 8 and 10 are April,
        // June, September and November.
        if (month == Calendar.FEBRUARY) {
            boolean is29February = false;

            // Before 1582 every fourth year is a leap year, treating year 0 and below as one more;
            // after 1582 the Gregorian rule applies; 1582 itself gets 28 days.
            if (year < 1582)
                is29February = (year < 1 ? year + 1 : year) % 4 == 0;
            else if (year > 1582)
                is29February = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);

            return is29February ? 29 : 28;
        } else if (month == 3 || month == 5 || month == 8 || month == 10) {
            return 30;
        } else {
            return 31;
        }
    }

    private int determineMonth(int dayOfYear) {

        int month = -1;

        // Each pass moves to the next month, wrapping 11 back to 0, and adds its length until the
        // running total reaches the day count.
        for (int i = 0; i < dayOfYear; ) {
            month++;
            if (month >= 12)
                month = 0;

            int year = determineYear(i);
            i += getDaysForMonth(month, year);
        }

        // For a day count of 0 or less the loop never runs, so month stays -1 and is clamped to
        // January.
        return Math.max(month, 0);
    }

    private int determineDayOfMonth(int days, int month) {

        int i = 0;
        int count = 0;

        while (i < month) {
            int year = determineYear(count);
            count += getDaysForMonth(i % 12, year);
            i++;
        }

        return days - count;
    }

    /**
     * The year boundaries are fixed; any value above 1461 counts as 2020.
     */
    private int determineYear(int days) {

        if (days <= 366)
            return 2016;
        else if (days <= 731)
            return 2017;
        else if (days <= 1096)
            return 2018;
        else if (days <= 1461)
            return 2019;
        else
            return 2020;
    }
}
