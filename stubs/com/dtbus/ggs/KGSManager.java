// Stand-in for the maker's channel switch service (not served here): with no switch server here
// the switch state is the switch model's local table (SMHolder); initSwitchState records the app.
package com.dtbus.ggs;

import android.content.Context;

public class KGSManager {
    private final String packageName;
    private final String channel;
    private final int versionCode;
    private boolean ready;

    public KGSManager(Context context, String packageName, String channel, int versionCode) {
        this.packageName = packageName;
        this.channel = channel;
        this.versionCode = versionCode;
    }

    public void initSwitchState() {
        ready = true;
    }
}
