package com.cytedex.timer.mpchart;

import android.content.Context;
import android.view.View;

import com.cytedex.timer.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Marker of the week and year bar charts (layout custom_marker_view, one TextView tvContent).
 * It keeps the x-axis formatter that labels the touched bar and the chart it belongs to, which
 * bounds where the popup may be drawn. Filling tvContent needs MarkerView's refreshContent hook,
 * which the MPAndroidChart stand-in does not offer yet.
 */
public class XYMarkerView extends MarkerView {

    private final IAxisValueFormatter xAxisValueFormatter;
    private View chartView;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
    }

    public View getChartView() {
        return chartView;
    }

    public void setChartView(View chartView) {
        this.chartView = chartView;
    }
}
