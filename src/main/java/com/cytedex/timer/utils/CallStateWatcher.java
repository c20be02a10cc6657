/*
 * Watches phone-call state for one listener. The constructor registers a receiver for phone-state
 * broadcasts. Each broadcast reads the current state from TelephonyManager and calls resume, stop
 * or pause. getCallState gives a direct reading, and release must be called when done so the
 * receiver is unregistered.
 */
package com.cytedex.timer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

public class CallStateWatcher {
    private Context context;
    private CallStateListener listener;
    private TelephonyManager telephonyManager;

    public CallStateWatcher(CallStateListener listener, Context context) {
        this.listener = listener;
        this.context = context;

        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);


        IntentFilter phoneStateFilter = new IntentFilter();
        phoneStateFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // Registration happens in the constructor, so every instance must later call release.
        context.registerReceiver(callReceiver, phoneStateFilter);
    }

    public int getCallState() {
        return telephonyManager.getCallState();
    }

    private BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
                int state = telephonyManager.getCallState();
                // Idle calls resume, off-hook (call active) calls stop, ringing calls pause; any
                // other value is ignored.
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        listener.resume();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        listener.stop();
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        listener.pause();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public void release() {
        try {
            // Caught because unregistering an already-unregistered receiver throws, so release can
            // be called more than once.
            context.unregisterReceiver(callReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback set for the three call states, called on the thread that delivers the broadcast.
     */
    public interface CallStateListener {
        void resume();
        void pause();
        void stop();
    }
}
