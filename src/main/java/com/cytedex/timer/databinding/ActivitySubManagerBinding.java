/*
 * Wraps the view tree of the activity_sub_manager layout so callers reach its child views through
 * typed final fields instead of repeated id lookups. A caller either gives inflate a
 * LayoutInflater, which builds the tree and passes its root on to bind, or hands an existing root
 * straight to bind. bind resolves all thirty-nine child ids in a fixed order and only then calls
 * the private constructor. An instance therefore exists only when every field holds a view;
 * otherwise bind throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

/**
 * Implements ViewBinding so that code working with any binding can ask for getRoot; this class
 * holds references only and keeps no other state or listeners.
 */
public final class ActivitySubManagerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view handed to bind, cast to
   * ConstraintLayout, so the layout's top element has to be a ConstraintLayout for binding to
   * succeed.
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

  @NonNull
  public final ImageView imageSubPrice;

  @NonNull
  public final ImageView imageSubTime;

  @NonNull
  public final ImageView imageV;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgMoney;

  @NonNull
  public final ImageView imgPayType;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ConstraintLayout nextPriceLayout;

  @NonNull
  public final TextView nextPriceTxt;

  @NonNull
  public final ConstraintLayout nextTimeLayout;

  @NonNull
  public final TextView nextTimeTxt;

  @NonNull
  public final ConstraintLayout noSubLayout;

  @NonNull
  public final TextView payTypeTxt;

  @NonNull
  public final ConstraintLayout paytypeLayout;

  @NonNull
  public final LinearLayout priceContextLayout;

  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final ConstraintLayout readmeLayout;

  @NonNull
  public final ImageView removeAdImg;

  @NonNull
  public final TextView removeTxt;

  @NonNull
  public final Button subCannelBtn;

  @NonNull
  public final ConstraintLayout subLayout;

  @NonNull
  public final TextView subNameTxt;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView txtNickname;

  @NonNull
  public final TextView vipXieyi;

  @NonNull
  public final ImageView whitenoisceImg;

  @NonNull
  public final TextView whitenoisceTxt;

  /**
   * Private so the only way in is bind, which has already checked each argument for null; the
   * parameter order must match the argument list at the end of bind, so adding a view means a new
   * field, a new parameter, a new assignment and a new lookup, all in step.
   */
  private ActivitySubManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView analyzeImg, @NonNull TextView analyzeTxt, @NonNull ImageView backImg,
      @NonNull LinearLayout buyKnowLayout, @NonNull Button buyVip,
      @NonNull ImageView clockThemeAdImg, @NonNull TextView clockThemeTxt, @NonNull TextView dingyue,
      @NonNull ImageView imageSubPrice, @NonNull ImageView imageSubTime, @NonNull ImageView imageV,
      @NonNull ImageView imgHead, @NonNull ImageView imgMoney, @NonNull ImageView imgPayType,
      @NonNull LinearLayout line1, @NonNull RecyclerView listview, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout nextPriceLayout, @NonNull TextView nextPriceTxt,
      @NonNull ConstraintLayout nextTimeLayout, @NonNull TextView nextTimeTxt,
      @NonNull ConstraintLayout noSubLayout, @NonNull TextView payTypeTxt,
      @NonNull ConstraintLayout paytypeLayout, @NonNull LinearLayout priceContextLayout,
      @NonNull ConstraintLayout productLayout, @NonNull ConstraintLayout readmeLayout,
      @NonNull ImageView removeAdImg, @NonNull TextView removeTxt, @NonNull Button subCannelBtn,
      @NonNull ConstraintLayout subLayout, @NonNull TextView subNameTxt,
      @NonNull LinearLayout submitLayout, @NonNull TextView titleTxt,
      @NonNull ConstraintLayout topLayout, @NonNull TextView txtNickname,
      @NonNull TextView vipXieyi, @NonNull ImageView whitenoisceImg,
      @NonNull TextView whitenoisceTxt) {
    // Plain assignments with no checks of their own; the non-null guarantee comes entirely from
    // bind.
    this.rootView = rootView;
    this.analyzeImg = analyzeImg;
    this.analyzeTxt = analyzeTxt;
    this.backImg = backImg;
    this.buyKnowLayout = buyKnowLayout;
    this.buyVip = buyVip;
    this.clockThemeAdImg = clockThemeAdImg;
    this.clockThemeTxt = clockThemeTxt;
    this.dingyue = dingyue;
    this.imageSubPrice = imageSubPrice;
    this.imageSubTime = imageSubTime;
    this.imageV = imageV;
    this.imgHead = imgHead;
    this.imgMoney = imgMoney;
    this.imgPayType = imgPayType;
    this.line1 = line1;
    this.listview = listview;
    this.loading = loading;
    this.nextPriceLayout = nextPriceLayout;
    this.nextPriceTxt = nextPriceTxt;
    this.nextTimeLayout = nextTimeLayout;
    this.nextTimeTxt = nextTimeTxt;
    this.noSubLayout = noSubLayout;
    this.payTypeTxt = payTypeTxt;
    this.paytypeLayout = paytypeLayout;
    this.priceContextLayout = priceContextLayout;
    this.productLayout = productLayout;
    this.readmeLayout = readmeLayout;
    this.removeAdImg = removeAdImg;
    this.removeTxt = removeTxt;
    this.subCannelBtn = subCannelBtn;
    this.subLayout = subLayout;
    this.subNameTxt = subNameTxt;
    this.submitLayout = submitLayout;
    this.titleTxt = titleTxt;
    this.topLayout = topLayout;
    this.txtNickname = txtNickname;
    this.vipXieyi = vipXieyi;
    this.whitenoisceImg = whitenoisceImg;
    this.whitenoisceTxt = whitenoisceTxt;
  }

  /**
   * Returns the same ConstraintLayout that bind received, already narrowed from View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent from which to build layout params for the
   * root; the caller decides where the returned root is placed.
   */
  @NonNull
  public static ActivitySubManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the attach branch calls addView
   * on it directly.
   */
  @NonNull
  public static ActivitySubManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build layout params suited to it, but
    // attachToRoot stays false: with true, inflate would return parent instead of the layout's own
    // root, and bind would then search and cast the wrong view. Attaching is done by hand below
    // instead.
    View root = inflater.inflate(R.layout.activity_sub_manager, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout params it got during
      // inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so when a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate.
   * ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
   * returns null when nothing matches.
   */
  @NonNull
  public static ActivitySubManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block replaces a chain of nested ifs: each step writes id before its lookup, so
    // a break leaves id holding exactly the view that failed, and the locals declared inside are
    // only reachable on the straight path to the return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if analyzeImg and
      // whitenoisceTxt are both absent, only analyzeImg is reported and whitenoisceTxt is never
      // searched.
      id = R.id.analyzeImg;
      ImageView analyzeImg = ViewBindings.findChildViewById(rootView, id);
      if (analyzeImg == null) {
        break missingId;
      }

      id = R.id.analyzeTxt;
      TextView analyzeTxt = ViewBindings.findChildViewById(rootView, id);
      if (analyzeTxt == null) {
        break missingId;
      }

      // Some resource ids use underscores while their fields do not, as with back_img for backImg,
      // so a field name does not by itself give the id to look for in the layout.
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

      id = R.id.imageSubPrice;
      ImageView imageSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (imageSubPrice == null) {
        break missingId;
      }

      id = R.id.imageSubTime;
      ImageView imageSubTime = ViewBindings.findChildViewById(rootView, id);
      if (imageSubTime == null) {
        break missingId;
      }

      id = R.id.imageV;
      ImageView imageV = ViewBindings.findChildViewById(rootView, id);
      if (imageV == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgMoney;
      ImageView imgMoney = ViewBindings.findChildViewById(rootView, id);
      if (imgMoney == null) {
        break missingId;
      }

      id = R.id.imgPayType;
      ImageView imgPayType = ViewBindings.findChildViewById(rootView, id);
      if (imgPayType == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Only the typed reference is taken here; no adapter or layout manager is set on this
      // RecyclerView by the binding.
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

      id = R.id.nextPriceLayout;
      ConstraintLayout nextPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextPriceLayout == null) {
        break missingId;
      }

      id = R.id.nextPriceTxt;
      TextView nextPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextPriceTxt == null) {
        break missingId;
      }

      id = R.id.nextTimeLayout;
      ConstraintLayout nextTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextTimeLayout == null) {
        break missingId;
      }

      id = R.id.nextTimeTxt;
      TextView nextTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextTimeTxt == null) {
        break missingId;
      }

      id = R.id.noSubLayout;
      ConstraintLayout noSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSubLayout == null) {
        break missingId;
      }

      id = R.id.payTypeTxt;
      TextView payTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTxt == null) {
        break missingId;
      }

      id = R.id.paytype_layout;
      ConstraintLayout paytypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paytypeLayout == null) {
        break missingId;
      }

      id = R.id.price_context_layout;
      LinearLayout priceContextLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceContextLayout == null) {
        break missingId;
      }

      id = R.id.productLayout;
      ConstraintLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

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

      id = R.id.subCannelBtn;
      Button subCannelBtn = ViewBindings.findChildViewById(rootView, id);
      if (subCannelBtn == null) {
        break missingId;
      }

      id = R.id.subLayout;
      ConstraintLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.subNameTxt;
      TextView subNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (subNameTxt == null) {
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

      id = R.id.txtNickname;
      TextView txtNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtNickname == null) {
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

      // Reached only when all thirty-nine lookups succeeded. If rootView is some other view type,
      // the cast throws ClassCastException rather than the NullPointerException below.
      return new ActivitySubManagerBinding((ConstraintLayout) rootView, analyzeImg, analyzeTxt,
          backImg, buyKnowLayout, buyVip, clockThemeAdImg, clockThemeTxt, dingyue, imageSubPrice,
          imageSubTime, imageV, imgHead, imgMoney, imgPayType, line1, listview, loading,
          nextPriceLayout, nextPriceTxt, nextTimeLayout, nextTimeTxt, noSubLayout, payTypeTxt,
          paytypeLayout, priceContextLayout, productLayout, readmeLayout, removeAdImg, removeTxt,
          subCannelBtn, subLayout, subNameTxt, submitLayout, titleTxt, topLayout, txtNickname,
          vipXieyi, whitenoisceImg, whitenoisceTxt);
    }
    // getResourceName turns the int id back into a package:type/entry string, for example
    // com.cytedex.timer:id/buy_vip when the buy_vip lookup was the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing id; once that view is restored, a later lookup
    // may still fail and produce a new message with the next id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
