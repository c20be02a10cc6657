/*
 * Binds the title TextView of an EditOptionBottomDialog from its layout. unbind does nothing, so
 * the field keeps its view.
 */
package com.cytedex.timer.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.cytedex.timer.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class EditOptionBottomDialog_ViewBinding implements Unbinder {


    @UiThread
    public EditOptionBottomDialog_ViewBinding(EditOptionBottomDialog target, View source) {
        // Throws when the layout has no R.id.title view, or when that view is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
