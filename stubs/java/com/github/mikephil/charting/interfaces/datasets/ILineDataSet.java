// Stand-in for MPAndroidChart (not served): only the members the app calls, written from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.0-beta-era API; not served here):
 * a line data set as the chart reads it.
 */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    /** Line width in dp. */
    float getLineWidth();

    /** Circle radius in dp. */
    float getCircleRadius();

    int getHighLightColor();

    boolean isHighlightEnabled();

    int getFillColor();

    boolean isDrawValuesEnabled();

    boolean isDrawFilledEnabled();

    boolean isDrawCirclesEnabled();
}
