/*
 * Shows the user's study time as a day pie chart, a week bar chart, a month calendar heat map and
 * a year bar chart, with one mode visible at a time and a shared per-project list below. Every
 * query and result lives in the AnalyzeViewModel singleton. Arrow clicks change that model's
 * selected period, the period-name LiveData observers fire, and each calls its init*Data method.
 * Those methods return early unless curAnalyzeType matches, so only the visible mode requests
 * data. Result LiveData then feeds the chart-building methods, and totalTimeLive feeds the time
 * labels and the pie's center text. Guide mode, set from the VIP check, hides the charts and sends
 * share and guide taps to login or purchase screens.
 */
package com.cytedex.timer.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvivel.dtcommon.utils.TimeUtils
import com.zenvivel.umlibrary.UMPostUtils
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.cytedex.timer.Contants
import com.cytedex.timer.R
import com.cytedex.timer.account.account.AccountViewModel
import com.cytedex.timer.account.account.LoginWXActivity
import com.cytedex.timer.account.pay.PriceActivity
import com.cytedex.timer.adapter.AnalyzeAdapter
import com.cytedex.timer.bean.StudyAnalyzeBean
import com.cytedex.timer.dialog.ShareAnalyzeDialog
import com.cytedex.timer.model.AnalyzeViewModel.ANALYZE_TYPE
import com.cytedex.timer.model.AnalyzeViewModel.Companion.getInstance
import com.cytedex.timer.mpchart.ColorDecorator
import com.cytedex.timer.mpchart.NoClickDecorator
import com.cytedex.timer.mpchart.WeekAxisValueFormatter
import com.cytedex.timer.mpchart.XYMarkerView
import com.cytedex.timer.mpchart.YearAxisValueFormatter
import com.cytedex.timer.skin.TimerSkinManager
import com.cytedex.timer.utils.BitmapUtils

import java.time.LocalDate

/**
 * Views are looked up lazily, so no view field may be touched before setContentView in onCreate;
 * each delegate caches its first lookup for the life of the activity.
 */
class StudyAnalyzeActivity : BaseActivity() {
    private val rootLayout by lazy { findViewById<ConstraintLayout>(R.id.root_layout) }

    private val imgDayNoneData by lazy { findViewById<ImageView>(R.id.imgDayNoneData) }
    private val imgYearNoneData by lazy { findViewById<ImageView>(R.id.imgYearNoneData) }
    private val imgWeekNoneData by lazy { findViewById<ImageView>(R.id.imgWeekNoneData) }
    private val imgGuide by lazy { findViewById<ImageView>(R.id.imgGuide) }

    private val analyzeLayout by lazy { findViewById<ConstraintLayout>(R.id.analyzeLayout) }
    private val dayLayout by lazy { findViewById<ConstraintLayout>(R.id.dayLayout) }
    private val imgDayRight by lazy { findViewById<ImageView>(R.id.imgDayRight) }
    private val dayTitle by lazy { findViewById<TextView>(R.id.dayTitle) }
    private val txtNoListData by lazy { findViewById<TextView>(R.id.txtNoListData) }
    private val imgDayLeft by lazy { findViewById<ImageView>(R.id.imgDayLeft) }
    private val dayline by lazy { findViewById<LinearLayout>(R.id.dayline) }
    private val dayChart by lazy { findViewById<PieChart>(R.id.dayChart) }

    private val weekLayout by lazy { findViewById<ConstraintLayout>(R.id.weekLayout) }
    private val imgWeekRight by lazy { findViewById<ImageView>(R.id.imgWeekRight) }
    private val weekTitle by lazy { findViewById<TextView>(R.id.weekTitle) }
    private val weekTime by lazy { findViewById<TextView>(R.id.weekTime) }
    private val monthTime by lazy { findViewById<TextView>(R.id.monthTime) }
    private val imgWeekLeft by lazy { findViewById<ImageView>(R.id.imgWeekLeft) }
    private val weekline by lazy { findViewById<LinearLayout>(R.id.weekline) }
    private val weekChart by lazy { findViewById<BarChart>(R.id.weekChart) }

    private val monthLayout by lazy { findViewById<ConstraintLayout>(R.id.monthLayout) }
    private val imgMonthRight by lazy { findViewById<ImageView>(R.id.imgMonthRight) }
    private val monthTitle by lazy { findViewById<TextView>(R.id.monthTitle) }
    private val imgMonthLeft by lazy { findViewById<ImageView>(R.id.imgMonthLeft) }

    private val mCalendarView by lazy { findViewById<MaterialCalendarView>(R.id.calendarView) }

    private val listview by lazy { findViewById<RecyclerView>(R.id.listview) }
    private val imgBack by lazy { findViewById<ImageView>(R.id.imgBack) }
    private val imgShare by lazy { findViewById<ImageView>(R.id.imgShare) }

    private val titleLayout by lazy { findViewById<LinearLayout>(R.id.titleLayout) }
    private val txtDay by lazy { findViewById<TextView>(R.id.txtDay) }
    private val txtWeek by lazy { findViewById<TextView>(R.id.txtWeek) }
    private val txtMonth by lazy { findViewById<TextView>(R.id.txtMonth) }

