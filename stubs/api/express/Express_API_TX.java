// Stand-in for the maker's ad layer (not served here): GDT (TX) native express wrapper.
// getInstance() hands on to lorvelio.txExpress.TX_Express when it is in the program; otherwise
// this class puts the placeholder ad block into the container itself.
package api.express;

import android.content.Context;
import android.view.ViewGroup;

import api.PlaceholderAd;

public class Express_API_TX {

    public interface LoadExpressCallBack {
        void onLoaded();

        void onExposure();

        void onRenderSuccess();

        void onRenderFail();

        void onClosed();

        void onClicked();

        void onLeftApplication();

        void onNo(int code, String msg);
    }

    private ViewGroup container;

    public static Express_API_TX getInstance() {
        Express_API_TX provider = PlaceholderAd.findProvider("lorvelio.txExpress.TX_Express", Express_API_TX.class);
        return provider != null ? provider : new Express_API_TX();
    }

    /** Loaded, rendered, exposed; a tap reports onClicked, the close control onClosed. */
    public void loadExpress(Context context, final ViewGroup container, String posId, final LoadExpressCallBack callBack) {
        this.container = container;
        PlaceholderAd.post(() -> {
            PlaceholderAd.showIn(container, 0, new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(callBack::onClicked);
                }

                @Override
                public void onClose() {
                    container.removeAllViews();
                    PlaceholderAd.post(callBack::onClosed);
                }
            });
            callBack.onLoaded();
            callBack.onRenderSuccess();
            PlaceholderAd.post(callBack::onExposure);
        });
    }

    public void expressViewDestroy() {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
