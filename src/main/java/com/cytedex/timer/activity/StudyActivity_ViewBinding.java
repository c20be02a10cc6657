/*
 * Binds StudyActivity's annotated fields to views found by id under a root view, and routes clicks
 * on five of them to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that root. Clickable views are kept in their own fields so unbind can detach their
 * listeners. unbind then clears every bound field and may run only once.
 */
package com.cytedex.timer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.timer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class StudyActivity_ViewBinding implements Unbinder {
    private StudyActivity target;

    /**
     * Holds the back button so unbind can remove its listener; the four fields below do the same
     * for the add button, both banners and the details button.
     */
    private View view7f090056;

    private View view7f090042;

    private View view7f090147;

    private View view7f090148;

    private View view7f09006c;

    public StudyActivity_ViewBinding(StudyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails with an exception naming the field if the id is absent or the
     * view has the wrong type, so a layout change surfaces here instead of as a later null.
     */
    public StudyActivity_ViewBinding(final StudyActivity target, View source) {
        this.target = target;

        View view;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back_click, "field 'backClick' and method 'onViewClicked'");
        target.backClick = Utils.castView(view, R.id.back_click, "field 'backClick'", ImageView.class);
        view7f090056 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
        // do not open the dialog or the details screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_click, "field 'addClick' and method 'onViewClicked'");
        target.addClick = Utils.castView(view, R.id.add_click, "field 'addClick'", ImageView.class);
        view7f090042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.studyRecycler = Utils.findRequiredViewAsType(source, R.id.studyRecycler, "field 'studyRecycler'", SwipeRecyclerView.class);
        target.studyTitleName = Utils.findRequiredViewAsType(source, R.id.study_title_name, "field 'studyTitleName'", TextView.class);
        target.studyToday = Utils.findRequiredViewAsType(source, R.id.study_today, "field 'studyToday'", TextView.class);
        target.studySeven = Utils.findRequiredViewAsType(source, R.id.study_seven, "field 'studySeven'", TextView.class);
        target.studyCount = Utils.findRequiredViewAsType(source, R.id.study_count, "field 'studyCount'", TextView.class);
        target.studyCountC = Utils.findRequiredViewAsType(source, R.id.study_count_c, "field 'studyCountC'", TextView.class);
        target.studyDetail = Utils.findRequiredViewAsType(source, R.id.study_detail, "field 'studyDetail'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.noStudyLayout = Utils.findRequiredViewAsType(source, R.id.no_study_layout, "field 'noStudyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_banner_1, "field 'bannerImg1' and method 'onViewClicked'");
        target.bannerImg1 = Utils.castView(view, R.id.img_banner_1, "field 'bannerImg1'", ImageView.class);
        view7f090147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_banner_2, "field 'bannerImg2' and method 'onViewClicked'");
        target.bannerImg2 = Utils.castView(view, R.id.img_banner_2, "field 'bannerImg2'", ImageView.class);
        view7f090148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_info, "field 'infoBtn' and method 'onViewClicked'");
        target.infoBtn = Utils.castView(view, R.id.btn_info, "field 'infoBtn'", Button.class);
        view7f09006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudyActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.backClick = null;
        target.addClick = null;
        target.studyRecycler = null;
        target.studyTitleName = null;
        target.studyToday = null;
        target.studySeven = null;
        target.studyCount = null;
        target.studyCountC = null;
        target.studyDetail = null;
        target.title = null;
        target.noStudyLayout = null;
        target.bannerImg1 = null;
        target.bannerImg2 = null;
        target.infoBtn = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view7f090056.setOnClickListener(null);
        view7f090056 = null;
        view7f090042.setOnClickListener(null);
        view7f090042 = null;
        view7f090147.setOnClickListener(null);
        view7f090147 = null;
        view7f090148.setOnClickListener(null);
        view7f090148 = null;
        view7f09006c.setOnClickListener(null);
        view7f09006c = null;
    }
}
