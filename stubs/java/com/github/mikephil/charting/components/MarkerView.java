// Stand-in for MPAndroidChart (not served): only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.0-beta-era API; not served here):
 * the view a chart draws at the highlighted value, made from a layout. Before each drawing the
 * chart calls refreshContent with the highlighted entry, then draws the view with its top-left
 * corner at the value's point moved by getXOffset/getYOffset.
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal offset of the view's left edge from the value's point, given the point's x. */
    public abstract int getXOffset(float xpos);

    /** Vertical offset of the view's top edge from the value's point, given the point's y. */
    public abstract int getYOffset(float ypos);
}
