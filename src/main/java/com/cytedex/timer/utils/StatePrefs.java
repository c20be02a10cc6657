/*
 * Keeps the saved-state JSON under one key of a private preferences file. Both methods must name
 * the same file and key.
 */
package com.cytedex.timer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StatePrefs {
    
    public static void saveStateJson(Context context, String json) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("timepiece_sp", Context.MODE_PRIVATE);
        // Each save replaces the previous string under the same key.
        SharedPreferencesCompat.apply( sharedPreferences.edit().putString("state_bean", json));
    }
    
    public static String getStateJson(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("timepiece_sp", Context.MODE_PRIVATE);
        return sharedPreferences.getString("state_bean", null);
    }
}
