/*
 * Binds the views of the dialog_share_analyze layout to typed fields so callers can use them
 * without repeated id lookups. Either inflate overload inflates the layout and passes its root to
 * bind, which finds each required child by id and then calls the private constructor. bind can
 * also be called on a root that was inflated elsewhere. The private constructor sets every field
 * once, so a binding exists only when all five child ids were found.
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

public final class DialogShareAnalyzeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAnalyze;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTotalTime;

  @NonNull
  public final TextView txtTotalTimeTitle;

  private DialogShareAnalyzeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAnalyze,
      @NonNull RelativeLayout shareLayout, @NonNull TextView title, @NonNull TextView txtTime,
      @NonNull TextView txtTotalTime, @NonNull TextView txtTotalTimeTitle) {
    this.rootView = rootView;
    this.imgAnalyze = imgAnalyze;
    this.shareLayout = shareLayout;
    this.title = title;
    this.txtTime = txtTime;
    this.txtTotalTime = txtTotalTime;
    this.txtTotalTimeTitle = txtTotalTimeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false rather than attachToParent makes the inflater return the inflated root instead
    // of parent, and bind needs that root. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_share_analyze, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAnalyzeBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.imgAnalyze;
      ImageView imgAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (imgAnalyze == null) {
        break missingId;
      }

      // shareLayout is the root itself cast to RelativeLayout, not a child, so it needs no lookup
      // and can never be reported missing. A root of another type throws ClassCastException here,
      // not the missing-view error.
      RelativeLayout shareLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTotalTime;
      TextView txtTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTime == null) {
        break missingId;
      }

      id = R.id.txtTotalTimeTitle;
      TextView txtTotalTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTimeTitle == null) {
        break missingId;
      }

      return new DialogShareAnalyzeBinding((RelativeLayout) rootView, imgAnalyze, shareLayout,
          title, txtTime, txtTotalTime, txtTotalTimeTitle);
    }
    // Only a break reaches this point, so id names the first absent view in lookup order. For
    // example, if both title and txtTime are missing, title is reported because its check runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
