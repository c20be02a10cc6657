/*
 * Stores and restores one TimePieceSaveStateBean as Gson JSON through StatePrefs.
 */
package com.cytedex.timer.utils;

import android.content.Context;

import com.cytedex.timer.bean.TimePieceSaveStateBean;

import com.google.gson.Gson;

public class StateBeanStore {
    
    public static void save(TimePieceSaveStateBean bean, Context context) {
        String json = new Gson().toJson(bean);
        StatePrefs.saveStateJson(context, json);
    }
    
    public static TimePieceSaveStateBean load(Context context) {
        String json = StatePrefs.getStateJson(context);
        if (json != null) {
            // Returns null when nothing was ever saved. Malformed stored text makes Gson throw
            // JsonSyntaxException.
            return new Gson().fromJson(json, TimePieceSaveStateBean.class);
        }
        return null;
    }
}
