/*
 * Binds the views of the activity_main layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands the resulting root to
 * bind. bind searches below that root for each required id in turn and builds the object only once
 * every view is found. The first id with no view stops the search and becomes a
 * NullPointerException naming that id's resource. The fields are final and set once by the private
 * constructor, so a returned binding keeps the same views for its whole life.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;
import com.cytedex.timer.view.FlipCardTime1View;

/**
 * Holds one reference per required view. The constructor is private, so instances come only from
 * bind, and each public field has already passed that method's null check.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as rootLayout, since
   * bind derives both from the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * bind casts the found view to this custom type, so an element with this id but of another class
   * fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final FlipCardTime1View flipCard1;

  @NonNull
  public final RelativeLayout hmsLayoout;

  @NonNull
  public final TextView hourMin;

  @NonNull
  public final ImageView icWhiteNoise;

  @NonNull
  public final ImageView imgAd;

  @NonNull
  public final ImageView imgAnalyze;

  @NonNull
  public final ImageView imgAnalyzeGuide;

  @NonNull
  public final ImageView imgKnow;

  @NonNull
  public final ImageView imgNoiseGuide;

  /**
   * Typed as TextView, so the layout element carrying img_quick_start must be a TextView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextView imgQuickStart;

  @NonNull
  public final ImageView imgSkin;

  @NonNull
  public final ImageView imgSkinGuide;

  @NonNull
  public final ImageView imgStartTimeGuide;

  @NonNull
  public final ImageView imgWhiteNoise;

  @NonNull
  public final ImageView imgWhiteNoiseAnim;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutWeekday;

  @NonNull
  public final ImageView msgImg;

  @NonNull
  public final TextView pm;

  @NonNull
  public final TextView qian;

  /**
   * Not looked up by id: bind takes it from the root itself, so it refers to the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ImageView startGuideBg;

  @NonNull
  public final ImageView tag1;

  @NonNull
  public final ImageView tag2;

  @NonNull
  public final ImageView tag3;

  @NonNull
  public final ImageView tag4;

  @NonNull
  public final ImageView tag5;

  @NonNull
  public final ImageView toEdit;

  @NonNull
  public final ImageView topMenuBg;

  @NonNull
  public final TextView txtQianMing;

  @NonNull
  public final RelativeLayout waitPayLayout;

  @NonNull
  public final TextView week;

  @NonNull
  public final LinearLayout zymLayout;

  /**
   * Only stores references and checks nothing, because bind has rejected every null before calling
   * it and passes in the root it was given.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull FlipCardTime1View flipCard1, @NonNull RelativeLayout hmsLayoout,
      @NonNull TextView hourMin, @NonNull ImageView icWhiteNoise, @NonNull ImageView imgAd,
      @NonNull ImageView imgAnalyze, @NonNull ImageView imgAnalyzeGuide, @NonNull ImageView imgKnow,
      @NonNull ImageView imgNoiseGuide, @NonNull TextView imgQuickStart, @NonNull ImageView imgSkin,
      @NonNull ImageView imgSkinGuide, @NonNull ImageView imgStartTimeGuide,
      @NonNull ImageView imgWhiteNoise, @NonNull ImageView imgWhiteNoiseAnim,
      @NonNull ConstraintLayout layoutMain, @NonNull LinearLayout layoutWeekday,
      @NonNull ImageView msgImg, @NonNull TextView pm, @NonNull TextView qian,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView setting,
      @NonNull ConstraintLayout settingLayout, @NonNull ImageView startGuideBg,
      @NonNull ImageView tag1, @NonNull ImageView tag2, @NonNull ImageView tag3,
      @NonNull ImageView tag4, @NonNull ImageView tag5, @NonNull ImageView toEdit,
      @NonNull ImageView topMenuBg, @NonNull TextView txtQianMing,
      @NonNull RelativeLayout waitPayLayout, @NonNull TextView week,
      @NonNull LinearLayout zymLayout) {
    this.rootView = rootView;
    this.date = date;
    this.flipCard1 = flipCard1;
    this.hmsLayoout = hmsLayoout;
    this.hourMin = hourMin;
    this.icWhiteNoise = icWhiteNoise;
    this.imgAd = imgAd;
    this.imgAnalyze = imgAnalyze;
    this.imgAnalyzeGuide = imgAnalyzeGuide;
    this.imgKnow = imgKnow;
    this.imgNoiseGuide = imgNoiseGuide;
    this.imgQuickStart = imgQuickStart;
    this.imgSkin = imgSkin;
    this.imgSkinGuide = imgSkinGuide;
    this.imgStartTimeGuide = imgStartTimeGuide;
    this.imgWhiteNoise = imgWhiteNoise;
    this.imgWhiteNoiseAnim = imgWhiteNoiseAnim;
    this.layoutMain = layoutMain;
    this.layoutWeekday = layoutWeekday;
    this.msgImg = msgImg;
    this.pm = pm;
    this.qian = qian;
    this.rootLayout = rootLayout;
    this.setting = setting;
    this.settingLayout = settingLayout;
    this.startGuideBg = startGuideBg;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tag5 = tag5;
    this.toEdit = toEdit;
    this.topMenuBg = topMenuBg;
    this.txtQianMing = txtQianMing;
    this.waitPayLayout = waitPayLayout;
    this.week = week;
    this.zymLayout = zymLayout;
  }

  /**
   * Returns the view bind received, the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a window or view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while keeping its attach flag false lets it build layout params
   * from the parent without adding the view. It then returns the layout root rather than the
   * parent, so bind always gets the right view. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view in the same order as the constructor parameters. It records the id
   * before each lookup, so a failure leaves id pointing at the absent view. It also casts rootView
   * to ConstraintLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Leaving this labeled block by break skips the return, so control reaches the throw only when
    // a lookup failed; finishing the block normally always returns from inside it.
    missingId: {
      id = R.id.date;
      // findChildViewById searches the children of rootView and their descendants, returning null
      // when none carries the id.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.flip_card_1;
      FlipCardTime1View flipCard1 = ViewBindings.findChildViewById(rootView, id);
      if (flipCard1 == null) {
        break missingId;
      }

      id = R.id.hms_layoout;
      RelativeLayout hmsLayoout = ViewBindings.findChildViewById(rootView, id);
      if (hmsLayoout == null) {
        break missingId;
      }

      id = R.id.hour_min;
      TextView hourMin = ViewBindings.findChildViewById(rootView, id);
      if (hourMin == null) {
        break missingId;
      }

      id = R.id.ic_white_noise;
      ImageView icWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (icWhiteNoise == null) {
        break missingId;
      }

      id = R.id.img_ad;
      ImageView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.img_analyze;
      ImageView imgAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (imgAnalyze == null) {
        break missingId;
      }

      id = R.id.imgAnalyzeGuide;
      ImageView imgAnalyzeGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgAnalyzeGuide == null) {
        break missingId;
      }

      id = R.id.imgKnow;
      ImageView imgKnow = ViewBindings.findChildViewById(rootView, id);
      if (imgKnow == null) {
        break missingId;
      }

      id = R.id.imgNoiseGuide;
      ImageView imgNoiseGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgNoiseGuide == null) {
        break missingId;
      }

      id = R.id.img_quick_start;
      TextView imgQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (imgQuickStart == null) {
        break missingId;
      }

      id = R.id.img_skin;
      ImageView imgSkin = ViewBindings.findChildViewById(rootView, id);
      if (imgSkin == null) {
        break missingId;
      }

      id = R.id.imgSkinGuide;
      ImageView imgSkinGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgSkinGuide == null) {
        break missingId;
      }

      id = R.id.imgStartTimeGuide;
      ImageView imgStartTimeGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgStartTimeGuide == null) {
        break missingId;
      }

      id = R.id.img_white_noise;
      ImageView imgWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteNoise == null) {
        break missingId;
      }

      id = R.id.img_white_noise_anim;
      ImageView imgWhiteNoiseAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteNoiseAnim == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_weekday;
      LinearLayout layoutWeekday = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekday == null) {
        break missingId;
      }

      id = R.id.msgImg;
      ImageView msgImg = ViewBindings.findChildViewById(rootView, id);
      if (msgImg == null) {
        break missingId;
      }

      // Worked example: if the layout has every id up to here but no pm, id equals R.id.pm at the
      // break, and the thrown message ends with the name in package:id/pm form.
      id = R.id.pm;
      TextView pm = ViewBindings.findChildViewById(rootView, id);
      if (pm == null) {
        break missingId;
      }

      id = R.id.qian;
      TextView qian = ViewBindings.findChildViewById(rootView, id);
      if (qian == null) {
        break missingId;
      }

      // Reuses the root as rootLayout instead of searching for it, since the child search does not
      // match the root view. Because this cast sits mid-sequence, a root that is not a
      // ConstraintLayout fails only after the earlier lookups succeed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.startGuideBg;
      ImageView startGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (startGuideBg == null) {
        break missingId;
      }

      id = R.id.tag_1;
      ImageView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag_2;
      ImageView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag_3;
      ImageView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag_4;
      ImageView tag4 = ViewBindings.findChildViewById(rootView, id);
      if (tag4 == null) {
        break missingId;
      }

      id = R.id.tag_5;
      ImageView tag5 = ViewBindings.findChildViewById(rootView, id);
      if (tag5 == null) {
        break missingId;
      }

      id = R.id.to_edit;
      ImageView toEdit = ViewBindings.findChildViewById(rootView, id);
      if (toEdit == null) {
        break missingId;
      }

      id = R.id.top_menu_bg;
      ImageView topMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (topMenuBg == null) {
        break missingId;
      }

      id = R.id.txt_qian_ming;
      TextView txtQianMing = ViewBindings.findChildViewById(rootView, id);
      if (txtQianMing == null) {
        break missingId;
      }

      id = R.id.wait_pay_layout;
      RelativeLayout waitPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitPayLayout == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.zym_layout;
      LinearLayout zymLayout = ViewBindings.findChildViewById(rootView, id);
      if (zymLayout == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each argument is non-null; rootView is cast
      // here because the constructor takes the root as a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, date, flipCard1, hmsLayoout,
          hourMin, icWhiteNoise, imgAd, imgAnalyze, imgAnalyzeGuide, imgKnow, imgNoiseGuide,
          imgQuickStart, imgSkin, imgSkinGuide, imgStartTimeGuide, imgWhiteNoise, imgWhiteNoiseAnim,
          layoutMain, layoutWeekday, msgImg, pm, qian, rootLayout, setting, settingLayout,
          startGuideBg, tag1, tag2, tag3, tag4, tag5, toEdit, topMenuBg, txtQianMing,
          waitPayLayout, week, zymLayout);
    }
    // getResourceName turns the recorded numeric id into its resource name. For an id the
    // resources cannot resolve, it throws Resources.NotFoundException instead of reaching the line
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so code that
    // catches it must catch that class; the message is the fixed prefix followed by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
