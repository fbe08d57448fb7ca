/*
 * Tests input against a fixed pattern compiled anew on each call. It returns true when any
 * substring matches, since find is used rather than matches.
 */
package com.minonix.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

    public static boolean isMatchPrimary(String input) {
        Pattern mPattern = Pattern.compile("");
        Matcher matcher = mPattern.matcher(input);
        return matcher.find();
    }

    public static boolean isMatchSecondary(String input) {
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

}
