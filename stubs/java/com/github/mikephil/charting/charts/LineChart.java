// Stand-in for MPAndroidChart (not served): only the members the app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart's {@code LineChart} (com.github.mikephil.charting, 3.0.0-beta-era API;
 * not served here): a plain renderer of the data it is given. It draws each data set as straight
 * lines between its entries over the whole x and y range of the data (optionally filled, with
 * circles and values), the grid lines and labels the axes ask for, the legend and the description.
 * A touch, or {@link #highlightValue}, highlights the entry of a data set at an x: the chart draws a
 * vertical line there and the marker view, and tells the listener. The stand-in does not zoom or
 * pan; the scale, drag and zoom switches are kept only.
 */
public class LineChart extends View {

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private String description = "";
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private MarkerView markerView;
    private boolean drawMarkerViews = true;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    private float phaseX = 1f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStrokeWidth(dp(0.5f));
        textPaint.setTextSize(dp(10));
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public LineData getLineData() {
        return data;
    }

    /** Draws the lines growing from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Highlights the entry at x of the data set at the given index and tells the listener; with no
     * such entry the highlight is cleared and the listener told of nothing selected.
     */
    public void highlightValue(float x, int dataSetIndex) {
        ILineDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        Entry entry = set == null ? null : entryAt(set, x);
        highlight = entry == null ? null : new Highlight(entry.getX(), dataSetIndex);
        invalidate();
        if (listener != null) {
            if (highlight == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entry, highlight);
            }
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
        invalidate();
    }

    public void setDoubleTapToZoomEnabled(boolean doubleTapToZoomEnabled) {
        this.doubleTapToZoomEnabled = doubleTapToZoomEnabled;
    }

    public void setHighlightPerDragEnabled(boolean highlightPerDragEnabled) {
        this.highlightPerDragEnabled = highlightPerDragEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
        invalidate();
    }

    public void setDrawMarkerViews(boolean drawMarkerViews) {
        this.drawMarkerViews = drawMarkerViews;
        invalidate();
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && highlightPerDragEnabled)) {
            getParent().requestDisallowInterceptTouchEvent(dragEnabled);
            highlightNearest(event.getX());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    /** Highlights, among the data sets that allow it, the entry whose x is nearest the touched point. */
    private void highlightNearest(float touchX) {
        computeBounds();
        int bestSet = -1;
        Entry best = null;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (best == null || Math.abs(px(e.getX()) - touchX) < Math.abs(px(best.getX()) - touchX)) {
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best != null && (highlight == null || highlight.getX() != best.getX() || highlight.getDataSetIndex() != bestSet)) {
            highlightValue(best.getX(), bestSet);
        }
    }

    private static Entry entryAt(ILineDataSet set, float x) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    /** The content area and the x and y range of all entries (with 5% room above and below). */
    private void computeBounds() {
        float inset = dp(8);
        float bottom = getHeight() - getPaddingBottom() - inset;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottom -= textPaint.getTextSize() + dp(4);
        }
        if (legend.isEnabled() && !legend.isDrawInsideEnabled()) {
            bottom -= textPaint.getTextSize() + dp(4);
        }
        content.set(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset, bottom);
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (int s = 0; s < data.getDataSetCount(); s++) {
                ILineDataSet set = data.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
            yMin = 0;
            yMax = 1;
        }
        float room = (yMax - yMin) * 0.05f;
        yMin -= room;
        yMax += room;
    }

    private float px(float x) {
        return xMax == xMin ? content.centerX() : content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return yMax == yMin ? content.centerY() : content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeBounds();
        if (drawGridBackground) {
            gridPaint.setColor(Color.parseColor("#F0F0F0"));
            canvas.drawRect(content, gridPaint);
        }
        drawAxes(canvas);
        if (data != null) {
            for (int s = 0; s < data.getDataSetCount(); s++) {
                drawDataSet(canvas, data.getDataSetByIndex(s));
            }
            drawHighlight(canvas);
        }
        drawLegendAndDescription(canvas);
    }

    private void drawAxes(Canvas canvas) {
        YAxis yAxis = axisLeft.isEnabled() ? axisLeft : axisRight;
        if (yAxis.isEnabled()) {
            int count = yAxis.getLabelCount();
            textPaint.setColor(yAxis.getTextColor());
            for (int i = 0; i < count; i++) {
                float value = yMin + (yMax - yMin) * i / (count - 1);
                float y = py(value);
                if (yAxis.isDrawGridLinesEnabled()) {
                    gridPaint.setColor(yAxis.getGridColor());
                    canvas.drawLine(content.left, y, content.right, y, gridPaint);
                }
                if (yAxis.isDrawLabelsEnabled()) {
                    textPaint.setTextAlign(yAxis == axisLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(Utils.formatNumber(value, 2, true), yAxis == axisLeft ? content.left : content.right, y - dp(2), textPaint);
                }
            }
        }
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            int count = xAxis.getLabelCount();
            gridPaint.setColor(xAxis.getGridColor());
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float value = xMin + (xMax - xMin) * i / (count - 1);
                float x = content.left + content.width() * i / (count - 1);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    canvas.drawText(Utils.formatNumber(value, 0, false), x,
                            bottom ? content.bottom + textPaint.getTextSize() + dp(2) : content.top - dp(2), textPaint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                float y = bottom ? content.bottom : content.top;
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
        if (shown == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < shown; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(px(set.getEntryForIndex(shown - 1).getX()), content.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getFillColor());
            canvas.drawPath(fill, linePaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        linePaint.setColor(set.getColor());
        canvas.drawPath(path, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(set.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < shown; i++) {
            Entry e = set.getEntryForIndex(i);
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), linePaint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(Utils.formatNumber(e.getY(), 2, false), px(e.getX()), py(e.getY()) - dp(6), textPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        ILineDataSet set = highlight == null ? null : data.getDataSetByIndex(highlight.getDataSetIndex());
        Entry entry = set == null ? null : entryAt(set, highlight.getX());
        if (entry == null) {
            return;
        }
        float x = px(entry.getX());
        float y = py(entry.getY());
        if (set.isHighlightEnabled()) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(dp(1));
            linePaint.setColor(set.getHighLightColor());
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
        if (drawMarkerViews && markerView != null) {
            markerView.refreshContent(entry, highlight);
            markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            canvas.save();
            canvas.translate(x + markerView.getXOffset(x), y + markerView.getYOffset(y));
            markerView.draw(canvas);
            canvas.restore();
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        float baseline = getHeight() - getPaddingBottom() - dp(4);
        if (legend.isEnabled() && data != null) {
            float x = content.left;
            float y = legend.isDrawInsideEnabled() ? content.top + textPaint.getTextSize() : baseline;
            float box = textPaint.getTextSize() * 0.8f;
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(Color.DKGRAY);
            linePaint.setStyle(Paint.Style.FILL);
            for (int s = 0; s < data.getDataSetCount(); s++) {
                ILineDataSet set = data.getDataSetByIndex(s);
                linePaint.setColor(set.getColor());
                canvas.drawRect(x, y - box, x + box, y, linePaint);
                x += box + dp(4);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, textPaint);
                x += textPaint.measureText(label) + dp(12);
            }
        }
        if (description != null && !description.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(Color.DKGRAY);
            canvas.drawText(description, content.right, baseline, textPaint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
