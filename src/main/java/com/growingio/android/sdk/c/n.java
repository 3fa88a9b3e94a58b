/*
 * Counts how many of a set of root views v.b maps to "/MainWindow", then walks the roots. Each
 * root that passes a(View, String, boolean) and is not "/CustomWindow" has child 0 of the
 * HViewGroup from o.a handed to a new i, with its path and the callback, and that i's a() is run.
 * When more than one root is "/MainWindow", the filter also demands visibility, a non-zero size
 * and a path other than "/MainWindow". Two further predicates climb a view's parents, looking for
 * a container that scrolls vertically (a) or horizontally (b).
 */
package com.growingio.android.sdk.c;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;

import com.growingio.android.sdk.b.i;
import com.growingio.android.sdk.b.l;
import com.growingio.android.sdk.circle.bt;
import com.growingio.android.sdk.collection.HViewGroup;
import com.growingio.android.sdk.collection.v;

import java.lang.reflect.InvocationTargetException;

public class n {
    /**
     * Returns the count of views whose v.b string equals "/MainWindow"; e.g. views mapped to
     * "/MainWindow", "/CustomWindow", "/MainWindow" give 2, and an empty array gives 0.
     */
    public static int a(View[] views) {
        int mainWindowCount = 0;
        v pathResolver = a();
        int count = views.length;

        for(int index = 0; index < count; ++index) {
            View view = views[index];
            mainWindowCount += pathResolver.b(view).equals("/MainWindow")?1:0;
        }

        return mainWindowCount;
    }

    /**
     * Single place from which both window walkers fetch the v instance, via v.d().
     */
    static v a() {
        return v.d();
    }

    /**
     * Does nothing for a null view; otherwise builds an i from the view's screen state, passing
     * the same path three times, and calls its a().
     */
    public static void a(View view, String path, l callback) {
        if(view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            boolean atOrigin;
            // atOrigin is true only when both screen coordinates are 0, e.g. (0,0) but not (0,25).
            if(0 == location[0] && 0 == location[1]) {
                atOrigin = true;
            } else {
                atOrigin = false;
            }

            int pressState;
            // The press state passed on is 2 for a pressed view and 0 otherwise.
            if(!view.isPressed()) {
                pressState = 0;
            } else {
                pressState = 2;
            }
            (new i(view, 0, -1, pressState, i.a(view), atOrigin, false, false, path, path, path, callback)).a();
        }

    }

    public static void a(View[] views, l callback) {
        boolean isMulMainWindows;
        String path;
        v pathDetect;
        // Visibility checks in the filter are switched on only when at least two roots are
        // "/MainWindow"; with one or none, every ViewGroup root that is not a bt passes on type
        // alone.
        if (a(views) <= 1) {
            isMulMainWindows = false;
        } else {
            isMulMainWindows = true;
        }
        pathDetect = a();
        try {
            int count = views.length;
            for (int index = 0; index < count; index++) {
                View view = views[index];
                path = pathDetect.b(view);
                // A root is used only when the filter accepts it and its path is not
                // "/CustomWindow", so custom windows are skipped even when the hash match alone
                // would accept them.
                if (a(view, path, isMulMainWindows)
                        && !TextUtils.equals(path, "/CustomWindow")) {
                    HViewGroup hookedViewGroup = o.a(view);
                    // A null from o.a skips this root; only child 0 of the result is passed on,
                    // together with the root's path.
                    if (hookedViewGroup != null) {
                        a(hookedViewGroup.getChildAt(0), path, callback);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // out of memory: stop walking the remaining windows
        }
    }

    /**
     * Returns true as soon as any ancestor matches one of three tests. It may be an AbsListView,
     * or a RecyclerView whose layout manager scrolls vertically (only while a_2.a is set). Or,
     * while a_2.d is set, it may be exactly class a_2.h, with a_2.k applied to a_2.j's result
     * giving true. A null view, or reaching the top of the parent chain, gives false.
     */
    public static boolean a(View view) {
        if (view != null) {
            for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                if ((parent instanceof AbsListView)
                        || (a_2.a && (parent instanceof RecyclerView) && ((RecyclerView) parent).getLayoutManager()
                                .canScrollVertically())) {
                    return true;
                }
                // Reflection failures are printed, and the climb moves on to the next parent
                // instead of ending the check.
                try {
                    if (a_2.d
                            && parent.getClass().equals(a_2.h)
                            && ((Boolean) a_2.k.invoke(a_2.j.invoke(parent))).booleanValue()) {
                        return true;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * A view whose hashCode equals v.d().c() passes outright. Otherwise it must be a ViewGroup
     * that is not a bt. When useWindowVisibility is set it must also have a window visibility
     * other than GONE (8), be VISIBLE (0), have a path other than "/MainWindow", and have non-zero
     * width and height. So with the flag set, a "/MainWindow" root passes only through the hash
     * match.
     */
    public static boolean a(View view, String path, boolean useWindowVisibility) {
        return view.hashCode() == v.d().c()
                || (!(view instanceof bt) && (view instanceof ViewGroup) && (!useWindowVisibility || (view.getWindowVisibility() != 8
                        && view.getVisibility() == 0 && !TextUtils.equals(path, "/MainWindow") && view.getWidth() != 0 && view.getHeight() != 0)));
    }

    /**
     * Horizontal counterpart of a(View): matches a RecyclerView whose layout manager scrolls
     * horizontally, or a parent accepted by a_2.a(parent). It then runs the same reflective test
     * with a_2.l in place of a_2.k; AbsListView is not tested here.
     */
    public static boolean b(View view) {
        if (view != null) {
            for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                if ((a_2.a && (parent instanceof RecyclerView) && ((RecyclerView) parent).getLayoutManager()
                        .canScrollHorizontally()) || a_2.a(parent)) {
                    return true;
                }
                try {
                    if (a_2.d
                            && parent.getClass().equals(a_2.h)
                            && ((Boolean) a_2.l.invoke(a_2.j.invoke(parent))).booleanValue()) {
                        return true;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
