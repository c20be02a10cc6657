// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here): banner view. loadAD shows the
// placeholder ad block inside it: received, exposed, clicked when tapped, closed by "×".
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import api.PlaceholderAd;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** Kept; the placeholder does not change, so there is nothing to refresh. */
    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            removeAllViews();
            addView(PlaceholderAd.build(getContext(), "Ad", new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(listener::onADClicked);
                }

                @Override
                public void onClose() {
                    removeAllViews();
                    PlaceholderAd.post(listener::onADClosed);
                }
            }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
