/*
 * Binds the activity_paywait layout to typed view fields. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by ID in a fixed order and then wraps them
 * all in one immutable holder. The root must be a ConstraintLayout, since bind casts it. The first
 * lookup that finds nothing stops the search and throws a NullPointerException naming that ID, so
 * a caller gets either every view or an exception. getRoot returns the root that bind was given.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class ActivityPaywaitBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a descendant of the root, found in bind by the ID of the matching name.
   * All of them are set and non-null once construction succeeds.
   */
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final LinearLayout buyKnowLayout;

  @NonNull
  public final Button buyVip;

  @NonNull
  public final TextView cannelTxt;

  @NonNull
  public final TextView curPriceTxt;

  @NonNull
  public final TextView dingyue;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView originPriceTxt;

  @NonNull
  public final LinearLayout priceContextLayout;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView vipDays;

  @NonNull
  public final LinearLayout vipTypeLayout;

  @NonNull
  public final TextView vipTypeTxt;

  @NonNull
  public final TextView vipXieyi;

  @NonNull
  public final TextView whitenoisceImg;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityPaywaitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull ConstraintLayout bg, @NonNull LinearLayout buyKnowLayout, @NonNull Button buyVip,
      @NonNull TextView cannelTxt, @NonNull TextView curPriceTxt, @NonNull TextView dingyue,
      @NonNull ProgressBar loading, @NonNull TextView originPriceTxt,
      @NonNull LinearLayout priceContextLayout, @NonNull LinearLayout submitLayout,
      @NonNull TextView titleTxt, @NonNull ConstraintLayout topLayout, @NonNull TextView vipDays,
      @NonNull LinearLayout vipTypeLayout, @NonNull TextView vipTypeTxt, @NonNull TextView vipXieyi,
      @NonNull TextView whitenoisceImg) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.bg = bg;
    this.buyKnowLayout = buyKnowLayout;
    this.buyVip = buyVip;
    this.cannelTxt = cannelTxt;
    this.curPriceTxt = curPriceTxt;
    this.dingyue = dingyue;
    this.loading = loading;
    this.originPriceTxt = originPriceTxt;
    this.priceContextLayout = priceContextLayout;
    this.submitLayout = submitLayout;
    this.titleTxt = titleTxt;
    this.topLayout = topLayout;
    this.vipDays = vipDays;
    this.vipTypeLayout = vipTypeLayout;
    this.vipTypeTxt = vipTypeTxt;
    this.vipXieyi = vipXieyi;
    this.whitenoisceImg = whitenoisceImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate only reads the parent for layout params; the
    // root is added by addView below instead.
    View root = inflater.inflate(R.layout.activity_paywait, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywaitBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below and skips the
    // constructor.
    missingId: {
      id = R.id.back_img;
      // Searches the root's descendants for this ID; null means the inflated layout has no such
      // view.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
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

      id = R.id.cannelTxt;
      TextView cannelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cannelTxt == null) {
        break missingId;
      }

      id = R.id.cur_price_txt;
      TextView curPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (curPriceTxt == null) {
        break missingId;
      }

      id = R.id.dingyue;
      TextView dingyue = ViewBindings.findChildViewById(rootView, id);
      if (dingyue == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.origin_price_txt;
      TextView originPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTxt == null) {
        break missingId;
      }

      id = R.id.price_context_layout;
      LinearLayout priceContextLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceContextLayout == null) {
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

      id = R.id.vip_days;
      TextView vipDays = ViewBindings.findChildViewById(rootView, id);
      if (vipDays == null) {
        break missingId;
      }

      id = R.id.vip_type_layout;
      LinearLayout vipTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeLayout == null) {
        break missingId;
      }

      id = R.id.vip_type_txt;
      TextView vipTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeTxt == null) {
        break missingId;
      }

      id = R.id.vip_xieyi;
      TextView vipXieyi = ViewBindings.findChildViewById(rootView, id);
      if (vipXieyi == null) {
        break missingId;
      }

      id = R.id.whitenoisceImg;
      TextView whitenoisceImg = ViewBindings.findChildViewById(rootView, id);
      if (whitenoisceImg == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPaywaitBinding((ConstraintLayout) rootView, backImg, bg, buyKnowLayout,
          buyVip, cannelTxt, curPriceTxt, dingyue, loading, originPriceTxt, priceContextLayout,
          submitLayout, titleTxt, topLayout, vipDays, vipTypeLayout, vipTypeTxt, vipXieyi,
          whitenoisceImg);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
