// Stand-in for the maker's privacy library (not served here): the first-run consent dialog. It
// shows the consent text it is given, links to the user agreement and privacy policy, and
// "不同意" / "同意" buttons that dismiss it and call back the listener set with setOkClick.
package com.zenvivel.dtcommon.privacy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class AgreementDialog extends Dialog {

    public interface OnBtnClickListener {
        void onOkClick();

        void onUnOKClick();
    }

    private final String content;
    private OnBtnClickListener listener;

    public AgreementDialog(Context context, String content) {
        super(context);
        this.content = content == null ? "" : content;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setOkClick(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = PageViews.dp(context, 20);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(PageViews.dp(context, 12));
        panel.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("用户协议与隐私政策");
        title.setTextColor(Color.parseColor("#FF222222"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.addView(title);

        TextView body = new TextView(context);
        body.setText(content);
        body.setTextColor(Color.parseColor("#FF444444"));
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        body.setPadding(0, pad / 2, 0, pad / 2);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(body);
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                PageViews.dp(context, 280)));

        TextView links = new TextView(context);
        SpannableStringBuilder line = new SpannableStringBuilder("请阅读");
        line.append(link(context, "《用户协议》", true));
        line.append("和");
        line.append(link(context, "《隐私政策》", false));
        links.setText(line);
        links.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        links.setTextColor(Color.parseColor("#FF444444"));
        links.setMovementMethod(LinkMovementMethod.getInstance());
        panel.addView(links);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad / 2, 0, 0);
        TextView refuse = button(context, "不同意", Color.parseColor("#FFE0E0E0"), Color.parseColor("#FF333333"));
        TextView agree = button(context, "同意", Color.parseColor("#FF1E6FD9"), Color.WHITE);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, PageViews.dp(context, 44), 1f);
        half.setMargins(pad / 4, 0, pad / 4, 0);
        buttons.addView(refuse, half);
        buttons.addView(agree, new LinearLayout.LayoutParams(half));
        panel.addView(buttons);

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onUnOKClick();
                }
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });

        setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static SpannableString link(Context context, String text, boolean isProtocol) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ClickText(context, isProtocol), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private static TextView button(Context context, String word, int fill, int textColor) {
        TextView b = new TextView(context);
        b.setText(word);
        b.setGravity(Gravity.CENTER);
        b.setTextColor(textColor);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        shape.setCornerRadius(PageViews.dp(context, 22));
        b.setBackground(shape);
        return b;
    }
}
