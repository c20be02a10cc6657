/*
 * Gives typed access to the views of R.layout.dialog_product_sure. inflate builds the view tree
 * and passes it to bind. bind checks four required text views by id and constructs the binding
 * only when all of them are present; otherwise it throws an exception that names the first one
 * missing.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class DialogProductSureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root view, produced by a cast instead of a lookup.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtSelectProduct;

  @NonNull
  public final TextView txtStart;

  private DialogProductSureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView msg, @NonNull TextView title,
      @NonNull TextView txtSelectProduct, @NonNull TextView txtStart) {
    this.rootView = rootView;
    this.layout = layout;
    this.msg = msg;
    this.title = title;
    this.txtSelectProduct = txtSelectProduct;
    this.txtStart = txtStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_product_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductSureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if every child exists.
      RelativeLayout layout = (RelativeLayout) rootView;
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_select_product;
      TextView txtSelectProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectProduct == null) {
        break missingId;
      }

      id = R.id.txt_start;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      return new DialogProductSureBinding((RelativeLayout) rootView, layout, msg, title,
          txtSelectProduct, txtStart);
    }
    // id holds the first id whose lookup returned null, checked in the order msg, title,
    // txt_select_product, txt_start; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
