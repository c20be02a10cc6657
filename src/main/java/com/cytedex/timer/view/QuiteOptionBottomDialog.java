/*
 * Asks the user to confirm leaving, in a full-screen bottom popup that dims the host activity. It
 * logs analytics events when shown, cancelled and confirmed. Confirm calls the listener's onQuite,
 * while any other dismissal, by cancel or an outside touch, calls onDissMiss instead. The quitting
 * flag carries that choice from onViewClicked to DismissListener, which also restores full opacity
 * after 290 ms.
 */
package com.cytedex.timer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;

import butterknife.ButterKnife;

public class QuiteOptionBottomDialog extends PopupWindow {
    private Context context;
    private QuiteClickListener listener;
    // Set by confirm, so the dismissal that follows it is not reported as onDissMiss.
    private boolean quitting;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.popu_cancel)
    TextView popuCancel;
    @BindView(R.id.popu_finish)
    TextView popuFinish;

    /**
     * context must be an Activity, because show casts it to host the popup and dim its window.
     */
    public QuiteOptionBottomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Without a listener, both buttons still dismiss the popup, but nothing is called back.
     */
    public void setQuiteClickListener(QuiteClickListener offLineListener) {
        this.listener = offLineListener;
    }


    public void show() {
        Activity activity = (Activity) context;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reset on each show, so a dialog reused after a confirm reports later cancels through
        // onDissMiss again.
        quitting = false;
        final View view = inflater.inflate(R.layout.dialog_offline, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popwindow_anim_style);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.65F, activity);

        //监听窗口
        setOnDismissListener(new QuiteOptionBottomDialog.DismissListener(this, activity));
        // Logged only after the popup has been placed on screen.
        UMPostUtils.INSTANCE.onEvent(context, "hhxx_back_pop_show");

    }

    @OnClick({R.id.popu_cancel, R.id.popu_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.popu_cancel:
                UMPostUtils.INSTANCE.onEvent(context, "hhxx_back_click");
                dismiss();
                break;

            case R.id.popu_finish:
                UMPostUtils.INSTANCE.onEvent(context, "hhxx_back_pop_confirm_click");
                if (listener != null) {
                    // Set before onQuite and dismiss, because dismiss runs onDismiss right away
                    // and that reads the flag.
                    quitting = true;
                    listener.onQuite();
                }
                // With no listener, quitting stays false, and onDismiss reports nothing because it
                // also checks for a listener.
                dismiss();
                break;
        }
    }

    static class DismissListener implements OnDismissListener {

        final QuiteOptionBottomDialog dialog;
        final Activity activity;

        DismissListener(QuiteOptionBottomDialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            // A cancel tap, an outside touch or back all arrive here with quitting false.
            if (!dialog.quitting && dialog.listener != null) {
                dialog.listener.onDissMiss();
            }
            new Handler().postDelayed(new QuiteOptionBottomDialog.DismissListener.AlphaRestoreRunnable(this), 290);
        }

        static class AlphaRestoreRunnable implements Runnable {

            final QuiteOptionBottomDialog.DismissListener listener;

            AlphaRestoreRunnable(QuiteOptionBottomDialog.DismissListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.dialog.setWindowAlpha(1.0F, listener.activity);
            }
        }


    }

    public interface QuiteClickListener {
        /**
         * Called on confirm before the popup closes, and only if a listener is set.
         */
        void onQuite();

        /** The popup closed without quitting (cancel or a tap outside). */
        void onDissMiss();
    }
}
