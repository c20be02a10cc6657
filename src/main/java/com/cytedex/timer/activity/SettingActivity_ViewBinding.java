package com.cytedex.timer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.cytedex.timer.R;

/**
 * Binds the views of a SettingActivity to its fields and sends every clickable one to the single
 * onViewClicked handler. unbind() reverses all of it and may run only once per instance.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each clickable view is also kept here, apart from the target's field. unbind() nulls the
   * target's fields first and still needs these to detach the listeners.
   */
  private View adSwitchImgClick;
  private View backClickView;
  private View notDisturbClickView;
  private View hour24ClickView;
  private View showWeekClickView;
  private View showDateClickView;
  private View showEncourageClickView;
  private View zhenClickView;
  private View promptView;
  private View setBgView;
  private View agreementView;
  private View privacyView;
  private View feedbackView;
  private View imgHeadView;
  private View txtNameView;
  private View btnUnlockView;
  private View imgSoundOffView;
  private View onlineChatView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The string given with each lookup names the field and the handler it serves, so a failed
    // lookup or cast can report which binding it was.
    view = Utils.findRequiredView(source, R.id.ad_switch_img, "field 'adSwitchImg' and method 'onViewClicked'");
    // The view is found once and then cast, so the same instance is both the field value and the
    // click source.
    target.adSwitchImg = Utils.castView(view, R.id.ad_switch_img, "field 'adSwitchImg'", ImageView.class);
    adSwitchImgClick = view;
    // Every click goes to target.onViewClicked, which must tell the views apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This captures the final constructor parameter, not this.target. The listener keeps
        // reaching the activity after unbind() clears the field, which is why unbind() also
        // removes each listener.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and need no saved reference.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_click, "field 'backClick' and method 'onViewClicked'");
    target.backClick = Utils.castView(view, R.id.back_click, "field 'backClick'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from butterknife.R rather than the app's R, so the layout must contain a view
    // carrying that library's id.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.notDisturb = Utils.findRequiredViewAsType(source, R.id.not_disturb, "field 'notDisturb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.not_disturb_click, "field 'notDisturbClick' and method 'onViewClicked'");
    target.notDisturbClick = Utils.castView(view, R.id.not_disturb_click, "field 'notDisturbClick'", RelativeLayout.class);
    notDisturbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hour24_click, "field 'hour24Click' and method 'onViewClicked'");
    target.hour24Click = Utils.castView(view, R.id.hour24_click, "field 'hour24Click'", ImageView.class);
    hour24ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hour24 = Utils.findRequiredViewAsType(source, R.id.hour24, "field 'hour24'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.show_week_click, "field 'showWeekClick' and method 'onViewClicked'");
    target.showWeekClick = Utils.castView(view, R.id.show_week_click, "field 'showWeekClick'", ImageView.class);
    showWeekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.showWeek = Utils.findRequiredViewAsType(source, R.id.show_week, "field 'showWeek'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.show_date_click, "field 'showDateClick' and method 'onViewClicked'");
    target.showDateClick = Utils.castView(view, R.id.show_date_click, "field 'showDateClick'", ImageView.class);
    showDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.showDate = Utils.findRequiredViewAsType(source, R.id.show_date, "field 'showDate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.show_encourage_click, "field 'showEncourageClick' and method 'onViewClicked'");
    target.showEncourageClick = Utils.castView(view, R.id.show_encourage_click, "field 'showEncourageClick'", ImageView.class);
    showEncourageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.showEncourage = Utils.findRequiredViewAsType(source, R.id.show_encourage, "field 'showEncourage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.zhen_click, "field 'zhenClick' and method 'onViewClicked'");
    target.zhenClick = Utils.castView(view, R.id.zhen_click, "field 'zhenClick'", ImageView.class);
    zhenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.prompt, "field 'prompt' and method 'onViewClicked'");
    target.prompt = Utils.castView(view, R.id.prompt, "field 'prompt'", RelativeLayout.class);
    promptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_bg, "field 'setBg' and method 'onViewClicked'");
    target.setBg = Utils.castView(view, R.id.set_bg, "field 'setBg'", RelativeLayout.class);
    setBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from com.zenvivel.toutiaolibrary.R, so the layout must contain a view carrying
    // that library's id.
    target.line = Utils.findRequiredViewAsType(source, com.zenvivel.toutiaolibrary.R.id.line, "field 'line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", RelativeLayout.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", RelativeLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtVipTime = Utils.findRequiredViewAsType(source, R.id.txt_vip_time, "field 'txtVipTime'", TextView.class);
    target.imgVipBg = Utils.findRequiredViewAsType(source, R.id.img_vip_bg, "field 'imgVipBg'", ImageView.class);
    target.txtADTitle = Utils.findRequiredViewAsType(source, R.id.txt_ad_title, "field 'txtADTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnUnlock' and method 'onViewClicked'");
    target.btnUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnUnlock'", Button.class);
    btnUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sound_off, "field 'imgSoundOff' and method 'onViewClicked'");
    target.imgSoundOff = Utils.castView(view, R.id.img_sound_off, "field 'imgSoundOff'", ImageView.class);
    imgSoundOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_chat, "field 'onlineChat' and method 'onViewClicked'");
    target.onlineChat = Utils.castView(view, R.id.online_chat, "field 'onlineChat'", RelativeLayout.class);
    onlineChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases every view reference and click listener taken in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of doing nothing, so the binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, and any later use of them inside the
    // activity fails.
    target.adSwitchImg = null;
    target.rootLayout = null;
    target.backClick = null;
    target.title = null;
    target.notDisturb = null;
    target.notDisturbClick = null;
    target.hour24Click = null;
    target.hour24 = null;
    target.showWeekClick = null;
    target.showWeek = null;
    target.showDateClick = null;
    target.showDate = null;
    target.showEncourageClick = null;
    target.showEncourage = null;
    target.zhenClick = null;
    target.zhen = null;
    target.prompt = null;
    target.setBg = null;
    target.line = null;
    target.agreement = null;
    target.privacy = null;
    target.feedback = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtVipTime = null;
    target.imgVipBg = null;
    target.txtADTitle = null;
    target.btnUnlock = null;
    target.imgSoundOff = null;
    target.onlineChat = null;

    // Each listener holds the activity through the captured constructor parameter, so it is
    // removed before the saved view is dropped.
    adSwitchImgClick.setOnClickListener(null);
    adSwitchImgClick = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    notDisturbClickView.setOnClickListener(null);
    notDisturbClickView = null;
    hour24ClickView.setOnClickListener(null);
    hour24ClickView = null;
    showWeekClickView.setOnClickListener(null);
    showWeekClickView = null;
    showDateClickView.setOnClickListener(null);
    showDateClickView = null;
    showEncourageClickView.setOnClickListener(null);
    showEncourageClickView = null;
    zhenClickView.setOnClickListener(null);
    zhenClickView = null;
    promptView.setOnClickListener(null);
    promptView = null;
    setBgView.setOnClickListener(null);
    setBgView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    btnUnlockView.setOnClickListener(null);
    btnUnlockView = null;
    imgSoundOffView.setOnClickListener(null);
    imgSoundOffView = null;
    onlineChatView.setOnClickListener(null);
    onlineChatView = null;
  }
}
