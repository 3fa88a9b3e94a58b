// Stand-in for MPAndroidChart (not served): only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.0-beta-era API; not served here):
 * the entries of one line with a label and how the line is drawn.
 */
public class LineDataSet implements ILineDataSet {

    private final List<Entry> entries;
    private final String label;
    private int color = Color.parseColor("#4A90E2");
    /**
     * Starts at 1 dp, where MPAndroidChart's line data sets start at 2.5 dp.
     */
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int highLightColor = Color.parseColor("#FF8C00");
    private boolean highlightEnabled = true;
    private int fillColor = Color.parseColor("#4A90E2");
    /**
     * The fill colour and the value, fill and circle flags are kept only: this stub's chart never
     * reads them, where MPAndroidChart draws them.
     */
    private boolean drawValues = true;
    private boolean drawFilled;
    private boolean drawCircles = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }
}
