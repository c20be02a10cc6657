/*
 * Connects a ReciprocalOrMottoDialog to a view inflated from its layout. The constructor looks up
 * the title, the two choice buttons and the close icon, and stores them in the dialog's fields.
 * Clicks on the last three are routed to onViewClicked. unbind() reverses this by clearing the
 * fields and detaching the listeners, and it may run only once.
 */
package com.cytedex.timer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytedex.timer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReciprocalOrMottoDialog_ViewBinding implements Unbinder {
  private ReciprocalOrMottoDialog target;

  private View reciprocalBtnView;
  private View mottoBtnView;
  private View closeClickView;

  @UiThread
  public ReciprocalOrMottoDialog_ViewBinding(ReciprocalOrMottoDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.reciprocal_btn, "field 'reciprocalBtn' and method 'onViewClicked'");
    target.reciprocalBtn = Utils.castView(view, R.id.reciprocal_btn, "field 'reciprocalBtn'", TextView.class);
    reciprocalBtnView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables clicks after the previous one, so a double tap reaches onViewClicked once.
    reciprocalBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onViewClicked(doClick);
      }
    });
    view = Utils.findRequiredView(source, R.id.motto_btn, "field 'mottoBtn' and method 'onViewClicked'");
    target.mottoBtn = Utils.castView(view, R.id.motto_btn, "field 'mottoBtn'", TextView.class);
    mottoBtnView = view;
    mottoBtnView.setOnClickListener(new DebouncingOnClickListener() {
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
  }

  @CallSuper
  @Override
  public void unbind() {
    // Clearing target first makes a second call fail at once with IllegalStateException instead of
    // touching views that were already released.
    ReciprocalOrMottoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.reciprocalBtn = null;
    target.mottoBtn = null;
    target.closeClick = null;

    reciprocalBtnView.setOnClickListener(null);
    reciprocalBtnView = null;
    mottoBtnView.setOnClickListener(null);
    mottoBtnView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
