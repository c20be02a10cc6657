// Stand-in for the maker's ad layer (not served here): GDT (TX) splash wrapper. getInstance()
// hands on to lorvelio.txSplash.TX_Splash when it is in the program; otherwise this class shows
// the placeholder ad in the container for a short countdown itself.
package api.splash;

import android.view.ViewGroup;

import api.PlaceholderAd;

public class Splash_API_TX {

    /** The callbacks the in-tree provider (lorvelio TX_Splash) reports. */
    public interface TXSplashListener {
        void onShow();

        void onClick();

        void onDismiss();

        void onError(String message);
    }

    /** Seconds the placeholder splash stays up before it dismisses itself. */
    public static final int COUNTDOWN_SECONDS = 3;

    public static Splash_API_TX getInstance() {
        Splash_API_TX provider = PlaceholderAd.findProvider("lorvelio.txSplash.TX_Splash", Splash_API_TX.class);
        return provider != null ? provider : new Splash_API_TX();
    }

    /** Shown, clicked when tapped, dismissed at the end of the countdown or by "×". */
    public void loadSplashTx(final ViewGroup view, String adPosId, final TXSplashListener listener) {
        PlaceholderAd.post(() -> {
            PlaceholderAd.showCountdown(view, COUNTDOWN_SECONDS, new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(listener::onClick);
                }

                @Override
                public void onClose() {
                    PlaceholderAd.post(listener::onDismiss);
                }
            }, null, null);
            listener.onShow();
        });
    }
}
