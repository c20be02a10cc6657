package com.cytedex.timer.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;

import binding.ViewBindingUtils;

/**
 * Binding for EditOptionBottomDialog that looks up the required title view.
 */
public class EditOptionBottomDialog_ViewBinding implements Unbinder {


    @UiThread
    public EditOptionBottomDialog_ViewBinding(EditOptionBottomDialog target, View source) {
        ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        throw null;
    }
}
