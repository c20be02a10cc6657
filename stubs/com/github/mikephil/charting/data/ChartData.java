// Part of the MPAndroidChart stand-in (not served here): the data sets of a chart and how their values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> dataSets;
    private IValueFormatter valueFormatter;
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void notifyDataChanged() {
        for (T set : dataSets) {
            set.calcMinMax();
        }
    }

    public float getXMin() {
        float m = Float.MAX_VALUE;
        for (T set : dataSets) {
            m = Math.min(m, set.getXMin());
        }
        return m;
    }

    public float getXMax() {
        float m = -Float.MAX_VALUE;
        for (T set : dataSets) {
            m = Math.max(m, set.getXMax());
        }
        return m;
    }

    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (T set : dataSets) {
            m = Math.max(m, set.getYMax());
        }
        return m;
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : dataSets) {
            n += set.getValues().size();
        }
        return n;
    }

    /**
     * In this stub the formatter, text size and colour stay on this object only, whereas
     * MPAndroidChart's ChartData passes each of them on to every data set.
     */
    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** A value's text: the formatter's, else the number with at most one decimal. */
    public String formatValue(float value, Entry entry) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, entry);
        }
        return value == (int) value ? String.valueOf((int) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
