// Stand-in for the maker's ad layer (not served here): CSJ mediation (TT_MORE) full-screen video
// wrapper. The "video" is the placeholder ad block filling the activity.
package api.fullvideo;

import android.app.Activity;
import android.view.View;

import api.PlaceholderAd;

public class FullVideo_API_TT_MORE {

    public interface TTFullVideoListener {
        void onShow();

        void onVideoBarClick();

        void onVideoComplete();

        void onError(int code, String message);

        void onClose();

        void onSkippedVideo();

        void onFullScreenVideoCachedReady();
    }

    private TTFullVideoListener listener;
    private View shown;

    public static FullVideo_API_TT_MORE getInstance() {
        return new FullVideo_API_TT_MORE();
    }

    /** Loads the ad; reports onFullScreenVideoCachedReady, after which show() puts it up. */
    public void LoadTTFullVideo(Activity activity, String posId, int orientation, TTFullVideoListener listener) {
        this.listener = listener;
        PlaceholderAd.post(listener::onFullScreenVideoCachedReady);
    }

    /** Shown (onShow), clicked (onVideoBarClick), closed with its close control (onClose). */
    public void show(Activity activity) {
        final TTFullVideoListener l = listener;
        if (l == null || shown != null) {
            return;
        }
        shown = PlaceholderAd.showOver(activity, true, new PlaceholderAd.Events() {
            @Override
            public void onClick() {
                PlaceholderAd.post(l::onVideoBarClick);
            }

            @Override
            public void onClose() {
                PlaceholderAd.remove(shown);
                shown = null;
                PlaceholderAd.post(l::onClose);
            }
        });
        PlaceholderAd.post(l::onShow);
    }
}
