// Part of the LitePal stand-in (not served here): the SQLite store behind LitePal, LitePalSupport
// and FluentQuery. Reads assets/litepal.xml (dbname, version, mapped classes); without it a
// table is made for each model class when first used. One table per class, named after the
// lower-cased simple class name, one column per stored field (lower-cased name) plus "id".
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LitePalStore {
    private static LitePalStore instance;

    private final Helper helper;
    private final List<String> mappedClasses = new ArrayList<>();
    private final Set<String> readyTables = new HashSet<>();
    private final Map<Class<?>, Map<String, Field>> fieldCache = new HashMap<>();

    private final Context context;

    /** One store per application (a new application, as in a fresh test, gets a new one). */
    public static synchronized LitePalStore get() {
        Context app = LitePalApplication.getContext().getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new LitePalStore(app);
        }
        return instance;
    }

    private LitePalStore(Context context) {
        this.context = context;
        String dbName = "litepal";
        int version = 1;
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = p.getAttributeValue(null, "value");
                switch (p.getName()) {
                    case "dbname":
                        dbName = value;
                        break;
                    case "version":
                        version = Integer.parseInt(value.trim());
                        break;
                    case "mapping":
                        mappedClasses.add(p.getAttributeValue(null, "class"));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // A missing or unreadable assets/litepal.xml is only logged here, and the defaults
            // "litepal" and version 1 are used (the name becomes litepal.db below). LitePal
            // instead throws when it cannot find or parse that file.
            android.util.Log.w("LitePal", "no usable assets/litepal.xml, tables are made on first use", e);
        }
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
        helper = new Helper(context, dbName, version);
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are made (and missing columns added) by ensureTables on every open.
        }

        /**
         * Empty here, so a version change does nothing: columns are only ever added by ensureTable
         * and are never removed or retyped. LitePal's upgrade also drops the columns of fields
         * that were removed from a model.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** The database, with the tables of every mapped class present. */
    private synchronized SQLiteDatabase db() {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String name : new ArrayList<>(mappedClasses)) {
            try {
                ensureTable(db, Class.forName(name));
            } catch (ClassNotFoundException e) {
                // A mapped class that does not load is logged and dropped from the list, and the
                // store carries on. LitePal fails with an exception for such a class.
                android.util.Log.w("LitePal", "mapped class not found: " + name);
                mappedClasses.remove(name);
            }
        }
        return db;
    }

    private synchronized SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = db();
        // Here any model class gets its table on first use, even one not listed in litepal.xml.
        // LitePal only makes tables for the mapped classes.
        ensureTable(db, modelClass);
        return db;
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.US);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /** Stored fields by lower-cased column name; "id" is the row id field if the class has one. */
    private synchronized Map<String, Field> fields(Class<?> modelClass) {
        Map<String, Field> map = fieldCache.get(modelClass);
        if (map != null) {
            return map;
        }
        map = new HashMap<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of any type that sqlType does not know, such as another model or a list,
                // are skipped, so they are never stored or loaded. LitePal would keep them as
                // associations or in extra tables.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                String col = f.getName().toLowerCase(Locale.US);
                if (!map.containsKey(col)) {
                    f.setAccessible(true);
                    map.put(col, f);
                }
            }
        }
        fieldCache.put(modelClass, map);
        return map;
    }

    private void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = tableName(modelClass);
        if (readyTables.contains(table)) {
            return;
        }
        Map<String, Field> fields = fields(modelClass);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.US));
            }
        }
        for (Map.Entry<String, Field> e : fields.entrySet()) {
            if (!have.contains(e.getKey())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + e.getKey() + " " + sqlType(e.getValue().getType()));
            }
        }
        readyTables.add(table);
    }

    boolean save(LitePalSupport model) {
        Class<?> cls = model.getClass();
        SQLiteDatabase db = db(cls);
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : fields(cls).entrySet()) {
                if (!e.getKey().equals("id")) {
                    putValue(values, e.getKey(), e.getValue().get(model));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = tableName(cls);
        if (model.baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        model.baseObjId = id;
        Field idField = fields(cls).get("id");
        if (idField != null) {
            setField(model, idField, id);
        }
        return true;
    }

    private static void putValue(ContentValues values, String col, Object v) {
        if (v == null) {
            values.putNull(col);
        } else if (v instanceof Boolean) {
            values.put(col, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(col, ((Date) v).getTime());
        } else if (v instanceof Character) {
            values.put(col, v.toString());
        } else if (v instanceof byte[]) {
            values.put(col, (byte[]) v);
        } else if (v instanceof Number) {
            if (v instanceof Float || v instanceof Double) {
                values.put(col, ((Number) v).doubleValue());
            } else {
                values.put(col, ((Number) v).longValue());
            }
        } else {
            values.put(col, v.toString());
        }
    }

    private static void setField(Object model, Field f, Object value) {
        Class<?> t = f.getType();
        try {
            if (value == null) {
                if (!t.isPrimitive()) {
                    f.set(model, null);
                }
                return;
            }
            if (t == int.class || t == Integer.class) {
                f.set(model, ((Number) value).intValue());
            } else if (t == long.class || t == Long.class) {
                f.set(model, ((Number) value).longValue());
            } else if (t == short.class || t == Short.class) {
                f.set(model, ((Number) value).shortValue());
            } else if (t == byte.class || t == Byte.class) {
                f.set(model, ((Number) value).byteValue());
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(model, ((Number) value).longValue() != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(model, ((Number) value).floatValue());
            } else if (t == double.class || t == Double.class) {
                f.set(model, ((Number) value).doubleValue());
            } else if (t == Date.class) {
                f.set(model, new Date(((Number) value).longValue()));
            } else if (t == char.class || t == Character.class) {
                String s = value.toString();
                if (!s.isEmpty()) {
                    f.set(model, s.charAt(0));
                }
            } else {
                f.set(model, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object columnValue(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) {
            return null;
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return c.getString(i);
        }
        if (t == byte[].class) {
            return c.getBlob(i);
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return c.getDouble(i);
        }
        return c.getLong(i);
    }

    private static String selection(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) {
            return null;
        }
        return conditions[0];
    }

    private static String[] selectionArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public <T> List<T> find(Class<T> modelClass, String[] conditions, String order, String limit) {
        SQLiteDatabase db = db(modelClass);
        Map<String, Field> fields = fields(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor c = db.query(tableName(modelClass), null, selection(conditions), selectionArgs(conditions),
                null, null, order, limit)) {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            String[] names = c.getColumnNames();
            while (c.moveToNext()) {
                T model = ctor.newInstance();
                for (int i = 0; i < names.length; i++) {
                    String col = names[i].toLowerCase(Locale.US);
                    Field f = fields.get(col);
                    if (f != null) {
                        setField(model, f, columnValue(c, i, f.getType()));
                    }
                    if (col.equals("id") && model instanceof LitePalSupport) {
                        ((LitePalSupport) model).baseObjId = c.getLong(i);
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: cannot build " + modelClass.getName(), e);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> modelClass, String column, Class<T> type, String[] conditions) {
        SQLiteDatabase db = db(modelClass);
        String where = selection(conditions);
        String sql = "SELECT SUM(" + column + ") FROM " + tableName(modelClass) + (where == null ? "" : " WHERE " + where);
        double d = 0;
        long l = 0;
        try (Cursor c = db.rawQuery(sql, selectionArgs(conditions))) {
            if (c.moveToFirst() && !c.isNull(0)) {
                d = c.getDouble(0);
                l = c.getLong(0);
            }
        }
        Object r;
        if (type == int.class || type == Integer.class) {
            r = (int) l;
        } else if (type == long.class || type == Long.class) {
            r = l;
        } else if (type == short.class || type == Short.class) {
            r = (short) l;
        } else if (type == float.class || type == Float.class) {
            r = (float) d;
        } else if (type == double.class || type == Double.class) {
            r = d;
        } else {
            throw new IllegalArgumentException("LitePal sum: unsupported result type " + type);
        }
        return (T) r;
    }

    public int update(Class<?> modelClass, ContentValues values, long id) {
        return db(modelClass).update(tableName(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public int delete(Class<?> modelClass, String[] conditions) {
        return db(modelClass).delete(tableName(modelClass), selection(conditions), selectionArgs(conditions));
    }

    public Cursor rawQuery(String[] sql) {
        if (sql == null || sql.length == 0) {
            return null;
        }
        return db().rawQuery(sql[0], selectionArgs(sql));
    }
}
