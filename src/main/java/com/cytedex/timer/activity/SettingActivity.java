/*
 * Settings screen for a timer app. Each switch keeps its state only in SharedPref under a string
 * key, and its image is redrawn from that key with TimerSkinManager's switch drawables. onCreate
 * binds the views and then loads account info and the local skin background. initData builds the
 * switch states, registers the photo picker and creates the ring and skin dialogs. When the skin
 * dialog closes, initView runs again so the switches follow the new skin. A single click handler
 * flips the stored flags and routes other taps to agreement, login, purchase and web pages.
 */
package com.cytedex.timer.activity;

import static android.app.NotificationManager.INTERRUPTION_FILTER_NONE;
import static android.media.AudioManager.RINGER_MODE_SILENT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvivel.dtcommon.privacy.AgreementActivity;
import com.zenvivel.dtcommon.privacy.ICPActivity;
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity;
import com.zenvivel.dtcommon.privacy.WebViewActivity;
import com.zenvivel.dtcommon.utils.ChannelMgr;
import com.zenvivel.dtcommon.utils.ImageUtils;
import com.zenvivel.dtcommon.utils.PopwindowsManager;
import com.zenvivel.dtcommon.utils.Utils;
import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.App;
import com.cytedex.timer.Contants;
import com.cytedex.timer.R;
import com.cytedex.timer.account.account.AccountViewModel;
import com.cytedex.timer.account.account.LoginWXActivity;
import com.cytedex.timer.account.account.WXManager;
import com.cytedex.timer.account.pay.BuyKnowActivity;
import com.cytedex.timer.account.pay.PriceActivity;
import com.cytedex.timer.event.EditChangeEvent;
import com.cytedex.timer.skin.TimerSkinManager;
import com.cytedex.timer.view.SetRingsDialog;
import com.cytedex.timer.view.SetSkinDialog;

public class SettingActivity extends XActivity {

