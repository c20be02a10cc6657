/*
 * Wires clicks on the dialog_cancel and dialog_finish views of a TomatoCancelDialog to its
 * onViewClicked method through debounced listeners, and undoes this in unbind(). Only listeners
 * are attached; no view fields of the dialog are assigned.
 */
package com.cytedex.timer.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.timer.R;

public class TomatoCancelDialog_ViewBinding implements Unbinder {
  private TomatoCancelDialog target;

  private View dialogCancelView;

  private View dialogFinishView;

  /**
   * Uses the dialog window's decor view as the lookup root, so it must run after the content view
   * is set, or the required lookups fail.
   */
  public TomatoCancelDialog_ViewBinding(TomatoCancelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TomatoCancelDialog_ViewBinding(final TomatoCancelDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onViewClicked'");
    dialogCancelView = view;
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
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogFinishView.setOnClickListener(null);
    dialogFinishView = null;
  }
}
