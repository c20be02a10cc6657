/*
 * Routes clicks on the dialog_cancel and dialog_finish views of a TomatoDialog to its
 * onViewClicked method through debounced listeners. unbind() detaches them once and throws if
 * called again.
 */
package com.cytedex.timer.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.timer.R;

public class TomatoDialog_ViewBinding implements Unbinder {
  private TomatoDialog target;

  private View dialogCancelView;

  private View dialogFinishView;

  /**
   * Looks up views under the dialog window's decor view, so the content view must already be set.
   */
  public TomatoDialog_ViewBinding(TomatoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TomatoDialog_ViewBinding(final TomatoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onViewClicked'");
    dialogCancelView = view;
    // Both views share one handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_finish, "method 'onViewClicked'");
    dialogFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Rejects a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogFinishView.setOnClickListener(null);
    dialogFinishView = null;
  }
}
