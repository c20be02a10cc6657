/*
 * Binds the popwin_skin_menu layout, exposing two RecyclerViews and an image view that sit under a
 * ConstraintLayout root. Instances come only from bind, which the inflate overloads call after
 * building the tree. bind checks the three children in order and throws a NullPointerException
 * naming the first one that is missing, so every returned instance has all fields set.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class PopwinSkinMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView clockStyleListview;

  @NonNull
  public final RecyclerView colorListview;

  @NonNull
  public final ImageView imgPhoto;

  /**
   * Kept private so that instances only come out of bind with verified views.
   */
  private PopwinSkinMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView clockStyleListview, @NonNull RecyclerView colorListview,
      @NonNull ImageView imgPhoto) {
    this.rootView = rootView;
    this.clockStyleListview = clockStyleListview;
    this.colorListview = colorListview;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwinSkinMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwinSkinMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the menu's root, which bind must
    // receive; the parent is used only for layout params here.
    View root = inflater.inflate(R.layout.popwin_skin_menu, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for clockStyleListview, then colorListview, then imgPhoto below rootView. If
   * colorListview is absent, the message names colorListview and imgPhoto is never looked up.
   */
  @NonNull
  public static PopwinSkinMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clockStyleListview;
      RecyclerView clockStyleListview = ViewBindings.findChildViewById(rootView, id);
      if (clockStyleListview == null) {
        break missingId;
      }

      id = R.id.colorListview;
      RecyclerView colorListview = ViewBindings.findChildViewById(rootView, id);
      if (colorListview == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      return new PopwinSkinMenuBinding((ConstraintLayout) rootView, clockStyleListview,
          colorListview, imgPhoto);
    }
    // id still holds the lookup that broke out of the block, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
