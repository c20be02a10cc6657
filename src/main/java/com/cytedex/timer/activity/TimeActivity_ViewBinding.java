package com.cytedex.timer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytedex.timer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * This links TimeActivity's fields to the layout views and sends the four buttons' clicks to
 * onViewClicked.
 */
public class TimeActivity_ViewBinding implements Unbinder {
  private TimeActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View backClickView;

  private View startClickView;

  private View countClickView;

  private View addClickView;

  @UiThread
  public TimeActivity_ViewBinding(final TimeActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails if the layout has no view with this id or the view has the wrong type, so the
    // layout must keep these ids.
    target.rootLayout = Utils.findOptionalViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_click, "field 'backClick' and method 'onViewClicked'");
    target.backClick = Utils.castView(view, R.id.back_click, "field 'backClick'", ImageView.class);
    backClickView = view;
    // All four buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_click, "field 'startClick' and method 'onViewClicked'");
    target.startClick = Utils.castView(view, R.id.start_click, "field 'startClick'", TextView.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hourMin = Utils.findOptionalViewAsType(source, R.id.hour_min, "field 'hourMin'", TextView.class);
    target.countRecycler = Utils.findOptionalViewAsType(source, R.id.count_recycler, "field 'countRecycler'", ListView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeActivity target = this.target;
    // A second unbind call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after unbind.
    target.rootLayout = null;
    target.backClick = null;
    target.title = null;
    target.startClick = null;
    target.hourMin = null;
    target.countRecycler = null;
    target.countClick = null;
    target.addClick = null;

    // Removing the listeners drops their references to the target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
    countClickView.setOnClickListener(null);
    countClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
