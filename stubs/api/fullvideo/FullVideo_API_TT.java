// Stand-in for the maker's ad layer (not served here): CSJ (TT) full-screen video wrapper. The
// "video" is the placeholder ad block filling the activity.
package api.fullvideo;

import android.app.Activity;
import android.view.View;

import api.PlaceholderAd;

public class FullVideo_API_TT {

    public interface TTFullVideoListener {
        void onObShow();

        void onObClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onObVideoBarClick();

        void onError(int code, String message);

        void onFullScreenVideoCachedReady();
    }

    private TTFullVideoListener listener;
    private View shown;

    public static FullVideo_API_TT getInstance() {
        return new FullVideo_API_TT();
    }

    /** Loads the ad; reports onFullScreenVideoCachedReady, after which show() puts it up. */
    public void LoadTTFullVideo(Activity activity, String posId, int orientation, TTFullVideoListener listener) {
        this.listener = listener;
        PlaceholderAd.post(listener::onFullScreenVideoCachedReady);
    }

    /** Shown (onObShow), clicked (onObVideoBarClick), closed with its close control (onObClose). */
    public void show(Activity activity) {
        final TTFullVideoListener l = listener;
        if (l == null || shown != null) {
            return;
        }
        shown = PlaceholderAd.showOver(activity, true, new PlaceholderAd.Events() {
            @Override
            public void onClick() {
                PlaceholderAd.post(l::onObVideoBarClick);
            }

            @Override
            public void onClose() {
                onDestroy();
                PlaceholderAd.post(l::onObClose);
            }
        });
        PlaceholderAd.post(l::onObShow);
    }

    public void onDestroy() {
        PlaceholderAd.remove(shown);
        shown = null;
    }
}
