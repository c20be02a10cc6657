// Stand-in for the maker's ad layer (not served here): KS splash wrapper; shows the placeholder
// ad in the container for a short countdown ("×" skips it). It starts no downloads, so the
// download-tips callbacks are not reported.
package api.splash;

import android.view.ViewGroup;

import api.PlaceholderAd;

public class Splash_API_KS {

    public interface KSSplashListener {
        void onClick();

        void onDismissed();

        void onDownloadTipsDismiss();

        void onFailed(int code, String msg);

        void onLoaded();

        void onPresent();

        void onSkipped();

        void onDownloadTipsShow();

        void onDownloadTipsCancel();
    }

    /** Seconds the placeholder splash stays up. */
    public static final int COUNTDOWN_SECONDS = 3;

    public static Splash_API_KS getInstance() {
        return new Splash_API_KS();
    }

    /** Loaded, present, clicked when tapped; dismissed when the countdown ends, skipped on "×". */
    public void loadSplashKS(final ViewGroup container, String posId, final KSSplashListener listener) {
        PlaceholderAd.post(() -> {
            listener.onLoaded();
            PlaceholderAd.showCountdown(container, COUNTDOWN_SECONDS, new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(listener::onClick);
                }

                @Override
                public void onClose() {
                    PlaceholderAd.post(listener::onDismissed);
                }
            }, null, () -> PlaceholderAd.post(listener::onSkipped));
            listener.onPresent();
        });
    }
}
