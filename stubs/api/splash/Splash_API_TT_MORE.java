// Stand-in for the maker's ad layer (not served here): CSJ mediation (TT_MORE) splash wrapper; shows the
// placeholder ad in the container for a short countdown.
package api.splash;

import android.content.Context;
import android.view.ViewGroup;

import api.PlaceholderAd;

public class Splash_API_TT_MORE {

    public interface TTSplashListener {
        void onClicked();

        void onError(int code, String msg);

        void onLoaded();

        void onTimeOver();

        void onShow();
    }

    /** Seconds the placeholder splash stays up. */
    public static final int COUNTDOWN_SECONDS = 3;

    public static Splash_API_TT_MORE getInstance() {
        return new Splash_API_TT_MORE();
    }

    /**
     * Loaded, shown, clicked when tapped, time over at the end of the countdown or on "×".

     */
    public void LoadSplash(Context context, String posId, final ViewGroup container, final TTSplashListener listener) {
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
