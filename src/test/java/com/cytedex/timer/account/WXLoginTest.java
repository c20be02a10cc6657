package com.cytedex.timer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.cytedex.timer.App;
import com.cytedex.timer.account.account.AccountViewModel;
import com.cytedex.timer.account.bean.ThirdUserTicket;
import com.cytedex.timer.utils.PreferencesUtil;
import com.cytedex.timer.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.AccountPayServer;

/**
 * WeChat login the way the WeChat app answers it: a SendAuth.Resp with a code, delivered to
 * wxapi/WXEntryActivity as the served SDK's handleIntent reads it, reaches a logged-in, non-VIP
 * user in AccountViewModel through the account server stand-in.
 * App is not in the build yet, so the plain Application runs and App.sContent is set by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXLoginTest {

    @Test
    public void weChatAuthAnswerLogsInANonVipUser() {
        App.Companion.setSContent(RuntimeEnvironment.getApplication());
        AccountPayServer.startForApp();
        AccountPayCons.Companion.setSThirdLoginTicket(null);
        AccountViewModel vm = AccountViewModel.Companion.getInstance();
        assertFalse(vm.isLogin());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-entry-code-1";
        resp.state = "wechat_auth_shici";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The envelope the WeChat app puts around an answer, checked by IWXAPI.handleIntent.
        String content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER";
        int sdkVersion = 0x28000000;
        String wxPackage = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", wxPackage);
        intent.putExtra("_mmessage_checksum", a.a(content, sdkVersion, wxPackage));
        intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);

        Robolectric.buildActivity(WXEntryActivity.class, intent).create();
        AccountVipGateTest.waitFor(vm::isLogin);

        assertFalse(vm.isVip());
        assertFalse(vm.isFinalVIP());
        String id = vm.getUserId();
        assertEquals(id, AccountPayServer.running().user(id).customerId);
        ThirdUserTicket saved = new Gson().fromJson(PreferencesUtil.INSTANCE.getString("userinfo_json", ""), ThirdUserTicket.class);
        assertEquals(id, saved.data.userDo.customerId);
        assertTrue(saved.data.userDo.customerMemberExpireTime <= System.currentTimeMillis());
    }
}
