/*
 * Builds log tags with a "sample_" prefix that stay within Android's 23-character tag limit.
 */
package com.talravia.android.util;

public class LogTags {
    private static final int prefixLength = "sample_".length();

    public static String tagForClass(Class clazz) {
        return tagForName(clazz.getSimpleName());
    }

    public static String tagForName(String name) {
        // Names longer than 16 characters are cut to 15, so a 20-character name gives "sample_"
        // plus 15 characters, 22 in all.
        if (name.length() > 23 - prefixLength) {
            return "sample_" + name.substring(0, 23 - prefixLength - 1);
        }
        return "sample_" + name;
    }

    public static void log(String tag, String msg) {
        // logging is turned off
    }

}
