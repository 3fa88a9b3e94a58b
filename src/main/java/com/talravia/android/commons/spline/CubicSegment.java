package com.talravia.android.commons.spline;

/**
 * One piece of a cubic spline: a + b*t + c*t^2 + d*t^3 for t from 0 (start point) to 1 (end
 * point). The coefficients come from CubicSpline.computeSegments.
 */
public class CubicSegment {

    private final float a;
    private final float b;
    private final float c;
    private final float d;

    public CubicSegment(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * Evaluated in Horner form.
     */
    public float valueAt(float t) {
        return ((d * t + c) * t + b) * t + a;
    }
}
