// Stand-in for the GrowingIO analytics SDK (not served): only the members the app calls, written from its callers.
package com.growingio.android.sdk.c;

import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.collection.HViewGroup;

/**
 * Stand-in for a GrowingIO SDK internal class (minified {@code c.o}), used by the SDK's {@code c.n}:
 * the walkable root group of a window's view, or null when the view holds no children.
 */
public class o {

    public static HViewGroup a(View view) {
        return view instanceof ViewGroup ? new HViewGroup((ViewGroup) view) : null;
    }
}
