/*
 * Dialog with two buttons that report a choice to the listener given at construction and then
 * close. The button with id tomato_cancel_false calls onChannel(), and the one with
 * tomato_cancel_btn_true calls onSure(). The views exist only after onCreate() has set the layout
 * and looked them up.
 */
package com.cytedex.timer.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.cytedex.timer.R;

public class TomatoCancelDialog extends Dialog {
    /**
     * May be null; either button then simply dismisses.
     */
    OnCheckedCancelListener onCheckedMinuListener;
    Context context;
    TextView dialogCancel;
    TextView dialogFinish;

    public TomatoCancelDialog(Context context, OnCheckedCancelListener onCheckedMinuListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.onCheckedMinuListener = onCheckedMinuListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tomato_cancel_dialog);
        dialogCancel = findViewById(R.id.tomato_cancel_false);
        dialogFinish = findViewById(R.id.tomato_cancel_btn_true);
        // The listener is called before dismiss(), so its callback runs while the dialog is still
        // showing.
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onCheckedMinuListener!=null){
                    onCheckedMinuListener.onChannel();
                }
                dismiss();
            }
        });

        dialogFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onCheckedMinuListener!=null){
                    onCheckedMinuListener.onSure();
                }
                dismiss();
            }
        });

    }



    /**
     * Only dismisses, for the dialog_cancel and dialog_finish ids, and calls neither callback; it
     * is reached through the binding class, not from onCreate().
     */
    @OnClick({R.id.dialog_cancel, R.id.dialog_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_finish:
                dismiss();
                break;
        }
    }


    /**
     * onChannel() follows the first button and onSure() the second.
     */
    public interface OnCheckedCancelListener {
        void onChannel();
        void onSure();
    }
}
