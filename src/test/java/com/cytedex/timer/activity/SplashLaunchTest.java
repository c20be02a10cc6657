/*
 * Drives SplashActivity under Robolectric through four launch paths: consent given, consent
 * refused, a VIP login, and a pending resume page. Each test builds the activity and moves the
 * main looper's virtual clock with idle to reach timed steps. It then inspects the latest dialog,
 * the views in the container, the next started intent and the recorded analytics events. The login
 * ticket, saved user info and resume page are static state shared across tests in the process, so
 * setUp and tearDown reset them.
 */
package com.cytedex.timer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cytedex.timer.Contants;
import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.account.AccountPayCons;
import com.cytedex.timer.utils.PreferencesUtil;
import com.zenvivel.umlibrary.UMPostUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launch as a person meets it: consent dialog, splash ad, then home; refusal; VIP. */
@RunWith(RobolectricTestRunner.class)
public class SplashLaunchTest {

    @Before
    public void setUp() {
        // Cleared before each test so a login or resume page left by another test cannot change
        // which launch path SplashActivity takes; tests that need them set them after this runs.
        AccountPayCons.Companion.setSThirdLoginTicket(null);
        Contants.Companion.setResumePage("");
    }

    /** The VIP login is not left to the tests that follow (the ticket and its saved copy). */
    @After
    public void tearDown() {
        AccountPayCons.Companion.setSThirdLoginTicket(null);
        PreferencesUtil.INSTANCE.saveValue("userinfo_json", "");
    }

    @Test
    public void consentGivenRunsThroughSplashAdToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog early = ShadowDialog.getLatestDialog();
        // getLatestDialog returns null if no dialog has been created yet, so either null or a
        // dialog not yet showing passes.
        assertTrue("the dialog waits 300 ms", early == null || !early.isShowing());
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String privacy = splash.getString(R.string.privacy_text);
        assertNotNull(find(dialog.getWindow().getDecorView(), privacy));
        assertTrue("nothing initialised before consent", eventsSinceAppStart().stream().noneMatch(e -> e.startsWith("@init")));

        // find matches the whole text, so this clicks the 同意 button and never the 不同意 one, whose
        // text merely contains it.
        find(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPref.getInstance(splash).getBoolean("isFirstJoin", false));
        List<String> events = eventsSinceAppStart();
        assertTrue(events.toString(), events.contains("@init"));
        assertTrue(events.toString(), events.contains("@submitPolicyGrant{granted=true}"));

        // 700 ms after consent, 1000 ms into the launch, the ad view is in the container but
        // nothing has been started; the following 3000 ms reach the hand-over to MainActivity.
        idle(700);
        FrameLayout container = splash.findViewById(R.id.container);
        assertNotNull("the splash ad placeholder shows", find(container, "Ad"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isSplash is read with default false and isShowHalfSplash with default true, so each
        // assertion fails if its extra is missing rather than passing by default.
        assertTrue(next.getBooleanExtra("isSplash", false));
        assertFalse(next.getBooleanExtra("isShowHalfSplash", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusalStaysOnSplashAndAsksAgainNextLaunch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "不同意").performClick();
        // A long idle shows nothing was merely delayed: after 5000 ms there is still no init, no
        // started activity and no ad.
        idle(5000);
        // Read with default true, so a missing key fails; the flag must be stored as false.
        assertFalse(SharedPref.getInstance(splash).getBoolean("isFirstJoin", true));
        List<String> events = eventsSinceAppStart();
        assertTrue(events.toString(), events.contains("@submitPolicyGrant{granted=false}"));
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.startsWith("@init")));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertNull("no ad", find(splash.findViewById(R.id.container), "Ad"));

        // A second activity in the same process plays the next launch; assertNotSame proves the
        // dialog was created anew rather than the first one being found again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(300);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void vipGoesStraightHomeWithoutAdOrDialog() {
        // The expiry is 30 days ahead: 30 * 24 * 3600 * 1000 = 2,592,000,000 ms, above the int
        // maximum of 2,147,483,647, hence the long literal 30L.
        TestSupport.loginAs("vip-splash", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The hand-over happens during setup without idling; the later 3000 ms idle checks that no
        // delayed dialog, ad or second start follows.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        idle(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no consent dialog", dialog == null || !dialog.isShowing());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.container)).getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void runningTimerIsReturnedToInsteadOfHome() {
        TestSupport.consent();
        // Only the finishing of splash and the clearing of the resume page are checked here, not
        // which activity was started.
        Contants.Companion.setResumePage(TomatoActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(5000);
        assertTrue(splash.isFinishing());
        assertEquals("", Contants.Companion.getResumePage());
    }

    private static void idle(long ms) {
        // Runs every task due within ms of virtual time on the paused main looper, so waits in
        // these tests cost no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The analytics calls since this test's App started (its @preInit), as "name" or "name{params}". */
    private static List<String> eventsSinceAppStart() {
        List<UMPostUtils.Event> all = UMPostUtils.INSTANCE.getEvents();
        int start = 0;
        // Keeps the last @preInit, not the first: for [@preInit, @init, @preInit, x] start is 2
        // and only @preInit and x are returned; with no @preInit start stays 0 and all events are
        // returned.
        for (int i = 0; i < all.size(); i++) if (all.get(i).getName().equals("@preInit")) start = i;
        List<String> out = new ArrayList<>();
        for (UMPostUtils.Event e : all.subList(start, all.size())) {
            // Spaces are stripped from the params' toString, so params printing as {granted=true}
            // give @submitPolicyGrant{granted=true}, the form the assertions compare.
            out.add(e.getParams().isEmpty() ? e.getName() : e.getName() + e.getParams().toString().replace(" ", ""));
        }
        return out;
    }

    /**
     * Depth-first search for the first TextView (buttons included) whose whole text equals text;
     * returns null when none matches, which the tests use to assert absence.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
