/*
 * Looks up the views of a study countdown screen inside a given root view, stores them on the
 * activity's fields, and sends clicks on nine of them to the activity's single onViewClicked
 * handler. The constructor does every lookup and listener hookup at once and keeps its own
 * reference to each clickable view. unbind later nulls the activity's fields and detaches those
 * listeners. The constructor must run before unbind, and unbind works only once per instance.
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

public class StudyCountDownActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; set to null by unbind, which also marks the
   * bindings as cleared.
   */
  private StudyCountDownActivity target;

  /**
   * Kept separately from the activity's typed field so that unbind can still remove the listener
   * after that field has been nulled.
   */
  private View countDownShowClickView;

  private View tomatoShowClickView;

  private View tomatoTimersView;

  private View tomatoCancelView;

  private View tomatoStartView;

  private View restTxtView;

  private View autoBtnView;

  private View backClickView;

  private View startClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   * Otherwise the required lookups find nothing and throw.
   */
  public StudyCountDownActivity_ViewBinding(StudyCountDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds 19 fields in total. Any id missing from source, or any view of the wrong class, makes
   * ButterKnife throw, so a partly built layout fails here rather than later with a null field.
   */
  public StudyCountDownActivity_ViewBinding(final StudyCountDownActivity target, View source) {
    this.target = target;

    // Views that only need a field, with no click handler, use the single combined find-and-cast
    // call.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    View view;
    // Clickable views are found first as a plain View and then cast. That way the same untyped
    // reference can be stored for listener removal while the activity gets the typed one.
    view = Utils.findRequiredView(source, R.id.count_down_show_click, "field 'countDownShowClick' and method 'onViewClicked'");
    target.countDownShowClick = Utils.castView(view, R.id.count_down_show_click, "field 'countDownShowClick'", ImageView.class);
    countDownShowClickView = view;
    // The debouncing listener drops rapid repeat clicks. All nine listeners pass the clicked view
    // on, so onViewClicked must tell the sources apart, for example by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_show_click, "field 'tomatoShowClick' and method 'onViewClicked'");
    target.tomatoShowClick = Utils.castView(view, R.id.tomato_show_click, "field 'tomatoShowClick'", ImageView.class);
    tomatoShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'countDownLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tomato_timers, "field 'tomatoTimers' and method 'onViewClicked'");
    target.tomatoTimers = Utils.castView(view, R.id.tomato_timers, "field 'tomatoTimers'", TextView.class);
    tomatoTimersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tomatoFinish = Utils.findRequiredViewAsType(source, R.id.tomato_finish, "field 'tomatoFinish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tomato_cancel, "field 'tomatoCancel' and method 'onViewClicked'");
    target.tomatoCancel = Utils.castView(view, R.id.tomato_cancel, "field 'tomatoCancel'", TextView.class);
    tomatoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_start, "field 'tomatoStart' and method 'onViewClicked'");
    target.tomatoStart = Utils.castView(view, R.id.tomato_start, "field 'tomatoStart'", TextView.class);
    tomatoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tomatoLayout = Utils.findRequiredViewAsType(source, R.id.tomato_layout, "field 'tomatoLayout'", RelativeLayout.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", LinearLayout.class);
    target.xiuxiTxt = Utils.findRequiredViewAsType(source, R.id.xiuxi_txt, "field 'xiuxiTxt'", TextView.class);
    // The field name restTxt differs from the id txt_rest, so a renamed id must be changed here
    // and in the message text together.
    view = Utils.findRequiredView(source, R.id.txt_rest, "field 'restTxt' and method 'onViewClicked'");
    target.restTxt = Utils.castView(view, R.id.txt_rest, "field 'restTxt'", TextView.class);
    restTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only this clickable view is cast to Button; the other clickable views are ImageView or
    // TextView, so changing a widget type in the layout means changing the class passed here.
    view = Utils.findRequiredView(source, R.id.btn_auto, "field 'autoBtn' and method 'onViewClicked'");
    target.autoBtn = Utils.castView(view, R.id.btn_auto, "field 'autoBtn'", Button.class);
    autoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipsTxt = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'tipsTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_click, "field 'backClick' and method 'onViewClicked'");
    target.backClick = Utils.castView(view, R.id.back_click, "field 'backClick'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.studyDate = Utils.findRequiredViewAsType(source, R.id.study_date, "field 'studyDate'", TextView.class);
    target.hourMin = Utils.findRequiredViewAsType(source, R.id.hour_min, "field 'hourMin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_click, "field 'startClick' and method 'onViewClicked'");
    target.startClick = Utils.castView(view, R.id.start_click, "field 'startClick'", TextView.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyCountDownActivity target = this.target;
    // A second call, or a call after the target was never set, fails at once instead of touching
    // views that may already be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above rejects any repeat call even if a
    // later step throws.
    this.target = null;

    // Nulling each field lets the activity drop its references to the view tree once it is torn
    // down. After this, the activity must not read these fields.
    target.rootLayout = null;
    target.countDownShowClick = null;
    target.tomatoShowClick = null;
    target.countDownLayout = null;
    target.tomatoTimers = null;
    target.tomatoFinish = null;
    target.tomatoCancel = null;
    target.tomatoStart = null;
    target.tomatoLayout = null;
    target.controlLayout = null;
    target.xiuxiTxt = null;
    target.restTxt = null;
    target.autoBtn = null;
    target.tipsTxt = null;
    target.backClick = null;
    target.title = null;
    target.studyDate = null;
    target.hourMin = null;
    target.startClick = null;

    // Detaches each stored click listener, which holds the activity, so the views no longer keep
    // the activity reachable. The stored references are then dropped too.
    countDownShowClickView.setOnClickListener(null);
    countDownShowClickView = null;
    tomatoShowClickView.setOnClickListener(null);
    tomatoShowClickView = null;
    tomatoTimersView.setOnClickListener(null);
    tomatoTimersView = null;
    tomatoCancelView.setOnClickListener(null);
    tomatoCancelView = null;
    tomatoStartView.setOnClickListener(null);
    tomatoStartView = null;
    restTxtView.setOnClickListener(null);
    restTxtView = null;
    autoBtnView.setOnClickListener(null);
    autoBtnView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
  }
}
