/*
 * Draws a pulsing set of oval rings centred in the view that grow outward and fade while a
 * ValueAnimator runs. start() builds a repeating 0→1 animator whose updates store progress and
 * redraw, and onDraw turns that one progress value into a size and alpha for each ring. stop()
 * drops the animator, so onDraw draws nothing until start() is called again.
 */
package com.cytedex.timer.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * White-noise wave: oval rings that grow from the centre to the view's edge and fade out while a
 * sound plays. setSpeed is the time in ms one ring takes to cross the view.
 */
public class WaveOvalViewJava extends View {

    /**
     * Rings are offset by 1/RING_COUNT of a cycle, so with 3 they sit a third of a cycle apart.
     */
    private static final int RING_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int color = Color.WHITE;
    /**
     * Duration in ms of one full 0→1 cycle, which is the time one ring takes to grow from the
     * centre to the edge.
     */
    private int speed = 2000;
    private float progress;
    /**
     * Null while stopped; onDraw and isRunning both treat null as "draw nothing".
     */
    private ValueAnimator animator;

    public WaveOvalViewJava(Context context) {
        this(context, null);
    }

    public WaveOvalViewJava(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveOvalViewJava(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        // 3 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setSpeed(int speed) {
        // Clamped to at least 100 ms, so setSpeed(50) or setSpeed(0) both give 100.
        this.speed = Math.max(100, speed);
        if (animator != null) {
            // Changes the running animator in place, so the speed changes without a restart.
            animator.setDuration(this.speed);
        }
    }

    public void start() {
        // A second start() while running is ignored, so no second animator or update listener is
        // ever added.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(speed);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing makes each ring's radius grow at a steady rate.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        setVisibility(VISIBLE);
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Cleared so that onDraw returns early and a later start() builds a new animator.
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animator before detach, so it stops calling invalidate() on a view
        // that is no longer shown.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Shrinks the full-size ring by the stroke width, so its stroke stays inside the view's
        // bounds.
        float inset = paint.getStrokeWidth();
        for (int i = 0; i < RING_COUNT; i++) {
            // Rings are spread evenly over one cycle; each grows from nothing to the full size.
            float f = (progress + (float) i / RING_COUNT) % 1f;
            float rx = (cx - inset) * f;
            float ry = (cy - inset) * f;
            // setColor resets the paint's alpha, so the colour is set again for each ring before
            // setAlpha.
            paint.setColor(color);
            // Fades as the ring grows: f=0.167 gives alpha 212, and f close to 1 gives almost 0.
            paint.setAlpha((int) (255 * (1f - f)));
            oval.set(cx - rx, cy - ry, cx + rx, cy + ry);
            canvas.drawOval(oval, paint);
        }
    }
}
