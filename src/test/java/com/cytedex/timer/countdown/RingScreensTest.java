/*
 * Opens the two ring screens straight from the manifest with no extras and checks that each close
 * control finishes its screen. The plain ring screen also sets the is_show_activity pref, and the
 * lock-screen ring screen's player, read through reflection, stays started until closed and is
 * then stopped.
 */
package com.cytedex.timer.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.activity.RingActivity;
import com.cytedex.timer.timepiece_dialog.TimepieceRingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The two ring screens open from the manifest with a plain intent, and their close control closes them. */
@RunWith(RobolectricTestRunner.class)
public class RingScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.consent();
        // Any ring source is given a 60-second length so the lock-screen player can start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @Test
    public void ringScreenClosesAndMarksItsCloseSeen() {
        RingActivity ring = Robolectric.buildActivity(RingActivity.class, new Intent(app, RingActivity.class)).setup().get();
        ring.findViewById(R.id.diss).performClick();
        assertTrue(ring.isFinishing());
        // The flag reads false by default here, so only the close tap can have set it.
        assertTrue(SharedPref.getInstance(app).getBoolean("is_show_activity", false));
    }

    @Test
    public void lockScreenRingPlaysUntilClosed() throws Exception {
        TimepieceRingActivity ring = Robolectric.buildActivity(TimepieceRingActivity.class,
                new Intent(app, TimepieceRingActivity.class)).setup().get();
        // The player is a private field with no accessor, so the test reads it by reflection.
        java.lang.reflect.Field player = TimepieceRingActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        ShadowMediaPlayer ringing = shadowOf((android.media.MediaPlayer) player.get(ring));
        assertEquals(ShadowMediaPlayer.State.STARTED, ringing.getState());
        ring.findViewById(R.id.tvClose).performClick();
        assertTrue(ring.isFinishing());
        assertEquals(ShadowMediaPlayer.State.STOPPED, ringing.getState());
    }
}
