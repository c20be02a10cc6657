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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import butterknife.R;

/**
 * Typed holder for one layout with a RelativeLayout root; head is a nested binding, and layout is
 * the root itself.
 */
public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button edit;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LayoutUserinfoHeadBinding head;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView title;

  private ActivityUserinfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull Button edit, @NonNull Button deleteButton, @NonNull TextView nameText,
      @NonNull LinearLayout container, @NonNull LayoutUserinfoHeadBinding head,
      @NonNull RecyclerView list, @NonNull RelativeLayout layout, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.edit = edit;
    this.deleteButton = deleteButton;
    this.nameText = nameText;
    this.container = container;
    this.head = head;
    this.list = list;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root, not the parent; attaching is done
    // separately below.
    View root = inflater.inflate(2131492909, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this fixed order; the first null breaks out with id naming that view, and no
    // later view is looked up.
    missingId: {
      id = 2131296345;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131296364;
      Button edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = 2131296367;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = 2131296499;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131296526;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296527;
      // Found as a plain View because it is the root of an included layout, typed only by the
      // binding below.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The nested bind runs before list and title are looked up, so its checks come first.
      LayoutUserinfoHeadBinding headBinding = LayoutUserinfoHeadBinding.bind(head);

      id = 2131296539;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is used directly: findChildViewById searches only descendants, so the root's own
      // id would never match.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityUserinfoBinding((RelativeLayout) rootView, avatar, edit, deleteButton,
          nameText, container, headBinding, list, layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
