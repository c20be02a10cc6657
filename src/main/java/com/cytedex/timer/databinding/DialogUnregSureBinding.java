/*
 * Binds the dialog_unreg_sure layout: a RelativeLayout root and the TextViews title, txt_cannel
 * and txt_sure. inflate passes the inflated root to bind, which casts the root, checks the three
 * ids in order, and builds the binding only when all of them resolve. The layout field and
 * rootView both refer to the root view.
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

public final class DialogUnregSureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCannel;

  @NonNull
  public final TextView txtSure;

  private DialogUnregSureBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull TextView title, @NonNull TextView txtCannel, @NonNull TextView txtSure) {
    this.rootView = rootView;
    this.layout = layout;
    this.title = title;
    this.txtCannel = txtCannel;
    this.txtSure = txtSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnregSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnregSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects.
    // A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_unreg_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnregSureBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported if that view is missing.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of the wrong type raises
      // ClassCastException, not the missing-view error.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The txtCannel field is bound from the snake-case id txt_cannel, and the layout must define
      // that exact id.
      id = R.id.txt_cannel;
      TextView txtCannel = ViewBindings.findChildViewById(rootView, id);
      if (txtCannel == null) {
        break missingId;
      }

      // txtSure is looked up last, so it is named in the error only when title and txt_cannel were
      // both found.
      id = R.id.txt_sure;
      TextView txtSure = ViewBindings.findChildViewById(rootView, id);
      if (txtSure == null) {
        break missingId;
      }

      return new DialogUnregSureBinding((RelativeLayout) rootView, layout, title, txtCannel,
          txtSure);
    }
    // getResourceName turns the failed int id into its full resource name. For example, with
    // txt_cannel absent, the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
