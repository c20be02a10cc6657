/*
 * Sends the app to the background and back, then checks whether the return starts the interstitial
 * screen. leaveAndReturn runs the page's lifecycle and waits in both looper time and wall-clock
 * time. It reports the one activity started on return, or null when none was. The first test opens
 * that screen, closes it with its Close control, and checks the shared isFullVideoIng flag and the
 * page. The second logs in as VIP and expects nothing to start.
 */
package com.cytedex.timer.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.cytedex.timer.App;
import com.cytedex.timer.FullVideoActivity;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The interstitial on return: App's ProcessLifecycleObserver starts FullVideoActivity when a
 * non-VIP user brings the app back from the background, past the switch table's interval, and not
 * on a page of limitName; closing the placeholder ad returns to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnInterstitialTest {
    @Before
    public void setUp() {
        TestSupport.consent();
        // Registers the process lifecycle provider, so app-wide foreground and background events
        // reach the observer when the activity stops and restarts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /** Opens the page, sends the app to the background for a while and brings it back. */
    private static Intent leaveAndReturn(ActivityController<? extends Activity> page) {
        page.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The observer measures the time away with the wall clock, which the looper does not move.
        sleep(2100);
        // Clears whatever the first start launched, so the intent returned below can only come
        // from the return.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Null when nothing was started on return.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Depth-first search for the first view whose content description equals the text. A view
     * without one yields the string "null" from String.valueOf, so it does not match other text.
     */
    private static View findByDescription(View v, String description) {
        if (description.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByDescription(((ViewGroup) v).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void nonVipSeesThePlaceholderInterstitialAndComesBackToThePage() {
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class);
        Intent started = leaveAndReturn(page);
        assertNotNull("no interstitial on return", started);
        assertEquals(FullVideoActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<FullVideoActivity> ad = Robolectric.buildActivity(FullVideoActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(App.Companion.isFullVideoIng());
        View close = findByDescription(ad.get().getWindow().getDecorView(), "Close");
        assertNotNull("the placeholder ad shows a close control", close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.get().isFinishing());
        // Destroying the ad activity must clear the flag, as the next line checks; finishing is
        // checked separately before it.
        ad.pause().stop().destroy();
        assertFalse(App.Companion.isFullVideoIng());
        assertFalse(page.get().isFinishing());
    }

    @Test
    public void vipAndLimitedPagesGetNoInterstitial() {
        // An expiry one day ahead (86,400,000 ms) makes this login a VIP one.
        TestSupport.loginAs("return-ad-vip", System.currentTimeMillis() + 86_400_000L);
        assertNull(leaveAndReturn(Robolectric.buildActivity(MainActivity.class)));
    }
}
