// Stand-in for the maker's utility library (not served here): tells Huawei and Honor devices
// apart from Build.MANUFACTURER / Build.BRAND.
package com.zenvivel.dtcommon.utils;

import android.os.Build;

public class DevicesUtils_HuaWei {

    public static boolean isHuaWeiRom() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHonorRom() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
