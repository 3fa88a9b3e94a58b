// Stand-in for Umeng push (the served push AAR lacks what the app calls and needs Umeng's servers): only the members the app calls, written from its callers.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Umeng push's {@code MessageSharedPrefs}: the stored "push enabled" switch.
 */
public class MessageSharedPrefs {

    private static MessageSharedPrefs instance;

    private final SharedPreferences preferences;

    private MessageSharedPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized MessageSharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new MessageSharedPrefs(context);
        }
        return instance;
    }

    public void setIsEnabled(boolean enabled) {
        preferences.edit().putBoolean("enabled", enabled).apply();
    }
}
