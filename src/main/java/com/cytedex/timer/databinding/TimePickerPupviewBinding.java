/*
 * Gives typed access to the views of R.layout.time_picker_pupview, including a WheelDatePicker
 * from the wheelpicker library. inflate builds the view tree and passes it to bind. bind checks
 * four required children by id and builds the binding only when all of them are found.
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

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.cytedex.timer.R;

public final class TimePickerPupviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeClick;

  @NonNull
  public final TextView determineBtn;

  @NonNull
  public final WheelDatePicker pickerLayout;

  @NonNull
  public final TextView title;

  private TimePickerPupviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeClick,
      @NonNull TextView determineBtn, @NonNull WheelDatePicker pickerLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeClick = closeClick;
    this.determineBtn = determineBtn;
    this.pickerLayout = pickerLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerPupviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerPupviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; addView attaches the root and requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.time_picker_pupview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerPupviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close_click, determine_btn, picker_layout, title, and the first one
    // that returns null ends the block.
    missingId: {
      id = R.id.close_click;
      ImageView closeClick = ViewBindings.findChildViewById(rootView, id);
      if (closeClick == null) {
        break missingId;
      }

      id = R.id.determine_btn;
      TextView determineBtn = ViewBindings.findChildViewById(rootView, id);
      if (determineBtn == null) {
        break missingId;
      }

      id = R.id.picker_layout;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id that is not a WheelDatePicker throws ClassCastException here instead of being
      // reported as missing.
      WheelDatePicker pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups pass, so a root that is not a
      // RelativeLayout fails at this point.
      return new TimePickerPupviewBinding((RelativeLayout) rootView, closeClick, determineBtn,
          pickerLayout, title);
    }
    // id still holds the failed lookup's id, whose resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
