/*
 * Keeps the app's small settings as static getters and setters over one private SharedPreferences
 * file: a shock flag, a sound flag, a white-noise group name, a repeat flag and a play start time.
 * Each call opens the file again, so the class holds no state of its own. Setters write through
 * SharedPreferencesCompat.apply. Getters return a default when a key was never written.
 */
package com.pelverix.body;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.cytedex.timer.utils.SharedPreferencesCompat;

public class GlobalConfigMgr {
	private final static String PREFS_FILE = "zenvivel_config";

    public static void setShock(Context context, boolean isShock) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_FILE, Context.MODE_PRIVATE);
        // The key "calculatorshock" is also read by getShock; renaming it in one place only breaks
        // the round trip between the two.
        Editor  editor = prefs.edit().putBoolean("calculatorshock", isShock);
        SharedPreferencesCompat.apply(editor);
    }

    public static void setSound(Context context, boolean isSound) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_FILE, Context.MODE_PRIVATE);
        Editor  editor = prefs.edit().putBoolean("calculatorsound", isSound);
        SharedPreferencesCompat.apply(editor);
    }
    
    public static boolean getShock(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_FILE, Context.MODE_PRIVATE);
        // Defaults to true, so the shock switch reads as on until the user turns it off.
        return prefs.getBoolean("calculatorshock", true);
    }

    public static boolean getSound(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_FILE, Context.MODE_PRIVATE);
        // Unlike shock, sound defaults to false.
        return prefs.getBoolean("calculatorsound", false);
    }
    
    public static String getNosieGroup(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		// Returns "nature" until setNosieGroup stores another name.
		return prefs.getString("white_noise_group", "nature");
	}
    
    public static void setNosieGroup(Context context, String group) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_FILE, Context.MODE_PRIVATE);
        Editor  editor = prefs.edit().putString("white_noise_group", group);
        SharedPreferencesCompat.apply(editor);
    }
    
    public static boolean getPlayRepeat(Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        return prefs.getBoolean("sound_is_repeat", false);
    }

    /**
     * isRepeat is a boxed Boolean; passing null throws NullPointerException when it is unboxed for
     * putBoolean.
     */
    public static void setPlayRepeat(Context context, Boolean isRepeat) {
    	SharedPreferences prefs = context.getSharedPreferences(
                PREFS_FILE, Context.MODE_PRIVATE);
        Editor  editor = prefs.edit().putBoolean("sound_is_repeat", isRepeat);
        SharedPreferencesCompat.apply(editor);
    }

	public static void setStartPlayTime(Context context, long startMills) {
		SharedPreferences prefs = context.getSharedPreferences(
				PREFS_FILE, Context.MODE_PRIVATE);
		Editor  editor = prefs.edit().putLong("start_play_time", startMills);
		SharedPreferencesCompat.apply(editor);
	}

	public static long getStartPlayTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				PREFS_FILE, Context.MODE_PRIVATE);
		// Returns 0 when no start time has been stored.
		return prefs.getLong("start_play_time", 0);
	}
}
