// Stand-in for the maker's ad layer (not served here): GDT (TX) banner wrapper. getInstance()
// hands on to lorvelio.txBanner.TX_Banner when it is in the program; otherwise this class puts
// the placeholder ad block (banner height) into the container itself.
package api.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import api.PlaceholderAd;

public class Banner_API_TX {

    public interface LoadBannerCallBack {
        void onBannerReceiv();

        void onNoBanner(String code, String msg);

        void onBannerExposure();

        void onBannerClosed();

        void onBannerClicked();

        void onBannerLeftApplication();
    }

    private ViewGroup container;

    public static Banner_API_TX getInstance() {
        Banner_API_TX provider = PlaceholderAd.findProvider("lorvelio.txBanner.TX_Banner", Banner_API_TX.class);
        return provider != null ? provider : new Banner_API_TX();
    }

    /** Received, exposed; a tap reports onBannerClicked, the close control onBannerClosed. */
    public View loadBanner(Activity activity, final ViewGroup bannerContainer, String bannerId, int reTime,
                           final LoadBannerCallBack callBack) {
        this.container = bannerContainer;
        View block = PlaceholderAd.showIn(bannerContainer, 60, new PlaceholderAd.Events() {
            @Override
            public void onClick() {
                PlaceholderAd.post(callBack::onBannerClicked);
            }

            @Override
            public void onClose() {
                bannerContainer.removeAllViews();
                PlaceholderAd.post(callBack::onBannerClosed);
            }
        });
        PlaceholderAd.post(() -> {
            callBack.onBannerReceiv();
            callBack.onBannerExposure();
        });
        return block;
    }

    public void bannerDestroy() {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
