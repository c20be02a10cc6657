package com.cytedex.timer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytedex.timer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the pomodoro layout views into the fields of TomatoActivity. The seven clickable views are
 * also kept here and given listeners that all forward to onViewClicked, which tells them apart by
 * view id. Adding a clickable view means adding it both here and to that method's switch.
 */
public class TomatoActivity_ViewBinding implements Unbinder {
  private TomatoActivity target;

  private View backClickView;

  private View tomatoTitleAddView;

  private View tomatoTimersView;

  private View tomatoCancelView;

  private View tomatoStartView;

  private View restTxtView;

  private View autoBtnView;

  @UiThread
  public TomatoActivity_ViewBinding(final TomatoActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are only assigned to their field.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backClick, "field 'backClick' and method 'onViewClicked'");
    target.backClick = Utils.castView(view, R.id.backClick, "field 'backClick'", ImageView.class);
    backClickView = view;
    // Each listener passes the clicked view on unchanged, so the id switch in onViewClicked does
    // all the routing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_title_add, "field 'tomatoTitleAdd' and method 'onViewClicked'");
    target.tomatoTitleAdd = Utils.castView(view, R.id.tomato_title_add, "field 'tomatoTitleAdd'", TextView.class);
    tomatoTitleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_timers, "field 'tomatoTimers' and method 'onViewClicked'");
    target.tomatoTimers = Utils.castView(view, R.id.tomato_timers, "field 'tomatoTimers'", TextView.class);
    tomatoTimersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_cancel, "field 'tomatoCancel' and method 'onViewClicked'");
    target.tomatoCancel = Utils.castView(view, R.id.tomato_cancel, "field 'tomatoCancel'", TextView.class);
    tomatoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_start, "field 'tomatoStart' and method 'onViewClicked'");
    target.tomatoStart = Utils.castView(view, R.id.tomato_start, "field 'tomatoStart'", TextView.class);
    tomatoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tomatoFinish = Utils.findRequiredViewAsType(source, R.id.tomato_finish, "field 'tomatoFinish'", ImageView.class);
    target.tomatoTxt = Utils.findRequiredViewAsType(source, R.id.tomato_txt, "field 'tomatoTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rest_txt, "field 'restTxt' and method 'onViewClicked'");
    target.restTxt = Utils.castView(view, R.id.rest_txt, "field 'restTxt'", TextView.class);
    restTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_btn, "field 'autoBtn' and method 'onViewClicked'");
    target.autoBtn = Utils.castView(view, R.id.auto_btn, "field 'autoBtn'", Button.class);
    autoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tipsTxt = Utils.findRequiredViewAsType(source, R.id.tips_txt, "field 'tipsTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TomatoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.backClick = null;
    target.tomatoTitleAdd = null;
    target.tomatoTimers = null;
    target.tomatoCancel = null;
    target.tomatoStart = null;
    target.tomatoFinish = null;
    target.tomatoTxt = null;
    target.restTxt = null;
    target.autoBtn = null;
    target.tipsTxt = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    tomatoTitleAddView.setOnClickListener(null);
    tomatoTitleAddView = null;
    tomatoTimersView.setOnClickListener(null);
    tomatoTimersView = null;
    tomatoCancelView.setOnClickListener(null);
    tomatoCancelView = null;
    tomatoStartView.setOnClickListener(null);
    tomatoStartView = null;
    restTxtView.setOnClickListener(null);
    restTxtView = null;
    autoBtnView.setOnClickListener(null);
    autoBtnView = null;
  }
}
