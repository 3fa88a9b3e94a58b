/*
 * Finds a view by id and casts it to the caller's type.
 */
package com.talravia.android.util;

import android.view.View;

public class ViewUtils {

    public static <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }
}
