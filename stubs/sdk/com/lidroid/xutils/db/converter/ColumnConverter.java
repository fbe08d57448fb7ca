package com.lidroid.xutils.db.converter;

import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.ColumnDbType;

/**
 * Stand-in for the xUtils 2.x column converter (com.lidroid.xutils.db.converter.ColumnConverter), written from this
 * app's calls (StateConverter): getColumnDbType() the column type, fieldValue2ColumnValue(fieldValue) the value
 * stored, getFieldValue(cursor, index) and getFieldValue(string) the field value read back.
 */
public interface ColumnConverter {

    ColumnDbType getColumnDbType();

    Object fieldValue2ColumnValue(Object fieldValue);

    Object getFieldValue(Cursor cursor, int index);

    Object getFieldValue(String fieldStringValue);
}
