package com.cytedex.timer.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.cytedex.timer.R;
import butterknife.Unbinder;

import binding.DebouncingClickListener;
import binding.ViewBindingUtils;

/**
 * Fills OptionBottomDialog's bound fields and forwards cancel and finish clicks to onViewClicked.
 */
public class OptionBottomDialog_ViewBinding implements Unbinder {
    private OptionBottomDialog target;

    private View popuCancelView;
    private View popuFinishView;

    @UiThread
    public OptionBottomDialog_ViewBinding(OptionBottomDialog target, View source) {
        this.target = target;

        target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.popuEdi = ViewBindingUtils.findRequiredViewAsType(source, R.id.popu_edi, "field 'popuEdi'", EditText.class);
        View view = ViewBindingUtils.findRequiredView(source, R.id.popu_cancel, "field 'popuCancel' and method 'onViewClicked'");
        target.popuCancel = ViewBindingUtils.castView(view, R.id.popu_cancel, "field 'popuCancel'", TextView.class);
        this.popuCancelView = view;
        // Both buttons share one handler, which tells them apart by view id.
        this.popuCancelView.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewBindingUtils.findRequiredView(source, R.id.popu_finish, "field 'popuFinish' and method 'onViewClicked'");
        target.popuFinish = ViewBindingUtils.castView(view, R.id.popu_finish, "field 'popuFinish'", TextView.class);
        this.popuFinishView = view;
        this.popuFinishView.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Must be bound because onViewClicked shows it when the name is empty.
        target.btnTips = ViewBindingUtils.findRequiredViewAsType(source, R.id.btn_tips, "field 'btnTips'", Button.class);
    }

}
