/*
 * Exercises the stopwatch screen from home as a user would: starting, lapping, pausing and
 * resetting, and checks the StudyTimeModel record a reset or a departure writes under the bound
 * project's id. Because the displayed time follows the wall clock, run() lets real milliseconds
 * pass while advancing the main looper by the same amount, and elapsed times are compared in
 * tenths of a second with a tolerance of 3. Timer state, the last-ad time and the login persist
 * for the life of the process, so setUp resets them and logOut runs both before and after each
 * test. openHome must be called before any tap on home, because it waits until both timer projects
 * have ids.
 */
package com.cytedex.timer.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import com.cytedex.timer.App;
import com.cytedex.timer.Contants;
import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.account.AccountPayCons;
import com.cytedex.timer.activity.StudyActivity;
import com.cytedex.timer.activity.StudyInfoActivity;
import com.cytedex.timer.activity.WhiteNoiseActivity;
import com.cytedex.timer.activity.TimeActivity;
import com.cytedex.timer.manager.TimerNavigationManager;
import com.cytedex.timer.model.MeterBean;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.model.StudyTimeModel;
import com.cytedex.timer.utils.PreferencesUtil;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Stopwatch and quick timing, entered from the home screen: laps, the saved record
 * and the project it goes to, the auto-start of quick timing, and the once-a-day half-screen ad.
 * The stopwatch reads the wall clock, so the running steps let real time pass.
 */
