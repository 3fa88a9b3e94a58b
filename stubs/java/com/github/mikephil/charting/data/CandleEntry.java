// Stand-in for MPAndroidChart (not served): only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.0-beta-era API; not served here):
 * a candle-stick point; as a plain entry its value is its high.
 */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float high) {
        super(x, high);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
