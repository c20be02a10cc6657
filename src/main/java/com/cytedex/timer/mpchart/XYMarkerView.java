package com.cytedex.timer.mpchart;

import android.content.Context;
import android.widget.TextView;

import com.cytedex.timer.R;
import com.cytedex.timer.utils.ClockTimeUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Marker of the week and year bar charts (layout custom_marker_view): shows the touched bar's
 * x-axis label and its study time, centred above the bar. The chart it is given through
 * setChartView keeps it inside the chart.
 */
public class XYMarkerView extends MarkerView {

    private final IAxisValueFormatter xAxisValueFormatter;
    private final TextView tvContent;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    /** The bar value is in seconds; ClockTimeUtil reads tenths of a second. */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + ": "
                + ClockTimeUtil.formateToTime((long) e.getY() * 10));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
