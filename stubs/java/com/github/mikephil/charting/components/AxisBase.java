// Stand-in for MPAndroidChart (not served): only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.0-beta-era API; not served here):
 * what the chart draws for one axis: its grid lines, its axis line and its value labels.
 */
public abstract class AxisBase {

    private boolean enabled = true;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int gridColor = Color.GRAY;
    private int textColor = Color.BLACK;
    private int labelCount = 6;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /** The number of grid lines and labels; the stand-in always spreads them over the whole range. */
    public void setLabelCount(int labelCount, boolean force) {
        this.labelCount = Math.max(2, labelCount);
    }

    public int getLabelCount() {
        return labelCount;
    }
}
