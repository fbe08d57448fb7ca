package com.lidroid.xutils.db.converter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the xUtils 2.x column converter factory (com.lidroid.xutils.db.converter.ColumnConverterFactory),
 * written from this app's calls: registerColumnConverter(type, converter) registers the converter for fields of that
 * type.
 */
public class ColumnConverterFactory {

    private static final Map<Class<?>, ColumnConverter> converters = new HashMap<Class<?>, ColumnConverter>();

    public static void registerColumnConverter(Class<?> type, ColumnConverter converter) {
        converters.put(type, converter);
    }

    public static ColumnConverter getColumnConverter(Class<?> type) {
        // Only registered types get a converter here; xUtils also answers with built-in converters
        // for types such as String, Integer and Date.
        return converters.get(type);
    }
}
