/*
 * Wraps a LinearLayout-rooted study item for ViewBinding; getRoot returns the rootView field, and
 * no children are bound.
 */
package com.cytedex.timer.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StudyItemBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
