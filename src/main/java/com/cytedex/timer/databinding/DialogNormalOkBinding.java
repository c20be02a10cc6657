/*
 * Binds the single-button dialog layout: one button, one image and two text views inside a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind, which looks up the
 * four children in field order and only then calls the private constructor; a missing child ends
 * in an exception instead of a partial binding.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

/**
 * Typed handles to R.layout.dialog_normal_ok. All fields are set once and are non-null after bind
 * succeeds.
 */
public final class DialogNormalOkBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    private DialogNormalOkBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull ImageView image, @NonNull TextView title, @NonNull TextView content) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.title = title;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNormalOkBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the returned root stands alone until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNormalOkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params here; attaching happens below, and asking for
        // it with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_normal_ok, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNormalOkBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by resource name.
        int id;
        // Breaking out of this block skips the return and falls through to the error path,
        // carrying the ID that failed.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The image field is bound to R.id.image, so the layout must define that ID.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; a root of another
            // type raises ClassCastException instead of the missing-view error.
            return new DialogNormalOkBinding((ConstraintLayout) rootView, button, image, title,
                    content);
        }
        // For example, with button and image present but title absent, id equals R.id.title and
        // the message ends in that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
