package com.tools.permissions.library.easypermissions;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.tools.permissions.library.R;

/**
 * Simple value object for passing arguments around. It is a helper for storing values in a
 * {@link Bundle} or from an {@link Bundle}.
 */
class PermissionDialogArgs {
	String positiveButtonText;
	String rationaleMessage;
	int theme;
	int requestCode;
	String[] permissions;

	/**
	 * Create a new value object with all of the parameters necessary to create
	 * an {@link RationaleDialogFragmentCompat} or {@link PermissionDialogFragment}.
	 */
	PermissionDialogArgs(@NonNull String positiveButtonText,
						 @NonNull String negativeButtonText,
						 @NonNull String rationaleMessage,
						 @StyleRes int theme,
						 int requestCode,
						 @NonNull String[] permissions) {
		this.positiveButtonText = positiveButtonText;
		this.rationaleMessage = rationaleMessage;
		this.theme = theme;
		this.requestCode = requestCode;
		this.permissions = permissions;
	}

	/**
	 * Create a new value object from a previously created {@link Bundle}, probably
	 * made with {@link #toBundle()}.
	 */
	PermissionDialogArgs(Bundle bundle) {
		this.positiveButtonText = bundle.getString("positiveButton");
		this.rationaleMessage = bundle.getString("rationaleMsg");
		this.theme = bundle.getInt("theme");
		this.requestCode = bundle.getInt("requestCode");
		this.permissions = bundle.getStringArray("permissions");
	}

	/**
	 * Create an {@link AlertDialog} using the given context. This can be used by both
	 * {@link PermissionDialogFragment} and {@link RationaleDialogFragmentCompat} to display a dialog.
	 */
	AlertDialog createDialog(Context context) {
		AlertDialog.Builder dialogBuilder = this.theme > 0
				? new AlertDialog.Builder(context, this.theme)
				: new AlertDialog.Builder(context, R.style.PermissionsDialogStyle);

		return dialogBuilder.setCancelable(false).create();
	}

	/**
	 * Create a {@link Bundle} which represents the arguments for this
	 * object. It can passed to
	 * {@link PermissionDialogFragment#newInstance(String, String, String, int, int, String[])} or
	 * {@link RationaleDialogFragmentCompat#newInstance(String, String, String, int, int, String[])}.
	 */
	Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("positiveButton", this.positiveButtonText);
		bundle.putString("rationaleMsg", this.rationaleMessage);
		bundle.putInt("theme", this.theme);
		bundle.putInt("requestCode", this.requestCode);
		bundle.putStringArray("permissions", this.permissions);
		return bundle;
	}
}
