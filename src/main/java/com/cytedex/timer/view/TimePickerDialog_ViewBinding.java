/*
 * Connects a TimePickerDialog to its inflated popup view. The constructor looks up each id under
 * source, stores the views in the dialog's fields, and attaches debounced click listeners that
 * forward close and confirm taps to onViewClicked. unbind() reverses this once by nulling the
 * fields and detaching the listeners; a second call throws.
 */
package com.cytedex.timer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.cytedex.timer.R;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  /**
   * Kept so unbind() can detach the listener from the same view it was set on.
   */
  private View closeClickView;

  private View determineBtnView;

  public TimePickerDialog_ViewBinding(TimePickerDialog target, View source) {
    this.target = target;

    // Required lookups throw with the quoted description when the id is missing or the view has
    // the wrong type, so a layout change fails at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_click, "field 'closeClick' and method 'onViewClicked'");
    target.closeClick = Utils.castView(view, R.id.close_click, "field 'closeClick'", ImageView.class);
    closeClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wheelDatePicker = Utils.findRequiredViewAsType(source, R.id.picker_layout, "field 'wheelDatePicker'", WheelDatePicker.class);
    view = Utils.findRequiredView(source, R.id.determine_btn, "field 'determineBtn' and method 'onViewClicked'");
    target.determineBtn = Utils.castView(view, R.id.determine_btn, "field 'determineBtn'", TextView.class);
    determineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimePickerDialog target = this.target;
    // Unbinding twice is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.closeClick = null;
    target.wheelDatePicker = null;
    target.determineBtn = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
    determineBtnView.setOnClickListener(null);
    determineBtnView = null;
  }
}
