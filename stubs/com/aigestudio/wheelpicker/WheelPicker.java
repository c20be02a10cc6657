// Stand-in for the aigestudio WheelPicker view (not served here): a vertical list of items with
// one selected; the selected item is drawn in the middle with its neighbours above and below.
// Dragging or flinging moves the selection by whole items, a tap above or below the middle moves
// it by one; each change reported to OnItemSelectedListener.
package com.aigestudio.wheelpicker;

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

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private int itemTextSize;
    private int itemSpace;
    private int visibleItemCount = 7;
    private boolean curved;
    private OnItemSelectedListener listener;

    private float downY;
    private float dragOffset;
    private boolean dragging;
    private VelocityTracker velocity;
    private final int touchSlop;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A null list leaves the wheel empty here, while the library's setData throws a
     * NullPointerException for null.
     */
    public void setData(List data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        if (selected >= this.data.size()) {
            selected = Math.max(0, this.data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    /** Selects a position from code; the listener is not called. */
    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
        invalidate();
    }

    /**
     * Here any count below 1 becomes 1 and an even count is kept as given, while the library
     * throws for a count under 2 and raises an even count to the next odd one.
     */
    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /** Kept for callers; the stand-in draws the wheel flat. */
    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int itemHeight() {
        return Math.max(1, itemTextSize + itemSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(itemTextSize);
        float widest = 0;
        for (Object o : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(o)));
        }
        int w = (int) widest + getPaddingLeft() + getPaddingRight();
        int h = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        paint.setTextSize(itemTextSize);
        int ih = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f + dragOffset;
        float baseline = -(paint.descent() + paint.ascent()) / 2f;
        int half = visibleItemCount / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int i = selected + k;
            if (i < 0 || i >= data.size()) {
                continue;
            }
            paint.setColor(k == 0 && !dragging ? selectedItemTextColor : itemTextColor);
            canvas.drawText(String.valueOf(data.get(i)), cx, cy + k * ih + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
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
                    float fling = velocity.getYVelocity() / 4f;
                    steps = Math.round(-(dragOffset + fling) / itemHeight());
                } else {
                    float fromMiddle = event.getY() - getHeight() / 2f;
                    steps = Math.round(fromMiddle / itemHeight());
                }
                finishGesture();
                // Here the selection jumps straight to the new item and the listener is called at
                // once, while the library scrolls there with an animation and reports the item
                // when the scroll stops.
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
        int target = Math.max(0, Math.min(selected + steps, data.size() - 1));
        if (target != selected) {
            selected = target;
            invalidate();
            if (listener != null) {
                listener.onItemSelected(this, data.get(selected), selected);
            }
        }
    }
}
