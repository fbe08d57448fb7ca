package com.lidroid.xutils.db.b;

import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.ColumnDbType;

/**
 * Stand-in for the xUtils 2.x column converter (com.lidroid.xutils.db.b.e), written from this app's calls
 * (StateConverter): a() the column type, a(fieldValue) the value stored, b(cursor, index) and b(string) the field
 * value read back.
 */
public interface e {

    ColumnDbType a();

    Object a(Object fieldValue);

    Object b(Cursor cursor, int index);

    Object b(String fieldStringValue);
}
