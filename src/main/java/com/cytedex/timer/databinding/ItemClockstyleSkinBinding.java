/*
 * Binds the item_clockstyle_skin layout, a ConstraintLayout root with one required ImageView,
 * img_preview. inflate creates the view and calls bind, which either returns a binding with both
 * fields set or throws when img_preview is absent.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class ItemClockstyleSkinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPreview;

  private ItemClockstyleSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPreview) {
    this.rootView = rootView;
    this.imgPreview = imgPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockstyleSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockstyleSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so bind gets the item root. addView attaches
    // that root only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_clockstyle_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockstyleSkinBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it stays in scope for the error message after a
    // break.
    int id;
    missingId: {
      // The lookup searches only below this root, so other layouts that use the same id name do
      // not affect it.
      id = R.id.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after the
      // child was already found.
      return new ItemClockstyleSkinBinding((ConstraintLayout) rootView, imgPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
