// Stand-in for Umeng push (the served push AAR lacks what the app calls and needs Umeng's servers): only the members the app calls, written from its callers.
package com.umeng.common;

import android.util.Log;

/**
 * Stand-in for Umeng's {@code com.umeng.common.UmLog} (in neither the served push 6.0.1 AAR nor
 * umsdk:common): the debug log switch and the debug log call the app uses.
 */
public class UmLog {

    /** When false, {@link #d} writes nothing. */
    public static boolean LOG = true;

    public static void d(String tag, String msg) {
        if (LOG) {
            Log.d(tag, msg);
        }
    }
}
