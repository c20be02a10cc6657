/*
 * Builds the rate prompt entirely in code: onCreate stacks a message, three coloured buttons and a
 * checkbox in a white rounded card and wires each control to the listener. In each button handler
 * the listener is told before dismiss runs, while the checkbox reports every toggle and leaves the
 * dialog open. All sizes pass through dp so the card scales with screen density.
 */
package com.cytedex.timer.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rate-the-app prompt: thumbs up opens the app's store page, complain and close just report back,
 * and the "don't ask again" box reports its state. Every button closes the dialog.
 */
public class AppBankDialog extends Dialog {

    public interface PraiseBtnClickListener {
        void onThumbUpClick();

        void onComplainClick();

        void onCloseClick();

        void onCheckedClick(boolean isChoice);
    }

    /**
     * May be null; every handler checks it before calling, so the dialog also works with no
     * listener.
     */
    private final PraiseBtnClickListener listener;

    public AppBankDialog(Context context, PraiseBtnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, since Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // On a screen of density 2, dp(20) gives 40 pixels of padding on each side.
        int pad = dp(20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        root.setBackground(bg);

        TextView message = new TextView(context);
        message.setText("喜欢这个应用吗？给我们一个好评吧！");
        message.setTextColor(Color.BLACK);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        Button thumbUp = button(context, "好评", Color.parseColor("#2E7D32"));
        thumbUp.setOnClickListener(v -> {
            // The store page is opened first; if no store app exists the failure is swallowed, so
            // the listener is still called and the dialog still closes.
            openStorePage(context);
            if (listener != null) listener.onThumbUpClick();
            dismiss();
        });
        root.addView(thumbUp);

        Button complain = button(context, "吐槽", Color.parseColor("#C62828"));
        complain.setOnClickListener(v -> {
            if (listener != null) listener.onComplainClick();
            dismiss();
        });
        root.addView(complain);

        CheckBox noMore = new CheckBox(context);
        noMore.setText("不再提示");
        noMore.setTextColor(Color.DKGRAY);
        // Fires on each change, so checking then unchecking reports true and then false.
        noMore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) listener.onCheckedClick(isChecked);
        });
        root.addView(noMore);

        Button close = button(context, "关闭", Color.parseColor("#616161"));
        close.setOnClickListener(v -> {
            if (listener != null) listener.onCloseClick();
            dismiss();
        });
        root.addView(close);

        setContentView(root);
        // A transparent window background lets the card's rounded corners show instead of the
        // default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Each button fills the card's width and sits 12dp below the view above it.
     */
    private Button button(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        button.setLayoutParams(lp);
        return button;
    }

    private void openStorePage(Context context) {
        // NEW_TASK is needed when the context is not an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app on the device: nothing to open.
        }
    }

    /**
     * applyDimension returns a float and the cast truncates, so 12dp at density 1.5 gives 18
     * pixels.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
