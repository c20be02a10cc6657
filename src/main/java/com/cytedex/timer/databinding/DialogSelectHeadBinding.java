/*
 * Binds the head-selection dialog layout: two text views and two images under a ConstraintLayout
 * root. bind checks title_text, first_image, second_image, third_text and second_text in that
 * order, maps the last one to the fourthText field, and calls the private constructor only after
 * all five are found. Callers of inflate or bind therefore get either every field set or an
 * exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class DialogSelectHeadBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    private DialogSelectHeadBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull TextView thirdText,
            @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent; nothing is attached and the root carries no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation so that bind always receives the
        // layout's own root and never the parent; a null parent with true throws at addView.
        View root = inflater.inflate(R.layout.dialog_select_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectHeadBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by resource name.
        int id;
        // A break from any check jumps past the return to the resource-name lookup below, which
        // reports the ID last assigned.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // even when all five children were found.
            return new DialogSelectHeadBinding((ConstraintLayout) rootView, titleText, firstImage,
                    secondImage, thirdText, fourthText);
        }
        // Example: with title_text, first_image and second_image present but third_text missing,
        // the message names third_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
