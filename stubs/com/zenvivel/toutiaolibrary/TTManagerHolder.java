// Stand-in for the maker's CSJ (TT) ad SDK holder (not served here): start-up of the ad SDK. The
// stand-in ads serve a local placeholder, so initialising succeeds at once.
package com.zenvivel.toutiaolibrary;

import android.content.Context;

public class TTManagerHolder {
    private static String sAppId;
    private static boolean sInitSuccess;
    private static boolean sStarted;

    public static void doInit(Context context, String appId, boolean a, boolean b, boolean c, boolean d,
                              boolean e, boolean f) {
        init(context, appId, a, b);
    }

    public static void init(Context context, String appId, boolean a, boolean b) {
        sAppId = appId;
        sInitSuccess = true;
    }

    public static void start() {
        sStarted = true;
    }

    public static boolean getInitSuccess() {
        return sInitSuccess;
    }
}
