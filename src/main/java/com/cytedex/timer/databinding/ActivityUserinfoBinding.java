/*
 * Collects the user-info screen's views into one immutable object, including a nested binding for
 * the included head layout. inflate builds the tree from R.layout.activity_userinfo and passes it
 * to bind. bind looks up six children in field order, wraps the head view through
 * LayoutUserinfoHeadBinding.bind, and reuses the root itself as rootLayout. The first missing
 * child makes bind throw a NullPointerException named after that child's resource id.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

/**
 * View binding of activity_userinfo: a RelativeLayout root (id root_layout) with the back button,
 * the quit and delete-account buttons, the no-order image, the included head
 * (layout_userinfo_head) and the order list.
 */
public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backClick;

  @NonNull
  public final Button btnDeluser;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final ImageView imgNoPay;

  /**
   * Holds the binding returned by LayoutUserinfoHeadBinding.bind for the view with id layout_head,
   * not the view itself.
   */
  @NonNull
  public final LayoutUserinfoHeadBinding layoutHead;

  @NonNull
  public final RecyclerView listview;

  /**
   * Same object as rootView, set from the root in bind rather than found by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityUserinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backClick,
      @NonNull Button btnDeluser,
      @NonNull Button btnQuit,
      @NonNull ImageView imgNoPay,
      @NonNull LayoutUserinfoHeadBinding layoutHead,
      @NonNull RecyclerView listview,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.backClick = backClick;
    this.btnDeluser = btnDeluser;
    this.btnQuit = btnQuit;
    this.imgNoPay = imgNoPay;
    this.layoutHead = layoutHead;
    this.listview = listview;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent then calls addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back_click;
      ImageView backClick = ViewBindings.findChildViewById(rootView, id);
      if (backClick == null) {
        break missingId;
      }

      id = R.id.btn_deluser;
      Button btnDeluser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeluser == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.img_no_pay;
      ImageView imgNoPay = ViewBindings.findChildViewById(rootView, id);
      if (imgNoPay == null) {
        break missingId;
      }

      id = R.id.layout_head;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // Built before listview is checked, so a missing listview still throws after this binding
      // exists; an exception from the nested bind propagates as is, without passing through the
      // missingId block.
      LayoutUserinfoHeadBinding binding_layoutHead = LayoutUserinfoHeadBinding.bind(layoutHead);

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById never returns rootView itself; the root
      // is cast and reused as rootLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityUserinfoBinding((RelativeLayout) rootView, backClick, btnDeluser, btnQuit,
          imgNoPay, binding_layoutHead, listview, rootLayout);
    }
    // Example: if btn_quit is absent, id equals R.id.btn_quit here, and img_no_pay, layout_head
    // and listview are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
