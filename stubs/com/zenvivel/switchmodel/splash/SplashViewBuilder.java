// Stand-in for the maker's switch model (not served here): settings of the splash screen, given
// to SMHolder.getInstance().getSplash().createSplashView(). Every setter returns the builder.
package com.zenvivel.switchmodel.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenvivel.switchmodel.SMADVTypeEnum;

public class SplashViewBuilder {
    final Activity activity;
    String ttNativePosId;
    String ttMoreNativePosId;
    String txNativePosId;
    int countDownDuration;
    boolean showVip;
    SMSplashCallBack callBack;
    ViewGroup viewGroup;
    boolean onlyShowLogoMode;
    SMADVTypeEnum[] advOrderArr;

    public SplashViewBuilder(Activity activity) {
        this.activity = activity;
    }

    public SplashViewBuilder setTtNativePosID(String posId) {
        this.ttNativePosId = posId;
        return this;
    }

    public SplashViewBuilder setTtMoreNativePosID(String posId) {
        this.ttMoreNativePosId = posId;
        return this;
    }

    public SplashViewBuilder setTxNativePosID(String posId) {
        this.txNativePosId = posId;
        return this;
    }

    /** Seconds the splash ad stays up. */
    public SplashViewBuilder setCountDownDuration(int seconds) {
        this.countDownDuration = seconds;
        return this;
    }

    /** Shows a "VIP" control (remove ads) on the splash. */
    public SplashViewBuilder setIsShowVip(boolean showVip) {
        this.showVip = showVip;
        return this;
    }

    public SplashViewBuilder setCallBack(SMSplashCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public SplashViewBuilder setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        return this;
    }

    /** Shows only the app's name, no ad. */
    public SplashViewBuilder setOnlyShowLogoMode(boolean onlyLogo) {
        this.onlyShowLogoMode = onlyLogo;
        return this;
    }

    /** The platforms to try, in order; null or empty shows no ad. */
    public SplashViewBuilder setADVOrderArr(SMADVTypeEnum[] order) {
        this.advOrderArr = order;
        return this;
    }
}
