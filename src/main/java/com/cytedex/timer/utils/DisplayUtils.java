package com.cytedex.timer.utils;

import android.content.Context;

/**
 * Pixel / density-independent pixel conversion.
 */
public class DisplayUtils {

    /** Pixels to dp, rounded. */
    public static int px2dp(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
