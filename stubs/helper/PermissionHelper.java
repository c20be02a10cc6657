// Stand-in for the permission library's request helper (not served here): asks the system for
// permissions on behalf of an activity or a fragment.
package helper;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class PermissionHelper {
    private final Activity activity;
    private final Fragment fragment;

    private PermissionHelper(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PermissionHelper forActivity(Activity host) {
        return new PermissionHelper(host, null);
    }

    public static PermissionHelper forFragment(Fragment host) {
        return new PermissionHelper(null, host);
    }

    /** Shows the system permission request; the answer comes to the host's onRequestPermissionsResult. */
    @SuppressWarnings("deprecation")
    public void directRequestPermissions(int requestCode, String... perms) {
        if (fragment != null) {
            fragment.requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }
}
