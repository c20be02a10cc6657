/*
 * Drives the countdown end to end through the real home screen, the real CountDownActivity and a
 * real TimepieceService built by Robolectric, whose binder is handed to the app's bindService. The
 * screen's start requests are recorded rather than run, so each test passes them to the service
 * with deliverStart after opening or reopening the screen. runFor then idles the main looper every
 * 20 ms while the service thread counts. Static player and vibrator fields are cleared in setUp,
 * and dialogs, bus registrations and the service are shut down in tearDown, so one test's ring or
 * events cannot reach the next.
 */
package com.cytedex.timer.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.cytedex.timer.App;
import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.activity.CountDownActivity;
import com.cytedex.timer.activity.StudyActivity;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.view.TomatoOptionBottomDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.cytedex.timer.bean.TimePieceSaveStateBean;
import com.cytedex.timer.model.StudyTimeModel;
import com.cytedex.timer.service.TimepieceService;
import com.cytedex.timer.utils.TimePieceFragmentMgr;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The countdown through the real screens and the real TimepieceService: home tag_3,
 * the wheels, ticking, the end dialog, ring / vibrate / silent, the study record, and the
 * remaining time kept across leaving the screen. The service counts on its own timer thread
 * against the wall clock, so the tests run the main looper while real time passes (~2 s a run).
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownJobTest {
    private Application app;
    private ServiceController<TimepieceService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.consent();
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        // The ring and vibrate checks read these statics, so a player left from an earlier test
        // would make the assertNull and state checks in this test read stale objects.
        CountDownActivity.player = null;
        CountDownActivity.vibrator = null;
        startService();
        // Any asset plays; a played source is told apart by where it starts in the package.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Each data source is keyed only by its start offset, so the played source equals one
        // built from a chosen asset's descriptor exactly when both start at the same offset in the
        // package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "at:" + offset);
    }

    /** Screens made here; they leave the bus afterwards so the next test's events reach only its own. */
    private final List<Object> screens = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        // A ring still showing its end dialog is stopped by tapping that dialog's close control,
        // so no player keeps running into the next test.
        Dialog last = ShadowDialog.getLatestDialog();
        if (last != null && last.isShowing()) {
            last.findViewById(R.id.diss).performClick();
        }
        for (Object screen : screens) {
            BusProvider.getBus().unregister(screen);
        }
        ((TimepieceService.OrderBinder) service.get().onBind(new Intent())).stop();
        // Undoes the offset-based transform set in setUp.
        DataSource.reset();
    }

    /** A (new) service process: the real service answers the screen's bindService, as the system would. */
    private void startService() {
        // Each call builds a fresh controller, so calling it again after stopping the old binder
        // acts as a restarted process with an empty service.
        service = Robolectric.buildService(TimepieceService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TimepieceService.class), service.get().onBind(new Intent()));
    }

    /** Delivers the start the screen asked for to the service. */
    private void deliverStart() {
        // Fails when the screen never asked for the service, and only the oldest recorded start is
        // taken, so two calls consume two requests.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        service.withIntent(started).startCommand(0, 1);
        // Runs what the service posted to the main thread during the start, such as the first UI
        // update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs main-thread work while the service's timer thread counts in real time. */
    private static void runFor(long millis) {
        // This is wall-clock time because the service counts on its own thread; looper time set by
        // idleFor would not move it.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A tap below the middle of the wheel moves it down by that many items (7 show). */
    private static void tapWheel(WheelPicker wheel, int items) {
        // The middle item sits at half the height and each of the 7 visible items takes a seventh;
        // for a 700-pixel wheel and 2 items y = 350 + 2 * 100 = 550.
        float y = wheel.getHeight() / 2f + items * (wheel.getHeight() / 7f);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private MainActivity home;

    private ActivityController<CountDownActivity> openFromHome() {
        // Home is kept in a field so a test can later check that an end dialog was attached to it.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tag_3).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The countdown screen is built from the exact intent home's tag_3 started, so any extras
        // home puts on it reach the screen.
        ActivityController<CountDownActivity> screen = Robolectric.buildActivity(CountDownActivity.class, intent).setup();
        screens.add(home);
        screens.add(screen.get());
        deliverStart();
        return screen;
    }

    /** Sets the seconds wheel, taps Start and runs until the countdown has ended. */
    private CountDownActivity countDown(int seconds) {
        CountDownActivity screen = openFromHome().get();
        tapWheel(screen.findViewById(R.id.main_wheel_right), seconds);
        screen.findViewById(R.id.count_click).performClick();
        // The countdown time plus 1.2 s of slack, for example 3200 ms for a 2-second run, so the
        // time-up message has been posted and handled.
        runFor(seconds * 1000L + 1200);
        return screen;
    }

    private void dismissEndDialog() {
        Dialog end = ShadowDialog.getLatestDialog();
        end.findViewById(R.id.diss).performClick();
        assertFalse(end.isShowing());
    }

    @Test
    public void twoSecondsOnTheWheelsRingTheChosenRingAndSaveOneRecord() throws Exception {
        // Ring number 4 selects the 4.mp3 asset checked below.
        SharedPref.getInstance(app).putInt("rings_p", 4);
        countDown(2);

        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end.isShowing());
        // The end dialog cannot be dismissed by back or outside touches, only by its close
        // control.
        assertFalse(shadowOf(end).isCancelable());
        ShadowMediaPlayer ring = shadowOf(CountDownActivity.player);
        assertEquals(ShadowMediaPlayer.State.STARTED, ring.getState());
        AssetFileDescriptor chosen = app.getAssets().openFd("4.mp3");
        assertEquals(DataSource.toDataSource(chosen.getFileDescriptor(), chosen.getStartOffset(), chosen.getLength()),
                ring.getDataSource());
        List<StudyTimeModel> records = LitePal.findAll(StudyTimeModel.class);
        assertEquals(1, records.size());
        // A record for a 2-second run holds 20, so durations are kept in tenths of a second.
        assertEquals(20, records.get(0).getDuration());
        // The record must point at the built-in project row whose name is this escaped literal.
        StudyModel countdown = LitePal.where("name = ?", "\u5012\u8ba1\u65f6").findFirst(StudyModel.class);
        assertEquals(String.valueOf(countdown.getId()), records.get(0).getStudy_id());

        dismissEndDialog();
        // Closing the dialog stops the same player instance that was started.
        assertEquals(ShadowMediaPlayer.State.STOPPED, ring.getState());
    }

    @Test
    public void vibrateReplacesTheRingAndSilentDoesNeither() {
        // Vibrate on: the end vibrates and no player is created, as the null player field shows.
        SharedPref.getInstance(app).putBoolean("iszhen", true);
        countDown(1);
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertNull(CountDownActivity.player);
        dismissEndDialog();
        assertFalse(shadowOf(vibrator).isVibrating());

        // The vibrate flag from the first half is still set, so this half shows that silent wins
        // when both flags are on: the dialog still shows, but there is no ring and no vibration.
        SharedPref.getInstance(app).putBoolean("is_sound_off", true);
        countDown(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(CountDownActivity.player);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    private static int shownMillis(CountDownActivity screen) {
        // Parses the screen's h:m:s text into milliseconds; "00:09:58" gives (0 * 60 + 9) * 60 +
        // 58 = 598 s, or 598000 ms.
        String[] hms = ((TextView) screen.findViewById(R.id.hour_min)).getText().toString().split(":");
        return ((Integer.parseInt(hms[0]) * 60 + Integer.parseInt(hms[1])) * 60 + Integer.parseInt(hms[2])) * 1000;
    }

    /** Moves the snapshot the screen left back by millis, as if that long had passed since. */
    private void awayFor(long millis) {
        // The screen saves this snapshot on leaving; lowering lastTime makes the elapsed time
        // computed from it grow by millis without the test waiting.
        TimePieceSaveStateBean left = TimePieceFragmentMgr.getTimepieceState(app);
        left.lastTime -= millis;
        TimePieceFragmentMgr.saveTimepieceState(left, app);
    }

    @Test
    public void returningShowsTheTimeLeftAfterTheTimeAway() {
        ActivityController<CountDownActivity> screen = openFromHome();
        // Starts a 15-minute countdown; after 5 minutes marked as away, just under 10 minutes
        // should remain.
        screen.get().findViewById(R.id.quick_15).performClick();
        runFor(1300);
        screen.pause().stop();
        awayFor(5 * 60_000);

        screen.restart().start().resume();
        // Coming back asks for the service again, so that start must be delivered too.
        deliverStart();
        runFor(1300);
        int left = shownMillis(screen.get());
        // The 5-second window covers the two 1.3-second runs plus rounding, on top of the 5
        // minutes taken off by awayFor.
        assertTrue(left + " left", left < 10 * 60_000 && left > 10 * 60_000 - 5_000);
    }

    @Test
    public void aNewProcessGoesOnCountingFromTheSnapshot() {
        ActivityController<CountDownActivity> screen = openFromHome();
        screen.get().findViewById(R.id.quick_15).performClick();
        runFor(1300);
        screen.pause().stop().destroy();
        ((TimepieceService.OrderBinder) service.get().onBind(new Intent())).stop();
        awayFor(5 * 60_000);

        startService();
        // Opened with no intent from home, the way the system recreates a screen in a new process;
        // the state can come only from the saved snapshot.
        CountDownActivity back = Robolectric.buildActivity(CountDownActivity.class).setup().get();
        screens.add(back);
        deliverStart();
        // Read right after the start is delivered, so the value comes from the snapshot and not
        // from ticks.
        int restored = shownMillis(back);
        assertTrue(restored + " left", restored < 10 * 60_000 && restored > 10 * 60_000 - 5_000);
        runFor(2300);
        // Proves the new service goes on ticking from the restored value, not only displays it.
        assertTrue("still counting", shownMillis(back) < restored);
    }

    @Test
    public void aProjectPickedThroughAddGetsTheRecord() {
        ActivityController<CountDownActivity> controller = openFromHome();
        CountDownActivity screen = controller.get();
        // Home fills in the built-in projects on a thread of its own first.
        TestSupport.waitFor(() -> LitePal.where("name = ?", "\u5012\u8ba1\u65f6").findFirst(StudyModel.class) != null);
        StudyModel project = new StudyModel();
        project.setName("math");
        project.save();
        screen.findViewById(R.id.add_click).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The project picker is told it serves the countdown by a study_type of 3.
        assertEquals(3, pick.getIntExtra("study_type", 0));
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, pick).setup().get();
        RecyclerView list = study.findViewById(R.id.studyRecycler);
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 0 must be the project saved above, as the record's study_id check at the end
        // confirms.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.study_start_click).performClick();
        assertTrue(study.isFinishing());

        tapWheel(screen.findViewById(R.id.main_wheel_right), 2);
        screen.findViewById(R.id.count_click).performClick();
        // Created again (rotation) while running: the project stays bound.
        controller.recreate();
        screens.add(controller.get());
        // The title joins the countdown name with the picked project in brackets, read from the
        // recreated screen.
        assertEquals("\u5012\u8ba1\u65f6(math)", ((TextView) controller.get().findViewById(R.id.title)).getText().toString());
        runFor(3200);
        List<StudyTimeModel> records = LitePal.findAll(StudyTimeModel.class);
        assertEquals(1, records.size());
        // The record goes to the picked project and not to the built-in countdown row.
        assertEquals(String.valueOf(project.getId()), records.get(0).getStudy_id());
    }

    @Test
    public void anEndAfterTheScreenIsGoneRingsOnHome() {
        ActivityController<CountDownActivity> screen = openFromHome();
        tapWheel(screen.get().findViewById(R.id.main_wheel_right), 1);
        screen.get().findViewById(R.id.count_click).performClick();
        // The screen is gone before the 1-second run ends, so only home can show the end.
        screen.pause().stop().destroy();
        // No end dialog may be showing yet, whether or not any dialog was ever created.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        runFor(2200);

        Dialog onHome = ShadowDialog.getLatestDialog();
        assertTrue(onHome.isShowing());
        assertTrue(onHome instanceof TomatoOptionBottomDialog);
        // The dialog's context wraps home, so the end was shown on the home screen.
        assertEquals(home, ((android.content.ContextWrapper) onHome.getContext()).getBaseContext());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(CountDownActivity.player).getState());
        dismissEndDialog();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(CountDownActivity.player).getState());
    }

    /** A tap: the click guard re-arms on the main looper first, as between a person's taps. */
    private static void click(android.app.Activity a, int id) {
        // Idling before the tap lets the click guard re-arm; idling after it runs the work the tap
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aQuickButtonShowsItsLengthAtOnceAndAStopBeforeAnyTickSavesNothing() {
        CountDownActivity screen = openFromHome().get();
        int[][] quick = {{R.id.quick_30, 30}, {R.id.quick_60, 60}, {R.id.quick_90, 90}};
        for (int[] q : quick) {
            click(screen, q[0]);
            // Each quick length shows at once in minutes: 30 gives 30 * 60000 = 1800000 ms.
            assertEquals(q[1] * 60_000, shownMillis(screen));
            // This second tap stops the run before any tick, which is why no record exists at the
            // end.
            click(screen, R.id.count_click);
        }
        assertEquals(0, LitePal.findAll(StudyTimeModel.class).size());
    }

    @Test
    public void pauseHoldsTheTimeLeftThroughLeavingAndStopSavesWhatRan() {
        ActivityController<CountDownActivity> first = openFromHome();
        CountDownActivity screen = first.get();
        // One item on the centre wheel gives one minute, read below as 60000 ms.
        tapWheel(screen.findViewById(R.id.main_wheel_center), 1);
        click(screen, R.id.count_click);
        click(screen, R.id.start_click); // paused before the first tick
        // Paused, the start control shows this escaped label instead of its start text.
        assertEquals("\u7ee7\u7eed", text(screen, R.id.start_click));
        runFor(1200);
        // No tick passed while paused, so the full minute still shows.
        assertEquals(60_000, shownMillis(screen));

        click(screen, R.id.start_click);
        runFor(1300);
        click(screen, R.id.start_click);
        int held = shownMillis(screen);
        // About 1.3 s ran, so between 55 and 60 seconds are left.
        assertTrue(held + " left", held < 60_000 && held > 55_000);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Leaves while paused and comes back through home's tag_3 to a new screen.
        first.pause().stop().destroy();
        CountDownActivity back = openFromHome().get();
        // The new screen shows the paused time and label from the state left behind, not a fresh
        // countdown.
        assertEquals(held, shownMillis(back));
        assertEquals("\u7ee7\u7eed", text(back, R.id.start_click));
        runFor(1200);
        assertEquals(held, shownMillis(back));

        click(back, R.id.count_click);
        List<StudyTimeModel> records = LitePal.findAll(StudyTimeModel.class);
        assertEquals(1, records.size());
        // Stopping saves the run in tenths: with 58700 ms held, (60000 - 58700) / 100 = 13.
        assertEquals((60_000 - held) / 100, records.get(0).getDuration());
    }

    private static View findAd(View v) {
        // The placeholder ad block: no id, described as "Ad".
        if (v.getId() == View.NO_ID && "Ad".contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findAd(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Opens the countdown from home and lets the half-screen ad come if it will. */
    private View adOnOpening() {
        // Pushes the app-wide half-screen ad time an hour back so that gate does not hold the ad
        // back.
        App.Companion.setSHalfScreenAdLastTime(System.currentTimeMillis() / 1000 - 3600);
        CountDownActivity screen = openFromHome().get();
        // Advances looper time 3 s so a delayed ad has time to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return findAd(screen.getWindow().getDecorView());
    }

    @Test
    public void nonVipSeesTheCountdownAdOncePerDay() {
        assertNotNull(adOnOpening());
        assertNull("later the same day", adOnOpening());
        // Moving the countdown's own ad time a day back lets the ad show again.
        SharedPref.getInstance(app).putLong("countdown_halfscreen_lasttime", System.currentTimeMillis() / 1000 - 24 * 3600);
        assertNotNull("the next day", adOnOpening());
    }
}
