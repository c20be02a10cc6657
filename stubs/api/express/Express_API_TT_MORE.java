// Stand-in for the maker's ad layer (not served here): CSJ mediation (TT_MORE) native express
// wrapper; puts the placeholder ad block into the given container.
package api.express;

import android.app.Activity;
import android.view.ViewGroup;

import api.PlaceholderAd;

public class Express_API_TT_MORE {

    public interface TTExpressListener {
        void onLoad();

        void onRenderSuccess();

        void onRenderFail(String msg, int code);

        void onError(int code, String message);

        void onDislike();

        void onClicked();

        void onShow();
    }

    public static Express_API_TT_MORE getInstance() {
        return new Express_API_TT_MORE();
    }

    /** Loaded, rendered, shown; a tap reports onClicked, the close control onDislike. */
    public void LoadTTExpress(Activity activity, String posId, float widthDp, float heightDp,
                              final ViewGroup container, final TTExpressListener listener) {
        PlaceholderAd.post(() -> {
            listener.onLoad();
            PlaceholderAd.showIn(container, Math.round(heightDp), new PlaceholderAd.Events() {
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
            listener.onRenderSuccess();
            PlaceholderAd.post(listener::onShow);
        });
    }

    /** The same, for a width given in whole dp. */
    public void LoadTTExpress(Activity activity, String posId, int widthDp, float heightDp,
                              ViewGroup container, TTExpressListener listener) {
        LoadTTExpress(activity, posId, (float) widthDp, heightDp, container, listener);
    }
}
