/*
 * Shows an about screen. It reads a banner flag and an ICP filing string from the launching
 * intent, builds an IAboutView inside the layout container and passes both values to it. A back
 * button finishes the activity. Font scale is pinned to the default, so system text-size changes
 * do not resize its text.
 */
package com.pelverix.body;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutActivity extends Activity {
	private LinearLayout mAboutLayout;
	private IAboutView aboutView;
	private TextView mTitle;
	private ImageView mBack;
	private String mICPNum;
	private boolean mIsShowBanner = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ido_toolbox_about);
		// Must run before initView, which passes mIsShowBanner and mICPNum into the view.
		initIntentData();
		initView();
	}

	private void initIntentData() {
		if (getIntent() != null) {
			Bundle extras = getIntent().getBundleExtra("extraData");
			if (extras != null) {
				mIsShowBanner = extras.getBoolean("isShowBanner", false);
			}

			if (getIntent().hasExtra("icpnum")) {
				mICPNum = getIntent().getStringExtra("icpnum");
			}
		}
	}

	private void initView() {
		mAboutLayout = findViewById(R.id.about_layout_view);
		mTitle = findViewById(R.id.about_title);
		aboutView = new IAboutView(AboutActivity.this);
		mAboutLayout.addView(aboutView);
		mBack = findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		aboutView.showBanner(mIsShowBanner);
		// With no "icpnum" extra, mICPNum stays null and showICP hides the ICP row.
		aboutView.showICP(mICPNum);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (newConfig.fontScale != 1) {
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// Any scale other than 1 resets the whole configuration to defaults, so fontScale is 1
		// before the resources are returned.
		if (res.getConfiguration().fontScale != 1) {
			Configuration newConfig = new Configuration();
			newConfig.setToDefaults();
			res.updateConfiguration(newConfig, res.getDisplayMetrics());
		}
		return res;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
