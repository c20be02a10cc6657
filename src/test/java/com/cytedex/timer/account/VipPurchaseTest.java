/*
 * Exercises the VIP purchase screens under Robolectric, reusing LoginProfileTest's setup, teardown
 * and helpers, so each test starts logged out with cleared preferences and a running
 * AccountPayServer. Tests log in through TestSupport.loginAs, open the price page from home, and
 * play the WeChat app by building WXPayEntryActivity with a PayResp whose prepay id is copied from
 * the app's request. On the huawei channel they drive the store's PurchaseActivity or feed store
 * results straight into the screens. Checks cover the pending order kept after a cancel, the
 * retention offer, success, VIP-only views, subscription management and the free VIP gift.
 */
package com.cytedex.timer.account;

import static com.cytedex.timer.account.LoginProfileTest.installWeChat;
import static com.cytedex.timer.account.LoginProfileTest.latestDialog;
import static com.cytedex.timer.account.LoginProfileTest.next;
import static com.cytedex.timer.account.LoginProfileTest.settle;
import static com.cytedex.timer.account.LoginProfileTest.wxAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.account.account.AccountViewModel;
import com.cytedex.timer.account.dialog.SuccessDialog;
import com.cytedex.timer.account.pay.PayViewModel;
import com.cytedex.timer.account.pay.PriceActivity;
import com.cytedex.timer.account.pay.WaitPayPriceActivity;
import com.cytedex.timer.utils.PreferencesUtil;
import com.cytedex.timer.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.cytedex.timer.App;
import com.cytedex.timer.account.dialog.SubStopDialog;
import com.cytedex.timer.account.dialog.SubStopOkDialog;
import com.cytedex.timer.activity.StudyAnalyzeActivity;
import com.cytedex.timer.activity.SubManagerActivity;
import com.cytedex.timer.dialog.GiveOneVipDialog;
import com.cytedex.timer.wxapi.WXEntryActivity;
import android.app.Dialog;
import com.zenvivel.dtcommon.privacy.WebViewActivity;
import android.view.ViewGroup;
import com.cytedex.timer.Contants;
import com.huawei.hms.iap.PurchaseActivity;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The price page, WeChat Pay's answers, the pending order and the retention offer. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    /**
     * Held only so each test here runs LoginProfileTest's preparation and cleanup around it.
     */
    LoginProfileTest shared = new LoginProfileTest();

    @Before
    public void setUp() throws InterruptedException {
        shared.setUp();
    }

    @After
    public void tearDown() throws InterruptedException {
        shared.tearDown();
    }

    static MainActivity home() {
        // A new MainActivity per call, so the banner checks after a cancel or a pending order see
        // the state at that moment.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the starts queued so far, so the next() after a click on home returns what that
        // click started.
        while (next() != null) {
            // what earlier screens started is not this step's concern
        }
        return home;
    }

    /** Home's img_ad, as a logged-in user: the price page with the server's plans shown. */
    static ActivityController<PriceActivity> openPricePage() {
        home().findViewById(R.id.img_ad).performClick();
        Intent toPrice = next();
        assertEquals(PriceActivity.class.getName(), toPrice.getComponent().getClassName());
        ActivityController<PriceActivity> controller = Robolectric.buildActivity(PriceActivity.class, toPrice).setup();
        RecyclerView list = controller.get().findViewById(R.id.listview);
        // The three plans come from the server, so the test waits until the adapter holds them.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no rows until it is measured and laid out; this 1080 by 1920 pass
        // lets getChildAt return the rows that buyMonth and the huawei test read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return controller;
    }

    /** Buys the month plan: the order goes to the server and WeChat's PayReq is sent. */
    static Intent buyMonth(PriceActivity price) {
        RecyclerView list = price.findViewById(R.id.listview);
        // Row 0 is the month plan, as the label check on the next line confirms.
        View month = list.getChildAt(0);
        assertEquals("月卡31天", ((TextView) month.findViewById(R.id.vip_days)).getText().toString());
        // The row is selected before buy_vip is tapped.
        month.findViewById(R.id.bg).performClick();
        price.findViewById(R.id.buy_vip).performClick();
        // The test waits for the PayReq to be started; peek leaves the intent in place for next()
        // to take.
        TestSupport.waitFor(() -> shadowOf(price).peekNextStartedActivity() != null);
        Intent toWx = next();
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, toWx.getIntExtra("_wxapi_command_type", 0));
        return toWx;
    }

    static void answerPay(Intent payReq, int errCode) {
        PayResp resp = new PayResp();
        // The SDK's codes: 0 is success and -2 is a cancel by the user, the two values these tests
        // send.
        resp.errCode = errCode;
        // The prepay id is copied from the request the app sent, so the answer refers to the order
        // just placed.
        resp.prepayId = payReq.getStringExtra("_wxapi_payreq_prepayid");
        Robolectric.buildActivity(WXPayEntryActivity.class, wxAnswer(WXPayEntryActivity.class, resp, ConstantsAPI.COMMAND_PAY_BY_WX)).create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelledPaymentLeavesAPendingOrder() {
        installWeChat();
        TestSupport.loginAs("buyer", 0);
        PriceActivity price = openPricePage().get();
        Intent payReq = buyMonth(price);
        // The request carries a prepay id beginning with prepay_, so it holds the order the server
        // just created.
        assertTrue(payReq.getStringExtra("_wxapi_payreq_prepayid").startsWith("prepay_"));

        answerPay(payReq, -2);
        // The cancelled plan's id stays in preferences as the pending order, and a freshly built
        // home shows the banner for it.
        assertEquals("price_month", PreferencesUtil.INSTANCE.getString("pay_wait_order_id", ""));
        assertEquals(View.VISIBLE, home().findViewById(R.id.wait_pay_layout).getVisibility());

        // The agreement link opens the web page with its title passed in the BUNDLE extra.
        price.findViewById(R.id.vip_xieyi).performClick();
        Intent toAgreement = next();
        assertEquals(WebViewActivity.class.getName(), toAgreement.getComponent().getClassName());
        assertEquals("会员服务协议", toAgreement.getBundleExtra("BUNDLE").getString("title"));
    }

    @Test
    public void leavingAfterACancelShowsTheRetentionOffer() {
        installWeChat();
        TestSupport.loginAs("hesitant", 0);
        PriceActivity price = openPricePage().get();
        answerPay(buyMonth(price), -2);

        // After a cancel, back does not close the page; it shows the retention offer as a fragment
        // with the tag looked up below.
        price.findViewById(R.id.back_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(price.isFinishing());
        Fragment offer = price.getSupportFragmentManager().findFragmentByTag("StayPayFramgmentDialog");
        RecyclerView plans = offer.getView().findViewById(R.id.listview);
        // The offer loads its own plans, so it is waited on and laid out just as the price page
        // is.
        TestSupport.waitFor(() -> plans.getAdapter().getItemCount() == 3);
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 1920);
        offer.getView().findViewById(R.id.buyTxt).performClick(); // the cancelled month plan is preselected
        TestSupport.waitFor(() -> shadowOf(price).peekNextStartedActivity() != null);
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, next().getIntExtra("_wxapi_command_type", 0));
        // The static sPayFromPage records that this payment started from the offer.
        assertEquals("staypay_dialog", WXPayEntryActivity.sPayFromPage);

        // Dismissing the offer with txtCannel lets the page finish.
        offer.getView().findViewById(R.id.txtCannel).performClick();
        assertTrue(price.isFinishing());
    }

    @Test
    public void retentionOfferComesBackWhenThePageIsRecreated() {
        installWeChat();
        TestSupport.loginAs("turner", 0);
        ActivityController<PriceActivity> controller = openPricePage();
        answerPay(buyMonth(controller.get()), -2);
        controller.get().findViewById(R.id.back_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity; the offer must come back from the fragment
        // manager under the same tag, with its plans loaded again.
        controller.recreate();
        Fragment offer = controller.get().getSupportFragmentManager().findFragmentByTag("StayPayFramgmentDialog");
        RecyclerView plans = offer.getView().findViewById(R.id.listview);
        TestSupport.waitFor(() -> plans.getAdapter().getItemCount() == 3);
    }

    @Test
    public void pendingOrderFromTheHomeBannerPaysOrCancels() {
        installWeChat();
        TestSupport.loginAs("pending", 0);
        // Sets the pending order directly instead of going through a cancelled payment.
        PayViewModel.Companion.getInstance().setPayWaitOrder("price_month");
        home().findViewById(R.id.wait_pay_layout).performClick();
        Intent toWait = next();
        assertEquals(WaitPayPriceActivity.class.getName(), toWait.getComponent().getClassName());
        WaitPayPriceActivity wait = Robolectric.buildActivity(WaitPayPriceActivity.class, toWait).setup().get();
        // The price line is filled asynchronously, so the test waits for the month plan's price.
        TestSupport.waitFor(() -> ((TextView) wait.findViewById(R.id.cur_price_txt)).getText().toString().equals("￥18.0"));

        wait.findViewById(R.id.buy_vip).performClick();
        TestSupport.waitFor(() -> shadowOf(wait).peekNextStartedActivity() != null);
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, next().getIntExtra("_wxapi_command_type", 0));

        // Cancelling drops the pending order: the page finishes and a new home no longer shows the
        // banner.
        wait.findViewById(R.id.cannelTxt).performClick();
        assertTrue(wait.isFinishing());
        assertEquals(View.GONE, home().findViewById(R.id.wait_pay_layout).getVisibility());
    }

    @Test
    public void paidAnswerShowsSuccessAndTheServerKeepsTheUserNonVip() throws InterruptedException {
        installWeChat();
        AccountViewModel vm = TestSupport.loginAs("payer", 0);
        ActivityController<PriceActivity> controller = openPricePage();
        PriceActivity price = controller.get();
        answerPay(buyMonth(price), 0);
        // A paid answer makes the entry activity start PriceActivity again with isBuyOk true.
        Intent back = next();
        assertEquals(PriceActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isBuyOk", false));
        // Delivered to the already open price page through onNewIntent rather than building a
        // second one.
        controller.newIntent(back);
        // Advances the main looper's clock by 1.1 s, running whatever the page posted with up to
        // that delay, before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        android.app.Dialog dialog = latestDialog();
        assertTrue(dialog instanceof SuccessDialog && dialog.isShowing());
        assertEquals("购买成功", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("恭喜您成为VIP", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // settle then lets any server answer started by closing the dialog land before the checks.
        dialog.findViewById(R.id.button).performClick();
        settle();
        assertTrue(vm.isLogin());
        // The login survives, but the server still reports the user as non-VIP, and the pending
        // order is cleared.
        assertFalse(vm.isVip());
        assertEquals("", PayViewModel.Companion.getInstance().getPayWaitOrderId());
    }

    /** The banner is for non-VIP users only: a VIP with an order left pending sees none. */
    @Test
    public void vipSeesNoPendingOrderBanner() {
        // An expiry one day ahead makes this user a VIP.
        TestSupport.loginAs("vip-banner", System.currentTimeMillis() + 86_400_000L);
        PayViewModel.Companion.getInstance().setPayWaitOrder("price_month");
        assertEquals(View.GONE, home().findViewById(R.id.wait_pay_layout).getVisibility());
    }

    /** A lifetime member sees the lifetime line and no buy list. */
    @Test
    public void lifetimeVipSeesNoBuyList() {
        // An expiry one day past FINAL_VIP_MILLIS from now puts this user in the lifetime case.
        TestSupport.loginAs("lifetime", System.currentTimeMillis() + AccountPayCons.FINAL_VIP_MILLIS + 86_400_000L);
        PriceActivity price = openPricePage().get();
        assertEquals("有效期 : 终身会员", ((TextView) price.findViewById(R.id.vip_time)).getText().toString());
        assertEquals(View.GONE, price.findViewById(R.id.listview).getVisibility());
        // The buy button keeps its space (INVISIBLE) while the list is removed from layout (GONE).
        assertEquals(View.INVISIBLE, price.findViewById(R.id.buy_vip).getVisibility());
    }

    /** On huawei the year plan is hidden and the trial line shows only for an unused offer. */
    @Test
    public void huaweiTrialLineFollowsTheStoresOfferState() {
        LoginProfileTest.setChannel("huawei");
        TestSupport.loginAs("trial", 0);
        PriceActivity price = openPricePage().get();
        RecyclerView list = price.findViewById(R.id.listview);
        View month = list.getChildAt(0);
        // Row 2, the year plan, is hidden through its root view on this channel, and the month
        // row's trial line is hidden until the store answers.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.root).getVisibility());
        assertEquals(View.GONE, month.findViewById(R.id.description_txt).getVisibility());

        // The store's answer for a user who never took the month plan's introductory offer.
        price.showProducts(new java.util.ArrayList<>(java.util.Arrays.asList(new ProductInfo("sub_month", "¥12.00", 0))));
        // showProducts takes the store's product list; the idle and a fresh layout rebind the rows
        // before the trial line is read.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView trial = list.getChildAt(0).findViewById(R.id.description_txt);
        assertEquals(View.VISIBLE, trial.getVisibility());
        assertEquals("3天免费试用,之后￥18.0/月", trial.getText().toString());
    }

    /** Huawei subscription management: the plans, then the owned subscription, cancel auto-renew. */
    @Test
    public void subscriptionManagementCancelsAutoRenew() {
        LoginProfileTest.setChannel("huawei");
        // An expiry twenty days ahead makes this user a VIP on the huawei channel.
        TestSupport.loginAs("subscriber", System.currentTimeMillis() + 20 * 86_400_000L);
        LoginProfileTest.openSettings().findViewById(R.id.sub_manager_layout).performClick();
        Intent toManager = next();
        assertEquals(SubManagerActivity.class.getName(), toManager.getComponent().getClassName());
        SubManagerActivity manager = Robolectric.buildActivity(SubManagerActivity.class, toManager).setup().get();
        // Idles so the store's first answer, which owns nothing, has been applied to the views.
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in store owns nothing: the plans show.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.noSubLayout).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.subLayout).getVisibility());

        // The store's answer for a user with an auto-renewing month subscription.
        manager.updateProductStatus(new OwnedPurchasesResult() {
            @Override
            public java.util.List<String> getInAppPurchaseDataList() {
                // Only the purchase data list is overridden: one JSON entry for an auto-renewing
                // month subscription with purchaseState 0, which updateProductStatus turns into
                // the subLayout view.
                return java.util.Collections.singletonList("{\"subscriptionId\":\"sub-1\",\"purchaseToken\":\"tok-1\","
                        + "\"purchaseState\":0,\"autoRenewing\":true,\"productName\":\"月订阅\","
                        + "\"expirationDate\":1800000000000,\"price\":\"1200\",\"payType\":\"0\"}");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.subLayout).getVisibility());
        // The shown name is productName followed by a space.
        assertEquals("月订阅 ", ((TextView) manager.findViewById(R.id.subNameTxt)).getText().toString());

        manager.findViewById(R.id.subCannelBtn).performClick();
        Dialog ask = latestDialog();
        assertTrue(ask instanceof SubStopDialog);
        // Confirming in the first dialog leads, once the answer comes, to a SubStopOkDialog;
        // closing that one returns the page to its no-subscription view.
        ask.findViewById(R.id.txt_sure).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubStopOkDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.noSubLayout).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.subLayout).getVisibility());
    }

    /** The free one-time VIP: offered on a later run after a feature page; login; the server refuses. */
    @Test
    public void freeVipOfferLeadsToLoginAndTheServersAnswer() {
        installWeChat();
        App.Companion.setShowLoginGiveVipDialog(false); // a fresh process
        home(); // the first run
        // A second home stands for the later run; its controller is kept so it can be paused and
        // resumed.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.img_analyze).performClick();
        Intent toFeature = next();
        // Pausing home, creating the feature page and resuming home act out a visit to the feature
        // and the return to home.
        home.pause();
        Robolectric.buildActivity(StudyAnalyzeActivity.class, toFeature).create();
        home.resume();
        // The offer dialog is waited for by advancing the looper's clock 1.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Dialog offer = latestDialog();
        assertTrue(offer instanceof GiveOneVipDialog);
        assertEquals("立即领取", ((TextView) offer.findViewById(R.id.getVipBtn)).getText().toString());

        // The offer's button starts a WeChat login, and the answer is played the same way
        // playWeChatLogin does it.
        offer.findViewById(R.id.getVipBtn).performClick();
        Intent toWx = next();
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, toWx.getIntExtra("_wxapi_command_type", 0));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "gift-code";
        resp.state = toWx.getStringExtra("_wxapi_sendauth_req_state");
        Robolectric.buildActivity(WXEntryActivity.class, wxAnswer(WXEntryActivity.class, resp, ConstantsAPI.COMMAND_SENDAUTH)).create();
        AccountViewModel vm = AccountViewModel.Companion.getInstance();
        TestSupport.waitFor(vm::isLogin);

        // Another pause and resume, now logged in, brings the server's answer to the gift up as a
        // new dialog.
        home.pause().resume();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != offer);
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(answer instanceof GiveOneVipDialog);
        // The server refuses the gift, so the dialog shows the already-claimed line and the user
        // stays non-VIP.
        assertEquals("每位用户可免费领取一次，您已经领取过啦~", ((TextView) answer.findViewById(R.id.viphavedTxt)).getText().toString());
        assertFalse(vm.isVip());
    }

    /** On huawei the subscription goes through the store, which takes no payment: a cancel, kept pending. */
    @Test
    public void huaweiSubscriptionThroughTheStoreEndsCancelled() {
        LoginProfileTest.setChannel("huawei");
        installWeChat();
        TestSupport.loginAs("hw-buyer", 0);
        PriceActivity price = openPricePage().get();
        // No row is picked, yet the store is asked for sub_month, the month subscription.
        price.findViewById(R.id.buy_vip).performClick();
        Intent toStore = next();
        assertEquals(PurchaseActivity.class.getName(), toStore.getComponent().getClassName());
        assertEquals("sub_month", toStore.getStringExtra(PurchaseActivity.EXTRA_PRODUCT_ID));
        PurchaseActivity store = Robolectric.buildActivity(PurchaseActivity.class, toStore).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
        // The store page's last child is tapped; the page ends without a payment, and its result
        // goes back to the price page by hand, as in the Huawei login test.
        page.getChildAt(page.getChildCount() - 1).performClick();
        shadowOf(price).receiveResult(toStore, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());

        // The result counts as a cancel by the user, the month order is kept pending, and the user
        // is not made a VIP.
        assertTrue(Contants.Companion.getSPayCannelByUser());
        assertEquals("price_month", PayViewModel.Companion.getInstance().getPayWaitOrderId());
        assertFalse(AccountViewModel.Companion.getInstance().isVip());
    }
}
