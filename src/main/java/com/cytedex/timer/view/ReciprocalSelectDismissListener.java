/*
 * Posts ReciprocalSelectRestoreTask 290 ms after the popup is dismissed, on the current thread's
 * Looper, so the stored activity's window alpha returns to 1 only then.
 */
package com.cytedex.timer.view;

import android.app.Activity;
import android.os.Handler;
import android.widget.PopupWindow;

class ReciprocalSelectDismissListener implements PopupWindow.OnDismissListener {
    final ReciprocalSelectDialog dialog;
    final Activity activity;

    ReciprocalSelectDismissListener(ReciprocalSelectDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Handler().postDelayed(new ReciprocalSelectRestoreTask(this), 290);
    }
}
