/*
 * Connects a SetRingsDialog to a view inflated from its layout. The constructor assigns the title
 * and, for each of the five ring rows, its check image and its clickable RelativeLayout to the
 * dialog's fields. Only the five row layouts get listeners, each forwarding to onViewClicked,
 * where the row's id picks the ring number. The confirm icon is not handled here. unbind() clears
 * the eleven fields and detaches the five listeners, and it may run once.
 */
package com.cytedex.timer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytedex.timer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetRingsDialog_ViewBinding implements Unbinder {
  private SetRingsDialog target;

  private View qcView;
  private View lsView;
  private View hjView;
  private View dzView;
  private View bzView;

  @UiThread
  public SetRingsDialog_ViewBinding(SetRingsDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, with the
    // field name from the description string in the message.
    target.qcImg = Utils.findRequiredViewAsType(source, R.id.qc_img, "field 'qcImg'", ImageView.class);
    View view;
    // The row is looked up as a plain View first so the same reference can both fill the field and
    // be kept for detaching its listener in unbind().
    view = Utils.findRequiredView(source, R.id.qc_click, "field 'qcClick' and method 'onViewClicked'");
    target.qcClick = Utils.castView(view, R.id.qc_click, "field 'qcClick'", RelativeLayout.class);
    qcView = view;
    // Debouncing means a quick double tap on a row saves and previews the ring once, not twice.
    qcView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onViewClicked(doClick);
      }
    });
    target.lsImg = Utils.findRequiredViewAsType(source, R.id.ls_img, "field 'lsImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ls_click, "field 'lsClick' and method 'onViewClicked'");
    target.lsClick = Utils.castView(view, R.id.ls_click, "field 'lsClick'", RelativeLayout.class);
    lsView = view;
    lsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onViewClicked(doClick);
      }
    });
    target.hjImg = Utils.findRequiredViewAsType(source, R.id.hj_img, "field 'hjImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hj_click, "field 'hjClick' and method 'onViewClicked'");
    target.hjClick = Utils.castView(view, R.id.hj_click, "field 'hjClick'", RelativeLayout.class);
    hjView = view;
    hjView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onViewClicked(doClick);
      }
    });
    target.dzImg = Utils.findRequiredViewAsType(source, R.id.dz_img, "field 'dzImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dz_click, "field 'dzClick' and method 'onViewClicked'");
    target.dzClick = Utils.castView(view, R.id.dz_click, "field 'dzClick'", RelativeLayout.class);
    dzView = view;
    dzView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onViewClicked(doClick);
      }
    });
    target.bzImg = Utils.findRequiredViewAsType(source, R.id.bz_img, "field 'bzImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bz_click, "field 'bzClick' and method 'onViewClicked'");
    target.bzClick = Utils.castView(view, R.id.bz_click, "field 'bzClick'", RelativeLayout.class);
    bzView = view;
    bzView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onViewClicked(doClick);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SetRingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw at the check above instead of clearing the
    // views twice.
    this.target = null;

    target.title = null;
    target.qcImg = null;
    target.qcClick = null;
    target.lsImg = null;
    target.lsClick = null;
    target.hjImg = null;
    target.hjClick = null;
    target.dzImg = null;
    target.dzClick = null;
    target.bzImg = null;
    target.bzClick = null;

    // Once the listeners are removed, taps on the rows no longer reach the dialog, so no ring is
    // saved or played.
    qcView.setOnClickListener(null);
    qcView = null;
    lsView.setOnClickListener(null);
    lsView = null;
    hjView.setOnClickListener(null);
    hjView = null;
    dzView.setOnClickListener(null);
    dzView = null;
    bzView.setOnClickListener(null);
    bzView = null;
  }
}
