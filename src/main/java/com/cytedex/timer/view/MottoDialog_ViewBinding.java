/*
 * Connects a MottoDialog to its inflated layout. It looks up each bound view, stores it in the
 * dialog's fields and forwards clicks on the close and confirm views to onViewClicked. The two
 * clickable views are also kept here so unbind can detach their listeners. unbind clears every
 * field and may run only once per binding.
 */
package com.cytedex.timer.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cytedex.timer.R;
import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MottoDialog_ViewBinding implements Unbinder {
    private MottoDialog target;

    private View closeClickView;
    private View determineBtnView;

    /**
     * Must run on the UI thread, because it touches views and sets their listeners.
     */
    @UiThread
    public MottoDialog_ViewBinding(MottoDialog target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.seletNameBtn = Utils.findRequiredViewAsType(source, R.id.seletName_btn, "field 'seletNameBtn'", EditText.class);
        // findRequiredView throws when the id is absent. The message names the field and method,
        // so a broken layout points to the binding that failed.
        View view = Utils.findRequiredView(source, R.id.close_click, "field 'closeClick' and method 'onViewClicked'");
        target.closeClick = Utils.castView(view, R.id.close_click, "field 'closeClick'", ImageView.class);
        this.closeClickView = view;
        // DebouncingOnClickListener drops further clicks until the main thread next runs its
        // queued work, so a fast double tap calls onViewClicked once.
        this.closeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The same local is reused for the confirm view, whose listener calls the same
        // onViewClicked. The view id then picks the branch.
        view = Utils.findRequiredView(source, R.id.determine_btn, "field 'determineBtn' and method 'onViewClicked'");
        target.determineBtn = Utils.castView(view, R.id.determine_btn, "field 'determineBtn'", TextView.class);
        this.determineBtnView = view;
        this.determineBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tipsBtn = Utils.findRequiredViewAsType(source, R.id.btn_tips, "field 'tipsBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MottoDialog target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.seletNameBtn = null;
        target.closeClick = null;
        target.determineBtn = null;
        target.tipsBtn = null;

        // Removing the listeners drops the views' references to the dialog through this binding.
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        determineBtnView.setOnClickListener(null);
        determineBtnView = null;
    }
}
