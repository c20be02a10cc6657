/*
 * Tests the white-noise screen against the AccountPayServer HTTP server, whose sounds folder setUp
 * fills with generated WAV files for every file name in Contants' sound map. A sound is followed
 * from being chosen in the list, through download by FileDownloader into the app's files
 * directory, to playback in the ExoPlayerUtils singleton. The tests also check which rows are
 * locked and what a locked one opens. Because the player and server work on other threads, waitFor
 * mixes virtual looper time with real sleeps. The player, the current sound index and the server's
 * folder are process-wide, so tearDown releases and clears them.
 */
package com.cytedex.timer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytedex.timer.Contants;
import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.account.AccountPayCons;
import com.cytedex.timer.account.account.LoginWXActivity;
import com.cytedex.timer.utils.ExoPlayerUtils;
import com.cytedex.timer.utils.FileDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AccountPayServer;

/**
 * The white-noise player (WhiteNoiseActivity + ExoPlayerUtils + FileDownloader): sounds come from
 * the server stand-in's GET /sounds/<group>/<file>, which serves placeholder WAV files written here.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseTest {
    /** Samples in each served placeholder sound (8 kHz: 10 s). */
    private static final int SERVED = 80_000;

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so every test
     * serves its own files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestSupport.consent();
        AccountPayServer.startForApp();
        AccountPayCons.Companion.setSThirdLoginTicket(null);
        File dir = tmp.newFolder("sounds");
        for (Map.Entry<String, List<String>> group : Contants.Companion.getSoundMap().entrySet()) {
            // One subfolder per group key, so a file is served under sounds/<group>/<name>.
            new File(dir, group.getKey()).mkdirs();
            for (String name : group.getValue()) {
                // Only names containing a dot get a file; other entries in a group's list are
                // given nothing to serve.
                if (name.contains(".")) Files.write(new File(dir, group.getKey() + "/" + name).toPath(), wav(SERVED));
            }
        }
        AccountPayServer.running().setSoundsDir(dir);
        // Runs androidx's ProcessLifecycleOwnerInitializer so ProcessLifecycleOwner is initialised
        // for the code under test.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
    }

    @After
    public void tearDown() {
        ExoPlayerUtils.INSTANCE.release();
        // The static current index goes back to -1 before the next test.
        Contants.Companion.setSCurSoundFullIndex(-1);
        AccountPayServer.running().setSoundsDir(null);
    }

    @Test
    public void freeSoundDownloadsAndPlaysLockedOneLeadsToLoginChoicesKept() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.img_white_noise).performClick();
        ActivityController<WhiteNoiseActivity> noise = open(home);
        WhiteNoiseActivity screen = noise.get();

        // The centred row of the first group is "夜" (night): free, shown without a lock.
        assertEquals(View.GONE, row(screen, "夜").findViewById(R.id.img_lock).getVisibility());
        screen.findViewById(R.id.play_retry).performClick(); // loop on
        screen.findViewById(R.id.btn_play).performClick();
        waitFor(ExoPlayerUtils.INSTANCE::isPlayIng);
        // night.m4a in the files directory shows the free sound was downloaded before it played.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "night.m4a").isFile());

        // Group "rain"; leave while playing: playback goes on and home shows it.
        screen.findViewById(R.id.chk_rain).performClick();
        screen.findViewById(R.id.back_click).performClick();
        // The noise screen is destroyed while home goes through pause and resume, so playback must
        // outlive its activity and home must show it on resume.
        noise.pause().stop().destroy();
        home.pause().resume();
        assertTrue(ExoPlayerUtils.INSTANCE.isPlayIng());
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.img_white_noise_anim).getVisibility());

        // Back on the screen: group and loop kept; the centred rain sound is locked.
        home.get().findViewById(R.id.img_white_noise_anim).performClick();
        screen = open(home).get();
        assertTrue(((CheckBox) screen.findViewById(R.id.play_retry)).isChecked());
        assertEquals(View.VISIBLE, row(screen, "大雨3").findViewById(R.id.img_lock).getVisibility());
        Thread.sleep(1100); // playSound takes one call a second
        screen.findViewById(R.id.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The locked sound neither plays nor downloads: login is started instead and no
        // heavy-rain3.mp3 is written.
        assertFalse(ExoPlayerUtils.INSTANCE.isPlayIng());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginWXActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "heavy-rain3.mp3").exists());
    }

    @Test
    public void onlyNightAndStreamWaterAreFreeInEveryGroup() {
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.img_white_noise).performClick();
        // The screen is built directly here instead of from home's started intent.
        WhiteNoiseActivity screen = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();
        int free = 0;
        for (int tab : new int[] {R.id.chk_nature, R.id.chk_rain, R.id.chk_zoon, R.id.chk_music, R.id.chk_city}) {
            screen.findViewById(tab).performClick();
            RecyclerView list = screen.findViewById(R.id.listview);
            // A 100,000 px tall layout makes the RecyclerView bind every row at once, so each
            // group's whole list is checked.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 100_000);
            for (int i = 0; i < list.getChildCount(); i++) {
                String name = ((TextView) list.getChildAt(i).findViewById(R.id.txt_sound_name)).getText().toString();
                // Rows named & or with empty text are skipped and not counted.
                if (name.equals("&") || name.isEmpty()) continue;
                boolean open = list.getChildAt(i).findViewById(R.id.img_lock).getVisibility() != View.VISIBLE;
                // Each named row must be unlocked exactly when it is 夜 or 溪水; the row name is the
                // failure message.
                assertEquals(name, name.equals("夜") || name.equals("溪水"), open);
                if (open) free++;
            }
        }
        // Across all five tabs the free rows must add up to 2.
        assertEquals(2, free);
    }

    @Test
    public void urlOfAGroupAndFileIsTheServerSettingsSoundsFolder() throws Exception {
        String base = AccountPayCons.Companion.serverBaseUrl(null);
        String url = ExoPlayerUtils.INSTANCE.getPlayUrl("rain", 5);
        // Index 5 of the rain group maps to light-rain3.mp3, both in the URL under sounds/rain/
        // and as the local file name.
        assertEquals(base + "sounds/rain/light-rain3.mp3", url);
        String path = ExoPlayerUtils.INSTANCE.getPlayPath("rain", 5);
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "light-rain3.mp3").getPath(), path);
        boolean[] done = new boolean[1];
        // The one-element array lets the lambda set a flag for waitFor; the lambda returns null
        // because its callback type needs a value.
        new FileDownloader(url, path).startDownload(() -> { done[0] = true; return null; });
        waitFor(() -> done[0]);
        assertArrayEquals(wav(SERVED), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void aSoundAlreadyOnTheDeviceIsPlayedWithoutFetching() throws Exception {
        // Half the served length (40,000 samples against 80,000), so the file differs from what
        // the server sends and a re-fetch would make the final comparison fail.
        byte[] local = wav(SERVED / 2);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "night.m4a");
        Files.write(file.toPath(), local);
        Robolectric.buildActivity(MainActivity.class).setup();
        WhiteNoiseActivity screen = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();
        screen.findViewById(R.id.play_retry).performClick(); // loop on: the short sound stays playing
        screen.findViewById(R.id.btn_play).performClick();
        waitFor(ExoPlayerUtils.INSTANCE::isPlayIng);
        assertArrayEquals(local, Files.readAllBytes(file.toPath()));
    }

    /** A settled scroll chooses the sound in the centre; the label counts while it plays; play taps pause and resume it. */
    @Test
    public void scrollChoosesCentredSoundLabelCountsPlayTapPausesAndResumes() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        WhiteNoiseActivity screen = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.listview);
        TextView label = screen.findViewById(R.id.txt_play_time);
        // One row's height is the scroll step, so the scrolls below centre a chosen neighbour.
        int rowHeight = row(screen, "夜").getHeight();
        screen.findViewById(R.id.play_retry).performClick(); // loop on: the short sound stays playing

        // One row down: "溪水" (stream water, free) is centred, then downloaded and played.
        list.smoothScrollBy(0, rowHeight);
        waitFor(ExoPlayerUtils.INSTANCE::isPlayIng);
        assertTrue(ExoPlayerUtils.INSTANCE.getCurPlayPath().endsWith("/stream-water.m4a"));
        // The playing label has spaces around the colon and a trailing space; this waits until it
        // counts 2 s.
        waitFor(() -> "00 : 02 ".contentEquals(label.getText()));

        // A play tap on the playing sound pauses it (the label stops), a second one resumes it.
        screen.findViewById(R.id.btn_play).performClick();
        assertTrue(ExoPlayerUtils.INSTANCE.isPlayPause());
        shadowOf(Looper.getMainLooper()).idle();
        String paused = label.getText().toString();
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paused, label.getText().toString());
        screen.findViewById(R.id.btn_play).performClick();
        waitFor(ExoPlayerUtils.INSTANCE::isPlayIng);

        // Two rows further: "火" (fire) is locked; settling on it stops playback, resets the label, opens nothing.
        Thread.sleep(1100); // playSound takes one call a second
        // Two rows on from 溪水 is 火.
        list.smoothScrollBy(0, 2 * rowHeight);
        waitFor(() -> !ExoPlayerUtils.INSTANCE.isPlayIng());
        // The reset label has no spaces, unlike the playing format.
        assertEquals("00:00", label.getText().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** The activity home started last, built from its Intent. */
    private static ActivityController<WhiteNoiseActivity> open(ActivityController<MainActivity> home) {
        // getNextStartedActivity consumes the intent, so each call returns the next one home
        // started.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WhiteNoiseActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WhiteNoiseActivity.class, intent).setup();
    }

    /** The list row showing name. */
    private static View row(WhiteNoiseActivity screen, String name) {
        // Idles first so pending layout and binding run before rows are searched; fails with
        // AssertionError when the name is not among the laid-out rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.txt_sound_name);
            if (name.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** Runs the main looper, moving the clock on, until done holds (player and server work on other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 30 s real-time deadline; each round moves the looper 20 ms and sleeps 5 ms so the
        // player and server threads can progress.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A placeholder sound: samples of 16-bit mono PCM at 8 kHz, a quiet square wave, as WAV. */
    private static byte[] wav(int samples) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int data = samples * 2;
        out.writeBytes("RIFF".getBytes());
        // Header fields in order: RIFF size 36 + data bytes, fmt size 16, PCM format 1, 1 channel,
        // 8000 Hz, byte rate 8000 * 2 = 16,000, block align 2, 16 bits; for 80,000 samples the
        // data is 160,000 bytes and the RIFF size 160,036.
        le(out, 36 + data, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 16000, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.writeBytes("data".getBytes());
        le(out, data, 4);
        // The sign flips every 20 samples, a 40-sample period, which is 8000 / 40 = 200 Hz; 2000
        // is small against the 32,767 maximum.
        for (int i = 0; i < samples; i++) le(out, (i / 20) % 2 == 0 ? 2000 : -2000, 2);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        // Writes v least significant byte first; write(int) keeps the low 8 bits of each shift, so
        // -2000 (0xF830) is written as 0x30 then 0xF8.
        for (int i = 0; i < bytes; i++) out.write(v >> (8 * i));
    }
}
