/*
 * Robolectric tests of MainActivity started as if it came from the splash screen. They check the
 * clock, the six seeded StudyModel rows, the guide steps, the screen each home button opens, the
 * back key, reopening a saved running timer, and the daily rate prompt. setUp resets the shared
 * singletons and preferences that these checks depend on: the login ticket, the saved user info,
 * the timer state, the half-screen ad time and consent. click() makes repeated taps work under
 * ButterKnife's debounce, and find() locates views by their text.
 */
package com.cytedex.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytedex.timer.account.AccountPayCons;
import com.cytedex.timer.account.account.LoginWXActivity;
import com.cytedex.timer.account.pay.WaitPayPriceActivity;
import com.cytedex.timer.activity.CountDownActivity;
import com.cytedex.timer.activity.SettingActivity;
import com.cytedex.timer.activity.SplashActivity;
import com.cytedex.timer.activity.StudyActivity;
import com.cytedex.timer.activity.StudyAnalyzeActivity;
import com.cytedex.timer.activity.TaskActivity;
import com.cytedex.timer.activity.TimeActivity;
import com.cytedex.timer.activity.TomatoActivity;
import com.cytedex.timer.activity.WhiteNoiseActivity;
import com.cytedex.timer.dialog.AppBankDialog;
import com.cytedex.timer.manager.TimerNavigationManager;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.utils.GlobalConfig;
import com.cytedex.timer.utils.Utils;
import com.cytedex.timer.view.ReciprocalOrMottoDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The home desk clock as a person meets it after the splash. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Clears global state left by other tests, so each test starts logged out, with no saved
     * timer, with the ad time at 0 and with consent already given.
     */
    @Before
    public void setUp() {
        AccountPayCons.Companion.setSThirdLoginTicket(null);
        com.cytedex.timer.utils.PreferencesUtil.INSTANCE.saveValue("userinfo_json", "");
        TimerNavigationManager.getInstance().clearTimerState();
        App.Companion.setSHalfScreenAdLastTime(0);
        TestSupport.consent();
    }

    @After
    public void tearDown() {
        // TimerNavigationManager is a singleton, so a state set by a test would otherwise carry
        // into the next test class.
        TimerNavigationManager.getInstance().clearTimerState();
    }

    /**
     * Runs create/start/resume through setup() with the extras from the splash, and
     * isShowHalfSplash false keeps the half-screen ad out of these checks.
     */
    private static MainActivity home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isSplash", true).putExtra("isShowHalfSplash", false);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * A tap as a person makes it: ButterKnife drops a tap until its re-enable task has run on the
     * main looper, and a task left over when an earlier test ended is never run, so it is re-armed.
     */
    private static void click(View v) {
        try {
            // The debounce flag is a static field, which is why setBoolean gets a null instance.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // Runs everything the tap posted to the main looper, including the debounce re-enable and
        // any launch or popup it queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsClockSeedsProjectsAndWalksTheGuide() {
        MainActivity home = home();
        TextView date = home.findViewById(R.id.date);
        TextView week = home.findViewById(R.id.week);
        TextView time = home.findViewById(R.id.hour_min);
        // Seeding and the clock text arrive asynchronously, so this polls for up to 10 s until the
        // time text is filled and exactly six rows exist.
        TestSupport.waitFor(() -> time.getText().length() > 0 && LitePal.findAll(StudyModel.class).size() == 6);
        // Requires two-digit hours and minutes, so "09:41" passes and "9:41" fails.
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{2}:\\d{2}.*"));
        assertTrue(date.getText().length() > 0);
        assertTrue(week.getText().length() > 0);
        List<String> names = LitePal.findAll(StudyModel.class).stream().map(StudyModel::getName).collect(Collectors.toList());
        // List equality also checks order, so the rows must come back from findAll in this order.
        assertEquals(List.of("写作业", "看书", "背单词", "快速计时", "倒计时", "计时器"), names);

        // The guide steps in the order they appear, with one imgKnow tap moving past each one.
        int[] steps = {R.id.imgStartTimeGuide, R.id.imgNoiseGuide, R.id.imgAnalyzeGuide, R.id.imgSkinGuide};
        View know = home.findViewById(R.id.imgKnow);
        for (int step : steps) {
            assertEquals(View.VISIBLE, home.findViewById(step).getVisibility());
            assertEquals(View.VISIBLE, know.getVisibility());
            click(know);
            // The check accepts both INVISIBLE and GONE for a dismissed step.
            assertTrue(home.findViewById(step).getVisibility() != View.VISIBLE);
        }
        assertEquals(View.GONE, know.getVisibility());
        // The flags are persisted, which is what lets the second launch below skip the guide.
        assertTrue(GlobalConfig.getGuideShowed(home) && GlobalConfig.getGuideAnalyzeShowed(home) && GlobalConfig.getGuideSkinShowed(home));

        MainActivity again = home();
        assertTrue("the guide is not shown twice", again.findViewById(R.id.imgKnow).getVisibility() != View.VISIBLE);
        // Gives any delayed seeding 2 s to run, so a second seeding would show up as more than 6
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("seeded once", 6, LitePal.findAll(StudyModel.class).size());
    }

    @Test
    public void everyHomeButtonOpensItsScreen() {
        // LinkedHashMap keeps insertion order, so the buttons are tapped in the order listed.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.tag_1, TimeActivity.class);
        screens.put(R.id.tag_2, TaskActivity.class);
        screens.put(R.id.tag_3, CountDownActivity.class);
        screens.put(R.id.tag_4, StudyActivity.class);
        screens.put(R.id.tag_5, TomatoActivity.class);
        screens.put(R.id.img_quick_start, TimeActivity.class);
        screens.put(R.id.img_analyze, StudyAnalyzeActivity.class);
        screens.put(R.id.img_white_noise, WhiteNoiseActivity.class);
        screens.put(R.id.setting, SettingActivity.class);
        screens.put(R.id.img_ad, LoginWXActivity.class);
        screens.put(R.id.wait_pay_layout, WaitPayPriceActivity.class);
        // Null means a popup is expected but its type is not checked.
        screens.put(R.id.img_skin, null);
        screens.put(R.id.zym_layout, ReciprocalOrMottoDialog.class);
        MainActivity home = home();
        for (Map.Entry<Integer, Class<?>> e : screens.entrySet()) {
            // The resource name makes each failure message say which button failed.
            String button = home.getResources().getResourceEntryName(e.getKey());
            View v = home.findViewById(e.getKey());
            assertTrue(button + " clickable", v.isClickable());
            click(v);
            // getNextStartedActivity removes the intent it returns, so each tap is checked on its
            // own.
            Intent next = shadowOf(home).getNextStartedActivity();
            // When the value is null or extends PopupWindow, the tap must start no activity and
            // must leave the latest popup showing. Any other value must be the class of the
            // activity started.
            if (e.getValue() == null || PopupWindow.class.isAssignableFrom(e.getValue())) {
                assertNull(button, next);
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                assertNotNull(button, popup);
                assertTrue(button, popup.isShowing());
                if (e.getValue() != null) assertTrue(button, e.getValue().isInstance(popup));
                // Dismissed so the next button is tapped with no popup over home.
                popup.dismiss();
            } else {
                assertNotNull(button + " opens nothing", next);
                assertEquals(button, e.getValue().getName(), next.getComponent().getClassName());
            }
        }
        // img_quick_start opens TimeActivity like tag_1, and this extra flag is what tells the two
        // apart.
        click(home.findViewById(R.id.img_quick_start));
        Intent quick = shadowOf(home).getNextStartedActivity();
        assertTrue(quick.getBooleanExtra("isQuickTime", false));
    }

    @Test
    public void backLeavesTheApp() {
        MainActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // ShadowProcess only records the kill, so the test JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void returnsToARunningTimerOnlyWhileItRuns() {
        Intent saved = new Intent().putExtra("study_id", 7);
        // State 2 with a saved intent: home is expected to relaunch that screen with the saved
        // extras.
        TimerNavigationManager.getInstance().setTimerState(2, "TomatoActivity", saved);
        MainActivity home = home();
        // The relaunch is posted with a delay, and 700 ms of main-looper time lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(TomatoActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(7, back.getIntExtra("study_id", 0));
        // CLEAR_TOP must be set on the relaunch intent.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // State 1 with no intent, which the assertion below calls paused.
        TimerNavigationManager.getInstance().setTimerState(1, "TomatoActivity");
        // Reset again as setUp does, before the second home is built.
        App.Companion.setSHalfScreenAdLastTime(0);
        MainActivity paused = home();
        // Waits much longer than the 700 ms above, so a delayed reopen would have had time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("a paused timer is not reopened", shadowOf(paused).getNextStartedActivity());
    }

    @Test
    public void rateAppPromptAtMostOnceADayAfterTheHalfScreenAd() {
        Utils.init3rdSdk(RuntimeEnvironment.getApplication(), "test"); // what consent on the splash ran
        // The finally block clears this property again, so other tests never see it set.
        System.setProperty("timer.interaction", "true"); // the "interaction" switch set open
        try {
            // Expected sequence: 0, 1, 0, then 1 after the praise time is moved back a day.
            assertEquals("first launch: no prompt yet", 0, launchAndCloseHalfScreenAd());
            assertTrue("the prompt is armed", GlobalConfig.getIsFirstPraise(RuntimeEnvironment.getApplication()));
            assertEquals("second launch: the prompt", 1, launchAndCloseHalfScreenAd());
            assertEquals("same day: no second prompt", 0, launchAndCloseHalfScreenAd());
            // Puts the last prompt exactly 24 h in the past, which counts as the next day.
            GlobalConfig.setLongMillisPraise(RuntimeEnvironment.getApplication(), System.currentTimeMillis() - 24L * 3600 * 1000);
            assertEquals("next day: the prompt again", 1, launchAndCloseHalfScreenAd());
        } finally {
            System.clearProperty("timer.interaction");
        }
    }

    /** Starts from the launcher's splash, closes the half-screen ad on home; returns how many rate prompts showed. */
    private static int launchAndCloseHalfScreenAd() {
        // Shown dialogs add up over the whole test, so prompts are counted as the change from this
        // starting count.
        long before = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppBankDialog).count();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1100 ms lets the splash forward to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull("no splash ad", find(splash.getWindow().getDecorView(), "Ad"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isShowHalfSplash", false));
        // Builds home from the splash's own intent, so isShowHalfSplash is true.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 2100 ms lets the half-screen ad appear before its close button is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        View close = find(home.getWindow().getDecorView(), "×");
        assertNotNull("the half-screen ad shows", close);
        close.performClick();
        // 1000 ms lets any prompt that follows closing the ad get shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return (int) (ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppBankDialog).count() - before);
    }

    private static View find(View v, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Depth-first search that returns the first match in child order, or null.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
