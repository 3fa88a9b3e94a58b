// Stand-in for MPAndroidChart (not served): only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.0-beta-era API; not served here):
 * whether the chart draws its legend (one colour swatch and label per data set), and whether
 * inside the chart area or below it.
 */
public class Legend {

    private boolean enabled = true;
    private boolean drawInside;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }
}
