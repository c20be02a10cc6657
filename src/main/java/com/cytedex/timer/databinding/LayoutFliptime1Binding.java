/*
 * Binds the layout_fliptime_1 tree to six NumCardView fields, which bind finds under a
 * ConstraintLayout root by the ids hour_0, hour_1, minute_0, minute_1, second_0 and second_1. The
 * inflate overloads create that tree and always end in bind. bind either returns an instance with
 * all six fields set or throws, naming the first id it could not find.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvovik.card3d.NumCardView;
import com.cytedex.timer.R;

public final class LayoutFliptime1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumCardView hour0;

  @NonNull
  public final NumCardView hour1;

  @NonNull
  public final NumCardView minute0;

  @NonNull
  public final NumCardView minute1;

  @NonNull
  public final NumCardView second0;

  @NonNull
  public final NumCardView second1;

  /**
   * Reachable only from bind, after all six lookups are non-null.
   */
  private LayoutFliptime1Binding(@NonNull ConstraintLayout rootView, @NonNull NumCardView hour0,
      @NonNull NumCardView hour1, @NonNull NumCardView minute0, @NonNull NumCardView minute1,
      @NonNull NumCardView second0, @NonNull NumCardView second1) {
    this.rootView = rootView;
    this.hour0 = hour0;
    this.hour1 = hour1;
    this.minute0 = minute0;
    this.minute1 = minute1;
    this.second0 = second0;
    this.second1 = second1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFliptime1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the root to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFliptime1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the returned view is
    // this layout's root and not the parent. Attaching follows only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_fliptime_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. If, for example, minute_1 is missing, the hour_0, hour_1 and
   * minute_0 lookups succeed, the minute_1 lookup returns null and breaks out with id still set to
   * R.id.minute_1, and the exception message carries that id's resource name; second_0 and
   * second_1 are never searched.
   */
  @NonNull
  public static LayoutFliptime1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hour_0;
      NumCardView hour0 = ViewBindings.findChildViewById(rootView, id);
      if (hour0 == null) {
        break missingId;
      }

      id = R.id.hour_1;
      NumCardView hour1 = ViewBindings.findChildViewById(rootView, id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.minute_0;
      NumCardView minute0 = ViewBindings.findChildViewById(rootView, id);
      if (minute0 == null) {
        break missingId;
      }

      id = R.id.minute_1;
      NumCardView minute1 = ViewBindings.findChildViewById(rootView, id);
      if (minute1 == null) {
        break missingId;
      }

      id = R.id.second_0;
      NumCardView second0 = ViewBindings.findChildViewById(rootView, id);
      if (second0 == null) {
        break missingId;
      }

      id = R.id.second_1;
      NumCardView second1 = ViewBindings.findChildViewById(rootView, id);
      if (second1 == null) {
        break missingId;
      }

      // Casting requires the passed root to be a ConstraintLayout; a matching set of children
      // under another root type still fails here.
      return new LayoutFliptime1Binding((ConstraintLayout) rootView, hour0, hour1, minute0, minute1,
          second0, second1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
