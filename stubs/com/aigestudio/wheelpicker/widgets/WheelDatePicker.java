// Stand-in for the aigestudio WheelDatePicker (not served here): year, month and day wheels side
// by side; the day wheel follows the chosen year and month.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDatePicker extends LinearLayout {
    private static final int YEAR_SPAN = 100;

    private final WheelPicker yearWheel;
    private final WheelPicker monthWheel;
    private final WheelPicker dayWheel;
    private int yearStart;
    private int year;
    private int month;
    private int day;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = new WheelPicker(context);
        monthWheel = new WheelPicker(context);
        dayWheel = new WheelPicker(context);
        for (WheelPicker w : new WheelPicker[]{yearWheel, monthWheel, dayWheel}) {
            addView(w, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        // Here the year wheel spans 100 years, starting 50 before the current year (for example
        // 1975 to 2074 when the year is 2025), while the library's year wheel runs from 1000 to
        // 3000 by default.
        yearStart = year - YEAR_SPAN / 2;

        List<Integer> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m);
        }
        monthWheel.setData(months);
        yearWheel.setOnItemSelectedListener((picker, data, position) -> {
            year = (Integer) data;
            updateDays();
        });
        monthWheel.setOnItemSelectedListener((picker, data, position) -> {
            month = (Integer) data;
            updateDays();
        });
        dayWheel.setOnItemSelectedListener((picker, data, position) -> day = (Integer) data);
        updateYears();
    }

    private void updateYears() {
        List<Integer> years = new ArrayList<>();
        for (int y = yearStart; y < yearStart + YEAR_SPAN; y++) {
            years.add(y);
        }
        year = Math.max(yearStart, Math.min(year, yearStart + YEAR_SPAN - 1));
        yearWheel.setData(years);
        yearWheel.setSelectedItemPosition(year - yearStart);
        monthWheel.setSelectedItemPosition(month - 1);
        updateDays();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= max; d++) {
            days.add(d);
        }
        day = Math.min(day, max);
        dayWheel.setData(days);
        dayWheel.setSelectedItemPosition(day - 1);
    }

    public int getCurrentYear() {
        return year;
    }

    public int getCurrentMonth() {
        return month;
    }

    public int getCurrentDay() {
        return day;
    }

    public void setYearStart(int start) {
        // Here the whole 100-year span moves with the start, while the library moves only the
        // first year and keeps the last one.
        yearStart = start;
        updateYears();
    }

    public void setMonth(int month) {
        this.month = Math.max(1, Math.min(month, 12));
        monthWheel.setSelectedItemPosition(this.month - 1);
        updateDays();
    }

    public void setSelectedDay(int day) {
        this.day = Math.max(1, day);
        updateDays();
    }

    public void setCurved(boolean curved) {
        yearWheel.setCurved(curved);
        monthWheel.setCurved(curved);
        dayWheel.setCurved(curved);
    }

    public void setItemSpace(int space) {
        yearWheel.setItemSpace(space);
        monthWheel.setItemSpace(space);
        dayWheel.setItemSpace(space);
    }

    public void setItemTextColor(int color) {
        yearWheel.setItemTextColor(color);
        monthWheel.setItemTextColor(color);
        dayWheel.setItemTextColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        yearWheel.setSelectedItemTextColor(color);
        monthWheel.setSelectedItemTextColor(color);
        dayWheel.setSelectedItemTextColor(color);
    }

    public void setItemTextSize(int size) {
        yearWheel.setItemTextSize(size);
        monthWheel.setItemTextSize(size);
        dayWheel.setItemTextSize(size);
    }

    public void setVisibleItemCount(int count) {
        yearWheel.setVisibleItemCount(count);
        monthWheel.setVisibleItemCount(count);
        dayWheel.setVisibleItemCount(count);
    }
}
