/*
 * Turns the inflated login layout into one object that holds each needed child view, so callers
 * reach the views through fields instead of lookups. inflate creates the tree from
 * R.layout.activity_login_wx and defers to bind. bind checks the five children in order (agree
 * text, check box, the two login rows, skip text) and stops at the first absent one. A missing
 * view ends in a NullPointerException that carries the resource name rather than the number.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

/**
 * View binding of activity_login_wx: a LinearLayout root with the agreement text and box, the two
 * login rows and the skip text.
 */
public final class ActivityLoginWxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTxt;

  @NonNull
  public final CheckBox chkAgree;

  @NonNull
  public final LinearLayout loginHuaweiLayout;

  @NonNull
  public final LinearLayout loginWxLayout;

  @NonNull
  public final TextView skipTxt;

  private ActivityLoginWxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeTxt,
      @NonNull CheckBox chkAgree,
      @NonNull LinearLayout loginHuaweiLayout,
      @NonNull LinearLayout loginWxLayout,
      @NonNull TextView skipTxt) {
    this.rootView = rootView;
    this.agreeTxt = agreeTxt;
    this.chkAgree = chkAgree;
    this.loginHuaweiLayout = loginHuaweiLayout;
    this.loginWxLayout = loginWxLayout;
    this.skipTxt = skipTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only shapes the layout params; attachToParent
    // then decides whether addView runs, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.agree_txt;
      // Each child subtree of rootView is searched in order, so if two views share an id, the one
      // found first wins.
      TextView agreeTxt = ViewBindings.findChildViewById(rootView, id);
      if (agreeTxt == null) {
        break missingId;
      }

      id = R.id.chk_agree;
      CheckBox chkAgree = ViewBindings.findChildViewById(rootView, id);
      if (chkAgree == null) {
        break missingId;
      }

      id = R.id.login_huawei_layout;
      LinearLayout loginHuaweiLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginHuaweiLayout == null) {
        break missingId;
      }

      id = R.id.login_wx_layout;
      LinearLayout loginWxLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginWxLayout == null) {
        break missingId;
      }

      id = R.id.skip_txt;
      TextView skipTxt = ViewBindings.findChildViewById(rootView, id);
      if (skipTxt == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new ActivityLoginWxBinding((LinearLayout) rootView, agreeTxt, chkAgree, loginHuaweiLayout, loginWxLayout, skipTxt);
    }
    // Example: if chk_agree is absent, id still equals R.id.chk_agree here, so the message names
    // that id and skip_txt is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
