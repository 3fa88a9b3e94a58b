// Stand-in for WheelPicker (not served): only the members the app calls, written from its callers.
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for {@code WheelCurvedPicker_rn}, the app's own variant of WheelPicker's curved wheel
 * ({@code com.aigestudio.wheelpicker}, not served here): the same wheel, which also tells its
 * selected index and draws no row's text wider than a given width.
 */
public class WheelCurvedPicker_rn extends WheelCurvedPicker {

    public WheelCurvedPicker_rn(Context context) {
        this(context, null);
    }

    public WheelCurvedPicker_rn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getItemIndex() {
        return itemIndex;
    }

    /** The widest, in pixels, that a row's text may be drawn; wider text is narrowed to fit. */
    public void setTxtScreenW(int width) {
        if (textMaxWidth != width) {
            textMaxWidth = width;
            invalidate();
        }
    }
}
