/*
 * Binds the analyze_week_layout view tree, looking up children with the same ids as the day layout
 * binding: a pie chart, a title, a line container and two image views. inflate builds the tree and
 * passes its root to bind, which fills final fields through the private constructor. The first
 * absent id, in lookup order, ends bind with a NullPointerException naming it, so every field of a
 * returned instance is non-null.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.cytedex.timer.R;

public final class AnalyzeWeekLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PieChart dayChart;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final LinearLayout dayline;

  @NonNull
  public final ImageView imgDateLeft;

  @NonNull
  public final ImageView imgDateRight;

  /**
   * Not looked up by id: bind assigns the cast root here, so this and rootView are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout weekLayout;

  private AnalyzeWeekLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart dayChart,
      @NonNull TextView dayTitle, @NonNull LinearLayout dayline, @NonNull ImageView imgDateLeft,
      @NonNull ImageView imgDateRight, @NonNull ConstraintLayout weekLayout) {
    this.rootView = rootView;
    this.dayChart = dayChart;
    this.dayTitle = dayTitle;
    this.dayline = dayline;
    this.imgDateLeft = imgDateLeft;
    this.imgDateRight = imgDateRight;
    this.weekLayout = weekLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeWeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeWeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root; parent only provides layout
    // params, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.analyze_week_layout, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Here the root is cast only after all five lookups, so a
   * root of the wrong type throws ClassCastException only when every child was found; a missing
   * child is reported first.
   */
  @NonNull
  public static AnalyzeWeekLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dayChart;
      PieChart dayChart = ViewBindings.findChildViewById(rootView, id);
      if (dayChart == null) {
        break missingId;
      }

      id = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.dayline;
      LinearLayout dayline = ViewBindings.findChildViewById(rootView, id);
      if (dayline == null) {
        break missingId;
      }

      id = R.id.imgDateLeft;
      ImageView imgDateLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgDateLeft == null) {
        break missingId;
      }

      id = R.id.imgDateRight;
      ImageView imgDateRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDateRight == null) {
        break missingId;
      }

      ConstraintLayout weekLayout = (ConstraintLayout) rootView;

      // Reached only when all five lookups found views; weekLayout and the first argument are the
      // same view.
      return new AnalyzeWeekLayoutBinding((ConstraintLayout) rootView, dayChart, dayTitle, dayline,
          imgDateLeft, imgDateRight, weekLayout);
    }
    // id holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
