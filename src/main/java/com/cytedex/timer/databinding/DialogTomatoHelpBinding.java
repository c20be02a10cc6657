/*
 * Binds the dialog_tomato_help layout to fields for its RelativeLayout root and three TextViews:
 * content, title and txt_sure. inflate produces the view tree, and bind resolves and checks each
 * child in turn before calling the private constructor. A binding therefore exists only when all
 * three children were found. The layout field refers to the root object.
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

public final class DialogTomatoHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtSure;

  private DialogTomatoHelpBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull RelativeLayout layout, @NonNull TextView title, @NonNull TextView txtSure) {
    this.rootView = rootView;
    this.content = content;
    this.layout = layout;
    this.title = title;
    this.txtSure = txtSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTomatoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomatoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than parent, so bind receives the
    // right view. Attaching happens separately, and only when requested.
    View root = inflater.inflate(R.layout.dialog_tomato_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomatoHelpBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported if that view is missing.
    int id;
    missingId: {
      // content is checked first, so when it is absent the error names content whatever else is
      // also missing.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This is an alias for the root, not a lookup. It runs after the content check, so a root of
      // the wrong type is reported only once content has been found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The txtSure field is bound from R.id.txt_sure.
      id = R.id.txt_sure;
      TextView txtSure = ViewBindings.findChildViewById(rootView, id);
      if (txtSure == null) {
        break missingId;
      }

      return new DialogTomatoHelpBinding((RelativeLayout) rootView, content, layout, title,
          txtSure);
    }
    // Reached only by a break. id then holds the single id that failed, and getResourceName turns
    // it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
