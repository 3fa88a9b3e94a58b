// Stand-in for MPAndroidChart (not served): only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.0-beta-era API; not served here):
 * a value axis of the chart (left or right).
 */
public class YAxis extends AxisBase {
}
