/*
 * Wraps a view tree inflated from R.layout.activity_study_count_down and exposes its Button,
 * ImageView, LinearLayout, RelativeLayout and TextView children as typed final fields. Both
 * inflate overloads end in bind, which looks up 19 child ids under the root in field order, throws
 * for the first id it cannot find, and otherwise builds the binding through the private
 * constructor. The resulting object is immutable and holds only view references, with rootLayout
 * and getRoot both giving the root RelativeLayout.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class ActivityStudyCountDownBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootLayout, because bind passes the cast root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field's declared class must match the view under the matching id in the layout, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView backClick;

  @NonNull
  public final Button btnAuto;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final ImageView countDownShowClick;

  @NonNull
  public final TextView hourMin;

  @NonNull
  public final LinearLayout layoutTomato;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView startClick;

  @NonNull
  public final TextView studyDate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tomatoCancel;

  @NonNull
  public final ImageView tomatoFinish;

  @NonNull
  public final RelativeLayout tomatoLayout;

  @NonNull
  public final ImageView tomatoShowClick;

  @NonNull
  public final TextView tomatoStart;

  @NonNull
  public final TextView tomatoTimers;

  @NonNull
  public final TextView txtRest;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView xiuxiTxt;

  /**
   * Called only from bind once every lookup has succeeded; neighbouring parameters often share a
   * type, so their order must match bind's argument list exactly.
   */
  private ActivityStudyCountDownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backClick, @NonNull Button btnAuto, @NonNull LinearLayout controlLayout,
      @NonNull LinearLayout countDownLayout, @NonNull ImageView countDownShowClick,
      @NonNull TextView hourMin, @NonNull LinearLayout layoutTomato,
      @NonNull RelativeLayout rootLayout, @NonNull TextView startClick,
      @NonNull TextView studyDate, @NonNull TextView title, @NonNull TextView tomatoCancel,
      @NonNull ImageView tomatoFinish, @NonNull RelativeLayout tomatoLayout,
      @NonNull ImageView tomatoShowClick, @NonNull TextView tomatoStart,
      @NonNull TextView tomatoTimers, @NonNull TextView txtRest, @NonNull TextView txtTips,
      @NonNull TextView xiuxiTxt) {
    this.rootView = rootView;
    this.backClick = backClick;
    this.btnAuto = btnAuto;
    this.controlLayout = controlLayout;
    this.countDownLayout = countDownLayout;
    this.countDownShowClick = countDownShowClick;
    this.hourMin = hourMin;
    this.layoutTomato = layoutTomato;
    this.rootLayout = rootLayout;
    this.startClick = startClick;
    this.studyDate = studyDate;
    this.title = title;
    this.tomatoCancel = tomatoCancel;
    this.tomatoFinish = tomatoFinish;
    this.tomatoLayout = tomatoLayout;
    this.tomatoShowClick = tomatoShowClick;
    this.tomatoStart = tomatoStart;
    this.tomatoTimers = tomatoTimers;
    this.txtRest = txtRest;
    this.txtTips = txtTips;
    this.xiuxiTxt = xiuxiTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params and the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the returned view is the layout root, not the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_study_count_down, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyCountDownBinding bind(@NonNull View rootView) {
    // Any lookup that finds nothing leaves the block with its id set for the error below.
    int id;
    // Lookups run in field order, so with several ids missing the error reports the first; only
    // views under rootView are searched, so ids also used by other layouts, such as back_click,
    // cannot match a view elsewhere.
    missingId: {
      id = R.id.back_click;
      ImageView backClick = ViewBindings.findChildViewById(rootView, id);
      if (backClick == null) {
        break missingId;
      }

      id = R.id.btn_auto;
      // The found view is cast to Button on assignment; a TextView or other class under btn_auto
      // would throw ClassCastException here rather than the missing-id error.
      Button btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.count_down_show_click;
      ImageView countDownShowClick = ViewBindings.findChildViewById(rootView, id);
      if (countDownShowClick == null) {
        break missingId;
      }

      id = R.id.hour_min;
      TextView hourMin = ViewBindings.findChildViewById(rootView, id);
      if (hourMin == null) {
        break missingId;
      }

      id = R.id.layout_tomato;
      LinearLayout layoutTomato = ViewBindings.findChildViewById(rootView, id);
      if (layoutTomato == null) {
        break missingId;
      }

      // The root is used directly as rootLayout without an id lookup; the cast throws if the
      // layout root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.start_click;
      TextView startClick = ViewBindings.findChildViewById(rootView, id);
      if (startClick == null) {
        break missingId;
      }

      id = R.id.study_date;
      TextView studyDate = ViewBindings.findChildViewById(rootView, id);
      if (studyDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tomato_cancel;
      TextView tomatoCancel = ViewBindings.findChildViewById(rootView, id);
      if (tomatoCancel == null) {
        break missingId;
      }

      id = R.id.tomato_finish;
      ImageView tomatoFinish = ViewBindings.findChildViewById(rootView, id);
      if (tomatoFinish == null) {
        break missingId;
      }

      id = R.id.tomato_layout;
      RelativeLayout tomatoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tomatoLayout == null) {
        break missingId;
      }

      id = R.id.tomato_show_click;
      ImageView tomatoShowClick = ViewBindings.findChildViewById(rootView, id);
      if (tomatoShowClick == null) {
        break missingId;
      }

      id = R.id.tomato_start;
      TextView tomatoStart = ViewBindings.findChildViewById(rootView, id);
      if (tomatoStart == null) {
        break missingId;
      }

      id = R.id.tomato_timers;
      TextView tomatoTimers = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimers == null) {
        break missingId;
      }

      id = R.id.txt_rest;
      TextView txtRest = ViewBindings.findChildViewById(rootView, id);
      if (txtRest == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.xiuxi_txt;
      TextView xiuxiTxt = ViewBindings.findChildViewById(rootView, id);
      if (xiuxiTxt == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null views.
      return new ActivityStudyCountDownBinding((RelativeLayout) rootView, backClick, btnAuto,
          controlLayout, countDownLayout, countDownShowClick, hourMin, layoutTomato, rootLayout,
          startClick, studyDate, title, tomatoCancel, tomatoFinish, tomatoLayout, tomatoShowClick,
          tomatoStart, tomatoTimers, txtRest, txtTips, xiuxiTxt);
    }
    // For example, a layout without tomato_layout yields a message ending in id/tomato_layout,
    // naming the view rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
