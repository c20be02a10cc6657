/*
 * Connects the activity_pricevip layout to typed fields, one per required view, so calling code
 * works with its buttons, text views, RecyclerView and ProgressBar directly. Either inflate
 * overload inflates the layout and passes it to bind. bind looks up every id beneath the root in a
 * fixed order and only then calls the private constructor. If any id has no matching view, bind
 * throws a NullPointerException whose message names the first absent id.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

/**
 * Instances exist only through bind, so a caller holding one can use every public field without
 * null checks.
 */
public final class ActivityPricevipBinding implements ViewBinding {
  /**
   * Unlike the other fields, it is not found by id: it is the very view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView analyzeImg;

  @NonNull
  public final TextView analyzeTxt;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout buyKnowLayout;

  @NonNull
  public final Button buyVip;

  @NonNull
  public final ImageView clockThemeAdImg;

  @NonNull
  public final TextView clockThemeTxt;

  @NonNull
  public final TextView dingyue;

  /**
   * Typed as RecyclerView, so the view found for R.id.listview must be a RecyclerView or subclass;
   * anything else fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView pricTitle;

  @NonNull
  public final LinearLayout priceContextLayout;

  @NonNull
  public final ConstraintLayout readmeLayout;

  @NonNull
  public final ImageView removeAdImg;

  @NonNull
  public final TextView removeTxt;

  @NonNull
  public final RelativeLayout subHelpLayout;

  @NonNull
  public final TextView subhelpBtn;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final TextView vipXieyi;

  @NonNull
  public final ImageView whitenoisceImg;

  @NonNull
  public final TextView whitenoisceTxt;

  /**
   * Stores the arguments without checks; bind has confirmed all of them are non-null before this
   * runs.
   */
  private ActivityPricevipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView analyzeImg,
      @NonNull TextView analyzeTxt, @NonNull ImageView backImg,
      @NonNull LinearLayout buyKnowLayout, @NonNull Button buyVip,
      @NonNull ImageView clockThemeAdImg, @NonNull TextView clockThemeTxt, @NonNull TextView dingyue,
      @NonNull RecyclerView listview, @NonNull ProgressBar loading, @NonNull TextView pricTitle,
      @NonNull LinearLayout priceContextLayout, @NonNull ConstraintLayout readmeLayout,
      @NonNull ImageView removeAdImg, @NonNull TextView removeTxt,
      @NonNull RelativeLayout subHelpLayout, @NonNull TextView subhelpBtn,
      @NonNull LinearLayout submitLayout, @NonNull TextView titleTxt,
      @NonNull ConstraintLayout topLayout, @NonNull TextView vipTime, @NonNull TextView vipXieyi,
      @NonNull ImageView whitenoisceImg, @NonNull TextView whitenoisceTxt) {
    this.rootView = rootView;
    this.analyzeImg = analyzeImg;
    this.analyzeTxt = analyzeTxt;
    this.backImg = backImg;
    this.buyKnowLayout = buyKnowLayout;
    this.buyVip = buyVip;
    this.clockThemeAdImg = clockThemeAdImg;
    this.clockThemeTxt = clockThemeTxt;
    this.dingyue = dingyue;
    this.listview = listview;
    this.loading = loading;
    this.pricTitle = pricTitle;
    this.priceContextLayout = priceContextLayout;
    this.readmeLayout = readmeLayout;
    this.removeAdImg = removeAdImg;
    this.removeTxt = removeTxt;
    this.subHelpLayout = subHelpLayout;
    this.subhelpBtn = subhelpBtn;
    this.submitLayout = submitLayout;
    this.titleTxt = titleTxt;
    this.topLayout = topLayout;
    this.vipTime = vipTime;
    this.vipXieyi = vipXieyi;
    this.whitenoisceImg = whitenoisceImg;
    this.whitenoisceTxt = whitenoisceTxt;
  }

  /**
   * Returns the exact view passed to bind, which is the top of the inflated activity_pricevip tree
   * when an inflate overload was used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root then lacks parent-derived
   * layout params until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityPricevipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told about parent but never told to attach, which keeps its return value the
   * layout root. With attachToParent true, the root is appended with addView, which needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityPricevipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pricevip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: each lookup is checked before the next, so only one missing id is reported even
   * when several are absent. The final cast requires rootView to be a ConstraintLayout.
   */
  @NonNull
  public static ActivityPricevipBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Every break lands just after this block; the block cannot finish normally because its last
    // statement returns.
    missingId: {
      id = R.id.analyzeImg;
      // Each lookup is generic, so the declared local type drives a cast; a view with the right id
      // but the wrong type raises ClassCastException, not a break.
      ImageView analyzeImg = ViewBindings.findChildViewById(rootView, id);
      if (analyzeImg == null) {
        break missingId;
      }

      id = R.id.analyzeTxt;
      TextView analyzeTxt = ViewBindings.findChildViewById(rootView, id);
      if (analyzeTxt == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.buy_know_layout;
      LinearLayout buyKnowLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyKnowLayout == null) {
        break missingId;
      }

      id = R.id.buy_vip;
      Button buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.clockThemeAdImg;
      ImageView clockThemeAdImg = ViewBindings.findChildViewById(rootView, id);
      if (clockThemeAdImg == null) {
        break missingId;
      }

      id = R.id.clockThemeTxt;
      TextView clockThemeTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockThemeTxt == null) {
        break missingId;
      }

      id = R.id.dingyue;
      TextView dingyue = ViewBindings.findChildViewById(rootView, id);
      if (dingyue == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pricTitle;
      TextView pricTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricTitle == null) {
        break missingId;
      }

      id = R.id.price_context_layout;
      LinearLayout priceContextLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceContextLayout == null) {
        break missingId;
      }

      // Example: a layout missing both readmeLayout and vip_time breaks here with id set to
      // R.id.readmeLayout, so only readmeLayout appears in the message.
      id = R.id.readmeLayout;
      ConstraintLayout readmeLayout = ViewBindings.findChildViewById(rootView, id);
      if (readmeLayout == null) {
        break missingId;
      }

      id = R.id.removeAdImg;
      ImageView removeAdImg = ViewBindings.findChildViewById(rootView, id);
      if (removeAdImg == null) {
        break missingId;
      }

      id = R.id.removeTxt;
      TextView removeTxt = ViewBindings.findChildViewById(rootView, id);
      if (removeTxt == null) {
        break missingId;
      }

      id = R.id.subHelpLayout;
      RelativeLayout subHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (subHelpLayout == null) {
        break missingId;
      }

      id = R.id.subhelp_btn;
      TextView subhelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (subhelpBtn == null) {
        break missingId;
      }

      id = R.id.submit_layout;
      LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      id = R.id.vip_xieyi;
      TextView vipXieyi = ViewBindings.findChildViewById(rootView, id);
      if (vipXieyi == null) {
        break missingId;
      }

      id = R.id.whitenoisceImg;
      ImageView whitenoisceImg = ViewBindings.findChildViewById(rootView, id);
      if (whitenoisceImg == null) {
        break missingId;
      }

      id = R.id.whitenoisceTxt;
      TextView whitenoisceTxt = ViewBindings.findChildViewById(rootView, id);
      if (whitenoisceTxt == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and every local here is already known
      // to be non-null, so the object is complete when returned.
      return new ActivityPricevipBinding((ConstraintLayout) rootView, analyzeImg, analyzeTxt,
          backImg, buyKnowLayout, buyVip, clockThemeAdImg, clockThemeTxt, dingyue, listview, loading,
          pricTitle, priceContextLayout, readmeLayout, removeAdImg, removeTxt, subHelpLayout,
          subhelpBtn, submitLayout, titleTxt, topLayout, vipTime, vipXieyi, whitenoisceImg,
          whitenoisceTxt);
    }
    // Converts the recorded int id back to its resource name so the message is readable; the
    // resources come from rootView, so that view's context decides the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix and the name; in the readmeLayout case the message ends
    // with its package:id/readmeLayout name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
