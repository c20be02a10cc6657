/*
 * Binds the item_delaytime_layout layout: a RelativeLayout root, an ImageView chk_name and a
 * TextView txt_name. inflate produces the root and hands it to bind, which checks the two ids in
 * order and throws on the first one that is absent. qcClick and rootView refer to the same root
 * object, so anything set on qcClick, such as a listener, applies to the whole item.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class ItemDelaytimeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chkName;

  @NonNull
  public final RelativeLayout qcClick;

  @NonNull
  public final TextView txtName;

  private ItemDelaytimeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chkName,
      @NonNull RelativeLayout qcClick, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.chkName = chkName;
    this.qcClick = qcClick;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDelaytimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDelaytimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item's root, not parent. Attaching is done afterwards by
    // addView, and only when asked.
    View root = inflater.inflate(R.layout.item_delaytime_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDelaytimeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported if that view is missing.
    int id;
    missingId: {
      // chk_name is checked first, so it is the id reported when both children are absent.
      id = R.id.chk_name;
      ImageView chkName = ViewBindings.findChildViewById(rootView, id);
      if (chkName == null) {
        break missingId;
      }

      // qcClick is the root itself, not a child found by id, so it can never be reported missing.
      // A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout qcClick = (RelativeLayout) rootView;

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, and the result is the same object already
      // held in qcClick.
      return new ItemDelaytimeLayoutBinding((RelativeLayout) rootView, chkName, qcClick, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only after a lookup returned null, so the message names chk_name or
    // txt_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
