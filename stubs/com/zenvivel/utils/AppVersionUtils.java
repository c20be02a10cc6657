// Stand-in for the maker's utility library (not served here): this app's version code and name
// from the PackageManager.
package com.zenvivel.utils;

import android.content.Context;

import com.zenvivel.dtcommon.utils.PackageUtils;

public class AppVersionUtils {

    public static int getVersionCode(Context context) {
        return PackageUtils.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return PackageUtils.getVersionName(context, context.getPackageName());
    }
}
