package com.cytedex.timer.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.cytedex.timer.R;
import butterknife.Unbinder;

import binding.DebouncingClickListener;
import binding.ViewBindingUtils;

/**
 * Binds title, cancel and finish for QuiteOptionBottomDialog; this layout has no tip button.
 */
public class QuiteOptionBottomDialog_ViewBinding implements Unbinder {
    private QuiteOptionBottomDialog target;

    private View popuCancelView;
    private View popuFinishView;

    @UiThread
    public QuiteOptionBottomDialog_ViewBinding(QuiteOptionBottomDialog target, View source) {
        this.target = target;

        target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view = ViewBindingUtils.findRequiredView(source, R.id.popu_cancel, "field 'popuCancel' and method 'onViewClicked'");
        target.popuCancel = ViewBindingUtils.castView(view, R.id.popu_cancel, "field 'popuCancel'", TextView.class);
        popuCancelView = view;
        // Cancel and finish share one handler, which switches on the clicked view's id.
        popuCancelView.setOnClickListener(new DebouncingClickListener() {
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
    }

}
