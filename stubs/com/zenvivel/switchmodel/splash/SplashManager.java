// Stand-in for the maker's switch model (not served here): the splash screen
// (SMHolder.getInstance().getSplash()). createSplashView puts the app's name in the builder's
// container; showSplashView shows the placeholder ad there (onShow), counts down the builder's
// seconds on its close control and then reports onSuccess; a tap reports onClick, "×" skips to
// onSuccess, the "VIP" control reports onVipClick. In logo-only mode, or with no platform in the
// order, the name stays up for the countdown and onSuccess follows. No container: onFailed.
package com.zenvivel.switchmodel.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvivel.switchmodel.SMADVTypeEnum;

import api.PlaceholderAd;

public class SplashManager {
    /** Seconds used when the builder gives none. */
    public static final int DEFAULT_SECONDS = 3;
    /** Colour of the "VIP" control (gold, dark text). */
    public static final int VIP_COLOR = 0xFFFFC107;

    private SplashViewBuilder builder;
    private boolean finished;
    private int left;
    private TextView counter;
    private Runnable tick;

    public void createSplashView(SplashViewBuilder builder) {
        this.builder = builder;
        this.finished = false;
        ViewGroup container = builder.viewGroup;
        if (container == null) {
            return;
        }
        Context context = container.getContext();
        TextView logo = new TextView(context);
        logo.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        logo.setTextColor(Color.BLACK);
        logo.setTextSize(24);
        logo.setGravity(Gravity.CENTER);
        logo.setBackgroundColor(Color.WHITE);
        container.removeAllViews();
        container.addView(logo, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSplashView() {
        final SplashViewBuilder b = builder;
        if (b == null || b.callBack == null) {
            return;
        }
        final SMSplashCallBack cb = b.callBack;
        if (b.viewGroup == null) {
            PlaceholderAd.post(cb::onFailed);
            return;
        }
        left = b.countDownDuration > 0 ? b.countDownDuration : DEFAULT_SECONDS;
        if (b.onlyShowLogoMode || firstPlatform(b.advOrderArr) == null) {
            counter = null;
            startCountdown(cb);
            return;
        }
        PlaceholderAd.post(() -> {
            if (finished) {
                return;
            }
            ViewGroup container = b.viewGroup;
            FrameLayout block = PlaceholderAd.build(container.getContext(), "Ad", new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(cb::onClick);
                }

                @Override
                public void onClose() {
                    finish(cb);
                }
            });
            if (b.showVip) {
                TextView vip = new TextView(container.getContext());
                vip.setText("VIP");
                vip.setTextColor(Color.BLACK);
                vip.setBackgroundColor(VIP_COLOR);
                vip.setGravity(Gravity.CENTER);
                vip.setContentDescription("VIP");
                int size = Math.round(48 * container.getResources().getDisplayMetrics().density);
                block.addView(vip, new FrameLayout.LayoutParams(size, size / 2, Gravity.BOTTOM | Gravity.END));
                vip.setOnClickListener(v -> PlaceholderAd.post(cb::onVipClick));
            }
            container.removeAllViews();
            container.addView(block, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            counter = PlaceholderAd.closeControl(block);
            counter.setText("× " + left);
            cb.onShow();
            startCountdown(cb);
        });
    }

    private static SMADVTypeEnum firstPlatform(SMADVTypeEnum[] order) {
        if (order != null) {
            for (SMADVTypeEnum t : order) {
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private void startCountdown(final SMSplashCallBack cb) {
        tick = new Runnable() {
            @Override
            public void run() {
                if (finished) {
                    return;
                }
                left--;
                if (left <= 0) {
                    finish(cb);
                    return;
                }
                if (counter != null) {
                    counter.setText("× " + left);
                }
                PlaceholderAd.postDelayed(this, 1000);
            }
        };
        PlaceholderAd.postDelayed(tick, 1000);
    }

    private void finish(SMSplashCallBack cb) {
        if (finished) {
            return;
        }
        finished = true;
        PlaceholderAd.cancel(tick);
        PlaceholderAd.post(cb::onSuccess);
    }
}
