/*
 * Gives typed access to the views of R.layout.activity_tomato, so callers avoid repeated id
 * lookups. Both inflate methods build the view tree and pass it to bind. bind resolves each
 * required child by id and constructs the binding only after every lookup succeeds; it can also
 * wrap a tree inflated elsewhere. Every field is final, and getRoot returns the same
 * RelativeLayout that is also published as rootLayout.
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

public final class ActivityTomatoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the same instance as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backClick;

  @NonNull
  public final Button btnAuto;

  @NonNull
  public final LinearLayout layoutTomato;

  /**
   * bind fills this by casting the root view itself rather than by an id lookup, so it never
   * refers to a child view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tomatoCancel;

  @NonNull
  public final ImageView tomatoFinish;

  @NonNull
  public final TextView tomatoStart;

  @NonNull
  public final TextView tomatoTimers;

  @NonNull
  public final TextView tomatoTitleAdd;

  @NonNull
  public final TextView tomatoTxt;

  @NonNull
  public final TextView txtRest;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtTomatoHelp;

  /**
   * Private, so instances come only from bind, which calls this only after checking that every
   * view is non-null.
   */
  private ActivityTomatoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backClick,
      @NonNull Button btnAuto, @NonNull LinearLayout layoutTomato,
      @NonNull RelativeLayout rootLayout, @NonNull TextView title, @NonNull TextView tomatoCancel,
      @NonNull ImageView tomatoFinish, @NonNull TextView tomatoStart,
      @NonNull TextView tomatoTimers, @NonNull TextView tomatoTitleAdd,
      @NonNull TextView tomatoTxt, @NonNull TextView txtRest, @NonNull TextView txtTips,
      @NonNull TextView txtTomatoHelp) {
    this.rootView = rootView;
    this.backClick = backClick;
    this.btnAuto = btnAuto;
    this.layoutTomato = layoutTomato;
    this.rootLayout = rootLayout;
    this.title = title;
    this.tomatoCancel = tomatoCancel;
    this.tomatoFinish = tomatoFinish;
    this.tomatoStart = tomatoStart;
    this.tomatoTimers = tomatoTimers;
    this.tomatoTitleAdd = tomatoTitleAdd;
    this.tomatoTxt = tomatoTxt;
    this.txtRest = txtRest;
    this.txtTips = txtTips;
    this.txtTomatoHelp = txtTomatoHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTomatoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTomatoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only lets it build matching layout
    // parameters, and the addView below does the attaching. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tomato, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTomatoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step stores id, looks that id up among rootView's children and breaks on null, so only
    // the first missing view in this order is reported. Example: with back_click present but
    // btn_auto absent, id is R.id.btn_auto when control reaches the throw.
    missingId: {
      id = R.id.back_click;
      ImageView backClick = ViewBindings.findChildViewById(rootView, id);
      if (backClick == null) {
        break missingId;
      }

      id = R.id.btn_auto;
      Button btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.layout_tomato;
      LinearLayout layoutTomato = ViewBindings.findChildViewById(rootView, id);
      if (layoutTomato == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException rather than with
      // the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      id = R.id.tomato_title_add;
      TextView tomatoTitleAdd = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTitleAdd == null) {
        break missingId;
      }

      id = R.id.tomato_txt;
      TextView tomatoTxt = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTxt == null) {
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

      id = R.id.txtTomatoHelp;
      TextView txtTomatoHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtTomatoHelp == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the private rootView and the public
      // rootLayout receive the same object.
      return new ActivityTomatoBinding((RelativeLayout) rootView, backClick, btnAuto, layoutTomato,
          rootLayout, title, tomatoCancel, tomatoFinish, tomatoStart, tomatoTimers, tomatoTitleAdd,
          tomatoTxt, txtRest, txtTips, txtTomatoHelp);
    }
    // Turns the numeric id into its package:type/name form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
