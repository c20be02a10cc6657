/*
 * Exercises the Pomodoro screen TomatoActivity end to end under Robolectric. It reaches the screen
 * from MainActivity, sets work and rest lengths on a wheel dialog, and binds a project through
 * StudyActivity. The countdown then runs on the main looper's virtual clock, and the
 * StudyTimeModel records saved in LitePal are checked. The helpers open home after consent, wait
 * for the seed data, then click views and idle the looper so posted work runs before each
 * assertion. QuitTimer, TomatoActivity.isRest and the navigation state outlive any one activity,
 * so the After method stops and clears them.
 */
package com.cytedex.timer.activity;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.manager.TimerNavigationManager;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.model.StudyTimeModel;
import com.cytedex.timer.utils.GlobalConfig;
import com.cytedex.timer.utils.QuitTimer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Pomodoro, entered from home tag_5. */
@RunWith(RobolectricTestRunner.class)
public class TomatoJobTest {

    /**
     * Runs after every test, failed ones included, so a countdown left running by a failed
     * assertion is stopped before the next test starts.
     */
    @After
    public void stopTimer() {
        // the timer and the navigation state are process-wide singletons
        QuitTimer.get().stop();
        TomatoActivity.isRest = false;
        TimerNavigationManager.getInstance().clearTimerState();
    }

    private static void idle() {
        // Runs only tasks already due without moving the clock, so the timer's delayed ticks stay
        // pending until a test idles for a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        // performClick returns false when the view has no click listener, so this catches a click
        // that would do nothing.
        assertTrue(v.performClick());
        idle();
    }

    private static void clickDialog(int id) {
        // Only the newest dialog is searched; an earlier dialog that is still showing is not.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MainActivity home() {
        TestSupport.consent();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the database holds the StudyModel named 计时器, so tests only proceed once the
        // study data they read is in place.
        TestSupport.waitFor(() -> LitePal.where("name = ?", "计时器").find(StudyModel.class).size() > 0);
        return home;
    }

    private static TomatoActivity openTomatoFromHome() {
        MainActivity home = home();
        click(home.findViewById(R.id.tag_5));
        // Robolectric does not launch started activities, so the captured intent is built into a
        // real TomatoActivity, keeping its extras.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TomatoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TomatoActivity.class, intent).setup().get();
    }

    /** Picks this many minutes in the open TomatoDialog and confirms. */
    private static void pickMinutes(int minutes) {
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView wheel = d.findViewById(R.id.minu);
        // Items start at 1 minute at index 0, so minutes - 1 selects the right item; 60 minutes is
        // index 59.
        wheel.setCurrentItem(minutes - 1);
        clickDialog(R.id.dialog_finish);
    }

