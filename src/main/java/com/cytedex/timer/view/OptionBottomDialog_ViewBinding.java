/*
 * Connects an OptionBottomDialog to its inflated layout. It fills the title, input, cancel, finish
 * and tip fields, and sends cancel and finish clicks to onViewClicked. The two clickable views are
 * kept so unbind can detach their listeners before it clears the fields, and unbind works only
 * once.
 */
package com.cytedex.timer.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cytedex.timer.R;
import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OptionBottomDialog_ViewBinding implements Unbinder {
    private OptionBottomDialog target;

    private View popuCancelView;
    private View popuFinishView;

    /**
     * Must run on the UI thread, as it looks up views and sets their click listeners.
     */
    @UiThread
    public OptionBottomDialog_ViewBinding(OptionBottomDialog target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.popuEdi = Utils.findRequiredViewAsType(source, R.id.popu_edi, "field 'popuEdi'", EditText.class);
        // A missing id throws here, and the message names both the field and the click method
        // bound to it.
        View view = Utils.findRequiredView(source, R.id.popu_cancel, "field 'popuCancel' and method 'onViewClicked'");
        target.popuCancel = Utils.castView(view, R.id.popu_cancel, "field 'popuCancel'", TextView.class);
        this.popuCancelView = view;
        // Debounced, so a fast double tap on cancel or finish is delivered once. This keeps a
        // double tap on finish from saving a task twice.
        this.popuCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.popu_finish, "field 'popuFinish' and method 'onViewClicked'");
        target.popuFinish = Utils.castView(view, R.id.popu_finish, "field 'popuFinish'", TextView.class);
        this.popuFinishView = view;
        this.popuFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // btnTips is bound last, because it has no click handler to attach.
        target.btnTips = Utils.findRequiredViewAsType(source, R.id.btn_tips, "field 'btnTips'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionBottomDialog target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.popuEdi = null;
        target.popuCancel = null;
        target.popuFinish = null;
        target.btnTips = null;

        // Listeners are detached before the references are dropped, so later taps reach no
        // handler.
        popuCancelView.setOnClickListener(null);
        popuCancelView = null;
        popuFinishView.setOnClickListener(null);
        popuFinishView = null;
    }
}
