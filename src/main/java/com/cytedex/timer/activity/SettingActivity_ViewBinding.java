/*
 * Connects SettingActivity's view fields to the views of an inflated layout, sends taps on 25 of
 * those views to the activity's single onViewClicked method, and undoes both on request. The
 * constructor looks up each view by resource id under the source view and checks its type, then
 * stores it in the matching target field. For clickable views it also keeps its own reference and
 * attaches a debouncing listener. unbind reverses this in two passes: it nulls all 40 target
 * fields, then detaches the 25 listeners through the kept references. unbind can run only once per
 * binding, because it clears the target it checks.
 */
package com.cytedex.timer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.timer.R;

/**
 * Binds SettingActivity's @BindView fields and routes its @OnClick views to the handler, as
 * ButterKnife's compiler writes it from those annotations.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null as its already-cleared
   * marker, so unbind can succeed at most once.
   */
  private SettingActivity target;

  /**
   * Each of these View fields holds one clickable view found in the constructor. unbind nulls the
   * matching target field first and then uses this reference to detach the listener, so within
   * this class it is the only remaining path to that view.
   */
  private View agreementView;

  private View privacyView;

  private View setbgView;

  private View feedbackView;

  private View backClickView;

  private View notDisturbClickView;

  private View gmxzView;

  private View hour24ClickView;

  private View onlineChatView;

  private View imgDelaylightView;

  private View zhenClickView;

  private View showWeekClickView;

  private View promptView;

  private View showDateClickView;

  private View imgRecommendView;

  private View icpTxtView;

  private View imgSoundoffView;

  private View showEncourageClickView;

  private View imgHeadView;

  private View setLowLightLayoutView;

  private View txtNameView;

  private View subManagerLayoutView;

  private View btnUnlockView;

  private View autosubxieyiView;

  private View vipXieyiView;

  /**
   * Must run on the main thread, since it sets listeners on views. If any id is missing under
   * source, or a view has the wrong class, a lookup throws IllegalStateException partway through.
   * Fields and listeners set before that point stay in place, and no binding object is returned to
   * unbind them.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable id. It carries the untyped view from findRequiredView to castView,
    // then to the kept View field, then to setOnClickListener.
    View view;
    // The description string plays no part in the lookup. It only fills the error message when
    // agreement is absent, naming both the field and the handler method that depend on it.
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws with the field name on a
    // mismatch, so the view class in the layout must stay in step with the field's type.
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", RelativeLayout.class);
    agreementView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and re-enables
    // it through a post to the main thread. After a tap on any of these 25 views, a second tap on
    // any of them is dropped until that post runs, instead of calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view itself, so onViewClicked has to tell the 25
        // sources apart by p0's id. A newly added clickable view needs its own branch there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", RelativeLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setbg, "field 'setBg' and method 'onViewClicked'");
    target.setBg = Utils.castView(view, R.id.setbg, "field 'setBg'", RelativeLayout.class);
    setbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title is bound for reading only. findRequiredViewAsType does the lookup and the type check
    // in one call, and no listener or View reference is kept, so unbind only nulls the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backClick is cast to ImageView, not RelativeLayout like the four rows above, so its class
    // argument differs even though the wiring is the same.
    view = Utils.findRequiredView(source, R.id.back_click, "field 'backClick' and method 'onViewClicked'");
    target.backClick = Utils.castView(view, R.id.back_click, "field 'backClick'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // adSwitchImg and txtVipTime are typed lookups only. Fifteen fields in all are bound this way;
    // with the 25 clickable ones they make up the 40 target fields that unbind clears.
    target.adSwitchImg = Utils.findRequiredViewAsType(source, R.id.ad_switch_img, "field 'adSwitchImg'", ImageView.class);
    target.txtVipTime = Utils.findRequiredViewAsType(source, R.id.txt_vip_time, "field 'txtVipTime'", TextView.class);
    // hour24 is bound as a plain RelativeLayout with no listener, while the tappable view is
    // hour24Click further down, an ImageView. The same split holds for zhen/zhenClick,
    // showWeek/showWeekClick, showDate/showDateClick and showEncourage/showEncourageClick.
    target.hour24 = Utils.findRequiredViewAsType(source, R.id.hour_24, "field 'hour24'", RelativeLayout.class);
    // Here the split runs the other way: notDisturb is the ImageView without a listener, and
    // notDisturbClick, the RelativeLayout below it, takes the taps.
    target.notDisturb = Utils.findRequiredViewAsType(source, R.id.not_disturb, "field 'notDisturb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.not_disturb_click, "field 'notDisturbClick' and method 'onViewClicked'");
    target.notDisturbClick = Utils.castView(view, R.id.not_disturb_click, "field 'notDisturbClick'", RelativeLayout.class);
    notDisturbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.gmxz, "field 'gmxz' and method 'onViewClicked'");
    target.gmxz = Utils.castView(view, R.id.gmxz, "field 'gmxz'", RelativeLayout.class);
    gmxzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootLayout and recommendLayout are bound for the activity's own use. Neither gets a listener
    // or a kept reference.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hour_24_click, "field 'hour24Click' and method 'onViewClicked'");
    target.hour24Click = Utils.castView(view, R.id.hour_24_click, "field 'hour24Click'", ImageView.class);
    hour24ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_chat, "field 'onlineChat' and method 'onViewClicked'");
    target.onlineChat = Utils.castView(view, R.id.online_chat, "field 'onlineChat'", RelativeLayout.class);
    onlineChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is img_delaylight, the field is imgDelayLight and the kept reference is
    // imgDelaylightView. Only the R.id constant has to match the layout; the other names only need
    // to match each other in this class and the activity.
    view = Utils.findRequiredView(source, R.id.img_delaylight, "field 'imgDelayLight' and method 'onViewClicked'");
    target.imgDelayLight = Utils.castView(view, R.id.img_delaylight, "field 'imgDelayLight'", ImageView.class);
    imgDelaylightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhen_click, "field 'zhenClick' and method 'onViewClicked'");
    target.zhenClick = Utils.castView(view, R.id.zhen_click, "field 'zhenClick'", ImageView.class);
    zhenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showWeek = Utils.findRequiredViewAsType(source, R.id.show_week, "field 'showWeek'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.show_week_click, "field 'showWeekClick' and method 'onViewClicked'");
    target.showWeekClick = Utils.castView(view, R.id.show_week_click, "field 'showWeekClick'", ImageView.class);
    showWeekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showDate = Utils.findRequiredViewAsType(source, R.id.show_date, "field 'showDate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.prompt, "field 'prompt' and method 'onViewClicked'");
    target.prompt = Utils.castView(view, R.id.prompt, "field 'prompt'", RelativeLayout.class);
    promptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_date_click, "field 'showDateClick' and method 'onViewClicked'");
    target.showDateClick = Utils.castView(view, R.id.show_date_click, "field 'showDateClick'", ImageView.class);
    showDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recommend, "field 'imgRecommend' and method 'onViewClicked'");
    target.imgRecommend = Utils.castView(view, R.id.img_recommend, "field 'imgRecommend'", ImageView.class);
    imgRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showEncourage = Utils.findRequiredViewAsType(source, R.id.show_encourage, "field 'showEncourage'", RelativeLayout.class);
    // icpTxt is a TextView, yet it takes taps. Setting an OnClickListener on an Android view marks
    // it clickable, so the layout does not have to declare it clickable.
    view = Utils.findRequiredView(source, R.id.icpTxt, "field 'icpTxt' and method 'onViewClicked'");
    target.icpTxt = Utils.castView(view, R.id.icpTxt, "field 'icpTxt'", TextView.class);
    icpTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_soundoff, "field 'imgSoundOff' and method 'onViewClicked'");
    target.imgSoundOff = Utils.castView(view, R.id.img_soundoff, "field 'imgSoundOff'", ImageView.class);
    imgSoundoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_encourage_click, "field 'showEncourageClick' and method 'onViewClicked'");
    target.showEncourageClick = Utils.castView(view, R.id.show_encourage_click, "field 'showEncourageClick'", ImageView.class);
    showEncourageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setLowLightLayout, "field 'setLowLightLayout' and method 'onViewClicked'");
    target.setLowLightLayout = Utils.castView(view, R.id.setLowLightLayout, "field 'setLowLightLayout'", RelativeLayout.class);
    setLowLightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_manager_layout, "field 'subManagerLayout' and method 'onViewClicked'");
    target.subManagerLayout = Utils.castView(view, R.id.sub_manager_layout, "field 'subManagerLayout'", RelativeLayout.class);
    subManagerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.autosubxieyiLine = Utils.findRequiredViewAsType(source, R.id.autosubxieyi_line, "field 'autosubxieyiLine'", ImageView.class);
    target.imgVipBg = Utils.findRequiredViewAsType(source, R.id.img_vip_bg, "field 'imgVipBg'", ImageView.class);
    target.txtADTitle = Utils.findRequiredViewAsType(source, R.id.txt_ad_title, "field 'txtADTitle'", TextView.class);
    // btnUnlock is the only view here cast to Button, so swapping it for another view class in the
    // layout fails at bind time with the 'btnUnlock' message.
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnUnlock' and method 'onViewClicked'");
    target.btnUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnUnlock'", Button.class);
    btnUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // autosubxieyi is clickable, while autosubxieyiLine, bound above as an ImageView, gets no
    // listener and stays a separate field.
    view = Utils.findRequiredView(source, R.id.autosubxieyi, "field 'autosubxieyi' and method 'onViewClicked'");
    target.autosubxieyi = Utils.castView(view, R.id.autosubxieyi, "field 'autosubxieyi'", RelativeLayout.class);
    autosubxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is independent, so their order only decides which missing id is reported first
    // when several are absent.
    view = Utils.findRequiredView(source, R.id.vip_xieyi, "field 'vipXieyi' and method 'onViewClicked'");
    target.vipXieyi = Utils.castView(view, R.id.vip_xieyi, "field 'vipXieyi'", RelativeLayout.class);
    vipXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any override to call this method; without that call the fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before this.target is cleared, so the field resets below
    // can still reach it.
    SettingActivity target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so even if a later step fails, another unbind call still
    // throws instead of running again.
    this.target = null;

    // Nulling the 40 fields lets the activity drop its view references. Any code that reads these
    // fields after unbind gets null.
    target.agreement = null;
    target.privacy = null;
    target.setBg = null;
    target.title = null;
    target.feedback = null;
    target.backClick = null;
    target.adSwitchImg = null;
    target.txtVipTime = null;
    target.hour24 = null;
    target.notDisturb = null;
    target.notDisturbClick = null;
    target.line = null;
    target.zhen = null;
    target.gmxz = null;
    target.rootLayout = null;
    target.recommendLayout = null;
    target.hour24Click = null;
    target.onlineChat = null;
    target.imgDelayLight = null;
    target.zhenClick = null;
    target.showWeek = null;
    target.showWeekClick = null;
    target.showDate = null;
    target.prompt = null;
    target.showDateClick = null;
    target.imgRecommend = null;
    target.showEncourage = null;
    target.icpTxt = null;
    target.imgSoundOff = null;
    target.showEncourageClick = null;
    target.imgHead = null;
    target.setLowLightLayout = null;
    target.txtName = null;
    target.subManagerLayout = null;
    // These three typed-only fields are cleared like the rest, even though no listener was set on
    // them.
    target.autosubxieyiLine = null;
    target.imgVipBg = null;
    target.txtADTitle = null;
    target.btnUnlock = null;
    target.autosubxieyi = null;
    target.vipXieyi = null;

    // Each anonymous listener captured target from the constructor. Clearing the listeners removes
    // that hold, so a view kept alive elsewhere no longer keeps the activity reachable.
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    setbgView.setOnClickListener(null);
    setbgView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    notDisturbClickView.setOnClickListener(null);
    notDisturbClickView = null;
    gmxzView.setOnClickListener(null);
    gmxzView = null;
    hour24ClickView.setOnClickListener(null);
    hour24ClickView = null;
    onlineChatView.setOnClickListener(null);
    onlineChatView = null;
    imgDelaylightView.setOnClickListener(null);
    imgDelaylightView = null;
    zhenClickView.setOnClickListener(null);
    zhenClickView = null;
    showWeekClickView.setOnClickListener(null);
    showWeekClickView = null;
    promptView.setOnClickListener(null);
    promptView = null;
    showDateClickView.setOnClickListener(null);
    showDateClickView = null;
    imgRecommendView.setOnClickListener(null);
    imgRecommendView = null;
    icpTxtView.setOnClickListener(null);
    icpTxtView = null;
    imgSoundoffView.setOnClickListener(null);
    imgSoundoffView = null;
    showEncourageClickView.setOnClickListener(null);
    showEncourageClickView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    setLowLightLayoutView.setOnClickListener(null);
    setLowLightLayoutView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    subManagerLayoutView.setOnClickListener(null);
    subManagerLayoutView = null;
    btnUnlockView.setOnClickListener(null);
    btnUnlockView = null;
    autosubxieyiView.setOnClickListener(null);
    autosubxieyiView = null;
    vipXieyiView.setOnClickListener(null);
    // After this last reset the binding holds no views and no target, and every listener it
    // attached has been removed.
    vipXieyiView = null;
  }
}
