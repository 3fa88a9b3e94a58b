// Stand-in for the wkvideoplayer video player (not served): only the members the app calls, written from its callers.
package com.android.tedcoder.wkvideoplayer.util;

import android.content.Context;

/**
 * Stand-in for wkvideoplayer (com.android.tedcoder.wkvideoplayer, "SuperVideoPlayer"; not served here):
 * screen sizes in pixels and dp-to-pixel conversion.
 */
public class DensityUtil {

    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