    private val yearLayout by lazy { findViewById<ConstraintLayout>(R.id.yearLayout) }
    private val imgYearRight by lazy { findViewById<ImageView>(R.id.imgYearRight) }
    private val yearTitle by lazy { findViewById<TextView>(R.id.yearTitle) }
    private val imgYearLeft by lazy { findViewById<ImageView>(R.id.imgYearLeft) }
    private val yearTime by lazy { findViewById<TextView>(R.id.yearTime) }
    private val yearline by lazy { findViewById<LinearLayout>(R.id.yearline) }
    private val yearChart by lazy { findViewById<BarChart>(R.id.yearChart) }
    private val txtYear by lazy { findViewById<TextView>(R.id.txtYear) }
    var handler = Handler()
    var mAdapter: AnalyzeAdapter? = null
    /**
     * Holds the last formatted total from totalTimeLive and is passed to the share dialog, so
     * sharing shows whatever total the view model emitted most recently.
     */
    var totalTimeStr = ""
    /**
     * The single switch that decides which init*Data method does any work; updateAnalyzeStatus
     * must set it before calling the loader, or the loader's guard returns without a request.
     */
    var curAnalyzeType: ANALYZE_TYPE = ANALYZE_TYPE.DAY

    /**
     * Order fixes the week chart's x positions, with index 0 on the first name and index 6 on the
     * last; initAnalyzeWeekData matches these exact strings against each bean's weekName, so a
     * bean with any other spelling is dropped and its day shows 0.
     */
    var weekName = arrayListOf(
        "星期一",
        "星期二",
        "星期三",
        "星期四",
        "星期五",
        "星期六",
        "星期日"
    )

    /**
     * Setup order matters: the layout is inflated before any lazy view is used, guide mode is set
     * before the visibility branches read it, and the chart and calendar views are configured
     * before the first day query is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_study_analyze)
        // Guide mode is true for every non-VIP account and is read throughout the activity to hide
        // data and divert share and guide taps.
        getInstance().isGuideMode = !AccountViewModel.getInstance().isVip()
        //加载中禁用前后切换
        getInstance().analyzenIng.observe(this) {
            // The emitted Boolean is passed straight through as the clickable flag for all eight
            // period arrows.
            dayTimeLastNextEnable(it)
        }

        //获取天数据
        getInstance().curSelectDayName.observe(this) {
            dayTitle.text = it
            initAnalyzeDayData()
        }

        //获取周数据
        getInstance().curSelectWeekName.observe(this) {
            weekTitle.text = it
            initAnalyzeWeekData()
        }

        //获取月数据
        getInstance().curSelectMonthName.observe(this) {
            monthTitle.text = it
            initAnalyzeMonthData()
        }

        //获取年数据
        getInstance().curSelecdtYearName.observe(this) {
            yearTitle.text = it
            initAnalyzeYearData()
        }

        //获取时间数据

        getInstance().totalTimeLive.observe(this) {
            // Every mode shares the one total, so the week, month and year labels are all
            // overwritten even when they are hidden.
            totalTimeStr = TimeUtils.changeTimeFormat(it.toInt())
            Log.e("aabb", totalTimeStr)
            weekTime.text = totalTimeStr
            yearTime.text = totalTimeStr
            monthTime.text = totalTimeStr
            // The center text is drawn only when the formatted total is not the no-data text;
            // generateCenterSpannableText expects digit runs, which that text lacks.
            if (totalTimeStr != "暂无数据") {
                dayChart.setDrawCenterText(true)
                dayChart.centerText = generateCenterSpannableText(totalTimeStr)
            } else {
                dayChart.setDrawCenterText(false)
            }

            dayChart.invalidate()
        }

        // Every mode asks for the per-project breakdown, so this list always describes the current
        // period whatever the mode; only day mode also rebuilds the pie from it.
        getInstance().analyzeList.observe(this) {
            // In guide mode the empty-list hint stays hidden even for an empty list, since the
            // list itself is invisible there.
            if (it.size == 0 && !getInstance().isGuideMode) {
                txtNoListData.visibility = View.VISIBLE
            } else {
                txtNoListData.visibility = View.GONE
            }
            mAdapter?.setData(it)
            mAdapter?.notifyDataSetChanged()
            if (curAnalyzeType == ANALYZE_TYPE.DAY) {
                if (it.size == 0) {
                    imgDayNoneData.visibility = View.VISIBLE
                    // The hint text is shared by all modes; each mode writes its own empty-period
                    // wording when its data comes back empty.
                    txtNoListData.text = "当日没有学习计录，\n快去好好学习开始记录吧！"
                } else {
                    imgDayNoneData.visibility = View.GONE
                }
                initDayPieDataDay(it)
            }
        }

        // Guide mode starts with all four mode layouts invisible and only the guide image shown;
        // otherwise only the day layout is made visible, matching the DAY default of
        // curAnalyzeType.
        if (getInstance().isGuideMode) {
            imgGuide?.visibility = View.VISIBLE
            dayLayout?.visibility = View.INVISIBLE
            weekLayout?.visibility = View.INVISIBLE
            monthLayout?.visibility = View.INVISIBLE
            yearLayout?.visibility = View.INVISIBLE
        } else {
            imgGuide?.visibility = View.INVISIBLE
            dayLayout?.visibility = View.VISIBLE
        }

        if (getInstance().isGuideMode) {
            listview.visibility = View.INVISIBLE
        } else {
            listview.visibility = View.VISIBLE
        }
        val linearLayoutManager = LinearLayoutManager(this)
        listview.setLayoutManager(linearLayoutManager)
        // The adapter exists before LiveData delivers its first values when the activity starts,
        // and the observers use mAdapter?. so an early value does not crash.
        mAdapter = AnalyzeAdapter(this)
        listview.setAdapter(mAdapter)
        // The month view setup also writes the calendar's current month into the view model, so
        // month queries have a range even before any month arrow is pressed.
        initAnalyzeDayView()
        initAnalyzeWeekView()
        initAnalyzeMonthView()
        initAnalyzeYearView()
        initAnalyzeDayData()
        initOnClick()
        initSkin()
    }

    /**
     * Despite the name, this sets clickability for the day, week, month and year arrows together,
     * because every mode shares one loading flag.
     */
    private fun dayTimeLastNextEnable(isEnable: Boolean) {
        imgDayLeft.isClickable = isEnable
        imgDayRight.isClickable = isEnable
        imgMonthLeft.isClickable = isEnable
        imgMonthRight.isClickable = isEnable
        imgWeekLeft.isClickable = isEnable
        imgWeekRight.isClickable = isEnable
        imgYearLeft.isClickable = isEnable
        imgYearRight.isClickable = isEnable
    }

