// Stand-in for the GrowingIO analytics SDK (not served): only the members the app calls, written from its callers.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Stand-in for a GrowingIO SDK internal class (minified {@code collection.v}), used by the SDK's
 * {@code c.n}: the window path of a view and the resumed activity's decor view, followed through the
 * activity lifecycle callbacks that {@link GrowingIO#startTracing} registers.
 */
public class v implements Application.ActivityLifecycleCallbacks {

    private static final v instance = new v();

    private WeakReference<Activity> resumed = new WeakReference<>(null);

    public static v d() {
        return instance;
    }

    /** "/MainWindow" for a view in an activity's own window, "/CustomWindow" for any other. */
    public String b(View view) {
        ViewGroup.LayoutParams params = view.getRootView().getLayoutParams();
        if (params instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) params).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
            return "/MainWindow";
        }
        return "/CustomWindow";
    }

    /** The hash code of the resumed activity's decor view, or 0 when no activity is resumed. */
    public int c() {
        Activity activity = resumed.get();
        return activity == null ? 0 : activity.getWindow().getDecorView().hashCode();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
