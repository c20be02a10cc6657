/*
 * Gives typed access to the colour image and the name and time texts inside an item_study_analyze
 * row. Its root must be a ConstraintLayout. The static inflate methods create the row and delegate
 * to bind, which either returns a binding with all three views or throws a NullPointerException
 * naming the first missing id.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class ItemStudyAnalyzeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleColor;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleTime;

  /**
   * All arguments come from bind, already checked against null.
   */
  private ItemStudyAnalyzeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView titleColor,
      @NonNull TextView titleName, @NonNull TextView titleTime) {
    this.rootView = rootView;
    this.titleColor = titleColor;
    this.titleName = titleName;
    this.titleTime = titleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the row's root, which bind expects; attaching,
    // if asked for, is a separate addView.
    View root = inflater.inflate(R.layout.item_study_analyze, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks titleColor, then titleName, then titleTime; a row lacking titleName never reaches the
   * titleTime lookup.
   */
  @NonNull
  public static ItemStudyAnalyzeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.titleColor;
      ImageView titleColor = ViewBindings.findChildViewById(rootView, id);
      if (titleColor == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.titleTime;
      TextView titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      return new ItemStudyAnalyzeBinding((ConstraintLayout) rootView, titleColor, titleName,
          titleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
