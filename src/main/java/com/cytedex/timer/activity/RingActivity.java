/*
 * Shows a full-screen view and logs a "countdown_over_pop_show" event when created. Tapping the
 * diss view stops CountDownActivity's static player and vibrator, stores true under
 * "is_show_activity" in SharedPref and finishes the activity.
 */
package com.cytedex.timer.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;

public class RingActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.diss)
    TextView diss;
    @BindView(R.id.tt_lin)
    RelativeLayout ttLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tomato_pupview);
        // Applied after setContentView; the fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        UMPostUtils.INSTANCE.onEvent(this, "countdown_over_pop_show");

    }



    @OnClick(R.id.diss)
    public void onViewClicked() {
        // Both are static fields on CountDownActivity and may be null, so each is checked before
        // use.
        if (CountDownActivity.player != null) {
            CountDownActivity.player.stop();
        }
        if (CountDownActivity.vibrator != null) {
            CountDownActivity.vibrator.cancel();
        }
        // Written before finish so the flag is saved even though this activity is closing.
        SharedPref.getInstance(this).putBoolean("is_show_activity", true);
        finish();
    }
}
