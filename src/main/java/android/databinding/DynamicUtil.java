/*
 * Two static helpers load a colour or drawable by resource id for binding expressions, using the
 * view's Context on newer API levels and its Resources on older ones, where the Context method
 * does not exist.
 */
package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Resolves colour and drawable resources that binding expressions pick at run time.
 */
public class DynamicUtil {

    public static int getColorFromResource(View root, int resourceId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return root.getContext().getColor(resourceId);
        }
        return root.getResources().getColor(resourceId);
    }

    public static Drawable getDrawableFromResource(View root, int resourceId) {
        if (Build.VERSION.SDK_INT >= 21) {
            return root.getContext().getDrawable(resourceId);
        }
        return root.getResources().getDrawable(resourceId);
    }
}
