package com.lidroid.xutils.db.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the xUtils 2.x column converter factory (com.lidroid.xutils.db.b.f), written from this app's calls:
 * a(type, converter) registers the converter for fields of that type.
 */
public class f {

    private static final Map<Class<?>, e> converters = new HashMap<Class<?>, e>();

    public static void a(Class<?> type, e converter) {
        converters.put(type, converter);
    }

    public static e get(Class<?> type) {
        return converters.get(type);
    }
}
