// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here): SDK start-up. Records the app id;
// the stand-in ads serve a local placeholder and need nothing else.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }
}
