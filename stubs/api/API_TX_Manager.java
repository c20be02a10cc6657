// Stand-in for the maker's ad layer (not served here): the GDT (TX) ad SDK manager. getInstance()
// hands on to the in-tree provider lorvelio.TXManagerHolder when it is in the program.
package api;

import android.content.Context;

public class API_TX_Manager {
    private static API_TX_Manager sInstance;

    protected String appId;
    protected boolean started;

    public static synchronized API_TX_Manager getInstance() {
        if (sInstance == null) {
            API_TX_Manager provider = PlaceholderAd.findProvider("lorvelio.TXManagerHolder", API_TX_Manager.class);
            sInstance = provider != null ? provider : new API_TX_Manager();
        }
        return sInstance;
    }

    /** Records the app id; the placeholder ads need nothing else. */
    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void start() {
        started = true;
    }
}
