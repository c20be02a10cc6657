/*
 * Exposes a RelativeLayout root through the ViewBinding interface, with no child view fields or
 * factory methods.
 */
package com.cytedex.timer.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCountDownBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
