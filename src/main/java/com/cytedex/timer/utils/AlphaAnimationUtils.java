/*
 * Builds the fade used for switching views: an alpha animation between two given opacities.
 */
package com.cytedex.timer.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaAnimationUtils {

    /**
     * 切换动画.
     *
     * @param fromAlpha 开始透明度.
     * @param toAlpha   转换透明度.
     * @return 透明度动画
     */
    public static Animation createFadeAnimation(float fromAlpha, float toAlpha) {
        Animation fadeAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        // Half a second, in milliseconds.
        fadeAnimation.setDuration(500);
        return fadeAnimation;
    }

}
