/*
 * Lets the xUtils database layer store HttpHandler.State fields as INTEGER columns. Writes store
 * the state's value(), and cursor reads map that integer back with State.valueOf(int). The string
 * form maps null to null. DownloadManager registers it before touching the database.
 */
package com.minonix.common.util;

import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.db.converter.ColumnConverter;

class StateConverter implements ColumnConverter {

    final DownloadManager manager;

    StateConverter(DownloadManager downloadManager) {
        super();
        this.manager = downloadManager;
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }

    @Override
    public Object fieldValue2ColumnValue(Object fieldValue) {
        return toValue((HttpHandler.State) fieldValue);
    }

    @Override
    public Object getFieldValue(Cursor cursor, int index) {
        return fromCursor(cursor, index);
    }

    @Override
    public Object getFieldValue(String fieldStringValue) {
        return fromString(fieldStringValue);
    }

    public HttpHandler.State fromCursor(Cursor cursor, int index) {
        return HttpHandler.State.valueOf(cursor.getInt(index));
    }

    /**
     * Uses the String overload of valueOf, unlike the integer lookup in fromCursor.
     */
    public HttpHandler.State fromString(String str) {
        return str == null ? null : HttpHandler.State.valueOf(str);

    }

    public Object toValue(HttpHandler.State value) {
        return value.value();
    }
}
