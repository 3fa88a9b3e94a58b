// Stand-in for the GrowingIO analytics SDK (not served): only the members the app calls, written from its callers.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the GrowingIO analytics SDK's entry point
 * ({@code com.growingio.android.sdk.collection.GrowingIO}, not served here). It sends nothing: it
 * keeps the project id, the URL scheme and the tab names given, and follows the resumed activity
 * (see {@link v}).
 */
public class GrowingIO {

    private static String projectId;
    private static String scheme;
    private static final Map<View, String> tabNames = new WeakHashMap<>();

    public static void startTracing(Context context, String projectId) {
        GrowingIO.projectId = projectId;
        Context application = context.getApplicationContext();
        if (application instanceof Application) {
            ((Application) application).registerActivityLifecycleCallbacks(v.d());
        }
    }

    public static void setScheme(String scheme) {
        GrowingIO.scheme = scheme;
    }

    /** Names the page shown by the given view (a tab's root view). */
    public static void setTabName(View view, String name) {
        tabNames.put(view, name);
    }
}
