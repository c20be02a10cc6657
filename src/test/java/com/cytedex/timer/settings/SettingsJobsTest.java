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
import org.robolectric.shadows.ShadowSettings;

/** Settings, skins, rings, dimming, the motto / countdown-day line and feedback (J5, J16–J20, J34). */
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
        int offset = ((15 - utcHour + 36) % 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        startHome();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private void startHome() {
        homeCtl = Robolectric.buildActivity(MainActivity.class).setup();
        home = homeCtl.get();
        idle();
    }

    private void restartHome() {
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
            roots = new ArrayList<>((List<View>) f.get(global));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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
            return roots.get(roots.size() - 1);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static View findText(View v, String text) {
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
        String before = ((TextView) home.findViewById(R.id.hour_min)).getText().toString();
        TestSupport.waitFor(() -> !before.equals(((TextView) home.findViewById(R.id.hour_min)).getText().toString()));
    }

    private int vis(int id) {
        return home.findViewById(id).getVisibility();
    }

    /** J19: 24-hour, weekday, date and motto-line switches change home and survive a restart. */
    @Test
    public void settingsSwitchesChangeHome() {
        waitForTick();
        assertTrue(((TextView) home.findViewById(R.id.hour_min)).getText().toString().startsWith("15:"));
        assertEquals(View.VISIBLE, vis(R.id.week));
        assertEquals(View.VISIBLE, vis(R.id.date));
        assertEquals(View.VISIBLE, vis(R.id.zym_layout));
        SettingActivity s = openSettings();
        for (int id : new int[]{R.id.hour_24_click, R.id.show_week_click, R.id.show_date_click, R.id.show_encourage_click, R.id.img_recommend}) {
            s.findViewById(id).performClick();
            idle();
        }
        assertFalse(prefs().getBoolean("isRecommend", true));
        assertEquals(View.INVISIBLE, vis(R.id.zym_layout));
        waitForTick();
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
        assertEquals(View.VISIBLE, vis(R.id.zym_layout));
    }

    private String started(SettingActivity s, int id) {
        s.findViewById(id).performClick();
        idle();
        Intent i = shadowOf(s).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** J19: the rows open their pages; the header shows the login, nickname and VIP state. */
    @Test
    public void settingsRowsAndHeader() {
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

        TestSupport.loginAs("settings-user", System.currentTimeMillis() + 30L * 24 * 3600_000);
        SettingActivity vip = openSettings();
        TestSupport.waitFor(() -> "立即开通".contentEquals(((TextView) vip.findViewById(R.id.btn_unlock)).getText()));
        assertFalse("点击登录".contentEquals(((TextView) vip.findViewById(R.id.txt_name)).getText()));
        assertEquals(UserInfoActivity.class.getName(), started(vip, R.id.txt_name));
        assertEquals(PriceActivity.class.getName(), started(vip, R.id.btn_unlock));
    }
}
