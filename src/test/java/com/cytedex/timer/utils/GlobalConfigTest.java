/*
 * Checks the guide flags and the run counter that GlobalConfig stores for a context, using the
 * Robolectric application: the three guide flags start false and each changes on its own when set,
 * and the run count starts at zero and holds each value written back.
 */
package com.cytedex.timer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home screen's one-time guide steps and its run count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalConfigTest {

    @Test
    public void eachGuideStepShowsUntilMarkedShown() {
        Context context = RuntimeEnvironment.getApplication();
        // The test starts with nothing stored, so each getter must default to false.
        assertFalse(GlobalConfig.getGuideShowed(context));
        assertFalse(GlobalConfig.getGuideAnalyzeShowed(context));
        assertFalse(GlobalConfig.getGuideSkinShowed(context));

        // Setting only the analyze step first shows that the three flags are stored separately,
        // because the other two must still read false.
        GlobalConfig.setGuideAnalyzeShowed(context, true);

        assertTrue(GlobalConfig.getGuideAnalyzeShowed(context));
        assertFalse(GlobalConfig.getGuideShowed(context));
        assertFalse(GlobalConfig.getGuideSkinShowed(context));

        GlobalConfig.setGuideShowed(context, true);
        GlobalConfig.setGuideSkinShowed(context, true);
        assertTrue(GlobalConfig.getGuideShowed(context));
        assertTrue(GlobalConfig.getGuideSkinShowed(context));
    }

    @Test
    public void runCountStartsAtZeroAndCounts() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0L, GlobalConfig.getAppRunCount(context));
        // Each step reads the count and writes it back plus one, so 0 becomes 1 and then 2; each
        // set must persist before the next get.
        GlobalConfig.setAppRunCount(context, GlobalConfig.getAppRunCount(context) + 1L);
        GlobalConfig.setAppRunCount(context, GlobalConfig.getAppRunCount(context) + 1L);
        assertEquals(2L, GlobalConfig.getAppRunCount(context));
    }
}