@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    private MainActivity home;

    @Before
    public void setUp() {
        // A fresh process: no timer left running by an earlier test in this JVM.
        TimerNavigationManager.getInstance().clearTimerState();
        // 0 marks no ad shown yet, so the first stopwatch screen of a test is allowed to show one.
        App.Companion.setSHalfScreenAdLastTime(0);
        // Called here as well as after each test, so the state is cleared even when the previous
        // test class did not clear it.
        logOut();
        TestSupport.consent();
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
    }

    /**
     * No one logged in. The app keeps its user in preferences it caches for the process, which
     * outlives a test here, so the VIP test's login is undone after it too.
     */
    @After
    public void logOut() {
        // Removes the cached user info and the third-party login ticket, which puts the app in the
        // no one logged in state.
        PreferencesUtil.INSTANCE.remove("userinfo_json");
        AccountPayCons.Companion.setSThirdLoginTicket(null);
    }

    /** Builds home and waits until it has set up the timer projects. */
    private void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idOf gives -2 for a missing project, so the wait lasts until both named projects exist
        // and the app's stored ids point at them.
        TestSupport.waitFor(() -> Contants.Companion.getCountTimeTypeId() == idOf("计时器")
                && Contants.Companion.getQuickCountTypeId() == idOf("快速计时"));
        // Clears intents home started on its own, so the next getNextStartedActivity returns only
        // the activity a test's tap opened.
        shadowOf(home).clearNextStartedActivities();
    }

    /**
     * Returns the id of the first StudyModel with this name, or -2 when there is none.
     */
    private static int idOf(String name) {
        List<StudyModel> l = LitePal.where("name = ?", name).find(StudyModel.class);
        return l.isEmpty() ? -2 : l.get(0).getId();
    }

    /** Taps a home button and builds the screen it opens. */
    private <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets ms of real time pass while the main looper's clock keeps up with it. */
    private static void run(long ms) {
        // Sleeps in 20 ms steps and each time advances the looper by the wall-clock time that
        // really passed, so both clocks stay within one step of each other; the loop can overshoot
        // ms by up to one step.
        long last = System.currentTimeMillis();
        long end = last + ms;
        while (last < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            long now = System.currentTimeMillis();
            idleFor(now - last);
            last = now;
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap: what is already due on the main looper runs first, as on a device. */
    private static void click(Activity a, int id) {
        // Work already due runs before the tap, and 10 ms afterwards lets the click's immediate
        // posts run.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        idleFor(10);
    }

    /** "00:01:02.3" in tenths of a second. */
    private static long tenths(String hms) {
        // Splits on both colons and the dot; "00:01:02.3" gives 0*36000 + 1*600 + 2*10 + 3 = 623
        // tenths.
        String[] p = hms.split("[:.]");
        return Long.parseLong(p[0]) * 36000 + Long.parseLong(p[1]) * 600 + Long.parseLong(p[2]) * 10 + Long.parseLong(p[3]);
    }

    private static View findAd(Activity a) {
        return findAd(a.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first and returns the first match; a missing content description
     * becomes the string "null" and so never matches.
     */
    private static View findAd(View v) {
        // The placeholder ad block: no id, described as "Ad".
        if (v.getId() == View.NO_ID && "Ad".contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findAd(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void stopwatchFromHomeLapsPauseResumeAndSavesTheElapsedTime() {
        openHome();
        TimeActivity t = open(home, R.id.tag_1, TimeActivity.class);
        ListView laps = t.findViewById(R.id.count_recycler);

        // t0 is taken before the start tap, so running counts from just before the stopwatch
        // starts.
        long t0 = System.currentTimeMillis();
        click(t, R.id.start_click);
        run(300);
        assertEquals("暂停", text(t, R.id.start_click));
        click(t, R.id.count_click);
        run(200);
        click(t, R.id.count_click);
        assertEquals(2, laps.getAdapter().getCount());
        assertEquals(2, LitePal.findAll(MeterBean.class).size());
        // The noise tip stays hidden while the stopwatch runs and appears once it is paused, as
        // the next step checks.
        assertEquals(View.GONE, t.findViewById(R.id.go_noise_msg_layout).getVisibility());

        click(t, R.id.start_click);
        long running = System.currentTimeMillis() - t0;
        String paused = text(t, R.id.hour_min);
        assertEquals(View.VISIBLE, t.findViewById(R.id.go_noise_msg_layout).getVisibility());
        run(300);
        // While paused, 300 ms of real time leave the shown time unchanged.
        assertEquals(paused, text(t, R.id.hour_min));

        long t1 = System.currentTimeMillis();
        click(t, R.id.start_click);
        run(300);
        click(t, R.id.start_click);
        running += System.currentTimeMillis() - t1;
        long shown = tenths(text(t, R.id.hour_min));
        assertTrue(shown > tenths(paused));

        // Once stopped, the lap button has become the reset button, and resetting clears the laps
        // from the list and from the MeterBean table.
        assertEquals("复位", text(t, R.id.count_click));
        click(t, R.id.count_click);
        assertEquals(0, laps.getAdapter().getCount());
        assertEquals(0, LitePal.findAll(MeterBean.class).size());
        List<StudyTimeModel> saved = LitePal.findAll(StudyTimeModel.class);
        assertEquals(1, saved.size());
        assertEquals(String.valueOf(idOf("计时器")), saved.get(0).getStudy_id());
        // The saved duration is in the same tenths as the display; about 600 ms of running gives
        // roughly 6 tenths, and the check allows a difference of 3.
        assertEquals(shown, saved.get(0).getDuration());
        assertTrue(shown + " tenths for " + running + " ms", Math.abs(shown - running / 100) <= 3);
    }

    @Test
    public void quickTimingStartsByItselfAndLeavingSavesUnderTheQuickProject() {
        openHome();
        home.findViewById(R.id.img_quick_start).performClick();
        ActivityController<TimeActivity> screen = Robolectric.buildActivity(TimeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TimeActivity t = screen.get();
        // No tap is made: 600 ms of looper time is enough for quick timing to start by itself.
        idleFor(600);
        assertEquals("暂停", text(t, R.id.start_click));
        run(300);

        click(t, R.id.back_click);
        // Leaving saves the record, so the screen is destroyed only after 400 ms of looper time
        // has passed.
        idleFor(400);
        screen.pause().stop().destroy();
        List<StudyTimeModel> saved = LitePal.findAll(StudyTimeModel.class);
        assertEquals(1, saved.size());
        assertEquals(String.valueOf(idOf("快速计时")), saved.get(0).getStudy_id());
        assertTrue(saved.get(0).getDuration() > 0);
        // The stopwatch opened next is stopped, so its button starts it.
        t = open(home, R.id.tag_1, TimeActivity.class);
        assertEquals("启动", text(t, R.id.start_click));
    }

    @Test
    public void aBoundProjectGetsTheRecordAndCanOnlyBeBoundWhileStopped() {
        openHome();
        home.findViewById(R.id.tag_1).performClick();
        ActivityController<TimeActivity> screen = Robolectric.buildActivity(TimeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TimeActivity t = screen.get();
        StudyActivity study = open(t, R.id.add_click, StudyActivity.class);
        RecyclerView rows = study.findViewById(R.id.studyRecycler);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        // The project name is read from the first row with any * markers and spaces removed, so it
        // matches the StudyModel name that idOf looks up.
        String name = ((TextView) first.itemView.findViewById(R.id.study_task_item_title)).getText().toString().replace("*", "").trim();
        first.itemView.findViewById(R.id.study_start_click).performClick();
        idleFor(10);
        assertTrue(study.isFinishing());
        assertEquals("计时器(" + name + ")", text(t, R.id.title));

        click(t, R.id.start_click);
        run(300);
        click(t, R.id.add_click);
        // While the stopwatch runs, the add button opens no project screen.
        assertNull(shadowOf(t).getNextStartedActivity());
        // Created again (rotation) while running: the project stays bound.
        screen.recreate();
        t = screen.get();
        assertEquals("计时器(" + name + ")", text(t, R.id.title));
        run(300);
        click(t, R.id.start_click);
        // Stopping first and then tapping the lap button resets the stopwatch, which writes the
        // single record checked below under the bound project's id.
        click(t, R.id.count_click);

        List<StudyTimeModel> saved = LitePal.findAll(StudyTimeModel.class);
        assertEquals(1, saved.size());
        assertEquals(String.valueOf(idOf(name)), saved.get(0).getStudy_id());
    }

    @Test
    public void nonVipSeesTheHalfScreenAdOncePerDay() {
        openHome();
        TimeActivity t = open(home, R.id.tag_1, TimeActivity.class);
        // The ad appears after a delay, so 3 s of looper time pass before looking for it.
        idleFor(3000);
        assertNotNull(findAd(t));

        // Later the same day (past the 30 s spacing between ads): no ad.
        App.Companion.setSHalfScreenAdLastTime(System.currentTimeMillis() / 1000 - 3600);
        t = open(home, R.id.tag_1, TimeActivity.class);
        idleFor(3000);
        assertNull(findAd(t));

        // The next day: the ad again.
        SharedPref.getInstance(RuntimeEnvironment.getApplication())
                .putLong("time_halfscreen_lasttime", System.currentTimeMillis() / 1000 - 24 * 3600);
        t = open(home, R.id.tag_1, TimeActivity.class);
        idleFor(3000);
        assertNotNull(findAd(t));
    }

    @Test
    public void vipSeesNoHalfScreenAd() {
        // The membership expiry is given in milliseconds, 30 days ahead, so the account counts as
        // VIP for the whole test.
        TestSupport.loginAs("vip-user", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        openHome();
        TimeActivity t = open(home, R.id.tag_1, TimeActivity.class);
        idleFor(3000);
        assertNull(findAd(t));
    }

    @Test
    public void theNoiseTipOpensWhiteNoiseAndTheListIconTheRecords() {
        openHome();
        TimeActivity t = open(home, R.id.tag_1, TimeActivity.class);
        click(t, R.id.start_click);
        // Start then pause makes the noise tip visible, so txt_go_noise can be tapped; open()
        // checks which screen each tap starts.
        click(t, R.id.start_click);
        open(t, R.id.txt_go_noise, WhiteNoiseActivity.class);
        open(t, R.id.infolist_click, StudyInfoActivity.class);
    }

    @Test
    public void aRunningStopwatchWhoseScreenIsGoneIsReopenedFromHomeAndGoesOn() {
        openHome();
        home.findViewById(R.id.tag_1).performClick();
        ActivityController<TimeActivity> first =
                Robolectric.buildActivity(TimeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        long t0 = System.currentTimeMillis();
        click(first.get(), R.id.start_click);
        run(300);
        // The screen is destroyed while the stopwatch is still running, so the timer state is all
        // that remains of it.
        first.pause().stop().destroy();

        App.Companion.setSHalfScreenAdLastTime(0); // home skips it all within 30 s of an ad
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new home screen gets a second of looper time to notice the running timer and start
        // TimeActivity again.
        idleFor(1000);
        Intent back = shadowOf(again).getNextStartedActivity();
        assertNotNull(back);
        assertEquals(TimeActivity.class.getName(), back.getComponent().getClassName());
        TimeActivity t = Robolectric.buildActivity(TimeActivity.class, back).setup().get();
        run(300);
        assertEquals("暂停", text(t, R.id.start_click));
        long shown = tenths(text(t, R.id.hour_min));
        long ran = (System.currentTimeMillis() - t0) / 100;
        // The time shown counts from t0, through the time with no screen, within 3 tenths.
        assertTrue(shown + " tenths for " + ran, Math.abs(shown - ran) <= 3);
    }
}
