// Stand-in for the data binding library's Converters (com.android.databinding:adapters is not
// served). Only the members the app's binding classes call.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    /** Turns a colour given where a drawable is expected into a drawable of that colour. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
