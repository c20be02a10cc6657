// Stand-in for the maker's ad layer (not served here): CSJ (TT) native express (in-feed) wrapper;
// puts the placeholder ad block into the given container.
package api.express;

import android.content.Context;
import android.view.ViewGroup;

import api.PlaceholderAd;

public class Express_API_TT {

    public interface TTExpressListener {
        void onLoad(int size);

        void onRenderSuccess();

        void onRenderFail(String msg, int code);

        void onError(int code, String message);

        void onDislike();

        void onObClicked(int type);

        void onObShow(int type);
    }

    public static Express_API_TT getInstance() {
        return new Express_API_TT();
    }

    /**
     * Loaded (onLoad with one ad), rendered, shown; a tap reports onObClicked and the close
     * control onDislike, which also takes the block away. heightDp 0 means automatic height.
     */
    public void LoadTTExpress(Context context, String posId, float widthDp, int heightDp, boolean unused,
                              final ViewGroup container, final TTExpressListener listener) {
        PlaceholderAd.post(() -> {
            listener.onLoad(1);
            PlaceholderAd.showIn(container, heightDp, new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(() -> listener.onObClicked(1));
                }

                @Override
                public void onClose() {
                    container.removeAllViews();
                    PlaceholderAd.post(listener::onDislike);
                }
            });
            listener.onRenderSuccess();
            PlaceholderAd.post(() -> listener.onObShow(1));
        });
    }

    /** The same, for a width given in whole dp. */
    public void LoadTTExpress(Context context, String posId, int widthDp, int heightDp, boolean unused,
                              ViewGroup container, TTExpressListener listener) {
        LoadTTExpress(context, posId, (float) widthDp, heightDp, unused, container, listener);
    }
}
