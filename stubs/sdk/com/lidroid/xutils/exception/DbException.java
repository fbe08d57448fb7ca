package com.lidroid.xutils.exception;

/**
 * Stand-in for the xUtils 2.x database error (com.lidroid.xutils.exception.DbException), written from this app's
 * calls: what the database helper com.lidroid.xutils.DbUtils throws when SQLite or the entity mapping fails.
 */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
