/*
 * Shows a modal confirmation dialog as soon as it is constructed, with two buttons that each
 * dismiss it and then report to an optional NoJoinListener. The confirm button calls onConfirm.
 * The other button calls onExit and then terminates the process, so onExit is the last listener
 * code to run. Because the constructor already shows the dialog, setListener is called on a dialog
 * that is already visible.
 */
package app.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvivel.dtcommon.R;

public class NoJoinDialog {

    private AlertDialog dialog = null;
    private NoJoinListener listener = null;

    public interface NoJoinListener {
        void onExit();
        void onConfirm();
    }

    public NoJoinDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Privacy_Dialog_Style);
        View contentView = LayoutInflater.from(context).inflate(R.layout.no_join_dialog, null, false);
        TextView privacyOk = contentView.findViewById(R.id.user_privacy_ok);
        TextView privacyNone = contentView.findViewById(R.id.user_privacy_none);
        privacyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        privacyNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onExit();
                }
                // Runs only after onExit returns, so whatever the listener does in onExit finishes
                // before the process ends.
                System.exit(0);
            }
        });

        dialog = builder.setView(contentView).create();
        // As in PrivacyDialog, setCancelable(false) keeps the back key from closing this dialog
        // without either callback.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The window attributes are read after create() and written back before show(), so the
        // window wraps its content and sits centered.
        WindowManager.LayoutParams m = dialog.getWindow().getAttributes();
        m.width = WindowManager.LayoutParams.WRAP_CONTENT;
        m.height = WindowManager.LayoutParams.WRAP_CONTENT;
        m.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(m);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the reference turns any further dismiss call into a no-op.
            dialog = null;
        }
    }

    public void setListener(NoJoinListener listener) {
        this.listener = listener;
    }
}
