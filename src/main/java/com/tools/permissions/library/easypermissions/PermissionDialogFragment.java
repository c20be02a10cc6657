/*
 * Framework DialogFragment that shows a permission rationale in a non-cancelable dialog built from
 * a custom layout. Its arguments travel in a Bundle made by PermissionDialogArgs, so the dialog
 * can be rebuilt after recreation. onAttach collects the callbacks and rationale listener from the
 * parent fragment or the host context. onCreateDialog wires both buttons to a
 * RationaleClickListener, which requests the permissions or reports them denied before the dialog
 * is dismissed. showSafely skips showing once state has been saved.
 */
package com.tools.permissions.library.easypermissions;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.tools.permissions.library.R;
import com.tools.permissions.library.easypermissions.EasyPermissions.PermissionCallbacks;
import com.tools.permissions.library.easypermissions.EasyPermissions.RationaleListener;

/**
 * {@link android.app.DialogFragment} to display a rationale for permission requests.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PermissionDialogFragment extends DialogFragment {
	/**
	 * Set in onAttach and reset to null in onDetach.
	 */
	private PermissionCallbacks callbacks;
	private RationaleListener rationaleListener;

	/**
	 * Set in onSaveInstanceState. showSafely checks it on every API level, which covers the
	 * versions below 26 where the manager check is skipped.
	 */
	private boolean stateSaved = false;

	/**
	 * Create a new instance of this dialog fragment.
	 */
	public static PermissionDialogFragment newInstance(
			@NonNull String rationaleMsg,
			@NonNull String positiveButton,
			@NonNull  String negativeButton,
			@StyleRes int theme,
			int requestCode,
			@NonNull  String[] permissions) {
		PermissionDialogFragment dialogFragment = new PermissionDialogFragment();
		// Argument order differs from newInstance: the constructor takes the positive text, then
		// the negative text, then the message.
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
		// FragmentManager.isStateSaved exists only from API 26. Showing after state is saved would
		// make show's commit throw IllegalStateException.
		if (Build.VERSION.SDK_INT >= 26 && manager.isStateSaved()) {
			return;
		}
		if (stateSaved) {
			return;
		}
		show(manager, tag);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The parent fragment is checked first. The context assignments run after it, so the
		// context wins when both implement an interface.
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
		// Non-cancelable, so the dialog only closes through one of the two buttons, each of which
		// triggers the listener.
		setCancelable(false);
		// Rebuilt from the arguments Bundle on each creation rather than held in fields, so it
		// survives recreation.
		PermissionDialogArgs args = new PermissionDialogArgs(getArguments());
		//第一步:加载自定义View
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.permission_dialog_rationale, null, false);

		//第二步:构造Dialog
		AlertDialog dialog = args.createDialog(getActivity());

		//第三步:获取View
		TextView permission_dialog_ok = view.findViewById(R.id.permission_dialog_ok);
		// These ids must exist in permission_dialog_rationale; otherwise findViewById returns null
		// and the setText calls below throw.
		TextView permission_dialog_title = view.findViewById(R.id.permission_dialog_title);
		TextView permission_dialog_cannel = view.findViewById(R.id.permission_dialog_cannel);

		//第四步:给View赋值
		//显示的文字
		permission_dialog_title.setText(args.rationaleMessage);
		//同意按钮
		if (null != args.positiveButtonText) {
			// When no positive text was given, the button keeps the text from the layout.
			permission_dialog_ok.setText(args.positiveButtonText);
		}

		//第五步:将View设置到Dialog中去
		dialog.setView(view);

		// Captures callbacks and listener as onAttach left them. For this framework variant the
		// listener uses the activity as host.
		RationaleClickListener rationaleClickListener = new RationaleClickListener(this, args, callbacks, rationaleListener);
		permission_dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener acts first; the dialog then closes whichever button was tapped.
				rationaleClickListener.onClick(v);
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
		// Drops the callback reference so the detached fragment no longer points at its host.
		this.callbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		stateSaved = true;
		super.onSaveInstanceState(outState);
	}

}
