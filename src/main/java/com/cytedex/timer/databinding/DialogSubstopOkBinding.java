/*
 * Binds the dialog_substop_ok layout: a RelativeLayout root and three TextViews found by id.
 * inflate produces the root and passes it to bind; bind casts the root, checks msg, title and
 * txt_sure in that order, and throws on the first one that is absent. The layout field and
 * rootView refer to the same view.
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

public final class DialogSubstopOkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtSure;

  private DialogSubstopOkBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull TextView msg, @NonNull TextView title, @NonNull TextView txtSure) {
    this.rootView = rootView;
    this.layout = layout;
    this.msg = msg;
    this.title = title;
    this.txtSure = txtSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubstopOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubstopOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root itself, which bind needs. The optional
    // addView afterwards attaches it to parent.
    View root = inflater.inflate(R.layout.dialog_substop_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubstopOkBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported if that view is missing.
    int id;
    missingId: {
      // The cast comes before any lookup here, so a root of the wrong type fails with
      // ClassCastException before id is ever assigned. This is fine, because every break happens
      // after id is set.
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

      // The txtSure field comes from the snake-case id txt_sure.
      id = R.id.txt_sure;
      TextView txtSure = ViewBindings.findChildViewById(rootView, id);
      if (txtSure == null) {
        break missingId;
      }

      return new DialogSubstopOkBinding((RelativeLayout) rootView, layout, msg, title, txtSure);
    }
    // This line builds the message from the resource name of the id that failed. For example, when
    // msg is present but title is not, the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
