// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here): splash ad. fetchAndShowIn puts
// the placeholder ad block in the container: loaded, present, exposure, a tick a second, clicked
// when tapped, dismissed after a short countdown or by its close control.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;

import api.PlaceholderAd;

public class SplashAD {
    /** Seconds the placeholder splash stays up. */
    public static final int SHOW_SECONDS = 3;

    private final SplashADListener listener;
    private DownloadConfirmListener downloadConfirmListener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchTimeoutMs) {
        this.listener = listener;
    }

    /** Kept for an ad that starts a download; the placeholder starts none. */
    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        this.downloadConfirmListener = l;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        PlaceholderAd.post(() -> {
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            PlaceholderAd.showCountdown(container, SHOW_SECONDS, new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(listener::onADClicked);
                }

                @Override
                public void onClose() {
                    PlaceholderAd.post(listener::onADDismissed);
                }
            }, left -> PlaceholderAd.post(() -> listener.onADTick(left * 1000L)), null);
            listener.onADPresent();
            listener.onADExposure();
        });
    }
}
