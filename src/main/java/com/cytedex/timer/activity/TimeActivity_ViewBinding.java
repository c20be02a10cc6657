/*
 * Wires TimeActivity to its layout: the constructor finds each required view in the source view,
 * stores it in the activity's fields, and gives clickable views a debouncing listener that
 * forwards to the activity's single onViewClicked handler. Views that carry listeners are also
 * kept here so unbind can detach them. unbind clears the activity's fields and listeners and may
 * run only once per binding.
 */
package com.cytedex.timer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.timer.R;

/**
 * Binds TimeActivity's @BindView fields and routes its @OnClick views to the handler, as
 * ButterKnife's compiler writes it from those annotations.
 */
public class TimeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private TimeActivity target;

  /**
   * Listener-bearing views are kept here, separately from the activity's fields, so unbind can
   * remove their listeners after it has nulled those fields.
   */
  private View backClickView;

  private View infolistClickView;

  private View startClickView;

  private View countClickView;

  private View addClickView;

  private View txtGoNoiseView;

  private View imgCloseView;

  /**
   * The source must contain every id used below; a missing or wrongly typed view makes the lookup
   * fail with an error naming the field or method from the description string.
   */
  @UiThread
  public TimeActivity_ViewBinding(final TimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_click, "field 'backClick' and method 'onViewClicked'");
    target.backClick = Utils.castView(view, R.id.back_click, "field 'backClick'", ImageView.class);
    backClickView = view;
    // Every clickable view forwards to the same onViewClicked, so that method must tell views
    // apart by the passed view, typically by its id; the debouncing base filters rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infolist_click, "field 'infoListClick' and method 'onViewClicked'");
    target.infoListClick = Utils.castView(view, R.id.infolist_click, "field 'infoListClick'", ImageView.class);
    infolistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.hourMin = Utils.findRequiredViewAsType(source, R.id.hour_min, "field 'hourMin'", TextView.class);
    target.countRecycler = Utils.findRequiredViewAsType(source, R.id.count_recycler, "field 'countRecycler'", ListView.class);
    view = Utils.findRequiredView(source, R.id.start_click, "field 'startClick' and method 'onViewClicked'");
    target.startClick = Utils.castView(view, R.id.start_click, "field 'startClick'", TextView.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_click, "field 'countClick' and method 'onViewClicked'");
    target.countClick = Utils.castView(view, R.id.count_click, "field 'countClick'", TextView.class);
    countClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_click, "field 'addClick' and method 'onViewClicked'");
    target.addClick = Utils.castView(view, R.id.add_click, "field 'addClick'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.goNoiseMsgLayout = Utils.findRequiredViewAsType(source, R.id.go_noise_msg_layout, "field 'goNoiseMsgLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_go_noise, "field 'txtGoNoise' and method 'onViewClicked'");
    target.txtGoNoise = Utils.castView(view, R.id.txt_go_noise, "field 'txtGoNoise'", TextView.class);
    txtGoNoiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_close has no activity field; imgCloseView is the only reference to it, kept for removing
    // its listener.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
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
    TimeActivity target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, so activity code running later must
    // not touch these views.
    target.backClick = null;
    target.infoListClick = null;
    target.title = null;
    target.hourMin = null;
    target.countRecycler = null;
    target.startClick = null;
    target.countClick = null;
    target.addClick = null;
    target.rootLayout = null;
    target.goNoiseMsgLayout = null;
    target.txtGoNoise = null;

    // Removing listeners drops the anonymous listeners, which hold the activity through the
    // captured target parameter.
    backClickView.setOnClickListener(null);
    backClickView = null;
    infolistClickView.setOnClickListener(null);
    infolistClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
    countClickView.setOnClickListener(null);
    countClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    txtGoNoiseView.setOnClickListener(null);
    txtGoNoiseView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
