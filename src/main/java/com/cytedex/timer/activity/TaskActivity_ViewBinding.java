/*
 * Connects TaskActivity's annotated fields to the views in its layout and routes clicks on the six
 * clickable views to onViewClicked. The constructor looks up each view by id, failing if one is
 * absent or of the wrong type. It keeps the clickable views so unbind can detach their listeners.
 * unbind clears every field and listener and can run only once per binding.
 */
package com.cytedex.timer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.timer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View backClickView;
  private View addClickView;
  private View unFinishClickView;
  private View finishClickView;
  private View bannerImg1View;
  private View bannerImg2View;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, from lookup to listener setup.
    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has a different type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_click, "field 'backClick' and method 'onViewClicked'");
    target.backClick = Utils.castView(view, R.id.back_click, "field 'backClick'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_click, "field 'addClick' and method 'onViewClicked'");
    target.addClick = Utils.castView(view, R.id.add_click, "field 'addClick'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.un_finish_click, "field 'unFinishClick' and method 'onViewClicked'");
    target.unFinishClick = Utils.castView(view, R.id.un_finish_click, "field 'unFinishClick'", ImageView.class);
    unFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.unFinishRec = Utils.findRequiredViewAsType(source, R.id.un_finish_rec, "field 'unFinishRec'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.finish_click, "field 'finishClick' and method 'onViewClicked'");
    target.finishClick = Utils.castView(view, R.id.finish_click, "field 'finishClick'", ImageView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.finishRec = Utils.findRequiredViewAsType(source, R.id.finish_rec, "field 'finishRec'", SwipeRecyclerView.class);
    target.taskLayout = Utils.findRequiredViewAsType(source, R.id.task_layout, "field 'taskLayout'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", EditText.class);
    target.taskDetail = Utils.findRequiredViewAsType(source, R.id.task_detail, "field 'taskDetail'", RelativeLayout.class);
    target.noTaskLayout = Utils.findRequiredViewAsType(source, R.id.no_task_layout, "field 'noTaskLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_banner_1, "field 'bannerImg1' and method 'onViewClicked'");
    target.bannerImg1 = Utils.castView(view, R.id.img_banner_1, "field 'bannerImg1'", ImageView.class);
    bannerImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_banner_2, "field 'bannerImg2' and method 'onViewClicked'");
    target.bannerImg2 = Utils.castView(view, R.id.img_banner_2, "field 'bannerImg2'", ImageView.class);
    bannerImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.rootLayout = null;
    target.backClick = null;
    target.addClick = null;
    target.title = null;
    target.unFinishClick = null;
    target.unFinishRec = null;
    target.finishClick = null;
    target.finishRec = null;
    target.taskLayout = null;
    target.titleName = null;
    target.details = null;
    target.taskDetail = null;
    target.noTaskLayout = null;
    target.bannerImg1 = null;
    target.bannerImg2 = null;
    target.rightTitle = null;

    // Removing each listener drops the reference that listener holds to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    unFinishClickView.setOnClickListener(null);
    unFinishClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    bannerImg1View.setOnClickListener(null);
    bannerImg1View = null;
    bannerImg2View.setOnClickListener(null);
    bannerImg2View = null;
  }
}
