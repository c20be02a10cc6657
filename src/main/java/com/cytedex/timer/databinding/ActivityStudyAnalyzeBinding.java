/*
 * Gives the study-analysis screen typed, final references to every view in the
 * activity_study_analyze layout, so callers reach them as fields instead of repeated id lookups.
 * Creation runs one way: either inflate overload builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind then looks up each required
 * child id in turn and, only when all are present, passes them to the private constructor. If any
 * lookup comes back null, bind stops at that id and throws a NullPointerException naming its
 * resource. The root view itself is held twice, as rootView and as rootLayout.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.cytedex.timer.R;

/**
 * 对应 activity_study_analyze.xml 布局文件的视图绑定类。
 */
public final class ActivityStudyAnalyzeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root object here and into rootLayout, so the
   * two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView; // 根布局的引用

  // 以下是布局文件中的各个视图组件：
  @NonNull // 标注该变量不可为 null。
  public final ConstraintLayout analyzeLayout;
  @NonNull
  public final MaterialCalendarView calendarView;
  @NonNull
  public final PieChart dayChart;
  @NonNull
  public final ConstraintLayout dayLayout;
  @NonNull
  public final TextView dayTitle;
  @NonNull
  public final LinearLayout dayline;
  @NonNull
  public final ImageView imgBack;
  @NonNull
  public final ImageView imgDayLeft;
  @NonNull
  public final ImageView imgDayNoneData;
  @NonNull
  public final ImageView imgDayRight;
  @NonNull
  public final ImageView imgGuide;
  @NonNull
  public final ImageView imgMonthLeft;
  @NonNull
  public final ImageView imgMonthRight;
  @NonNull
  public final ImageView imgShare;
  @NonNull
  public final ImageView imgWeekLeft;
  @NonNull
  public final ImageView imgWeekNoneData;
  @NonNull
  public final ImageView imgWeekRight;
  @NonNull
  public final ImageView imgYearLeft;
  @NonNull
  public final ImageView imgYearNoneData;
  @NonNull
  public final ImageView imgYearRight;
  /**
   * A RecyclerView, so it shows nothing until a caller gives it a layout manager and an adapter;
   * this class sets neither.
   */
  @NonNull
  public final RecyclerView listview;
  @NonNull
  public final LinearLayout monthDescription;
  @NonNull
  public final ConstraintLayout monthLayout;
  @NonNull
  public final TextView monthTime;
  @NonNull
  public final TextView monthTitle;
  @NonNull
  public final LinearLayout monthline;
  /**
   * Not found by id: bind fills it with the root view cast to ConstraintLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final LinearLayout titleLayout;
  @NonNull
  public final TextView txtDay;
  @NonNull
  public final TextView txtMonth;
  @NonNull
  public final TextView txtNoListData;
  @NonNull
  public final TextView txtWeek;
  @NonNull
  public final TextView txtYear;
  @NonNull
  public final BarChart weekChart;
  @NonNull
  public final ConstraintLayout weekLayout;
  @NonNull
  public final TextView weekTime;
  @NonNull
  public final TextView weekTitle;
  @NonNull
  public final LinearLayout weekline;
  @NonNull
  public final BarChart yearChart;
  @NonNull
  public final ConstraintLayout yearLayout;
  @NonNull
  public final TextView yearTime;
  @NonNull
  public final TextView yearTitle;
  @NonNull
  public final LinearLayout yearline;

  // 构造函数，初始化类中的所有字段。
  private ActivityStudyAnalyzeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout analyzeLayout, @NonNull MaterialCalendarView calendarView,
      @NonNull PieChart dayChart, @NonNull ConstraintLayout dayLayout,
      @NonNull TextView dayTitle, @NonNull LinearLayout dayline, @NonNull ImageView imgBack,
      @NonNull ImageView imgDayLeft, @NonNull ImageView imgDayNoneData,
      @NonNull ImageView imgDayRight, @NonNull ImageView imgGuide, @NonNull ImageView imgMonthLeft,
      @NonNull ImageView imgMonthRight, @NonNull ImageView imgShare, @NonNull ImageView imgWeekLeft,
      @NonNull ImageView imgWeekNoneData, @NonNull ImageView imgWeekRight,
      @NonNull ImageView imgYearLeft, @NonNull ImageView imgYearNoneData,
      @NonNull ImageView imgYearRight, @NonNull RecyclerView listview,
      @NonNull LinearLayout monthDescription, @NonNull ConstraintLayout monthLayout,
      @NonNull TextView monthTime, @NonNull TextView monthTitle, @NonNull LinearLayout monthline,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView txtDay, @NonNull TextView txtMonth, @NonNull TextView txtNoListData,
      @NonNull TextView txtWeek, @NonNull TextView txtYear, @NonNull BarChart weekChart,
      @NonNull ConstraintLayout weekLayout, @NonNull TextView weekTime,
      @NonNull TextView weekTitle, @NonNull LinearLayout weekline, @NonNull BarChart yearChart,
      @NonNull ConstraintLayout yearLayout, @NonNull TextView yearTime,
      @NonNull TextView yearTitle, @NonNull LinearLayout yearline) {
    // Only bind calls this constructor, and only after every argument has passed its null check,
    // so each @NonNull field is set exactly once and is never null.
    this.rootView = rootView;
    this.analyzeLayout = analyzeLayout;
    this.calendarView = calendarView;
    this.dayChart = dayChart;
    this.dayLayout = dayLayout;
    this.dayTitle = dayTitle;
    this.dayline = dayline;
    this.imgBack = imgBack;
    this.imgDayLeft = imgDayLeft;
    this.imgDayNoneData = imgDayNoneData;
    this.imgDayRight = imgDayRight;
    this.imgGuide = imgGuide;
    this.imgMonthLeft = imgMonthLeft;
    this.imgMonthRight = imgMonthRight;
    this.imgShare = imgShare;
    this.imgWeekLeft = imgWeekLeft;
    this.imgWeekNoneData = imgWeekNoneData;
    this.imgWeekRight = imgWeekRight;
    this.imgYearLeft = imgYearLeft;
    this.imgYearNoneData = imgYearNoneData;
    this.imgYearRight = imgYearRight;
    this.listview = listview;
    this.monthDescription = monthDescription;
    this.monthLayout = monthLayout;
    this.monthTime = monthTime;
    this.monthTitle = monthTitle;
    this.monthline = monthline;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.txtDay = txtDay;
    this.txtMonth = txtMonth;
    this.txtNoListData = txtNoListData;
    this.txtWeek = txtWeek;
    this.txtYear = txtYear;
    this.weekChart = weekChart;
    this.weekLayout = weekLayout;
    this.weekTime = weekTime;
    this.weekTitle = weekTitle;
    this.weekline = weekline;
    this.yearChart = yearChart;
    this.yearLayout = yearLayout;
    this.yearTime = yearTime;
    this.yearTitle = yearTitle;
    this.yearline = yearline;
  }

  // 用于获取根视图（即此布局的顶层容器）的方法
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, already cast to ConstraintLayout, so callers get the
    // concrete type without a cast of their own.
    return rootView;
  }

  /**
   * 通过 LayoutInflater 创建一个新的 ActivityStudyAnalyzeBinding 实例。
   * 此方法将布局加载为视图，并返回绑定对象。
   */
  @NonNull
  public static ActivityStudyAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned tree is attached to nothing, and the layout_
    // attributes on its root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 创建一个新的 ActivityStudyAnalyzeBinding 实例。
   * 可指定父视图和是否立即添加到父视图中。
   */
  @NonNull
  public static ActivityStudyAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet it still receives parent so it can build
    // LayoutParams from the root's layout_ attributes. Attaching is then done by hand so that bind
    // runs on the layout's own root; LayoutInflater would return parent instead if asked to
    // attach. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_study_analyze, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required child is missing, the exception is
      // thrown with the view already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 静态方法，用于获取此布局中各个视图组件的绑定。
   * 该方法将布局的视图转化为视图绑定对象。
   */
  @NonNull
  public static ActivityStudyAnalyzeBinding bind(@NonNull View rootView) {
    // 声明缺少视图 ID 的变量
    int missingId;
    // Labeled block used in place of a chain of early returns: each failed lookup breaks out of
    // it, skips the constructor, and leaves missingId holding the id just tried. For example, if
    // analyzeLayout and calendarView are found but dayChart is not, control leaves with missingId
    // equal to R.id.dayChart, and only that id is reported even if later ones are missing too.
    missingId: {
      // 初始化布局中所有的视图组件
      missingId = R.id.analyzeLayout;
      // findChildViewById searches rootView's descendants for the id and may return null. Its
      // result is generic, so this assignment casts it to ConstraintLayout: a view with this id
      // but another class fails with ClassCastException here, not through the missing-id path.
      ConstraintLayout analyzeLayout = ViewBindings.findChildViewById(rootView, missingId);
      if (analyzeLayout == null) {
        break missingId; // 如果没有找到视图，则跳出
      }

      missingId = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, missingId);
      if (calendarView == null) {
        break missingId;
      }

      // Every block repeats the same three steps: record the id, look it up, break on null. Ids
      // are tried in order of their names, and that order only decides which id is reported when
      // several are absent.
      missingId = R.id.dayChart;
      PieChart dayChart = ViewBindings.findChildViewById(rootView, missingId);
      if (dayChart == null) {
        break missingId;
      }

      missingId = R.id.dayLayout;
      ConstraintLayout dayLayout = ViewBindings.findChildViewById(rootView, missingId);
      if (dayLayout == null) {
        break missingId;
      }

      missingId = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, missingId);
      if (dayTitle == null) {
        break missingId;
      }

      missingId = R.id.dayline;
      LinearLayout dayline = ViewBindings.findChildViewById(rootView, missingId);
      if (dayline == null) {
        break missingId;
      }

      missingId = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, missingId);
      if (imgBack == null) {
        break missingId;
      }

      missingId = R.id.imgDayLeft;
      ImageView imgDayLeft = ViewBindings.findChildViewById(rootView, missingId);
      if (imgDayLeft == null) {
        break missingId;
      }

      missingId = R.id.imgDayNoneData;
      ImageView imgDayNoneData = ViewBindings.findChildViewById(rootView, missingId);
      if (imgDayNoneData == null) {
        break missingId;
      }

      missingId = R.id.imgDayRight;
      ImageView imgDayRight = ViewBindings.findChildViewById(rootView, missingId);
      if (imgDayRight == null) {
        break missingId;
      }

      missingId = R.id.imgGuide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, missingId);
      if (imgGuide == null) {
        break missingId;
      }

      missingId = R.id.imgMonthLeft;
      ImageView imgMonthLeft = ViewBindings.findChildViewById(rootView, missingId);
      if (imgMonthLeft == null) {
        break missingId;
      }

      missingId = R.id.imgMonthRight;
      ImageView imgMonthRight = ViewBindings.findChildViewById(rootView, missingId);
      if (imgMonthRight == null) {
        break missingId;
      }

      missingId = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, missingId);
      if (imgShare == null) {
        break missingId;
      }

      missingId = R.id.imgWeekLeft;
      ImageView imgWeekLeft = ViewBindings.findChildViewById(rootView, missingId);
      if (imgWeekLeft == null) {
        break missingId;
      }

      missingId = R.id.imgWeekNoneData;
      ImageView imgWeekNoneData = ViewBindings.findChildViewById(rootView, missingId);
      if (imgWeekNoneData == null) {
        break missingId;
      }

      missingId = R.id.imgWeekRight;
      ImageView imgWeekRight = ViewBindings.findChildViewById(rootView, missingId);
      if (imgWeekRight == null) {
        break missingId;
      }

      missingId = R.id.imgYearLeft;
      ImageView imgYearLeft = ViewBindings.findChildViewById(rootView, missingId);
      if (imgYearLeft == null) {
        break missingId;
      }

      missingId = R.id.imgYearNoneData;
      ImageView imgYearNoneData = ViewBindings.findChildViewById(rootView, missingId);
      if (imgYearNoneData == null) {
        break missingId;
      }

      missingId = R.id.imgYearRight;
      ImageView imgYearRight = ViewBindings.findChildViewById(rootView, missingId);
      if (imgYearRight == null) {
        break missingId;
      }

      missingId = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, missingId);
      if (listview == null) {
        break missingId;
      }

      missingId = R.id.monthDescription;
      LinearLayout monthDescription = ViewBindings.findChildViewById(rootView, missingId);
      if (monthDescription == null) {
        break missingId;
      }

      missingId = R.id.monthLayout;
      ConstraintLayout monthLayout = ViewBindings.findChildViewById(rootView, missingId);
      if (monthLayout == null) {
        break missingId;
      }

      missingId = R.id.monthTime;
      TextView monthTime = ViewBindings.findChildViewById(rootView, missingId);
      if (monthTime == null) {
        break missingId;
      }

      missingId = R.id.monthTitle;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, missingId);
      if (monthTitle == null) {
        break missingId;
      }

      missingId = R.id.monthline;
      LinearLayout monthline = ViewBindings.findChildViewById(rootView, missingId);
      if (monthline == null) {
        break missingId;
      }

      // 获取根布局
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // rootLayout, just above, comes from a plain cast of rootView with no lookup and no
      // missingId update. The root must itself be a ConstraintLayout, or bind fails with
      // ClassCastException rather than the NullPointerException at the end.
      missingId = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, missingId);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = R.id.txtDay;
      TextView txtDay = ViewBindings.findChildViewById(rootView, missingId);
      if (txtDay == null) {
        break missingId;
      }

      missingId = R.id.txtMonth;
      TextView txtMonth = ViewBindings.findChildViewById(rootView, missingId);
      if (txtMonth == null) {
        break missingId;
      }

      missingId = R.id.txtNoListData;
      TextView txtNoListData = ViewBindings.findChildViewById(rootView, missingId);
      if (txtNoListData == null) {
        break missingId;
      }

      missingId = R.id.txtWeek;
      TextView txtWeek = ViewBindings.findChildViewById(rootView, missingId);
      if (txtWeek == null) {
        break missingId;
      }

      missingId = R.id.txtYear;
      TextView txtYear = ViewBindings.findChildViewById(rootView, missingId);
      if (txtYear == null) {
        break missingId;
      }

      missingId = R.id.weekChart;
      BarChart weekChart = ViewBindings.findChildViewById(rootView, missingId);
      if (weekChart == null) {
        break missingId;
      }

      missingId = R.id.weekLayout;
      ConstraintLayout weekLayout = ViewBindings.findChildViewById(rootView, missingId);
      if (weekLayout == null) {
        break missingId;
      }

      missingId = R.id.weekTime;
      TextView weekTime = ViewBindings.findChildViewById(rootView, missingId);
      if (weekTime == null) {
        break missingId;
      }

      missingId = R.id.weekTitle;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, missingId);
      if (weekTitle == null) {
        break missingId;
      }

      missingId = R.id.weekline;
      LinearLayout weekline = ViewBindings.findChildViewById(rootView, missingId);
      if (weekline == null) {
        break missingId;
      }

      missingId = R.id.yearChart;
      BarChart yearChart = ViewBindings.findChildViewById(rootView, missingId);
      if (yearChart == null) {
        break missingId;
      }

      missingId = R.id.yearLayout;
      ConstraintLayout yearLayout = ViewBindings.findChildViewById(rootView, missingId);
      if (yearLayout == null) {
        break missingId;
      }

      missingId = R.id.yearTime;
      TextView yearTime = ViewBindings.findChildViewById(rootView, missingId);
      if (yearTime == null) {
        break missingId;
      }

      missingId = R.id.yearTitle;
      TextView yearTitle = ViewBindings.findChildViewById(rootView, missingId);
      if (yearTitle == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all required views were found.
      missingId = R.id.yearline;
      LinearLayout yearline = ViewBindings.findChildViewById(rootView, missingId);
      if (yearline == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the value getRoot returns and once for the rootLayout
      // field. Arguments must match the constructor's parameter order, so adding a view means
      // editing the field list, the constructor and this call together.
      return new ActivityStudyAnalyzeBinding(rootLayout, analyzeLayout, calendarView, dayChart,
          dayLayout, dayTitle, dayline, imgBack, imgDayLeft, imgDayNoneData, imgDayRight, imgGuide,
          imgMonthLeft, imgMonthRight, imgShare, imgWeekLeft, imgWeekNoneData, imgWeekRight,
          imgYearLeft, imgYearNoneData, imgYearRight, listview, monthDescription, monthLayout,
          monthTime, monthTitle, monthline, rootLayout, titleLayout, txtDay, txtMonth, txtNoListData,
          txtWeek, txtYear, weekChart, weekLayout, weekTime, weekTitle, weekline, yearChart,
          yearLayout, yearTime, yearTitle, yearline);
    }
    // 如果缺少视图，抛出异常显示缺少视图的 ID
    String resourceName = rootView.getResources().getResourceName(missingId);
    // Reached only through a break. The name built above comes from getResourceName, which gives
    // the full package:type/entry form of missingId, for example ending in id/dayChart. An id
    // unknown to these resources would make that call throw Resources.NotFoundException before
    // this line.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
