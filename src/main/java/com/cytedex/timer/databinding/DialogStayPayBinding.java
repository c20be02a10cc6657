/*
 * Binds the dialog_stay_pay layout: four TextViews, a RecyclerView, a ProgressBar and the
 * RelativeLayout root, each held in a final field. inflate builds the view tree and hands its root
 * to bind. bind checks six child ids in a fixed order and stops at the first one that is absent,
 * so a returned binding never holds a null field. The layout field and rootView point to the same
 * view object.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class DialogStayPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyTxt;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Only the view reference is held here; this class never sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCannel;

  private DialogStayPayBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyTxt,
      @NonNull RelativeLayout layout, @NonNull RecyclerView listview, @NonNull ProgressBar loading,
      @NonNull TextView msg, @NonNull TextView title, @NonNull TextView txtCannel) {
    this.rootView = rootView;
    this.buyTxt = buyTxt;
    this.layout = layout;
    this.listview = listview;
    this.loading = loading;
    this.msg = msg;
    this.title = title;
    this.txtCannel = txtCannel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStayPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout_ attributes on the layout's root are not turned
    // into layout params until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStayPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here on purpose, so the inflater returns the inflated root rather than
    // parent.
    View root = inflater.inflate(R.layout.dialog_stay_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStayPayBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.buyTxt;
      TextView buyTxt = ViewBindings.findChildViewById(rootView, id);
      if (buyTxt == null) {
        break missingId;
      }

      // layout is the root cast to RelativeLayout and is taken between two lookups. It fails only
      // when the root has another type, and then with ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCannel;
      TextView txtCannel = ViewBindings.findChildViewById(rootView, id);
      if (txtCannel == null) {
        break missingId;
      }

      return new DialogStayPayBinding((RelativeLayout) rootView, buyTxt, layout, listview, loading,
          msg, title, txtCannel);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. For
    // example, if loading is absent while buyTxt and listview were found, the message names the
    // loading resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
