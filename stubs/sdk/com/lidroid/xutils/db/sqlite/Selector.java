package com.lidroid.xutils.db.sqlite;

/**
 * Stand-in for the xUtils 2.x query selector (com.lidroid.xutils.db.sqlite.Selector), written from this app's calls:
 * from(entityType) selects all rows of that entity class.
 */
public class Selector<T> {

    public final Class<T> entityType;

    private Selector(Class<T> entityType) {
        this.entityType = entityType;
    }

    public static <T> Selector<T> from(Class<T> entityType) {
        return new Selector<T>(entityType);
    }
}
