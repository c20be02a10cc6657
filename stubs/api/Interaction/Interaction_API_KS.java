// Stand-in for the maker's ad layer (not served here): KS interstitial wrapper; shows the
// placeholder ad over the activity as a half-screen block.
package api.Interaction;

import android.app.Activity;
import android.view.View;

import api.PlaceholderAd;

public class Interaction_API_KS {

    public interface KSInteractionListener {
        void onClosed();

        void onClicked();

        void onShow();

        void onLoad();

        void onError(int code, String message);
    }

    private View shown;

    public static Interaction_API_KS getInstance() {
        return new Interaction_API_KS();
    }

    /** Loaded, shown, clicked when the block is tapped, closed with its close control. */
    public void loadKSInteraction(final Activity activity, long posId, final KSInteractionListener listener) {
        PlaceholderAd.remove(shown);
        PlaceholderAd.post(() -> {
            listener.onLoad();
            if (activity.isFinishing()) {
                listener.onError(-1, "activity finishing");
                return;
            }
            shown = PlaceholderAd.showOver(activity, false, new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(listener::onClicked);
                }

                @Override
                public void onClose() {
                    PlaceholderAd.remove(shown);
                    shown = null;
                    PlaceholderAd.post(listener::onClosed);
                }
            });
            PlaceholderAd.post(listener::onShow);
        });
    }
}
