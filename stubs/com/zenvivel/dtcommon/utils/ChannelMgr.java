// Stand-in for the maker's channel library (not served here): reads the release channel
// (UMENG_CHANNEL) and the analytics key (UMENG_APPKEY) from the manifest's <meta-data>.
package com.zenvivel.dtcommon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelMgr {

    /** The channel name from meta-data UMENG_CHANNEL, or "" when it is absent. */
    public static String getUmengChannel(Context context) {
        return metaData(context, "UMENG_CHANNEL");
    }

    /** The analytics key from meta-data UMENG_APPKEY, or "" when it is absent. */
    public static String getUmengKey(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    private static String metaData(Context context, String key) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // get() rather than getString(): aapt stores an all-digit value as a number.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
