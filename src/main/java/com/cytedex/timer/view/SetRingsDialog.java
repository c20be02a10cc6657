/*
 * Lets the user choose one of five rings, each stored as an int under "rings_p" from 2 to 6, with
 * 2 as the default. A click on a ring row saves its number and refreshes the check images from the
 * saved value. It then previews the sound by playing the asset named after that number through one
 * shared MediaPlayer. The player is created lazily and released either by the confirm icon or by
 * SetRingsRestoreTask after dismissal. That leaves the field null, so the next preview makes a new
 * player. show() dims the host window and its dismiss listener brightens it again.
 */
package com.cytedex.timer.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import butterknife.ButterKnife;

import java.io.IOException;

public class SetRingsDialog extends PopupWindow {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.qc_img)
    ImageView qcImg;
    @BindView(R.id.qc_click)
    RelativeLayout qcClick;
    @BindView(R.id.ls_img)
    ImageView lsImg;
    @BindView(R.id.ls_click)
    RelativeLayout lsClick;
    @BindView(R.id.hj_img)
    ImageView hjImg;
    @BindView(R.id.hj_click)
    RelativeLayout hjClick;
    @BindView(R.id.dz_img)
    ImageView dzImg;
    @BindView(R.id.dz_click)
    RelativeLayout dzClick;
    @BindView(R.id.bz_img)
    ImageView bzImg;
    @BindView(R.id.bz_click)
    RelativeLayout bzClick;
    ImageView confirmImg;

    Context context;
    /**
     * Shared preview player; null before the first preview and after each release.
     */
    MediaPlayer player;

    /**
     * The context is later cast to Activity in show(), so it must be one.
     */
    public SetRingsDialog(Context context) {
        super(context);
        this.context = context;
    }


    // Marks the stored ring as selected (2131230862) and the others as unselected (2131231048).
    private void updateRingImages() {
        // Reads the saved ring, defaulting to 2; any stored value outside 2 to 6 matches no case
        // and leaves all five images as they were.
        int ringType = SharedPref.getInstance(context).getInt("rings_p", 2);
        switch (ringType) {
            case 2:
                qcImg.setImageResource(2131230862);
                lsImg.setImageResource(2131231048);
                hjImg.setImageResource(2131231048);
                dzImg.setImageResource(2131231048);
                bzImg.setImageResource(2131231048);
                break;
            case 3:
                qcImg.setImageResource(2131231048);
                lsImg.setImageResource(2131230862);
                hjImg.setImageResource(2131231048);
                dzImg.setImageResource(2131231048);
                bzImg.setImageResource(2131231048);
                break;

            case 4:
                qcImg.setImageResource(2131231048);
                lsImg.setImageResource(2131231048);
                hjImg.setImageResource(2131230862);
                dzImg.setImageResource(2131231048);
                bzImg.setImageResource(2131231048);
                break;

            case 5:
                qcImg.setImageResource(2131231048);
                lsImg.setImageResource(2131231048);
                hjImg.setImageResource(2131231048);
                dzImg.setImageResource(2131230862);
                bzImg.setImageResource(2131231048);
                break;

            case 6:
                qcImg.setImageResource(2131231048);
                lsImg.setImageResource(2131231048);
                hjImg.setImageResource(2131231048);
                dzImg.setImageResource(2131231048);
                bzImg.setImageResource(2131230862);
                break;
        }
    }

    // Plays the stored ring from the assets, named "<ring number>.mp3".
    private void playSelectedRing() {

        int ringType = SharedPref.getInstance(context).getInt("rings_p", 2);
        // Example: a rings_p of 4 gives the asset name "4.mp3".
        String ringFileName = ringType + ".mp3";

        try {
            // A missing asset throws IOException, which is caught below, so nothing plays while
            // the selection stays saved.
            AssetFileDescriptor fileDescriptor = context.getAssets().openFd(ringFileName);
            if (player == null) {
                player = new MediaPlayer();
            }

            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // reset() returns a reused player to its idle state so a new data source can be set
            // after an earlier preview.
            player.reset();
            try {
                player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            } finally {
                // The descriptor can be closed once setDataSource returns, and finally closes it
                // even when that call throws.
                fileDescriptor.close();
            }
            if (!player.isPlaying()) {
                // prepare() runs synchronously, so playback starts only after the file is ready.
                player.prepare();
                player.start();
            } else {
                player.stop();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // Dims or restores the host activity's window behind the popup.
    public void setWindowAlpha(float bgAlpha, Activity act) {
        WindowManager.LayoutParams wl = act.getWindow().getAttributes();
        wl.alpha = bgAlpha;
        act.getWindow().setAttributes(wl);
    }

    public void show() {

        final Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(2131492978, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(2131755011);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.65f, activity);

        // Must follow ButterKnife.bind, since it writes to the bound image fields.
        updateRingImages();

        // The confirm icon is looked up here rather than bound, so its listener is separate from
        // onViewClicked.
        confirmImg = view.findViewById(R.id.confirm_img);
        confirmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() only queues the delayed restore, while the player is released here at
                // once; SetRingsRestoreTask later finds it null and skips its own release.
                dismiss();
                UMPostUtils.INSTANCE.onEvent(context, "ring_confirm");
                if (player != null) {
                    player.stop();
                    player.release();
                    player = null;
                }
            }
        });

        setOnDismissListener(new SetRingsDismissListener(this, activity));

    }

    @OnClick({R.id.qc_click, R.id.ls_click, R.id.hj_click, R.id.dz_click, R.id.bz_click})
    public void onViewClicked(View view) {
        // Each branch saves before refreshing and playing, because both helpers read the ring
        // number back from SharedPref rather than taking it as an argument.
        switch (view.getId()) {
            case R.id.qc_click:
                SharedPref.getInstance(context).putInt("rings_p", 2);
                updateRingImages();
                playSelectedRing();
                break;
            case R.id.ls_click:
                SharedPref.getInstance(context).putInt("rings_p", 3);
                updateRingImages();
                playSelectedRing();

                break;
            case R.id.hj_click:
                SharedPref.getInstance(context).putInt("rings_p", 4);
                updateRingImages();
                playSelectedRing();


                break;
            case R.id.dz_click:
                SharedPref.getInstance(context).putInt("rings_p", 5);
                updateRingImages();
                playSelectedRing();

                break;
            case R.id.bz_click:
                SharedPref.getInstance(context).putInt("rings_p", 6);
                updateRingImages();
                playSelectedRing();

                break;
        }
    }
}
