// Stand-in for the data binding library's CompoundButtonBindingAdapter
// (com.android.databinding:adapters is not served). Only the members the app's binding classes call.
package android.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    /** android:checked — changes the state only when it differs, so no listener fires needlessly. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
