// Stand-in for the maker's channel library (not served here): the release channel from the
// manifest's UMENG_CHANNEL meta-data (same source as ChannelMgr).
package com.zenvivel.utils;

import android.content.Context;

import com.zenvivel.dtcommon.utils.ChannelMgr;

public class AppChannelUtils {

    public static String getChannel(Context context) {
        return ChannelMgr.getUmengChannel(context);
    }

    public static String getUmengChannel(Context context) {
        return ChannelMgr.getUmengChannel(context);
    }
}
