/*
 * Looks up twelve views of the TomatoActivity layout by id, assigns them to the activity's fields,
 * and attaches click listeners to eight of them that all call the activity's single
 * onViewClicked(View). The constructor does every lookup at once on the UI thread and fails fast
 * if any id is missing from the source tree or names a widget of another type. Each clickable view
 * is also kept in a private field so that unbind can later detach its listener. unbind may run
 * once, clearing both the activity's fields and those references.
 */
package com.cytedex.timer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.timer.R;

/**
 * Binds TomatoActivity's @BindView fields and routes its @OnClick views to the handler, as
 * ButterKnife's compiler writes it from those annotations.
 */
public class TomatoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already released.
   */
  private TomatoActivity target;

  /**
   * Each clickable view is stored in a field like this one so that unbind can remove its listener.
   */
  private View tomatoCancelView;

  private View tomatoStartView;

  private View backClickView;

  private View btnAutoView;

  private View tomatoTitleAddView;

  private View tomatoTimersView;

  private View txtRestView;

  private View txtTomatoHelpView;

  @UiThread
  public TomatoActivity_ViewBinding(final TomatoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent
    // from source, so a layout that drops the view fails here rather than with a later null
    // pointer.
    view = Utils.findRequiredView(source, R.id.tomato_cancel, "field 'tomatoCancel' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView; the same View object is then kept for
    // listener removal.
    target.tomatoCancel = Utils.castView(view, R.id.tomato_cancel, "field 'tomatoCancel'", TextView.class);
    tomatoCancelView = view;
    // DebouncingOnClickListener shares one enabled flag across all instances, so a tap on any
    // bound view blocks clicks on the others until the main thread re-enables it. Every listener
    // forwards to onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_start, "field 'tomatoStart' and method 'onViewClicked'");
    target.tomatoStart = Utils.castView(view, R.id.tomato_start, "field 'tomatoStart'", TextView.class);
    tomatoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_click, "field 'backClick' and method 'onViewClicked'");
    target.backClick = Utils.castView(view, R.id.back_click, "field 'backClick'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto, "field 'autoBtn' and method 'onViewClicked'");
    target.autoBtn = Utils.castView(view, R.id.btn_auto, "field 'autoBtn'", Button.class);
    btnAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no click handler, so findRequiredViewAsType finds and casts them in one
    // call and no reference is kept for unbind.
    target.tipsTxt = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'tipsTxt'", TextView.class);
    target.tomatoFinish = Utils.findRequiredViewAsType(source, R.id.tomato_finish, "field 'tomatoFinish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tomato_title_add, "field 'tomatoTitleAdd' and method 'onViewClicked'");
    target.tomatoTitleAdd = Utils.castView(view, R.id.tomato_title_add, "field 'tomatoTitleAdd'", TextView.class);
    tomatoTitleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_timers, "field 'tomatoTimers' and method 'onViewClicked'");
    target.tomatoTimers = Utils.castView(view, R.id.tomato_timers, "field 'tomatoTimers'", TextView.class);
    tomatoTimersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rest, "field 'restTxt' and method 'onViewClicked'");
    target.restTxt = Utils.castView(view, R.id.txt_rest, "field 'restTxt'", TextView.class);
    txtRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views, bound without a listener in the same way as tipsTxt.
    target.tomatoTxt = Utils.findRequiredViewAsType(source, R.id.tomato_txt, "field 'tomatoTxt'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txtTomatoHelp, "field 'txtTomatoHelp' and method 'onViewClicked'");
    target.txtTomatoHelp = Utils.castView(view, R.id.txtTomatoHelp, "field 'txtTomatoHelp'", TextView.class);
    txtTomatoHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind call throw
    // instead of touching the views again.
    TomatoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even while the activity object
    // itself lives on.
    target.tomatoCancel = null;
    target.tomatoStart = null;
    target.backClick = null;
    target.autoBtn = null;
    target.tipsTxt = null;
    target.tomatoFinish = null;
    target.tomatoTitleAdd = null;
    target.tomatoTimers = null;
    target.restTxt = null;
    target.tomatoTxt = null;
    target.rootLayout = null;
    target.txtTomatoHelp = null;

    // The anonymous listeners capture the activity as target, so a view that outlived the activity
    // would keep it reachable if its listener were left in place.
    tomatoCancelView.setOnClickListener(null);
    tomatoCancelView = null;
    tomatoStartView.setOnClickListener(null);
    tomatoStartView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    btnAutoView.setOnClickListener(null);
    btnAutoView = null;
    tomatoTitleAddView.setOnClickListener(null);
    tomatoTitleAddView = null;
    tomatoTimersView.setOnClickListener(null);
    tomatoTimersView = null;
    txtRestView.setOnClickListener(null);
    txtRestView = null;
    txtTomatoHelpView.setOnClickListener(null);
    txtTomatoHelpView = null;
  }
}
