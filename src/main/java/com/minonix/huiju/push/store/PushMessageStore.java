/*
 * Keeps push messages in one SQLite table behind a single shared helper. queryAll returns the rows
 * newest first, markAsRead sets the read flag of each given message, and countUnread counts the
 * rows still at 0.
 */
package com.minonix.huiju.push.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minonix.huiju.App;
import com.minonix.huiju.push.dao.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息的本地存储(SQLite)，消息中心读取.
 */
public class PushMessageStore extends SQLiteOpenHelper {

    private static final String TABLE = "push_message";
    /**
     * Created on first use in getInstance, which is synchronized so that two threads cannot build
     * two helpers on the same file.
     */
    private static PushMessageStore instance;

    private PushMessageStore() {
        // App.instance must be set before the first getInstance call. Because the version is 1,
        // onCreate runs only when the database file does not exist yet.
        super(App.instance, "push_message.db", null, 1);
    }

    public static synchronized PushMessageStore getInstance() {
        if (instance == null) {
            instance = new PushMessageStore();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // read defaults to 0, so every new row counts as unread until markAsRead runs on it.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                + " message TEXT, time INTEGER, url TEXT, read INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 所有消息，新的在前.
     */
    public List<PushMessage> queryAll() {
        List<PushMessage> list = new ArrayList<PushMessage>();
        // Rows with equal time come back in no fixed order.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "type", "message", "time", "url"},
                null, null, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                // Columns are read by index in the order of the projection above, so the two must
                // change together. A null type or time reads as 0.
                list.add(new PushMessage(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getLong(3), cursor.getString(4)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void markAsRead(List<PushMessage> messages) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("read", 1);
        for (PushMessage message : messages) {
            // Runs one update per message. An id that is not in the table changes nothing, and an
            // empty list does nothing.
            db.update(TABLE, values, "id = ?", new String[]{String.valueOf(message.getId())});
        }
    }

    public int countUnread() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "read = 0");
    }
}
