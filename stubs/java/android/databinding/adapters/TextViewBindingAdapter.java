// Stand-in for the data binding library's TextViewBindingAdapter (com.android.databinding:adapters
// is not served). Only the members the app's binding classes call.
package android.databinding.adapters;

import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** android:text — sets the text unless the view already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && oldText != null && text.toString().equals(oldText.toString())
                && !(text instanceof android.text.Spanned)) {
            return;
        }
        view.setText(text);
    }

    /** android:textSize — the size is a dimension already resolved to pixels. */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