    /**
     * The pie starts without a hole; initDayPieDataDay switches the hole on for multi-slice data,
     * and only then do the hole and transparent-circle radius settings here take effect.
     */
    private fun initAnalyzeDayView() {
        dayChart.setDrawEntryLabels(true)
        dayChart.setDrawSlicesUnderHole(false)
        dayChart.setDrawMarkers(false)
        dayChart.setUsePercentValues(false)
        dayChart.setDrawCenterText(true)
        dayChart.description.isEnabled = false
        dayChart.setEntryLabelColor(Color.WHITE)
        dayChart.setEntryLabelTextSize(7f)
        dayChart.setDragDecelerationFrictionCoef(0.95f)
        dayChart.setExtraOffsets(20.0f, 10.0f, 20.0f, 10.0f)
        dayChart.setDrawHoleEnabled(false)
        dayChart.setHoleColor(Color.WHITE)
        dayChart.setTransparentCircleColor(Color.WHITE)
        dayChart.setTransparentCircleAlpha(110)
        dayChart.setHoleRadius(78f)
        dayChart.setTransparentCircleRadius(81f)
        dayChart.animateY(1400, Easing.EaseInOutQuad)
        // enable rotation of the chart by touch
        dayChart.setRotationAngle(0f)
        dayChart.setRotationEnabled(true)
        dayChart.setHighlightPerTapEnabled(true)
        val l: Legend = dayChart.getLegend()
        l.setEnabled(false)
    }

    private fun initAnalyzeMonthView() {
        // The calendar's CalendarDay counts months from 0; the view model and titles from 1.
        monthTitle.text =
            "" + mCalendarView.getCurrentDate().getYear() + "." + (mCalendarView.getCurrentDate()
                .getMonth() + 1)
        getInstance().setCurMonthTime(
            mCalendarView.getCurrentDate().getYear(),
            mCalendarView.getCurrentDate().getMonth() + 1
        )
        // With the top bar hidden, the view disabled and paging off, the user can change the month
        // only through the month arrows, which call goToPrevious/goToNext themselves.
        mCalendarView.setTopbarVisible(false)
        mCalendarView.setEnabled(false)
        mCalendarView.setPagingEnabled(false)
        mCalendarView.setWeekDayLabels(arrayOf("一", "二", "三", "四", "五", "六", "日"))
        mCalendarView.setTileSizeDp(29)
    }

