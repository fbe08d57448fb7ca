package com.lidroid.xutils.db.sqlite;

/**
 * Stand-in for the xUtils 2.x column types (com.lidroid.xutils.db.sqlite.ColumnDbType), written from this app's
 * calls: the SQLite type of a column.
 */
public enum ColumnDbType {
    INTEGER, TEXT
}
