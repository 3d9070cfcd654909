/*
 * Part of the stand-in for LitePal 3.x (org.litepal, JCenter only, not served on Maven Central),
 * written from the app's callers; not a class of the real library. The SQLite store behind LitePal
 * and LitePalSupport:
 * - one table per model class, named after the class's simple name;
 * - the primary key column "id" (INTEGER, autoincrement) holds the row id kept in LitePalSupport;
 * - one column per non-static, non-transient field of the class and its superclasses below
 *   LitePalSupport whose type is String, int, long, boolean, double, float or their boxes
 *   (booleans as 0/1); a model field named "id" goes to the column "model_id" instead;
 * - tables are created on first use, and columns for fields added later are added then.
 * The database is named by the dbname of assets/litepal.xml when that file exists, else
 * "litepal.db". All values go to SQLite as bound arguments.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LitePalDatabase {
    private static final String DEFAULT_NAME = "litepal.db";
    private static final String ID = "id";
    private static final String MODEL_ID = "model_id";

    private static SQLiteOpenHelper sHelper;
    /** The application context sHelper was opened for. */
    private static Context sHelperContext;
    private static final Set<Class<?>> sReadyTables = new HashSet<>();
    private static final Map<Class<?>, List<Column>> sColumns = new HashMap<>();

    private LitePalDatabase() {
    }

    public static <T> List<T> findAll(Context context, Class<T> modelClass, long... ids) {
        SQLiteDatabase db = database(context, modelClass);
        String where = null;
        String[] args = null;
        if (ids != null && ids.length > 0) {
            StringBuilder in = new StringBuilder(quote(ID)).append(" IN (");
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                in.append(i == 0 ? "?" : ",?");
                args[i] = String.valueOf(ids[i]);
            }
            where = in.append(')').toString();
        }
        List<Column> columns = columns(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(quote(tableName(modelClass)), null, where, args, null, null, quote(ID) + " ASC")) {
            int idIndex = cursor.getColumnIndexOrThrow(ID);
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                ((LitePalSupport) model).litePalBaseObjId = cursor.getLong(idIndex);
                for (Column column : columns) {
                    int index = cursor.getColumnIndex(column.name);
                    if (index >= 0) {
                        column.read(model, cursor, index);
                    }
                }
                result.add(model);
            }
        }
        return result;
    }

    public static int deleteAll(Context context, Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = database(context, modelClass);
        String where = "1";
        String[] args = null;
        if (conditions != null && conditions.length > 0 && conditions[0] != null) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return db.delete(quote(tableName(modelClass)), where, args);
    }

    static void save(Context context, LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = database(context, modelClass);
        ContentValues values = new ContentValues();
        for (Column column : columns(modelClass)) {
            column.write(model, values);
        }
        String table = quote(tableName(modelClass));
        if (model.litePalBaseObjId > 0 && values.size() == 0) {
            return; // nothing but the id to store
        }
        if (model.litePalBaseObjId > 0) {
            int updated = db.update(table, values, quote(ID) + " = ?",
                    new String[]{String.valueOf(model.litePalBaseObjId)});
            if (updated > 0) {
                return;
            }
        }
        long id = db.insertOrThrow(table, quote(ID), values);
        model.litePalBaseObjId = id;
    }

    /** The open database, with the model's table created or extended as needed. */
    private static SQLiteDatabase database(Context context, Class<?> modelClass) {
        if (!LitePalSupport.class.isAssignableFrom(modelClass)) {
            throw new IllegalArgumentException(modelClass.getName() + " does not extend LitePalSupport");
        }
        synchronized (LitePalDatabase.class) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (sHelper != null && sHelperContext != app) {
                // A new application instance (as between test runs): reopen for its data dir.
                sHelper.close();
                sHelper = null;
                sReadyTables.clear();
            }
            if (sHelper == null) {
                sHelperContext = app;
                // LitePal reads the database version from litepal.xml, while here it stays 1 and
                // schema changes happen in prepareTable instead.
                sHelper = new SQLiteOpenHelper(app, databaseName(app), null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        // tables are created per model class on first use
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        // columns are added per model class on first use
                    }
                };
            }
            SQLiteDatabase db = sHelper.getWritableDatabase();
            if (!sReadyTables.contains(modelClass)) {
                prepareTable(db, modelClass);
                sReadyTables.add(modelClass);
            }
            return db;
        }
    }

    private static void prepareTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = quote(tableName(modelClass));
        List<Column> columns = columns(modelClass);
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Column column : columns) {
            create.append(", ").append(quote(column.name)).append(' ').append(column.sqlType);
        }
        db.execSQL(create.append(')').toString());

        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        for (Column column : columns) {
            if (!existing.contains(column.name.toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(column.name) + ' ' + column.sqlType);
            }
        }
    }

    /** The dbname value of assets/litepal.xml, with ".db" appended when missing; else the default. */
    private static String databaseName(Context context) {
        AssetManager assets = context.getAssets();
        try (InputStream in = assets.open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equalsIgnoreCase(parser.getName())) {
                    String name = parser.getAttributeValue(null, "value");
                    if (name != null && !name.trim().isEmpty()) {
                        name = name.trim();
                        return name.toLowerCase(Locale.ROOT).endsWith(".db") ? name : name + ".db";
                    }
                }
            }
        } catch (IOException | org.xmlpull.v1.XmlPullParserException | RuntimeException e) {
            // no (readable) litepal.xml: the default name is used
        }
        return DEFAULT_NAME;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    private static synchronized List<Column> columns(Class<?> modelClass) {
        List<Column> columns = sColumns.get(modelClass);
        if (columns != null) {
            return columns;
        }
        columns = new ArrayList<>();
        Set<String> names = new HashSet<>();
        names.add(ID);
        for (Class<?> type = modelClass; type != null && type != LitePalSupport.class && type != Object.class;
             type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                String sqlType = sqlType(field.getType());
                if (sqlType == null) {
                    continue;
                }
                String name = ID.equalsIgnoreCase(field.getName()) ? MODEL_ID : field.getName();
                // Subclass fields win over superclass fields of the same (case-insensitive) name.
                if (!names.add(name.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                field.setAccessible(true);
                columns.add(new Column(name, sqlType, field));
            }
        }
        sColumns.put(modelClass, columns);
        return columns;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        // Fields of other types get no column and are skipped, even though LitePal itself also
        // stores short, char and Date fields.
        return null;
    }

    /** One model field and its column. */
    private static final class Column {
        final String name;
        final String sqlType;
        final Field field;

        Column(String name, String sqlType, Field field) {
            this.name = name;
            this.sqlType = sqlType;
            this.field = field;
        }

        void write(Object model, ContentValues values) {
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // The key is quoted because SQLiteDatabase puts it into the statement as is, and field
            // names such as "index" or "order" are SQL keywords.
            String key = quote(name);
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof Integer) {
                values.put(key, (Integer) value);
            } else if (value instanceof Long) {
                values.put(key, (Long) value);
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double) {
                values.put(key, (Double) value);
            } else if (value instanceof Float) {
                values.put(key, (Float) value);
            }
        }

        void read(Object model, Cursor cursor, int index) {
            Class<?> type = field.getType();
            Object value;
            if (cursor.isNull(index)) {
                if (type.isPrimitive()) {
                    return; // the field keeps its default
                }
                value = null;
            } else if (type == String.class) {
                value = cursor.getString(index);
            } else if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else {
                value = cursor.getFloat(index);
            }
            try {
                field.set(model, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
