/*
 * Connects a ReciprocalSelectDialog to a view inflated from its layout. The constructor assigns
 * the title, the name EditText, the date text, the close icon, the confirm text and the tip button
 * to the dialog's fields. It attaches click listeners to the middle four, each forwarding to
 * onViewClicked. The tip button is only looked up and gets no listener here. unbind() clears the
 * six fields and detaches the four listeners, and a second call throws.
 */
package com.cytedex.timer.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytedex.timer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReciprocalSelectDialog_ViewBinding implements Unbinder {
  private ReciprocalSelectDialog target;

  private View seletNameView;
  private View seletTimeView;
  private View closeClickView;
  private View determineView;

  @UiThread
  public ReciprocalSelectDialog_ViewBinding(ReciprocalSelectDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // A missing id or a view of the wrong class makes findRequiredView or castView throw, naming
    // the field through the description string.
    view = Utils.findRequiredView(source, R.id.selet_name_btn, "field 'seletNameBtn' and method 'onViewClicked'");
    target.seletNameBtn = Utils.castView(view, R.id.selet_name_btn, "field 'seletNameBtn'", EditText.class);
    seletNameView = view;
    // Debounced, so a double tap forwards a single click to the dialog.
    seletNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onViewClicked(doClick);
      }
    });
    view = Utils.findRequiredView(source, R.id.selet_time_btn, "field 'seletTimeBtn' and method 'onViewClicked'");
    target.seletTimeBtn = Utils.castView(view, R.id.selet_time_btn, "field 'seletTimeBtn'", TextView.class);
    seletTimeView = view;
    seletTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onViewClicked(doClick);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_click, "field 'closeClick' and method 'onViewClicked'");
    target.closeClick = Utils.castView(view, R.id.close_click, "field 'closeClick'", ImageView.class);
    closeClickView = view;
    closeClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onViewClicked(doClick);
      }
    });
    view = Utils.findRequiredView(source, R.id.determine_btn, "field 'determineBtn' and method 'onViewClicked'");
    target.determineBtn = Utils.castView(view, R.id.determine_btn, "field 'determineBtn'", TextView.class);
    determineView = view;
    determineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onViewClicked(doClick);
      }
    });
    // Looked up last and given no listener; onViewClicked only toggles its visibility.
    target.tipsBtn = Utils.findRequiredViewAsType(source, R.id.tips_btn, "field 'tipsBtn'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReciprocalSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any repeated unbind hit the check above.
    this.target = null;

    target.title = null;
    target.seletNameBtn = null;
    target.seletTimeBtn = null;
    target.closeClick = null;
    target.determineBtn = null;
    target.tipsBtn = null;

    // Detaching the listeners stops these views from calling into the dialog; the saved view
    // references exist only for this step.
    seletNameView.setOnClickListener(null);
    seletNameView = null;
    seletTimeView.setOnClickListener(null);
    seletTimeView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    determineView.setOnClickListener(null);
    determineView = null;
  }
}
