/*
 * After dismissal, waits 290 ms on the current thread's Looper, then runs SetRingsRestoreTask,
 * which undims the window and releases any remaining preview player.
 */
package com.cytedex.timer.view;

import android.app.Activity;
import android.os.Handler;
import android.widget.PopupWindow;

class SetRingsDismissListener implements PopupWindow.OnDismissListener {
    final SetRingsDialog dialog;
    final Activity activity;

    SetRingsDismissListener(SetRingsDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Handler().postDelayed(new SetRingsRestoreTask(this), 290);
    }
}
