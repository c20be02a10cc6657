/*
 * Holds references to the close image and the RecyclerView of the delaylowlight_pupview layout,
 * whose root is a RelativeLayout. inflate builds the tree and passes its root to bind, which looks
 * up cancel_diss and then listview and passes both to the private constructor. The first one
 * missing ends bind with a NullPointerException naming its id, so a returned instance never has a
 * null field.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class DelaylowlightPupviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelDiss;

  @NonNull
  public final RecyclerView listview;

  private DelaylowlightPupviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelDiss,
      @NonNull RecyclerView listview) {
    this.rootView = rootView;
    this.cancelDiss = cancelDiss;
    this.listview = listview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelaylowlightPupviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelaylowlightPupviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.delaylowlight_pupview, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both ids are missing, only cancel_diss is reported, because the lookup stops at the first
   * failure.
   */
  @NonNull
  public static DelaylowlightPupviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_diss;
      ImageView cancelDiss = ViewBindings.findChildViewById(rootView, id);
      if (cancelDiss == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, and only after
      // both views were found.
      return new DelaylowlightPupviewBinding((RelativeLayout) rootView, cancelDiss, listview);
    }
    // id holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
