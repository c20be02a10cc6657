/*
 * Robolectric tests that drive the study feature the way a person would: from the home screen to
 * the project list, adding, renaming and deleting projects, running count-up and tomato sessions,
 * and checking what lands in LitePal. Every interaction goes through the shared helpers. Each tap
 * runs the main looper afterwards, popups and dialogs are found as the latest one shown, and lists
 * are laid out before their rows are searched. Saved session lengths are compared in tenths of a
 * second. The count-up test needs real sleeps because its display follows the wall clock, while
 * the tomato tests only advance the looper's clock. The process-wide tomato timer and navigation
 * state are reset after every test so one test's timer cannot tick into the next.
 */
package com.cytedex.timer.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.activity.StudyActivity;
import com.cytedex.timer.activity.StudyCountDownActivity;
import com.cytedex.timer.activity.StudyInfoActivity;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.model.StudyTimeModel;
import com.cytedex.timer.manager.TimerNavigationManager;
import com.cytedex.timer.utils.GlobalConfig;
import com.cytedex.timer.utils.QuitTimer;
import com.zenvivel.dtcommon.utils.TimeUtils;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Study projects, the study session and the record list, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StudyJobTest {

    /** A tap; ButterKnife's debounce lets the next tap through once the main looper has run. */
    private static void click(View v) {
        // performClick returns true only when a click listener is attached, so tapping a view that
        // has no handler fails the test here instead of passing silently.
        assertTrue(v.performClick());
        idle();
    }

    /** Lets this much real time pass, the main looper's clock following it. */
    private static void pass(long millis) {
        try {
            // Real sleep is needed as well as the looper step, since the looper alone would leave
            // the wall clock unchanged for code that reads it.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, then tag_4: the study project list as a person reaches it. */
    private static StudyActivity openStudyFromHome() {
        TestSupport.consent();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until a project row named 计时器 exists in LitePal before the list is opened, so the
        // list is read only after that row is present.
        TestSupport.waitFor(() -> LitePal.where("name = ?", "计时器").find(StudyModel.class).size() > 0);
        click(home.findViewById(R.id.tag_4));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The tag_4 tap must start StudyActivity; the intent is reused so the activity gets the
        // same extras the home screen sent.
        assertEquals(StudyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StudyActivity.class, intent).setup().get();
    }

    /** Types a name into the latest popup (add or rename) and confirms. */
    private static void enterName(String name) {
        // Idles first so a popup opened by the previous tap is already showing before it is
        // fetched.
        idle();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.popu_edi)).setText(name);
        click(content.findViewById(R.id.popu_finish));
        idle();
    }

    /** The row of the list whose title holds this name. */
    private static View row(Activity a, String name) {
        // A RecyclerView has no child views until it is measured and laid out, so the list is laid
        // out before its rows are scanned.
        RecyclerView rv = list(a, R.id.studyRecycler);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            TextView title = child.findViewById(R.id.study_task_item_title);
            // Titles are trimmed and any asterisk is dropped before comparing, so a title shown as
            // "Maths*" still matches "Maths"; only rows currently laid out are searched, and null
            // means no visible match.
            if (title != null && title.getText().toString().trim().replace("*", "").equals(name)) {
                return child;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickDialog(int id) {
        // Always acts on the most recent dialog, so it must be called right after the tap that
        // opens the dialog it is meant for.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(id));
        idle();
    }

    @Test
    public void projectsSessionAndRecordsFromHome() {
        StudyActivity study = openStudyFromHome();
        // the built-in timer projects are not listed
        assertEquals(null, row(study, "快速计时"));

        click(study.findViewById(R.id.add_click));
        enterName("Maths");
        click(study.findViewById(R.id.add_click));
        enterName("Drawing");
        assertNotNull(row(study, "Maths"));
        assertNotNull(row(study, "Drawing"));
        // with projects listed, the promo banners still show
        assertTrue(study.findViewById(R.id.img_banner_1).isShown());
        assertTrue(study.findViewById(R.id.img_banner_2).isShown());

        // rename by tapping the title
        click(row(study, "Maths").findViewById(R.id.study_task_item_title));
        enterName("Algebra");
        assertNotNull(row(study, "Algebra"));

        // delete by the swipe menu and confirm
        View drawing = row(study, "Drawing");
        // The first child of the row's right swipe menu is the delete item; tapping it opens a
        // confirmation dialog, and only txt_sure removes the row.
        View menuItem = firstMenuItem(drawing);
        click(menuItem);
        idle();
        clickDialog(R.id.txt_sure);
        assertEquals(null, row(study, "Drawing"));
        // The row stays in the table with isdel = 1, so deletion only hides the project.
        assertEquals(1, LitePal.where("name = ? and isdel = 1", "Drawing").find(StudyModel.class).size());

        // select the renamed project and start a session on it
        View algebra = row(study, "Algebra");
        click(algebra.findViewById(R.id.study_clickItemLayout));
        idle();
        // The id is read after the rename and is the key the session's records are stored under in
        // study_id.
        int algebraId = LitePal.where("name = ?", "Algebra").findFirst(StudyModel.class).getId();
        click(row(study, "Algebra").findViewById(R.id.study_start_click));
        Intent sessionIntent = shadowOf(study).getNextStartedActivity();
        assertEquals(StudyCountDownActivity.class.getName(), sessionIntent.getComponent().getClassName());
        StudyCountDownActivity session = Robolectric.buildActivity(StudyCountDownActivity.class, sessionIntent).setup().get();
        assertEquals("Algebra", text(session, R.id.title));

        click(session.findViewById(R.id.start_click));
        idle();
        // the count-up reads the wall clock: about 2 s of real time
        while (!text(session, R.id.hour_min).startsWith("00:00:02")) {
            pass(20);
        }
        String shown = text(session, R.id.hour_min);
        click(session.findViewById(R.id.start_click));
        idle();
        // the "great" dialog with the elapsed time; one record of that length (in tenths)
        String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
        List<StudyTimeModel> recs = LitePal.where("study_id = ?", String.valueOf(algebraId)).find(StudyTimeModel.class);
        assertEquals(1, recs.size());
        long tenths = recs.get(0).getDuration();
        // Index 9 of the shown text is read as a tenths digit after the two whole seconds; for
        // example, a digit of 3 there requires a stored duration of 20 + 3 = 23 tenths.
        assertTrue(msg + " / " + shown, msg.endsWith(shown) && tenths == 20 + shown.charAt(9) - '0');
        clickDialog(R.id.diss);
        assertTrue(session.isFinishing());

        // back on the list: the header totals include the session
        idle();
        // With only this one session saved, today's, the seven-day and the total sums all equal
        // its two seconds, and the count is one.
        assertTrue(text(study, R.id.study_today), text(study, R.id.study_today).contains("00分02秒"));
        assertTrue(text(study, R.id.study_seven), text(study, R.id.study_seven).contains("00分02秒"));
        assertTrue(text(study, R.id.study_count), text(study, R.id.study_count).contains("00分02秒"));
        assertTrue(text(study, R.id.study_count_c), text(study, R.id.study_count_c).contains("1次"));

        // the project's records
        click(study.findViewById(R.id.btn_info));
        Intent infoIntent = shadowOf(study).getNextStartedActivity();
        assertEquals(StudyInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        StudyInfoActivity info = Robolectric.buildActivity(StudyInfoActivity.class, infoIntent).setup().get();
        // Waits until the adapter holds exactly one record before the first row is read.
        TestSupport.waitFor(() -> ((RecyclerView) info.findViewById(R.id.listview)).getAdapter().getItemCount() == 1);
        View rec = list(info, R.id.listview).getChildAt(0);
        assertEquals("Algebra", ((TextView) rec.findViewById(R.id.txt_type)).getText().toString());
        assertEquals("第1次", ((TextView) rec.findViewById(R.id.txt_count)).getText().toString());
        // Tenths are cut down to whole seconds before formatting, so 23 tenths is shown as 2
        // seconds.
        assertEquals(TimeUtils.changeTimeFormat((int) (tenths / 10)), ((TextView) rec.findViewById(R.id.txt_counttime)).getText().toString());

        // delete this project's records after confirmation
        click(info.findViewById(R.id.imgDel));
        clickDialog(R.id.txt_sure);
        // After the confirmation the info screen finishes by itself, and then every record for
        // this project id is gone.
        TestSupport.waitFor(info::isFinishing);
        assertEquals(0, LitePal.where("study_id = ?", String.valueOf(algebraId)).find(StudyTimeModel.class).size());
    }

    /** Header sums: today, the last 7 days and the total, counted once however often a row is picked. */
    @Test
    public void headerSumsTodaySevenDaysAndTotal() {
        StudyActivity study = openStudyFromHome();
        long now = System.currentTimeMillis();
        // Durations are in tenths: 600 is 60 s, 1200 is 2 min, 3000 is 5 min, and 36,000 is 1 h.
        record(2, now - 60_000L, 600);                       // today, 1 min
        record(2, now - 3 * 86_400_000L, 1200);              // 3 days ago, 2 min
        record(2, now - 10 * 86_400_000L, 3000);             // 10 days ago, 5 min
        record(3, now - 60_000L, 36_000);                    // another project, 1 h
        // The row is tapped twice to show that picking it again does not add the records a second
        // time.
        click(row(study, "看书").findViewById(R.id.study_clickItemLayout));
        click(row(study, "看书").findViewById(R.id.study_clickItemLayout));
        // Only project 2's records count. Today is 600 tenths, or 1 min. The last seven days are
        // 600 + 1200 = 1800 tenths, or 3 min. The total is 600 + 1200 + 3000 = 4800 tenths, or 8
        // min. The ten-day-old record counts only in the total, and the other project's hour
        // appears nowhere.
        assertEquals("今天坚持: 00时01分00秒", text(study, R.id.study_today));
        assertEquals("最近7天坚持: 00时03分00秒", text(study, R.id.study_seven));
        assertEquals("累计坚持：00时08分00秒", text(study, R.id.study_count));
        assertEquals("累计坚持了：3次", text(study, R.id.study_count_c));
    }

    /** Tomato tab of a session: giving up after confirmation saves the time worked, then leaves. */
    @Test
    public void sessionTomatoGiveUpSavesPartialTime() {
        StudyActivity study = openStudyFromHome();
        click(row(study, "看书").findViewById(R.id.study_start_click));
        Intent intent = shadowOf(study).getNextStartedActivity();
        StudyCountDownActivity session = Robolectric.buildActivity(StudyCountDownActivity.class, intent).setup().get();
        click(session.findViewById(R.id.tomato_show_click));
        click(session.findViewById(R.id.tomato_start));
        // Only the looper clock moves two minutes here; the remaining time must then read 23 or 22
        // minutes, which allows for rounding at the boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        click(session.findViewById(R.id.tomato_cancel));
        // The remaining time is captured when cancel is tapped, before the confirmation, and is
        // used below to work out the saved length.
        String left = text(session, R.id.tomato_timers);
        assertTrue(left, left.startsWith("23:") || left.startsWith("22:"));
        clickDialog(R.id.tomato_cancel_btn_true);
        assertTrue(session.isFinishing());
        // Stops the shared tomato timer before the record is read, as the after-test hook would.
        QuitTimer.get().stop();
        List<StudyTimeModel> recs = LitePal.where("study_id = ?", "2").find(StudyTimeModel.class);
        assertEquals(1, recs.size());
        // Converts the mm:ss text to milliseconds, and the record must hold the worked part of a
        // 1,500,000 ms round in tenths; for example, "23:10" is 1,390,000 ms left, which gives
        // 110,000 ms, or 1100 tenths.
        long leftMillis = (Integer.parseInt(left.substring(0, 2)) * 60 + Integer.parseInt(left.substring(3))) * 1000L;
        assertEquals((1_500_000L - leftMillis) / 100, recs.get(0).getDuration());
    }

    /** The first three projects (ids 1-3) are refused on delete; a user's project is soft-deleted. */
    @Test
    public void builtInProjectsCannotBeDeleted() {
        StudyActivity study = openStudyFromHome();
        // The row 写作业 is the project with id 1, as the query below checks.
        click(firstMenuItem(row(study, "写作业")));
        clickDialog(R.id.txt_sure);
        // The refusal shows only after the confirmation dialog has been accepted.
        assertEquals("系统自带项目暂时无法删除", ShadowToast.getTextOfLatestToast());
        assertNotNull(row(study, "写作业"));
        // The row must still be live, with isdel either unset or 0.
        assertEquals(1, LitePal.where("id = 1 and (isdel is NULL or isdel = 0)").find(StudyModel.class).size());
    }

    /**
     * Writes a record straight to LitePal, with endMillis as its time and the length in tenths,
     * bypassing any session.
     */
    private static void record(int studyId, long endMillis, long tenths) {
        StudyTimeModel m = new StudyTimeModel();
        m.setStudy_id(String.valueOf(studyId));
        m.setCurrentTime(endMillis);
        m.setDuration(tenths);
        m.save();
    }

    /** The list laid out on a phone-sized screen. */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Measured and laid out at 1080 by 1920 so enough rows exist as children for the lookups.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The delete item of a row's right swipe menu. */
    private static View firstMenuItem(View row) {
        // Fails with a message instead of a cast error when the row has no swipe menu.
        View menu = row.findViewById(R.id.swipe_right);
        assertNotNull("no swipe menu", menu);
        return ((ViewGroup) menu).getChildAt(0);
    }

    /**
     * Runs after every test, and it is also called by hand in the middle of a test to start a
     * second session from a clean state.
     */
    @After
    public void stopTimer() {
        // the tomato timer and the navigation state are process-wide singletons
        QuitTimer.get().stop();
        TimerNavigationManager.getInstance().clearTimerState();
    }

    /** A session on project 2 ("看书") with these lengths, on its tomato tab. */
    private static StudyCountDownActivity tomatoSession(long workMillis, long restMillis) {
        TestSupport.consent();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> LitePal.where("name = ?", "计时器").find(StudyModel.class).size() > 0);
        // Both lengths are stored before the session is built, so the session reads them during
        // setup.
        GlobalConfig.setLongMillisTomato(home, workMillis);
        GlobalConfig.setLongMillisRest(home, restMillis);
        // Opens the session directly for project 2 instead of going through the list.
        Intent intent = new Intent(home, StudyCountDownActivity.class).putExtra("study_id", 2);
        StudyCountDownActivity session = Robolectric.buildActivity(StudyCountDownActivity.class, intent).setup().get();
        click(session.findViewById(R.id.tomato_show_click));
        return session;
    }

    /** Runs the main looper a second at a time (at most 3 minutes) until done holds. */
    private static void runUntil(BooleanSupplier done) {
        // Advances the looper clock one second at a time for up to 180 steps, so three minutes of
        // simulated time, and fails if the condition still does not hold.
        for (int s = 0; s < 180 && !done.getAsBoolean(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(done.getAsBoolean());
    }

    private static int cancelColor(Activity a) {
        // The text colour is how the tests tell the active cancel button (color_select_btn) from
        // the inactive one (color_noselect_btn).
        return ((TextView) a.findViewById(R.id.tomato_cancel)).getCurrentTextColor();
    }

    private static boolean backKey(Activity a) {
        // Returns whether the activity consumed the back key, with the looper run so any popup or
        // finish has taken effect.
        boolean used = a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        return used;
    }

    /**
     * Tomato tab: pause holds the time and start resumes it; the end of work vibrates (iszhen), shows
     * the dialog and saves the full work length; the dialog stops the vibration; rest can be skipped.
     */
    @Test
    public void sessionTomatoPauseFinishVibrateAndSkipRest() {
        // Vibration is switched on through the shared preference before the session is built.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putBoolean("iszhen", true);
        StudyCountDownActivity session = tomatoSession(60_000L, 60_000L);
        click(session.findViewById(R.id.tomato_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(session.findViewById(R.id.tomato_start));
        String paused = text(session, R.id.tomato_timers);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(paused, text(session, R.id.tomato_timers));
        click(session.findViewById(R.id.tomato_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String resumed = text(session, R.id.tomato_timers);
        // With a 60 s round, 10 s run and then 3 s after resuming, about 47 s remain, hence
        // "00:4"; the strings have the same mm:ss shape, so comparing them as strings orders them
        // by time.
        assertTrue(paused + " then " + resumed, resumed.startsWith("00:4") && resumed.compareTo(paused) < 0);

        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(session.getString(R.string.finish_a_tomato),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // The vibrator is a static field of the session activity, read here to check it is running
        // when the dialog appears.
        assertTrue(shadowOf(StudyCountDownActivity.vibrator).isVibrating());
        List<StudyTimeModel> recs = LitePal.where("study_id = ?", "2").find(StudyTimeModel.class);
        assertEquals(1, recs.size());
        // A finished round saves its full length: 60,000 ms is 600 tenths.
        assertEquals(600L, recs.get(0).getDuration());
        clickDialog(R.id.diss);
        assertFalse(shadowOf(StudyCountDownActivity.vibrator).isVibrating());

        assertEquals(session.getString(R.string.start_rest), text(session, R.id.tomato_start));
        click(session.findViewById(R.id.tomato_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 s of a 60 s rest, the rest display reads "00:5x".
        assertTrue(text(session, R.id.txt_rest), text(session, R.id.txt_rest).startsWith("00:5"));
        click(session.findViewById(R.id.tomato_cancel));
        // Skipping the rest stops the shared timer and puts both displays back to their full
        // one-minute lengths.
        assertFalse(QuitTimer.isStart);
        assertEquals(session.getString(R.string.start_tomato), text(session, R.id.tomato_start));
        assertEquals(session.getString(R.string.no_tomato), text(session, R.id.tomato_cancel));
        assertEquals(session.getColor(R.color.color_noselect_btn), cancelColor(session));
        assertEquals("01:00", text(session, R.id.tomato_timers));
        assertEquals("01:00", text(session, R.id.txt_rest));
    }

    /** Tomato tab with auto-repeat: rest and the next round start by themselves, each work phase saved. */
    @Test
    public void sessionTomatoAutoRepeatRunsTheNextRound() {
        StudyCountDownActivity session = tomatoSession(60_000L, 60_000L);
        click(session.findViewById(R.id.btn_auto));
        click(session.findViewById(R.id.tomato_start));
        // With auto-repeat on, the rest starts without a dialog once the 60 s work ends, and the
        // first round is already saved.
        runUntil(() -> text(session, R.id.txt_rest).startsWith("00:5"));
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(1, LitePal.where("study_id = ?", "2").find(StudyTimeModel.class).size());
        // The next work phase then starts by itself, showing the pause label and the active cancel
        // colour.
        runUntil(() -> text(session, R.id.tomato_timers).startsWith("00:5"));
        assertEquals(session.getString(R.string.pause), text(session, R.id.tomato_start));
        assertEquals(session.getColor(R.color.color_select_btn), cancelColor(session));
        runUntil(() -> LitePal.where("study_id = ?", "2").find(StudyTimeModel.class).size() == 2);
        // The second saved record is again a full round of 600 tenths.
        assertEquals(600L, LitePal.where("study_id = ?", "2").find(StudyTimeModel.class).get(1).getDuration());
    }

    /** Back on a running tomato asks first and staying resumes it; back on an idle session leaves. */
    @Test
    public void sessionBackAsksWhileRunningAndLeavesWhenIdle() {
        StudyCountDownActivity session = tomatoSession(60_000L, 60_000L);
        click(session.findViewById(R.id.tomato_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // While the round runs, back is consumed and opens a popup instead of leaving.
        assertTrue(backKey(session));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String left = text(session, R.id.tomato_timers);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The countdown holds while the popup is showing, and choosing popu_cancel lets it run on.
        assertEquals(left, text(session, R.id.tomato_timers));
        click(popup.getContentView().findViewById(R.id.popu_cancel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(session, R.id.tomato_timers).compareTo(left) < 0);
        assertFalse(session.isFinishing());

        // Resets the shared timer and navigation state so the second session starts idle.
        stopTimer();
        StudyCountDownActivity idle = tomatoSession(60_000L, 60_000L);
        // On an idle session back is still reported as consumed, and the activity finishes.
        assertTrue(backKey(idle));
        assertTrue(idle.isFinishing());
    }
}