    @Test
    public void oneMinuteTomatoBoundToProjectFromHome() throws Exception {
        // A 1000 ms media duration lets the shadow MediaPlayer prepare, so the finish sound can
        // reach STARTED as checked later.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TomatoActivity tomato = openTomatoFromHome();
        click(tomato.findViewById(R.id.tomato_timers));
        pickMinutes(1);
        assertEquals("01:00", text(tomato, R.id.tomato_timers));
        // One minute stored in milliseconds: 1 * 60 * 1000 = 60,000.
        assertEquals(60_000L, GlobalConfig.getLongMillisTomato(tomato));

        // start without a project: "pick a project" opens the study list as a picker
        click(tomato.findViewById(R.id.tomato_start));
        clickDialog(R.id.txt_select_product);
        Intent pick = shadowOf(tomato).getNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), pick.getComponent().getClassName());
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, pick).setup().get();
        RecyclerView rv = study.findViewById(R.id.studyRecycler);
        // A RecyclerView creates child rows only after measure and layout, so it is laid out at
        // 1080 by 1920 before its rows are searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.study_task_item_title);
            // The last matching row wins; if no row reads 看书, row stays null and the click below
            // fails the test.
            if (t.getText().toString().trim().equals("看书")) {
                row = rv.getChildAt(i);
            }
        }
        click(row.findViewById(R.id.study_start_click));
        assertTrue(study.isFinishing());
        assertEquals("看书", text(tomato, R.id.tomato_title_add));

        // bound to the project, start runs at once; the countdown reaches zero
        click(tomato.findViewById(R.id.tomato_start));
        // one tick a second on the main looper (each tick a few ms late, as on a phone)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Half of the 60 s has passed; only the 00:3 prefix is checked, so any of 00:30 to 00:39
        // passes despite late ticks.
        assertTrue(text(tomato, R.id.tomato_timers).startsWith("00:3"));
        // Idles in 31 s steps, at most five, and stops once QuitTimer reports it is no longer
        // running; the late ticks are why one further 30 s is not assumed to be enough.
        for (int s = 0; s < 5 && QuitTimer.isStart; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        }
        assertFalse(QuitTimer.isStart);
        String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
        assertEquals(tomato.getString(R.string.finish_a_tomato), msg);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(tomato.player).getState());
        List<StudyTimeModel> recs = LitePal.findAll(StudyTimeModel.class);
        assertEquals(1, recs.size());
        // The picked 看书 project is stored as study id 2; duration 600 is in tenths of a second,
        // i.e. 60,000 ms / 100, the full minute.
        assertEquals("2", recs.get(0).getStudy_id());
        assertEquals(600L, recs.get(0).getDuration());
        clickDialog(R.id.diss);

        // rest: start it, then skip it
        assertEquals(tomato.getString(R.string.start_rest), text(tomato, R.id.tomato_start));
        click(tomato.findViewById(R.id.tomato_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The default rest is 5 minutes, so after 2 s the rest label reads 04:5x.
        assertTrue(text(tomato, R.id.txt_rest).startsWith("04:5"));
        // Cancel during the rest skips it: the timer stops and the buttons and rest label return
        // to their starting texts.
        click(tomato.findViewById(R.id.tomato_cancel));
        assertFalse(QuitTimer.isStart);
        assertEquals(tomato.getString(R.string.start_tomato), text(tomato, R.id.tomato_start));
        assertEquals(tomato.getString(R.string.no_tomato), text(tomato, R.id.tomato_cancel));
        assertEquals("05:00", text(tomato, R.id.txt_rest));
    }

    /** Defaults 25 and 5 minutes; the picker offers 1 to 60 minutes and keeps the choice. */
    @Test
    public void lengthDefaultsAndBounds() {
        TomatoActivity tomato = openTomatoFromHome();
        assertEquals("25:00", text(tomato, R.id.tomato_timers));
        assertEquals("05:00", text(tomato, R.id.txt_rest));

        click(tomato.findViewById(R.id.txt_rest));
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.minu);
        assertEquals(60, wheel.getAdapter().getItemsCount());
        assertEquals("1", wheel.getAdapter().getItem(0));
        assertEquals("60", wheel.getAdapter().getItem(59));
        // Index 4 is 5 minutes, so the picker opens on the current rest length.
        assertEquals(4, wheel.getCurrentItem());
        pickMinutes(60);
        assertEquals("60:00", text(tomato, R.id.txt_rest));
        // 60 minutes is 3,600,000 ms, while work stays at 25 minutes, 1,500,000 ms: the rest
        // picker writes only the rest setting.
        assertEquals(3_600_000L, GlobalConfig.getLongMillisRest(RuntimeEnvironment.getApplication()));
        assertEquals(1_500_000L, GlobalConfig.getLongMillisTomato(RuntimeEnvironment.getApplication()));
    }

    /** Giving up asks first; confirming saves the time worked so far and leaves. */
    @Test
    public void giveUpSavesThePartialTime() {
        MainActivity home = home();
        // The study_id extra binds project 1 up front, so start runs at once without the
        // pick-a-project dialog.
        Intent intent = new Intent(home, TomatoActivity.class).putExtra("study_id", 1);
        TomatoActivity tomato = Robolectric.buildActivity(TomatoActivity.class, intent).setup().get();
        click(tomato.findViewById(R.id.tomato_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        click(tomato.findViewById(R.id.tomato_cancel));
        String left = text(tomato, R.id.tomato_timers);
        // After 10 of 25 minutes about 15:00 remain; late ticks can leave 15:xx or just under at
        // 14:xx, so both prefixes pass.
        assertTrue(left, left.startsWith("15:") || left.startsWith("14:"));
        // paused while the question is up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(left, text(tomato, R.id.tomato_timers));
        clickDialog(R.id.tomato_cancel_btn_true);
        assertTrue(tomato.isFinishing());
        List<StudyTimeModel> recs = LitePal.findAll(StudyTimeModel.class);
        assertEquals(1, recs.size());
        assertEquals("1", recs.get(0).getStudy_id());
        // Converts mm:ss to milliseconds: "14:58" gives (14 * 60 + 58) * 1000 = 898,000, and the
        // expected duration is then (1,500,000 - 898,000) / 100 = 6,020.
        long leftMillis = (Integer.parseInt(left.substring(0, 2)) * 60 + Integer.parseInt(left.substring(3))) * 1000L;
        // tenths of a second worked: 25 min less what was left
        assertEquals((1_500_000L - leftMillis) / 100, recs.get(0).getDuration());
    }

    /** A running Pomodoro is brought back, with its project, when home opens again. */
    @Test
    public void runningTomatoIsRestoredFromHome() {
        MainActivity first = home();
        Intent intent = new Intent(first, TomatoActivity.class).putExtra("study_id", 1);
        TomatoActivity tomato = Robolectric.buildActivity(TomatoActivity.class, intent).setup().get();
        click(tomato.findViewById(R.id.tomato_start));
        // A second MainActivity plays home opening again while the countdown runs; the 5 s idle
        // gives it time to start the restore.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent back = shadowOf(home).getNextStartedActivity();
        // Skips any other intents home has started until one targets TomatoActivity; back is null
        // if none does, failing the next assertion.
        while (back != null && !TomatoActivity.class.getName().equals(back.getComponent().getClassName())) {
            back = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(back);
        // The default of -1 makes a missing extra fail; the restored intent must carry the same
        // study id 1.
        assertEquals(1, back.getIntExtra("study_id", -1));
    }

    /** Runs the main looper a second at a time until the running phase ends. */
    private static void runOut() {
        // Capped at 200 one-second steps, so a timer that never stops fails the assertion instead
        // of looping forever.
        for (int s = 0; s < 200 && QuitTimer.isStart; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertFalse(QuitTimer.isStart);
    }

    private static TomatoActivity boundTomato(long workMillis, long restMillis) {
        MainActivity home = home();
        // Both lengths are stored before TomatoActivity is built, so they are already set when the
        // activity is created.
        GlobalConfig.setLongMillisTomato(home, workMillis);
        GlobalConfig.setLongMillisRest(home, restMillis);
        Intent intent = new Intent(home, TomatoActivity.class).putExtra("study_id", 1);
        return Robolectric.buildActivity(TomatoActivity.class, intent).setup().get();
    }

    /** Auto-repeat: the end of work starts rest, the end of rest starts the next round, silently. */
    @Test
    public void autoRepeatRunsTheNextRound() {
        TomatoActivity tomato = boundTomato(60_000L, 60_000L);
        // Auto-repeat is switched on before the first start.
        click(tomato.findViewById(R.id.btn_auto));
        click(tomato.findViewById(R.id.tomato_start));
        // rest starts by itself, with one full record and no dialog
        runUntil(() -> text(tomato, R.id.txt_rest).startsWith("00:5"));
        // Comparing with null proves no dialog was created at all in this test, not merely that
        // none is showing.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(1, LitePal.findAll(StudyTimeModel.class).size());
        // then the next round runs on its own and ends with a second record
        runUntil(() -> text(tomato, R.id.tomato_timers).startsWith("00:5"));
        assertEquals(tomato.getString(R.string.pause), text(tomato, R.id.tomato_start));
        runUntil(() -> LitePal.findAll(StudyTimeModel.class).size() == 2);
        // The second record is again 600 tenths of a second, a full 60 s round.
        assertEquals(600L, LitePal.findAll(StudyTimeModel.class).get(1).getDuration());
    }

    /** Runs the main looper a second at a time (at most 3 minutes) until done holds. */
    private static void runUntil(java.util.function.BooleanSupplier done) {
        // 180 one-second steps make the 3 minutes; done is checked before each step, so an already
        // true condition costs no looper time.
        for (int s = 0; s < 180 && !done.getAsBoolean(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A one-minute round run out, then its five-minute rest started and run for three seconds. */
    private static TomatoActivity restingAfterOneRound() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A 60,000 ms round and a 300,000 ms (5 minute) rest.
        TomatoActivity tomato = boundTomato(60_000L, 300_000L);
        click(tomato.findViewById(R.id.tomato_start));
        runOut();
        // diss closes the finish dialog; the start button, now labelled for rest, then starts the
        // rest.
        clickDialog(R.id.diss);
        click(tomato.findViewById(R.id.tomato_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return tomato;
    }

    /**
     * After a skipped rest, back during the next round asks first: staying resumes the work where it
     * was, leaving saves the time worked and finishes.
     */
    @Test
    public void backAfterSkippedRestAsksAndResumesTheWork() {
        TomatoActivity tomato = restingAfterOneRound();
        // Skips the rest, then start begins the next one-minute round; after 10 s about 50 s
        // remain.
        click(tomato.findViewById(R.id.tomato_cancel));
        click(tomato.findViewById(R.id.tomato_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(tomato.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String left = text(tomato, R.id.tomato_timers);
        // 00:5 or 00:4 allows for late ticks around the 50 s mark.
        assertTrue(left, left.startsWith("00:5") || left.startsWith("00:4"));
        click(popup.getContentView().findViewById(R.id.popu_cancel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String now = text(tomato, R.id.tomato_timers);
        // Equal-width mm:ss strings compare in time order, so now < left shows the count went on
        // after staying.
        assertTrue(left + " then " + now, now.startsWith("00:") && now.compareTo(left) < 0);
        assertFalse(tomato.isFinishing());

        assertTrue(tomato.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        String last = text(tomato, R.id.tomato_timers);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.popu_finish));
        assertTrue(tomato.isFinishing());
        List<StudyTimeModel> recs = LitePal.findAll(StudyTimeModel.class);
        assertEquals(2, recs.size());
        // The round is under a minute, so last's seconds field is all that is left: "00:43" gives
        // (60,000 - 43,000) / 100 = 170 tenths for the second record.
        assertEquals((60_000L - Integer.parseInt(last.substring(3)) * 1000L) / 100, recs.get(1).getDuration());
    }

    /** Leaving by back during the rest keeps the one record of the finished work. */
    @Test
    public void backDuringRestSavesNoSecondRecord() {
        TomatoActivity tomato = restingAfterOneRound();
        assertTrue(tomato.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.popu_finish));
        assertTrue(tomato.isFinishing());
        // Only the record from the finished work exists; leaving during the rest adds none.
        assertEquals(1, LitePal.findAll(StudyTimeModel.class).size());
        assertFalse(TomatoActivity.isRest);
    }

    /** Help opens its dialog, and its button closes it. */
    @Test
    public void helpOpensItsDialog() {
        TomatoActivity tomato = openTomatoFromHome();
        click(tomato.findViewById(R.id.txtTomatoHelp));
        Dialog help = ShadowDialog.getLatestDialog();
        // Fully qualified because TomatoHelpDialog is not imported.
        assertTrue(help instanceof com.cytedex.timer.account.dialog.TomatoHelpDialog);
        assertTrue(help.isShowing());
        clickDialog(R.id.txt_sure);
        assertFalse(help.isShowing());
    }
}
