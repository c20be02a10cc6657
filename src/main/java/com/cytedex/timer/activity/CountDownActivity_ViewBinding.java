/*
 * Connects a CountDownActivity to its layout. The constructor finds each required view by resource
 * id, casts it to the field's type and stores it on the activity, and gives nine of the views a
 * click listener that forwards the clicked view to target.onViewClicked. unbind undoes this by
 * nulling the activity's fields and then removing each listener. The one-argument constructor
 * searches the window's decor view, so it only finds the views once the activity's content view
 * has been set.
 */
package com.cytedex.timer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.cytedex.timer.R;

public class CountDownActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that to reject a
   * second call.
   */
  private CountDownActivity target;

  /**
   * The nine view fields keep the clickable views apart from the activity's own fields, so unbind
   * can still reach them to remove their listeners after the activity's references are cleared.
   */
  private View view7f090056;

  private View view7f090263;

  private View view7f09010b;

  private View view7f0900a6;

  private View view7f0901ff;

  private View view7f090200;

  private View view7f090201;

  private View view7f090202;

  private View view7f090042;

  @UiThread
  public CountDownActivity_ViewBinding(CountDownActivity target) {
    // Delegates with the decor view as the root that every lookup below searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountDownActivity_ViewBinding(final CountDownActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RelativeLayout; the quoted text names the
    // field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // Clickable views are fetched raw and then cast, because the uncast view is also kept in a
    // field for the listener.
    view = Utils.findRequiredView(source, R.id.back_click, "field 'backClick' and method 'onViewClicked'");
    target.backClick = Utils.castView(view, R.id.back_click, "field 'backClick'", ImageView.class);
    view7f090056 = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the one onViewClicked shared by all nine listeners can branch
        // on its id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_click, "field 'startClick' and method 'onViewClicked'");
    target.startClick = Utils.castView(view, R.id.start_click, "field 'startClick'", TextView.class);
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hour_min, "field 'hourMin' and method 'onViewClicked'");
    target.hourMin = Utils.castView(view, R.id.hour_min, "field 'hourMin'", TextView.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast as a TextView, so the view under this id in the layout must be one or binding fails.
    target.countRecycler = Utils.findRequiredViewAsType(source, R.id.count_recycler, "field 'countRecycler'", TextView.class);
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", LinearLayout.class);
    // The three WheelPicker fields are bound without listeners; nothing in this file reacts to
    // their changes.
    target.mainWheelLeft = Utils.findRequiredViewAsType(source, R.id.main_wheel_left, "field 'mainWheelLeft'", WheelPicker.class);
    target.mainWheelCenter = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'mainWheelCenter'", WheelPicker.class);
    target.mainWheelRight = Utils.findRequiredViewAsType(source, R.id.main_wheel_right, "field 'mainWheelRight'", WheelPicker.class);
    target.wheelLayout = Utils.findRequiredViewAsType(source, R.id.wheel_layout, "field 'wheelLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.count_click, "field 'countClick' and method 'onViewClicked'");
    target.countClick = Utils.castView(view, R.id.count_click, "field 'countClick'", TextView.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // quick15 through quick90 are bound the same way as the other clickable views, each with its
    // own listener field.
    view = Utils.findRequiredView(source, R.id.quick_15, "field 'quick15' and method 'onViewClicked'");
    target.quick15 = Utils.castView(view, R.id.quick_15, "field 'quick15'", TextView.class);
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_30, "field 'quick30' and method 'onViewClicked'");
    target.quick30 = Utils.castView(view, R.id.quick_30, "field 'quick30'", TextView.class);
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_60, "field 'quick60' and method 'onViewClicked'");
    target.quick60 = Utils.castView(view, R.id.quick_60, "field 'quick60'", TextView.class);
    view7f090201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_90, "field 'quick90' and method 'onViewClicked'");
    target.quick90 = Utils.castView(view, R.id.quick_90, "field 'quick90'", TextView.class);
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'quickLayout'", LinearLayout.class);
    target.startCutLayout = Utils.findRequiredViewAsType(source, R.id.start_cut_layout, "field 'startCutLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_click, "field 'addClick' and method 'onViewClicked'");
    target.addClick = Utils.castView(view, R.id.add_click, "field 'addClick'", ImageView.class);
    view7f090042 = view;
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
    CountDownActivity target = this.target;
    // A second unbind, or one after a failed constructor, throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes later calls hit the check above even if the nulling below
    // throws.
    this.target = null;

    // Drops the activity's references to its views so they no longer outlive the layout through
    // these fields.
    target.rootLayout = null;
    target.backClick = null;
    target.title = null;
    target.startClick = null;
    target.hourMin = null;
    target.countRecycler = null;
    target.countLayout = null;
    target.mainWheelLeft = null;
    target.mainWheelCenter = null;
    target.mainWheelRight = null;
    target.wheelLayout = null;
    target.countClick = null;
    target.quick15 = null;
    target.quick30 = null;
    target.quick60 = null;
    target.quick90 = null;
    target.quickLayout = null;
    target.startCutLayout = null;
    target.addClick = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity before the field is nulled.
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f090042.setOnClickListener(null);
    view7f090042 = null;
  }
}
