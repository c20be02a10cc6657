/*
 * Asks a separate lock-screen component to open or close by intent. Opening sends a broadcast that
 * names this timer as the caller. Closing starts a service in the package stored in
 * LockScreenOpenReceiver.PROCESS_MASTER.
 */
package com.cytedex.timer.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * @ClassName: LockScreenControl
 * @Description: 打开/关闭锁屏的控制类
 */

public class LockScreenControl {
    public void openLockScreen(Context ctx) {
        Intent in = new Intent("com.zenvivel.fls.invoke.unlock");
        in.putExtra("fromWhat", "timer");
        in.putExtra("pkg", "com.zenvivel.clock");
        ctx.sendBroadcast(in);
    }

    public void closeLockScreen(Context ctx) {
        if (TextUtils.isEmpty(LockScreenOpenReceiver.PROCESS_MASTER))
            return;
        Intent intent = new Intent();
        intent.setClassName(LockScreenOpenReceiver.PROCESS_MASTER,
                "com.zenvivel.fls.BootInvoker");
        intent.putExtra("invoke_type", "timer");
        ctx.startService(intent);
        // Clearing the stored package makes a second close call return early until that field is
        // set again.
        LockScreenOpenReceiver.PROCESS_MASTER = null;
    }
}
