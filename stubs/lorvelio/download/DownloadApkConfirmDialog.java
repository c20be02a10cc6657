// Stand-in for the maker's GDT download confirmation dialog (not served here): a plain dialog
// naming the address, with "Download" and "Cancel"; its answer goes to the ad SDK's callback, and
// closing it is reported through TXDownloadConfirmCallBack.onDismiss.
package lorvelio.download;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class DownloadApkConfirmDialog extends Dialog {

    public interface TXDownloadConfirmCallBack {
        void onDismiss();
    }

    private final String infoUrl;
    private final DownloadConfirmCallBack callBack;
    private boolean installTip;
    private boolean answered;

    public DownloadApkConfirmDialog(Activity activity, String infoUrl, DownloadConfirmCallBack callBack,
                                    final TXDownloadConfirmCallBack dismissCallBack) {
        super(activity);
        this.infoUrl = infoUrl;
        this.callBack = callBack;
        setOnDismissListener(d -> {
            answer(false);
            if (dismissCallBack != null) {
                dismissCallBack.onDismiss();
            }
        });
    }

    /** Asks to say the app will be installed after the download. */
    public void setInstallTip() {
        installTip = true;
    }

    private void answer(boolean confirmed) {
        if (answered || callBack == null) {
            return;
        }
        answered = true;
        if (confirmed) {
            callBack.onConfirm();
        } else {
            callBack.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView text = new TextView(getContext());
        text.setTextColor(Color.BLACK);
        text.setText((installTip ? "Download and install?\n" : "Download?\n") + infoUrl);
        root.addView(text);
        Button ok = new Button(getContext());
        ok.setText("Download");
        ok.setOnClickListener(v -> {
            answer(true);
            dismiss();
        });
        root.addView(ok);
        Button cancel = new Button(getContext());
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
    }
}
