/*
 * Gives typed access to the views of R.layout.layout_userinfo_head. inflate builds the view tree
 * and passes it to bind. bind looks up seven required children by id in a fixed order and
 * constructs the binding only when all of them exist. The top ConstraintLayout is exposed only
 * through getRoot; no public field aliases it.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class LayoutUserinfoHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout imgHeadLayout;

  @NonNull
  public final ImageView imgVipBg;

  @NonNull
  public final TextView txtAdTitle;

  @NonNull
  public final TextView txtName;

  /**
   * Private; bind calls it only after every argument has been found non-null.
   */
  private LayoutUserinfoHeadBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUnlock,
      @NonNull ImageView imgEdit, @NonNull ImageView imgHead, @NonNull LinearLayout imgHeadLayout,
      @NonNull ImageView imgVipBg, @NonNull TextView txtAdTitle, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.imgEdit = imgEdit;
    this.imgHead = imgHead;
    this.imgHeadLayout = imgHeadLayout;
    this.imgVipBg = imgVipBg;
    this.txtAdTitle = txtAdTitle;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserinfoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserinfoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView does it below and throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.layout_userinfo_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserinfoHeadBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that its last value survives a break.
    int id;
    // Each lookup records its id before searching, so a break leaves id on the first missing view.
    // For example, a missing img_head stops the search before img_head_layout is tried.
    missingId: {
      id = R.id.btn_unlock;
      Button btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_head_layout;
      LinearLayout imgHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadLayout == null) {
        break missingId;
      }

      id = R.id.img_vip_bg;
      ImageView imgVipBg = ViewBindings.findChildViewById(rootView, id);
      if (imgVipBg == null) {
        break missingId;
      }

      id = R.id.txt_ad_title;
      TextView txtAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAdTitle == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new LayoutUserinfoHeadBinding((ConstraintLayout) rootView, btnUnlock, imgEdit, imgHead,
          imgHeadLayout, imgVipBg, txtAdTitle, txtName);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
