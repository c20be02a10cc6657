/*
 * Starts the analytics, advertising and remote-switch SDKs in one call, and hands URLs to another
 * app to view.
 */
package com.cytedex.timer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.ui.AppInfo;
import appinfo.AppMeta;

import com.zenvivel.toutiaolibrary.TTManagerHolder;
import com.zenvivel.umlibrary.UMPostUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.cytedex.timer.App;

import switchmodel.SwitchModel;

public class SdkInitializer {

    public static void initSdks(Context context, String channel) {
        Log.e("init3rdSdk","init3rdSdk");
        UMPostUtils publicUM = UMPostUtils.INSTANCE;
        publicUM.setDebugLog(true);
        //友盟先注册
        publicUM.preInit(context, AppMeta.getAppKey(context), channel);
        publicUM.init(App.Companion.getInstance());
        //穿山甲
        TTManagerHolder.doInit(context, "YOUR_PANGLE_APP_ID", false,false,false,false,
                false,false);
        // 广点通
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");

        // SwitchModel is keyed by the package name, version name and version code of the running
        // app.
        SwitchModel.getInstance().init2(context,context.getPackageName(),AppInfo.getVersionName(context),AppInfo.getVersionCode(context));

    }


    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        // startActivity throws ActivityNotFoundException when no installed app can view the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
