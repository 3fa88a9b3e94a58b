// Stand-in for the data binding library's ImageViewBindingAdapter (com.android.databinding:adapters
// is not served). Only the members the app's binding classes call.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    /** android:src given as a drawable. */
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
