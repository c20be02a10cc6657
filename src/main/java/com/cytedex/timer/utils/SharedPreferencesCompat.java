/*
 * Saves a SharedPreferences edit with apply when the platform offers it, and with commit
 * otherwise. The method lookup is done once, by reflection, when the class loads.
 */
package com.cytedex.timer.utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class SharedPreferencesCompat {

    private static Method applyMethod;
    private static Method getStringSetMethod;
    private static Method putStringSetMethod;

    static {
        // A failed lookup leaves its method null. If either string-set method is missing, both are
        // set to null.
        try {
            applyMethod = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            applyMethod = null;
        }
        try {
            getStringSetMethod = SharedPreferences.class.getMethod("getStringSet", String.class, Set.class);
            putStringSetMethod = SharedPreferences.Editor.class.getMethod("putStringSet", String.class, Set.class);
        } catch (NoSuchMethodException e) {
            getStringSetMethod = null;
            putStringSetMethod = null;
        }
    }

    /**
     * apply writes in the background and returns nothing, while commit writes synchronously.
     */
    public static void apply(SharedPreferences.Editor editor) {
        if (applyMethod != null) {
            try {
                applyMethod.invoke(editor);
                return;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // fall-back
            }
        }
        editor.commit();
    }
}
