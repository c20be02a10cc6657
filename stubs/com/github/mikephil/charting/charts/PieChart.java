// Part of the MPAndroidChart stand-in (not served here): a pie chart. Slices are drawn as arcs in proportion to their
// values, starting at the rotation angle; an optional hole with its centre text; labels and
// values inside the slices or outside on a value line; a tap pulls a slice out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    private boolean drawSlicesUnderHole;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** Kept for callers; the stand-in does not turn the pie by touch. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + mExtraLeft;
        float top = getPaddingTop() + mExtraTop;
        float w = getWidth() - getPaddingRight() - mExtraRight - left;
        float h = getHeight() - getPaddingBottom() - mExtraBottom - top;
        centerX = left + w / 2f;
        centerY = top + h / 2f;
        PieDataSet set = mData == null ? null : mData.getDataSet();
        boolean outside = set != null && (set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE);
        float shift = set == null ? 0f : dp(set.getSelectionShift());
        radius = Math.min(w, h) / 2f * (outside ? 0.7f : 1f) - shift;
        if (radius <= 0f) {
            drawExtras(canvas);
            return;
        }
        float sum = mData == null ? 0f : mData.getYValueSum();
        if (set != null && sum > 0f) {
            List<PieEntry> values = set.getValues();
            float angle = rotationAngle;
            for (int i = 0; i < values.size(); i++) {
                PieEntry e = values.get(i);
                float sweep = Math.abs(e.getY()) / sum * 360f * mPhaseY;
                float mid = (float) Math.toRadians(angle + sweep / 2f);
                float dx = (float) Math.cos(mid);
                float dy = (float) Math.sin(mid);
                float off = mHighlightEntry == e ? shift : 0f;
                oval.set(centerX - radius + dx * off, centerY - radius + dy * off,
                        centerX + radius + dx * off, centerY + radius + dy * off);
                slicePaint.setColor(set.getColor(i));
                // The slice space is used here as an angle in degrees cut from each arc; the
                // library treats it as a width in dp left between slices.
                float gap = values.size() > 1 ? Math.min(set.getSliceSpace(), sweep / 2f) : 0f;
                canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, slicePaint);
                drawSliceText(canvas, set, e, sum, dx, dy, off);
                angle += sweep;
            }
        }
        if (drawHole) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, slicePaint);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, slicePaint);
            // This stub draws the centre text in black at a fixed 12 dp and splits it only at line
            // breaks; the library wraps it to fit inside the hole and takes its size and colour
            // from its own setters.
            if (drawCenterText && centerText.length() > 0) {
                mTextPaint.setColor(Color.BLACK);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(dp(12f));
                String[] lines = centerText.toString().split("\n");
                float lh = mTextPaint.getTextSize() * 1.2f;
                float y = centerY - lh * (lines.length - 1) / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
                for (String line : lines) {
                    canvas.drawText(line, centerX, y, mTextPaint);
                    y += lh;
                }
            }
        }
        drawExtras(canvas);
    }

    private void drawSliceText(Canvas canvas, PieDataSet set, PieEntry e, float sum,
                               float dx, float dy, float off) {
        float value = usePercentValues ? Math.abs(e.getY()) / sum * 100f : e.getY();
        String valueText = mData.formatValue(value, e);
        String label = drawEntryLabels && e.getLabel() != null ? e.getLabel() : null;
        float cx = centerX + dx * off;
        float cy = centerY + dy * off;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (set.getXValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE) {
            float r = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
            float x = cx + dx * r;
            float y = cy + dy * r;
            if (label != null && set.getXValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE) {
                mTextPaint.setColor(entryLabelColor);
                mTextPaint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(label, x, y, mTextPaint);
                y += mTextPaint.getTextSize() * 1.2f;
                label = null;
            }
            if (set.getYValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE) {
                mTextPaint.setColor(mData.getValueTextColor());
                mTextPaint.setTextSize(dp(mData.getValueTextSize()));
                canvas.drawText(valueText, x, y, mTextPaint);
                valueText = null;
            }
        }
        if (label == null && valueText == null) {
            return;
        }
        // Outside: a line from the slice (part 1 leaves the slice, part 2 runs sideways), then
        // the label and value at its end in the value colour.
        float r0 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
        float r1 = radius * (1f + set.getValueLinePart1Length());
        float x0 = cx + dx * r0;
        float y0 = cy + dy * r0;
        float x1 = cx + dx * r1;
        float y1 = cy + dy * r1;
        float x2 = x1 + Math.signum(dx == 0f ? 1f : dx) * radius * set.getValueLinePart2Length() * 0.5f;
        // The value lines take the value text colour here; the library draws them in the data
        // set's own value line colour.
        linePaint.setColor(mData.getValueTextColor());
        canvas.drawLine(x0, y0, x1, y1, linePaint);
        canvas.drawLine(x1, y1, x2, y1, linePaint);
        String text = label == null ? valueText : valueText == null ? label : label + " " + valueText;
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setTextAlign(dx >= 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(text, x2 + (dx >= 0f ? dp(2f) : -dp(2f)), y1 - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
    }

    @Override
    protected boolean highlightAt(float x, float y) {
        if (mData == null || radius <= 0f) {
            return false;
        }
        float dx = x - centerX;
        float dy = y - centerY;
        float dist = (float) Math.hypot(dx, dy);
        if (dist > radius || (drawHole && !drawSlicesUnderHole && dist < radius * holeRadius / 100f)) {
            return false;
        }
        float sum = mData.getYValueSum();
        if (sum <= 0f) {
            return false;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float a = ((angle - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        List<PieEntry> values = mData.getDataSet().getValues();
        for (int i = 0; i < values.size(); i++) {
            PieEntry e = values.get(i);
            float sweep = Math.abs(e.getY()) / sum * 360f;
            if (a >= start && a < start + sweep) {
                mHighlight = new Highlight(i, e.getY(), 0);
                mHighlightEntry = mHighlightEntry == e ? null : e;
                mHighlightPosX = x;
                mHighlightPosY = y;
                return mHighlightEntry != null;
            }
            start += sweep;
        }
        return false;
    }
}
