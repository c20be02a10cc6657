package com.cytedex.timer.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's date and weekday agree with the clock beside them, in the device's zone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataStringTest {
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void dateAndWeekdayFollowTheDeviceZone() {
        // Twelve hours from GMT+8, so at most times of day the two zones' dates differ.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-4:00"));
        Date now = new Date();
        assertEquals(new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(now), DataString.StringData());
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        assertEquals("星期" + "天一二三四五六".charAt(day - 1), DataString.StringWeek());
    }
}
