// Stand-in for the maker's ad layer (not served here): HW native express wrapper; puts the
// placeholder ad block into the given container.
package api.express;

import android.content.Context;
import android.view.ViewGroup;

import api.PlaceholderAd;

public class Express_API_HW {

    public interface HWExpressListener {
        void onLoad();

        void onDislike();

        void onError(int code, String message);

        void onClicked();

        void onShow();
    }

    public static Express_API_HW getInstance() {
        return new Express_API_HW();
    }

    /** Loaded, shown; a tap reports onClicked, the close control onDislike. */
    public void LoadHWExpress(Context context, final ViewGroup container, String posId, final HWExpressListener listener) {
        PlaceholderAd.post(() -> {
            listener.onLoad();
            PlaceholderAd.showIn(container, 0, new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(listener::onClicked);
                }

                @Override
                public void onClose() {
                    container.removeAllViews();
                    PlaceholderAd.post(listener::onDislike);
                }
            });
            PlaceholderAd.post(listener::onShow);
        });
    }
}
