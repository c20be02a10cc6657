/*
 * Keeps one JSON string under a single key in a private SharedPreferences file. Saving overwrites
 * it, and reading returns null until something has been saved.
 */
package com.cytedex.timer.utils;

import android.content.Context;

public class TimePieceSPCfg {
    private static final String PREFS_FILE = "timepiece_sp";

    private static final String SP_STATE = "state_bean";

    public static void saveTimepieceState(Context ctx, String stateJson) {

        SharedPreferencesCompat.apply(ctx.getSharedPreferences(PREFS_FILE,
                Context.MODE_PRIVATE).edit().putString(SP_STATE,stateJson));

    }

    public static String getTimepieceState(Context ctx) {

        return ctx.getSharedPreferences(PREFS_FILE,
                Context.MODE_PRIVATE).getString(SP_STATE, null);

    }

}
