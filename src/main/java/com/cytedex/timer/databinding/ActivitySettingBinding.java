/*
 * Wraps a view tree inflated from R.layout.activity_setting and exposes its child views as typed
 * final fields, so callers reach them without their own findViewById calls. Either inflate
 * overload ends in bind, which can also be called directly on a tree inflated elsewhere. bind
 * looks up each required id under the root, stops at the first one it cannot find and throws, and
 * otherwise passes the views to the private constructor. After that the object never changes: it
 * holds only these references, and getRoot returns the same RelativeLayout that rootLayout holds.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the incoming view to
   * RelativeLayout, so a layout with another root class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on holds a view found under the root by the matching R.id constant
   * in bind, typed to match that view's class in the layout; none is null once bind returns.
   */
  @NonNull
  public final RelativeLayout agreement;

  @NonNull
  public final RelativeLayout autosubxieyi;

  @NonNull
  public final ImageView autosubxieyiLine;

  @NonNull
  public final ImageView backClick;

  @NonNull
  public final RelativeLayout feedback;

  @NonNull
  public final RelativeLayout gmxz;

  @NonNull
  public final RelativeLayout hour24;

  @NonNull
  public final ImageView hour24Click;

  @NonNull
  public final RelativeLayout icpLayout;

  @NonNull
  public final TextView icpTxt;

  @NonNull
  public final ImageView imgDelaylight;

  @NonNull
  public final ImageView imgRecommend;

  @NonNull
  public final ImageView imgSoundoff;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView mboxTxt;

  @NonNull
  public final ImageView notDisturb;

  @NonNull
  public final RelativeLayout notDisturbClick;

  @NonNull
  public final RelativeLayout onlineChat;

  @NonNull
  public final RelativeLayout privacy;

  @NonNull
  public final RelativeLayout prompt;

  @NonNull
  public final RelativeLayout recommendLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView always
   * refer to the same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout setLowLightLayout;

  @NonNull
  public final RelativeLayout setbg;

  @NonNull
  public final RelativeLayout showDate;

  @NonNull
  public final ImageView showDateClick;

  @NonNull
  public final RelativeLayout showEncourage;

  @NonNull
  public final ImageView showEncourageClick;

  @NonNull
  public final RelativeLayout showWeek;

  @NonNull
  public final ImageView showWeekClick;

  @NonNull
  public final RelativeLayout soundoffLayout;

  @NonNull
  public final RelativeLayout subManagerLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout vipXieyi;

  @NonNull
  public final RelativeLayout zhen;

  @NonNull
  public final ImageView zhenClick;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null; the
   * parameter order must match the argument list in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout agreement, @NonNull RelativeLayout autosubxieyi,
      @NonNull ImageView autosubxieyiLine, @NonNull ImageView backClick,
      @NonNull RelativeLayout feedback, @NonNull RelativeLayout gmxz, @NonNull RelativeLayout hour24,
      @NonNull ImageView hour24Click, @NonNull RelativeLayout icpLayout, @NonNull TextView icpTxt,
      @NonNull ImageView imgDelaylight, @NonNull ImageView imgRecommend,
      @NonNull ImageView imgSoundoff, @NonNull ImageView line, @NonNull TextView mboxTxt,
      @NonNull ImageView notDisturb, @NonNull RelativeLayout notDisturbClick,
      @NonNull RelativeLayout onlineChat, @NonNull RelativeLayout privacy,
      @NonNull RelativeLayout prompt, @NonNull RelativeLayout recommendLayout,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout setLowLightLayout,
      @NonNull RelativeLayout setbg, @NonNull RelativeLayout showDate,
      @NonNull ImageView showDateClick, @NonNull RelativeLayout showEncourage,
      @NonNull ImageView showEncourageClick, @NonNull RelativeLayout showWeek,
      @NonNull ImageView showWeekClick, @NonNull RelativeLayout soundoffLayout,
      @NonNull RelativeLayout subManagerLayout, @NonNull TextView title,
      @NonNull RelativeLayout vipXieyi, @NonNull RelativeLayout zhen, @NonNull ImageView zhenClick) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.autosubxieyi = autosubxieyi;
    this.autosubxieyiLine = autosubxieyiLine;
    this.backClick = backClick;
    this.feedback = feedback;
    this.gmxz = gmxz;
    this.hour24 = hour24;
    this.hour24Click = hour24Click;
    this.icpLayout = icpLayout;
    this.icpTxt = icpTxt;
    this.imgDelaylight = imgDelaylight;
    this.imgRecommend = imgRecommend;
    this.imgSoundoff = imgSoundoff;
    this.line = line;
    this.mboxTxt = mboxTxt;
    this.notDisturb = notDisturb;
    this.notDisturbClick = notDisturbClick;
    this.onlineChat = onlineChat;
    this.privacy = privacy;
    this.prompt = prompt;
    this.recommendLayout = recommendLayout;
    this.rootLayout = rootLayout;
    this.setLowLightLayout = setLowLightLayout;
    this.setbg = setbg;
    this.showDate = showDate;
    this.showDateClick = showDateClick;
    this.showEncourage = showEncourage;
    this.showEncourageClick = showEncourageClick;
    this.showWeek = showWeek;
    this.showWeekClick = showWeekClick;
    this.soundoffLayout = soundoffLayout;
    this.subManagerLayout = subManagerLayout;
    this.title = title;
    this.vipXieyi = vipXieyi;
    this.zhen = zhen;
    this.zhenClick = zhenClick;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast,
   * for example to pass to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller is
   * expected to attach the returned root itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflate would then return
    // the parent instead of the layout root; a given parent only supplies layout params here, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced on this
    // path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of an activity_setting tree, whether it came from the
   * inflate methods above or was inflated elsewhere.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any lookup that finds nothing leaves the block with its id set for the error below.
    int id;
    // Lookups run in field order, so when several ids are missing the error names the first one;
    // the search covers only views under rootView, so an id that other layouts also use, such as
    // back_click or title, cannot match a view outside this tree.
    missingId: {
      id = R.id.agreement;
      // findChildViewById is generic, so its result is cast to the local's type on assignment; if
      // the layout put a different widget class under this id, a ClassCastException is thrown here
      // instead of the missing-id error below.
      RelativeLayout agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.autosubxieyi;
      RelativeLayout autosubxieyi = ViewBindings.findChildViewById(rootView, id);
      if (autosubxieyi == null) {
        break missingId;
      }

      id = R.id.autosubxieyi_line;
      ImageView autosubxieyiLine = ViewBindings.findChildViewById(rootView, id);
      if (autosubxieyiLine == null) {
        break missingId;
      }

      id = R.id.back_click;
      ImageView backClick = ViewBindings.findChildViewById(rootView, id);
      if (backClick == null) {
        break missingId;
      }

      id = R.id.feedback;
      RelativeLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.gmxz;
      RelativeLayout gmxz = ViewBindings.findChildViewById(rootView, id);
      if (gmxz == null) {
        break missingId;
      }

      id = R.id.hour_24;
      RelativeLayout hour24 = ViewBindings.findChildViewById(rootView, id);
      if (hour24 == null) {
        break missingId;
      }

      id = R.id.hour_24_click;
      ImageView hour24Click = ViewBindings.findChildViewById(rootView, id);
      if (hour24Click == null) {
        break missingId;
      }

      id = R.id.icp_layout;
      RelativeLayout icpLayout = ViewBindings.findChildViewById(rootView, id);
      if (icpLayout == null) {
        break missingId;
      }

      id = R.id.icpTxt;
      TextView icpTxt = ViewBindings.findChildViewById(rootView, id);
      if (icpTxt == null) {
        break missingId;
      }

      id = R.id.img_delaylight;
      ImageView imgDelaylight = ViewBindings.findChildViewById(rootView, id);
      if (imgDelaylight == null) {
        break missingId;
      }

      id = R.id.img_recommend;
      ImageView imgRecommend = ViewBindings.findChildViewById(rootView, id);
      if (imgRecommend == null) {
        break missingId;
      }

      id = R.id.img_soundoff;
      ImageView imgSoundoff = ViewBindings.findChildViewById(rootView, id);
      if (imgSoundoff == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mbox_txt;
      TextView mboxTxt = ViewBindings.findChildViewById(rootView, id);
      if (mboxTxt == null) {
        break missingId;
      }

      id = R.id.not_disturb;
      ImageView notDisturb = ViewBindings.findChildViewById(rootView, id);
      if (notDisturb == null) {
        break missingId;
      }

      id = R.id.not_disturb_click;
      RelativeLayout notDisturbClick = ViewBindings.findChildViewById(rootView, id);
      if (notDisturbClick == null) {
        break missingId;
      }

      id = R.id.online_chat;
      RelativeLayout onlineChat = ViewBindings.findChildViewById(rootView, id);
      if (onlineChat == null) {
        break missingId;
      }

      id = R.id.privacy;
      RelativeLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.prompt;
      RelativeLayout prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      RelativeLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      // The root becomes rootLayout directly, with no id lookup and no null check; this cast
      // throws before any later lookup runs if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.setLowLightLayout;
      RelativeLayout setLowLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (setLowLightLayout == null) {
        break missingId;
      }

      id = R.id.setbg;
      RelativeLayout setbg = ViewBindings.findChildViewById(rootView, id);
      if (setbg == null) {
        break missingId;
      }

      id = R.id.show_date;
      RelativeLayout showDate = ViewBindings.findChildViewById(rootView, id);
      if (showDate == null) {
        break missingId;
      }

      id = R.id.show_date_click;
      ImageView showDateClick = ViewBindings.findChildViewById(rootView, id);
      if (showDateClick == null) {
        break missingId;
      }

      id = R.id.show_encourage;
      RelativeLayout showEncourage = ViewBindings.findChildViewById(rootView, id);
      if (showEncourage == null) {
        break missingId;
      }

      id = R.id.show_encourage_click;
      ImageView showEncourageClick = ViewBindings.findChildViewById(rootView, id);
      if (showEncourageClick == null) {
        break missingId;
      }

      id = R.id.show_week;
      RelativeLayout showWeek = ViewBindings.findChildViewById(rootView, id);
      if (showWeek == null) {
        break missingId;
      }

      id = R.id.show_week_click;
      ImageView showWeekClick = ViewBindings.findChildViewById(rootView, id);
      if (showWeekClick == null) {
        break missingId;
      }

      id = R.id.soundoff_layout;
      RelativeLayout soundoffLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundoffLayout == null) {
        break missingId;
      }

      id = R.id.sub_manager_layout;
      RelativeLayout subManagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (subManagerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_xieyi;
      RelativeLayout vipXieyi = ViewBindings.findChildViewById(rootView, id);
      if (vipXieyi == null) {
        break missingId;
      }

      id = R.id.zhen;
      RelativeLayout zhen = ViewBindings.findChildViewById(rootView, id);
      if (zhen == null) {
        break missingId;
      }

      id = R.id.zhen_click;
      ImageView zhenClick = ViewBindings.findChildViewById(rootView, id);
      if (zhenClick == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null; rootView and rootLayout are passed as
      // the same object.
      return new ActivitySettingBinding((RelativeLayout) rootView, agreement, autosubxieyi,
          autosubxieyiLine, backClick, feedback, gmxz, hour24, hour24Click, icpLayout, icpTxt,
          imgDelaylight, imgRecommend, imgSoundoff, line, mboxTxt, notDisturb, notDisturbClick,
          onlineChat, privacy, prompt, recommendLayout, rootLayout, setLowLightLayout, setbg,
          showDate, showDateClick, showEncourage, showEncourageClick, showWeek, showWeekClick,
          soundoffLayout, subManagerLayout, title, vipXieyi, zhen, zhenClick);
    }
    // The id left from the failed lookup is turned into its full resource name, for example one
    // ending in id/feedback when the feedback view is absent, so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception passes through inflate to whoever asked for the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
