package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.db.sqlite.Selector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the xUtils 2.x database helper (com.lidroid.xutils.DbUtils), written from this app's calls. An entity
 * class is a table of its declared non-static, non-transient fields (String, int, long, boolean and their boxes,
 * and any type with a converter registered in ColumnConverterFactory), its long field id the autoincrement key.
 * create(context) opens the database, findAll(selector) finds all rows, saveBindingId(entity) saves (and sets id),
 * update(entity) updates, delete(entity) deletes.
 */
public class DbUtils {

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
    }

    public <T> List<T> findAll(Selector<T> selector) throws DbException {
        try {
            List<T> list = new ArrayList<T>();
            // A missing table is created here, so findAll gives an empty list; xUtils
            // DbUtils.findAll returns null when the entity's table does not exist yet.
            Cursor cursor = db.query(table(selector.entityType), null, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    T entity = selector.entityType.getDeclaredConstructor().newInstance();
                    for (Field field : columns(selector.entityType)) {
                        int index = cursor.getColumnIndexOrThrow(field.getName());
                        if (!cursor.isNull(index)) {
                            field.set(entity, read(field.getType(), cursor, index));
                        }
                    }
                    list.add(entity);
                }
            } finally {
                cursor.close();
            }
            return list;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveBindingId(Object entity) throws DbException {
        try {
            id(entity).setLong(entity, db.insertOrThrow(table(entity.getClass()), null, values(entity)));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity) throws DbException {
        try {
            db.update(table(entity.getClass()), values(entity), "id = ?",
                    new String[] { String.valueOf(id(entity).getLong(entity)) });
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        try {
            db.delete(table(entity.getClass()), "id = ?", new String[] { String.valueOf(id(entity).getLong(entity)) });
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Creates the entity's table if missing and returns its name. */
    private String table(Class<?> type) {
        String name = type.getName().replace('.', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            if (!field.getName().equals("id")) {
                ColumnConverter converter = ColumnConverterFactory.getColumnConverter(field.getType());
                ColumnDbType columnType = converter != null ? converter.getColumnDbType()
                        : field.getType() == String.class ? ColumnDbType.TEXT : ColumnDbType.INTEGER;
                sql.append(", ").append(field.getName()).append(' ').append(columnType.name());
            }
        }
        db.execSQL(sql.append(')').toString());
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> columns = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            Class<?> t = field.getType();
            // A field of any other type, such as double, float or Date, is left out of the table
            // here; xUtils maps those through its built-in column converters.
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0
                    && (t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == boolean.class || t == Boolean.class || ColumnConverterFactory.getColumnConverter(t) != null)) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    private static Field id(Object entity) throws NoSuchFieldException {
        // Only a field named exactly id serves as the key here; xUtils also takes a field named
        // _id or one marked with its @Id annotation.
        Field field = entity.getClass().getDeclaredField("id");
        field.setAccessible(true);
        return field;
    }

    private static ContentValues values(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            if (field.getName().equals("id")) {
                continue;
            }
            Object value = field.get(entity);
            ColumnConverter converter = ColumnConverterFactory.getColumnConverter(field.getType());
            if (value != null && converter != null) {
                value = converter.fieldValue2ColumnValue(value);
            }
            if (value instanceof Boolean) {
                value = (Boolean) value ? 1 : 0;
            }
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Number) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        return values;
    }

    private static Object read(Class<?> type, Cursor cursor, int index) {
        ColumnConverter converter = ColumnConverterFactory.getColumnConverter(type);
        if (converter != null) {
            return converter.getFieldValue(cursor, index);
        } else if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        return cursor.getInt(index) != 0;
    }
}
