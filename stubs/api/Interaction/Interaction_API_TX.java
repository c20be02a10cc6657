// Stand-in for the maker's ad layer (not served here): GDT (TX) interstitial wrapper. getInstance()
// hands on to lorvelio.txInterstitial.TX_Interstitial when it is in the program; otherwise this
// class shows the placeholder ad itself.
package api.Interaction;

import android.app.Activity;
import android.view.View;

import api.PlaceholderAd;

public class Interaction_API_TX {

    public interface TXInteractionListener {
        void onLoad();

        void onShow();

        void onClicked();

        void onClosed();

        void onError(int code, String message);

        void onFullScreenVideoCachedReady();
    }

    private View shown;

    public static Interaction_API_TX getInstance() {
        Interaction_API_TX provider = PlaceholderAd.findProvider(
                "lorvelio.txInterstitial.TX_Interstitial", Interaction_API_TX.class);
        return provider != null ? provider : new Interaction_API_TX();
    }

    /** Loaded, then shown over the activity (full screen or half screen), clicked, closed. */
    public void loadTxInteraction(final Activity activity, String posId, final boolean isFull,
                                  final TXInteractionListener listener) {
        onDestroy();
        PlaceholderAd.post(() -> {
            listener.onLoad();
            if (activity.isFinishing()) {
                listener.onError(-1, "activity finishing");
                return;
            }
            shown = PlaceholderAd.showOver(activity, isFull, new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(listener::onClicked);
                }

                @Override
                public void onClose() {
                    onDestroy();
                    PlaceholderAd.post(listener::onClosed);
                }
            });
            PlaceholderAd.post(listener::onShow);
        });
    }

    public void onDestroy() {
        PlaceholderAd.remove(shown);
        shown = null;
    }
}
