// Stand-in for the GrowingIO analytics SDK (not served): only the members the app calls, written from its callers.
package com.growingio.android.sdk.c;

import android.support.v4.view.ViewPager;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import java.lang.reflect.Method;

/**
 * Stand-in for a GrowingIO SDK internal class (minified {@code c.a}, named {@code a_2} by the
 * decompiler), used by the SDK's {@code c.n}: which scrolling containers are on the class path.
 * {@code a}: the support RecyclerView is there; {@code d}: the AndroidX RecyclerView ({@code h}) is
 * there, with {@code j} = its getLayoutManager() and {@code k}/{@code l} = the layout manager's
 * canScrollVertically()/canScrollHorizontally(), called by reflection.
 */
public class a_2 {

    public static final boolean a;
    public static final boolean d;
    public static final Class<?> h;
    public static final Method j;
    public static final Method k;
    public static final Method l;

    static {
        a = present("android.support.v7.widget.RecyclerView");
        Class<?> recycler = null;
        Method getLayoutManager = null;
        Method vertical = null;
        Method horizontal = null;
        try {
            recycler = Class.forName("androidx.recyclerview.widget.RecyclerView");
            getLayoutManager = recycler.getMethod("getLayoutManager");
            vertical = getLayoutManager.getReturnType().getMethod("canScrollVertically");
            horizontal = getLayoutManager.getReturnType().getMethod("canScrollHorizontally");
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            recycler = null;
        }
        d = recycler != null;
        h = recycler;
        j = getLayoutManager;
        k = vertical;
        l = horizontal;
    }

    /** True for a container that scrolls its children sideways (a ViewPager or HorizontalScrollView). */
    public static boolean a(ViewParent parent) {
        return parent instanceof ViewPager || parent instanceof HorizontalScrollView;
    }

    private static boolean present(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
