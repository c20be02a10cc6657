/*
 * Checks SystemUtils' time texts: formatMinTime writes minutes and seconds, formatTime writes
 * hours, minutes and seconds, and convertTimeStringToMillis reads that text back, so a formatted
 * value parses to the same millis.
 */
package com.cytedex.timer.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tomato and countdown time texts, and reading the countdown text back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SystemUtilsTest {

    @Test
    public void tomatoTextShowsMinutesAndSeconds() {
        assertEquals("25:00", SystemUtils.formatMinTime("mm:ss", 25 * 60 * 1000L));
        // 65,000 ms is 1 minute 5 seconds, and each field is padded to two digits.
        assertEquals("01:05", SystemUtils.formatMinTime("mm:ss", 65_000L));
        // The longest tomato, 60 minutes, still reads 60:00.
        assertEquals("60:00", SystemUtils.formatMinTime("mm:ss", 60 * 60 * 1000L));
    }

    @Test
    public void countdownTextShowsHoursMinutesSeconds() {
        // 3,725,000 ms is 1 h (3,600,000) plus 2 min (120,000) plus 5 s (5,000).
        assertEquals("01:02:05", SystemUtils.formatTime("hh:mm:ss", 3_725_000));
        assertEquals("00:00:00", SystemUtils.formatTime("hh:mm:ss", 0));
    }

    @Test
    public void countdownTextReadsBackToMillis() {
        assertEquals(3_725_000L, SystemUtils.convertTimeStringToMillis("01:02:05"));
        assertEquals(65_000L, SystemUtils.convertTimeStringToMillis("01:05"));
        // Dashes with no digits read as zero.
        assertEquals(0L, SystemUtils.convertTimeStringToMillis("--:--"));
        long ms = 2 * 3600_000L + 59 * 60_000L + 7_000L;
        // In the round trip, 2 h 59 min 7 s formats to 02:59:07 and parses back to 10,747,000 ms.
        assertEquals(ms, SystemUtils.convertTimeStringToMillis(SystemUtils.formatTime("hh:mm:ss", ms)));
    }
}
