/*
 * Maps chart x values 0 to 6 to weekday labels, starting from Monday.
 */
package com.cytedex.timer.mpchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class WeekAxisValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String x = "";
        // The cast truncates, so 2.7 reads as 2 and shows "周三"; anything outside 0 to 6 falls
        // through and returns the empty string.
        switch ((int) value) {
            case 0:
                x = "周一";
                break;
            case 1:
                x = "周二";
                break;
            case 2:
                x = "周三";
                break;
            case 3:
                x = "周四";
                break;
            case 4:
                x = "周五";
                break;
            case 5:
                x = "周六";
                break;
            case 6:
                x = "周日";
                break;
        }

        return x;
    }
}
