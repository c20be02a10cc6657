/*
 * Checks settings from the screens down to stored prefs and home's views: clock switches, login
 * header rows, skins, album backgrounds, rings, vibrate/silent, dimming during a countdown, the
 * motto and countdown-day line, and feedback. setUp moves the default time zone so the local hour
 * is 15, making the 12- and 24-hour clocks differ, and tearDown puts the zone back. Popups are not
 * found through an activity: popupView, popupRoot and findText read the window roots kept by
 * WindowManagerGlobal by reflection and search the topmost ones first. After each tap the main
 * looper is idled so posted work and dialog updates have run before assertions.
 */
package com.cytedex.timer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.activity.CountDownActivity;
import com.cytedex.timer.activity.SettingActivity;
import com.cytedex.timer.activity.UserInfoActivity;
import com.cytedex.timer.account.account.LoginWXActivity;
import com.cytedex.timer.account.pay.BuyKnowActivity;
import com.cytedex.timer.account.pay.PriceActivity;
import com.zenvivel.dtcommon.privacy.AgreementActivity;
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity;
import com.zenvivel.dtcommon.privacy.WebViewActivity;

import java.time.Duration;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Settings, skins, rings, dimming, the motto / countdown-day line and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<MainActivity> homeCtl;
    private MainActivity home;

    @Before
    public void setUp() {
        TestSupport.consent();
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        // A zone where it is now 15:xx, so the 12- and 24-hour clocks differ ("03:" / "15:").
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the whole-hour offset that makes it 15 o'clock now; UTC 9 gives (15 - 9 + 36) % 24
        // - 12 = 6 and UTC 20 gives -5. The + 36 keeps the remainder positive, and the result
        // stays in -12 to +11.
        int offset = ((15 - utcHour + 36) % 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        startHome();
    }

    @After
    public void tearDown() {
        // Lets the click debounce (static in ButterKnife) open again before the next test.
        idle();
        // Restores the zone saved when the test object was built, so other tests see the normal
        // zone.
        TimeZone.setDefault(zone);
    }

    private void startHome() {
        homeCtl = Robolectric.buildActivity(MainActivity.class).setup();
        home = homeCtl.get();
        idle();
    }

    private void restartHome() {
        // Builds a new home after destroying the old one, so what survives must come from stored
        // prefs.
        homeCtl.pause().stop().destroy();
        startHome();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SettingActivity openSettings() {
        home.findViewById(R.id.setting).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), i.getComponent().getClassName());
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, i).setup().get();
        idle();
        return s;
    }

    /** The topmost shown window (popup) holding a view with this id. */
    @SuppressWarnings("unchecked")
    static <T extends View> T popupView(int id) {
        List<View> roots;
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            // Copies the window root list so later window changes do not affect the loop.
            roots = new ArrayList<>((List<View>) f.get(global));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Walks from the newest root back, so the topmost window with a shown view of this id wins
        // over one underneath.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        return null;
    }

    static void click(int id) {
        View v = popupView(id);
        assertNotNull("no shown view " + id, v);
        v.performClick();
        idle();
    }

    static View clickText(String text) {
        // Searches only the newest window root.
        View v = findText(popupRoot(), text);
        assertNotNull("no \"" + text + "\"", v);
        v.performClick();
        idle();
        return v;
    }

    static View popupRoot() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<View> roots = (List<View>) f.get(global);
            // With no window open, get(-1) throws, and the catch turns that into an assertion
            // failure.
            return roots.get(roots.size() - 1);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static View findText(View v, String text) {
        // Matches the whole text exactly, not a part of it, and returns the first match in
        // depth-first order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static SharedPref prefs() {
        return SharedPref.getInstance(RuntimeEnvironment.getApplication());
    }

    private void waitForTick() {
        // Waits until home's clock text changes, so a newly set format has been applied by the
        // next tick.
        String before = ((TextView) home.findViewById(R.id.hour_min)).getText().toString();
        TestSupport.waitFor(() -> !before.equals(((TextView) home.findViewById(R.id.hour_min)).getText().toString()));
    }

    private int vis(int id) {
        return home.findViewById(id).getVisibility();
    }

    /** 24-hour, weekday, date and motto-line switches change home and survive a restart. */
    @Test
    public void settingsSwitchesChangeHome() {
        waitForTick();
        // With the zone set to 15 o'clock, the default clock is the 24-hour one.
        assertTrue(((TextView) home.findViewById(R.id.hour_min)).getText().toString().startsWith("15:"));
        assertEquals(View.VISIBLE, vis(R.id.week));
        assertEquals(View.VISIBLE, vis(R.id.date));
        assertEquals(View.VISIBLE, vis(R.id.zym_layout));
        SettingActivity s = openSettings();
        for (int id : new int[]{R.id.hour_24_click, R.id.show_week_click, R.id.show_date_click, R.id.show_encourage_click, R.id.img_recommend}) {
            s.findViewById(id).performClick();
            idle();
        }
        // img_recommend clears isRecommend and hides the motto line at once as INVISIBLE; after a
        // restart it is GONE.
        assertFalse(prefs().getBoolean("isRecommend", true));
        assertEquals(View.INVISIBLE, vis(R.id.zym_layout));
        waitForTick();
        // After the 24-hour switch is turned off, the same hour reads 03.
        assertTrue(((TextView) home.findViewById(R.id.hour_min)).getText().toString().startsWith("03:"));
        assertEquals(View.GONE, vis(R.id.week));
        assertEquals(View.GONE, vis(R.id.date));
        restartHome();
        assertEquals(View.GONE, vis(R.id.zym_layout));
        waitForTick();
        assertTrue(((TextView) home.findViewById(R.id.hour_min)).getText().toString().startsWith("03:"));
        assertEquals(View.GONE, vis(R.id.week));
        assertEquals(View.GONE, vis(R.id.date));
        s = openSettings();
        s.findViewById(R.id.show_encourage_click).performClick();
        idle();
        // The motto switch turns the line back on in the running home.
        assertEquals(View.VISIBLE, vis(R.id.zym_layout));
    }

    private String started(SettingActivity s, int id) {
        s.findViewById(id).performClick();
        idle();
        Intent i = shadowOf(s).getNextStartedActivity();
        // Null when the tap started nothing, so the assertions name the missing page.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The rows open their pages; the header shows the login, nickname and VIP state. */
    @Test
    public void settingsRowsAndHeader() {
        // Logged out (an earlier test in this process may have logged in).
        com.cytedex.timer.account.account.AccountViewModel.Companion.getInstance().quitLogin(home);
        // Drains any screen that logging out started, so started() below sees only the intents
        // from its own taps.
        shadowOf(home).getNextStartedActivity();
        SettingActivity s = openSettings();
        assertEquals("点击登录", ((TextView) s.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(AgreementActivity.class.getName(), started(s, R.id.agreement));
        assertEquals(PrivacyPolicyActivity.class.getName(), started(s, R.id.privacy));
        assertEquals(BuyKnowActivity.class.getName(), started(s, R.id.gmxz));
        assertEquals(LoginWXActivity.class.getName(), started(s, R.id.img_head));
        assertEquals(LoginWXActivity.class.getName(), started(s, R.id.btn_unlock));
        s.findViewById(R.id.vip_xieyi).performClick();
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://agreements.example/member-service-agreement", web.getBundleExtra("BUNDLE").getString("web_url"));

        // A login whose expiry is 30 days ahead counts as VIP.
        TestSupport.loginAs("settings-user", System.currentTimeMillis() + 30L * 24 * 3600_000);
        SettingActivity vip = openSettings();
        // Waits because the header fills in after the login state arrives.
        TestSupport.waitFor(() -> "立即开通".contentEquals(((TextView) vip.findViewById(R.id.btn_unlock)).getText()));
        assertFalse("点击登录".contentEquals(((TextView) vip.findViewById(R.id.txt_name)).getText()));
        assertEquals(UserInfoActivity.class.getName(), started(vip, R.id.txt_name));
        assertEquals(PriceActivity.class.getName(), started(vip, R.id.btn_unlock));
        com.cytedex.timer.account.account.AccountViewModel.Companion.getInstance().quitLogin(vip);
    }

    private static void clickItem(int listId, int position) {
        RecyclerView rv = popupView(listId);
        assertNotNull(rv);
        // Lays the list out at a fixed 2000 x 400, scrolls, then lays it out again so the row at
        // position is bound and findViewHolderForAdapterPosition does not return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 400);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 400);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_preview).performClick();
        idle();
    }

    private static final int RED_SKIN = 0xFFC62828;

    private int rootColor() {
        ViewGroup content = home.findViewById(android.R.id.content);
        // Assumes the root's background is a plain colour; an image background would throw
        // ClassCastException here.
        return ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
    }

    /** Home img_skin asks for the storage grant (popup, then request 111), then a blue skin and the flip-card clock apply and stay. */
    @Test
    public void skinAndFlipCardFromHome() {
        // Above API 31 the app asks for READ_MEDIA_IMAGES, and below that for
        // READ_EXTERNAL_STORAGE.
        String[] perms = {Build.VERSION.SDK_INT > 31 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
        home.findViewById(R.id.img_skin).performClick();
        idle();
        // Before the grant, only a grant popup shows, without the colour list.
        assertNull(popupView(R.id.colorListview));
        clickText("去授权");
        assertEquals(111, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Grants the permission, then feeds the result to home as the system would after its
        // dialog.
        home.onRequestPermissionsResult(111, perms, new int[]{0});
        idle();
        // Row 1 of the colour list is blue, stored as BLUE and painted 0xFF1565C0.
        clickItem(R.id.colorListview, 1);
        assertEquals("BLUE", prefs().getString("select_skin", null));
        assertEquals(0xFF1565C0, rootColor());
        home.findViewById(R.id.img_skin).performClick();
        idle();
        // Row 1 of the clock style list is the flip-card clock, which replaces the text clock.
        clickItem(R.id.clockStyleListview, 1);
        assertEquals(View.VISIBLE, vis(R.id.flip_card_1));
        assertEquals(View.INVISIBLE, vis(R.id.hour_min));
        restartHome();
        assertEquals(0xFF1565C0, rootColor());
        assertEquals(View.VISIBLE, vis(R.id.flip_card_1));
        assertEquals(View.INVISIBLE, vis(R.id.hour_min));

        // The same colours from Settings setbg.
        openSettings().findViewById(R.id.setbg).performClick();
        idle();
        // The Settings popup marks the stored blue skin as selected.
        assertEquals(View.VISIBLE, popupView(R.id.img_blue_select).getVisibility());
        click(R.id.bg_red_layout);
        assertEquals("RED", prefs().getString("select_skin", null));
        click(R.id.cancel_diss);
        restartHome();
        assertEquals(RED_SKIN, rootColor());
    }

    /** Home img_skin → album: the picked image becomes home's background, is stored in local_skin and kept after a restart; the album flag holds only while choosing. */
    @Test
    public void albumPictureAsHomeBackground() throws Exception {
        String[] perms = {Build.VERSION.SDK_INT > 31 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // A 40 x 80 PNG in the cache folder; its width of 40 identifies it as the background
        // later.
        java.io.File picture = new java.io.File(home.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        home.findViewById(R.id.img_skin).performClick();
        idle();
        click(R.id.imgPhoto);
        // The album flag is on only while the picker is open and is cleared once the result comes
        // in.
        assertTrue(com.cytedex.timer.App.Companion.isSelectAlbum());
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Returns the file's URI the way a gallery app would answer ACTION_PICK.
        shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        idle();
        assertFalse(com.cytedex.timer.App.Companion.isSelectAlbum());
        assertEquals(picture.getPath(), prefs().getString("local_skin", null));
        assertEquals("ALBUM", prefs().getString("select_skin", null));
        ViewGroup content = home.findViewById(android.R.id.content);
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) content.getChildAt(0).getBackground()).getBitmap().getWidth());
        // A new process: nothing decoded yet.
        com.cytedex.timer.skin.TimerSkinManager.localBgBmp = null;
        restartHome();
        content = home.findViewById(android.R.id.content);
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) content.getChildAt(0).getBackground()).getBitmap().getWidth());
    }

    /** Settings prompt: a ring is chosen, marked and previewed; rings_p holds it for the timers. */
    @Test
    public void ringChosenInSettings() {
        List<String> played = new ArrayList<>();
        // The device decodes the ring files.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            // Records every source the player prepares, so the count shows how many previews
            // played.
            played.add(ds.toString());
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        SettingActivity s = openSettings();
        s.findViewById(R.id.prompt).performClick();
        idle();
        click(R.id.hj_click);
        assertEquals(1, played.size());
        // Tapping this row plays one preview and stores ring 4.
        assertEquals(4, prefs().getInt("rings_p", 2));
        assertEquals(R.drawable.ring_selected, shadowOf(((android.widget.ImageView) popupView(R.id.hj_img)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ring_unselected, shadowOf(((android.widget.ImageView) popupView(R.id.qc_img)).getDrawable()).getCreatedFromResId());
        click(R.id.confirm_img);
        // Confirming closes the popup, and reopening shows the same ring marked from the stored
        // choice.
        assertNull(popupView(R.id.hj_img));
        s.findViewById(R.id.prompt).performClick();
        idle();
        assertEquals(R.drawable.ring_selected, shadowOf(((android.widget.ImageView) popupView(R.id.hj_img)).getDrawable()).getCreatedFromResId());
    }

    /** Turning vibrate on clears silent and the other way round; turning one off leaves the other. */
    @Test
    public void vibrateAndSilentExcludeEachOther() {
        SettingActivity s = openSettings();
        // Turns silent on first so the vibrate tap below has something to clear.
        s.findViewById(R.id.img_soundoff).performClick();
        idle();
        s.findViewById(R.id.zhen_click).performClick();
        idle();
        assertTrue(prefs().getBoolean("iszhen", false));
        assertFalse(prefs().getBoolean("is_sound_off", false));
        s.findViewById(R.id.img_soundoff).performClick();
        idle();
        assertTrue(prefs().getBoolean("is_sound_off", false));
        assertFalse(prefs().getBoolean("iszhen", false));
        // Silent goes off, then vibrate goes on and off, leaving both flags false, so turning one
        // off does not turn the other on.
        s.findViewById(R.id.img_soundoff).performClick();
        idle();
        s.findViewById(R.id.zhen_click).performClick();
        idle();
        s.findViewById(R.id.zhen_click).performClick();
        idle();
        assertFalse(prefs().getBoolean("iszhen", true));
        assertFalse(prefs().getBoolean("is_sound_off", true));
    }

    private int brightness() {
        // Returns -1 when the setting is unset.
        return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /** Without the write-settings grant a popup sends the user to grant it; with it a running countdown dims; a touch or leaving the screen restores. */
    @Test
    public void dimmingDuringCountdown() {
        SettingActivity s = openSettings();
        // A fresh install: the write-settings grant is off.
        shadowOf(s.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), s.getPackageName(), android.app.AppOpsManager.MODE_ERRORED);
        s.findViewById(R.id.img_delaylight).performClick();
        idle();
        clickText("去授权");
        Intent grant = shadowOf(s).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        // The grant screen is opened for this package only.
        assertEquals("package:" + s.getPackageName(), grant.getDataString());
        // While access is denied the delay pref is still at its default.
        assertEquals("关闭", prefs().getString("delayLowLightTime", "关闭"));
        // The user grants it on the system screen.
        shadowOf(s.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), s.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        s.findViewById(R.id.img_delaylight).performClick();
        idle();
        assertEquals("3分钟", prefs().getString("delayLowLightTime", "关闭"));

        // The device: automatic brightness at 120.
        Settings.System.putInt(s.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        Settings.System.putInt(s.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        // The countdown service, as the system binds it.
        Application app = RuntimeEnvironment.getApplication();
        // The countdown screen binds this service instance, as in the countdown tests.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, com.cytedex.timer.service.TimepieceService.class),
                Robolectric.buildService(com.cytedex.timer.service.TimepieceService.class).create().get().onBind(new Intent()));
        home.findViewById(R.id.tag_3).performClick();
        ActivityController<CountDownActivity> cc = Robolectric.buildActivity(CountDownActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        CountDownActivity c = cc.get();
        idle();
        // The wait is 3 minutes of real time (java.util.Timer); the test shortens it to 0.
        prefs().putString("delayLowLightTime", "0分钟");
        c.findViewById(R.id.quick_15).performClick();
        idle();
        // Dimming sets brightness 3 and switches off automatic mode (mode 0).
        TestSupport.waitFor(() -> brightness() == 3);
        assertEquals(0, Settings.System.getInt(s.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        // The longer delay is stored again before the touch.
        prefs().putString("delayLowLightTime", "3分钟");
        // A touch restores both the brightness of 120 and automatic mode.
        c.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(120, brightness());
        assertEquals(1, Settings.System.getInt(s.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        // Dimmed again (a new 15-minute run), then leaving the timer screen restores the screen.
        prefs().putString("delayLowLightTime", "0分钟");
        c.findViewById(R.id.quick_15).performClick();
        idle();
        TestSupport.waitFor(() -> brightness() == 3);
        // Pausing the countdown screen also restores both values.
        cc.pause();
        assertEquals(120, brightness());
        assertEquals(1, Settings.System.getInt(s.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    /** zym_layout: a countdown day 10 days ahead and a motto show on home. */
    @Test
    public void mottoAndCountdownDayOnHome() {
        home.findViewById(R.id.zym_layout).performClick();
        idle();
        click(R.id.reciprocal_btn);
        ((EditText) popupView(R.id.selet_name_btn)).setText("考试");
        // A name and no date: the tip shows and nothing is stored.
        assertNull(popupView(R.id.tips_btn));
        click(R.id.determine_btn);
        assertNotNull(popupView(R.id.tips_btn));
        // With no date, reciprocal_state stays 0 and nothing is stored.
        assertEquals(0, prefs().getInt("reciprocal_state", 0));
        click(R.id.selet_time_btn);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 10);
        WheelDatePicker picker = popupView(R.id.picker_layout);
        picker.setYearStart(day.get(Calendar.YEAR));
        // The wheel's month is 1-based while Calendar's is 0-based, hence the + 1.
        picker.setMonth(day.get(Calendar.MONTH) + 1);
        picker.setSelectedDay(day.get(Calendar.DAY_OF_MONTH));
        // Both dialogs use determine_btn; popupView takes the topmost, so the first tap confirms
        // the date picker and the second the name dialog.
        click(R.id.determine_btn);
        click(R.id.determine_btn);
        assertEquals(1, prefs().getInt("reciprocal_state", 0));
        // Home's line shows the name and a ten-day gap right away and, as checked below, after a
        // restart.
        assertEquals("距离考试还有10天", ((TextView) home.findViewById(R.id.qian)).getText().toString());

        home.findViewById(R.id.zym_layout).performClick();
        idle();
        click(R.id.motto_btn);
        ((EditText) popupView(R.id.seletName_btn)).setText("天道酬勤");
        click(R.id.determine_btn);
        assertEquals("天道酬勤", ((TextView) home.findViewById(R.id.txt_qian_ming)).getText().toString());
        assertEquals(View.VISIBLE, vis(R.id.txt_qian_ming));
        restartHome();
        assertEquals("距离考试还有10天", ((TextView) home.findViewById(R.id.qian)).getText().toString());
        assertEquals("天道酬勤", ((TextView) home.findViewById(R.id.txt_qian_ming)).getText().toString());
    }

    /** Feedback sends an e-mail to the feedback address; online chat (WeChat absent) opens nothing. */
    @Test
    public void feedbackEmail() {
        SettingActivity s = openSettings();
        // A mail app is installed.
        android.content.ComponentName mailApp = new android.content.ComponentName("mail.app", "mail.app.Compose");
        // Registers a fake mail activity with a SENDTO mailto filter so the app's mail intent
        // resolves to something.
        shadowOf(s.getPackageManager()).addActivityIfNotPresent(mailApp);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(s.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        s.findViewById(R.id.feedback).performClick();
        idle();
        // The mail intent is read from the application's record of started activities.
        Intent mail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no mail app answered", mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        s.findViewById(R.id.online_chat).performClick();
        idle();
        // The online chat tap must start no activity.
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
