/*
 * Binds the dialog's fields to views in an inflated layout and routes clicks on the cancel and
 * finish views to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears every field and listener and works only once.
 */
package com.cytedex.timer.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytedex.timer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudyOptionBottomDialog_ViewBinding implements Unbinder {
  private StudyOptionBottomDialog target;

  private View view2131296611;

  private View view2131296613;

  @UiThread
  public StudyOptionBottomDialog_ViewBinding(StudyOptionBottomDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.popuEdi = Utils.findRequiredViewAsType(source, R.id.popu_edi, "field 'popuEdi'", EditText.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.popu_cancel, "field 'popuCancel' and method 'onViewClicked'");
    target.popuCancel = Utils.castView(view, R.id.popu_cancel, "field 'popuCancel'", TextView.class);
    view2131296611 = view;
    // DebouncingOnClickListener drops clicks arriving right after a previous one, so a quick
    // double tap on finish saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popu_finish, "field 'popuFinish' and method 'onViewClicked'");
    target.popuFinish = Utils.castView(view, R.id.popu_finish, "field 'popuFinish'", TextView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnTips = Utils.findRequiredViewAsType(source, R.id.btn_tips, "field 'btnTips'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyOptionBottomDialog target = this.target;
    // Makes unbind single-use: a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.popuEdi = null;
    target.popuCancel = null;
    target.popuFinish = null;
    target.btnTips = null;

    // Removing the listeners leaves the views with no reference to the target dialog.
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
  }
}
