package com.minonix.common.util;

import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.http.HttpHandler;

class StateConverter implements com.lidroid.xutils.db.b.e {

    final DownloadManager manager;

    StateConverter(DownloadManager downloadManager) {
        super();
        this.manager = downloadManager;
    }

    @Override
    public ColumnDbType a() {
        return ColumnDbType.INTEGER;
    }

    @Override
    public Object a(Object fieldValue) {
        return toValue((HttpHandler.State) fieldValue);
    }

    @Override
    public Object b(Cursor cursor, int index) {
        return fromCursor(cursor, index);
    }

    @Override
    public Object b(String fieldStringValue) {
        return fromString(fieldStringValue);
    }

    public HttpHandler.State fromCursor(Cursor cursor, int index) {
        return HttpHandler.State.valueOf(cursor.getInt(index));
    }

    public HttpHandler.State fromString(String str) {
        return str == null ? null : HttpHandler.State.valueOf(str);

    }

    public Object toValue(HttpHandler.State value) {
        return value.value();
    }
}
