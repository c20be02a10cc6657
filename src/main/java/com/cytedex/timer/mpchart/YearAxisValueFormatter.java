/*
 * Labels the axis with the value plus one, so position 0 reads as 1.
 */
package com.cytedex.timer.mpchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class YearAxisValueFormatter implements IAxisValueFormatter {

    public YearAxisValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // One is added before truncation: 11.5 becomes 12.
        int x = (int) (value + 1);
        return x + "";
    }
}
