/*
 * Binds the dialog_sub_cannel layout, whose root is a ConstraintLayout, to eleven typed child
 * fields: ImageViews, TextViews, a LinearLayout and a nested ConstraintLayout. Calls flow from
 * inflate to bind and then to the private constructor, and bind is the only place where ids are
 * checked. No field here aliases the root, so bind must find every field as a child by id. Each
 * lookup is checked in turn, and the first one that fails ends binding with an exception that
 * names that id.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class DialogSubCannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView analyzeImg;

  @NonNull
  public final TextView analyzeTxt;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ImageView closeImg;

  /**
   * readmeLayout is a child found by id and is a separate view from rootView, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout readmeLayout;

  @NonNull
  public final ImageView removeAdImg;

  @NonNull
  public final TextView removeTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtSure;

  @NonNull
  public final ImageView whitenoisceImg;

  @NonNull
  public final TextView whitenoisceTxt;

  private DialogSubCannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView analyzeImg, @NonNull TextView analyzeTxt,
      @NonNull LinearLayout bodyLayout, @NonNull ImageView closeImg,
      @NonNull ConstraintLayout readmeLayout, @NonNull ImageView removeAdImg,
      @NonNull TextView removeTxt, @NonNull TextView title, @NonNull TextView txtSure,
      @NonNull ImageView whitenoisceImg, @NonNull TextView whitenoisceTxt) {
    this.rootView = rootView;
    this.analyzeImg = analyzeImg;
    this.analyzeTxt = analyzeTxt;
    this.bodyLayout = bodyLayout;
    this.closeImg = closeImg;
    this.readmeLayout = readmeLayout;
    this.removeAdImg = removeAdImg;
    this.removeTxt = removeTxt;
    this.title = title;
    this.txtSure = txtSure;
    this.whitenoisceImg = whitenoisceImg;
    this.whitenoisceTxt = whitenoisceTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubCannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubCannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because false is passed, and addView then attaches
    // that root only when asked. With true and a null parent, addView would be called on null.
    View root = inflater.inflate(R.layout.dialog_sub_cannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubCannelBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported if that view is missing.
    int id;
    missingId: {
      // The lookups follow the field order. If several ids are absent, only the earliest in this
      // sequence is reported; for example, with analyzeTxt and closeImg both absent, the error
      // names analyzeTxt.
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

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The txtSure field is filled from R.id.txt_sure, so the id in the layout file and this
      // reference must stay matched when either is renamed.
      id = R.id.txt_sure;
      TextView txtSure = ViewBindings.findChildViewById(rootView, id);
      if (txtSure == null) {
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

      // This cast is the only type check on the root. A root that is not a ConstraintLayout throws
      // ClassCastException even after all eleven children were found.
      return new DialogSubCannelBinding((ConstraintLayout) rootView, analyzeImg, analyzeTxt,
          bodyLayout, closeImg, readmeLayout, removeAdImg, removeTxt, title, txtSure,
          whitenoisceImg, whitenoisceTxt);
    }
    // id was assigned before every break, so it always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
