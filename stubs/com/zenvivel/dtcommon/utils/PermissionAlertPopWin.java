// Stand-in for the maker's utility library (not served here): a full-screen popup that explains
// why a permission is needed before it is asked for. Tapping "去授权" calls onClickAgree (the
// callback dismisses the popup itself); tapping outside the card dismisses it.
package com.zenvivel.dtcommon.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PermissionAlertPopWin extends PopupWindow {

    public interface onClickCallback {
        void onClickAgree();
    }

    public PermissionAlertPopWin(Activity activity, String msg, final onClickCallback callback) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        FrameLayout shade = new FrameLayout(activity);
        shade.setBackgroundColor(Color.parseColor("#66000000"));
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        card.setClickable(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        card.setBackground(bg);

        TextView title = new TextView(activity);
        title.setText("权限说明");
        title.setTextColor(Color.parseColor("#FF222222"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        card.addView(title);

        TextView message = new TextView(activity);
        message.setText(msg == null ? "" : msg);
        message.setTextColor(Color.parseColor("#FF444444"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setPadding(0, pad / 2, 0, pad);
        card.addView(message);

        TextView agree = new TextView(activity);
        agree.setText("去授权");
        agree.setGravity(Gravity.CENTER);
        agree.setTextColor(Color.WHITE);
        agree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        GradientDrawable btn = new GradientDrawable();
        btn.setColor(Color.parseColor("#FF1E6FD9"));
        btn.setCornerRadius(20 * density);
        agree.setBackground(btn);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickAgree();
                }
            }
        });
        card.addView(agree, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        cardParams.setMargins(pad, pad * 3, pad, 0);
        shade.addView(card, cardParams);

        setContentView(shade);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setOutsideTouchable(false);
    }
}
