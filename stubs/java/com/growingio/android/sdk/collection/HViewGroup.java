// Stand-in for the GrowingIO analytics SDK (not served): only the members the app calls, written from its callers.
package com.growingio.android.sdk.collection;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for a GrowingIO SDK internal class ({@code collection.HViewGroup}), used by the SDK's
 * {@code c.n}: a window's root group as the SDK walks it.
 */
public class HViewGroup {

    private final ViewGroup group;

    public HViewGroup(ViewGroup group) {
        this.group = group;
    }

    public View getChildAt(int index) {
        return group.getChildAt(index);
    }
}
