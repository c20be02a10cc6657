// Stand-in for LitePal's static entry point (not served here): finds, updates and deletes rows of
// the model tables kept by LitePalStore, and runs raw SQL.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.crud.LitePalStore;

import java.util.List;

public class LitePal {
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = LitePalStore.get().find(modelClass, new String[]{"id = ?", String.valueOf(id)}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.get().find(modelClass, null, "id", null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalStore.get().find(modelClass, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return LitePalStore.get().update(modelClass, values, id);
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePalStore.get().delete(modelClass, new String[]{"id = ?", String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.get().delete(modelClass, conditions);
    }

    /** sql[0] is the statement, the rest are its parameters. */
    public static Cursor findBySQL(String... sql) {
        return LitePalStore.get().rawQuery(sql);
    }
}
