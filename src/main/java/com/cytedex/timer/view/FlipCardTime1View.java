/*
 * Shows a clock time as six flipping digit cards, two each for hours, minutes and seconds,
 * inflated from a layout and all set to 0 at construction. Callers pass a formatted time to
 * setTime, which flips only the cards whose digit changed. The card fields are public for direct
 * access.
 */
package com.cytedex.timer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvovik.card3d.NumCardView;
import com.cytedex.timer.R;

public class FlipCardTime1View extends ConstraintLayout {

    public FlipCardTime1View(Context context) {
        super(context);
        init(context);
    }

    public FlipCardTime1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlipCardTime1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NumCardView hour_1, hour_0;
    public NumCardView minute_1, minute_0;
    public NumCardView second_1, second_0;

    /**
     * Every constructor runs this, so the six cards exist and show 0 before any setTime call.
     */
    private void init(Context context) {
        View v = inflate(context, R.layout.layout_fliptime_1, this);
        hour_1 = v.findViewById(R.id.hour_1);
        hour_0 = v.findViewById(R.id.hour_0);
        minute_1 = v.findViewById(R.id.minute_1);
        minute_0 = v.findViewById(R.id.minute_0);
        second_1 = v.findViewById(R.id.second_1);
        second_0 = v.findViewById(R.id.second_0);
        hour_1.setCurShowNum(0);
        hour_0.setCurShowNum(0);
        minute_1.setCurShowNum(0);
        minute_0.setCurShowNum(0);
        second_1.setCurShowNum(0);
        second_0.setCurShowNum(0);
    }

    /**
     * Expects "HH:MM:SS", or any string with digits at indexes 0, 1, 3, 4, 6 and 7; the characters
     * at 2 and 5 are skipped. A non-digit at those indexes throws NumberFormatException, and a
     * string shorter than 8 characters throws ArrayIndexOutOfBoundsException.
     */
    public void setTime(String time) {

        char[] chars = time.toCharArray();

        int i_hour_1 = Integer.parseInt("" + chars[0]);
        int i_hour_0 = Integer.parseInt("" + chars[1]);
        int i_minute_1 = Integer.parseInt("" + chars[3]);
        int i_minute_0 = Integer.parseInt("" + chars[4]);
        int i_second_1 = Integer.parseInt("" + chars[6]);
        int i_second_0 = Integer.parseInt("" + chars[7]);

        // Comparing with the digit already shown keeps unchanged cards still: going from
        // "12:34:56" to "12:34:57" animates only second_0.
        if (i_hour_1 != hour_1.getCurShowNum()) {
            hour_1.pageUpAnim(i_hour_1, (nextpng) -> {
            });
        }

        if (i_hour_0 != hour_0.getCurShowNum()) {

            hour_0.pageUpAnim(i_hour_0, (nextpng) -> {
            });
        }

        if (i_minute_1 != minute_1.getCurShowNum()) {
            minute_1.pageUpAnim(i_minute_1, (nextpng) -> {
            });
        }
        if (i_minute_0 != minute_0.getCurShowNum()) {
            minute_0.pageUpAnim(i_minute_0, (nextpng) -> {
            });
        }
        if (i_second_1 != second_1.getCurShowNum()) {
            second_1.pageUpAnim(i_second_1, (nextpng) -> {
            });
        }

        if (i_second_0 != second_0.getCurShowNum()) {
            second_0.pageUpAnim(i_second_0, (nextpng) -> {
            });
        }


    }

}
