/*
 * Checks two ClockTimeUtil formatters and the date parsing of DateTimeUtils and ClockTimeUtil by
 * their exact output text, with no activity involved.
 */
package com.cytedex.timer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stopwatch's time text and home's countdown-day line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClockTimeUtilTest {
    /**
     * One hour in milliseconds, the unit of the timestamps passed to formateToDayTime.
     */
    private static final long HOUR = 3600_000L;

    @Test
    public void stopwatchTextFromTenthsOfSecond() {
        // 37265 tenths is 3726.5 s, that is 1 h, 2 min and 6.5 s, shown as 01:02:06.5.
        assertEquals("01:02:06.5", ClockTimeUtil.formateToMSEL(37265));
        assertEquals("00:00:00.0", ClockTimeUtil.formateToMSEL(0));
    }

    @Test
    public void countdownDayLineForFutureTodayAndPast() {
        long now = System.currentTimeMillis();
        // Nine and a half days ahead is shown as 10 days; a few hours or half an hour in the past
        // still counts as today, and 49 hours back counts as over.
        assertEquals("距离考试还有10天", ClockTimeUtil.formateToDayTime("考试", now + 9 * 24 * HOUR + 12 * HOUR));
        assertEquals("今天是考试", ClockTimeUtil.formateToDayTime("考试", now - 3 * HOUR));
        assertEquals("今天是考试", ClockTimeUtil.formateToDayTime("考试", now - HOUR / 2));
        assertEquals("考试已经过了", ClockTimeUtil.formateToDayTime("考试", now - 49 * HOUR));
    }

    @Test
    public void countdownDateTextThatIsNoDateIsRefused() {
        // Text that is not a date is refused with IllegalArgumentException by both parsers.
        assertThrows(IllegalArgumentException.class, () -> DateTimeUtils.dateToStamp("目标日期"));
        assertThrows(IllegalArgumentException.class, () -> ClockTimeUtil.dateToStamp("2026-12-18"));
    }
}