    /**
     * Both y axes and the legend are hidden, so bar heights are read only through the marker; the
     * marker uses the same formatter as the x axis, so its label names the same weekday as the
     * tick under the bar.
     */
    private fun initAnalyzeWeekView() {

        weekChart.setMaxVisibleValueCount(7)
        weekChart.setScaleEnabled(false)
        weekChart.setDrawBarShadow(false)
        weekChart.setDrawGridBackground(false)
        weekChart.setDescription(null)
        val xAxis: XAxis = weekChart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        val leftAxis: YAxis = weekChart.getAxisLeft()
        leftAxis.setEnabled(false)
        val rightAxis: YAxis = weekChart.getAxisRight()
        rightAxis.setEnabled(false)
        weekChart.animateY(1500)
        val l: Legend = weekChart.getLegend()
        l.setEnabled(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        // Seven labels match the seven entries at x = 0..6 that initAnalyzeWeekData always
        // produces.
        xAxis.labelCount = 7
        val xAxisFormatter = WeekAxisValueFormatter()
        xAxis.valueFormatter = xAxisFormatter
        val mv = XYMarkerView(this, xAxisFormatter)
        mv.chartView = weekChart // For bounds control
        weekChart.marker = mv
    }

    private fun initAnalyzeYearView() {
        //每月时间
        yearTitle.text = TimeUtils.getYearByTime(System.currentTimeMillis() / 1000)
        yearChart.setMaxVisibleValueCount(12)
        yearChart.setScaleEnabled(false)
        yearChart.setDrawBarShadow(false)
        yearChart.setDrawGridBackground(false)
        yearChart.setDescription(null)
        val xAxis: XAxis = yearChart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        val leftAxis: YAxis = yearChart.getAxisLeft()
        leftAxis.setEnabled(false)
        val rightAxis: YAxis = yearChart.getAxisRight()
        rightAxis.setEnabled(false)
        yearChart.animateY(1500)
        val l: Legend = yearChart.getLegend()
        l.setEnabled(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        // Twelve labels line up with the year entries at x = 0..11, one for each month from 1 to
        // 12.
        xAxis.labelCount = 12
        val xAxisFormatter = YearAxisValueFormatter()
        xAxis.valueFormatter = xAxisFormatter
        val mv = XYMarkerView(this, xAxisFormatter)
        mv.chartView = yearChart // For bounds control
        yearChart.marker = mv
    }

    //访问天数据
    private fun initAnalyzeDayData() {
        // The title observers fire for all four modes on every period change; this guard drops the
        // request unless the day mode is showing.
        if (curAnalyzeType != ANALYZE_TYPE.DAY) {
            return
        }
        // The helper returns a two-element array, start at index 0 and end at index 1, bounding
        // the selected day for the project query.
        val todayTimes = TimeUtils.getDayStartAndEndTimestamps(getInstance().getSelectDayTime())
        getInstance().getAnalyzeByProject(todayTimes[0], todayTimes[1])
    }

    //访问周数据
    private fun initAnalyzeWeekData() {
        if (curAnalyzeType != ANALYZE_TYPE.WEEK) {
            return
        }
        // Two queries are sent for the same range: the project breakdown drives analyzeList for
        // the list below, and the per-weekday totals drive analyzeWeekList for the bar chart.
        getInstance().getAnalyzeByProject(
            getInstance().getStartWeekTime(),
            getInstance().getEndWeekTime()
        )
        getInstance().getAnalyzeByWeek(getInstance().getStartWeekTime(), getInstance().getEndWeekTime())
        // Missing weekdays are padded with 0 so the chart always has seven bars in weekName order;
        // for example, if only the third name comes back with sumtime 3600, dataArr becomes [0, 0,
        // 3600, 0, 0, 0, 0].
        getInstance().analyzeWeekList.observe(this) {
            if (it.size > 0) {
                val dataArr = arrayListOf<StudyAnalyzeBean>()

                for (index in weekName.indices) {
                    var isMark = false
                    for (indexj in it.indices) {
                        if (weekName[index] == it[indexj].weekName) {
                            dataArr.add(StudyAnalyzeBean(it[indexj].weekName, it[indexj].sumtime))
                            isMark = true
                            break
                        }
                    }
                    if (!isMark) {
                        dataArr.add(StudyAnalyzeBean(weekName[index], 0))
                    }
                }
                imgWeekNoneData.visibility = View.GONE
                weekChart.visibility = View.VISIBLE
                initWeekBarDataDay(dataArr)
            } else {
                imgWeekNoneData.visibility = View.VISIBLE
                txtNoListData.text = "本周没有学习计录，\n快去好好学习开始记录吧！"
                // GONE here, unlike the INVISIBLE used for the year chart, lets the surrounding
                // layout close the space left by the empty week chart.
                weekChart.visibility = View.GONE
            }

        }
    }

    //访问月数据
    private fun initAnalyzeMonthData() {
        if (curAnalyzeType != ANALYZE_TYPE.MONTH) {
            return
        }
        getInstance().getAnalyzeByProject(
            getInstance().getStartMonthTime(),
            getInstance().getEndMonthTime()
        )
        getInstance().getAnalyzeByMonth(
            getInstance().getStartMonthTime(),
            getInstance().getEndMonthTime()
        )

        // Calendar colouring needs java.time.LocalDate, so below API 26 a non-empty month result
        // colours nothing.
        getInstance().analyzeMonthList.observe(this) {
            if (it.size > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    initMonthDataDay(it)
                }
            } else {
                txtNoListData.text = "本月没有学习计录，\n快去好好学习开始记录吧！"
            }
        }
    }

    //访问年数据
    private fun initAnalyzeYearData() {
        if (curAnalyzeType != ANALYZE_TYPE.YEAR) {
            return
        }
        getInstance().getAnalyzeByProject(
            getInstance().getStartYearTime(),
            getInstance().getEndYearTime()
        )
        getInstance().getAnalyzeByYear(
            getInstance().getStartYearTime(),
            getInstance().getEndYearTime()
        )
        getInstance().analyzeYearList.observe(this) {
            if (it.size > 0) {
                val dataArr = arrayListOf<StudyAnalyzeBean>()
                // Months are matched by their 1-based monthInt, so month 1 becomes entry 0; a
                // result holding only month 3 with 5400 gives a list whose third entry is 5400 and
                // whose other eleven are 0.
                for (index in 1..12) {
                    var isMark = false
                    for (indexj in it.indices) {
                        if (index == it[indexj].monthInt) {
                            dataArr.add(StudyAnalyzeBean(it[indexj].monthInt, it[indexj].sumtime))
                            isMark = true
                            break
                        }
                    }
                    if (!isMark) {
                        dataArr.add(StudyAnalyzeBean(index, 0))
                    }
                }
                imgYearNoneData.visibility = View.GONE
                yearChart.visibility = View.VISIBLE

                initYearBarDataDay(dataArr)
            } else {
                imgYearNoneData.visibility = View.VISIBLE
                txtNoListData.text = "本年没有学习计录，\n快去好好学习开始记录吧！"
                // INVISIBLE keeps the chart's layout space, so the year layout does not shift when
                // a year has no data.
                yearChart.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Each bean's dayTime is parsed by LocalDate.parse with its default ISO yyyy-MM-dd format, so
     * any other format throws DateTimeParseException.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun initMonthDataDay(list: java.util.ArrayList<StudyAnalyzeBean>) {
        val dateList2 = hashSetOf<CalendarDay>()
        val dateList = hashSetOf<CalendarDay>()
        for (index in list.indices) {
            val day = list[index]
            val targetDate =
                LocalDate.parse(day.dayTime)
            // 两小时及以上的日期单独着色
            if (day.sumtime >= 7200) {
                // CalendarDay months are 0-based, so 1 is taken off monthValue; for example
                // 2024-03-05 becomes CalendarDay(2024, 2, 5).
                dateList2.add(
                    CalendarDay.from(
                        targetDate.year,
                        targetDate.monthValue - 1,
                        targetDate.dayOfMonth
                    )
                )
            } else {
                dateList.add(
                    CalendarDay.from(
                        targetDate.year,
                        targetDate.monthValue - 1,
                        targetDate.dayOfMonth
                    )
                )
            }
        }
        // Each day falls into exactly one of the two sets, so no date gets both colours;
        // invalidateDecorators makes the calendar re-run the decorators on the dates it is
        // showing.
        mCalendarView.addDecorator(NoClickDecorator())
        mCalendarView.addDecorator(ColorDecorator(Color.parseColor("#22C286"), dateList2))
        mCalendarView.addDecorator(ColorDecorator(Color.parseColor("#F1DE6A"), dateList))
        mCalendarView.invalidateDecorators()
    }

    /**
     * x is the position in the list, so the list order given by initAnalyzeWeekData decides which
     * weekday each bar sits on.
     */
    private fun initWeekBarDataDay(list: java.util.ArrayList<StudyAnalyzeBean>) {
        val dataEntries = ArrayList<BarEntry>()
        list?.let {
            for (index in it.indices) {
                dataEntries.add(
                    BarEntry(
                        index.toFloat(),
                        it.get(index).sumtime.toFloat()
                    )
                )
            }

            val set1: BarDataSet
            // When the chart already has data, its first set is refilled in place; either way a
            // new BarData wrapping set1 then replaces the chart's data, so only one data set is
            // ever shown.
            if (weekChart.data != null && weekChart.data.dataSetCount > 0) {
                set1 = weekChart.data.getDataSetByIndex(0) as BarDataSet
                set1.values = dataEntries
                weekChart.data.notifyDataChanged()
                weekChart.notifyDataSetChanged()
            } else {
                set1 = BarDataSet(dataEntries, "")
            }
            val dataSets = java.util.ArrayList<IBarDataSet>()
            val arr = intArrayOf(Color.parseColor("#F7BB77"))
            set1.setColors(*arr)
            dataSets.add(set1)
            val data = BarData(dataSets)
            // With bars one x unit apart, a width of 0.5 leaves half a unit of space between
            // neighbouring weekday bars.
            data.barWidth = 0.5f
            weekChart.data = data
            weekChart.invalidate()
        }
    }

    /**
     * This builds bars the same way as the week method, but keeps the library's default bar width
     * and replays a one-second XY animation on every load.
     */
    private fun initYearBarDataDay(list: java.util.ArrayList<StudyAnalyzeBean>) {
        val dataEntries = ArrayList<BarEntry>()
        list?.let {
            for (index in it.indices) {
                dataEntries.add(
                    BarEntry(
                        index.toFloat(),
                        it.get(index).sumtime.toFloat()
                    )
                )
            }

            val set1: BarDataSet
            // The existing first set is reused when there is one, and the chart data is then
            // replaced by a fresh BarData that holds only that set.
            if (yearChart.data != null && yearChart.data.dataSetCount > 0) {
                set1 = yearChart.data.getDataSetByIndex(0) as BarDataSet
                set1.values = dataEntries
                yearChart.data.notifyDataChanged()
                yearChart.notifyDataSetChanged()
            } else {
                set1 = BarDataSet(dataEntries, "")
            }
            val dataSets = java.util.ArrayList<IBarDataSet>()
            val arr = intArrayOf(Color.parseColor("#6973C9"))
            set1.setColors(*arr)
            dataSets.add(set1)
            val data = BarData(dataSets)
            yearChart.data = data
            yearChart.animateXY(1000, 1000)
            yearChart.invalidate()
        }
    }

    private fun initDayPieDataDay(analzyeList: ArrayList<StudyAnalyzeBean>) {
        val entries = ArrayList<PieEntry>()

        // Slice sizes come from each bean's per string with every % sign removed, so "25.5%"
        // becomes 25.5; beans with an empty per are skipped, and text that is still not numeric
        // throws NumberFormatException.
        for (index in analzyeList.indices) {
            val item = analzyeList.get(index)
            if (!TextUtils.isEmpty(item.per)) {
                val per: Float = item.per.replace("%", "").toFloat()
                entries.add(
                    PieEntry(
                        per, item.titleName
                    )
                )
            }


        }

        // The hole is off only when the list has exactly one item, so a single project draws a
        // full disc; zero or several items turn it on.
        dayChart.setDrawHoleEnabled(if (analzyeList.size == 1) false else true)
        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 0f
        dataSet.selectionShift = 5f
        dataSet.setColors(getInstance().pointColors)
        dataSet.valueLinePart1OffsetPercentage = 60f
        dataSet.valueLinePart1Length = 0.2f
        dataSet.valueLinePart2Length = 0.8f
        dataSet.isValueLineVariableLength = false
        // Labels and values are drawn outside the slices along leader lines, which is why
        // initAnalyzeDayView sets 20-unit side offsets to leave room for them.
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        val data = PieData(dataSet)
        // usePercentValues is false, so the values already hold the percentages parsed from per,
        // and PercentFormatter only formats them with a percent sign.
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.BLACK)
        dayChart.setData(data)
        dayChart.invalidate()
    }

    private fun initOnClick() {
        // The day, week and year arrows only move the view model's selected period; the change in
        // its title LiveData then runs the matching observer in onCreate, which reloads data.
        imgDayLeft.setOnClickListener {
            getInstance().setPreviousDay()
        }

        imgDayRight.setOnClickListener {
            getInstance().setNextDay()
        }

        imgWeekLeft.setOnClickListener {
            getInstance().setPreviousWeek()
        }

        imgWeekRight.setOnClickListener {
            getInstance().setNextWeek()
        }
        imgMonthLeft.setOnClickListener {
            // The calendar moves first, and its new month, shifted from 0-based to 1-based, is
            // then passed to the view model, so calendar and query range stay on the same month.
            mCalendarView.goToPrevious();
            getInstance().setPreviousMonth(
                mCalendarView.getCurrentDate().getYear(),
                mCalendarView.getCurrentDate().getMonth() + 1
            )
        }
        imgMonthRight.setOnClickListener {
            mCalendarView.goToNext()
            getInstance().setNextMonth(
                mCalendarView.getCurrentDate().getYear(),
                mCalendarView.getCurrentDate().getMonth() + 1
            )
        }

        imgYearLeft.setOnClickListener {
            getInstance().setPreviousYear()
        }
        imgYearRight.setOnClickListener {
            getInstance().setNextYear()
        }
        // In guide mode a logged-out user goes to login, and a logged-in user goes to the price
        // screen with "from" set to "data_paid" in both the shared map and the intent; outside
        // guide mode sharing needs a non-empty project list.
        imgShare?.setOnClickListener {
            UMPostUtils.onEvent(this, "show_off_click")
            if (getInstance().isGuideMode) {
                if (!AccountViewModel.getInstance().isLogin()) {
                    startActivity(Intent(this, LoginWXActivity::class.java))
                } else {
                    val intent = Intent(this, PriceActivity::class.java)
                    Contants.sLoginPayFromPageMap.put("from", "data_paid")
                    intent.putExtra("from", "data_paid")
                    startActivity(intent)
                }
            } else {
                if (getInstance().analyzeList.value != null && getInstance().analyzeList.value!!.size > 0) {
                    shareAnalzye()
                } else {
                    Toast.makeText(this, "当前还没有学习数据无法分享,先去学习吧！", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Tapping the guide image acts only in guide mode, with the same login-or-price routing as
        // the share button.
        imgGuide?.setOnClickListener {
            if (getInstance().isGuideMode) {
                if (!AccountViewModel.getInstance().isLogin()) {
                    startActivity(Intent(this, LoginWXActivity::class.java))
                } else {
                    val intent = Intent(this, PriceActivity::class.java)
                    intent.putExtra("from", "data_paid")
                    Contants.sLoginPayFromPageMap.put("from", "data_paid")
                    startActivity(intent)
                }

            }

        }

        imgBack?.setOnClickListener {
            finish()
        }

        txtDay?.setOnClickListener {
            updateAnalyzeStatus(ANALYZE_TYPE.DAY)
        }

        txtWeek?.setOnClickListener {
            updateAnalyzeStatus(ANALYZE_TYPE.WEEK)
        }

        txtMonth?.setOnClickListener {
            updateAnalyzeStatus(ANALYZE_TYPE.MONTH)
        }

        txtYear?.setOnClickListener {
            updateAnalyzeStatus(ANALYZE_TYPE.YEAR)
        }
    }

    fun shareAnalzye() {
        // The activity is locked to portrait while the dialog is shown, and the dismiss listener
        // sets landscape again; it sets landscape, not whatever orientation was in use before.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        var bitmap: Bitmap? = null
        var querySection: String = ""
        var title_type = ""
        // Each mode picks a title, a date-range text and the view to capture; view-model times are
        // divided by 1000 because TimeUtils takes seconds, and the day mode shows one date instead
        // of a start-to-end range.
        when (curAnalyzeType) {
            ANALYZE_TYPE.DAY -> {
                title_type = "日累计专注时长"
                val result =
                    TimeUtils.getYYMMDD(getInstance().curSelectDayTime / 1000)
                querySection = result
                bitmap = BitmapUtils.convertLayoutToBitmap(dayChart)
            }

            ANALYZE_TYPE.WEEK -> {
                title_type = "周累计专注时长"
                val result =
                    TimeUtils.getYYMMDD(getInstance().getStartWeekTime() / 1000) + " - " +
                            TimeUtils.getYYMMDD(getInstance().getEndWeekTime() / 1000)
                querySection = result
                bitmap = BitmapUtils.convertLayoutToBitmap(weekChart)
            }

            ANALYZE_TYPE.MONTH -> {
                title_type = "月累计专注时长"
                val result =
                    TimeUtils.getYYMMDD(getInstance().getStartMonthTime() / 1000) + " - " +
                            TimeUtils.getYYMMDD(getInstance().getEndMonthTime() / 1000)
                querySection = result
                bitmap = BitmapUtils.convertLayoutToBitmap(mCalendarView)
            }

            ANALYZE_TYPE.YEAR -> {
                title_type = "年度累计专注时长"
                val result =
                    TimeUtils.getYYMMDD(getInstance().getStartYearTime() / 1000) + " - " +
                            TimeUtils.getYYMMDD(getInstance().getEndYearTime() / 1000)
                querySection = result
                bitmap = BitmapUtils.convertLayoutToBitmap(yearChart)
            }
        }
        val shareDialog = ShareAnalyzeDialog(
            this,
            querySection,
            title_type,
            totalTimeStr,
            bitmap
        )
        shareDialog.show()
        // The bitmap is recycled when the dialog is dismissed, so nothing may draw it after that
        // point.
        shareDialog.setOnDismissListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            bitmap?.recycle()
            bitmap = null
        }
    }

    /**
     * Each branch sets curAnalyzeType first so the loader's guard passes, gives only the chosen
     * tab the skin's checked background, switches the guide image, and switches the mode layouts
     * only outside guide mode.
     */
    fun updateAnalyzeStatus(type: ANALYZE_TYPE) {
        when (type) {
            ANALYZE_TYPE.DAY -> {
                curAnalyzeType = ANALYZE_TYPE.DAY
                txtDay?.setBackgroundResource(
                    TimerSkinManager.getInstance()
                        .getAnalyzeTypeCheckDrawableId(true)
                )
                txtWeek?.setBackgroundResource(
                    0
                )
                txtMonth?.setBackgroundResource(
                    0
                )

                txtYear?.setBackgroundResource(
                    0
                )
                imgGuide?.setImageResource(R.drawable.bg_analyze_day)
                if (!getInstance().isGuideMode) {
                    dayLayout?.visibility = View.VISIBLE
                    weekLayout?.visibility = View.INVISIBLE
                    monthLayout?.visibility = View.INVISIBLE
                    yearLayout?.visibility = View.INVISIBLE
                }

                initAnalyzeDayData()
            }

            ANALYZE_TYPE.WEEK -> {
                curAnalyzeType = ANALYZE_TYPE.WEEK
                txtDay?.setBackgroundResource(
                    0
                )
                txtWeek?.setBackgroundResource(
                    TimerSkinManager.getInstance()
                        .getAnalyzeTypeCheckDrawableId(true)
                )
                txtMonth?.setBackgroundResource(
                    0
                )

                txtYear?.setBackgroundResource(
                    0
                )
                imgGuide?.setImageResource(R.drawable.bg_analyze_week)
                if (!getInstance().isGuideMode) {
                    dayLayout?.visibility = View.INVISIBLE
                    weekLayout?.visibility = View.VISIBLE
                    monthLayout?.visibility = View.INVISIBLE
                    yearLayout?.visibility = View.INVISIBLE
                }
                initAnalyzeWeekData()
            }

            ANALYZE_TYPE.MONTH -> {
                curAnalyzeType = ANALYZE_TYPE.MONTH
                txtDay?.setBackgroundResource(
                    0
                )
                txtWeek?.setBackgroundResource(
                    0
                )
                txtMonth?.setBackgroundResource(
                    TimerSkinManager.getInstance()
                        .getAnalyzeTypeCheckDrawableId(true)
                )

                txtYear?.setBackgroundResource(
                    0
                )
                imgGuide?.setImageResource(R.drawable.bg_analyze_month)
                if (!getInstance().isGuideMode) {
                    dayLayout?.visibility = View.INVISIBLE
                    weekLayout?.visibility = View.INVISIBLE
                    monthLayout?.visibility = View.VISIBLE
                    yearLayout?.visibility = View.INVISIBLE
                }
                initAnalyzeMonthData()
            }

            ANALYZE_TYPE.YEAR -> {
                curAnalyzeType = ANALYZE_TYPE.YEAR
                txtDay?.setBackgroundResource(
                    0
                )
                txtWeek?.setBackgroundResource(
                    0
                )
                txtMonth?.setBackgroundResource(
                    0
                )

                txtYear?.setBackgroundResource(
                    TimerSkinManager.getInstance()
                        .getAnalyzeTypeCheckDrawableId(true)
                )
                imgGuide?.setImageResource(R.drawable.bg_analyze_year)
                if (!getInstance().isGuideMode) {
                    dayLayout?.visibility = View.INVISIBLE
                    weekLayout?.visibility = View.INVISIBLE
                    monthLayout?.visibility = View.INVISIBLE
                    yearLayout?.visibility = View.VISIBLE
                }
                initAnalyzeYearData()
            }
        }
    }

    /**
     * Enlarges by 1.5x and bolds the digit runs of the total; the number of runs it uses depends
     * on the unit text: three when 小时 is present, two when 分 is, otherwise one. Setting a span
     * where there are fewer runs throws IndexOutOfBoundsException.
     */
    private fun generateCenterSpannableText(msg: String): SpannableString {
        val s = SpannableString(msg)

        //match number and non-number ranges
        val (numberRanges, nonnumberRanges) = findNumberAndNonNumberRanges(msg)

        val spanBold1 = StyleSpan(Typeface.BOLD)
        val spanBold2 = StyleSpan(Typeface.BOLD)
        val spanBold3 = StyleSpan(Typeface.BOLD)

        val spanSize1 = RelativeSizeSpan(1.5f)
        val spanSize2 = RelativeSizeSpan(1.5f)
        val spanSize3 = RelativeSizeSpan(1.5f)
        if (msg.contains("小时")) {
            // IntRange.last is inclusive while setSpan's end is exclusive, hence last + 1; for
            // "1小时20分5秒" the runs are 0..0, 3..4 and 6..6, giving spans [0,1), [3,5) and [6,7).
            s.setSpan(
                spanSize1,
                numberRanges[0].first,
                numberRanges[0].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                spanBold1,
                numberRanges[0].first,
                numberRanges[0].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                spanSize2,
                numberRanges[1].first,
                numberRanges[1].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                spanBold2,
                numberRanges[1].first,
                numberRanges[1].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                spanSize3,
                numberRanges[2].first,
                numberRanges[2].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                spanBold3,
                numberRanges[2].first,
                numberRanges[2].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (msg.contains("分")) {
            s.setSpan(
                spanSize2,
                numberRanges[0].first,
                numberRanges[0].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                spanBold2,
                numberRanges[0].first,
                numberRanges[0].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                spanSize3,
                numberRanges[1].first,
                numberRanges[1].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                spanBold3,
                numberRanges[1].first,
                numberRanges[1].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            s.setSpan(
                spanSize3,
                numberRanges[0].first,
                numberRanges[0].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                spanBold3,
                numberRanges[0].first,
                numberRanges[0].last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return s
    }

    /**
     * Returns the digit runs and the gaps between them as inclusive index ranges. For "12分5秒":
     * indices 0 and 1 open and extend a run, 分 at 2 closes it as 0..1, 5 at 3 opens 3..3, and 秒 at
     * 4 closes it; the gaps are 2..2 and 4..4. An empty input gives two empty lists.
     */
    fun findNumberAndNonNumberRanges(input: String): Pair<List<IntRange>, List<IntRange>> {
        val numberRanges = mutableListOf<IntRange>()
        val nonNumberRanges = mutableListOf<IntRange>()
        var start: Int = -1
        var isNumber = false
        var lastNumberEnd = 0
        input.forEachIndexed { index, c ->
            if (c.isDigit()) {
                if (!isNumber || start == -1) {
                    start = index
                }
                isNumber = true
            } else {
                if (isNumber) {
                    numberRanges.add(start until index)
                    start = -1
                }
                isNumber = false
            }
        }
        // 处理最后一段是数字的情况
        if (isNumber) {
            numberRanges.add(start until input.length)
        }

        for (numberRange in numberRanges) {
            // Only a gap of at least one character before a run becomes a non-number range, so a
            // string that starts with a digit gives no leading gap.
            if (numberRange.first > lastNumberEnd) {
                nonNumberRanges.add(lastNumberEnd until numberRange.first)
            }
            lastNumberEnd = numberRange.last + 1
        }

        // 处理最后一个数字区间后的非数字区间
        if (lastNumberEnd < input.length) {
            nonNumberRanges.add(lastNumberEnd until input.length)
        }

        return Pair(numberRanges, nonNumberRanges)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The singleton view model is told to tear down after the activity is destroyed.
        getInstance().desotry()
    }

    fun initSkin() {
        // The root background is replaced only when a local skin is active and its drawable is
        // loaded; otherwise the layout's own background stays.
        if (TimerSkinManager.getInstance().isLocalSkin() && TimerSkinManager.getInstance()
                .localDrawable != null
        ) {
            rootLayout.background = TimerSkinManager.getInstance().localDrawable
        }
    }

}
