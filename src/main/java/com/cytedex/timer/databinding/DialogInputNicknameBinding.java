/*
 * Gives typed, non-null access to the nickname dialog layout: an edit field, an image and a text
 * view under a ConstraintLayout root. Both inflate overloads end in bind, which finds each child
 * by ID and only then builds the instance through the private constructor, so no binding exists
 * unless every child was found.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;

public final class DialogInputNicknameBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText editNickname;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    private DialogInputNicknameBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editNickname, @NonNull ImageView secondImage,
            @NonNull TextView firstText) {
        this.rootView = rootView;
        this.editNickname = editNickname;
        this.secondImage = secondImage;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view afterwards lets the parent supply layout params
        // during inflation, while attaching stays under the flag; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_input_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputNicknameBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by resource name.
        int id;
        missingId: {
            id = R.id.edit_nickname;
            AppCompatEditText editNickname = ViewBindings.findChildViewById(rootView, id);
            if (editNickname == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new DialogInputNicknameBinding((ConstraintLayout) rootView, editNickname,
                    secondImage, firstText);
        }
        // id still holds the last ID tried, so if edit_nickname was found but second_image was
        // not, the message names second_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
