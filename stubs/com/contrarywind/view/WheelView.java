// Stand-in for the contrarywind WheelView (not served here): shows the adapter's items with the
// current one in the middle in the centre colour and its neighbours in the outer colour. A
// vertical drag or fling moves by whole items, a tap above or below the middle by one (wrapping
// round when cyclic); each change goes to OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    private boolean cyclic = true;
    private int textColorCenter = Color.BLACK;
    private int textColorOut = Color.GRAY;
    private final float textSize;
    private final int touchSlop;
    private float downY;
    private float dragOffset;
    private boolean dragging;
    private VelocityTracker velocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        return current;
    }

    /** Selects an item from code; the listener is not called. */
    public void setCurrentItem(int index) {
        int n = count();
        if (n == 0) {
            current = 0;
        } else {
            current = cyclic ? Math.floorMod(index, n) : Math.max(0, Math.min(index, n - 1));
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int itemHeight() {
        return (int) (textSize * 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, paint.measureText(String.valueOf(adapter.getItem(i))));
        }
        int w = (int) widest + getPaddingLeft() + getPaddingRight();
        int h = itemHeight() * VISIBLE + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        if (n == 0) {
            return;
        }
        int ih = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f + dragOffset;
        float baseline = -(paint.descent() + paint.ascent()) / 2f;
        int half = VISIBLE / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int i = current + k;
            if (cyclic) {
                i = Math.floorMod(i, n);
            } else if (i < 0 || i >= n) {
                continue;
            }
            // While a drag is under way, every item is drawn in the outer colour in this stub, the
            // middle one included; the library draws whatever item is passing through the centre
            // band in the centre colour.
            paint.setColor(k == 0 && !dragging ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(i)), cx, cy + k * ih + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                dragOffset = 0;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                dragging = dragging || Math.abs(dragOffset) > touchSlop;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                if (dragging) {
                    velocity.computeCurrentVelocity(1000);
                    steps = Math.round(-(dragOffset + velocity.getYVelocity() / 4f) / itemHeight());
                } else {
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                // A gesture here jumps straight to the new item and calls the listener as soon as
                // the finger lifts, with no animation; the library's wheel keeps scrolling with an
                // animation and reports the selection only after it has settled.
                finishGesture();
                moveBy(steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishGesture();
                return true;
            default:
                return true;
        }
    }

    private void finishGesture() {
        dragOffset = 0;
        dragging = false;
        if (velocity != null) {
            velocity.recycle();
            velocity = null;
        }
        invalidate();
    }

    private void moveBy(int steps) {
        int before = current;
        setCurrentItem(current + steps);
        if (current != before && listener != null) {
            listener.onItemSelected(current);
        }
    }
}
