/*
 * Binds the dialog_give_onevip view tree: inflate builds it, and bind finds fourteen child views
 * by id and passes them, together with the root, to the private constructor. The root is stored
 * twice, as rootView and as shareLayout. Lookups run in a fixed order, and the first absent id
 * ends bind with a NullPointerException naming it, so a returned instance has every final field
 * set to a non-null view.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class DialogGiveOnevipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView analyzeImg;

  @NonNull
  public final TextView analyzeTxt;

  @NonNull
  public final ImageView clockThemeAdImg;

  @NonNull
  public final TextView clockThemeTxt;

  @NonNull
  public final Button getVipBtn;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ConstraintLayout readmeLayout;

  @NonNull
  public final ImageView removeAdImg;

  @NonNull
  public final TextView removeTxt;

  /**
   * Not looked up by id: bind assigns the cast root here, so this is the same object as rootView
   * and getRoot.
   */
  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viphavedTxt;

  @NonNull
  public final ImageView whitenoisceImg;

  @NonNull
  public final TextView whitenoisceTxt;

  /**
   * Only bind calls this, after all fourteen lookups succeeded, so each argument is non-null.
   */
  private DialogGiveOnevipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView analyzeImg,
      @NonNull TextView analyzeTxt, @NonNull ImageView clockThemeAdImg,
      @NonNull TextView clockThemeTxt, @NonNull Button getVipBtn, @NonNull ImageView imgClose,
      @NonNull TextView msg, @NonNull ConstraintLayout readmeLayout, @NonNull ImageView removeAdImg,
      @NonNull TextView removeTxt, @NonNull ConstraintLayout shareLayout, @NonNull TextView title,
      @NonNull TextView viphavedTxt, @NonNull ImageView whitenoisceImg,
      @NonNull TextView whitenoisceTxt) {
    this.rootView = rootView;
    this.analyzeImg = analyzeImg;
    this.analyzeTxt = analyzeTxt;
    this.clockThemeAdImg = clockThemeAdImg;
    this.clockThemeTxt = clockThemeTxt;
    this.getVipBtn = getVipBtn;
    this.imgClose = imgClose;
    this.msg = msg;
    this.readmeLayout = readmeLayout;
    this.removeAdImg = removeAdImg;
    this.removeTxt = removeTxt;
    this.shareLayout = shareLayout;
    this.title = title;
    this.viphavedTxt = viphavedTxt;
    this.whitenoisceImg = whitenoisceImg;
    this.whitenoisceTxt = whitenoisceTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveOnevipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveOnevipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view; parent only supplies layout
    // params, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.dialog_give_onevip, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The order of lookups decides which failure surfaces: if
   * the ten views from analyzeImg to removeTxt are found and title is missing, the message names
   * title. A root of the wrong type throws ClassCastException after removeTxt and before title is
   * checked.
   */
  @NonNull
  public static DialogGiveOnevipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.getVipBtn;
      Button getVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (getVipBtn == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // Found by id under the root, so unlike shareLayout it is a separate ConstraintLayout inside
      // the tree.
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

      // This cast is where a root that is not a ConstraintLayout fails, only after the ten earlier
      // lookups found their views.
      ConstraintLayout shareLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viphavedTxt;
      TextView viphavedTxt = ViewBindings.findChildViewById(rootView, id);
      if (viphavedTxt == null) {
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

      // The first argument and shareLayout refer to the same root view.
      return new DialogGiveOnevipBinding((ConstraintLayout) rootView, analyzeImg, analyzeTxt,
          clockThemeAdImg, clockThemeTxt, getVipBtn, imgClose, msg, readmeLayout, removeAdImg,
          removeTxt, shareLayout, title, viphavedTxt, whitenoisceImg, whitenoisceTxt);
    }
    // id holds the value set just before the failed lookup, so getResourceName gives that view's
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers get either a complete binding or an exception, never a null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
