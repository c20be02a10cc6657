// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here): interstitial ad. Loading
// reports onADReceive; show puts the placeholder ad block over the activity (half screen, or
// filling it for the full-screen kind): render success, opened, exposure, clicked when tapped,
// closed by "×".
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;

import api.PlaceholderAd;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private boolean loaded;
    private View shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADReceive();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        showIn(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        showIn(activity, true);
    }

    private void showIn(Activity activity, boolean full) {
        if (!loaded || shown != null) {
            return;
        }
        shown = PlaceholderAd.showOver(activity, full, new PlaceholderAd.Events() {
            @Override
            public void onClick() {
                PlaceholderAd.post(listener::onADClicked);
            }

            @Override
            public void onClose() {
                destroy();
                PlaceholderAd.post(listener::onADClosed);
            }
        });
        PlaceholderAd.post(() -> {
            listener.onRenderSuccess();
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        PlaceholderAd.remove(shown);
        shown = null;
    }
}
