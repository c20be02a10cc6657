// Stand-in for the maker's switch model (not served here): the splash screen
// (SMHolder.getInstance().getSplash()). createSplashView puts the app's name in the builder's
// container. showSplashView tries the builder's platform order through the ad layer's splash
// wrappers (api.splash.*; CSJ, CSJ mediation and GDT have position ids in the builder, KS and HW
// none): the first that loads shows its placeholder ad (onShow), a tap reports onClick, its end
// (countdown or "×") reports onSuccess unless the ad or the "VIP" control was tapped; the "VIP"
// control reports onVipClick. Every platform failing, or no container: onFailed. In logo-only
// mode, or with no platform in the order, the name stays up for the builder's seconds and
// onSuccess follows.
package com.zenvivel.switchmodel.splash;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvivel.switchmodel.SMADVTypeEnum;

import api.PlaceholderAd;
import api.splash.Splash_API_TT;
import api.splash.Splash_API_TT_MORE;
import api.splash.Splash_API_TX;

public class SplashManager {
    /** Seconds the name stays up in logo-only mode when the builder gives none. */
    public static final int DEFAULT_SECONDS = 3;
    /** Colour of the "VIP" control (gold, dark text). */
    public static final int VIP_COLOR = 0xFFFFC107;

    private SplashViewBuilder builder;
    private boolean finished;
    private boolean clicked;
    private int index;

    public void createSplashView(SplashViewBuilder builder) {
        this.builder = builder;
        this.finished = false;
        ViewGroup container = builder.viewGroup;
        if (container == null) {
            return;
        }
        Context context = container.getContext();
        TextView logo = new TextView(context);
        logo.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        logo.setTextColor(Color.BLACK);
        logo.setTextSize(24);
        logo.setGravity(Gravity.CENTER);
        logo.setBackgroundColor(Color.WHITE);
        container.removeAllViews();
        container.addView(logo, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSplashView() {
        final SplashViewBuilder b = builder;
        if (b == null || b.callBack == null) {
            return;
        }
        finished = false;
        clicked = false;
        index = -1;
        if (b.viewGroup == null) {
            failed();
            return;
        }
        if (b.onlyShowLogoMode || b.advOrderArr == null || b.advOrderArr.length == 0) {
            int seconds = b.countDownDuration > 0 ? b.countDownDuration : DEFAULT_SECONDS;
            PlaceholderAd.postDelayed(this::ended, seconds * 1000L);
            return;
        }
        tryNext();
    }

    private void tryNext() {
        if (finished) {
            return;
        }
        SMADVTypeEnum[] order = builder.advOrderArr;
        while (++index < order.length) {
            if (order[index] != null && load(order[index])) {
                return;
            }
        }
        failed();
    }

    /** Asks the platform's wrapper for the splash; false when the builder has no id for it. */
    private boolean load(SMADVTypeEnum type) {
        final ViewGroup container = builder.viewGroup;
        Context context = container.getContext();
        switch (type) {
            case CSJ:
            case CSJMORE: {
                String posId = type == SMADVTypeEnum.CSJ ? builder.ttNativePosId : builder.ttMoreNativePosId;
                if (TextUtils.isEmpty(posId)) {
                    return false;
                }
                Splash_API_TT.TTSplashListener l = new Splash_API_TT.TTSplashListener() {
                    @Override
                    public void onClicked() {
                        clicked();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        tryNext();
                    }

                    @Override
                    public void onLoaded() {
                    }

                    @Override
                    public void onTimeOver() {
                        ended();
                    }

                    @Override
                    public void onShow() {
                        shown();
                    }
                };
                if (type == SMADVTypeEnum.CSJ) {
                    Splash_API_TT.getInstance().LoadSplash(context, posId, container, null, l);
                } else {
                    Splash_API_TT_MORE.getInstance().LoadSplash(context, posId, container,
                            new Splash_API_TT_MORE.TTSplashListener() {
                                @Override
                                public void onClicked() {
                                    l.onClicked();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    l.onError(code, msg);
                                }

                                @Override
                                public void onLoaded() {
                                }

                                @Override
                                public void onTimeOver() {
                                    l.onTimeOver();
                                }

                                @Override
                                public void onShow() {
                                    l.onShow();
                                }
                            });
                }
                return true;
            }
            case GDT: {
                if (TextUtils.isEmpty(builder.txNativePosId)) {
                    return false;
                }
                Splash_API_TX.getInstance().loadSplashTx(container, builder.txNativePosId,
                        new Splash_API_TX.TXSplashListener() {
                            @Override
                            public void onShow() {
                                shown();
                            }

                            @Override
                            public void onClick() {
                                clicked();
                            }

                            @Override
                            public void onDismiss() {
                                ended();
                            }

                            @Override
                            public void onError(String message) {
                                tryNext();
                            }
                        });
                return true;
            }
            default:
                return false;
        }
    }

    private void shown() {
        final SplashViewBuilder b = builder;
        if (b.showVip) {
            ViewGroup container = b.viewGroup;
            TextView vip = new TextView(container.getContext());
            vip.setText("VIP");
            vip.setTextColor(Color.BLACK);
            vip.setBackgroundColor(VIP_COLOR);
            vip.setGravity(Gravity.CENTER);
            vip.setContentDescription("VIP");
            int w = Math.round(56 * container.getResources().getDisplayMetrics().density);
            container.addView(vip, new FrameLayout.LayoutParams(w, w / 2, Gravity.BOTTOM | Gravity.END));
            vip.setOnClickListener(v -> {
                clicked = true;
                b.callBack.onVipClick();
            });
        }
        b.callBack.onShow();
    }

    private void clicked() {
        clicked = true;
        builder.callBack.onClick();
    }

    /** The splash is over; reported as onSuccess unless the ad or "VIP" was tapped. */
    private void ended() {
        if (finished) {
            return;
        }
        finished = true;
        if (!clicked) {
            builder.callBack.onSuccess();
        }
    }

    private void failed() {
        if (finished) {
            return;
        }
        finished = true;
        PlaceholderAd.post(builder.callBack::onFailed);
    }
}