    @BindView(R.id.agreement)
    RelativeLayout agreement;
    @BindView(R.id.privacy)
    RelativeLayout privacy;
    @BindView(R.id.setbg)
    RelativeLayout setBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.feedback)
    RelativeLayout feedback;
    @BindView(R.id.back_click)
    ImageView backClick;
    @BindView(R.id.ad_switch_img)
    ImageView adSwitchImg;
    @BindView(R.id.txt_vip_time)
    TextView txtVipTime;
    @BindView(R.id.hour_24)
    RelativeLayout hour24;
    @BindView(R.id.not_disturb)
    ImageView notDisturb;
    @BindView(R.id.not_disturb_click)
    RelativeLayout notDisturbClick;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.zhen)
    RelativeLayout zhen;
    @BindView(R.id.gmxz)
    RelativeLayout gmxz;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.recommend_layout)
    RelativeLayout recommendLayout;
    @BindView(R.id.hour_24_click)
    ImageView hour24Click;
    @BindView(R.id.online_chat)
    RelativeLayout onlineChat;
    @BindView(R.id.img_delaylight)
    ImageView imgDelayLight;
    @BindView(R.id.zhen_click)
    ImageView zhenClick;
    /**
     * Written by the 24-hour toggle: true after a click that turns the stored "is24Click" flag
     * off, false after a click that turns it on.
     */
    boolean is24Click = false;
    @BindView(R.id.show_week)
    RelativeLayout showWeek;
    @BindView(R.id.show_week_click)
    ImageView showWeekClick;
    @BindView(R.id.show_date)
    RelativeLayout showDate;
    @BindView(R.id.prompt)
    RelativeLayout prompt;
    @BindView(R.id.show_date_click)
    ImageView showDateClick;
    @BindView(R.id.img_recommend)
    ImageView imgRecommend;
    @BindView(R.id.show_encourage)
    RelativeLayout showEncourage;
    @BindView(R.id.icpTxt)
    TextView icpTxt;
    @BindView(R.id.img_soundoff)
    ImageView imgSoundOff;
    @BindView(R.id.show_encourage_click)
    ImageView showEncourageClick;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.setLowLightLayout)
    RelativeLayout setLowLightLayout;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.sub_manager_layout)
    RelativeLayout subManagerLayout;
    @BindView(R.id.autosubxieyi_line)
    ImageView autosubxieyiLine;
    @BindView(R.id.img_vip_bg)
    ImageView imgVipBg;
    @BindView(R.id.txt_ad_title)
    TextView txtADTitle;
    @BindView(R.id.btn_unlock)
    Button btnUnlock;
    @BindView(R.id.autosubxieyi)
    RelativeLayout autosubxieyi;
    @BindView(R.id.vip_xieyi)
    RelativeLayout vipXieyi;

    /**
     * System handles and saved modes for zenModeOn and zenModeOff. oldInterruptFilter and
     * oldRingerMode are captured by zenModeOn and restored by zenModeOff, so zenModeOff only
     * restores a real prior mode after zenModeOn has run.
     */
    private NotificationManager notificationManager;
    private int     oldInterruptFilter;
    private int     oldRingerMode;
    private boolean oldWifiState;
    private boolean oldBtState;
    private WifiManager wifiManager;
    private AudioManager audioManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Filled by initView from "delayLowLightTime", defaulting to "3分钟" when the key is absent.
     */
    String delayLowLightTime;

    private SetRingsDialog setRingsDialog;
    private SetSkinDialog setSkinDialog;

    /**
     * This screen's own account model, which supplies login, VIP and nickname state to
     * refreshUserInfo; the subscription and unlock clicks query
     * AccountViewModel.Companion.getInstance() instead.
     */
    private AccountViewModel mAccountViewModel = new AccountViewModel();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * Redraws the account header from mAccountViewModel; it is called on every ticket update and
     * on each onResume.
     */
    private void refreshUserInfo() {
        if (mAccountViewModel.isLogin()) {
            txtName.setText(mAccountViewModel.getNickName());
            // Avatar values starting with "http" load as URL strings; any other value is parsed as
            // a Uri. Both paths center-crop with 100-pixel rounded corners and show ic_head until
            // the image loads.
            if (mAccountViewModel.getHeadImgUrl().startsWith("http")) {
                Glide.with(this)
                        .load(mAccountViewModel.getHeadImgUrl())
                        .placeholder(R.drawable.ic_head)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(100)))
                        .into(imgHead);
            }else {
                Glide.with(this)
                        .load(Uri.parse(mAccountViewModel.getHeadImgUrl()))
                        .placeholder(R.drawable.ic_head)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(100)))
                        .into(imgHead);
            }
        } else {
            txtName.setText("点击登录");
            imgHead.setImageResource(R.drawable.ic_head);
        }

        // Only the VIP case changes the banner. A lifetime VIP gets the "终身会员" title and the
        // "查看权益" button; other VIPs get "立即开通". For a non-VIP account the banner views keep
        // whatever they showed before.
        if (mAccountViewModel.isVip()) {
            imgVipBg.setBackgroundResource(R.drawable.ic_vip_bg);
            if (mAccountViewModel.isFinalVIP()){
                txtADTitle.setText("终身会员");
                btnUnlock.setText("查看权益");
            }else {
                btnUnlock.setText("立即开通");
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Makes the window fullscreen, builds the switch states, then registers the picker before the
     * dialogs. It must be registered first because setSkinDialog receives the launcher, and
     * AndroidX requires registerForActivityResult before the activity is started.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置当前窗体为全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initView();

        photoPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Runs on every picker result, including a cancel, so App's select-album flag is
            // cleared whether or not a picture was chosen.
            App.Companion.setSelectAlbum(false); // the picker is closed
            if (result.getResultCode() == Activity.RESULT_OK) {
                Uri uri = result.getData().getData();
                // The returned Uri is turned into a file path. An empty or null path, or a path
                // for which the skin manager yields no drawable, leaves the current background and
                // the stored skin unchanged.
                String path = ImageUtils.INSTANCE.getPathByUri(this, uri);
                if (!TextUtils.isEmpty(path)) {
                    TimerSkinManager.getInstance().setLocalBgPath(path);
                    if (TimerSkinManager.getInstance().getLocalDrawable() != null) {
                        runOnUiThread(() -> {
                            // loadSkin("") runs before the background is set, and "select_skin" is
                            // stored as ALBUM so the album choice is saved for the next start.
                            TimerSkinManager.getInstance().loadSkin("");
                            rootLayout.setBackground(TimerSkinManager.getInstance().getLocalDrawable());
                            SharedPref.getInstance(App.getContext()).putString("select_skin", TimerSkinManager.SkinEnum.ALBUM.name());
                            UMPostUtils.INSTANCE.onEvent(this, "use_upload_the_background");
                        });
                    }
                }
            }
        });

        //响铃设置
        setRingsDialog = new SetRingsDialog(this);
        //皮肤设置
        setSkinDialog = new SetSkinDialog(this);
        setSkinDialog.setPhotoPicker(photoPicker);
        // Reruns initView on dismiss so every switch image uses the drawables of whatever skin is
        // now selected.
        setSkinDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initView();
            }
        });
    }

    private ActivityResultLauncher<Intent> photoPicker;

    /**
     * Defaults decide the first-run look: encouragement, 24-hour, week, date and recommend show
     * on, while vibrate, sound-off and delayed dimming show off. The click handlers read each key
     * with the same default, so the first tap always flips what is shown.
     */
    private void initView() {
        if (SharedPref.getInstance(this).getBoolean("show_encourage_click", true)) {
            showEncourageClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
        } else {
            showEncourageClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
        }
        if (SharedPref.getInstance(this).getBoolean("iszhen", false)) {
            zhenClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
        } else {
            zhenClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
        }

        if (SharedPref.getInstance(this).getString("delayLowLightTime", "关闭").equals("关闭")) {
            imgDelayLight.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
        } else {
            imgDelayLight.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
        }

        if (SharedPref.getInstance(this).getBoolean("is_sound_off", false)) {
            imgSoundOff.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
        } else {
            imgSoundOff.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
        }

        if (SharedPref.getInstance(this).getBoolean("is24Click", true)) {
            hour24Click.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
        } else {
            hour24Click.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
        }
        if (SharedPref.getInstance(this).getBoolean("isWeek", true)) {
            showWeekClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
        } else {
            showWeekClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
        }
        if (SharedPref.getInstance(this).getBoolean("isDate", true)) {
            showDateClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
        } else {
            showDateClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
        }
        if (SharedPref.getInstance(this).getBoolean("isRecommend", true)) {
            imgRecommend.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
        } else {
            imgRecommend.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
        }
        delayLowLightTime = SharedPref.getInstance(this).getString("delayLowLightTime", "3分钟");

        // The subscription-management row, its divider and the auto-renew agreement row appear
        // only when the channel equals one specific value; every other channel hides all three.
        String channel = ChannelMgr.getUmengChannel(this);
        if (channel.equals("huawei")){
            subManagerLayout.setVisibility(View.VISIBLE);
            autosubxieyiLine.setVisibility(View.VISIBLE);
            autosubxieyi.setVisibility(View.VISIBLE);
        } else {
            subManagerLayout.setVisibility(View.GONE);
            autosubxieyiLine.setVisibility(View.GONE);
            autosubxieyi.setVisibility(View.GONE);
        }
    }

    /**
     * Starts this screen from the given activity through the xdroidmvp Router.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(SettingActivity.class).launch();
    }


    /**
     * Returns null, so this screen supplies no presenter object.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initUserInfo, because the observer calls refreshUserInfo,
        // which writes to bound views.
        ButterKnife.bind(this);

        initUserInfo();
        initLocalSkinBg();
        // The registration number is wrapped in <u> and passed through Html.fromHtml so it shows
        // underlined, marking it as tappable (the icpTxt click opens ICPActivity).
        icpTxt.setText(Html.fromHtml("<u>京ICP备17043845号-6A</u>"));
    }

    /**
     * Applies the user's album background only when a local skin is selected and its drawable
     * loads; otherwise the layout keeps its default background.
     */
    private void initLocalSkinBg() {
        if (TimerSkinManager.getInstance().isLocalSkin()) {
            if (TimerSkinManager.getInstance().getLocalDrawable() != null) {
                rootLayout.setBackground(TimerSkinManager.getInstance().getLocalDrawable());
            }
        }
    }

    /**
     * Starts an account info request and observes the user ticket LiveData with this activity as
     * owner, so each new ticket redraws the header. onResume calls this again, so the request
     * repeats on every return to the screen.
     */
    private void initUserInfo() {
        mAccountViewModel.requestUserInfo(this);
        mAccountViewModel.getMUserTicket().observe(this, userTicket -> {
            refreshUserInfo();
        });
    }


    /**
     * One handler serves every listed id. Each switch case reads its key with the same default
     * initView uses, shows the opposite image and stores the opposite value, so the image and
     * SharedPref stay in step.
     */
    @SuppressLint("IntentReset")
    @OnClick({R.id.img_recommend, R.id.show_encourage_click, R.id.agreement, R.id.privacy, R.id.setbg, R.id.feedback, R.id.back_click, R.id.not_disturb_click,
            R.id.gmxz, R.id.hour_24_click, R.id.prompt, R.id.zhen_click, R.id.show_week_click, R.id.show_date_click, R.id.online_chat, R.id.setLowLightLayout, R.id.icpTxt,
            R.id.img_soundoff, R.id.img_delaylight, R.id.img_head, R.id.txt_name, R.id.sub_manager_layout, R.id.autosubxieyi, R.id.vip_xieyi, R.id.btn_unlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hands the feedback address and subject prefix to Utils.sendEmail using the
            // application context.
            case R.id.feedback:
                //意见反馈
                Utils.INSTANCE.sendEmail(getApplication(), "feedback@mail.example", "意见反馈：");
                break;
            case R.id.back_click:
                //返回
                finish();
                break;
            case R.id.agreement:
                //使用协议
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.privacy:
                //隐私协议
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.setbg:
                //背景设置
                setSkinDialog.show();
                break;
            case R.id.prompt:
                //铃声设置
                setRingsDialog.show();
                break;
            // Despite the id, this only logs setting_group_click and opens a web page in a
            // browser; no do-not-disturb mode is changed here.
            case R.id.not_disturb_click:
                UMPostUtils.INSTANCE.onEvent(this, "setting_group_click");
                com.cytedex.timer.utils.Utils.openBrowser(this,"http://link.example/group");
                break;
            case R.id.hour_24_click:
                //24小时制
                if (SharedPref.getInstance(this).getBoolean("is24Click", true)) {
                    is24Click = true;
                    hour24Click.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
                    SharedPref.getInstance(this).putBoolean("is24Click", false);
                } else {
                    is24Click = false;
                    hour24Click.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
                    SharedPref.getInstance(this).putBoolean("is24Click", true);
                }
                break;
            case R.id.show_week_click:
                //显示星期
                if (SharedPref.getInstance(this).getBoolean("isWeek", true)) {
                    showWeekClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
                    SharedPref.getInstance(this).putBoolean("isWeek", false);
                } else {
                    showWeekClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
                    SharedPref.getInstance(this).putBoolean("isWeek", true);
                }
                break;
            case R.id.show_date_click:
                //显示日期
                if (SharedPref.getInstance(this).getBoolean("isDate", true)) {
                    SharedPref.getInstance(this).putBoolean("isDate", false);
                    showDateClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
                } else {
                    showDateClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
                    SharedPref.getInstance(this).putBoolean("isDate", true);
                }
                break;
            case R.id.online_chat:
                //在线客服
                WXManager.Companion.getInstance().callCustomerServiceChat(this);
                break;
            // Turning vibrate on also forces sound-off to false, both image and key. Turning
            // vibrate off leaves sound-off as it is.
            case R.id.zhen_click:
                //震动
                if (SharedPref.getInstance(this).getBoolean("iszhen", false)) {
                    zhenClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
                    SharedPref.getInstance(this).putBoolean("iszhen", false);
                } else {
                    zhenClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
                    SharedPref.getInstance(this).putBoolean("iszhen", true);
                    imgSoundOff.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
                    SharedPref.getInstance(this).putBoolean("is_sound_off", false);
                }
                break;

            case R.id.img_recommend:
                if (SharedPref.getInstance(this).getBoolean("isRecommend", true)) {
                    imgRecommend.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
                    SharedPref.getInstance(this).putBoolean("isRecommend", false);
                } else {
                    imgRecommend.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
                    SharedPref.getInstance(this).putBoolean("isRecommend", true);
                }
                break;

            // The EditChangeEvent is posted on the bus after either direction of the flip, so
            // subscribers re-read "show_encourage_click" whatever its new value.
            case R.id.show_encourage_click:
                //鼓励语
                if (SharedPref.getInstance(this).getBoolean("show_encourage_click", true)) {
                    showEncourageClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
                    SharedPref.getInstance(this).putBoolean("show_encourage_click", false);
                } else {
                    showEncourageClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
                    SharedPref.getInstance(this).putBoolean("show_encourage_click", true);
                }
                BusProvider.getBus().post(new EditChangeEvent());
                UMPostUtils.INSTANCE.onEvent(this,"motto_switch_status");
                break;

            case R.id.icpTxt:
                //备案证号
                startActivity(new Intent(this, ICPActivity.class));
                break;
            // Mirror of the vibrate case: enabling sound-off also clears "iszhen" and its image,
            // while disabling it touches only its own key.
            case R.id.img_soundoff:
                //静音
                if (SharedPref.getInstance(this).getBoolean("is_sound_off", false)) {
                    imgSoundOff.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
                    SharedPref.getInstance(this).putBoolean("is_sound_off", false);
                } else {
                    imgSoundOff.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
                    SharedPref.getInstance(this).putBoolean("is_sound_off", true);
                    zhenClick.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
                    SharedPref.getInstance(this).putBoolean("iszhen", false);
                }
                break;
            // Below Android M this case does nothing. On M and above, changing brightness needs
            // the write-settings permission, so the toggle is allowed only when
            // Settings.System.canWrite is true.
            case R.id.img_delaylight:
                //延迟降低亮度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //写入系统设置
                    if (Settings.System.canWrite(this)) {
                        // Enabling always stores "3分钟". Any other stored value counts as on, so
                        // the next tap writes "关闭".
                        if (SharedPref.getInstance(context).getString("delayLowLightTime", "关闭").equals("关闭")) {
                            imgDelayLight.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(true));
                            SharedPref.getInstance(this).putString("delayLowLightTime", "3分钟");
                            UMPostUtils.INSTANCE.onEvent(this,"szyjdldszs");
                        } else {
                            imgDelayLight.setImageResource(TimerSkinManager.getInstance().getSwitchDrawableId(false));
                            SharedPref.getInstance(this).putString("delayLowLightTime", "关闭");
                        }
                    } else {
                        // Without the permission, the stored value and the image stay as they are.
                        // The popup sends the user to this package's write-settings page, and they
                        // must tap the switch again after granting.
                        PopwindowsManager.getInstance().showPermissionPopWin(this, "降低屏幕亮度功能需要开启修改系统设置权限开关", () -> {
                            PopwindowsManager.getInstance().dismissPermissionPopWin();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            startActivity(intent);
                        });
                    }

                }
                break;
            // A logged-in user goes to the profile page. Otherwise the avatar origin is recorded
            // in the shared from-page map before the login screen opens, so the login flow can
            // attribute the tap.
            case R.id.txt_name:
            case R.id.img_head:
                if (mAccountViewModel.isLogin()) {
                    startActivity(new Intent(this, UserInfoActivity.class));
                } else {
                    Contants.Companion.getSLoginPayFromPageMap().put("from", Contants.umeng_purchase_login_page.settings_click_avatar_log_in.name());
                    startActivity(new Intent(this, LoginWXActivity.class));
                }
                break;
            // Logged-out users are sent to log in. A lifetime VIP is shown the price page instead
            // of subscription management.
            case R.id.sub_manager_layout:
                if (AccountViewModel.Companion.getInstance().isLogin()) {
                    if (AccountViewModel.Companion.getInstance().isFinalVIP()){
                        startActivity(new Intent(this, PriceActivity.class));
                    } else {
                        startActivity(new Intent(this, SubManagerActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, LoginWXActivity.class));
                }
                break;
            case R.id.autosubxieyi:
                // WebViewActivity reads its title and web_url from a Bundle stored under the
                // "BUNDLE" extra, not from top-level extras.
                Intent intent3 = new Intent(this, WebViewActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "学习计时器自动续费协议");
                bundle3.putString("web_url", "https://agreements.example/automatic-renewal-agreement");
                intent3.putExtra("BUNDLE", bundle3);
                startActivity(intent3);
                break;
            case R.id.vip_xieyi:
                Intent intent4 = new Intent(this, WebViewActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putString("title", "会员服务协议");
                bundle4.putString("web_url", "https://agreements.example/member-service-agreement");
                intent4.putExtra("BUNDLE", bundle4);
                startActivity(intent4);
                break;
            case R.id.gmxz:
                //buy know
                startActivity(new Intent(this, BuyKnowActivity.class));
                break;
            // A logged-out tap opens login without recording an origin. A logged-in tap passes
            // settings_page as the "from" extra and stores the unlock-now origin in the shared map
            // before the price page opens.
            case R.id.btn_unlock:
                if (!AccountViewModel.Companion.getInstance().isLogin()) {
                    startActivity(new Intent(this, LoginWXActivity.class));
                } else {
                    UMPostUtils.INSTANCE.onEvent(this,"settings_purchase_click");
                    Intent intent = new Intent(this, PriceActivity.class);
                    intent.putExtra("from", Contants.umeng_purchase_login_page.settings_page.name());
                    Contants.Companion.getSLoginPayFromPageMap().put("from", Contants.umeng_purchase_login_page.settings_click_unlock_now_log_in.name());
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Redraws the header at once from the model's current state, then requests fresh data, so
     * returning from login or purchase updates the view when the new ticket arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        refreshUserInfo();
        initUserInfo();
    }

    /**
     * Closes the analytics session that onResume opened.
     */
    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
    }


    //进入勿扰模式
    private void zenModeOn() {
        // Needs readyToZen to have set the managers first. With notification-policy access on M
        // and above, it saves the current interruption filter and sets INTERRUPTION_FILTER_NONE.
        // Otherwise it saves the ringer mode and silences it, but only if audioManager is set.
        // Exceptions are swallowed, so a failure leaves the mode unchanged without notice.
        try {
            // 判断是否有开启勿扰模式的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
                // 获取当前的模式
                oldInterruptFilter = notificationManager.getCurrentInterruptionFilter();
                // 开启勿扰模式
                notificationManager.setInterruptionFilter(INTERRUPTION_FILTER_NONE);
            } else {
                // 进入静音模式
                if (audioManager != null) {
                    oldRingerMode = audioManager.getRingerMode();
                    // 开启静音模式
                    audioManager.setRingerMode(RINGER_MODE_SILENT);
                }
            }
        } catch (Exception e) {

        }
    }

    //关闭勿扰模式
    private void zenModeOff() {
        // Picks its branch again at call time, so it restores whichever saved value matches the
        // current access state. A field that zenModeOn never set still holds the int default 0.
        try {
            // 获取手机系统版本号
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
                // 关闭勿扰模式
                notificationManager.setInterruptionFilter(oldInterruptFilter);
            } else {
                // 关闭静音模式
                if (audioManager != null) {
                    audioManager.setRingerMode(oldRingerMode);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //进入勿扰模式
    private void readyToZen() {
        // On M and above it fetches NotificationManager and, without policy access, opens the
        // access settings with request code 1000. Only below M is audioManager assigned here, so
        // on newer versions the silent-ringer fallback in zenModeOn does nothing unless
        // audioManager is set elsewhere.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivityForResult(intent, 1000);
            }
        } else {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
    }
}
