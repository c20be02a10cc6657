package com.cytedex.timer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's views and routes every clickable one to target.onViewClicked through
 * OnDebouncedClickListener. The clicked views are kept here as well, so unbind can detach their
 * listeners.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tag1;

  private View tag2;

  private View tag3;

  private View settingView;

  private View zymLayout;

  private View tag4;

  private View tag5;

  private View imgAD;

  private View imgGuideClose;

  private View adTitleClick;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tag1, "field 'tag1' and method 'onViewClicked'");
    target.tag1 = Utils.castView(view, R.id.tag1, "field 'tag1'", ImageView.class);
    tag1 = view;
    // All listeners call the same method, and onViewClicked tells the views apart by id. A new
    // clickable view needs a case there as well as a binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag2, "field 'tag2' and method 'onViewClicked'");
    target.tag2 = Utils.castView(view, R.id.tag2, "field 'tag2'", ImageView.class);
    tag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag3, "field 'tag3' and method 'onViewClicked'");
    target.tag3 = Utils.castView(view, R.id.tag3, "field 'tag3'", ImageView.class);
    tag3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hourMin = Utils.findRequiredViewAsType(source, R.id.hour_min, "field 'hourMin'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.pm = Utils.findRequiredViewAsType(source, R.id.pm, "field 'pm'", TextView.class);
    target.qian = Utils.findRequiredViewAsType(source, R.id.qian, "field 'qian'", TextView.class);
    target.txtQianming = Utils.findRequiredViewAsType(source, R.id.txt_qianming, "field 'txtQianming'", TextView.class);
    target.toEdit = Utils.findRequiredViewAsType(source, R.id.to_edit, "field 'toEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zymLayout, "field 'zymLayout' and method 'onViewClicked'");
    target.zymLayout = Utils.castView(view, R.id.zymLayout, "field 'zymLayout'", LinearLayout.class);
    zymLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag4, "field 'tag4' and method 'onViewClicked'");
    target.tag4 = Utils.castView(view, R.id.tag4, "field 'tag4'", ImageView.class);
    tag4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hmsLayoout = Utils.findRequiredViewAsType(source, R.id.hmsLayoout, "field 'hmsLayoout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tag5, "field 'tag5' and method 'onViewClicked'");
    target.tag5 = Utils.castView(view, R.id.tag5, "field 'tag5'", ImageView.class);
    tag5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAppWall = Utils.findRequiredViewAsType(source, R.id.img_app_wall, "field 'imgAppWall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgAD, "field 'imgAD' and method 'onViewClicked'");
    target.imgAD = Utils.castView(view, R.id.imgAD, "field 'imgAD'", ImageView.class);
    imgAD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and ad_guide_title have no field on MainActivity. They are bound only for clicks,
    // and this binding holds the only references to them.
    view = Utils.findRequiredView(source, R.id.img_guide_ad_img_close, "method 'onViewClicked'");
    imgGuideClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_guide_title, "method 'onViewClicked'");
    adTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it. A second call throws, because target is cleared
   * first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is nulled, so the activity no longer holds the views after
    // unbind.
    target.rootLayout = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.setting = null;
    target.hourMin = null;
    target.date = null;
    target.week = null;
    target.pm = null;
    target.qian = null;
    target.txtQianming = null;
    target.toEdit = null;
    target.zymLayout = null;
    target.tag4 = null;
    target.hmsLayoout = null;
    target.tag5 = null;
    target.imgAppWall = null;
    target.imgAD = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    tag1.setOnClickListener(null);
    tag1 = null;
    tag2.setOnClickListener(null);
    tag2 = null;
    tag3.setOnClickListener(null);
    tag3 = null;
    settingView.setOnClickListener(null);
    settingView = null;
    zymLayout.setOnClickListener(null);
    zymLayout = null;
    tag4.setOnClickListener(null);
    tag4 = null;
    tag5.setOnClickListener(null);
    tag5 = null;
    imgAD.setOnClickListener(null);
    imgAD = null;
    imgGuideClose.setOnClickListener(null);
    imgGuideClose = null;
    adTitleClick.setOnClickListener(null);
    adTitleClick = null;
  }
}
