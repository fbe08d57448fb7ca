package com.lidroid.xutils.db.sqlite;

/**
 * Stand-in for the xUtils 2.x query selector (com.lidroid.xutils.db.sqlite.f), written from this app's calls:
 * a(entityType) selects all rows of that entity class.
 */
public class f<T> {

    public final Class<T> entityType;

    private f(Class<T> entityType) {
        this.entityType = entityType;
    }

    public static <T> f<T> a(Class<T> entityType) {
        return new f<T>(entityType);
    }
}
