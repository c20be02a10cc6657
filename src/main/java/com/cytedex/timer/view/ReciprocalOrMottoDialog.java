/*
 * Shows a full-screen, bottom-anchored popup with two choices. Each choice closes it and opens
 * another popup: ReciprocalSelectDialog or MottoDialog, both built once in the constructor and
 * reused. show() inflates a fresh view and binds fields and click handling through ButterKnife. It
 * then dims the host window to 0.65 and installs ReciprocalOrMottoDismissListener, which restores
 * full opacity after dismissal. The context given to the constructor must be an Activity, because
 * show() casts it.
 */
package com.cytedex.timer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;

import butterknife.ButterKnife;

public class ReciprocalOrMottoDialog extends PopupWindow {
    private Context context;
    MottoDialog mottoDialog;
    ReciprocalSelectDialog selectDialog;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.reciprocal_btn)
    TextView reciprocalBtn;
    @BindView(R.id.motto_btn)
    TextView mottoBtn;
    @BindView(R.id.close_click)
    ImageView closeClick;

    public ReciprocalOrMottoDialog(Context context) {
        this.context = context;
        selectDialog = new ReciprocalSelectDialog(context);
        mottoDialog = new MottoDialog(context);
    }

    // Dims or restores the host activity's window behind the popup.
    public void setWindowAlpha(float bgAlpha, Activity act) {
        // Copies the current window attributes, changes only alpha and writes them back, so other
        // window settings are kept; 0.65 dims the window and 1 restores it.
        WindowManager.LayoutParams wl = act.getWindow().getAttributes();
        wl.alpha = bgAlpha;
        act.getWindow().setAttributes(wl);
    }

    public void show() {

        final Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(2131492975, null);
        // Binding must come before any click handling, because onViewClicked is reached only
        // through the listeners attached during this bind; each show() binds against the newly
        // inflated view.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(2131755011);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.65f, activity);
        setOnDismissListener(new ReciprocalOrMottoDismissListener(this,activity));
    }

    @OnClick({R.id.reciprocal_btn, R.id.motto_btn, R.id.close_click})
    public void onViewClicked(View view) {
        // Each branch dismisses this popup first, which also schedules the delayed alpha restore,
        // before moving on.
        switch (view.getId()) {
            case R.id.reciprocal_btn:
                dismiss();
                selectDialog.show();
                UMPostUtils.INSTANCE.onEvent(context, "motto_daoshuri_click");
                break;
            case R.id.motto_btn:
                dismiss();
                UMPostUtils.INSTANCE.onEvent(context, "motto_daoshuri_click");
                mottoDialog.show();
                break;
            case R.id.close_click:
                dismiss();
                break;
        }
    }
}
