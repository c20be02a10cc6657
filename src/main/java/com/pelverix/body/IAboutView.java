/*
 * Builds the about panel's content by inflating one layout, binding its rows, and filling in the
 * app label, icon, version and channel from the package manager. Sound and shock switch rows
 * appear only for certain package names. Each switch reads and writes its flag through
 * GlobalConfigMgr and logs an event on every toggle. Other rows open a feedback email, the privacy
 * policy and the user agreement. The ICP row and banner image are set later by showICP and
 * showBanner, which the hosting activity calls after construction.
 */
package com.pelverix.body;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.dtcommon.privacy.AgreementActivity;
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity;
import com.zenvivel.dtcommon.utils.PackageUtils;
import com.zenvivel.dtcommon.utils.Utils;
import com.zenvivel.umlibrary.UMPostUtils;

import java.util.HashMap;

public class IAboutView extends LinearLayout {
	private LayoutInflater mInflater;
	private LinearLayout mContactLayout;
	private RelativeLayout more_privacy_layout, more_agreement_layout;
	private ImageView more_app_icon;
	private TextView more_name_text, aboutNameTextview,aboutInfoTextview;
	private ImageView imgAppWall;
	private RelativeLayout icp_layout;// icp备案信息
	private TextView icp_txt;// icp备案信息
	private ApplicationInfo mPkgInfo;
	private PackageManager mPkgManager;
	private Context mContext;
	private RelativeLayout mSoundSwitchLayout;
	private ImageView mSoundImg;
	private RelativeLayout mShockSwitchLayout;
	private ImageView mShockImg;

	public IAboutView(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		// mInflater and mContext are assigned first because initView uses both.
		initView();
	}

	public IAboutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		initView();
	}

	private void initView() {

		mPkgManager = mContext.getPackageManager();
		mPkgInfo = mContext.getApplicationInfo();
		View view;

		// Inflated with a null root, so the layout's own root layout params are dropped. The
		// addView at the end attaches it with this LinearLayout's default params.
		view = mInflater.inflate(R.layout.ido_about_more, null);

		more_privacy_layout = (RelativeLayout) view
				.findViewById(R.id.more_privacy_ry);
		more_agreement_layout = (RelativeLayout) view
				.findViewById(R.id.more_agreement_ry);

		more_name_text = view.findViewById(R.id.more_name);
		more_app_icon = view.findViewById(R.id.more_icon);
		aboutNameTextview = (TextView) view
				.findViewById(R.id.more_info_about_name);
		aboutInfoTextview = (TextView) view
				.findViewById(R.id.more_info_about_info_text);
		mContactLayout = view.findViewById(R.id.contact_Layout);
		imgAppWall = view.findViewById(R.id.img_appwall);
		icp_layout = view.findViewById(R.id.icp_layout);
		icp_txt = view.findViewById(R.id.icp_txt);
		mSoundSwitchLayout = view.findViewById(R.id.sound_switch_layout);
		mSoundImg = view.findViewById(R.id.sound_img);
		mShockSwitchLayout = view.findViewById(R.id.shock_switch_layout);
		mShockImg = view.findViewById(R.id.shock_img);

		mContactLayout.setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.INSTANCE.sendEmail(getContext(), "feedback@mail.example", "意见反馈");
					}
				});

		// The sound row is shown for three package names only. Any other package hides it and
		// leaves its image without a click listener.
		if (mContext.getPackageName().equals("com.ibox.calculators")
				|| mContext.getPackageName().equals("com.ibox.calculators.split")
				|| mContext.getPackageName().equals("com.pocket.calculators")){
			mSoundSwitchLayout.setVisibility(VISIBLE);
			// Only the on state sets a drawable here; when the flag is false the image keeps
			// whatever the layout defined.
			if (GlobalConfigMgr.getSound(mContext))
				mSoundImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switchopen_bg));
			mSoundImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the stored flag on each click rather than a field, so each click flips
					// the saved value: true goes to false, false to true.
					if (GlobalConfigMgr.getSound(mContext)){
						UMPostUtils.INSTANCE.onEvent(mContext.getApplicationContext(), "Vibration_close");
						GlobalConfigMgr.setSound(mContext, false);
						mSoundImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switchclose_bg));
					}else {
						// Turning sound on also sends a broadcast with action "CalculatorAction"
						// before the flag is saved.
						Intent intent = new Intent();
						intent.setAction("CalculatorAction");
						mContext.sendBroadcast(intent);
						UMPostUtils.INSTANCE.onEvent(mContext.getApplicationContext(), "vibration_open");
						GlobalConfigMgr.setSound(mContext, true);
						mSoundImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switchopen_bg));
					}
				}
			});
		}else {
			mSoundSwitchLayout.setVisibility(GONE);
		}

		// The shock row uses the same three names plus a fourth, so one package can show shock
		// without sound.
		if (mContext.getPackageName().equals("com.ibox.calculators")
				|| mContext.getPackageName().equals("com.ibox.calculators.split")
				|| mContext.getPackageName().equals("com.pocket.calculators")
				|| mContext.getPackageName().equals("com.readily.calculators")){
			mShockSwitchLayout.setVisibility(VISIBLE);
			if (GlobalConfigMgr.getShock(mContext))
				mShockImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switchopen_bg));
			mShockImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (GlobalConfigMgr.getShock(mContext)){
						UMPostUtils.INSTANCE.onEvent(mContext.getApplicationContext(), "sounds_close");
						GlobalConfigMgr.setShock(mContext, false);
						mShockImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switchclose_bg));
					}else {
						UMPostUtils.INSTANCE.onEvent(mContext.getApplicationContext(), "sounds_open");
						GlobalConfigMgr.setShock(mContext, true);
						mShockImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.switchopen_bg));
					}
				}
			});
		}else {
			mShockSwitchLayout.setVisibility(GONE);
		}

		more_privacy_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, PrivacyPolicyActivity.class));
			}
		});

		more_agreement_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				mContext.startActivity(new Intent(mContext, AgreementActivity.class));
			}
		});


		more_name_text.setText(mPkgManager.getApplicationLabel(mPkgInfo));
		// Version name and channel are joined by two spaces; for example, "2.1" and "store" give
		// "2.1  store".
		aboutInfoTextview.setText(PackageUtils.getVersionName(mContext, mContext.getPackageName())+"  "+PackageUtils.getUmengChannel(mContext));
		// The application's icon resource is set as the image view's background, not its source.
		more_app_icon.setBackgroundResource(mPkgInfo.icon);
		aboutNameTextview.setText(R.string.ido_versionname);

		addView(view);
	}

	public void showICP(String icp) {

		// TextUtils.isEmpty treats null and "" alike, so either one hides the ICP row.
		if (!TextUtils.isEmpty(icp)) {
			icp_txt.setText(icp);
			icp_layout.setVisibility(View.VISIBLE);
		} else
			icp_layout.setVisibility(View.GONE);

	}

	public void showBanner(boolean isShow) {
		if (isShow) {
			imgAppWall.setVisibility(View.VISIBLE);
		} else
			imgAppWall.setVisibility(View.GONE);

		imgAppWall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent();
					// Starts an activity by class name inside this app's own package. If none
					// exists, startActivity throws, the catch prints the trace, and the click
					// event below is never logged.
					intent.setClassName(mContext.getPackageName(), "com.bratalia.appwall.AppWallActivity");
					mContext.startActivity(intent);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("name", "setting_banner");
					UMPostUtils.INSTANCE.onEventMap(mContext, "app_wall_entrance_click", map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
