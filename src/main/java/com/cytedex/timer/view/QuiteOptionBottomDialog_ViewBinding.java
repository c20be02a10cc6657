/*
 * Connects a QuiteOptionBottomDialog to its inflated layout. It fills the title, cancel and finish
 * fields, and sends cancel and finish clicks to onViewClicked. The clickable views are kept so
 * unbind can detach their listeners before it clears the fields, and a second unbind throws.
 */
package com.cytedex.timer.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cytedex.timer.R;
import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuiteOptionBottomDialog_ViewBinding implements Unbinder {
    private QuiteOptionBottomDialog target;

    private View popuCancelView;
    private View popuFinishView;

    @UiThread
    public QuiteOptionBottomDialog_ViewBinding(QuiteOptionBottomDialog target, View source) {
        this.target = target;

        // Throws when the layout has no TextView with R.id.title.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.popu_cancel, "field 'popuCancel' and method 'onViewClicked'");
        target.popuCancel = Utils.castView(view, R.id.popu_cancel, "field 'popuCancel'", TextView.class);
        popuCancelView = view;
        // Debounced, so a fast double tap reaches onViewClicked once and sends one analytics
        // event.
        popuCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.popu_finish, "field 'popuFinish' and method 'onViewClicked'");
        target.popuFinish = Utils.castView(view, R.id.popu_finish, "field 'popuFinish'", TextView.class);
        this.popuFinishView = view;
        // A single confirm tap leads to one onQuite call, even when tapped twice quickly.
        this.popuFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuiteOptionBottomDialog target = this.target;
        // The first unbind clears target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.popuCancel = null;
        target.popuFinish = null;

        // Detaching the listeners stops late taps from reaching a dialog whose fields are now
        // null.
        popuCancelView.setOnClickListener(null);
        popuCancelView = null;
        popuFinishView.setOnClickListener(null);
        popuFinishView = null;
    }
}
