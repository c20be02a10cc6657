/*
 * Builds a privacy consent dialog whose message links to the user agreement and privacy policy
 * screens, and reports the user's final choice through a Listener. The constructor inflates and
 * fills the content view once, and each show() wraps it in a fresh non-cancelable AlertDialog.
 * Accepting calls onAccept directly. Declining opens a NoJoinDialog with this object as its
 * listener: its confirm path maps back to onAccept, and its exit path maps to onReject just before
 * that dialog ends the process. A non-null changelog switches to a taller body that also shows the
 * description.
 */
package app.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.dtcommon.R;

public class PrivacyDialog implements NoJoinDialog.NoJoinListener {

    private AlertDialog dialog = null;
    private AlertDialog.Builder builder;
    private View contentView;
    private Listener listener = null;

    public interface Listener {
        void onReject();
        void onAccept();
    }

    public PrivacyDialog(Context context, String changelog) {
        setup(context, changelog);
    }

    /**
     * dp转px
     */
    private int dpToPx(Context context, Float dp) {
        // Rounds to the nearest pixel: at density 2.75, 20dp gives 20 * 2.75 + 0.5 = 55.5, which
        // truncates to 55.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void setup(final Context context, String updateDescription) {
        builder = new AlertDialog.Builder(context, R.style.Privacy_Dialog_Style);
        contentView = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null, false);
        LinearLayout body = contentView.findViewById(R.id.privacy_body);
        TextView privacyOk = contentView.findViewById(R.id.user_privacy_ok);
        TextView privacyNone = contentView.findViewById(R.id.user_privacy_none);
        TextView msg = contentView.findViewById(R.id.msg);
        TextView content = contentView.findViewById(R.id.content);

        SpannableString ss1 = new SpannableString("欢迎使用本产品，本产品非常重视您的隐私和个人信息。在您使用本产品前，请认真阅读");
        SpannableString ss2 = new SpannableString("《用户协议》");
        SpannableString ss3 = new SpannableString("及");
        SpannableString ss4 = new SpannableString("《隐私政策》");
        // Each bracketed title is six characters long and the span covers indices 1 to 4, so the
        // brackets stay plain and only the four inner characters act as the link.
        ss2.setSpan(new PolicyLinkSpan(context, true), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new PolicyLinkSpan(context, false), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ss1);
        spannableStringBuilder.append(ss2).append(ss3).append(ss4);
        if (updateDescription != null) {
            // -2 is WRAP_CONTENT for the width; the height is fixed at 400dp, with 20dp margins on
            // every side for the changelog layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2,dpToPx(context, 400f));
            int dp20 = dpToPx(context, 20f);
            layoutParams.setMargins(dp20, dp20, dp20, dp20);
            body.setLayoutParams(layoutParams);
            content.setText(updateDescription);
            SpannableString ss5 = new SpannableString("您接受并同意条款后即可开始使用本产品。另外为了更好地使用产品功能，为了保障产品的核心功能以及其他功能正常运行，需征求您的允许，我们会收集您的部分必要信息和权限:");
            spannableStringBuilder.append(ss5);
        } else {
            content.setVisibility(View.GONE);
            SpannableString ss5 = new SpannableString("您接受并同意条款后即可开始使用本产品。");
            spannableStringBuilder.append(ss5);
        }
        msg.setText(spannableStringBuilder);
        // Without LinkMovementMethod the spans would still be drawn, but taps on them would not
        // reach PolicyLinkSpan.onClick. The white highlight color applies to the tapped link.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        msg.setHighlightColor(Color.WHITE);
        privacyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onAccept();
                }
            }
        });
        privacyNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // NoJoinDialog shows itself in its constructor. This dialog stays dismissed while
                // it is up, and the answer comes back through onExit or onConfirm below.
                new NoJoinDialog(context).setListener(PrivacyDialog.this);
            }
        });
    }

    @Override
    public void onExit() {
        if (listener != null) {
            listener.onReject();
        }
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onAccept();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public PrivacyDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // Closes any dialog this object is already showing, so repeated show() calls leave only
        // one on screen.
        dismiss();
        // The same content view is reused across show() calls, so it is first detached from any
        // earlier dialog's window, because a view that still has a parent cannot be set into
        // another.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog = builder.setView(contentView).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams m = dialog.getWindow().getAttributes();
        m.width = WindowManager.LayoutParams.WRAP_CONTENT;
        m.height = WindowManager.LayoutParams.WRAP_CONTENT;
        m.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(m);
        dialog.show();
    }
}
