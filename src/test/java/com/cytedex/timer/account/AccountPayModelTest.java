/*
 * Calls AccountPayCons.post and PayModel against the AccountPayServer run for the app, and turns
 * each asynchronous callback into a string in a one-slot box. A box holds "ok:<json>" or
 * "error:<msg>", and await() runs the main looper until the box is filled. The first test checks
 * which server address wins; the second runs login, prices, an order, the order list, a report and
 * user info in sequence. tearDown removes both server-address overrides so that later tests get
 * the manifest setting.
 */
package com.cytedex.timer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cytedex.timer.account.bean.PayOrderListBean;
import com.cytedex.timer.account.bean.PriceBean;
import com.cytedex.timer.account.bean.SubmitOrderBean;
import com.cytedex.timer.account.bean.ThirdUserTicket;
import com.cytedex.timer.account.pay.PayModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import stubserver.AccountPayServer;

/**
 * The account/pay transport (AccountPayCons.post, which AccountModel wraps) and PayModel against
 * the server stand-in: the server setting, login and user info, prices, an order and its listing.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPayModelTest {
    private final Gson gson = new Gson();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Started before each test, so every request has a server to reach.
        AccountPayServer.startForApp();
    }

    @After
    public void tearDown() {
        // Both overrides are removed, because the address test sets them and they are global.
        System.clearProperty(AccountPayCons.PROP_SERVER);
        AccountPayCons.Companion.setSServerBaseUrl(null);
    }

    /** Waits for one callback; returns "ok:<json>" or "error:<msg>". */
    static String await(String[] box) {
        // Polls for up to 10 s, running main-looper tasks every 10 ms, so callbacks posted back to
        // the main thread get delivered.
        long end = System.currentTimeMillis() + 10_000;
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertNotNull("no answer from the server", box[0]);
        return box[0];
    }

    private String post(String path, Map<String, String> params) {
        String[] box = new String[1];
        // The Kotlin callbacks must return Unit, hence the explicit Unit.INSTANCE.
        AccountPayCons.Companion.post(app, path, params,
                json -> { box[0] = "ok:" + json; return Unit.INSTANCE; },
                msg -> { box[0] = "error:" + msg; return Unit.INSTANCE; });
        return await(box);
    }

    private static PayModel.CallBack into(String[] box) {
        return new PayModel.CallBack() {
            @Override
            public void success(String json) {
                box[0] = "ok:" + json;
            }

            @Override
            public void error(String msg) {
                box[0] = "error:" + msg;
            }
        };
    }

    private String okJson(String answer) {
        assertTrue(answer, answer.startsWith("ok:"));
        // Strips the 3-character "ok:" prefix after checking that it is there.
        return answer.substring(3);
    }

    @Test
    public void serverAddressIsTheManifestSettingUnlessARunOverridesIt() {
        System.clearProperty(AccountPayCons.PROP_SERVER);
        // With no override set, the manifest value is returned with or without a context.
        assertEquals("http://127.0.0.1:8089/", AccountPayCons.Companion.serverBaseUrl(app));
        assertEquals("http://127.0.0.1:8089/", AccountPayCons.Companion.serverBaseUrl(null));
        AccountPayCons.Companion.setSServerBaseUrl("http://127.0.0.1:9/x");
        // The field override gets a trailing slash added, so ".../9/x" becomes ".../9/x/".
        assertEquals("http://127.0.0.1:9/x/", AccountPayCons.Companion.serverBaseUrl(app));
        System.setProperty(AccountPayCons.PROP_SERVER, "http://127.0.0.1:7/");
        // The system property wins over the field set above, so port 7 is returned instead of 9.
        assertEquals("http://127.0.0.1:7/", AccountPayCons.Companion.serverBaseUrl(null));
    }

    @Test
    public void pricesAndAnOrderThroughPayModelStayUnpaid() {
        // Logs in first, because the order calls below need a customerId.
        String userId = gson.fromJson(okJson(post(AccountPayCons.PATH_LOGIN_WX,
                Collections.singletonMap("code", "code-pay-1"))), ThirdUserTicket.class).data.userDo.customerId;
        PayModel model = new PayModel();

        String[] box = new String[1];
        model.requestPricesList("", into(box));
        PriceBean prices = gson.fromJson(okJson(await(box)), PriceBean.class);
        assertEquals(3, prices.getData().size());
        String priceId = prices.getData().get(0).getFpId();

        // The box is emptied before each call, since await only waits while it is null.
        box[0] = null;
        model.requestPricesById(priceId, into(box));
        assertEquals(priceId, gson.fromJson(okJson(await(box)), PriceBean.class).getData().get(0).getFpId());

        box[0] = null;
        model.submitOrder(app, priceId, userId, into(box));
        SubmitOrderBean order = gson.fromJson(okJson(await(box)), SubmitOrderBean.class);
        // An order must come back with a non-empty prepayid and sign.
        assertFalse(order.data.prepayid.isEmpty());
        assertFalse(order.data.sign.isEmpty());

        box[0] = null;
        model.queryOrderList(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get(), userId, into(box));
        PayOrderListBean list = gson.fromJson(okJson(await(box)), PayOrderListBean.class);
        assertEquals(1, list.data.size());
        // The order just submitted is listed but not paid.
        assertFalse(list.data.get(0).order_is_pay);

        box[0] = null;
        model.reportSubData(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get(),
                userId, priceId, "{}", "", into(box));
        // The report with an empty "{}" payload is expected to fail.
        assertTrue(await(box).startsWith("error:"));
        ThirdUserTicket info = gson.fromJson(okJson(post(AccountPayCons.PATH_USER_INFO,
                Collections.singletonMap("customerId", userId))), ThirdUserTicket.class);
        // After all these steps the user's member expiry is still not in the future.
        assertTrue(info.data.userDo.customerMemberExpireTime <= System.currentTimeMillis());
        assertNull(info.errorMsg);
    }
}
