/*
 * On dismissal, waits 290 ms on the current thread's Looper and then runs
 * ReciprocalOrMottoRestoreTask, which sets the stored activity's window alpha back to 1.
 */
package com.cytedex.timer.view;

import android.app.Activity;
import android.os.Handler;
import android.widget.PopupWindow;

class ReciprocalOrMottoDismissListener implements PopupWindow.OnDismissListener {
    final ReciprocalOrMottoDialog dialog;
    final Activity activity;

    ReciprocalOrMottoDismissListener(ReciprocalOrMottoDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Handler().postDelayed(new ReciprocalOrMottoRestoreTask(this), 290);
    }
}
