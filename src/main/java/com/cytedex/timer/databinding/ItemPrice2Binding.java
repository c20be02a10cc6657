/*
 * Gives typed access to the views of R.layout.item_price_2. inflate builds the view tree and
 * passes it to bind. bind resolves seven required children by id and builds the binding only when
 * all of them are found, throwing with the first missing id otherwise. The top ConstraintLayout is
 * exposed both through getRoot and as the root field.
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

public final class ItemPrice2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's children, so it is a different view from root.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final TextView curPriceTxt;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final TextView goodPriceTxt;

  /**
   * Same instance as the private rootView, set by casting the top view rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView vipDays;

  @NonNull
  public final LinearLayout vipTypeLayout;

  @NonNull
  public final TextView vipTypeTxt;

  private ItemPrice2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull TextView curPriceTxt, @NonNull TextView descriptionTxt,
      @NonNull TextView goodPriceTxt, @NonNull ConstraintLayout root, @NonNull TextView vipDays,
      @NonNull LinearLayout vipTypeLayout, @NonNull TextView vipTypeTxt) {
    this.rootView = rootView;
    this.bg = bg;
    this.curPriceTxt = curPriceTxt;
    this.descriptionTxt = descriptionTxt;
    this.goodPriceTxt = goodPriceTxt;
    this.root = root;
    this.vipDays = vipDays;
    this.vipTypeLayout = vipTypeLayout;
    this.vipTypeTxt = vipTypeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent, when given, only shapes the layout parameters. Attaching
    // through addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_price_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrice2Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that it still holds the failed id once a break exits the
    // block.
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

      id = R.id.description_txt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.goodPriceTxt;
      TextView goodPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (goodPriceTxt == null) {
        break missingId;
      }

      // The cast sits after four lookups, so a missing bg, cur_price_txt, description_txt or
      // goodPriceTxt is reported before a wrong root type can raise ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      // Reached only when all seven lookups returned a view.
      return new ItemPrice2Binding((ConstraintLayout) rootView, bg, curPriceTxt, descriptionTxt,
          goodPriceTxt, root, vipDays, vipTypeLayout, vipTypeTxt);
    }
    // Example: with vip_days absent, id is R.id.vip_days here, and its resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
