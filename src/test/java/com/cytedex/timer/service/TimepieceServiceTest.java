/*
 * Drives TimepieceService through its OrderBinder the way the countdown screen does, with a
 * callback that records each tick value and counts time-up calls. Ticks come from the service's
 * own timer thread, so they go into a synchronized list, and waitMillis sleeps in real time while
 * idling the main looper so posted time-up messages run. Start values and ticks are in tenths of a
 * second. Each test stops the binder afterwards so no timer thread outlives it.
 */
package com.cytedex.timer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cytedex.timer.activity.CountDownActivity;
import com.cytedex.timer.bean.TimePieceSaveStateBean;
import com.cytedex.timer.utils.TimePieceFragmentMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The countdown service driven through its binder as CountDownActivity does. The service ticks on
 * its own timer thread against the wall clock, so the test waits in real time (a few seconds) and
 * runs the main looper for the time-up message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimepieceServiceTest {

    /**
     * Runs under a plain Application, so the app's own application class is not set up for these
     * tests.
     */
    private ServiceController<TimepieceService> controller;
    private TimepieceService.OrderBinder binder;
    /**
     * Written from the timer thread and read from the test thread, hence synchronized.
     */
    private final List<Integer> ticks = Collections.synchronizedList(new ArrayList<>());
    /**
     * Counted by the time-up callback, which the tests expect to run when the main looper is
     * idled.
     */
    private int timeUps;

    @Before
    public void bind() {
        controller = Robolectric.buildService(TimepieceService.class).create();
        binder = (TimepieceService.OrderBinder) controller.get().onBind(new Intent());
        binder.setUpdataUICallback(new CountDownActivity.UpdataUICallback() {
            @Override
            public void updataUI(int msg) {
                ticks.add(msg);
            }

            @Override
            public void timeUp() {
                timeUps++;
            }
        });
    }

    @After
    public void stop() {
        binder.stop();
    }

    /** Waits this long in real time, running main-thread work meanwhile. */
    private void waitMillis(long millis) throws InterruptedException {
        // Uses nanoTime so the wait does not depend on wall-clock jumps.
        long end = System.nanoTime() + millis * 1_000_000L;
        while (System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Tick values must only go down and stay within 0..limit. */
    private void assertCountsDown(int limit) {
        // Copies the list first because the timer thread may still be adding to it.
        List<Integer> copy = new ArrayList<>(ticks);
        assertFalse(copy.isEmpty());
        for (int i = 0; i < copy.size(); i++) {
            // Each value must lie in 0 to limit - 1 and fall strictly from the one before, so a
            // repeated or rising tick fails.
            assertTrue(copy.get(i) >= 0 && copy.get(i) < limit);
            if (i > 0) {
                assertTrue(copy.get(i) < copy.get(i - 1));
            }
        }
    }

    @Test
    public void startCountsDownInTenthsAndRingsAtZero() throws InterruptedException {
        // 20 tenths is 2 s: no ring after 1.2 s, and exactly one by 3 s.
        binder.start(20);
        waitMillis(1200);
        assertEquals(0, timeUps);
        waitMillis(1800);
        assertCountsDown(20);
        assertEquals(1, timeUps);
    }

    @Test
    public void pauseHoldsTheTimeAndStartResumesFromIt() throws InterruptedException {
        binder.start(50);
        waitMillis(1300);
        binder.pause();
        // The tick count at the moment of pausing; it must not grow during the next 1.3 s.
        int held = ticks.size();
        assertTrue(held > 0);
        waitMillis(1300);
        assertEquals(held, ticks.size());

        // Resumes from the last value seen, so the whole list must still fall strictly across the
        // pause.
        binder.start(ticks.get(held - 1));
        waitMillis(1300);
        assertTrue(ticks.size() > held);
        assertCountsDown(50);
        assertEquals(0, timeUps);
    }

    @Test
    public void stopEndsTicking() throws InterruptedException {
        binder.start(50);
        waitMillis(1300);
        binder.stop();
        int stopped = ticks.size();
        waitMillis(1300);
        assertEquals(stopped, ticks.size());
        assertEquals(0, timeUps);
    }

    @Test
    public void notificationShowsOnlyWhileACountdownIsOn() {
        // Started with nothing to count: it enters the foreground, as it must, and leaves it.
        controller.startCommand(0, 1);
        // A start with nothing saved enters the foreground and leaves it at once.
        assertTrue(shadowOf(controller.get()).isForegroundStopped());

        binder.start(50);
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        assertFalse(shadowOf(controller.get()).isForegroundStopped());
        binder.pause();
        // Pausing keeps the service in the foreground, and over ends it.
        assertFalse(shadowOf(controller.get()).isForegroundStopped());

        binder.over();
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }

    @Test
    public void startCommandResumesASavedRunningCountdown() throws InterruptedException {
        // The screen left 3 s on a running countdown just now.
        TimePieceFragmentMgr.saveTimepieceState(new TimePieceSaveStateBean(3_000,
                System.currentTimeMillis(), CountDownActivity.STATE_RUNNING, "倒计时"),
                RuntimeEnvironment.getApplication());
        controller.startCommand(0, 1);
        waitMillis(1300);
        assertCountsDown(30);
        waitMillis(2500);
        assertEquals(1, timeUps);
    }
}
