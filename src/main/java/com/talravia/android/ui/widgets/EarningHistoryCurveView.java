/*
 * Draws earnings history as a smoothed line with a translucent fill beneath it, plus a pin with a
 * date and amount label on one selected point. setEarningsHistories turns the histories into float
 * points. computeScale maps the value range to the area below a label strip, buildCurvePath
 * samples cubic splines into curvePath and fillPath, and onDraw paints them inside a rounded clip.
 * Data set before the first layout is held until onLayout has measured the view, and can then
 * animate up from the bottom edge. Horizontal drags and taps move the pin.
 */
package com.talravia.android.ui.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.support.v4.view.ViewConfigurationCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.talravia.android.R;
import com.talravia.android.commons.spline.CubicSegment;
import com.talravia.android.commons.spline.CubicSpline;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class EarningHistoryCurveView extends View {

    /**
     * Each spline segment is drawn as this many straight pieces; a larger count gives a smoother
     * curve with more path points.
     */
    private static final int SUBDIVISION_COUNT = 12;
    /**
     * Maps a data value to a y pixel, with larger values higher up. After computeScale the maximum
     * lands on getTopOffset() and the minimum on the bottom padding line. For example, with height
     * 300, top offset 60, bottom padding 20 and values 0 to 10, zeroY is about -0.909 and scaleY
     * is 22, so 10 maps to 60 and 0 maps to 280.
     */
    public float valueToY(float value) {
        return flipY((float) ((value + offsetY) * scaleY));
    }

    public float flipY(float y) {
        return getMeasuredHeight() - y;
    }
    /**
     * offsetY and scaleY are set together in computeScale; offsetY is -zeroY, so zeroY itself maps
     * to the very bottom of the view.
     */
    private double offsetY;
    private double scaleY;
    /**
     * Current y values per point, sharing indices with earningsHistories; during an animation this
     * list is rewritten in place every frame.
     */
    private List<Float> points;
    public int getCurrentPinIndex() {
        return currentPinIndex;
    }
    public List<Float> getPoints() {
        return points;
    }

    /**
     * Includes the top padding, so this is the y where the highest value is drawn, just below the
     * label strip.
     */
    public int getTopOffset() {
        return getPaddingTop() + topOffset;
    }

    private int textColor = 0xFFCA3939;
    private int textSize = AppUtils.dpToPx(12);
    private float textHeight;
    private TextPaint textPaint;

    private int lineColor = 0xFFCD5252;
    private float lineWidth = AppUtils.dpToPx(2);
    private Paint linePaint;

    private int pinColor = 0xFFCA3939;
    private float pinRadius = AppUtils.dpToPx(6);
    private float pinStrokeWidth = AppUtils.dpToPx(3);
    private Paint pinPaint;

    private int backgroundColor = 0xFFFFFFFF;
    private Paint backgroundPaint;
    private Paint fillPaint;

    private int gridColor = 0xFFCCCCCC;
    private float gridStrokeWidth = AppUtils.dpToPx(1);
    private Paint gridPaint;

    private boolean needsInit = true;

    /**
     * Height reserved above the plot for the pin label: three text line heights.
     */
    private int topOffset;
    private int currentPinIndex = 0;
    /**
     * The value whose y is the view's bottom edge; the animation starts every point here.
     */
    private float zeroY;
    /**
     * Horizontal distance between points: content width divided by the point count plus one,
     * leaving one step of margin at each side.
     */
    private float stepX;

    private List<CubicSegment> ySegments;

    private List<CubicSegment> xSegments;

    /**
     * Spline knots, cleared and refilled by each buildCurvePath call.
     */
    private List<Float> xValues = new ArrayList<Float>(100);
    private List<Float> yValues = new ArrayList<Float>(100);

    private Path curvePath;
    private Path fillPath;
    private float minValue;
    private float maxValue;
    private double valueRange;

    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    /**
     * Together with animateOnSet, this records data that arrived before the first layout so
     * onLayout can replay animatePoints.
     */
    private boolean pendingLayout;

    private boolean animateOnSet;

    private boolean showPin = true;
    private boolean showLabel = true;

    public List<AssetSummary.EarningsHistory> getmEarningsHistories() {
        return earningsHistories;
    }

    private List<AssetSummary.EarningsHistory> earningsHistories;

    public EarningHistoryCurveView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public EarningHistoryCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public EarningHistoryCurveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void updateTextMetrics() {
        Paint.FontMetrics calculatedFontMetrics = textPaint.getFontMetrics();

        // Full line height from font top to bottom, used both for label line spacing and for
        // topOffset.
        textHeight = Math.abs(calculatedFontMetrics.top - calculatedFontMetrics.bottom);

        topOffset = (int)(textHeight*3);
    }

    private int contentHeight;
    private int contentWidth;
    private int cornerRadius;

    private void drawPin(Canvas canvas) {
        if (!showPin) return;

        float pinOuterRadius = pinRadius + pinStrokeWidth;
        // The pin x matches the curve knot of point index+1; with one point stepX is half the
        // width, so both branches give the center.
        float pinCenterX = getPaddingLeft() + ((points.size() == 1) ? contentWidth / 2 : stepX * (currentPinIndex + 1));
        float pinCenterY = valueToY(points.get(currentPinIndex));

        /*
         Draw the vertical line through the pin
         */
        canvas.drawLine(pinCenterX, pinCenterY+pinRadius, pinCenterX, getHeight(), gridPaint);

        /*
         Paint the solid part of the pin inner shape
         */
        pinPaint.setAlpha(255);
        canvas.drawCircle(pinCenterX, pinCenterY, pinRadius, pinPaint);

        /*
         Paint the slightly transparent part of the shape
         */
        pinPaint.setAlpha(100);
        // A fainter copy is drawn a fifth of the radius right and down; pinPaint strokes, so both
        // shapes are rings.
        canvas.drawCircle((float) (pinCenterX + pinRadius * 0.2), (float) (pinCenterY + pinRadius * 0.2), pinRadius, pinPaint);

        /*
         Now to draw the label, but only if the label is configured to be shown
         */
        if (!showLabel) return;

        // earningsHistories and points share indices, so the label describes the same entry as the
        // pin.
        AssetSummary.EarningsHistory mEarningsHistory = earningsHistories.get(currentPinIndex);
        String pinLabelText = String.format("%s\n￥ %s", mEarningsHistory.getDate(), mEarningsHistory.getEarnings());

        /*
         Split the pin label in multiple lines
         */
        String[] labelLines = pinLabelText.split("\n");
        // The bottom label line sits one and a half outer radii above the pin center.
        float verticalOffset = pinOuterRadius * 1.5f;

        /*
         Set up the text alignment based on the currently selected pin
         */
        if (currentPinIndex < points.size() / 2) {
            // Pins in the left half get left-aligned text starting at the pin, and the others
            // right-aligned text ending at it, so labels extend toward the middle; with 6 points,
            // indices 0 to 2 align left.
            textPaint.setTextAlign(Paint.Align.LEFT);
        } else {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        }

        /*
         Finally paint the text line by line with the specified offset from the pin
         */
        for (int i = 0; i < labelLines.length; ++i) {
            String line = labelLines[i];
            // Lines stack upward from the last one: with two lines the date sits verticalOffset
            // plus textHeight above the pin and the amount sits verticalOffset above it.
            canvas.drawText(line, pinCenterX, pinCenterY - verticalOffset - textHeight * (labelLines.length - i - 1), textPaint);
        }
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Paging touch slop is the distance a finger must move before onTouchEvent treats the
        // gesture as a drag.
        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.EarningHistoryCurveView, defStyle, 0);

        // Each attribute falls back to the field's initial value when XML and style leave it out.
        lineColor = a.getColor(R.styleable.EarningHistoryCurveView_lineColor, lineColor);
        pinColor = a.getColor(R.styleable.EarningHistoryCurveView_pinColor, pinColor);
        textColor = a.getColor(R.styleable.EarningHistoryCurveView_textColor, textColor);
        textSize = a.getDimensionPixelSize(R.styleable.EarningHistoryCurveView_textSize, textSize);
        backgroundColor = a.getColor(R.styleable.EarningHistoryCurveView_backgroundColor, backgroundColor);
        cornerRadius = a.getDimensionPixelSize(R.styleable.EarningHistoryCurveView_cornerRadius, 0);

        a.recycle();

        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Set up a default Paint object
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);

        pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pinPaint.setColor(pinColor);
        pinPaint.setStyle(Paint.Style.STROKE);
        pinPaint.setStrokeWidth(pinStrokeWidth);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(lineColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridStrokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(lineColor);
        fillPaint.setStyle(Paint.Style.FILL);
        // SRC_ATOP draws the fill only over pixels already present; the background rectangle drawn
        // first covers the clip, so the fill tints it.
        fillPaint.setXfermode(xfermode);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        // Runs after textPaint gets its size, since topOffset depends on its font metrics.
        updateTextMetrics();
    }

    private void handleTouch(MotionEvent event) {
        if (!hasData()) {
            return;
        }

        // Picks the point nearest the touch as (x minus stepX/2) divided by stepX, truncated
        // toward zero. With stepX 100, x = 260 gives 2, whose point sits at 300. Results past the
        // last index clamp to it, and truncation makes the strip left of the first point select
        // index 0.
        setCurrentPinIndex(Math.min((int) ((event.getX() - stepX/2) / stepX), points.size() - 1));
    }

    private void computeScale(List<Float> input) {

        // With n points stepX = contentWidth / (n + 1); for example 4 points on 500 px give 100 px
        // steps.
        stepX = (float) contentWidth / (input.size() + 1);
        // Every rescale, including a refresh, moves the pin back to the newest point.
        currentPinIndex = input.size() - 1;
        // maxValue starts at 0, so the top of the scale never drops below zero, even when all
        // values are negative.
        maxValue = 0;
        minValue = Float.MAX_VALUE;

        for (float point : input) {
            if (point > maxValue) {
                maxValue = point;
            }
            if (point < minValue) {
                minValue = point;
            }
        }

        //widen a flat line around its value so the range isn't empty
        if (Float.compare(maxValue, minValue) == 0) {
            // A flat series at 5 becomes 0 to 10; a series of all zeros becomes 0 to 1.
            maxValue += Math.abs(maxValue);
            minValue -= Math.abs(minValue);
            if (maxValue == 0) {
                maxValue = 1;
            }
        }
        valueRange = maxValue - minValue;

        // zeroY is solved so that valueToY puts maxValue at getTopOffset() and minValue at the
        // bottom padding line, which makes scaleY equal chartHeight / (max - min).
        zeroY = (float) ((minValue * (chartHeight + getPaddingBottom()) - maxValue * getPaddingBottom()) / chartHeight);
        offsetY = -zeroY;
        scaleY = (chartHeight + getPaddingBottom()) / (maxValue - zeroY);
    }

    private ValueAnimator pointsAnimator;

    private void setPoints(List<Float> points, boolean animated) {
        // Cancelling before assigning matters: the cancel listener restores the previous data and
        // rebuilds, and the new points then replace it.
        if (pointsAnimator != null) {
            pointsAnimator.cancel();
            pointsAnimator = null;
        }
        this.points = points;
        animatePoints(animated);
    }

    private boolean isDragging;
    private float downX;
    private float downY;
    private int touchSlop;
    private void animatePoints(boolean animated) {
        // Before the first layout contentWidth and chartHeight are still zero, so scaling waits
        // and onLayout calls back here.
        if (needsInit == true) {
            pendingLayout = true;
            animateOnSet = animated;
            // wait for the first layout before the initial draw
        } else if (animated) {

            final List<Float> oldPoints = points;

            // The scale comes from the final values, so the axes stay fixed while the points move.
            computeScale(points);

            // The caller's list is kept untouched as the target, and a fresh list starting at
            // zeroY is the one animated.
            points = new ArrayList<Float>(oldPoints.size());
            for (int i = 0; i < oldPoints.size(); ++i) {
                /*
                Every point starts the animation on the baseline
                */
                points.add(zeroY);
            }

            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled animation snaps to its target values and rebuilds at that scale.
                    points = oldPoints;
                    refreshCurve();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // getAnimatedFraction is the eased fraction; each point moves linearly with
                    // it, so at 0.5 a value of 10 with zeroY -1 is drawn at 4.5.
                    float data = animation.getAnimatedFraction();

                    List<Float> resultPoints = points;

                    for (int i = 0; i < oldPoints.size(); i++) {
                        resultPoints.set(i, (oldPoints.get(i) - zeroY) * data + zeroY);
                    }

                    // Only the path is rebuilt; calling refreshCurve here would rescale from the
                    // moving values.
                    buildCurvePath();
                    invalidate();
                }
            });

            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(1000);
            pointsAnimator = animator;
            animator.start();

        } else {
            refreshCurve();
        }
    }

    private void buildCurvePath() {
        int paddingLeft = getPaddingLeft();
        curvePath = new Path();
        fillPath = new Path();

        /*
        Build a Path object that represents the line.
        To do that we will take the computed cubic segments
        and simply add line segments to construct a Path
        */
        xValues.clear();
        yValues.clear();

        // Knots run from 0 to (n+1) times stepX, one step beyond each end point; 3 points on 400
        // px give x knots 0, 100, 200, 300 and 400.
        xValues.add(0f);

        for (int i = 1; i<=points.size()+1; i++) {
            xValues.add(i * stepX);
        }

        // The first and last values are repeated at the extra knots, so the curve reaches both
        // edges at the end points' heights; this needs at least one point.
        yValues.add(points.get(0));
        for (int i = 0; i<points.size(); i++) {
            yValues.add(points.get(i));
        }
        yValues.add(points.get(points.size() -1));

        // x and y are splined separately over the same knot sequence, so segment i of each is
        // sampled together.
        xSegments = CubicSpline.computeSegments(xValues);
        ySegments = CubicSpline.computeSegments(yValues);

        // Store the starting point for the curve
        float startX = paddingLeft + xSegments.get(0).valueAt(0f);
        float startY = valueToY(ySegments.get(0).valueAt(0f));
        curvePath.moveTo(startX, startY);
        // The fill starts at the bottom-left corner, follows the curve and closes along the bottom
        // edge.
        fillPath.moveTo(paddingLeft, getHeight());
        fillPath.lineTo(startX, startY);

        for (int i = 0; i < xSegments.size(); ++i) {
            CubicSegment segment = xSegments.get(i);
            // Samples each segment at twelve even steps from 1/12 to 1, after the start point
            // added by moveTo.
            for (int j = 1; j <= SUBDIVISION_COUNT; ++j) {
                float percent = j / (float) SUBDIVISION_COUNT;
                float x = paddingLeft + segment.valueAt(percent);
                float y = valueToY(ySegments.get(i).valueAt(percent));
                curvePath.lineTo(x, y);
                fillPath.lineTo(x, y);
            }
        }

        fillPath.lineTo(getWidth() - getPaddingRight(), getHeight());
        fillPath.close();
    }

    private void resetPoints() {
        computeScale(points);
    }

    private boolean hasData() {
        // curvePath exists only after the first layout has scaled the data, so drawing and touches
        // wait for it.
        return curvePath != null && points != null && points.size() > 0 && earningsHistories != null && !earningsHistories.isEmpty();
    }

    private int chartHeight;

    private void refreshCurve() {
        resetPoints();
        buildCurvePath();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData()) {
            super.onDraw(canvas);
            return;
        }

        // Clipping to the rounded rectangle keeps the background, fill and pin inside
        // cornerRadius.
        canvas.clipPath(clipPath);

        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        canvas.drawPath(curvePath, linePaint);
        canvas.drawPath(fillPath, fillPaint);

        drawPin(canvas);
    }

    private Path clipPath;
    private void createClipPath(int width, int height) {
        // A zero radius gives a plain rectangle; otherwise four quarter arcs are joined by
        // straight edges.
        if (cornerRadius == 0) {
            clipPath.addRect(0, 0, width, height, Path.Direction.CW);
        } else {
            float arcSize = cornerRadius * 2;
            clipPath.moveTo(0, cornerRadius);   // Top left arc
            clipPath.arcTo(new RectF(0, 0, arcSize, arcSize), 180f, 90f);
            clipPath.lineTo(width - cornerRadius, 0);    // Top right arc
            clipPath.arcTo(new RectF(width -arcSize, 0, width , arcSize), 270f, 90f);
            clipPath.lineTo(width , height - cornerRadius); // Bottom right arc
            clipPath.arcTo(new RectF(width - arcSize, height - arcSize, width, height), 0, 90);
            clipPath.lineTo(cornerRadius, height); // Bottom left arc
            clipPath.arcTo(new RectF(0, height - arcSize, arcSize, height), 90, 90);
            clipPath.close();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Dimensions are taken from the first layout only; later layouts leave contentWidth and
        // chartHeight unchanged.
        if (needsInit) {
            needsInit = false;
            int viewHeight = bottom - top;
            contentHeight = viewHeight;
            contentHeight -= getTopOffset();
            contentWidth = right - left;
            // chartHeight excludes both the label strip above and the bottom padding below.
            chartHeight = contentHeight - getPaddingBottom();

            // keep the line color's RGB with its alpha reduced to at most 0x55
            Shader gradientShader = new LinearGradient(0, getTopOffset(), 0, viewHeight, lineColor & 0x55FFFFFF, lineColor & 0x55FFFFFF, Shader.TileMode.CLAMP);
            fillPaint.setShader(gradientShader);

            // Replays data set before layout, using the animation choice given at that time.
            if (pendingLayout) {
                animatePoints(animateOnSet);
                pendingLayout = false;
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new path is built on each size change, so the old corners are not kept.
        clipPath = new Path();

        createClipPath(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                isDragging = false;
                // Returning true on down is needed to receive the move and up events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                final float y = event.getY();

                final float dx = Math.abs(x - downX);
                final float dy = Math.abs(y - downY);

                if (dx > touchSlop || dy > touchSlop) {
                    // A mostly horizontal move drags the pin and stops the parent from
                    // intercepting, so a scrolling parent cannot take over the gesture.
                    if (dx > dy) {

                        handleTouch(event);

                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }

                        return true;
                    } else {
                        // A mostly vertical move is left to the parent, and the later up event
                        // will not move the pin.
                        isDragging = true;
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Parent interception is allowed again when the finger lifts.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // A tap or horizontal drag ends by selecting the point under the lift position.
                if (!isDragging) {
                    handleTouch(event);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCurrentPinIndex(int index) {

        if (index != currentPinIndex) {
            // prevent unnecessary repaints
            if (index >= 0 && index < points.size()) {
                currentPinIndex = index;
                // repaint the line to update the pin
                invalidate();
            }
        }
    }

    public void setEarningsHistories(List<AssetSummary.EarningsHistory> earningsHistories) {
        setEarningsHistories(earningsHistories, true);
    }

    public void setEarningsHistories(List<AssetSummary.EarningsHistory> earningsHistories, boolean animated){
        // Null or empty input is ignored and the previous chart stays.
        if(earningsHistories==null || earningsHistories.isEmpty()){
            return;
        }
        this.earningsHistories = earningsHistories;
        List<Float> values = new ArrayList<>(earningsHistories.size());
        for (AssetSummary.EarningsHistory earningsHistory : earningsHistories) {
            // Produces one float point per history, in list order, from getEarnings().getValue().
            values.add(earningsHistory.getEarnings().getValue());
        }
        setPoints(values, animated);
    }

    public void setShowPin(boolean show) {
        // Affects drawing only; touches still change the pin index while it is hidden.
        showPin = show;
        invalidate();
    }

}
