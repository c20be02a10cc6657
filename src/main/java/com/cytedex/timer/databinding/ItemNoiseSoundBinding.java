/*
 * Binds the item_noise_sound layout so callers get its lock image, selection-line image, item
 * layout and sound-name text as typed fields instead of looking them up by id. Both inflate
 * overloads build the view tree and pass it to bind. bind either returns a binding with every
 * field set or throws, so a caller never holds a half-filled instance.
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

import com.cytedex.timer.R;

public final class ItemNoiseSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgSelectLine;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView txtSoundName;

  /**
   * Private so that bind is the only entry point, which keeps every field non-null.
   */
  private ItemNoiseSoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLock,
      @NonNull ImageView imgSelectLine, @NonNull LinearLayout itemLayout,
      @NonNull TextView txtSoundName) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.imgSelectLine = imgSelectLine;
    this.itemLayout = itemLayout;
    this.txtSoundName = txtSoundName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root with default layout params, because no parent is supplied.
   */
  @NonNull
  public static ItemNoiseSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoiseSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it. attachToRoot stays false
    // because inflate would otherwise return the parent, and bind needs the item's own root.
    View root = inflater.inflate(R.layout.item_noise_sound, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so a caller passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoiseSoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_select_line;
      ImageView imgSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectLine == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.txt_sound_name;
      TextView txtSoundName = ViewBindings.findChildViewById(rootView, id);
      if (txtSoundName == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout; another root type
      // throws ClassCastException here even after all four children were found.
      return new ItemNoiseSoundBinding((ConstraintLayout) rootView, imgLock, imgSelectLine,
          itemLayout, txtSoundName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
