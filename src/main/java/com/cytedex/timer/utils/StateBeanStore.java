package com.cytedex.timer.utils;

import android.content.Context;

import bean.StateBean;

import com.google.gson.Gson;

public class StateBeanStore {
    
    public static void save(StateBean bean, Context context) {
        String json = new Gson().toJson(bean);
        StatePrefs.saveStateJson(context, json);
    }
    
    public static StateBean load(Context context) {
        String json = StatePrefs.getStateJson(context);
        // Returns null when nothing has been saved yet.
        if (json != null) {
            return new Gson().fromJson(json, StateBean.class);
        }
        return null;
    }
}
