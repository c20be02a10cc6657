/*
 * Gives typed access to the four text views of the delete-confirmation layout beneath a
 * RelativeLayout root. inflate creates the tree from R.layout.dialog_del_sure and calls bind. bind
 * finds the confirm, message, cancel and sure texts in that order, then either returns the binding
 * or throws for the first one not found. Every field is required: bind accepts no layout that
 * lacks any one of them.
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

/**
 * View binding of dialog_del_sure: a RelativeLayout root with the sure/cancel texts
 * (dialog.DelSureDialog) and the confirm/message texts (account.dialog.DelSureDialog).
 */
public final class DialogDelSureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView txtCannel;

  @NonNull
  public final TextView txtSure;

  private DialogDelSureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmText,
      @NonNull TextView messageText,
      @NonNull TextView txtCannel,
      @NonNull TextView txtSure) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.txtCannel = txtCannel;
    this.txtSure = txtSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDelSureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDelSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the view is added separately, and only
    // when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_del_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDelSureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.confirm_text;
      // A null result skips the remaining lookups at once, and the views found so far are
      // discarded.
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.txt_cannel;
      TextView txtCannel = ViewBindings.findChildViewById(rootView, id);
      if (txtCannel == null) {
        break missingId;
      }

      id = R.id.txt_sure;
      TextView txtSure = ViewBindings.findChildViewById(rootView, id);
      if (txtSure == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after all
      // four lookups passed.
      return new DialogDelSureBinding((RelativeLayout) rootView, confirmText, messageText, txtCannel, txtSure);
    }
    // Example: with txt_cannel absent, id is R.id.txt_cannel, getResourceName turns it into the
    // full resource name, and that string ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
