/*
 * Reads a value from a JSONObject without throwing. A null object, missing key or failed
 * conversion yields an empty string or 0, so a stored 0 and a missing int look the same.
 */
package com.minonix.common.util;

import org.json.JSONObject;

public class JsonUtil {

    public static String getString(JSONObject jsObj, String key) {
        String result = "";
        try {
            if (jsObj != null && jsObj.has(key)) {
                result = jsObj.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getInt(JSONObject jsObj, String key) {
        int result = 0;
        try {
            if (jsObj != null && jsObj.has(key)) {
                result = jsObj.getInt(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
