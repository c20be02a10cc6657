/*
 * Gives typed access to the six child views of the activity_subhelp layout, whose root has to be a
 * ConstraintLayout. inflate builds the tree and hands its root to bind; bind looks up each id in
 * turn and constructs the binding only when all six are present, otherwise throwing with the name
 * of the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class ActivitySubhelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView howCannelSub;

  @NonNull
  public final TextView howCannelSubTitle;

  @NonNull
  public final TextView knowContent1;

  /**
   * Typed as RelativeLayout here, while the sub manager binding casts a view with the same
   * top_layout id to ConstraintLayout; each binding casts according to its own layout.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView whatSub;

  private ActivitySubhelpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView howCannelSub, @NonNull TextView howCannelSubTitle,
      @NonNull TextView knowContent1, @NonNull RelativeLayout topLayout,
      @NonNull TextView whatSub) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.howCannelSub = howCannelSub;
    this.howCannelSubTitle = howCannelSubTitle;
    this.knowContent1 = knowContent1;
    this.topLayout = topLayout;
    this.whatSub = whatSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubhelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubhelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own view rather than parent; an attach
    // request adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subhelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubhelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first null; if know_content_1 is absent, top_layout and what_sub are
    // never searched and the message names know_content_1.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.how_cannel_sub;
      TextView howCannelSub = ViewBindings.findChildViewById(rootView, id);
      if (howCannelSub == null) {
        break missingId;
      }

      id = R.id.how_cannel_sub_title;
      TextView howCannelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (howCannelSubTitle == null) {
        break missingId;
      }

      id = R.id.know_content_1;
      TextView knowContent1 = ViewBindings.findChildViewById(rootView, id);
      if (knowContent1 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.what_sub;
      TextView whatSub = ViewBindings.findChildViewById(rootView, id);
      if (whatSub == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new ActivitySubhelpBinding((ConstraintLayout) rootView, backImg, howCannelSub,
          howCannelSubTitle, knowContent1, topLayout, whatSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
