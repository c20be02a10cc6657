/*
 * Tracks which SkinEnum skin is selected, restores that choice and any user-picked background
 * image from SharedPref, and maps the selection to drawable resource ids and colors for the UI.
 * Callers reach the single instance through getInstance. init hands the Application to
 * SkinChangeManager, and initSkinData copies the bundled skin files and loads the saved selection;
 * every call that reads the current skin name throws until initSkinData has run. The selected name
 * lives in skinName and under the key select_skin. The album image path lives in localBgPath and
 * under local_skin, and its decoded bitmap sits in a static field shared by all instances. Each
 * getter compares the name against WHITE, BLUE, RED and YELLOW in turn, and BLACK and ALBUM fall
 * through to a default resource.
 */
package com.cytedex.timer.skin;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cytedex.timer.App;
import com.cytedex.timer.R;
import com.cytedex.timer.utils.FileUtils;
import com.test.mike.myapplication.skin.SkinChangeManager;

public class TimerSkinManager {

    /**
     * Created on the first getInstance call and reused afterwards; nothing else in this class
     * assigns it.
     */
    private static TimerSkinManager INSTANCE;

    public static TimerSkinManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TimerSkinManager();
        }
        return INSTANCE;
    }

    /**
     * Only hands the Application to SkinChangeManager; it neither sets isInit nor reads saved
     * settings, so initSkinData is still needed before any getter that reads the skin name.
     */
    public void init(Application application) {
        SkinChangeManager.init(application);
    }

    /**
     * Set only by initSkinData. getCurSkinName throws while it is false, and every skin-dependent
     * getter goes through getCurSkinName, so they all fail before initialization.
     */
    boolean isInit = false;

    public void initSkinData() {
        // The flag is raised before the copies and the preference read, so it is already true even
        // if a later step throws.
        isInit = true;
        // Four calls, one per bundled .dtskin file, each naming the asset folder skin and passing
        // true as the last argument.
        FileUtils.copyAssetsFileToDataPath(App.getContext(), "skin", "iDOTimer-blue-skin.dtskin", true);
        FileUtils.copyAssetsFileToDataPath(App.getContext(), "skin", "iDOTimer-white-skin.dtskin", true);
        FileUtils.copyAssetsFileToDataPath(App.getContext(), "skin", "iDOTimer-red-skin.dtskin", true);
        FileUtils.copyAssetsFileToDataPath(App.getContext(), "skin", "iDOTimer-yellow-skin.dtskin", true);
        // A missing key yields BLACK, so a first launch gets the default resources from every
        // getter; the stored value is an enum name written by setCurSkinName.
        skinName = SharedPref.getInstance(App.getContext()).getString("select_skin", SkinEnum.BLACK.name());
        // Only the ALBUM choice gets extra restoring here: an empty skin name goes to
        // SkinChangeManager and the saved image path is reloaded. For any other saved name, this
        // method only keeps it in skinName.
        if (skinName.equals(SkinEnum.ALBUM.name())) {
            SkinChangeManager.getInstance().loadSkin("");
            // An empty default means no image was ever picked, which skips the decode below and
            // leaves localBgBmp as it was.
            localBgPath = SharedPref.getInstance(App.getContext()).getString("local_skin","");
            if (!TextUtils.isEmpty(localBgPath)) {
                // Decoded through setLocalBgPath, so the saved image gets the same sample size.
                setLocalBgPath(localBgPath);
            }
        }
    }

    /**
     * True only when the saved selection is ALBUM. Like every other reader of the skin name, it
     * throws before initSkinData.
     */
    public boolean isLocalSkin(){
        if (getCurSkinName().equals(SkinEnum.ALBUM.name())) {
            return true;
        }
        return false;
    }

    /**
     * Stores and persists the path, then decodes the image in two passes. The first pass only
     * reads its size; the second decodes a downsampled copy into the shared static localBgBmp,
     * which is also returned. BitmapFactory returns null when the file cannot be decoded, and that
     * null is stored and returned as well.
     */
    public Bitmap setLocalBgPath(String path) {
        localBgPath = path;
        // Persisted before decoding, so the path stays saved even if the image then fails to
        // decode.
        SharedPref.getInstance(App.getContext()).putString("local_skin", localBgPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the call below allocates no pixels and only fills outHeight
        // and outWidth.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localBgPath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Images no taller than 800 and no wider than 400 keep a sample size of 1. Above that, the
        // size doubles while both halves, divided by the current size, still reach 800 and 400.
        // For a 3200 by 1600 image the halves are 1600 and 800: size 1 passes, size 2 passes (800
        // and 400), and size 4 fails (400), so the result is 4 and the bitmap is 800 by 400.
        if (height > 800 || width > 400) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Both conditions must hold, so a tall narrow image such as 2000 by 300 stops at once:
            // its half width of 150 is under 400, and the sample size stays 1.
            while ((halfHeight / inSampleSize >= 800)
                    && (halfWidth / inSampleSize >= 400)) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        // Switching back to a full decode is required, because a decode with the bounds flag still
        // set returns no bitmap.
        options.inJustDecodeBounds = false;
        localBgBmp = BitmapFactory.decodeFile(localBgPath, options);
        return localBgBmp;
    }

    /**
     * Public and also assigned in initSkinData; it is null until a saved path is restored or
     * setLocalBgPath runs.
     */
    public String localBgPath;
    /**
     * Static, so the decoded background is shared across all instances; setLocalBgPath and
     * setLocalBgBmp write it.
     */
    public static Bitmap localBgBmp;
    /**
     * Holds the last drawable built by getLocalDrawable, so that drawable is still returned after
     * localBgBmp becomes null.
     */
    private static BitmapDrawable localDrawable;

    public BitmapDrawable getLocalDrawable() {
        // Each call wraps a new BitmapDrawable around the current bitmap while one exists. With no
        // bitmap, it returns the previous drawable, or null if none was ever built.
        if (localBgBmp != null) {
            localDrawable = new BitmapDrawable(localBgBmp);
        }
        return localDrawable;
    }

    public void setLocalBgBmp(Bitmap localbgbmp) {
        // Replaces only the shared bitmap. localBgPath and the saved local_skin value stay as they
        // were, so the next initSkinData decodes the saved path again.
        localBgBmp = localbgbmp;
    }

    public String getLocalBgPath() {
        return localBgPath;
    }

    public Bitmap getLocalBgBmp() {
        return localBgBmp;
    }

    /**
     * Holds a SkinEnum name as text because it is read from and written to SharedPref as a string;
     * it is null until initSkinData or setCurSkinName assigns it.
     */
    String skinName;

    public String getCurSkinName() {
        // The guard checks only isInit, so setCurSkinName alone does not unlock the getters even
        // though it sets skinName.
        if (!isInit) {
            throw new RuntimeException("皮肤功能没有初始化");
        }
        return skinName;
    }

    public void setCurSkinName(SkinEnum enumName) {
        // Memory and storage are updated together, under the same select_skin key that
        // initSkinData reads; SkinChangeManager is not called here, and loadSkin is a separate
        // call.
        skinName = enumName.name();
        SharedPref.getInstance(App.getContext()).putString("select_skin", enumName.name());
    }

    /**
     * Only name() strings are stored and compared, so a renamed constant would no longer match a
     * value saved earlier, and the getters would fall to their defaults.
     */
    public enum SkinEnum {
        ALBUM, BLACK, WHITE, BLUE, RED, YELLOW
    }

    /**
     * 播放暂停按钮
     */
    public int getPlayDrawableId(boolean play) {
        // Each branch calls getCurSkinName again, so each comparison rechecks initialization.
        // WHITE, BLUE, RED and YELLOW get their own pair, while BLACK, ALBUM and any unmatched
        // stored string get the default pair; play true selects the pause image.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            if (play) {
                return R.drawable.s_white_play_pause;
            } else {
                return R.drawable.s_white_play;
            }
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            if (play) {
                return R.drawable.s_blue_play_pause;
            } else {
                return R.drawable.s_blue_play;
            }
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            if (play) {
                return R.drawable.s_red_play_pause;
            } else {
                return R.drawable.s_red_play;
            }
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            if (play) {
                return R.drawable.s_yellow_play_pause;
            } else {
                return R.drawable.s_yellow_play;
            }
        } else {
            if (play) {
                return R.drawable.ic_play_pause;
            } else {
                return R.drawable.ic_play;
            }
        }
    }

    /**
     * 纯净专注
     */
    public int getAnalyzeTypeCheckDrawableId(boolean checked) {
        // Only the checked state has a background. The unchecked state returns 0 in every skin,
        // and 0 is not a valid resource id.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            if (checked) {
                return R.drawable.s_white_analyze_type_bg;
            } else {
                return 0;
            }
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            if (checked) {
                return R.drawable.s_blue_analyze_type_bg;
            } else {
                return 0;
            }
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            if (checked) {
                return R.drawable.s_red_analyze_type_bg;
            } else {
                return 0;
            }
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            if (checked) {
                return R.drawable.s_yellow_analyze_type_bg;
            } else {
                return 0;
            }
        } else {
            if (checked) {
                return R.drawable.s_0_analyze_type_bg;
            } else {
                return 0;
            }
        }
    }

    /**
     * 播放补进
     */
    public int getPlayRetryCheckDrawableId(boolean checked) {
        // Same four-way lookup as the play button, with the s_0_ set as the fallback that BLACK
        // and ALBUM share.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            if (checked) {
                return R.drawable.s_white_playretry_checked;
            } else {
                return R.drawable.s_white_playretry_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            if (checked) {
                return R.drawable.s_blue_playretry_checked;
            } else {
                return R.drawable.s_blue_playretry_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            if (checked) {
                return R.drawable.s_red_playretry_checked;
            } else {
                return R.drawable.s_red_playretry_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            if (checked) {
                return R.drawable.s_yellow_playretry_checked;
            } else {
                return R.drawable.s_yellow_playretry_unchecked;
            }
        } else {
            if (checked) {
                return R.drawable.s_0_playretry_checked;
            } else {
                return R.drawable.s_0_playretry_unchecked;
            }
        }
    }

    /**
     * 自然
     */
    public int getNautreCheckNoiseDrawableId(boolean checked) {
        // Both states return a drawable in every skin, so unlike the checked background getter
        // this never yields 0.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            if (checked) {
                return R.drawable.s_white_nature_checked;
            } else {
                return R.drawable.s_white_nature_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            if (checked) {
                return R.drawable.s_blue_nature_checked;
            } else {
                return R.drawable.s_blue_nature_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            if (checked) {
                return R.drawable.s_red_nature_checked;
            } else {
                return R.drawable.s_red_nature_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            if (checked) {
                return R.drawable.s_yellow_nature_checked;
            } else {
                return R.drawable.s_yellow_nature_unchecked;
            }
        } else {
            if (checked) {
                return R.drawable.s_0_nature_checked;
            } else {
                return R.drawable.s_0_nature_unchecked;
            }
        }
    }

    /**
     * 雨
     */
    public int getRainCheckNoiseDrawableId(boolean checked) {
        // Adding a skin means adding a branch to this getter and each sibling; without one, the
        // new skin receives the s_0_ images.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            if (checked) {
                return R.drawable.s_white_rain_checked;
            } else {
                return R.drawable.s_white_rain_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            if (checked) {
                return R.drawable.s_blue_rain_checked;
            } else {
                return R.drawable.s_blue_rain_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            if (checked) {
                return R.drawable.s_red_rain_checked;
            } else {
                return R.drawable.s_red_rain_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            if (checked) {
                return R.drawable.s_yellow_rain_checked;
            } else {
                return R.drawable.s_yellow_rain_unchecked;
            }
        } else {
            if (checked) {
                return R.drawable.s_0_rain_checked;
            } else {
                return R.drawable.s_0_rain_unchecked;
            }
        }
    }

    /**
     * 篝火
     */
    public int getZoonCheckNoiseDrawableId(boolean checked) {
        // The checked flag picks between the checked and unchecked image of the current skin, as
        // in the other sound getters.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            if (checked) {
                return R.drawable.s_white_zoon_checked;
            } else {
                return R.drawable.s_white_zoon_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            if (checked) {
                return R.drawable.s_blue_zoon_checked;
            } else {
                return R.drawable.s_blue_zoon_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            if (checked) {
                return R.drawable.s_red_zoon_checked;
            } else {
                return R.drawable.s_red_zoon_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            if (checked) {
                return R.drawable.s_yellow_zoon_checked;
            } else {
                return R.drawable.s_yellow_zoon_unchecked;
            }
        } else {
            if (checked) {
                return R.drawable.s_0_zoon_checked;
            } else {
                return R.drawable.s_0_zoon_unchecked;
            }
        }
    }

    /**
     * 音乐
     */
    public int getMusicCheckNoiseDrawableId(boolean checked) {
        // No state beyond the skin and the flag is read, so repeated calls with the same inputs
        // return the same id.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            if (checked) {
                return R.drawable.s_white_music_checked;
            } else {
                return R.drawable.s_white_music_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            if (checked) {
                return R.drawable.s_blue_music_checked;
            } else {
                return R.drawable.s_blue_music_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            if (checked) {
                return R.drawable.s_red_music_checked;
            } else {
                return R.drawable.s_red_music_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            if (checked) {
                return R.drawable.s_yellow_music_checked;
            } else {
                return R.drawable.s_yellow_music_unchecked;
            }
        } else {
            if (checked) {
                return R.drawable.s_0_music_checked;
            } else {
                return R.drawable.s_0_music_unchecked;
            }
        }
    }

    /**
     * 城市
     */
    public int getCityCheckNoiseDrawableId(boolean checked) {
        // The last of the sound getters; it follows the same branch order, with s_0_ as the
        // default.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            if (checked) {
                return R.drawable.s_white_city_checked;
            } else {
                return R.drawable.s_white_city_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            if (checked) {
                return R.drawable.s_blue_city_checked;
            } else {
                return R.drawable.s_blue_city_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            if (checked) {
                return R.drawable.s_red_city_checked;
            } else {
                return R.drawable.s_red_city_unchecked;
            }
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            if (checked) {
                return R.drawable.s_yellow_city_checked;
            } else {
                return R.drawable.s_yellow_city_unchecked;
            }
        } else {
            if (checked) {
                return R.drawable.s_0_city_checked;
            } else {
                return R.drawable.s_0_city_unchecked;
            }
        }
    }

    public int getWhiteNoiseColor() {
        // Colors use the #AARRGGBB form with full alpha. WHITE and the fallback return the same
        // value, so BLACK and ALBUM share the WHITE color.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            return Color.parseColor("#ff323c43");
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            return Color.parseColor("#ff01879c");
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            return Color.parseColor("#fff05557");
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            return Color.parseColor("#fff1bd7f");
        } else {
            return Color.parseColor("#ff323c43");
        }
    }

    /**
     * 切换
     */
    public int getSwitchDrawableId(boolean isLongBreak) {
        // isLongBreak true returns the skin's right-hand image and false its left-hand one; the
        // fallback pair carries no skin prefix.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            if (isLongBreak) {
                return R.drawable.skin_white_ringt;
            } else {
                return R.drawable.skin_white_left;
            }
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            if (isLongBreak) {
                return R.drawable.skin_blue_right;
            } else {
                return R.drawable.skin_blue_left;
            }
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            if (isLongBreak) {
                return R.drawable.skin_red_ringt;
            } else {
                return R.drawable.skin_red_left;
            }
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            if (isLongBreak) {
                return R.drawable.skin_yellow_ringt;
            } else {
                return R.drawable.skin_yellow_left;
            }
        } else {
            if (isLongBreak) {
                return R.drawable.ringt;
            } else {
                return R.drawable.left;
            }
        }
    }

    /**
     * 获取最上方切换栏的背景/统计哪儿背景
     */
    public int getTopMenuBGDrawableId() {
        // One background per skin with no state argument; BLACK and ALBUM receive the s_0_
        // version.
        if (getCurSkinName().equals(SkinEnum.WHITE.name())) {
            return R.drawable.s_white_top_menu_radius_bg;
        } else if (getCurSkinName().equals(SkinEnum.BLUE.name())) {
            return R.drawable.s_blue_top_menu_radius_bg;
        } else if (getCurSkinName().equals(SkinEnum.RED.name())) {
            return R.drawable.s_red_top_menu_radius_bg;
        } else if (getCurSkinName().equals(SkinEnum.YELLOW.name())) {
            return R.drawable.s_yellow_top_menu_radius_bg;
        } else {
            return R.drawable.s_0_top_menu_radius_bg;
        }
    }

    /**
     * 修改皮肤
     */
    public void loadSkin(String skinName) {
        // Forwards the name unchanged and does not touch skinName or select_skin, so the getters
        // keep reporting the old selection until setCurSkinName is called. initSkinData passes an
        // empty name for ALBUM.
        SkinChangeManager.getInstance().loadSkin(skinName);
    }

    /**
     * 更新皮肤
     */
    public void updateSkin(Activity activity) {
        // Delegates to SkinChangeManager for the given Activity; it neither reads nor changes the
        // state held in this class.
        SkinChangeManager.getInstance().updateSkin(activity);
    }
}
