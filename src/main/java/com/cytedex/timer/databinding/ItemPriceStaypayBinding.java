/*
 * Turns an inflated item_price_staypay tree into an object whose seven public fields point
 * straight at its child views: one ConstraintLayout, five TextViews and one LinearLayout. inflate
 * creates the tree, optionally attaches it to a parent, and passes the root to bind. bind looks up
 * each child in a fixed order and stops at the first one that is absent, so success means every
 * field is set.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class ItemPriceStaypayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final TextView curPriceTxt;

  @NonNull
  public final TextView goodPriceTxt;

  @NonNull
  public final TextView originPriceTxt;

  @NonNull
  public final TextView vipDays;

  @NonNull
  public final LinearLayout vipTypeLayout;

  @NonNull
  public final TextView vipTypeTxt;

  /**
   * Only bind calls this, and only after all seven lookups succeeded.
   */
  private ItemPriceStaypayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull TextView curPriceTxt, @NonNull TextView goodPriceTxt,
      @NonNull TextView originPriceTxt, @NonNull TextView vipDays,
      @NonNull LinearLayout vipTypeLayout, @NonNull TextView vipTypeTxt) {
    this.rootView = rootView;
    this.bg = bg;
    this.curPriceTxt = curPriceTxt;
    this.goodPriceTxt = goodPriceTxt;
    this.originPriceTxt = originPriceTxt;
    this.vipDays = vipDays;
    this.vipTypeLayout = vipTypeLayout;
    this.vipTypeTxt = vipTypeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form, for callers that have no parent and accept default layout params on the
   * root.
   */
  @NonNull
  public static ItemPriceStaypayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceStaypayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false gives the root correct layout params
    // while still returning the root rather than the parent. The following addView attaches it
    // only on request and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_price_staypay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in the order bg, cur_price_txt, goodPriceTxt, origin_price_txt,
   * vip_days, vip_type_layout, vip_type_txt. If both vip_days and vip_type_txt are absent, the
   * exception names only vip_days, because the search stops at the first gap.
   */
  @NonNull
  public static ItemPriceStaypayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cur_price_txt;
      TextView curPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (curPriceTxt == null) {
        break missingId;
      }

      id = R.id.goodPriceTxt;
      TextView goodPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (goodPriceTxt == null) {
        break missingId;
      }

      id = R.id.origin_price_txt;
      TextView originPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTxt == null) {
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

      // rootView must be a ConstraintLayout for this cast; the getRoot type depends on it.
      return new ItemPriceStaypayBinding((ConstraintLayout) rootView, bg, curPriceTxt, goodPriceTxt,
          originPriceTxt, vipDays, vipTypeLayout, vipTypeTxt);
    }
    // Reached only through a break, so id holds the lookup that failed, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
