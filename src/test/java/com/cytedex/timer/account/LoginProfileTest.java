/*
 * Drives the app's account screens under Robolectric against the AccountPayServer started for each
 * test, playing the part of the WeChat app and the Huawei sign-in page by building their answer
 * intents and result pages directly. Each test clears preferences and the in-memory login ticket
 * in setUp and again in tearDown, with settle draining the main looper in between, so no login
 * carries from one test into the next. The static helpers install a signed WeChat package, build
 * WeChat's reply intents, take the next started activity and open settings from home.
 * VipPurchaseTest reuses these helpers along with this class's setUp and tearDown.
 */
package com.cytedex.timer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.utils.PreferencesUtil;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.account.account.AccountViewModel;
import com.cytedex.timer.account.account.LoginWXActivity;
import com.cytedex.timer.activity.SettingActivity;
import com.cytedex.timer.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.cytedex.timer.activity.UserInfoActivity;
import com.huawei.hms.support.account.SignInActivity;

import stubserver.AccountPayServer;

/** WeChat and Huawei login, the profile screen, logout and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class LoginProfileTest {
    /** The certificate the WeChat app is signed with (public; the SDK checks installed WeChat against it). */
    static final String WX_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        TestSupport.consent();
        // Tests later look users up on this server through AccountPayServer.running(), for example
        // to check that deletion removed one.
        AccountPayServer.startForApp();
        // PreferencesUtil keeps the first test's preferences for the whole run, and App's start
        // thread restores a login from them: start from none.
        PreferencesUtil.INSTANCE.clear();
        // Settling after the clear and before the ticket reset means a login restored in the
        // meantime is still wiped by the next line.
        settle();
        AccountPayCons.Companion.setSThirdLoginTicket(null);
    }

    /** Lets the server's answers still on their way land in this test, not the next. */
    @After
    public void tearDown() throws InterruptedException {
        settle();
        // Clearing after settle rather than before also removes anything the late answers wrote to
        // preferences.
        PreferencesUtil.INSTANCE.clear();
        AccountPayCons.Companion.setSThirdLoginTicket(null);
    }

    /**
     * Alternates a main-looper idle with a 10 ms sleep thirty times, about 300 ms in all, so work
     * that other threads post during a sleep runs at the next idle; a single idle would miss
     * replies that arrive after it.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Puts the WeChat app on the device, signed as the SDK expects, with its manifest's build info. */
    static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new android.content.pm.ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        // The same version value goes into wxAnswer's _mmessage_sdkVersion extra; change the two
        // together.
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        wx.signatures = new Signature[]{new Signature(WX_CERT)};
        // Registered with Robolectric's package manager for the rest of the test; each test that
        // taps through to WeChat calls this before doing so.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** The intent the WeChat app sends back to the app's wxapi activity with its answer. */
    static Intent wxAnswer(Class<? extends Activity> entry, BaseResp resp, int command) {
        Bundle bundle = new Bundle();
        // The SDK writes the fields set on resp into the bundle, so they reach the entry activity
        // as extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER";
        int sdkVersion = 0x28000000;
        String wxPackage = "com.tencent.mm";
        // An explicit intent at entry; the callers build that same activity from it instead of
        // sending it, so the class passed here must match the one they build.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", wxPackage);
        // Takes the same content, version and package given to the extras above, so those values
        // must change together.
        intent.putExtra("_mmessage_checksum", a.a(content, sdkVersion, wxPackage));
        // Callers pass COMMAND_SENDAUTH for a login answer and COMMAND_PAY_BY_WX for a payment
        // answer.
        intent.putExtra("_wxapi_command_type", command);
        return intent;
    }

    /** The next activity the app started after due tasks ran; null when none. */
    static Intent next() {
        // Idles first so a click that posts its startActivity has run. Robolectric removes the
        // intent it returns, so each call yields the next one and looping until null empties the
        // queue.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Home, then its settings button: the screen a person opens. */
    static SettingActivity openSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every start queued so far, including any from building home, so the intent read
        // after the click is the settings one.
        while (next() != null) {
            // what earlier screens started is not this step's concern
        }
        home.findViewById(R.id.setting).performClick();
        Intent toSettings = next();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());
        // A new SettingActivity on each call, so its name field reflects the login state at that
        // moment; tests call this again after each change.
        return Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
    }

    /** Taps WeChat login on a ticked page and plays the WeChat app: a SendAuth answer with code. */
    static void playWeChatLogin(LoginWXActivity login, String code) {
        // Needs WeChat installed and the agreement ticked beforehand; otherwise the tap starts
        // nothing and the next() below returns null.
        login.findViewById(R.id.login_wx_layout).performClick();
        Intent toWx = next();
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, toWx.getIntExtra("_wxapi_command_type", 0));
        assertEquals("snsapi_userinfo", toWx.getStringExtra("_wxapi_sendauth_req_scope"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        // The request's state is echoed back unchanged so the app can pair the answer with its own
        // request.
        resp.state = toWx.getStringExtra("_wxapi_sendauth_req_state");
        Robolectric.buildActivity(WXEntryActivity.class, wxAnswer(WXEntryActivity.class, resp, ConstantsAPI.COMMAND_SENDAUTH)).create();
        // The login completes asynchronously after the answer, so the test waits on isLogin
        // instead of asserting at once.
        TestSupport.waitFor(() -> AccountViewModel.Companion.getInstance().isLogin());
    }

    static void setChannel(String channel) {
        Application app = RuntimeEnvironment.getApplication();
        // Edits the metadata of the app's own package in Robolectric's package manager; the value
        // stays for the rest of the test, and the huawei tests set it before opening any screen.
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // A package without manifest metadata has a null bundle here, so one is made before the
        // put.
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("UMENG_CHANNEL", channel);
    }

    static Dialog latestDialog() {
        // Idles first so a dialog that a click has posted is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void weChatLoginFromSettingsKeepsTheUserAcrossRestarts() {
        installWeChat();
        SettingActivity settings = openSettings();
        TextView name = settings.findViewById(R.id.txt_name);
        // The text shown while nobody is logged in; after login the same view shows the nickname.
        assertEquals("点击登录", name.getText().toString());
        settings.findViewById(R.id.img_head).performClick();
        Intent toLogin = next();
        assertEquals(LoginWXActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginWXActivity login = Robolectric.buildActivity(LoginWXActivity.class, toLogin).setup().get();

        login.findViewById(R.id.login_wx_layout).performClick();
        assertNull("unticked agreement: nothing sent to WeChat", next());

        login.findViewById(R.id.chk_agree).performClick();
        playWeChatLogin(login, "code-settings");
        // The login page finishes itself once the login lands.
        assertTrue(login.isFinishing());
        // The expected nickname is read from the ticket the server returned rather than written
        // out, so later checks follow whatever the server sends.
        String nick = AccountPayCons.Companion.getSThirdLoginTicket().data.thirdTokenDo.cmNickname;

        SettingActivity again = openSettings();
        assertEquals(nick, ((TextView) again.findViewById(R.id.txt_name)).getText().toString());

        // A restart: the ticket is gone from memory and comes back from preferences.
        AccountPayCons.Companion.setSThirdLoginTicket(null);
        // A new view model's initUserInfo is what reloads the user here; the settings screen
        // opened next must then show the same nickname.
        new AccountViewModel().initUserInfo();
        SettingActivity restarted = openSettings();
        assertEquals(nick, ((TextView) restarted.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void huaweiLoginOnTheHuaweiChannel() {
        setChannel("huawei");
        openSettings().findViewById(R.id.img_head).performClick();
        // Not logged in, so the head opens the login page, which on this channel shows the Huawei
        // option.
        LoginWXActivity login = Robolectric.buildActivity(LoginWXActivity.class, next()).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_huawei_layout).getVisibility());
        login.findViewById(R.id.chk_agree).performClick();
        login.findViewById(R.id.login_huawei_layout).performClick();

        Intent toSignIn = next();
        assertEquals(SignInActivity.class.getName(), toSignIn.getComponent().getClassName());
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class, toSignIn).setup().get();
        // Reaches the sign-in page's controls by position: the first view under content holds the
        // name field at index 1 and the control tapped to confirm at index 2.
        ViewGroup form = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("Hua Wei");
        form.getChildAt(2).performClick();
        // Robolectric does not carry a finished activity's result back by itself, so the page's
        // result code and intent are handed to the login page here.
        shadowOf(login).receiveResult(toSignIn, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        AccountViewModel vm = AccountViewModel.Companion.getInstance();
        TestSupport.waitFor(vm::isLogin);
        // The nickname comes from the name typed into the sign-in page.
        assertEquals("Hua Wei", vm.getNickName());
        // After a Huawei login the login page starts home and finishes.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void profileRenameLogoutLoginAgainAndDelete() {
        installWeChat();
        // The same code is used again for the later WeChat login, which is why the user id is
        // expected to be unchanged after logging back in.
        AccountViewModel vm = TestSupport.loginAs("profile-code", 0);
        String id = vm.getUserId();
        // Logged in, the head on settings opens the profile instead of the login page.
        openSettings().findViewById(R.id.img_head).performClick();
        Intent toProfile = next();
        assertEquals(UserInfoActivity.class.getName(), toProfile.getComponent().getClassName());
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, toProfile).setup().get();

        profile.findViewById(R.id.txt_name).performClick();
        Dialog rename = latestDialog();
        ((EditText) rename.findViewById(R.id.edit_nickname)).setText("Reader");
        // first_text confirms the rename; both the open profile and a freshly opened settings
        // screen must then show the new name.
        rename.findViewById(R.id.first_text).performClick();
        assertEquals("Reader", ((TextView) profile.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Reader", ((TextView) openSettings().findViewById(R.id.txt_name)).getText().toString());

        profile.findViewById(R.id.btn_quit).performClick();
        latestDialog().findViewById(R.id.first_text).performClick(); // "Log out" (binding thirdText)
        // Logging out ends the login, starts home and finishes the profile.
        assertFalse(vm.isLogin());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(profile.isFinishing());

        openSettings().findViewById(R.id.img_head).performClick();
        LoginWXActivity login = Robolectric.buildActivity(LoginWXActivity.class, next()).setup().get();
        login.findViewById(R.id.chk_agree).performClick();
        playWeChatLogin(login, "profile-code");
        assertEquals(id, vm.getUserId());

        openSettings().findViewById(R.id.img_head).performClick();
        profile = Robolectric.buildActivity(UserInfoActivity.class, next()).setup().get();
        profile.findViewById(R.id.btn_deluser).performClick();
        // Deletion needs a second confirmation in the dialog, and the login ends only later, so
        // the test waits for isLogin to turn false.
        latestDialog().findViewById(R.id.txt_sure).performClick();
        TestSupport.waitFor(() -> !vm.isLogin());
        // The user is gone from the server and the stored user info is emptied, so nothing is left
        // for a restart to restore.
        assertNull(AccountPayServer.running().user(id));
        assertEquals("", PreferencesUtil.INSTANCE.getString("userinfo_json", ""));
    }

    /** A head picked from the album keeps its read grant, so a later run can still load it. */
    @Test
    public void albumHeadKeepsItsReadGrant() {
        installWeChat();
        TestSupport.loginAs("head-code", 0);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the tap, so the profile already has image access when it picks.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        android.content.ComponentName picker = new android.content.ComponentName("com.android.documentsui", "Picker");
        android.content.IntentFilter documents = android.content.IntentFilter.create(Intent.ACTION_OPEN_DOCUMENT, "image/*");
        documents.addAction(Intent.ACTION_GET_CONTENT);
        documents.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, documents);
        openSettings().findViewById(R.id.img_head).performClick();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, next()).setup().get();

        profile.findViewById(R.id.img_head).performClick();
        // title_text is the album option of the dialog that opens on the head.
        latestDialog().findViewById(R.id.title_text).performClick();
        // Read from the profile's own shadow, since the pick is started from that activity for a
        // result and receiveResult must be given the same intent.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        // The check is only that the app persists a read grant for exactly this URI.
        android.net.Uri head = android.net.Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(head));
        // get(0) relies on this being the only persisted grant in the test's application.
        assertEquals(head, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    /** On huawei a VIP with no subscription data the store reported is refused deletion. */
    @Test
    public void huaweiVipWithoutSubscriptionDataCannotDelete() {
        setChannel("huawei");
        // An expiry one day (86 400 000 ms) ahead makes this user a VIP.
        AccountViewModel vm = TestSupport.loginAs("vip-code", System.currentTimeMillis() + 86_400_000L);
        String id = vm.getUserId();
        openSettings().findViewById(R.id.img_head).performClick();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, next()).setup().get();
        profile.findViewById(R.id.btn_deluser).performClick();
        latestDialog().findViewById(R.id.txt_sure).performClick();
        // Idles so the toast posted after the confirmation has been shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("缺少订阅信息，无法取消，请在设置页中的订阅管理中取消", ShadowToast.getTextOfLatestToast());
        // The refusal keeps both the login and the server's copy of the user.
        assertTrue(vm.isLogin());
        assertNotNull(AccountPayServer.running().user(id));
    }
}
