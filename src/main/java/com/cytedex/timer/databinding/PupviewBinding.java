/*
 * Exposes the RelativeLayout root of a popup layout through ViewBinding; getRoot returns the
 * rootView field, and no children are bound.
 */
package com.cytedex.timer.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PupviewBinding implements ViewBinding {

    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
