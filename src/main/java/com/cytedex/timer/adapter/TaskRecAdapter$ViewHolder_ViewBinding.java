/*
 * Connects the five views of an open-task row to the fields of a TaskRecAdapter.ViewHolder. The
 * constructor finds each view by its id in the row's root view and casts it to the field's class.
 * unbind() clears its holder reference first, so a second call throws, and then nulls
 * taskItemCheck, taskItemTitle and miTxt.
 */
package com.cytedex.timer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytedex.timer.R;

public class TaskRecAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TaskRecAdapter.ViewHolder target;

    @UiThread
    public TaskRecAdapter$ViewHolder_ViewBinding(TaskRecAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the row has no view with that
        // id, or if that view is of another class.
        target.taskItemCheck = Utils.findRequiredViewAsType(source,R.id.task_item_check,"field 'taskItemCheck'",ImageView.class);
        target.taskItemTitle = Utils.findRequiredViewAsType(source,R.id.task_item_title,"field 'taskItemTitle'",TextView.class);
        target.miTxt = Utils.findRequiredViewAsType(source,R.id.mi_txt,"field 'miTxt'",TextView.class);
        target.itemDelete = Utils.findRequiredViewAsType(source,R.id.item_delete,"field 'itemDelete'",ImageView.class);
        target.clickItemLayout = Utils.findRequiredViewAsType(source,R.id.clickItemLayout,"field 'clickItemLayout'",LinearLayout.class);
    }

    @Override
    public void unbind() {
        TaskRecAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskItemCheck = null;
        target.taskItemTitle = null;
        target.miTxt = null;
    }
}
