// Stand-in for the maker's utility library (not served here): shows one permission-explanation
// popup (PermissionAlertPopWin) at a time over an activity and dismisses it.
package com.zenvivel.dtcommon.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

public class PopwindowsManager {

    private static PopwindowsManager instance;

    private PermissionAlertPopWin permissionPopWin;

    public static synchronized PopwindowsManager getInstance() {
        if (instance == null) {
            instance = new PopwindowsManager();
        }
        return instance;
    }

    /** Replaces any popup still showing with one for msg over the activity's window. */
    public void showPermissionPopWin(Activity activity, String msg, PermissionAlertPopWin.onClickCallback callback) {
        dismissPermissionPopWin();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        permissionPopWin = new PermissionAlertPopWin(activity, msg, callback);
        View anchor = activity.getWindow().getDecorView();
        permissionPopWin.showAtLocation(anchor, Gravity.TOP, 0, 0);
    }

    public void dismissPermissionPopWin() {
        if (permissionPopWin != null) {
            if (permissionPopWin.isShowing()) {
                try {
                    permissionPopWin.dismiss();
                } catch (RuntimeException ignored) {
                    // the activity's window is already gone
                }
            }
            permissionPopWin = null;
        }
    }
}
