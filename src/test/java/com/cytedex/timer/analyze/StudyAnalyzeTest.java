/*
 * Checks the study statistics screen and its view model against sessions written straight to the
 * database. Helpers create projects and finished sessions and build local times. Other helpers
 * wait for the asynchronous model: settle for a running query, posted for a LiveData value and
 * settleLogin for the login to stop changing. Screen tests open the statistics page from the home
 * page and read its charts, list and calendar marks. Model tests call the query methods on fresh
 * AnalyzeViewModel objects. setUp resets the shared view model, the saved login and the login
 * ticket before each test, so one test's login does not reach the next.
 */
package com.cytedex.timer.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytedex.timer.App;
import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.account.AccountPayCons;
import com.cytedex.timer.account.account.LoginWXActivity;
import com.cytedex.timer.account.pay.PriceActivity;
import com.cytedex.timer.activity.StudyAnalyzeActivity;
import com.cytedex.timer.bean.StudyAnalyzeBean;
import com.cytedex.timer.model.AnalyzeViewModel;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.model.StudyTimeModel;
import com.cytedex.timer.mpchart.ColorDecorator;
import com.cytedex.timer.utils.PreferencesUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Study statistics (StudyAnalyzeActivity + AnalyzeViewModel), its VIP gate and sharing. */
@RunWith(RobolectricTestRunner.class)
public class StudyAnalyzeTest {
    /**
     * HOUR is 3,600,000 ms and DAY is 86,400,000 ms.
     */
    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    @Before
    public void setUp() {
        TestSupport.consent();
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        // The shared instance outlives each test and is the one the screen reads, so desotry is
        // called on it before anything else.
        AnalyzeViewModel.Companion.getInstance().desotry();
        forgetSavedLogin();
        settleLogin();
        // The ticket is reset only after the settle loop, so answers still arriving during the
        // loop do not overwrite the reset.
        AccountPayCons.Companion.setSThirdLoginTicket(null);
    }

