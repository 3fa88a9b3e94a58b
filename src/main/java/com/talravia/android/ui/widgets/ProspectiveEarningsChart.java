/*
 * Draws a smoothed line chart inside a clip outline that can have rounded corners. It draws a
 * background, grid lines with up to five labels below, the value curve with a translucent fill
 * beneath it, and a marked point with its own text. setPoints stores the data and either redraws
 * at once or, with animateNew, raises every value from the chart bottom over one second. Before
 * the first layout the request is held and replayed by onLayout, which fixes the chart size. Each
 * redraw rescales the values, splines the x and y knots separately and samples the segments into
 * the line and fill paths.
 */
package com.talravia.android.ui.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.talravia.android.R;
import com.talravia.android.commons.spline.CubicSegment;
import com.talravia.android.commons.spline.CubicSpline;
import com.talravia.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProspectiveEarningsChart extends View {

    private int textColor = 0xffca3939;
    private int textSize = AppUtils.dpToPx(12f);
    private int pointTextSize = AppUtils.dpToPx(18f);
    private int accentColor = 0xffcd5252;
    private float lineWidth = AppUtils.dpToPx(2f);
    private float pointRadius = AppUtils.dpToPx(6f);
    private int axisColor = Color.GRAY;
    private int axisWidth = AppUtils.dpToPx(1f);
    /**
     * Grid lines go only on inner boundaries, so 5 divisions draw 4 lines.
     */
    private int gridDivisions = 5;
    private Paint linePaint;
    private Paint fillPaint;
    private Paint backgroundPaint;
    private TextPaint textPaint;
    private List<Float> values;
    private List<String> labels;
    private boolean animateNew;
    private boolean hasPendingAnimation;
    private boolean visible = true;
    private int fillColor = Color.TRANSPARENT;
    private float bottomPadding;
    private int cornerRadius;
    private Path clipPath;
    private int defaultColor;
    private float maxValue;
    private float minValue;
    /**
     * baseline is the value drawn at the chart bottom, offset is its negation, and scale is the
     * pixels per value unit. computeScale sets them and valueToY applies them.
     */
    private float baseline;
    private double scale;
    private double offset;
    private double range;
    private int chartWidth;
    private int chartHeight;
    private Path linePath;
    private Path fillPath;
    /**
     * True until the first layout; while it is set, startAnimation only records its request.
     */
    private boolean needsLayout = true;
    private float columnWidth;
    private float textHeight;
    private String pointLabel;

    List<Float> xPositions = new ArrayList<>(7);
    List<Float> yPositions = new ArrayList<>(7);
    private List<CubicSegment> xCurves;
    private List<CubicSegment> yCurves;

    /**
     * SRC_ATOP paints the fill only over pixels already drawn and keeps their alpha, so the fill
     * stays inside the clipped background.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    private void updateFontMetrics(){
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full height of the font box; the chart leaves twice this height below itself.
        textHeight = fontMetrics.top - fontMetrics.bottom;
        textHeight = Math.abs(textHeight);
        bottomPadding = textHeight * 2;
    }

    public ProspectiveEarningsChart(Context context) {
        super(context);
        init(null, 0);
    }

    public ProspectiveEarningsChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ProspectiveEarningsChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ProspectiveEarningsChart, defStyle, 0);
        // Indices follow the order of the styleable's attributes. The text colour falls back to
        // the accent colour rather than to textColor's initial value.
        accentColor = a.getColor(0, accentColor);
        defaultColor = accentColor;
        textColor = a.getColor(2, accentColor);
        textSize = a.getDimensionPixelSize(3, textSize);
        axisColor = a.getColor(5, axisColor);
        fillColor = a.getColor(1, fillColor);
        cornerRadius = a.getDimensionPixelSize(4, 0);
        a.recycle();
        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(accentColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(accentColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(xfermode);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(fillColor);
        // Runs after the text size is set, since the padding follows the label font.
        updateFontMetrics();
    }

    private void computeScale(List<Float> values) {
        int count = values.size();
        if(count == 0){
            return;
        }

        // The end values sit on the chart edges and the inner values at column centres, so n
        // values share n − 2 columns; 7 values over 700 px give 140-px columns. Integer division
        // drops any remainder.
        if(count == 1){
            columnWidth = chartWidth ;
        } else if(count == 2){
            columnWidth = chartWidth / 2;
        } else if(count > 2){
            columnWidth = chartWidth / (count - 2);
        }

        // maxValue starts at 0, so the top of the scale never falls below zero, even when every
        // value is negative.
        maxValue = 0;
        minValue = Float.MAX_VALUE;

        for (Float value : values) {
            if (value > maxValue)
                maxValue = value;
            if (value < minValue)
                minValue = value;
        }

        // Flat data is widened: all values of 5 become a 0 to 10 range, and all zeros become 0 to
        // 1.
        if(Float.compare(maxValue, minValue) == 0){
            maxValue = maxValue + Math.abs(maxValue);
            minValue = minValue - Math.abs(minValue);
            if(maxValue == minValue) maxValue = minValue + 1;
        }

        // Half a column, shadowing the field. The formulas map baseline to the bottom and maxValue
        // to the top. With min 10, max 50, a 70-px half column and height 400, baseline is −2.12
        // and scale is 400 / 52.12 ≈ 7.67 px per unit.
        float columnWidth = this.columnWidth / 2;
        range = maxValue - minValue;
        baseline = -minValue * columnWidth /(chartHeight - columnWidth);
        float shiftedMin = minValue - baseline;
        offset = -baseline;
        scale = chartHeight / (maxValue - baseline);
    }

    /**
     * Both lists are kept by reference. With animateNew, values is replaced by a separate list
     * that the animation fills.
     */
    public void setPoints(List<Float> points, List<String> pointLabels, boolean animateNew){
        this.labels = pointLabels;
        this.values = points;
        startAnimation(animateNew);
    }

    private void startAnimation(final boolean animateNew){

        // The chart size is unknown before the first layout, so only the latest request is kept
        // for onLayout.
        if(needsLayout){
            hasPendingAnimation = true;
            this.animateNew = animateNew;
            return;
        }

        if(animateNew){
            final List<Float> v = values;
            // Scaling from the real values fixes baseline and scale for the whole animation; the
            // frames never rescale.
            computeScale(values);

            // Every drawn value starts at baseline, the chart bottom, while v keeps the targets.
            final List<Float> pv = new ArrayList<>(v.size());
            values = pv;
            for(int i = 0; i < v.size(); i++){
                values.add(baseline);
            }

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Restores the real data only if this animation still owns values; a later
                    // setPoints will already have replaced it.
                    if(values == pv){
                        values = v;
                        refresh();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    // Once a later setPoints replaces values, this animation writes no more
                    // frames.
                    if(values != pv) return;
                    for(int i = 0; i < v.size(); i++){
                        // Linear step from baseline to target: a target of 50, baseline of −2 and
                        // fraction of 0.5 give 24.
                        pv.set(i, (v.get(i) - baseline) * value + baseline);
                    }
                    buildPaths();
                    invalidate();
                }
            });

            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(1000);
            valueAnimator.start();
        } else {
            // Rescales to the current values and rebuilds the paths at once.
            refresh();
        }
    }

    private void buildPaths(){

        // With fewer than two values no curve exists, and the null linePath makes hasData false.
        if(values.size() < 2){
            linePath = null;
            return;
        }

        final float sampleDensity = 12f;
        float offsetH = getPaddingLeft();

        linePath = new Path();
        fillPath = new Path();
        xPositions.clear();
        yPositions.clear();

        float width = columnWidth / 2;
        // The first point is at x = 0, inner points sit at column centres, and the last is at
        // columnWidth × (n − 2), or at the full width for two values. Seven values with
        // 140-pixel columns give 0, 70, 210, 350, 490, 630, 700.
        xPositions.add(0f);
        for(int i = 0; i< values.size() -2 ; i++){
            xPositions.add((i * columnWidth + width));
        }
        xPositions.add(values.size() > 2 ? columnWidth * (values.size() - 2) : (float) chartWidth);
        // The y knots stay in value units and become pixels only after sampling.
        for(int i = 0; i < values.size(); i++){
            yPositions.add(values.get(i));
        }

        xCurves = CubicSpline.computeSegments(xPositions);
        yCurves = CubicSpline.computeSegments(yPositions);

        float px = xCurves.get(0).valueAt(0);
        float py = yCurves.get(0).valueAt(0);

        float x = offsetH + px;
        float y = valueToY(py);
        linePath.moveTo(x, y);
        // The fill starts at the bottom-left of the chart area and follows the curve. It then
        // closes along the bottom edge, from the right padding back to the start.
        fillPath.moveTo(getPaddingLeft(), getPaddingTop() + chartHeight);
        fillPath.lineTo(x, y);

        // 每段曲线按固定密度采样并连线
        for(int i = 0; i <xCurves.size(); i++){
            for(int j = 1; j <= sampleDensity; j++){
                // t runs 1/12, 2/12 … 1, so each segment adds 12 points.
                float t = j / sampleDensity;
                x = xCurves.get(i).valueAt(t);
                x += offsetH;
                y = yCurves.get(i).valueAt(t);
                y = valueToY(y);
                linePath.lineTo(x, y);
                fillPath.lineTo(x, y);
            }
        }
        fillPath.lineTo(getWidth() - getPaddingRight(), getPaddingTop() + chartHeight);
        fillPath.close();
    }

    private void recompute(){
        computeScale(values);

    }

    private boolean hasData(){
        return linePath != null && values != null && values.size() > 0;
    }

    private void refresh(){
        recompute();
        buildPaths();
        invalidate();
    }

    /**
     * With the example scale from computeScale, a value of 50 gives (50 + 2.12) × 7.67 ≈ 400, the
     * top, and baseline gives 0, the bottom.
     */
    public float valueToY(float y) {
        return flipY((float) ((y + offset) * scale));
    }

    public float flipY(float y) {
        float paddingTop = getPaddingTop();
        return paddingTop + chartHeight - y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft() ;
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = top + chartHeight;

        // Everything drawn after this, background included, is limited to the outline built in
        // onSizeChanged.
        canvas.clipPath(clipPath);
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

        linePaint.setColor(axisColor);
        linePaint.setStrokeWidth(axisWidth);
        float interval = chartHeight / gridDivisions;

        for(int i = 1; i < gridDivisions; i++){
            float y = top + i * interval;
            canvas.drawLine(left, y, right, y, linePaint);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // An x position despite its name: the centre of the first column, also used for the marked
        // point.
        float baseline = left + columnWidth / 2;
        // Label baselines sit 1.2 font heights below the chart, inside the strip reserved below
        // it.
        float baseline2 = (float)(bottom + textHeight * 1.2);
        // Always five vertical lines at column centres, whatever the value count. Labels appear
        // only when at least five are given, and only the first five are used.
        for(int i = 0; i < 5; i++){
            float x = baseline + columnWidth * i;
            canvas.drawLine(x, top, x, bottom, linePaint);
            if(labels != null && labels.size() >= 5)
                canvas.drawText(labels.get(i), x, baseline2, textPaint);
        }

        if(hasData()){
            // draw line
            linePaint.setColor(accentColor);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(lineWidth);
            canvas.drawPath(linePath, linePaint);
            // fill area
            canvas.drawPath(fillPath, fillPaint);
            // draw anchor point
            linePaint.setStyle(Paint.Style.FILL);

            // The marked point sits at left + 4.5 columns, at the height of the second-to-last
            // value. For 7 values and 140-px columns that is left + 630, the x of knot 5.
            float anchorX = baseline ;
            anchorX += columnWidth * 4;

            float anchorY = valueToY(yPositions.get(yPositions.size() - 2));
            canvas.drawCircle(anchorX, anchorY, pointRadius, linePaint);
            // Right-aligned, so the text ends at the point's x and its descent clears the top of
            // the circle.
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(accentColor);
            textPaint.setTextSize(pointTextSize);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float descent = fontMetrics.descent;
            canvas.drawText(pointLabel, anchorX, anchorY - descent - pointRadius, textPaint);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if(needsLayout || changed){
            needsLayout = false;
            // Computed from the first layout and again whenever the layout changes. The
            // bottomPadding strip below the chart holds the labels.
            chartHeight = (int) (bottom - top - getPaddingTop() - bottomPadding);
            chartWidth = right - left - getPaddingLeft() - getPaddingRight();
            // Both stops are the accent colour with its alpha masked by 0x33, at most 51 of 255,
            // so the fill is a uniform translucent tint.
            fillPaint.setShader(new LinearGradient(0,
                    getPaddingTop(), 0, getPaddingTop() + chartHeight,
                    accentColor & 0x33FFFFFF,
                    accentColor & 0x33FFFFFF, Shader.TileMode.CLAMP));

            // Runs a request held from before the first layout, or else rescales existing data to
            // the new size.
            if (hasPendingAnimation) {
                startAnimation(animateNew);
                hasPendingAnimation = false;
            } else if (values != null) {
                refresh();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With a cornerRadius, the outline starts cornerRadius down the left edge and runs
        // clockwise through four 90° corner arcs; otherwise it covers the whole view.
        clipPath = new Path();
        if(cornerRadius == 0){
            clipPath.addRect(0, 0, w, h, Path.Direction.CW);
        } else {
            int dif = cornerRadius * 2;

            clipPath.moveTo(0, cornerRadius);
            clipPath.arcTo(new RectF(0, 0, dif, dif), 180, 90);
            clipPath.lineTo(w - cornerRadius, 0);
            clipPath.arcTo(new RectF(w - dif, 0, w, dif), 270, 90);
            clipPath.lineTo(w, h - cornerRadius);
            clipPath.arcTo(new RectF(w - dif, h - dif, w, h), 0, 90);
            clipPath.lineTo(cornerRadius, h);
            clipPath.arcTo(new RectF(0, h - dif, dif, h), 90, 90);
            clipPath.close();
        }
    }

    public void setPointMonet(String monet) {
        // Drawn beside the marked point on each draw; no redraw is requested here.
        pointLabel = monet;
    }
}
