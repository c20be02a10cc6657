// Stand-in for the maker's config library (not served here): the analytics app key from the
// manifest's UMENG_APPKEY meta-data (same source as ChannelMgr.getUmengKey).
package appinfo;

import android.content.Context;

import com.zenvivel.dtcommon.utils.ChannelMgr;

public class AppMeta {

    public static String getAppKey(Context context) {
        return ChannelMgr.getUmengKey(context);
    }
}
