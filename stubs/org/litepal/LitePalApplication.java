// Stand-in for LitePal's Application base (not served here): remembers the application, which
// the LitePal store opens its database on.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal: no application context; extend LitePalApplication");
        }
        return sContext;
    }
}
