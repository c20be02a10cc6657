/*
 * Records which package reported a successful unlock: on the matching broadcast action it stores
 * the lockscreen_pkg extra in a static field.
 */
package com.cytedex.timer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/***
 * 锁屏广播
 */
public class LockScreenOpenReceiver extends BroadcastReceiver {

    /**
     * Null until that broadcast arrives; any code in the process can read it.
     */
    public static String PROCESS_MASTER = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.zenvivel.fls.invoke.unlock.success".equals(action)) {
            PROCESS_MASTER = intent.getStringExtra("lockscreen_pkg");
        }
    }
}
