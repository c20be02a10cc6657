// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here): splash ad. fetchAndShowIn puts
// the placeholder ad block in the container: loaded, present, exposure, a tick a second, clicked
// when tapped, dismissed after a short countdown or by its close control.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;

import api.PlaceholderAd;

public class SplashAD {
    /** Seconds the placeholder splash stays up. */
    public static final int SHOW_SECONDS = 3;

    private final SplashADListener listener;
    private DownloadConfirmListener downloadConfirmListener;
    private boolean done;
    private int left;
    private TextView close;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchTimeoutMs) {
        this.listener = listener;
    }

    /** Kept for an ad that starts a download; the placeholder starts none. */
    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        this.downloadConfirmListener = l;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (done) {
                return;
            }
            left--;
            if (left <= 0) {
                done = true;
                listener.onADDismissed();
                return;
            }
            close.setText("× " + left);
            listener.onADTick(left * 1000L);
            PlaceholderAd.postDelayed(this, 1000);
        }
    };

    public void fetchAndShowIn(final ViewGroup container) {
        PlaceholderAd.post(() -> {
            View block = PlaceholderAd.build(container.getContext(), "Ad", new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(listener::onADClicked);
                }

                @Override
                public void onClose() {
                    if (!done) {
                        done = true;
                        PlaceholderAd.cancel(tick);
                        PlaceholderAd.post(listener::onADDismissed);
                    }
                }
            });
            container.removeAllViews();
            container.addView(block, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            close = PlaceholderAd.closeControl(block);
            left = SHOW_SECONDS;
            close.setText("× " + left);
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(left * 1000L);
            PlaceholderAd.postDelayed(tick, 1000);
        });
    }
}
