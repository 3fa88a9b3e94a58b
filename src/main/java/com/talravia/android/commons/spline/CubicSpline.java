/*
 * Fits a natural cubic spline through evenly spaced values, giving one segment per neighbouring
 * pair. It solves the tridiagonal system for the slopes at each knot by forward elimination into c
 * and b, then back substitution into a.
 */
package com.talravia.android.commons.spline;

import java.util.LinkedList;
import java.util.List;

public class CubicSpline {

    public static List<CubicSegment> computeSegments(List<Float> values) {
        List<CubicSegment> result = new LinkedList<>();
        // Fewer than two values yield an empty list.
        if (values.size() < 2) {
            return result;
        }
        float[] a = new float[values.size()];
        float[] b = new float[values.size()];
        float[] c = new float[values.size()];

        int len = values.size() -1;
        c[0] = 0.5f;
        for (int i = 1; i < len; i++) {
            c[i] = 1/(4-c[i-1]);
        }
        c[len] = 1/(2-c[len-1]);
        b[0] = 3 * (values.get(1) - values.get(0)) * c[0];
        for (int i = 1; i < len; i++) {
            b[i] = (3*(values.get(i+1) - values.get(i-1))-b[i-1]) * c[i];
        }
        b[len] = (3*(values.get(len) - values.get(len-1)) - b[len-1]) * c[len];
        a[len] = b[len];
        for (int i = len - 1; i >=0; i--) {
            a[i] = b[i] - c[i] * a[i+1];
        }

        // The arguments are value, slope, then the quadratic and cubic coefficients over t in
        // [0,1]. For values [0,1], a is [1,1], which yields (0,1,0,0), the line y=t.
        for (int i = 0; i < len; i++) {
            result.add(new CubicSegment(
                    values.get(i),
                    a[i],
                    3*(values.get(i+1) - values.get(i))-2*a[i]-a[i+1],
                    2*(values.get(i)-values.get(i+1))+a[i]+a[i+1]));
        }

        return result;

    }
}
