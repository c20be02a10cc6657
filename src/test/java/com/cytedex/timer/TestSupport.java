package com.cytedex.timer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import com.cytedex.timer.account.AccountPayCons;
import com.cytedex.timer.account.account.AccountModel;
import com.cytedex.timer.account.account.AccountViewModel;
import com.cytedex.timer.account.bean.ThirdUserTicket;
import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountPayServer;

/** What the job tests share: the state a person reaches before the job (consent, login). */
public final class TestSupport {
    private TestSupport() {
    }

    /** The consent a person gives on the first splash screen. */
    public static void consent() {
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirstJoin", true);
    }

    /** Runs the main looper until done holds (answers from the server arrive on other threads). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Logs in through the app's AccountModel against the server stand-in. A VIP expiry in the
     * future (vipUntil > 0) is written into the stand-in's user record first: only tests do that.
     */
    public static AccountViewModel loginAs(String code, long vipUntil) {
        AccountPayServer.startForApp();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        String[] box = new String[1];
        AccountViewModel.QueryCallback cb = new AccountViewModel.QueryCallback() {
            @Override
            public void querySuccess(String json) {
                box[0] = "ok:" + json;
            }

            @Override
            public void queryError(String msg) {
                box[0] = "error:" + msg;
            }
        };
        new AccountModel().loginByWx(activity, code, cb);
        waitFor(() -> box[0] != null);
        assertTrue(box[0], box[0].startsWith("ok:"));
        AccountViewModel vm = AccountViewModel.Companion.getInstance();
        String json = box[0].substring(3);
        if (vipUntil > 0) {
            // Written before the app asks for the user again, so every answer it gets carries it.
            String id = new Gson().fromJson(json, ThirdUserTicket.class).data.userDo.customerId;
            AccountPayServer.running().user(id).customerMemberExpireTime = vipUntil;
        }
        vm.saveUserInfo(json);
        vm.initUserInfo();
        if (vipUntil > 0) {
            vm.requestUserInfo();
            waitFor(() -> AccountPayCons.Companion.getSThirdLoginTicket().data.userDo.customerMemberExpireTime == vipUntil);
        }
        return vm;
    }
}
