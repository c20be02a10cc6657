/*
 * Startup and small UI helpers: starting the analytics, switch-model and ad SDKs in order, opening
 * a URL in a viewing activity, and formatting a ratio as a percentage.
 */
package com.cytedex.timer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import api.API_TX_Manager;

import com.zenvivel.dtcommon.utils.ChannelMgr;
import com.zenvivel.dtcommon.utils.PackageUtils;
import com.zenvivel.switchmodel.SMHolder;
import com.zenvivel.toutiaolibrary.TTManagerHolder;
import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.App;

public class Utils {
    public static void init3rdSdk(Context context,String name) {
        Log.e("init3rdSdk","init3rdSdk");
        UMPostUtils.INSTANCE.init(App.Companion.getSContent());
        SMHolder.Companion.getInstance().init(context, context.getPackageName(), PackageUtils.getVersionCode(context), PackageUtils.getUmengChannel(context));
        initADSdk(context);
    }

    public static void initADSdk(Context context) {
        // For one channel, ad SDK setup is skipped entirely while App reports 2 or fewer runs.
        if(ChannelMgr.getUmengChannel(context).equals("honor")){
            if(App.Companion.getSRunTimeForTTAD()<=2){
                Log.e("aabb",ChannelMgr.getUmengChannel(context)+"不到3次，不展示首页半插");
                return;
            }
        }
        // Both ad managers are initialized before either is started. The second manager may be
        // absent, hence the null checks.
        TTManagerHolder.init(context, "YOUR_TT_APP_ID",true,false);
        if (API_TX_Manager.getInstance() != null) {
            API_TX_Manager.getInstance().init(context, "YOUR_TX_APP_ID");
        }
        TTManagerHolder.start();
        if (API_TX_Manager.getInstance() != null) {
            API_TX_Manager.getInstance().start();
        }
    }


    public static void openBrowser(Context mCxt, String url) {
        Uri uri=Uri.parse(url);
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        mCxt.startActivity(intent);
    }


    /**
     * Rounds to a whole percent: 2 and 3 give 66.67, shown as "67%". A zero denominator returns a
     * message text rather than a percentage.
     */
    public static String calculatePercentage(long a, long b) {
        if (b == 0) {
            return "分母不能为0";
        }
        double percentage = (double) a / b * 100;
        return String.format("%.0f%%", percentage);
    }
}
