package com.cytedex.timer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.cytedex.timer.adv.ADVFullVideoManage;
import com.zenvivel.dtcommon.utils.ChannelMgr;
import com.zenvivel.switchmodel.SMADVTypeEnum;
import com.zenvivel.switchmodel.SMHolder;

/**
 * Shows the interstitial when the app comes back to the foreground (started by
 * ProcessLifecycleObserver). It closes itself when the ad closes, or when no ad is ready in time.
 */
public class FullVideoActivity extends AppCompatActivity {

    /** Without a cached ad by then, the screen gives up and closes. */
    private static final long AD_WAIT_MILLIS = 8000;

    private ADVFullVideoManage advFullVideoManage;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean adReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While this screen is up, ProcessLifecycleObserver starts no second one.
        App.Companion.setFullVideoIng(true);
        SMADVTypeEnum[] orders = SMHolder.Companion.getInstance().getADVModeOrder(this, "full_video_more");
        if (orders == null || orders.length == 0) {
            finish();
            return;
        }
        advFullVideoManage = new ADVFullVideoManage();
        advFullVideoManage.showFullVideoADV(this, getPosId(), "102357311", "", true, 2, orders,
                new ADVFullVideoManage.FullVideoManageListener() {
                    @Override
                    public void onClose() {
                        finish();
                    }

                    @Override
                    public void onFullScreenVideoCachedReady() {
                        adReady = true;
                    }
                });
        handler.postDelayed(() -> {
            if (!adReady && !isFinishing()) {
                finish();
            }
        }, AD_WAIT_MILLIS);
    }

    private String getPosId() {
        if ("huawei".equals(ChannelMgr.getUmengChannel(this))) {
            return "954219711";
        } else {
            return "949847708";
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (advFullVideoManage != null) {
            advFullVideoManage.onDestroy();
            advFullVideoManage.onTTDestroy();
        }
        App.Companion.setFullVideoIng(false);
        super.onDestroy();
    }
}
