/*
 * Starts several third-party libraries in a fixed sequence and opens a URI in whichever app
 * handles it. initThirdPartySdks first sets up Umeng with the channel and the given app key. It
 * then sets up the TT holder, the GDT manager when an instance exists, and the hot splash holder
 * with package and version strings. Last, it builds a KGSManager and initializes its switch state.
 */
package com.cytedex.timer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import api.API_TX_Manager;

import com.zenvivel.toutiaolibrary.TTManagerHolder;
import com.zenvivel.umlibrary.UMPostUtils;
import com.dtbus.ggs.KGSManager;
import com.zenvivel.utils.AppChannelUtils;
import com.zenvivel.utils.AppVersionUtils;
import com.zenvivel.switchmodel.SMHolder;

/**
 * 第三方sdk初始化
 */
public class ThirdPartySdkInit {
    public static void initThirdPartySdks(Context context, String umAppKey) {
        Log.e("init3rdSdk", "init3rdSdk");
        /*友盟初始化*/
        UMPostUtils.INSTANCE.setDebugLog(true);
        UMPostUtils.INSTANCE.init(context, AppChannelUtils.getUmengChannel(context), umAppKey);
        /*初始化Sdk*/
        TTManagerHolder.doInit(context, "YOUR_TT_APP_ID", false, false, false, false, false,false);
        // getInstance can return null here, and then GDT setup is skipped; it is called a second
        // time for init.
        if(API_TX_Manager.getInstance() != null) {
            API_TX_Manager.getInstance().init(context,"YOUR_GDT_APP_ID");
        }
        SMHolder.Companion.getInstance().getHotSplash().init(context,context.getPackageName(),"" + AppVersionUtils.getVersionCode(context),
                "" + AppVersionUtils.getVersionName(context),"HOT_AD");
        KGSManager kgsManager = new KGSManager(context,context.getPackageName(),AppChannelUtils.getChannel(context), AppVersionUtils.getVersionCode(context));
        kgsManager.initSwitchState();
    }

    /**
     * The string is parsed into a Uri and wrapped in an ACTION_VIEW intent, so the system picks
     * the handling activity.
     */
    public static void openUri(Context context,String uri){
        Uri tUri = Uri.parse(uri);
        Intent tIntent = new Intent(Intent.ACTION_VIEW,tUri);
        context.startActivity(tIntent);
    }
}
