/*
 * Watches phone-call state and forwards each change to a callback as ringing, answered or ended.
 * The constructor registers a broadcast receiver on the given context right away, and the owner
 * must call unRegisterReceiver when done. The receiver asks TelephonyManager for the current state
 * instead of reading the broadcast's extras.
 */
package com.cytedex.timer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

public class PhoneWorker {

    public interface PhoneCallback {
        void onCallRing();

        void onCallHoldOn();

        void onCallOver();
    }

    private PhoneCallback mPhoneCallback;
    private TelephonyManager tm;
    private Context mContxt;


    public PhoneWorker(PhoneCallback cb, Context contxt) {
        mPhoneCallback = cb;
        mContxt = contxt;
        tm = (TelephonyManager) contxt
                .getSystemService(Context.TELEPHONY_SERVICE);
        // 注册广播监听电话拨入状态
        contxt.registerReceiver(mCallReceiver, new IntentFilter(
                TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    /**
     * This field initializer runs before the constructor body, so the receiver already exists when
     * the constructor registers it.
     */
    private BroadcastReceiver mCallReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            //电话状态已经改变
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                // The state is read from the manager when the broadcast is delivered, not taken
                // from the intent.
                int state = tm.getCallState();
                switch (state) {
                    //电话等待接听
                    case TelephonyManager.CALL_STATE_RINGING:
                        mPhoneCallback.onCallRing();
                        break;
                    //电话接听
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        mPhoneCallback.onCallHoldOn();
                        break;
                    //电话挂机
                    case TelephonyManager.CALL_STATE_IDLE:
                        mPhoneCallback.onCallOver();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Returns the same raw state constant the receiver switches on.
     */
    public int getCurrentCallState() {
        return tm.getCallState();
    }

    public void unRegisterReceiver() {
        try {
            // Android throws IllegalArgumentException when the receiver is not registered, for
            // instance on a second call; it is printed and ignored here.
            mContxt.unregisterReceiver(mCallReceiver);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
