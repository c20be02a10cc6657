// Stand-in for the maker's ad layer (not served here): Huawei (HW) splash wrapper; shows the
// placeholder ad in the container for a short countdown.
package api.splash;

import android.content.Context;
import android.view.ViewGroup;

import api.PlaceholderAd;

public class Splash_API_HW {

    public interface HWSplashListener {
        void onClicked();

        void onError(int code, String msg);

        void onLoaded();

        void onTimeOver();

        void onShow();
    }

    /** Seconds the placeholder splash stays up. */
    public static final int COUNTDOWN_SECONDS = 3;

    public static Splash_API_HW getInstance() {
        return new Splash_API_HW();
    }

    /**
     * Loaded, shown, clicked when tapped, time over at the end of the countdown or on "×".
     * adMarkResId: the app's "ad" mark image, shown by the caller.
     */
    public void LoadSplash(Context context, String posId, final ViewGroup container, int adMarkResId, final HWSplashListener listener) {
        PlaceholderAd.post(() -> {
            listener.onLoaded();
            PlaceholderAd.showCountdown(container, COUNTDOWN_SECONDS, new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(listener::onClicked);
                }

                @Override
                public void onClose() {
                    PlaceholderAd.post(listener::onTimeOver);
                }
            }, null, null);
            listener.onShow();
        });
    }
}
