/*
 * Tests AccountViewModel's isVip and isFinalVIP against AccountPayServer, whose user record the
 * tests change directly. login() logs in through AccountModel and saves the ticket the way the app
 * does. Each step writes a new customerMemberExpireTime into the server's record, then refreshTo()
 * asks for user info again and waits until the saved ticket shows that exact value. setUp clears
 * the saved ticket so each test starts logged out.
 */
package com.cytedex.timer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cytedex.timer.TestSupport;
import com.cytedex.timer.account.account.AccountModel;
import com.cytedex.timer.account.account.AccountViewModel;
import com.cytedex.timer.account.bean.ThirdUserTicket;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.AccountPayServer;

/**
 * The VIP gate of AccountViewModel (isVip / isFinalVIP): VIP exactly while the server reports a
 * member expiry in the future. The server stand-in never grants VIP; this test makes it report an
 * expiry by writing the stand-in's user record (test code only).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountVipGateTest {
    /**
     * One day in ms: 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private final Gson gson = new Gson();
    private Activity activity;

    @Before
    public void setUp() {
        AccountPayServer.startForApp();
        // Clears the saved ticket left by earlier tests, so the VIP checks start from no login.
        AccountPayCons.Companion.setSThirdLoginTicket(null);
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    private static AccountViewModel.QueryCallback into(String[] box) {
        return new AccountViewModel.QueryCallback() {
            @Override
            public void querySuccess(String json) {
                box[0] = "ok:" + json;
            }

            @Override
            public void queryError(String msg) {
                box[0] = "error:" + msg;
            }
        };
    }

    /** Logs in through AccountModel and keeps the ticket the way the app does; returns the user id. */
    private String login(String code) {
        String[] box = new String[1];
        new AccountModel().loginByWx(activity, code, into(box));
        TestSupport.waitFor(() -> box[0] != null);
        assertTrue(box[0], box[0].startsWith("ok:"));
        AccountViewModel vm = AccountViewModel.Companion.getInstance();
        // Saving and then initialising are both done here, because isLogin and getUserId read what
        // initUserInfo loads.
        vm.saveUserInfo(box[0].substring(3));
        vm.initUserInfo();
        assertTrue(vm.isLogin());
        return vm.getUserId();
    }

    /** Asks the server again (AccountViewModel.requestUserInfo) and waits for the new expiry. */
    private void refreshTo(long expiry) {
        AccountViewModel.Companion.getInstance().requestUserInfo();
        // Checks for exact equality, which is why each step below uses a value different from the
        // one before.
        TestSupport.waitFor(() -> AccountPayCons.Companion.getSThirdLoginTicket().data.userDo.customerMemberExpireTime == expiry);
    }

    @Test
    public void loginAndUserInfoThroughAccountModelGiveANonVipUser() {
        String id = login("vip-gate-code-1");
        String[] box = new String[1];
        // A direct query through AccountModel must return the same customerId that login gave.
        new AccountModel().queryUserInfo(id, into(box));
        TestSupport.waitFor(() -> box[0] != null);
        ThirdUserTicket info = gson.fromJson(box[0].substring(3), ThirdUserTicket.class);
        assertEquals(id, info.data.userDo.customerId);
        assertFalse(AccountViewModel.Companion.getInstance().isVip());
        assertFalse(AccountViewModel.Companion.getInstance().isFinalVIP());
    }

    @Test
    public void vipOnlyWhileTheServerReportsAFutureExpiry() {
        AccountViewModel vm = AccountViewModel.Companion.getInstance();
        String id = login("vip-gate-code-2");
        assertFalse(vm.isVip());

        long month = System.currentTimeMillis() + 30 * DAY;
        // Written straight into the server's user record; the app only sees it after refreshTo.
        AccountPayServer.running().user(id).customerMemberExpireTime = month;
        refreshTo(month);
        assertTrue(vm.isVip());
        // 30 days is VIP but not final VIP.
        assertFalse(vm.isFinalVIP());

        // 100 × 365 is an int, but multiplying by the long DAY gives 3,153,600,000,000 ms with no
        // overflow.
        long lifetime = System.currentTimeMillis() + 100 * 365 * DAY;
        AccountPayServer.running().user(id).customerMemberExpireTime = lifetime;
        refreshTo(lifetime);
        assertTrue(vm.isVip());
        assertTrue(vm.isFinalVIP());

        long past = System.currentTimeMillis() - DAY;
        AccountPayServer.running().user(id).customerMemberExpireTime = past;
        // An expiry a day in the past removes both kinds of VIP.
        refreshTo(past);
        assertFalse(vm.isVip());
        assertFalse(vm.isFinalVIP());
    }

    @Test
    public void theFreeOneTimeVipIsNotGrantedByTheStandIn() {
        AccountViewModel vm = AccountViewModel.Companion.getInstance();
        login("vip-gate-code-3");
        String[] box = new String[1];
        // The server answers this call with an error, and the user stays non-VIP and logged in.
        vm.joinActivites(into(box));
        TestSupport.waitFor(() -> box[0] != null);
        assertTrue(box[0], box[0].startsWith("error:"));
        assertFalse(vm.isVip());
        assertNotNull(AccountPayCons.Companion.getSThirdLoginTicket());
    }
}
