// Stand-in for the maker's switch model (not served here): what the splash reports to the app.
package com.zenvivel.switchmodel.splash;

public interface SMSplashCallBack {
    /** The splash is over (countdown ended or skipped). */
    void onSuccess();

    /** The splash could not be shown. */
    void onFailed();

    void onClick();

    void onVipClick();

    void onShow();
}
