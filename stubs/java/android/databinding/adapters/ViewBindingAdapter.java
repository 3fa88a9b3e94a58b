// Stand-in for the data binding library's ViewBindingAdapter (com.android.databinding:adapters is
// not served). Only the members the app's binding classes call.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    /** android:background given as a drawable. */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
