// Stand-in for the maker's ad layer (not served here): KS full-screen video wrapper; loads and
// shows the placeholder ad block filling the activity.
package api.fullvideo;

import android.app.Activity;
import android.view.View;

import api.PlaceholderAd;

public class FullVideo_API_KS {

    public interface KSFullVideoListener {
        void onClose();

        void onClick();

        void onShow();

        void onError(int code, String message);

        void onSkipped();
    }

    private View shown;

    public static FullVideo_API_KS getInstance() {
        return new FullVideo_API_KS();
    }

    /** Shown (onShow), clicked (onClick), closed with its close control (onClose). */
    public void LoadKSFullVideo(final Activity activity, long posId, final KSFullVideoListener listener) {
        PlaceholderAd.remove(shown);
        PlaceholderAd.post(() -> {
            if (activity.isFinishing()) {
                listener.onError(-1, "activity finishing");
                return;
            }
            shown = PlaceholderAd.showOver(activity, true, new PlaceholderAd.Events() {
                @Override
                public void onClick() {
                    PlaceholderAd.post(listener::onClick);
                }

                @Override
                public void onClose() {
                    PlaceholderAd.remove(shown);
                    shown = null;
                    PlaceholderAd.post(listener::onClose);
                }
            });
            PlaceholderAd.post(listener::onShow);
        });
    }
}
