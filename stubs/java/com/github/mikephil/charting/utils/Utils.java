// Stand-in for MPAndroidChart (not served): only the members the app calls, written from its callers.
package com.github.mikephil.charting.utils;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.0-beta-era API; not served here):
 * number formatting for chart texts.
 */
public class Utils {

    /** The number with the given count of decimals, with thousands separated by commas when asked. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return String.format(Locale.US, "%" + (separateThousands ? "," : "") + "." + Math.max(0, digitCount) + "f", number);
    }
}
