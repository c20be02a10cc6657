/*
 * Shows a full-screen bottom popup where the user types a motto text, dimming the host activity
 * while it is open. show inflates the layout and lets ButterKnife fill the @BindView fields and
 * route close and confirm clicks to onViewClicked. Confirm with text stores it through SharedPref,
 * posts an EditChangeEvent on the bus and dismisses, while empty text shows a tip for three
 * seconds. DismissListener restores full opacity shortly after the popup closes.
 */
package com.cytedex.timer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytedex.timer.R;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import cn.droidlover.xdroidmvp.event.BusProvider;

import butterknife.ButterKnife;

import com.cytedex.timer.event.EditChangeEvent;

public class MottoDialog extends PopupWindow {
    private Context context;
    /**
     * Takes the looper of the thread that builds the dialog, so construction must happen on a
     * thread that has one, such as the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * context must be an Activity: show casts it to host the popup and to dim its window.
     */
    public MottoDialog(Context context) {
        this.context = context;
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.seletName_btn)
    EditText seletNameBtn;
    @BindView(R.id.close_click)
    ImageView closeClick;
    @BindView(R.id.determine_btn)
    TextView determineBtn;
    @BindView(R.id.btn_tips)
    Button tipsBtn;

    private void hideTips() {
        tipsBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Changes the alpha of the whole activity window, so 0.65 dims everything behind the popup
     * until it is set back to 1.
     */
    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void show() {
        Activity activity = (Activity) context;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_motto, null);
        // Binding comes first, because the bound fields stay null until it runs and seletNameBtn
        // is used below.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is what lets older platform versions dismiss the popup on an
        // outside touch or back.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popwindow_anim_style);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.65F, activity);

        //监听窗口
        setOnDismissListener(new DismissListener(this, activity));

        seletNameBtn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The listener never consumes a key, so Enter still reaches the EditText's own
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    event.getAction();
                }

                return false;
            }
        });
    }

    @OnClick({R.id.close_click, R.id.determine_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_click:
                dismiss();
                break;
            case R.id.determine_btn:
                if (!seletNameBtn.getText().toString().isEmpty()) {
                    // Both values are written before EditChangeEvent is posted, so a subscriber
                    // that reads them sees the new text and state 2.
                    SharedPref.getInstance(context).putString("edit_qian_ming", seletNameBtn.getText().toString());
                    SharedPref.getInstance(context).putInt("reciprocal_state", 2);
                    BusProvider.getBus().post(new EditChangeEvent());
                    dismiss();
                } else {
                    tipsBtn.setVisibility(View.VISIBLE);
                    // Each empty confirm posts another hide three seconds later. Earlier hides
                    // stay queued.
                    handler.postDelayed(() -> hideTips(), 3000);
                }
            default:
                break;
        }
    }

    /**
     * Keeps the dialog and the activity so the opacity can be restored after the popup itself is
     * gone.
     */
    static class DismissListener implements OnDismissListener {

        final MottoDialog dialog;
        final Activity activity;

        DismissListener(MottoDialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            // The Handler uses the looper of the thread running onDismiss, and the activity
            // returns to alpha 1 after 290 ms.
            new Handler().postDelayed(new AlphaRestoreRunnable(this), 290);
        }

        static class AlphaRestoreRunnable implements Runnable {

            final DismissListener listener;

            AlphaRestoreRunnable(DismissListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.dialog.setWindowAlpha(1.0F, listener.activity);
            }
        }
    }
}
