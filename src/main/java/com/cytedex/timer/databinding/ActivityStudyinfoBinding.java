/*
 * Wraps a tree inflated from R.layout.activity_studyinfo whose ConstraintLayout root holds a
 * RecyclerView, two ImageViews and a title TextView. inflate leads to bind, which looks up four
 * ids in field order, throws for the first missing one, and otherwise builds an immutable binding
 * whose rootLayout is the root itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class ActivityStudyinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backClick;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null.
   */
  private ActivityStudyinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backClick, @NonNull ImageView imgDel, @NonNull RecyclerView listview,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backClick = backClick;
    this.imgDel = imgDel;
    this.listview = listview;
    this.rootLayout = rootLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_studyinfo, parent, false);
    // parent must be non-null when attachToParent is true; inflate never attaches, so the returned
    // root is the layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyinfoBinding bind(@NonNull View rootView) {
    // Any lookup that finds nothing leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.back_click;
      ImageView backClick = ViewBindings.findChildViewById(rootView, id);
      if (backClick == null) {
        break missingId;
      }

      id = R.id.imgDel;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.listview;
      // The result is cast to RecyclerView on assignment, so another widget class under this id
      // throws ClassCastException.
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root serves as rootLayout with no lookup; this cast throws if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityStudyinfoBinding((ConstraintLayout) rootView, backClick, imgDel, listview,
          rootLayout, txtTitle);
    }
    // id still holds the lookup that failed, so the message gives that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
