// Stand-in for the GrowingIO analytics SDK (not served): only the members the app calls, written from its callers.
package com.growingio.android.sdk.b;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.growingio.android.sdk.c.a_2;

/**
 * Stand-in for a GrowingIO SDK internal class (minified {@code b.i}), used by the SDK's {@code c.n}:
 * one view of a walk over a window's views. {@link #a()} hands this node to the callback, then
 * walks the view's children, marking those inside a list or a sideways-scrolling container.
 */
public class i {

    public final View view;
    public final int index;
    public final int listIndex;
    public final int pressState;
    public final boolean shown;
    public final boolean atOrigin;
    public final boolean inList;
    public final boolean inHorizontalScroll;
    public final String windowPath;
    public final String parentPath;
    public final String path;
    private final l callback;

    public i(View view, int index, int listIndex, int pressState, boolean shown, boolean atOrigin,
             boolean inList, boolean inHorizontalScroll, String windowPath, String parentPath, String path, l callback) {
        this.view = view;
        this.index = index;
        this.listIndex = listIndex;
        this.pressState = pressState;
        this.shown = shown;
        this.atOrigin = atOrigin;
        this.inList = inList;
        this.inHorizontalScroll = inHorizontalScroll;
        this.windowPath = windowPath;
        this.parentPath = parentPath;
        this.path = path;
        this.callback = callback;
    }

    /** True when the view is visible with a non-empty size. */
    public static boolean a(View view) {
        return view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0;
    }

    public void a() {
        if (callback != null) {
            callback.a(this);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean childInList = inList || group instanceof AbsListView;
            boolean childInHorizontalScroll = inHorizontalScroll || a_2.a(group);
            for (int k = 0; k < group.getChildCount(); k++) {
                View child = group.getChildAt(k);
                new i(child, k, listIndex, child.isPressed() ? 2 : 0, a(child), atOrigin, childInList, childInHorizontalScroll,
                        windowPath, path, path + "/" + child.getClass().getSimpleName() + "[" + k + "]", callback).a();
            }
        }
    }
}
