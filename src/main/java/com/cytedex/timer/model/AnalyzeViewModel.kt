/*
 * Holds one shared analysis state for a study timer: the selected day, week, month and year
 * ranges, the last range analysed for each view, and LiveData that screens observe. The navigation
 * methods move a range and publish its label. The analysis methods read records through LitePal
 * SQL on the IO dispatcher and treat each record as the span [currenttime − duration·100 ms,
 * currenttime]. They clip that span to the target range or to per-day or per-month buckets, sum
 * the overlaps in tenths of a second, and convert the totals to seconds with percentages. The
 * results are then posted to LiveData on the main thread. The week, month and year analyses read
 * the cur* range fields, so the range must be moved before they are called.
 */
package com.cytedex.timer.model

import android.graphics.Color
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvivel.dtcommon.utils.TimeUtils
import com.cytedex.timer.App
import com.cytedex.timer.R
import com.cytedex.timer.bean.StudyAnalyzeBean
import com.cytedex.timer.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.LitePal

/**
 * Used as a process-wide singleton through getInstance rather than through a ViewModelProvider, so
 * its state outlives any single screen until desotry is called.
 */
class AnalyzeViewModel : ViewModel() {
    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to other threads at the
         * unsynchronised first null check.
         */
        @Volatile
        private var sManager: AnalyzeViewModel? = null

