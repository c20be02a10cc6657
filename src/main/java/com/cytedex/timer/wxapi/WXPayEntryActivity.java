/*
 * Receives WeChat payment results and turns each error code into a toast, analytics events and the
 * next screen. The public static sPayFromPage records which page started the purchase. It selects
 * both the extra success events and the screen reopened after a success, and it is reset to
 * home_button after each pay response. Failures and cancels store the submitted price id as a
 * pending order.
 */
package com.cytedex.timer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.Contants;
import com.cytedex.timer.account.pay.PayViewModel;
import com.cytedex.timer.account.pay.PriceActivity;
import com.cytedex.timer.account.pay.WaitPayPriceActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
    /**
     * The default source is the name of the home_button constant, so comparisons below match
     * against enum names.
     */
    public static String sPayFromPage = Contants.umeng_purchase_login_page.home_button.name();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
        // Incoming requests are ignored, and the screen closes at once.
        finish();
	}

	@Override
	public void onResp(BaseResp resp) {

        // Only pay responses are handled; other types leave the activity open.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            com.tencent.mm.opensdk.utils.Log.e("ttyy","onPayFinish,errCode=" + resp.errCode);
            // Error code 0 means success, -1 means failure and -2 means user cancel. Any other
            // code shows no toast and records nothing, but it still resets the source and
            // finishes.
            if (resp.errCode == 0){// 微信返回支付成功了
				buySccuess();

            }else if(resp.errCode == -1) { //可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。
                Toast.makeText(this,"购买失败",Toast.LENGTH_LONG).show();
                UMPostUtils.INSTANCE.onEventMap(this,"purchase_fail_p", Contants.Companion.getSBuyPlan());
                buyError();
            }else if(resp.errCode == -2) { //发生场景：用户不支付了，点击取消，返回APP。
                Toast.makeText(this,"购买取消",Toast.LENGTH_LONG).show();
                UMPostUtils.INSTANCE.onEventMap(this,"cancel_purchase_p", Contants.Companion.getSBuyPlan());
                // Marks the cancel so the login flow above can later clear it.
                Contants.Companion.setSPayCannelByUser(true);
                buyError();
            }
             sPayFromPage = Contants.umeng_purchase_login_page.home_button.name();
            // 关闭支付界面
            finish();
		}
	}

	/**
	 * 购买失败，将提交的价格 id 存为待支付订单
	 */
	private void buyError(){
		// A null or empty id means no price was submitted, so no pending order is stored.
		String id = PayViewModel.Companion.getSubmitPriceId();
		if(!TextUtils.isEmpty(id)){
			PayViewModel.Companion.getInstance().setPayWaitOrder(id);
		}
	}
    private void buySccuess() {
        runOnUiThread(() -> {
			// Extra events are posted only for the white_noise, staypay_dialog and waitpay_page
			// sources; home_button adds none.
			if(sPayFromPage.equals(Contants.umeng_purchase_login_page.white_noise.name())){
				UMPostUtils.INSTANCE.onEvent(this,"white_noise_purchase_click");
			}else if(sPayFromPage.equals(Contants.umeng_purchase_login_page.staypay_dialog.name())){
				UMPostUtils.INSTANCE.onEventMap(this,"keep_users_popup_purchase",Contants.Companion.getSBuyPlan());
           }else if(sPayFromPage.equals(Contants.umeng_purchase_login_page.waitpay_page.name())){
               UMPostUtils.INSTANCE.onEventMap(this,"unpaid_orde_purchase_p",Contants.Companion.getSBuyPlan());
           }

            // 购买确认键点击
            UMPostUtils.INSTANCE.onEventMap(this,"purchase_click_p", Contants.Companion.getSBuyPlan());

            // The source page name is sent as the single "from" value of this event.
            Map<String,String> args = new HashMap<String,String>();
            args.put("from", sPayFromPage);
            UMPostUtils.INSTANCE.onEventMap(this,"purchase_success_source_click_p",args);

            UMPostUtils.INSTANCE.onEvent(this,"perchase_succeed");
            Toast.makeText(this,"购买成功",Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            // Example: with the default source "home_button", PriceActivity opens; only
            // waitpay_page returns to WaitPayPriceActivity. In both cases the isBuyOk extra is
            // true.
            if( sPayFromPage.equals(Contants.umeng_purchase_login_page.waitpay_page.name()) ){
                intent.setClass(this, WaitPayPriceActivity.class);
            }else{
                intent.setClass(this, PriceActivity.class);
            }
            intent.putExtra("isBuyOk",true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

}
