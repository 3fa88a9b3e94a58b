// Stand-in for MPAndroidChart (not served): only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.0-beta-era API; not served here):
 * the x axis of the chart and the side it is drawn on.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