    /**
     * Lets answers about the user that are still on their way land (no change of the login for
     * half a second): App's start thread and TestSupport.loginAs ask the server more than once.
     */
    private static void settleLogin() {
        // The ticket is compared by reference (!=), so any new object counts as a change even if
        // its content is equal.
        Object last = AccountPayCons.Companion.getSThirdLoginTicket();
        long end = System.currentTimeMillis() + 5000;
        long stable = System.currentTimeMillis();
        // Ends after five seconds at most, or once 500 ms pass with no change; each round runs
        // queued main-looper work and sleeps 10 ms. For example, a change at 300 ms restarts the
        // quiet window, so the loop ends near 800 ms.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stable < 500) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            if (AccountPayCons.Companion.getSThirdLoginTicket() != last) {
                last = AccountPayCons.Companion.getSThirdLoginTicket();
                stable = System.currentTimeMillis();
            }
        }
    }

    /** Logs in as a VIP through TestSupport and waits until the login stays VIP. */
    private static void loginVip(String code) {
        // An expiry 30 days ahead is 30 * DAY = 2,592,000,000 ms.
        TestSupport.loginAs(code, System.currentTimeMillis() + 30 * DAY);
        settleLogin();
        assertTrue(com.cytedex.timer.account.account.AccountViewModel.Companion.getInstance().isVip());
    }

    /**
     * Logged out, as a fresh install. PreferencesUtil keeps its prefs from one test to the next,
     * and App's start thread would restore the login saved there (and ask the server again).
     */
    @BeforeClass
    public static void forgetSavedLogin() {
        // Removes the saved login only once App holds a context; the method also runs from setUp
        // and tearDown, inside each test.
        if (App.Companion.getSContent() != null) {
            PreferencesUtil.INSTANCE.remove("userinfo_json");
        }
    }

    @After
    public void tearDown() {
        forgetSavedLogin();
    }

    // ---- helpers ----

    private static StudyModel project(String name) {
        StudyModel m = new StudyModel();
        m.setName(name);
        // Saved so that getId below yields the id the sessions store as study_id.
        m.save();
        return m;
    }

    /** A finished session saved as the timers save it: duration in tenths, end time in ms. */
    private static void session(StudyModel p, long start, long end) {
        StudyTimeModel t = new StudyTimeModel();
        t.setStudy_id(String.valueOf(p.getId()));
        // Milliseconds divided by 100 give tenths of a second: a 20-minute session is 1,200,000 ms
        // and stores 12,000. Integer division drops any remainder under 100 ms.
        t.setDuration((end - start) / 100);
        // Only the end time is stored; the start follows from the end and the duration.
        t.setCurrentTime(end);
        t.save();
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so equal arguments give equal
        // timestamps. The month argument is 1-based and is shifted to Calendar's 0-based month.
        // Times are in the default time zone.
        c.clear();
        c.set(year, month - 1, day, hour, minute, 0);
        return c.getTimeInMillis();
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        // Yields local midnight at the start of t's day.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static int field(long t, int f) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return c.get(f);
    }

    private static Map<String, StudyAnalyzeBean> byName(List<StudyAnalyzeBean> list) {
        Map<String, StudyAnalyzeBean> m = new HashMap<>();
        // Keys are project names, so a later bean with the same name replaces an earlier one.
        for (StudyAnalyzeBean b : list) m.put(b.titleName, b);
        return m;
    }

    private static StudyAnalyzeActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The home page's analyze button must start StudyAnalyzeActivity. The started intent is
        // then used to build the screen, so its extras reach the activity.
        main.findViewById(R.id.img_analyze).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyAnalyzeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StudyAnalyzeActivity.class, next).setup().get();
    }

    /** Waits until the project query for the current selection has been posted. */
    private static void settle() {
        AnalyzeViewModel vm = AnalyzeViewModel.Companion.getInstance();
        // Waits for the in-progress flag to be TRUE, then idles the main looper so posted work
        // runs.
        TestSupport.waitFor(() -> Boolean.TRUE.equals(vm.getAnalyzenIng().getValue()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float[] bars(BarChart chart) {
        // Reads the Y values of the chart's first data set, cast to BarDataSet, in entry order:
        // one per day on the week chart and one per month on the year chart.
        List<BarEntry> values = ((com.github.mikephil.charting.data.BarDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        float[] y = new float[values.size()];
        for (int i = 0; i < y.length; i++) y[i] = values.get(i).getY();
        return y;
    }

    // ---- the job through the screen ----

    /**
     * Records of two projects over last week (Monday to Friday, one session across the midnight
     * into Wednesday): the day pie and list, the week bars, the month calendar marks and the year
     * bars of a VIP user hold the sums of those records.
     */
    @Test
    public void vipUserSeesTheSumsOfTheRecordsOnEveryTab() throws Exception {
        loginVip("analyze-vip");
        // Start of last week: the start of this week minus seven days.
        long monday = com.zenvivel.dtcommon.utils.TimeUtils.getStartOfWeek(System.currentTimeMillis()) - 7 * DAY;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(monday);
        long[] days = new long[7];
        for (int i = 0; i < 7; i++) {
            // Days advance with Calendar.add instead of adding DAY, so each entry stays at local
            // midnight even across a daylight-saving change.
            days[i] = c.getTimeInMillis();
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        StudyModel a = project("语文");
        StudyModel b = project("数学");
        session(a, days[0] + 8 * HOUR, days[0] + 8 * HOUR + 20 * 60_000);   // Mon 20 min
        // Starts an hour before Wednesday's midnight, so 3,600 s go to Tuesday and 3,600 s to
        // Wednesday.
        session(a, days[2] - HOUR, days[2] + HOUR);                         // Tue 23:00 - Wed 01:00
        session(a, days[2] + 10 * HOUR, days[2] + 11 * HOUR);               // Wed 1 h
        session(b, days[2] + 14 * HOUR, days[2] + 14 * HOUR + 30 * 60_000); // Wed 30 min
        session(b, days[4] + 9 * HOUR, days[4] + 11 * HOUR + 30 * 60_000);  // Fri 2.5 h
        // Wednesday sums the part after midnight (3,600), the 10:00 hour (3,600) and the other
        // project's 1,800: 9,000 s in all. Friday runs 9:00 to 11:30, also 9,000 s.
        long[] perDay = {1200, 3600, 3600 + 3600 + 1800, 0, 9000, 0, 0};     // seconds

        StudyAnalyzeActivity s = openFromHome();
        settle();
        assertEquals(View.VISIBLE, s.findViewById(R.id.dayLayout).getVisibility());
        // A VIP sees the day panel and not the guide picture.
        assertEquals(View.INVISIBLE, s.findViewById(R.id.imgGuide).getVisibility());
        // It opens on today and this week.
        assertEquals("今天", ((TextView) s.findViewById(R.id.dayTitle)).getText().toString());
        assertEquals("本周", ((TextView) s.findViewById(R.id.weekTitle)).getText().toString());

        // Day: step back to last Wednesday.
        while (dayStart(AnalyzeViewModel.Companion.getInstance().getSelectDayTime()) > days[2]) {
            // Each click steps one day back, and settle waits for the new query; the loop stops
            // once the selected day starts at or before last Wednesday.
            click(s, R.id.imgDayLeft);
            settle();
        }
        Map<String, StudyAnalyzeBean> list = byName(AnalyzeViewModel.Companion.getInstance().getAnalyzeList().getValue());
        // On Wednesday the first project has 3,600 + 3,600 = 7,200 s of 9,000, which is 80%. The
        // second has 1,800 s, which is 20%.
        assertEquals(7200, list.get("语文").sumtime);
        assertEquals("80%", list.get("语文").per);
        assertEquals(1800, list.get("数学").sumtime);
        assertEquals("20%", list.get("数学").per);
        PieChart pie = s.findViewById(R.id.dayChart);
        Map<String, Float> slices = new HashMap<>();
        for (PieEntry e : pie.getData().getDataSetByIndex(0).getValues()) slices.put(e.getLabel(), e.getValue());
        assertEquals(80f, slices.get("语文"), 0f);
        assertEquals(20f, slices.get("数学"), 0f);
        // The centre text shows the day total: 9,000 s is 2 h 30 min 0 s.
        assertEquals("2小时30分0秒", pie.getCenterText().toString());
        RecyclerView rows = s.findViewById(R.id.listview);
        // Under Robolectric the list has no child views until it is measured and laid out, here at
        // 480 by 800 pixels.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.titleName)).getText().toString());
        }
        // Each row title shows the name, two spaces and the percentage.
        assertTrue(shown.toString(), shown.contains("语文  80%") && shown.contains("数学  20%"));

        // Week: last week, Monday to Sunday.
        click(s, R.id.txtWeek);
        // The week tab opens on this week, so one step left selects last week.
        click(s, R.id.imgWeekLeft);
        settle();
        BarChart week = s.findViewById(R.id.weekChart);
        TestSupport.waitFor(() -> week.getData() != null);
        float[] w = bars(week);
        assertEquals(7, w.length);
        // Bars run Monday to Sunday and hold seconds, as perDay does.
        for (int i = 0; i < 7; i++) assertEquals("day " + i, perDay[i], w[i], 0f);
        // Week total: 1,200 + 3,600 + 9,000 + 9,000 = 22,800 s, which is 6 h 20 min 0 s.
        assertEquals("6小时20分0秒", ((TextView) s.findViewById(R.id.weekTime)).getText().toString());

        // Month: the month of last Wednesday; two hours or more is green, less is yellow.
        click(s, R.id.txtMonth);
        MaterialCalendarView cal = s.findViewById(R.id.calendarView);
        int wedMonth = field(days[2], Calendar.MONTH);
        // Last Wednesday is less than two weeks back, so when the current month differs, one step
        // left reaches its month.
        if (field(System.currentTimeMillis(), Calendar.MONTH) != wedMonth) {
            click(s, R.id.imgMonthLeft);
        }
        settle();
        assertEquals(field(days[2], Calendar.YEAR) + "." + (wedMonth + 1), ((TextView) s.findViewById(R.id.monthTitle)).getText().toString());
        long monthSum = 0;
        // Only days in that month count, since last week can span two months.
        for (int i = 0; i < 7; i++) if (field(days[i], Calendar.MONTH) == wedMonth) monthSum += perDay[i];
        assertEquals(monthSum, (long) AnalyzeViewModel.Companion.getInstance().getTotalTimeLive().getValue());
        // Waits for at least two ColorDecorator objects on the calendar; the first is taken as the
        // green mark and the second as the yellow one.
        TestSupport.waitFor(() -> decorators(cal).size() >= 2);
        List<ColorDecorator> marks = decorators(cal);
        for (int i = 0; i < 7; i++) {
            CalendarDay d = CalendarDay.from(field(days[i], Calendar.YEAR), field(days[i], Calendar.MONTH), field(days[i], Calendar.DAY_OF_MONTH));
            boolean inMonth = field(days[i], Calendar.MONTH) == wedMonth;
            // Green needs at least 7,200 s, so Wednesday and Friday (9,000 each) are green. Monday
            // (1,200) and Tuesday (3,600) are yellow, and days with 0 have no mark; days outside
            // the month shown get neither.
            assertEquals("green " + d, inMonth && perDay[i] >= 7200, marks.get(0).shouldDecorate(d));
            assertEquals("yellow " + d, inMonth && perDay[i] > 0 && perDay[i] < 7200, marks.get(1).shouldDecorate(d));
        }

        // Year: the year of last Wednesday, twelve months.
        click(s, R.id.txtYear);
        // Last week can lie in the previous year only in early January; one step left then shows
        // that year.
        if (field(System.currentTimeMillis(), Calendar.YEAR) != field(days[2], Calendar.YEAR)) {
            click(s, R.id.imgYearLeft);
        }
        settle();
        BarChart year = s.findViewById(R.id.yearChart);
        TestSupport.waitFor(() -> year.getData() != null);
        float[] y = bars(year);
        assertEquals(12, y.length);
        float[] expected = new float[12];
        for (int i = 0; i < 7; i++) {
            // The array is indexed by 0-based month, as Calendar.MONTH is, and only days in last
            // Wednesday's year are added.
            if (field(days[i], Calendar.YEAR) == field(days[2], Calendar.YEAR)) expected[field(days[i], Calendar.MONTH)] += perDay[i];
        }
        for (int m = 0; m < 12; m++) assertEquals("month " + (m + 1), expected[m], y[m], 0f);
    }

    /**
     * The gate: a non-VIP user sees only the guide picture; a tap on it leads a logged-out user
     * to login, and Share leads a logged-in non-VIP user to the price page (from=data_paid).
     */
    @Test
    public void nonVipUserSeesOnlyTheGuideAndIsSentToLoginOrPrice() {
        // Nothing logs in before this point, so setUp leaves the user logged out.
        StudyAnalyzeActivity s = openFromHome();
        assertEquals(View.VISIBLE, s.findViewById(R.id.imgGuide).getVisibility());
        for (int id : new int[]{R.id.dayLayout, R.id.weekLayout, R.id.monthLayout, R.id.yearLayout, R.id.listview}) {
            assertEquals(View.INVISIBLE, s.findViewById(id).getVisibility());
        }
        click(s, R.id.imgGuide);
        assertEquals(LoginWXActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // An expiry of 0 gives a logged-in user without VIP.
        TestSupport.loginAs("analyze-free", 0);
        settleLogin();
        s = openFromHome();
        click(s, R.id.txtWeek);
        // The week panel stays hidden for a logged-in non-VIP user as well.
        assertEquals(View.INVISIBLE, s.findViewById(R.id.weekLayout).getVisibility());
        click(s, R.id.imgShare);
        Intent price = shadowOf(s).getNextStartedActivity();
        assertEquals(PriceActivity.class.getName(), price.getComponent().getClassName());
        assertEquals("data_paid", price.getStringExtra("from"));
    }

    /** Share: the card is drawn into a JPEG file and handed to the share sheet as a content:// URI. */
    @Test
    public void shareWritesAJpegAndOpensTheShareSheet() throws Exception {
        loginVip("analyze-share");
        long now = System.currentTimeMillis();
        session(project("英语"), now - HOUR, now);
        StudyAnalyzeActivity s = openFromHome();
        settle();
        click(s, R.id.imgShare);
        // Moves looper time on by 1.5 s so that work the share step posts with a delay can run
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.cytedex.timer.fileprovider", uri.getAuthority());
        // Looks in the external files directory and falls back to internal storage when there is
        // none. The file name comes from the URI's last path segment.
        java.io.File dir = s.getExternalFilesDir(null) != null ? s.getExternalFilesDir(null) : s.getFilesDir();
        java.io.File jpeg = new java.io.File(dir, uri.getLastPathSegment());
        assertTrue(jpeg.getName(), jpeg.getName().endsWith(".jpg") && jpeg.isFile());
        try (java.io.InputStream in = new java.io.FileInputStream(jpeg)) {
            // A JPEG file starts with the bytes 0xFF 0xD8.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    // ---- the rules in AnalyzeViewModel ----

    private static <T> T posted(androidx.lifecycle.MutableLiveData<T> live) {
        // Returns as soon as any non-null value has been posted.
        TestSupport.waitFor(() -> live.getValue() != null);
        return live.getValue();
    }

    /**
     * Per-project totals of a day count only the part of each session inside the day (also one
     * that ends the next day), leave out the timers' own entries and deleted projects, and give
     * each project's share of the total in percent.
     */
    @Test
    public void projectTotalsCountTheDaysPartOnlyOfListedProjects() {
        StudyModel a = project("语文");
        StudyModel b = project("数学");
        StudyModel timer = project("快速计时");
        StudyModel gone = project("旧课");
        // Marked deleted after its first save; the sessions below still refer to its id.
        gone.setDel(1);
        gone.save();
        // 23:30 to 00:30: only the last 30 min (1,800 s) fall on 12 March.
        session(a, at(2025, 3, 11, 23, 30), at(2025, 3, 12, 0, 30));
        // 23:45 to 00:15: only the first 15 min (900 s) fall on the 12th, so the first project
        // totals 1,800 + 900 = 2,700 s.
        session(a, at(2025, 3, 12, 23, 45), at(2025, 3, 13, 0, 15));
        // This session is on the 10th, outside the queried day.
        session(a, at(2025, 3, 10, 10, 0), at(2025, 3, 10, 11, 0));
        session(b, at(2025, 3, 12, 10, 0), at(2025, 3, 12, 10, 30));
        session(timer, at(2025, 3, 12, 12, 0), at(2025, 3, 12, 13, 0));
        session(gone, at(2025, 3, 12, 14, 0), at(2025, 3, 12, 15, 0));

        AnalyzeViewModel vm = new AnalyzeViewModel();
        // The day runs from midnight to one millisecond before the next midnight.
        vm.getAnalyzeByProject(at(2025, 3, 12, 0, 0), at(2025, 3, 13, 0, 0) - 1);
        Map<String, StudyAnalyzeBean> list = byName(posted(vm.getAnalyzeList()));
        assertEquals(2, list.size());
        assertEquals(2700, list.get("语文").sumtime);
        assertEquals("60%", list.get("语文").per);
        assertEquals(1800, list.get("数学").sumtime);
        // Total is 2,700 + 1,800 = 4,500 s, so the shares are 60% and 40%.
        assertEquals("40%", list.get("数学").per);
        assertEquals(4500L, (long) vm.getTotalTimeLive().getValue());
    }

    /** More projects than the chart has colours: each is listed, the colours start over. */
    @Test
    public void moreProjectsThanColoursAreAllListed() {
        for (int i = 0; i < 30; i++) {
            // Thirty projects, each with 30 minutes on the same day.
            session(project("课" + i), at(2025, 3, 12, 10, 0), at(2025, 3, 12, 10, 30));
        }
        AnalyzeViewModel vm = new AnalyzeViewModel();
        vm.getAnalyzeByProject(at(2025, 3, 12, 0, 0), at(2025, 3, 13, 0, 0) - 1);
        assertEquals(30, posted(vm.getAnalyzeList()).size());
    }

    /** A session across New Year's midnight counts on each side in the week, month and year figures. */
    @Test
    public void weekMonthAndYearSplitASessionAtTheirBoundaries() {
        StudyModel a = project("语文");
        StudyModel b = project("数学");
        session(a, at(2024, 12, 31, 23, 0), at(2025, 1, 1, 1, 0));
        session(b, at(2025, 1, 1, 10, 0), at(2025, 1, 1, 12, 30));

        AnalyzeViewModel week = new AnalyzeViewModel();
        // 30 December 2024 is a Monday, so the week covers 30 December to 5 January.
        week.setCurStartWeekTime(at(2024, 12, 30, 0, 0));
        week.setCurEndWeekTime(at(2025, 1, 6, 0, 0) - 1);
        week.getAnalyzeByWeek(week.getCurStartWeekTime(), week.getCurEndWeekTime());
        Map<String, Long> days = new HashMap<>();
        Map<String, String> pers = new HashMap<>();
        for (StudyAnalyzeBean d : posted(week.getAnalyzeWeekList())) {
            days.put(d.weekName, d.sumtime);
            pers.put(d.weekName, d.per);
        }
        assertEquals(2, days.size());
        assertEquals(3600L, (long) days.get("星期二"));
        assertEquals(12600L, (long) days.get("星期三"));
        // Percentages are rounded: Tuesday's 3,600 of 16,200 s is 22.2%, shown as 22%, and
        // Wednesday's 12,600 is 77.8%, shown as 78%.
        assertEquals("22%", pers.get("星期二"));
        assertEquals("78%", pers.get("星期三"));

        // Each row holds a year, a 1-based month and the expected seconds. January gets the 3,600
        // s after midnight plus 9,000 s; December gets the 3,600 s before midnight.
        for (int[] ym : new int[][]{{2025, 1, 12600}, {2024, 12, 3600}}) {
            AnalyzeViewModel month = new AnalyzeViewModel();
            month.setCurMonthTime(ym[0], ym[1]);
            month.getAnalyzeByMonth(month.getStartMonthTime(), month.getEndMonthTime());
            List<StudyAnalyzeBean> m = posted(month.getAnalyzeMonthList());
            assertEquals(1, m.size());
            assertEquals(ym[0] == 2025 ? "2025-01-01" : "2024-12-31", m.get(0).dayTime);
            assertEquals(ym[2], m.get(0).sumtime);

            AnalyzeViewModel year = new AnalyzeViewModel();
            // The year is set as a string, and the range from getTimestampsOfYear goes both to the
            // setters and to the query.
            year.setCurSelecdtYearTime(String.valueOf(ym[0]));
            long[] range = com.zenvivel.dtcommon.utils.TimeUtils.getTimestampsOfYear(ym[0]);
            year.setCurStartYearTime(range[0]);
            year.setCurEndYearTime(range[1]);
            year.getAnalyzeByYear(range[0], range[1]);
            List<StudyAnalyzeBean> y = posted(year.getAnalyzeYearList());
            assertEquals(1, y.size());
            assertEquals(ym[1], y.get(0).monthInt);
            assertEquals(ym[2], y.get(0).sumtime);
            // One month holds the year's whole total, so it shows 100%.
            assertEquals("100%", y.get(0).per);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<ColorDecorator> decorators(MaterialCalendarView cal) {
        shadowOf(Looper.getMainLooper()).idle();
        List<ColorDecorator> out = new ArrayList<>();
        try {
            // Reads the calendar's private dayViewDecorators list by reflection and keeps only the
            // ColorDecorator items, in the order they were added. A missing field fails the test
            // as an assertion error.
            java.lang.reflect.Field f = MaterialCalendarView.class.getDeclaredField("dayViewDecorators");
            f.setAccessible(true);
            for (Object o : (List<Object>) f.get(cal)) if (o instanceof ColorDecorator) out.add((ColorDecorator) o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }
}
