/*
 * Handles taps on both rationale dialogs. The constructor fixes the host that will issue the
 * permission request: the parent fragment or activity for the compat dialog, the activity for the
 * framework dialog. On the OK button it notifies the rationale listener, then requests the
 * permissions directly through PermissionHelper for that host. On the cancel button it reports
 * every requested permission as denied.
 */
package com.tools.permissions.library.easypermissions;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tools.permissions.library.R;
import com.tools.permissions.library.easypermissions.EasyPermissions.PermissionCallbacks;
import com.tools.permissions.library.easypermissions.EasyPermissions.RationaleListener;

import java.util.Arrays;

import helper.PermissionHelper;

class RationaleClickListener implements View.OnClickListener {
	/**
	 * Must be an androidx Fragment or an Activity when OK is tapped; any other value, including
	 * null from a detached dialog, makes onClick throw.
	 */
	private Object host;
	private PermissionDialogArgs args;
	private PermissionCallbacks callbacks;
	private RationaleListener rationaleListener;

	RationaleClickListener(RationaleDialogFragmentCompat dialog,
						   PermissionDialogArgs args,
						   PermissionCallbacks callbacks,
						   RationaleListener rationaleListener) {
		// A parent fragment is preferred so the request is made on that fragment's behalf.
		this.host = dialog.getParentFragment() != null ? dialog.getParentFragment() : dialog.getActivity();
		this.args = args;
		this.callbacks = callbacks;
		this.rationaleListener = rationaleListener;
	}

	RationaleClickListener(PermissionDialogFragment dialog,
						   PermissionDialogArgs args,
						   PermissionCallbacks callbacks,
						   RationaleListener rationaleListener) {
		// The framework dialog's parent would be an android.app Fragment, which the androidx
		// instanceof check in onClick would not match, so only the activity is used.
		this.host = dialog.getActivity();
		this.args = args;
		this.callbacks = callbacks;
		this.rationaleListener = rationaleListener;
	}

	@Override
	public void onClick(View v) {
		int requestCode = this.args.requestCode;
		// Dispatches on the view id; taps from views with any other id do nothing.
		if (v.getId() == R.id.permission_dialog_ok) {
			// Ok, request the permission
			String[] permissions = this.args.permissions;

			if (this.rationaleListener != null) {
				// Fires before the request is made, so the listener sees acceptance first.
				this.rationaleListener.onRationaleAccepted(requestCode);
			}

			if (this.host instanceof Fragment) {
				PermissionHelper.forFragment((Fragment) this.host).directRequestPermissions(requestCode, permissions);
			} else if (this.host instanceof Activity) {
				PermissionHelper.forActivity((Activity) this.host).directRequestPermissions(requestCode, permissions);
			} else {
				// Reached when the host is null, e.g. getActivity returned null in the
				// constructor.
				throw new RuntimeException("Host must be an Activity or Fragment!");
			}
		} else if (v.getId() == R.id.permission_dialog_cannel) {
			// Cancel: report the permissions as denied
			this.notifyDenied();
		}
	}

	/**
	 * Reports every permission from the arguments with the original request code; does nothing
	 * when no callbacks were found.
	 */
	private void notifyDenied() {
		if (this.callbacks != null) {
			this.callbacks.onPermissionsDenied(
					this.args.requestCode,
					Arrays.asList(this.args.permissions)
			);
		}
	}
}
