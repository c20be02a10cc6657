/*
 * Calendar decorator that paints a rounded background in one color behind each day in a given set
 * and disables those days. The set is copied when the decorator is built, so later changes to the
 * caller's set do not change which days are matched.
 */
package com.cytedex.timer.mpchart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;

public class ColorDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public ColorDecorator(int color, HashSet<CalendarDay> dates) {
            this.color = color;
            this.dates = new HashSet<>(dates);
            }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
            // Matching relies on CalendarDay equality, so only days equal to an entry in the
            // copied set are decorated.
            return dates.contains(day);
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
                    paint.setColor(color);
                    // The rectangle is inset 5 px at the sides and stretched to 20 px above the
                    // line top (top + 5 - 25) and 10 px below the bottom (bottom - 5 + 15).
                    RectF rectF = new RectF(left + 5, top + 5 - 25, right - 5,
                            bottom - 5 + 15);
                    canvas.drawRoundRect(rectF, 10, 10, paint);
                    // The paint's old color is put back so later drawing with the same Paint is
                    // not tinted.
                    paint.setColor(oldColor);
                }
            });
            // Decorated days are also made unselectable.
            view.setDaysDisabled(true);
            }
            }
