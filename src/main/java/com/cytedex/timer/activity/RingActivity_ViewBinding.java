/*
 * Binds RingActivity's title, diss and ttLin fields from its layout and sends clicks on diss to
 * onViewClicked, which takes no view argument. unbind clears those fields and removes the
 * listener, and throws if called twice.
 */
package com.cytedex.timer.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.timer.R;

public class RingActivity_ViewBinding implements Unbinder {
  private RingActivity target;

  private View view7f0900ca;

  @UiThread
  public RingActivity_ViewBinding(RingActivity target) {
    // Uses the decor view as the search root, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RingActivity_ViewBinding(final RingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diss, "field 'diss' and method 'onViewClicked'");
    target.diss = Utils.castView(view, R.id.diss, "field 'diss'", TextView.class);
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no parameter, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    // ttLin is bound without a listener; only diss reacts to clicks.
    target.ttLin = Utils.findRequiredViewAsType(source, R.id.tt_lin, "field 'ttLin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.diss = null;
    target.ttLin = null;

    // The listener captures target, so it is removed before the view field is nulled.
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
  }
}
