// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here): one native express ad view.
// render() draws the placeholder ad block in it and reports render success and exposure; a tap
// reports a click, "×" a close.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import api.PlaceholderAd;

public class NativeExpressADView extends FrameLayout {

    /** What the ad is: the placeholder is a plain image ad (pattern type 1), not a video (2). */
    public static class BoundData {
        public int getAdPatternType() {
            return 1;
        }
    }

    private final NativeExpressAD.NativeExpressADListener listener;
    private final BoundData boundData = new BoundData();
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public BoundData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener l) {
        this.mediaListener = l;
    }

    /** No video to preload. */
    public void preloadVideo() {
    }

    public void render() {
        final NativeExpressADView self = this;
        PlaceholderAd.post(() -> {
            removeAllViews();
            int h = Math.round(150 * getResources().getDisplayMetrics().density);
            addView(PlaceholderAd.build(getContext(), "Ad", new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(() -> listener.onADClicked(self));
                }

                @Override
                public void onClose() {
                    PlaceholderAd.remove(self);
                    PlaceholderAd.post(() -> listener.onADClosed(self));
                }
            }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
            listener.onRenderSuccess(self);
            listener.onADExposure(self);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
