/*
 * Holds typed references to the views of the activity_white_noise layout so callers reach them
 * without repeated lookups. Either inflate overload inflates that layout and hands its root to
 * bind. bind looks up each required child by id in a fixed order and passes the found views to the
 * private constructor, and it can also be called directly on a tree that was inflated elsewhere.
 * Every reference is final and set once, so an instance describes one view tree for its whole
 * life. A required view that is absent ends bind with a NullPointerException naming its id, so a
 * partly filled instance is never returned.
 */
package com.cytedex.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytedex.timer.R;
import com.cytedex.timer.view.WaveOvalViewJava;

/**
 * Implementing ViewBinding lets code that accepts any ViewBinding reach the top view through
 * getRoot.
 */
public final class ActivityWhiteNoiseBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backClick;

  @NonNull
  public final LinearLayout bottomGroupLayout;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final CheckBox chkCity;

  @NonNull
  public final CheckBox chkMusic;

  @NonNull
  public final CheckBox chkNature;

  @NonNull
  public final CheckBox chkRain;

  @NonNull
  public final CheckBox chkZoon;

  @NonNull
  public final ImageView imgAd;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout noiseLeftLayout;

  @NonNull
  public final ImageView playAnimLayout;

  @NonNull
  public final CheckBox playRetry;

  /**
   * Not found by id: bind assigns the cast root here, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final RelativeLayout topPlayLayout;

  @NonNull
  public final TextView txtPlayTime;

  @NonNull
  public final WaveOvalViewJava waveview;

  @NonNull
  public final WaveOvalViewJava waveview1;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null when the
   * fields are set.
   */
  private ActivityWhiteNoiseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backClick,
      @NonNull LinearLayout bottomGroupLayout, @NonNull Button btnPlay, @NonNull CheckBox chkCity,
      @NonNull CheckBox chkMusic, @NonNull CheckBox chkNature, @NonNull CheckBox chkRain,
      @NonNull CheckBox chkZoon, @NonNull ImageView imgAd, @NonNull RecyclerView listview,
      @NonNull LinearLayout noiseLeftLayout, @NonNull ImageView playAnimLayout,
      @NonNull CheckBox playRetry, @NonNull ConstraintLayout rootLayout, @NonNull ImageView setting,
      @NonNull ConstraintLayout settingLayout, @NonNull RelativeLayout topPlayLayout,
      @NonNull TextView txtPlayTime, @NonNull WaveOvalViewJava waveview,
      @NonNull WaveOvalViewJava waveview1) {
    this.rootView = rootView;
    this.backClick = backClick;
    this.bottomGroupLayout = bottomGroupLayout;
    this.btnPlay = btnPlay;
    this.chkCity = chkCity;
    this.chkMusic = chkMusic;
    this.chkNature = chkNature;
    this.chkRain = chkRain;
    this.chkZoon = chkZoon;
    this.imgAd = imgAd;
    this.listview = listview;
    this.noiseLeftLayout = noiseLeftLayout;
    this.playAnimLayout = playAnimLayout;
    this.playRetry = playRetry;
    this.rootLayout = rootLayout;
    this.setting = setting;
    this.settingLayout = settingLayout;
    this.topPlayLayout = topPlayLayout;
    this.txtPlayTime = txtPlayTime;
    this.waveview = waveview;
    this.waveview1 = waveview1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is always false here so the inflater returns the layout root and not the parent;
    // parent only supplies layout params, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.activity_white_noise, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, and its lookups work the same whether or not the root has a
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast to one. Lookups run in field order, so
   * the id reported on failure is the first missing one: if back_click and bottom_group_layout are
   * found but btn_play is not, the message names btn_play and no later id is checked.
   */
  @NonNull
  public static ActivityWhiteNoiseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_click;
      ImageView backClick = ViewBindings.findChildViewById(rootView, id);
      if (backClick == null) {
        break missingId;
      }

      id = R.id.bottom_group_layout;
      LinearLayout bottomGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroupLayout == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.chk_city;
      CheckBox chkCity = ViewBindings.findChildViewById(rootView, id);
      if (chkCity == null) {
        break missingId;
      }

      id = R.id.chk_music;
      CheckBox chkMusic = ViewBindings.findChildViewById(rootView, id);
      if (chkMusic == null) {
        break missingId;
      }

      id = R.id.chk_nature;
      CheckBox chkNature = ViewBindings.findChildViewById(rootView, id);
      if (chkNature == null) {
        break missingId;
      }

      id = R.id.chk_rain;
      CheckBox chkRain = ViewBindings.findChildViewById(rootView, id);
      if (chkRain == null) {
        break missingId;
      }

      id = R.id.chk_zoon;
      CheckBox chkZoon = ViewBindings.findChildViewById(rootView, id);
      if (chkZoon == null) {
        break missingId;
      }

      id = R.id.img_ad;
      ImageView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.noise_left_layout;
      LinearLayout noiseLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (noiseLeftLayout == null) {
        break missingId;
      }

      id = R.id.play_anim_layout;
      ImageView playAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (playAnimLayout == null) {
        break missingId;
      }

      id = R.id.play_retry;
      CheckBox playRetry = ViewBindings.findChildViewById(rootView, id);
      if (playRetry == null) {
        break missingId;
      }

      // This cast comes after the play_retry lookup, so a root of the wrong type throws
      // ClassCastException here only when the thirteen earlier views were all found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.top_play_layout;
      RelativeLayout topPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (topPlayLayout == null) {
        break missingId;
      }

      id = R.id.txt_play_time;
      TextView txtPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayTime == null) {
        break missingId;
      }

      id = R.id.waveview;
      WaveOvalViewJava waveview = ViewBindings.findChildViewById(rootView, id);
      if (waveview == null) {
        break missingId;
      }

      id = R.id.waveview1;
      WaveOvalViewJava waveview1 = ViewBindings.findChildViewById(rootView, id);
      if (waveview1 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the root cast again here is the
      // same object as rootLayout.
      return new ActivityWhiteNoiseBinding((ConstraintLayout) rootView, backClick,
          bottomGroupLayout, btnPlay, chkCity, chkMusic, chkNature, chkRain, chkZoon, imgAd,
          listview, noiseLeftLayout, playAnimLayout, playRetry, rootLayout, setting, settingLayout,
          topPlayLayout, txtPlayTime, waveview, waveview1);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers receive either a complete binding or an exception, never a null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
