/*
 * Handles the WeChat SDK callbacks that arrive at this activity as intents: api.handleIntent
 * decodes each intent and calls back onReq or onResp on this object. Requests from WeChat are not
 * processed; they only close the activity. A login (send-auth) response carries a code, which
 * AccountModel.loginByWx exchanges for a JSON ticket. A complete ticket is stored, the user info
 * is saved, and LoginSuccess records analytics, may open the price screen, closes the login screen
 * and finishes.
 */
package com.cytedex.timer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenvivel.umlibrary.UMPostUtils;
import com.google.gson.Gson;
import com.cytedex.timer.Contants;
import com.cytedex.timer.R;
import com.cytedex.timer.account.AccountPayCons;
import com.cytedex.timer.account.account.AccountModel;
import com.cytedex.timer.account.account.AccountViewModel;
import com.cytedex.timer.account.account.LoginWXActivity;
import com.cytedex.timer.account.bean.ThirdUserTicket;
import com.cytedex.timer.account.pay.PriceActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Gson parses the login JSON, the model runs the code exchange, and the view model keeps the
     * user info.
     */
    private Gson mGson = new Gson();
    private AccountModel mAccountModel = new AccountModel();
    private AccountViewModel mAccountViewModel = new AccountViewModel();


    private static String TAG = "MicroMsg.WXEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_auth);

        // If handleIntent throws on a malformed intent, the exception is only printed and no
        // finish call is reached on that path.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When the activity is already running, a new WeChat callback arrives here instead of in
        // onCreate. Replacing the stored intent keeps getIntent in step with the callback being
        // dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //请求回调
    @Override
    public void onReq(BaseReq req) {
        // No request content is read; every request type ends with the activity closing.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX: //微信发送请求到第三方应用时，会回调到该方法
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:  //三方向微信终端发送一个消息，微信终端显示这个消息并且当用户点击这条消息的时候微信会唤起第三方应用，这个消息的内容有第三方向微信终端提供。
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
        finish();
    }

    //发送到微信请求的响应结果, 第三方登陆后微信终端的回调方法
    @Override
    public void onResp(BaseResp resp) {
        int result = resp.errCode;

        // Only login responses are acted on; other response types return without any call.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { //登陆
            String code = ((SendAuth.Resp) resp).code;
            // A null code means no authorization code came back, so there is nothing to exchange
            // and the screen simply closes.
            if (code != null) {
                mAccountModel.loginByWx(this, code, new AccountViewModel.QueryCallback() {
                    @Override
                    public void querySuccess(String result) {
                        ThirdUserTicket weChatLoginByCodeResp = mGson.fromJson(result, ThirdUserTicket.class);
                        // The ticket, its data and its userDo must all be present. A partial or
                        // unparsable reply saves nothing and only finishes.
                        if (weChatLoginByCodeResp != null && weChatLoginByCodeResp.data != null && weChatLoginByCodeResp.data.userDo != null) {
                            AccountPayCons.Companion.setSThirdLoginTicket(weChatLoginByCodeResp);
                            mAccountViewModel.saveUserInfo(result);

                            // The source passed here is "home", so LoginSuccess does not take its
                            // "pay" branch that opens PriceActivity.
                            LoginSuccess("home","loginByWxCode");
                            
                            // Clears the user-cancelled-payment flag that the pay callback sets
                            // when a payment is cancelled.
                            Contants.Companion.setSPayCannelByUser(false); //重置
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void queryError(String msg) {
                        Log.e("aabb", msg);
                        finish();
                    }
                });
            } else {
                Log.e("express", "wx code is null");
                finish();
            }
            return;
        }
    }

    private void goToGetMsg() {
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        finish();
    }


    /**
     * Example: the call above passes ("home", "loginByWxCode"). The page-map event is posted on
     * the UI thread, PriceActivity is skipped because from is not "pay", any LoginWXActivity
     * instance is closed, and this activity finishes.
     */
    public void LoginSuccess(String from,String type) {
        Log.e("express", "微信登录成功 LoginSuccess - loginByWxCode :from:" + from);
        UMPostUtils.INSTANCE.onEvent(this,"weixin_login_succeed");
         if(type.equals("loginByWxCode")){
             runOnUiThread(() -> {
                 // 判断是来着哪里的入口，根据来源PriceActivity
                 UMPostUtils.INSTANCE.onEventMap(this,"login_success_p",Contants.Companion.getSLoginPayFromPageMap());
                 if(from.equals("pay")){
                     // 如果是点击 开通会员的的请求登录
                     Intent intent = new Intent(WXEntryActivity.this,PriceActivity.class);
                     startActivity(intent);
                 }
             });

             // Closing the login screen means the user does not land back on it after this
             // activity finishes.
             if (LoginWXActivity.Companion.getInstance() != null) LoginWXActivity.Companion.getInstance().finish();
         }
         finish();
    }

    /**
     * The error text is not used; the activity only closes.
     */
    public void LoginError(String errorMsg) {
         finish();
    }
}
