// Part of the MPAndroidChart stand-in (not served here): a bar chart. Bars are drawn as rectangles from zero, x labels from
// the x axis formatter under (or over) them, values over the bars; a tap highlights a bar and
// shows the marker over it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBarShadow;
    private final RectF content = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    {
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(dp(1f));
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    private float xMin() {
        return mData.getXMin() - 0.5f;
    }

    private float xMax() {
        return mData.getXMax() + 0.5f;
    }

    private float yMax() {
        return Math.max(mData.getYMax(), 0f) * 1.1f;
    }

    private float px(float x) {
        return content.left + (x - xMin()) / (xMax() - xMin()) * content.width();
    }

    /**
     * The y scale in this stub always runs from zero to 110% of the largest value and reads
     * nothing from the left or right YAxis, and no y axis labels or lines are drawn. The library
     * fits its axes to the data, negative values included, draws them, and applies their settings.
     */
    private float py(float y) {
        float max = yMax();
        return max <= 0f ? content.bottom : content.bottom - y / max * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelSpace = mTextPaint.getTextSize() * 1.8f;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        content.set(getPaddingLeft() + mExtraLeft + dp(5f),
                getPaddingTop() + mExtraTop + labelSpace,
                getWidth() - getPaddingRight() - mExtraRight - dp(5f),
                getHeight() - getPaddingBottom() - mExtraBottom - (xBottom ? labelSpace : dp(5f)));
        if (mDrawGridBackground) {
            barPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, barPaint);
        }
        if (mData == null || mData.getEntryCount() == 0 || content.width() <= 0 || content.height() <= 0) {
            drawExtras(canvas);
            return;
        }
        float half = mData.getBarWidth() / 2f;
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            int count = (int) Math.ceil(set.getValues().size() * mPhaseX);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getValues().get(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                if (drawBarShadow) {
                    barPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, content.top, right, content.bottom, barPaint);
                }
                float top = py(e.getY() * mPhaseY);
                barPaint.setColor(set.getColor(i));
                boolean lit = mHighlightEntry == e;
                if (lit) {
                    barPaint.setColor(Color.argb(255, Color.red(set.getColor(i)) * 3 / 4,
                            Color.green(set.getColor(i)) * 3 / 4, Color.blue(set.getColor(i)) * 3 / 4));
                }
                canvas.drawRect(left, Math.min(top, content.bottom), right, Math.max(top, content.bottom), barPaint);
                if (drawValues) {
                    mTextPaint.setColor(mData.getValueTextColor());
                    mTextPaint.setTextSize(dp(mData.getValueTextSize()));
                    canvas.drawText(mData.formatValue(e.getY(), e), (left + right) / 2f, top - dp(3f), mTextPaint);
                }
            }
        }
        if (mXAxis.isEnabled()) {
            mTextPaint.setColor(Color.DKGRAY);
            mTextPaint.setTextSize(dp(10f));
            float first = (float) Math.ceil(mData.getXMin());
            float last = (float) Math.floor(mData.getXMax());
            int step = Math.max(1, (int) Math.ceil((last - first + 1) / mXAxis.getLabelCount()));
            for (float x = first; x <= last; x += step) {
                String label = mXAxis.getFormattedLabel(x);
                if (xBottom) {
                    canvas.drawText(label, px(x), content.bottom + mTextPaint.getTextSize() * 1.3f, mTextPaint);
                }
                if (xTop) {
                    canvas.drawText(label, px(x), content.top - mTextPaint.getTextSize() * 0.5f, mTextPaint);
                }
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px(x), content.top, px(x), content.bottom, gridPaint);
                }
            }
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, gridPaint);
        }
        drawExtras(canvas);
    }

    @Override
    protected boolean highlightAt(float x, float y) {
        if (mData == null || mData.getEntryCount() == 0 || content.width() <= 0) {
            return false;
        }
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (BarEntry e : set.getValues()) {
                if (x >= px(e.getX() - half) && x <= px(e.getX() + half)) {
                    // Tapping the bar that is already highlighted keeps it highlighted in this
                    // stub; the library's tap handling clears the highlight in that case.
                    mHighlight = new Highlight(e.getX(), e.getY(), s);
                    mHighlightEntry = e;
                    mHighlightPosX = px(e.getX());
                    mHighlightPosY = py(e.getY());
                    return true;
                }
            }
        }
        return false;
    }
}
