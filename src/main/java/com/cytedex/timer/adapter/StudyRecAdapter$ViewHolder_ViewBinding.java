/*
 * Connects the four views of a study list row to the fields of a StudyRecAdapter.ViewHolder, and
 * detaches them later. The constructor finds each view by its id inside the row's root view, casts
 * it to the field's class and stores it. unbind() drops its holder reference before nulling the
 * four fields, so a second call throws instead of running again.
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

public class StudyRecAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StudyRecAdapter.ViewHolder target;

    @UiThread
    public StudyRecAdapter$ViewHolder_ViewBinding(StudyRecAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the row has no view with that
        // id, or if that view is of another class.
        target.studyTaskItemTitle = Utils.findRequiredViewAsType(source,R.id.study_task_item_title,"field 'studyTaskItemTitle'",TextView.class);
        target.studyStartClick = Utils.findRequiredViewAsType(source,R.id.study_start_click,"field 'studyStartClick'",TextView.class);
        target.studyItemDelete = Utils.findRequiredViewAsType(source,R.id.study_item_delete,"field 'studyItemDelete'",ImageView.class);
        target.studyClickItemLayout = Utils.findRequiredViewAsType(source,R.id.study_clickItemLayout,"field 'studyClickItemLayout'",LinearLayout.class);
    }

    @Override
    public void unbind() {
        StudyRecAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studyTaskItemTitle = null;
        target.studyStartClick = null;
        target.studyItemDelete = null;
        target.studyClickItemLayout = null;
    }
}
