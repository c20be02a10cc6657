/*
 * androidx counterpart of PermissionDialogFragment, showing the same non-cancelable rationale
 * dialog from the same layout and Bundle arguments. Its RationaleClickListener can use a parent
 * fragment as host, so permission requests can go through that fragment. showSafely relies only on
 * FragmentManager.isStateSaved. onDetach clears both the callbacks and the rationale listener.
 */
package com.tools.permissions.library.easypermissions;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tools.permissions.library.R;
import com.tools.permissions.library.easypermissions.EasyPermissions.PermissionCallbacks;
import com.tools.permissions.library.easypermissions.EasyPermissions.RationaleListener;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class RationaleDialogFragmentCompat extends AppCompatDialogFragment {
	/**
	 * Both fields are found in onAttach and cleared in onDetach.
	 */
	private PermissionCallbacks callbacks;
	private RationaleListener rationaleListener;

	/**
	 * Create a new instance of this dialog fragment.
	 */
	public static RationaleDialogFragmentCompat newInstance(
			@NonNull String rationaleMsg,
			@NonNull String positiveButton,
			@NonNull  String negativeButton,
			@StyleRes int theme,
			int requestCode,
			@NonNull  String[] permissions) {
		// Arguments go into a Bundle rather than constructor fields so the framework can recreate
		// the fragment with them.
		RationaleDialogFragmentCompat dialogFragment = new RationaleDialogFragmentCompat();
		Bundle args = new PermissionDialogArgs(
				positiveButton,
				negativeButton,
				rationaleMsg,
				theme,
				requestCode,
				permissions).toBundle();
		dialogFragment.setArguments(args);
		return dialogFragment;
	}

	public void showSafely(FragmentManager manager, String tag) {
		// The androidx FragmentManager offers isStateSaved without an API check; showing after
		// state is saved would make the commit throw.
		if (manager.isStateSaved()) {
			return;
		}
		show(manager, tag);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Parent fragment first, then context, so a context that implements an interface overrides
		// the parent fragment.
		if (getParentFragment() != null) {
			if (getParentFragment() instanceof PermissionCallbacks) {
				this.callbacks = (PermissionCallbacks) getParentFragment();
			}
			if (getParentFragment() instanceof RationaleListener) {
				this.rationaleListener = (RationaleListener) getParentFragment();
			}
		}
		if (context instanceof PermissionCallbacks) {
			this.callbacks = (PermissionCallbacks) context;
		}
		if (context instanceof RationaleListener) {
			this.rationaleListener = (RationaleListener) context;
		}
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Back presses and outside touches do nothing; only the two buttons close the dialog.
		setCancelable(false);
		// Read from the arguments Bundle each time, so a recreated fragment shows the same text
		// and permissions.
		PermissionDialogArgs args = new PermissionDialogArgs(getArguments());
		//第一步:加载自定义View
		View view = LayoutInflater.from(getContext()).inflate(R.layout.permission_dialog_rationale, null, false);

		//第二步:构造Dialog
		AlertDialog dialog = args.createDialog(getContext());

		//第三步:获取View
		TextView permission_dialog_ok = view.findViewById(R.id.permission_dialog_ok);
		// Both ids must exist in the layout, or the setText and setOnClickListener calls throw
		// NullPointerException.
		TextView permission_dialog_title = view.findViewById(R.id.permission_dialog_title);
		TextView permission_dialog_cannel = view.findViewById(R.id.permission_dialog_cannel);

		//第四步:给View赋值
		//显示的文字
		permission_dialog_title.setText(args.rationaleMessage);
		//同意按钮
		if (null != args.positiveButtonText) {
			// A null positive text leaves the button label from the layout.
			permission_dialog_ok.setText(args.positiveButtonText);
		}

		//第五步:将View设置到Dialog中去
		dialog.setView(view);

		// Passing this lets the listener pick the parent fragment as host when there is one.
		RationaleClickListener rationaleClickListener = new RationaleClickListener(this, args, callbacks, rationaleListener);
		permission_dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rationaleClickListener.onClick(v);
				// Dismissed after the listener runs, whichever button was tapped.
				dismiss();
			}
		});
		permission_dialog_cannel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rationaleClickListener.onClick(v);
				dismiss();
			}
		});

		return dialog;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.callbacks = null;
		// Both references are dropped so the detached fragment holds neither host.
		this.rationaleListener = null;
	}

}
