// Stand-in for the maker's skin library (not served here): keeps the chosen skin package path and
// the clock style in SharedPreferences. SkinChangeManager.init hands it the application context.
package com.test.mike.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreference {

    private static final String FILE = "skin_preference";
    private static final String KEY_SKIN = "skin_path";
    private static final String KEY_CLOCK_STYLE = "clock_style";

    private static SkinPreference instance;

    private SharedPreferences prefs;
    // used only until init has run (no context yet)
    private String skin = "";
    private int clockStyle = 0;

    public static synchronized SkinPreference getInstance() {
        if (instance == null) {
            instance = new SkinPreference();
        }
        return instance;
    }

    /** Called by SkinChangeManager.init; earlier values are kept in memory only. */
    public static void init(Context context) {
        getInstance().prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The path of the skin package in use; "" for the app's own (default) look. */
    public String getSkin() {
        return prefs == null ? skin : prefs.getString(KEY_SKIN, "");
    }

    public void setSkin(String path) {
        skin = path == null ? "" : path;
        if (prefs != null) {
            prefs.edit().putString(KEY_SKIN, skin).apply();
        }
    }

    /** 0 = text clock (the default), 1 = flip-card clock. */
    public int getClockStyle() {
        return prefs == null ? clockStyle : prefs.getInt(KEY_CLOCK_STYLE, 0);
    }

    public void setClockStyle(int style) {
        clockStyle = style;
        if (prefs != null) {
            prefs.edit().putInt(KEY_CLOCK_STYLE, style).apply();
        }
    }
}