        /**
         * Double-checked locking: only the first caller, or the first caller after desotry, builds
         * an instance, and later calls skip the lock.
         */
        fun getInstance(): AnalyzeViewModel {
            if (sManager == null) {
                synchronized(AnalyzeViewModel::class.java) {
                    if (sManager == null) {
                        sManager = AnalyzeViewModel()
                    }
                }
            }
            return sManager!!
        }
    }

    /**
     * Each of these lists is replaced by a fresh empty list as soon as its analysis starts and is
     * filled later on the IO thread, so a reader may see it partly filled.
     */
    var entriesMonthList: ArrayList<StudyAnalyzeBean>? = null //月历列表
    var entriesWeekList: ArrayList<StudyAnalyzeBean>? = null //周历列表
    public var entriesTotalList: ArrayList<StudyAnalyzeBean>? = null //总列表
    var entriesYearList: ArrayList<StudyAnalyzeBean>? = null //年历列表

    /**
     * Day or project results, the total in seconds and a busy flag, all set from the main thread.
     */
    var analyzeList = MutableLiveData<ArrayList<StudyAnalyzeBean>>()
    var totalTimeLive = MutableLiveData<Long>()
    /**
     * Set to false when getAnalyzeByProject starts and to true when its results are posted; the
     * other analyses leave it untouched.
     */
    var analyzenIng = MutableLiveData<Boolean>()

    /**
     * Millisecond timestamp of the selected day; the navigation methods divide by 1000 before
     * passing it to TimeUtils helpers that take seconds.
     */
    var curSelectDayTime = System.currentTimeMillis()
    var curSelectDayName = MutableLiveData<String>()

    var curStartWeekTime = TimeUtils.getStartOfWeek(System.currentTimeMillis())
    /**
     * The week end is the last millisecond of the seventh day: a start of S gives S + 604799999.
     */
    var curEndWeekTime = curStartWeekTime + 86400000L * 7 - 1

    var curSelectWeekName = MutableLiveData<String>()
    var analyzeWeekList = MutableLiveData<ArrayList<StudyAnalyzeBean>>()

    var curStartMonthTime = TimeUtils.getStartOfMonth(System.currentTimeMillis())
    var curEndMonthTime = TimeUtils.getEndOfMonth(curStartMonthTime)

    var curSelectMonthName = MutableLiveData<String>()
    var analyzeMonthList = MutableLiveData<ArrayList<StudyAnalyzeBean>>()

    var curStartYearTime = TimeUtils.getStartOfYear(System.currentTimeMillis())
    var curEndYearTime = TimeUtils.getEndOfYear(curStartYearTime)
    /**
     * Year kept as a String; setPreviousYear, setNextYear and getAnalyzeByYear parse it with
     * toInt, which throws NumberFormatException if it is not numeric.
     */
    var curSelecdtYearTime = TimeUtils.getYearByTime(System.currentTimeMillis() / 1000)
    var curSelecdtYearName = MutableLiveData<String>()
    var analyzeYearList = MutableLiveData<ArrayList<StudyAnalyzeBean>>()


    enum class ANALYZE_TYPE {
        DAY, WEEK,MONTH, YEAR
    }

    /**
     * These pairs record the range of the last analysis of each kind; the day, month and year
     * analyses return at once when asked for the same pair again.
     */
    public var lastStartTimeByDay: Long = 0
    public var lastEndTimeByDay: Long = 0

    public var lastStartTimeByWeek: Long = 0
    public var lastEndTimeByWeek: Long = 0

    public var lastStartTimeByMonth: Long = 0
    public var lastEndTimeByMonth: Long = 0

    public var lastStartTimeByYear: Long = 0
    public  var lastEndTimeByYear: Long = 0


    /**
     * 29 drawables; the project analysis assigns them by k % 29, so the 30th project (k = 29)
     * reuses index 0.
     */
    var pointColorsID: Array<Int> = arrayOf(
        R.drawable.point_radius_bg_0,
        R.drawable.point_radius_bg_1,
        R.drawable.point_radius_bg_2,
        R.drawable.point_radius_bg_3,
        R.drawable.point_radius_bg_4,
        R.drawable.point_radius_bg_5,
        R.drawable.point_radius_bg_6,
        R.drawable.point_radius_bg_7,
        R.drawable.point_radius_bg_8,
        R.drawable.point_radius_bg_9,
        R.drawable.point_radius_bg_10,
        R.drawable.point_radius_bg_11,
        R.drawable.point_radius_bg_12,
        R.drawable.point_radius_bg_13,
        R.drawable.point_radius_bg_14,
        R.drawable.point_radius_bg_15,
        R.drawable.point_radius_bg_16,
        R.drawable.point_radius_bg_17,
        R.drawable.point_radius_bg_18,
        R.drawable.point_radius_bg_19,
        R.drawable.point_radius_bg_20,
        R.drawable.point_radius_bg_21,
        R.drawable.point_radius_bg_22,
        R.drawable.point_radius_bg_23,
        R.drawable.point_radius_bg_24,
        R.drawable.point_radius_bg_25,
        R.drawable.point_radius_bg_26,
        R.drawable.point_radius_bg_27,
        R.drawable.point_radius_bg_28,
    )

    /**
     * 29 colours parsed once when the instance is built, the same count as pointColorsID.
     */
    var pointColors: ArrayList<Int> = arrayListOf(
        Color.parseColor("#fffd856b"),
        Color.parseColor("#0471FF"),
        Color.parseColor("#D792EC"),
        Color.parseColor("#B9EC92"),
        Color.parseColor("#F0C274"),
        Color.parseColor("#22C286"),
        Color.parseColor("#F1DE6A"),
        Color.parseColor("#E94949"),
        Color.parseColor("#A84949"),
        Color.parseColor("#D54449"),
        Color.parseColor("#e23456"),
        Color.parseColor("#5F9F9F"),
        Color.parseColor("#B87333"),
        Color.parseColor("#42426F"),
        Color.parseColor("#70DBDB"),
        Color.parseColor("#00009C"),
        Color.parseColor("#EBC79E"),
        Color.parseColor("#FF2400"),
        Color.parseColor("#8E2323"),
        Color.parseColor("#238E68"),
        Color.parseColor("#6B4226"),
        Color.parseColor("#00FF7F"),
        Color.parseColor("#FF1CAE"),
        Color.parseColor("#38B0DE"),
        Color.parseColor("#CC3299"),
        Color.parseColor("#D8D8BF"),
        Color.parseColor("#99CC32"),
        Color.parseColor("#C0D9D9"),
        Color.parseColor("#215E21")
    )

    /**
     * Only used to suppress the waiting toast in getAnalyzeByProject.
     */
    var isGuideMode = true;


    /**
     * Only clears the static reference; holders of the old instance keep using it, and the next
     * getInstance call builds a new one with ranges reset to now and empty caches.
     */
    fun desotry() {
        sManager = null
    }

    //设置当天的时间
    fun setSelectDayTime(time: Long) {
        // Updates only the timestamp; curSelectDayName is not refreshed here.
        curSelectDayTime = time
    }

    //获取当前选中的时间
    fun getSelectDayTime(): Long {
        return curSelectDayTime
    }

    //设置前一天
    fun setPreviousDay() {
        // The label becomes the fixed today text when the new day matches the current day, else
        // the formatted date; assigning LiveData.value requires the main thread.
        curSelectDayTime = TimeUtils.getPreviousDayTimestamp(curSelectDayTime)
        if (TimeUtils.checkSameDay(System.currentTimeMillis() / 1000, curSelectDayTime / 1000)) {
            curSelectDayName.value = "今天"
        } else {
            curSelectDayName.value = TimeUtils.getDateTime(curSelectDayTime / 1000)
        }
    }

    //设置后一天
    fun setNextDay() {
        // Mirror of setPreviousDay, stepping one day forward.
        curSelectDayTime = TimeUtils.getNextDayTimestamp(curSelectDayTime)
        if (TimeUtils.checkSameDay(System.currentTimeMillis() / 1000, curSelectDayTime / 1000)) {
            curSelectDayName.value = "今天"
        } else {
            curSelectDayName.value = TimeUtils.getDateTime(curSelectDayTime / 1000)
        }
    }


    //获取当前周开始时间
    fun getStartWeekTime(): Long {
        return curStartWeekTime
    }

    //获取当前周结束时间
    fun getEndWeekTime(): Long {
        return curEndWeekTime
    }

    //设置上一周
    fun setPreviousWeek() {
        // The end is recomputed from the new start so the pair always spans exactly 7 × 86400000
        // ms.
        curStartWeekTime = TimeUtils.getPreviousWeekTimestamp(curStartWeekTime)
        curEndWeekTime = curStartWeekTime + 86400000L * 7 - 1
        // Exact timestamp equality with the start of the current week picks the fixed this-week
        // label.
        if (curStartWeekTime == TimeUtils.getStartOfWeek(System.currentTimeMillis())) {
            curSelectWeekName.value = "本周"
        } else {
            // Otherwise the label is the formatted start date and end date joined by " - ".
            curSelectWeekName.value =
                TimeUtils.getDateTime(curStartWeekTime / 1000) + " - " + TimeUtils.getDateTime(curEndWeekTime / 1000)


        }
    }

    //设置下一周
    fun setNextWeek() {
        // Mirror of setPreviousWeek, stepping one week forward.
        curStartWeekTime = TimeUtils.getNextWeekTimestamp(curStartWeekTime)
        curEndWeekTime = curStartWeekTime + 86400000L * 7 - 1
        if (curStartWeekTime == TimeUtils.getStartOfWeek(System.currentTimeMillis())) {
            curSelectWeekName.value = "本周"
        } else {
            curSelectWeekName.value =
                TimeUtils.getDateTime(curStartWeekTime / 1000) + " - " + TimeUtils.getDateTime(curEndWeekTime / 1000)
        }
    }


    //获取当前月开始时间
    fun getStartMonthTime(): Long {
        return curStartMonthTime
    }

    //获取当前月结束时间
    fun getEndMonthTime(): Long {
        return curEndMonthTime
    }


    //设置上一个月
    fun setPreviousMonth(year: Int, month: Int) {
        // The caller supplies the target year and month; nothing is derived from the current
        // range. A year y with month 3 gives the label "y.3", with no zero padding.
        setCurMonthTime(year, month)
        curSelectMonthName.value = year.toString() + "." + (month).toString()
    }

    //设置下一个月
    fun setNextMonth(year: Int, month: Int) {
        // Same body as setPreviousMonth; direction depends only on the arguments passed.
        setCurMonthTime(year, month)//时间
        curSelectMonthName.value = year.toString() + "." + (month).toString()//显示
    }

    /**
     * Updates the month range without touching the label; getAnalyzeByMonth reads these fields.
     */
    fun setCurMonthTime(year: Int, month: Int) {
        val times = TimeUtils.getStartAndEndTimestamps(year, month)
        curStartMonthTime = times[0]
        curEndMonthTime = times[1]
    }

    //获取当前年开始时间
    fun getStartYearTime(): Long {
        return curStartYearTime
    }

    //获取当前年结束时间
    fun getEndYearTime(): Long {
        return curEndYearTime
    }

    //设置上一个年
    fun setPreviousYear() {
        // Parses the stored year, steps back one, stores it as a String and loads that year's
        // first and last timestamps.
        val year = curSelecdtYearTime.toInt() - 1
        curSelecdtYearTime = year.toString()
        curSelecdtYearTime = year.toString()

        curStartYearTime =
            TimeUtils.getTimestampsOfYear(year)[0]
        curEndYearTime =
            TimeUtils.getTimestampsOfYear(year)[1]
        curSelecdtYearName.value = curSelecdtYearTime
    }

    //设置下一个年
    fun setNextYear() {
        // Same as setPreviousYear, stepping forward one year.
        val year = curSelecdtYearTime.toInt() + 1
        curStartYearTime =
            TimeUtils.getTimestampsOfYear(year)[0]
        curEndYearTime =
            TimeUtils.getTimestampsOfYear(year)[1]
        curSelecdtYearTime = year.toString()
        curSelecdtYearName.value = curSelecdtYearTime
    }


    /**
     * Totals time per project over [startTime, endTime]. Each record's span is clipped to the
     * range, the overlaps are summed per study_id in tenths, and one bean per project is built
     * with seconds and a percentage. The results are posted to analyzeList and totalTimeLive. Must
     * be called on the main thread because it sets analyzenIng.value directly.
     */
    fun getAnalyzeByProject(startTime: Long, endTime: Long) {
        // entriesTotalList is assigned just below, so this toast shows only on the first call on
        // an instance, and only outside guide mode.
        if (isGuideMode == false && entriesTotalList == null) {
            Toast.makeText(App.sContent, "统计中.请稍等...", Toast.LENGTH_SHORT).show()
        }

        // Repeating the same range does nothing, even if records changed; to force a refresh,
        // change lastStartTimeByDay or lastEndTimeByDay first.
        if (lastStartTimeByDay == startTime && lastEndTimeByDay == endTime) {
            return
        }
        lastStartTimeByDay = startTime
        lastEndTimeByDay = endTime

        // The list is published in entriesTotalList before it is filled, so that field stops being
        // null right away.
        val totalList = ArrayList<StudyAnalyzeBean>()
        entriesTotalList = totalList
        analyzenIng.value = false

        GlobalScope.launch(Dispatchers.IO) {
            // 1. 扩展查询时间范围，前后各一天
            val expandedStartTime = startTime - 86400000L
            val expandedEndTime = endTime + 86400000L

            // 2. 查询该时间范围内的所有记录
            val sql = "select study_id,studymodel.name,duration,currenttime from studytimemodel left join studymodel on (studytimemodel.study_id ==studymodel.id)  where currenttime>" + expandedStartTime + " and currenttime<" + expandedEndTime + " and name<>'快速计时' and name<>'倒计时' and name<>'计时器' and (isdel is NULL or isdel=0)"

            // 3. 按学科汇总时间
            val studyTimeMap = HashMap<String, Long>()
            val studyNameMap = HashMap<String, String>()

            // Columns are read by index: 0 study_id, 1 name, 2 duration in tenths, 3 currenttime
            // in ms.
            val c = LitePal.findBySQL(sql)
            if (c != null && c.moveToFirst()) {
                do {
                    val studyId = c.getString(0)
                    val studyName = c.getString(1)
                    val totalDuration = c.getLong(2)
                    val currentTime = c.getLong(3)

                    // 4. 计算该记录在指定时间范围内的有效时间
                    val startTimeMs = currentTime - totalDuration * 100
                    val endTimeMs = currentTime

                    // 计算有效时间（与指定时间范围的交集）
                    val validDuration = calculateValidDurationForTimeRange(startTimeMs, endTimeMs, startTime, endTime)

                    if (validDuration > 0) {
                        // 累加到对应学科
                        val existingTime = studyTimeMap[studyId] ?: 0L
                        studyTimeMap[studyId] = existingTime + validDuration
                        // The name is stored per study_id; if rows for one id carry different
                        // names, the last row read wins.
                        studyNameMap[studyId] = studyName
                    }
                } while (c.moveToNext())
            }
            c.close()

            // 5. 生成统计结果
            var tempsumAllTime = 0L
            var k = 0

            // HashMap iteration order is undefined, so the list order and the colour given to each
            // project are not stable across runs.
            for (entry in studyTimeMap.entries) {
                val studyId = entry.key
                val studyTime = entry.value

                if (studyTime > 0) {
                    tempsumAllTime += studyTime
                    val studyName = studyNameMap[studyId] ?: ""

                    // sumtime is tenths / 10, in whole seconds: 3000 tenths become 300.
                    val bean = StudyAnalyzeBean(pointColorsID[k % pointColorsID.size], studyName, studyTime / 10)
                    totalList.add(bean)
                    k++
                }
            }

            // 6. 计算百分比
            for (i in 0 until totalList.size) {
                val bean = totalList[i]
                // Both the share and the total are in seconds; the total is truncated once after
                // summing tenths.
                bean.per = Utils.calculatePercentage(totalList[i].sumtime, tempsumAllTime / 10)
            }

            // 7. 更新UI
            withContext(Dispatchers.Main) {
                analyzenIng.value = true
                analyzeList.value = totalList
                totalTimeLive.value = tempsumAllTime / 10
            }
        }
    }

    /**
     * 计算指定时间范围内的有效时间
     *
     * @param studyStartTime 记录开始时间
     * @param studyEndTime   记录结束时间
     * @param rangeStartTime  时间范围开始
     * @param rangeEndTime    时间范围结束
     * @return 有效时间（以0.1秒为单位）
     */
    fun calculateValidDurationForTimeRange(studyStartTime: Long, studyEndTime: Long, rangeStartTime: Long, rangeEndTime: Long): Long {
        // 计算交集时间
        val validStart = Math.max(studyStartTime, rangeStartTime)
        // rangeEndTime is the range's last millisecond, so the range runs up to rangeEndTime + 1.
        val validEnd = Math.min(studyEndTime, rangeEndTime + 1)

        // Only the overlap counts; touching or disjoint ranges give 0. For example, a session from
        // 23:59:00.000 to 00:01:00.000 against a day ending 23:59:59.999 gives 60000 ms, /100 =
        // 600 tenths.
        if (validStart < validEnd) {
            // Integer division truncates: an overlap of 150 ms gives 1 tenth, and one under 100 ms
            // gives 0.
            return (validEnd - validStart) / 100 // 转换为0.1秒
        }
        return 0
    }

    /**
     * Sums time per day of the selected week. The startTime and endTime arguments are only stored;
     * the window and day buckets come from curStartWeekTime and curEndWeekTime. There is no
     * same-range early return, so each call queries again.
     */
    fun getAnalyzeByWeek(startTime: Long, endTime: Long) {
        lastStartTimeByWeek = startTime
        lastEndTimeByWeek = endTime
        val weekList = ArrayList<StudyAnalyzeBean>()
        entriesWeekList = weekList

        GlobalScope.launch(Dispatchers.IO) {
            // 1. 扩展查询时间范围，前后各一天
            val expandedStartTime = curStartWeekTime - 86400000L
            val expandedEndTime = curEndWeekTime + 86400000L

            // 2. 查询该时间范围内的所有记录
            val sql = "select duration,currenttime,study_id,studymodel.name from studytimemodel " + " left join studymodel on (studytimemodel.study_id ==studymodel.id)  where currenttime>" + expandedStartTime + " and currenttime<" + expandedEndTime + " and name<>'快速计时' and name<>'倒计时' and name<>'计时器'  and (isdel is NULL or isdel=0)"

            // 3. 按天汇总时间
            val weekTimeMap = HashMap<String, Long>()

            val c = LitePal.findBySQL(sql)
            if (c != null && c.moveToFirst()) {
                do {
                    val totalDuration = c.getLong(0)
                    val currentTime = c.getLong(1)

                    // 4. 为每条记录创建开始和结束时间（毫秒）
                    val startTimeMs = currentTime - totalDuration * 100
                    val endTimeMs = currentTime

                    // 5. 对每一天分别计算
                    var currentDayStart = curStartWeekTime
                    // Each record is clipped against all seven days, so a session running 23:50 to
                    // 00:10 adds 6000 tenths to each of two days.
                    for (i in 0 until 7) {
                        val currentDayEnd = currentDayStart + 86400000L - 1 // 当天最后一毫秒

                        // 计算有效时间（与当天的交集）
                        val validDuration = calculateValidDurationForTimeRange(startTimeMs, endTimeMs, currentDayStart, currentDayEnd)

                        if (validDuration > 0) {
                            // Buckets are keyed by TimeUtils.getWeekTime of the day start in
                            // seconds; days that produce the same key merge into one bean.
                            val dateStr = TimeUtils.getWeekTime(currentDayStart / 1000)
                            val existingTime = weekTimeMap[dateStr] ?: 0L
                            weekTimeMap[dateStr] = existingTime + validDuration
                        }

                        currentDayStart += 86400000L
                    }
                } while (c.moveToNext())
            }
            c.close()

            // 6. 生成统计结果
            var tempsumAllTime = 0L

            // Only days with time get a bean, and their order follows HashMap iteration, not the
            // calendar.
            for (entry in weekTimeMap.entries) {
                val dateStr = entry.key
                val totalTime = entry.value

                if (totalTime > 0) { // 只添加有时间的天
                    tempsumAllTime += totalTime
                    // Two-argument bean: the day key and the total in seconds.
                    val bean = StudyAnalyzeBean(
                            dateStr,
                            totalTime / 10
                    )
                    weekList.add(bean)
                }
            }

            // 7. 计算百分比
            for (i in 0 until weekList.size) {
                val bean = weekList[i]
                bean.per = Utils.calculatePercentage(weekList[i].sumtime, tempsumAllTime / 10)
            }

            // 8. 更新UI
            withContext(Dispatchers.Main) {
                // Only the list is posted; the week total is not published separately.
                analyzeWeekList.value = weekList
            }
        }
    }

    //通过天条件显示统计
    fun getAnalyzeByMonth(startTime: Long, endTime: Long) {
        if (lastStartTimeByMonth == startTime && lastEndTimeByMonth == endTime) {
            return
        }
        lastStartTimeByMonth = startTime
        lastEndTimeByMonth = endTime
        val monthList = ArrayList<StudyAnalyzeBean>()
        entriesMonthList = monthList
        GlobalScope.launch(Dispatchers.IO) {
            // 1. 扩展查询时间范围，前后各一天
            val expandedStartTime = curStartMonthTime - 86400000L
            val expandedEndTime = curEndMonthTime + 86400000L

            // 2. 查询该时间范围内的所有记录
            val sql = "select duration,currenttime from studytimemodel    left join studymodel on (studytimemodel.study_id ==studymodel.id) " + " where currenttime>" + expandedStartTime + " and currenttime<" + expandedEndTime + " and name<>'快速计时' and name<>'倒计时' and name<>'计时器' and (isdel is NULL or isdel=0)"

            // 3. 存储每天的时间统计（按日期字符串存储）
            val dailyTimeMap = HashMap<String, Long>()
            val dailyFirstTimeMap = HashMap<String, Long>() // 存储每天的开始时间戳

            //4.开始统计
            val c = LitePal.findBySQL(sql)
            if (c != null && c.moveToFirst()) {
                do {
                    val totalDuration = c.getLong(0)
                    val currentTime = c.getLong(1)

                    // 5. 为每条记录创建开始和结束时间（毫秒）
                    val startTimeMs = currentTime - totalDuration * 100 // 转换为毫秒
                    val endTimeMs = currentTime // 结束时间为currentTime

                    // 6. 对每一天分别计算
                    val daysInMonth = ((curEndMonthTime - curStartMonthTime) / 86400000L + 1).toInt()
                    var currentDayStart = curStartMonthTime

                    for (i in 0 until daysInMonth) {
                        val currentDayEnd = currentDayStart + 86400000L - 1 // 当天最后一毫秒

                        // 计算有效时间（与当天的交集）
                        val validDuration = calculateValidDurationForTimeRange(startTimeMs, endTimeMs, currentDayStart, currentDayEnd)

                        if (validDuration > 0) {
                            // 转换为日期字符串（yyyy-MM-dd）
                            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val dateStr = sdf.format(Date(currentDayStart))

                            val dailyTime = dailyTimeMap[dateStr] ?: 0L
                            dailyTimeMap[dateStr] = dailyTime + validDuration

                            // 记录每天的开始时间戳
                            if (!dailyFirstTimeMap.containsKey(dateStr)) {
                                dailyFirstTimeMap[dateStr] = currentDayStart
                            }
                        }

                        currentDayStart += 86400000L
                    }
                } while (c.moveToNext())
            }
            c.close()

            // 7. 生成统计结果列表
            var tempsumAllTime = 0L

            for (entry in dailyTimeMap.entries) {
                val dateStr = entry.key
                val totalTime = entry.value

                if (totalTime > 0) { // 只添加有时间的天
                    tempsumAllTime += totalTime

                    // 获取该天的开始时间戳
                    val timeStamp = dailyFirstTimeMap[dateStr] ?: 0L

                    val bean = StudyAnalyzeBean(
                            dateStr,        // 日期字符串
                            totalTime / 10, // sumtime
                            timeStamp       // 时间戳
                    )
                    // Beans are added in HashMap order; sort by timestamp if calendar order is
                    // needed.
                    monthList.add(bean)
                }
            }

            // 8. 计算百分比（相对月总时间）
            for (i in 0 until monthList.size) {
                val bean = monthList[i]
                bean.per = Utils.calculatePercentage(monthList[i].sumtime, tempsumAllTime / 10)
            }

            // 9. 更新UI
            withContext(Dispatchers.Main) {
                analyzeMonthList.value = monthList
            }
        }
    }

    /**
     * Sums time per month, keys 1 to 12, of the year in curSelecdtYearTime; the arguments serve
     * only as the cache key for the early return.
     */
    fun getAnalyzeByYear(startTime: Long, endTime: Long) {
        if (lastStartTimeByYear == startTime && lastEndTimeByYear == endTime) {
            return
        }
        lastStartTimeByYear = startTime
        lastEndTimeByYear = endTime
        val yearList = ArrayList<StudyAnalyzeBean>()
        entriesYearList = yearList

        GlobalScope.launch(Dispatchers.IO) {
            // 1. 扩展查询时间范围，前后各一天
            val expandedStartTime = curStartYearTime - 86400000L
            val expandedEndTime = curEndYearTime + 86400000L

            // 2. 查询该时间范围内的所有记录
            val sql = "select duration,currenttime from studytimemodel   left join studymodel on (studytimemodel.study_id ==studymodel.id) " + " where currenttime>" + expandedStartTime + " and currenttime<" + expandedEndTime + " and name<>'快速计时' and name<>'倒计时' and name<>'计时器' and (isdel is NULL or isdel=0)"

            // 3. 按月汇总时间，month为1-12
            val monthTimeYearMap = HashMap<Int, Long>()
            val c = LitePal.findBySQL(sql)
            if (c != null && c.moveToFirst()) {
                do {
                    val totalDuration = c.getLong(0)
                    val currentTime = c.getLong(1)

                    // 4. 为每条记录创建开始和结束时间（毫秒）
                    val startTimeMs = currentTime - totalDuration * 100 // 转换为毫秒
                    val endTimeMs = currentTime // 结束时间为currentTime

                    // 5. 对每个月分别计算
                    for (i in 1 until 13) {
                        val month = i
                        val currentMonthStart = TimeUtils.getStartAndEndTimestamps(curSelecdtYearTime.toInt(), month)[0]
                        val currentMonthEnd = TimeUtils.getStartAndEndTimestamps(curSelecdtYearTime.toInt(), month)[1]
                        // 计算有效时间（与当月的交集）
                        val validDuration = calculateValidDurationForTimeRange(startTimeMs, endTimeMs, currentMonthStart, currentMonthEnd)
                        if (validDuration > 0) {
                            val existingTime = monthTimeYearMap[month] ?: 0L
                            monthTimeYearMap[month] = existingTime + validDuration
                        }
                    }
                } while (c.moveToNext())
            }
            c.close()

            // 6. 生成统计结果
            var tempsumAllTime = 0L
            for (entry in monthTimeYearMap.entries) {
                val month = entry.key
                val totalTime = entry.value

                if (totalTime > 0) { // 只添加有时间的月份
                    tempsumAllTime += totalTime
                    // Bean built from the month number and its total in seconds.
                    val bean = StudyAnalyzeBean(month, totalTime / 10)
                    yearList.add(bean)
                }
            }

            // 7. 计算百分比（相对年总时间）
            for (i in 0 until yearList.size) {
                val bean = yearList[i]
                // Each month's share of the year total, both in seconds.
                bean.per = Utils.calculatePercentage(yearList[i].sumtime, tempsumAllTime / 10)
            }

            // 8. 更新UI
            withContext(Dispatchers.Main) {
                analyzeYearList.value = yearList
            }
        }
    }

    /**
     * Overload taking a project id: loads that project's StudyTimeModel rows whose currenttime
     * equals time exactly, off the main thread, then switches back to Main.
     */
    fun getAnalyzeByYear(studyId: String, time: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            // The values are bound to the ? placeholders rather than joined into the SQL text.
            val studymodels = LitePal.where("study_id =? and currenttime=?", studyId, time.toString()).order("currenttime desc").find(StudyTimeModel::class.java)
            withContext(Dispatchers.Main) {
                if (studymodels != null) {
                    val size = studymodels.size
                }
            }
        }
    }


    /**
     * 测试跨零点时间拆分功能
     */
    fun testCrossMidnightSplit() {
        // A runtime self-check logged to Logcat: a 2-minute window starting now is clipped against
        // the day containing its start and the day containing its end.
        Log.d("AnalyzeViewModel", "=== 测试跨零点时间拆分功能 ===")

        // 模拟一个计时记录
        val currentTime = System.currentTimeMillis()
        val startTime = currentTime
        val endTime = currentTime + 120000 // 2分钟后

        // 计算这个时间段覆盖的天
        val day1Start = TimeUtils.getDayStartAndEndTimestamps(startTime)[0]
        val day1End = TimeUtils.getDayStartAndEndTimestamps(startTime)[1]
        val day2Start = TimeUtils.getDayStartAndEndTimestamps(endTime)[0]
        val day2End = TimeUtils.getDayStartAndEndTimestamps(endTime)[1]

        Log.d("AnalyzeViewModel", "7月16日范围: " + day1Start + " - " + day1End)
        Log.d("AnalyzeViewModel", "7月17日范围: " + day2Start + " - " + day2End)

        // 计算各天的有效时长
        val validDurationDay1 = calculateValidDurationForTimeRange(startTime, endTime, day1Start, day1End)
        val validDurationDay2 = calculateValidDurationForTimeRange(startTime, endTime, day2Start, day2End)

        Log.d("AnalyzeViewModel", "7月16日有效时长: " + (validDurationDay1 / 10) + "秒")
        Log.d("AnalyzeViewModel", "7月17日有效时长: " + (validDurationDay2 / 10) + "秒")

        // 验证总时长是否正确
        val totalSeconds = (validDurationDay1 + validDurationDay2) / 10
        Log.d("AnalyzeViewModel", "总时长: " + totalSeconds + "秒")
        if (totalSeconds.toInt() == 120) {
            Log.d("AnalyzeViewModel", "✅ 测试通过：时间拆分正确")
        } else {
            Log.e("AnalyzeViewModel", "❌ 测试失败：期望120秒，实际" + totalSeconds + "秒")
        }
    }
}
