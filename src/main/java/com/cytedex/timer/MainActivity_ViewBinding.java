/*
 * Wires MainActivity to its inflated layout by looking up views by resource id in the source view,
 * casting each to the field's type and storing it on the activity. Sixteen of those views also get
 * a click listener that passes the tapped view to the activity's single onViewClicked handler, and
 * the binding keeps its own reference to each of them. unbind undoes both steps: it clears every
 * bound field on the activity and detaches every listener. The constructor and unbind are each
 * meant to run once, in that order.
 */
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

import com.cytedex.timer.R;
import com.cytedex.timer.view.FlipCardTime1View;

/**
 * Binds MainActivity's @BindView fields and routes its @OnClick views to the handler, as
 * ButterKnife's compiler writes it from those annotations.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields later. unbind sets it to null, and that is
   * how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * This field and the View fields below it each hold one clickable view, so unbind can remove its
   * listener even after the matching activity field has been nulled. Each is the same object that
   * was assigned to the activity field.
   */
  private View settingView;

  private View imgAdView;

  private View imgWhiteNoiseView;

  private View imgWhiteNoiseAnimView;

  private View imgAnalyzeView;

  private View zymLayoutView;

  private View imgQuickStartView;

  private View imgKnowView;

  private View tag1View;

  private View tag2View;

  private View tag3View;

  private View tag4View;

  private View tag5View;

  private View imgSkinView;

  private View icWhiteNoiseView;

  private View waitPayLayoutView;

  /**
   * Must run on the UI thread, and source must contain every id used below. Lookups run top to
   * bottom, so if one fails, the fields and listeners bound before it stay in place on the
   * activity.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is assigned the found view, then cast, stored in a
    // binding field and given a listener.
    View view;
    // findRequiredView throws when the id is absent from source. The description string becomes
    // part of that exception's message, which identifies the field and method that needed the
    // view.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    // castView checks the found view against the field's type and throws on a mismatch, so the
    // layout must declare an ImageView for R.id.setting.
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    // DebouncingOnClickListener drops a click that comes before the re-enable it posts to the main
    // thread after each click. That flag is shared by all such listeners, so quick taps on two
    // different bound views collapse to one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class captures the final target parameter. Until unbind removes the
        // listener, the view therefore keeps a reference back to the activity.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. Views bound this way get no
    // listener, so the binding keeps no separate field for them.
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", ConstraintLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.hourMin = Utils.findRequiredViewAsType(source, R.id.hour_min, "field 'hourMin'", TextView.class);
    target.pm = Utils.findRequiredViewAsType(source, R.id.pm, "field 'pm'", TextView.class);
    target.qian = Utils.findRequiredViewAsType(source, R.id.qian, "field 'qian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgAD' and method 'onViewClicked'");
    target.imgAD = Utils.castView(view, R.id.img_ad, "field 'imgAD'", ImageView.class);
    imgAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_white_noise, "field 'imgWhiteNoise' and method 'onViewClicked'");
    target.imgWhiteNoise = Utils.castView(view, R.id.img_white_noise, "field 'imgWhiteNoise'", ImageView.class);
    imgWhiteNoiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_white_noise_anim, "field 'imgWhiteNoiseAnim' and method 'onViewClicked'");
    target.imgWhiteNoiseAnim = Utils.castView(view, R.id.img_white_noise_anim, "field 'imgWhiteNoiseAnim'", ImageView.class);
    imgWhiteNoiseAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_analyze, "field 'imgAnalyze' and method 'onViewClicked'");
    target.imgAnalyze = Utils.castView(view, R.id.img_analyze, "field 'imgAnalyze'", ImageView.class);
    imgAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click route, unlike its neighbours, so unbind only nulls the activity field
    // for it.
    target.toEdit = Utils.findRequiredViewAsType(source, R.id.to_edit, "field 'toEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zym_layout, "field 'zymLayout' and method 'onViewClicked'");
    target.zymLayout = Utils.castView(view, R.id.zym_layout, "field 'zymLayout'", LinearLayout.class);
    zymLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_quick_start, "field 'imgQuickStart' and method 'onViewClicked'");
    // Cast to TextView, not ImageView. The activity field must be a TextView or a supertype of it.
    target.imgQuickStart = Utils.castView(view, R.id.img_quick_start, "field 'imgQuickStart'", TextView.class);
    imgQuickStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAnalyzeGuide = Utils.findRequiredViewAsType(source, R.id.imgAnalyzeGuide, "field 'imgAnalyzeGuide'", ImageView.class);
    target.startGuideBg = Utils.findRequiredViewAsType(source, R.id.startGuideBg, "field 'startGuideBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgKnow, "field 'imgKnow' and method 'onViewClicked'");
    target.imgKnow = Utils.castView(view, R.id.imgKnow, "field 'imgKnow'", ImageView.class);
    imgKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStartTimeGuide = Utils.findRequiredViewAsType(source, R.id.imgStartTimeGuide, "field 'imgStartTimeGuide'", ImageView.class);
    target.imgNoiseGuide = Utils.findRequiredViewAsType(source, R.id.imgNoiseGuide, "field 'imgNoiseGuide'", ImageView.class);
    target.txtQianming = Utils.findRequiredViewAsType(source, R.id.txt_qian_ming, "field 'txtQianming'", TextView.class);
    // tag_1 through tag_5 all route to the same handler as every other clickable view. The View
    // argument passed to onViewClicked is the only thing that tells a tag_3 tap apart from a tag_1
    // tap.
    view = Utils.findRequiredView(source, R.id.tag_1, "field 'tag1' and method 'onViewClicked'");
    target.tag1 = Utils.castView(view, R.id.tag_1, "field 'tag1'", ImageView.class);
    tag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_2, "field 'tag2' and method 'onViewClicked'");
    target.tag2 = Utils.castView(view, R.id.tag_2, "field 'tag2'", ImageView.class);
    tag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_3, "field 'tag3' and method 'onViewClicked'");
    target.tag3 = Utils.castView(view, R.id.tag_3, "field 'tag3'", ImageView.class);
    tag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_4, "field 'tag4' and method 'onViewClicked'");
    target.tag4 = Utils.castView(view, R.id.tag_4, "field 'tag4'", ImageView.class);
    tag4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_5, "field 'tag5' and method 'onViewClicked'");
    target.tag5 = Utils.castView(view, R.id.tag_5, "field 'tag5'", ImageView.class);
    tag5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.imgAppWall = Utils.findRequiredViewAsType(source, R.id.img_app_wall, "field 'imgAppWall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_skin, "field 'imgSkin' and method 'onViewClicked'");
    target.imgSkin = Utils.castView(view, R.id.img_skin, "field 'imgSkin'", ImageView.class);
    imgSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_white_noise, "field 'icWhiteNoise' and method 'onViewClicked'");
    target.icWhiteNoise = Utils.castView(view, R.id.ic_white_noise, "field 'icWhiteNoise'", ImageView.class);
    icWhiteNoiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topMenuBg = Utils.findRequiredViewAsType(source, R.id.top_menu_bg, "field 'topMenuBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wait_pay_layout, "field 'waitPayLayout' and method 'onViewClicked'");
    // The listener sits on the whole RelativeLayout, so a tap anywhere inside it that no child
    // consumes reaches onViewClicked with the layout itself as the argument.
    target.waitPayLayout = Utils.castView(view, R.id.wait_pay_layout, "field 'waitPayLayout'", RelativeLayout.class);
    waitPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hmsLayoout = Utils.findRequiredViewAsType(source, R.id.hms_layoout, "field 'hmsLayoout'", RelativeLayout.class);
    // The cast is checked against the custom FlipCardTime1View class, so the layout must declare
    // that class, or a subclass of it, for R.id.flip_card_1.
    target.flipCardTime1 = Utils.findRequiredViewAsType(source, R.id.flip_card_1, "field 'flipCardTime1'", FlipCardTime1View.class);
    target.imgSkinGuide = Utils.findRequiredViewAsType(source, R.id.imgSkinGuide, "field 'imgSkinGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails fast here, because the first call nulled this.target before doing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so unbind counts as done even if a later step throws. A retry
    // then throws instead of running again.
    this.target = null;

    // Drops the activity's references to every bound view, including the views that were only
    // looked up and never given a listener.
    target.setting = null;
    target.settingLayout = null;
    target.date = null;
    target.week = null;
    target.hourMin = null;
    target.pm = null;
    target.qian = null;
    target.imgAD = null;
    target.imgWhiteNoise = null;
    target.imgWhiteNoiseAnim = null;
    target.imgAnalyze = null;
    target.toEdit = null;
    target.zymLayout = null;
    target.imgQuickStart = null;
    target.imgAnalyzeGuide = null;
    target.startGuideBg = null;
    target.imgKnow = null;
    target.imgStartTimeGuide = null;
    target.imgNoiseGuide = null;
    target.txtQianming = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tag4 = null;
    target.tag5 = null;
    target.rootLayout = null;
    target.imgAppWall = null;
    target.imgSkin = null;
    target.icWhiteNoise = null;
    target.topMenuBg = null;
    target.waitPayLayout = null;
    target.hmsLayoout = null;
    target.flipCardTime1 = null;
    target.imgSkinGuide = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // class captured. Nulling the binding's own field then drops its last reference to that view.
    settingView.setOnClickListener(null);
    settingView = null;
    imgAdView.setOnClickListener(null);
    imgAdView = null;
    imgWhiteNoiseView.setOnClickListener(null);
    imgWhiteNoiseView = null;
    imgWhiteNoiseAnimView.setOnClickListener(null);
    imgWhiteNoiseAnimView = null;
    imgAnalyzeView.setOnClickListener(null);
    imgAnalyzeView = null;
    zymLayoutView.setOnClickListener(null);
    zymLayoutView = null;
    imgQuickStartView.setOnClickListener(null);
    imgQuickStartView = null;
    imgKnowView.setOnClickListener(null);
    imgKnowView = null;
    tag1View.setOnClickListener(null);
    tag1View = null;
    tag2View.setOnClickListener(null);
    tag2View = null;
    tag3View.setOnClickListener(null);
    tag3View = null;
    tag4View.setOnClickListener(null);
    tag4View = null;
    tag5View.setOnClickListener(null);
    tag5View = null;
    imgSkinView.setOnClickListener(null);
    imgSkinView = null;
    icWhiteNoiseView.setOnClickListener(null);
    icWhiteNoiseView = null;
    // Last of the sixteen clickable views. Any view added to the constructor with a listener needs
    // a matching pair of lines here, or its listener and reference outlive unbind.
    waitPayLayoutView.setOnClickListener(null);
    waitPayLayoutView = null;
  }
}
