/*
 * Calendar decorator that applies to every day, painting a light gray rounded background behind
 * each one and disabling it so no day can be tapped.
 */
package com.cytedex.timer.mpchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * 点击日历，当日如果没有学习时长，点击无反应
 */
public class NoClickDecorator implements DayViewDecorator {

    public NoClickDecorator() {

    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        //这个界面默认每一天，都没有点击反应
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new LineBackgroundSpan() {
            @Override
            public void drawBackground(
                    Canvas canvas, Paint paint,
                    int left, int right, int top, int baseline, int bottom,
                    CharSequence charSequence,
                    int start, int end, int lineNum
            ) {
                int oldColor = paint.getColor();
                paint.setColor(Color.parseColor("#F7F7F7"));
                // Same geometry as ColorDecorator: 5 px side inset, 20 px above the top and 10 px
                // below the bottom.
                RectF rectF = new RectF(left + 5, top + 5 - 25, right - 5,
                        bottom - 5 + 15);
                canvas.drawRoundRect(rectF, 10, 10, paint);
                // Restores the shared paint color after drawing.
                paint.setColor(oldColor);
            }
        });
        view.setDaysDisabled(true);
    }
}
