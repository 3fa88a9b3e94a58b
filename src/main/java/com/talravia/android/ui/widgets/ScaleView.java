/*
 * Draws a horizontal ruler whose long ticks stand for a list of string values, read from a
 * string-array attribute or the default "0" to "10". Four short ticks sit between neighbouring
 * values and three more at each end. The selected value's long tick is drawn full height in the
 * selected color and wider stroke, with no label. Every other long tick is shorter and labelled
 * below. Spacing and tick lengths are computed in onLayout from the measured size, marked stale by
 * each draw and recomputed at the next layout. setDefaultSelectedValue moves the selection to a
 * new value one step per posted runnable, which works only when the values parse as integers.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talravia.android.R;

public class ScaleView extends View {
    private final String[] defaultScaleValues = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    private Paint paint;
    private int textColor;
    private int lineColor;
    private int selectedLineColor;

    /**
     * Colors are ARGB; the stroke and text size defaults are passed to getDimensionPixelSize and
     * so are used as raw pixel values.
     */
    private final int defaultLineColor = 0xFFE1E1E1;
    private final int defaultTextColor = 0xFFE1E1E1;
    private final int defaultSelectedLineColor = 0xFF9494FF;
    private final int defaultStrokeWidth = 3;
    private final int defaultSelectedStrokeWidth = 5;
    private final int defaultTextSize = 13;
    private final int defaultAnimationDelay = 200;

    private float strokeWidth = defaultStrokeWidth;
    private float selectedStrokeWidth = defaultSelectedStrokeWidth;
    private int textSize = defaultTextSize;

    private String[] scaleValues;
    private int scaleValuesResId;
    /**
     * Must equal one entry of scaleValues for a tick to be highlighted; init replaces it with the
     * first entry when empty or not found.
     */
    private String selectedValue;
    /**
     * Shared with ValueStepper, which moves selectedValue toward it.
     */
    private int targetValue;
    private int animationDelay;

    /**
     * Set by measureText from a single character's bounds, so they change as each label is drawn.
     */
    private float textHeight;
    private float textWidth;

    /**
     * Derived in computeLayout from the content height.
     */
    private float shortLineLength;
    private float shortLineOffset;
    private float labelGap;
    private float itemSpacing;

    private int scaleCount;

    private boolean needsLayout = true;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Leaves selectedValue unchanged when there are no values.
     */
    private void resetSelectedValue() {
        if (scaleValues != null && scaleValues.length > 0) {
            selectedValue = scaleValues[0];
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        readAttributes(attrs, defStyleAttr);
        paint = new Paint();
        // -1 is what readAttributes stores when no array attribute is set; a resource that cannot
        // be found also falls back to the defaults.
        if (scaleValuesResId != -1) {
            try {
                scaleValues = context.getResources().getStringArray(scaleValuesResId);
            } catch (Resources.NotFoundException e) {
                scaleValues = defaultScaleValues;
            }
        } else {
            scaleValues = defaultScaleValues;
        }

        if (TextUtils.isEmpty(selectedValue)) {
            resetSelectedValue();
        } else {
            // Reached only with a non-empty value and a filled array, so the exceptions in
            // isValidValue cannot fire here.
            if (!isValidValue(selectedValue)) {
                resetSelectedValue();
            }
        }

        paint.setAntiAlias(true);
        // Each value gets one long tick, each gap four short ones, and six short ones pad the
        // ends: 11 values give 11 + 40 + 6 = 57 ticks, which is 5n + 2.
        scaleCount = scaleValues.length + (scaleValues.length - 1) * 4 + 6;
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);

        // textHeight must be known before the first computeLayout.
        measureText(null);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScaleViewAttribute, defStyle, 0);
        // Indices follow the attribute order of the ScaleViewAttribute styleable.
        scaleValuesResId = typedArray.getResourceId(0, -1);

        textColor = typedArray.getColor(1, defaultTextColor);

        lineColor = typedArray.getColor(3, defaultLineColor);

        selectedLineColor = typedArray.getColor(4, defaultSelectedLineColor);

        selectedValue = typedArray.getString(6);

        animationDelay = typedArray.getInt(5, defaultAnimationDelay);

        strokeWidth = typedArray.getDimensionPixelSize(7, defaultStrokeWidth);

        selectedStrokeWidth = typedArray.getDimensionPixelSize(8, defaultSelectedStrokeWidth);

        textSize = typedArray.getDimensionPixelSize(2, defaultTextSize);

        typedArray.recycle();
    }

    private void measureText(String text) {
        if (TextUtils.isEmpty(text)) {
            if (scaleValues != null && scaleValues.length > 0) {
                text = scaleValues[0];
            } else {
                text = "";
            }
        }
        Rect bounds = new Rect();
        // Only the first character's bounds are measured.
        paint.getTextBounds(text, 0, 1, bounds);
        this.textHeight = bounds.height();
        this.textWidth = bounds.width();
    }

    private void computeLayout() {
        // onDraw sets this flag back to true, so each layout pass after a draw recomputes.
        if (!needsLayout) {
            return;
        }

        // The text height is kept free below the ticks for labels.
        float totalWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        float totalHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - textHeight;
        // 57 ticks across 560 pixels of content put them 10 pixels apart.
        itemSpacing = totalWidth / (scaleCount - 1);


        // With 100 pixels of height, short ticks start 18 down, labelGap is 7, and short ticks are
        // 100 - 36 - 7 = 57 long.
        shortLineOffset = totalHeight * 0.18f;
        labelGap = totalHeight * 0.07f;
        shortLineLength = totalHeight - shortLineOffset * 2 - labelGap;

        needsLayout = false;
    }

    /**
     * Returns whether value equals an entry; throws for empty input or an empty list rather than
     * returning false.
     */
    private boolean isValidValue(String value) {
        boolean isValid = false;

        if (TextUtils.isEmpty(value)) {
            throw new IllegalStateException("设置的默认选中值不能为null或者空");
        }
        if (scaleValues != null && scaleValues.length > 0) {
            for (String scale :
                    scaleValues) {
                if (scale.equals(value)) {
                    isValid = true;
                    break;
                }
            }
        } else {
            throw new IllegalStateException("mScaleValues 不能为null且需要赋值!");
        }

        return isValid;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 下次布局时重新计算尺寸
        needsLayout = true;

        float startX;
        float startY0;
        float stopX;
        float stopY0;
        float stopY1;

        int index = 0;

        for (int i = 0, size = scaleCount; i < size; i++) {
            startX = getPaddingLeft() + i * itemSpacing;
            stopX = startX;
            // Reset on every tick because the selected branch widens the stroke.
            paint.setStrokeWidth(strokeWidth);

            // Long ticks fall on i = 3, 8, 13 and so on; for i below 3 the Java remainder is
            // negative, e.g. (0 - 3) % 5 = -3, so those ticks are short.
            if ((i - 3) % 5 == 0) {
                // 长刻度线
                startY0 = getPaddingTop();
                stopY1 = getHeight() - getPaddingBottom();

                // index counts long ticks drawn so far, so it is this tick's position in
                // scaleValues.
                if ((index < scaleValues.length) && selectedValue.equals(scaleValues[index])) {
                    // 选中值
                    paint.setColor(selectedLineColor);
                    paint.setStrokeWidth(selectedStrokeWidth);

                    canvas.drawLine(startX, startY0, stopX, stopY1, paint);
                } else {
                    // 未选中值
                    stopY1 = getHeight() - getPaddingBottom() - labelGap - textHeight;

                    paint.setColor(lineColor);
                    canvas.drawLine(startX, startY0, stopX, stopY1, paint);
                    // 刻度值
                    if (index < scaleValues.length) {
                        paint.setColor(textColor);
                        measureText(scaleValues[index]);
                        // The label baseline sits 2 pixels above the bottom padding, centered on
                        // the tick.
                        stopY1 = getHeight() - getPaddingBottom() - 2;

                        paint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(scaleValues[index], startX, stopY1, paint);
                    }
                }
                // Advances after every long tick, selected or not.
                index++;

            } else {
                // 短刻度线
                startY0 = getPaddingTop() + shortLineOffset;
                stopY0 = startY0 + shortLineLength;

                paint.setColor(lineColor);
                canvas.drawLine(startX, startY0, stopX, stopY0, paint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs before super so spacing is ready for the next draw; measured sizes are valid
        // because measuring precedes layout.
        computeLayout();
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Ignored when empty, when not in the list, or when equal to the current value.
     */
    public void setDefaultSelectedValue(String value) {
        if (!TextUtils.isEmpty(value) && isValidValue(value) && !value.equals
                (selectedValue)) {
            try {
                targetValue = Integer.parseInt(value);
                // Both must parse as ints; otherwise the NumberFormatException is caught and
                // printed and nothing is posted.
                final int currentValue = Integer.parseInt(selectedValue);
                final int distance = Math.abs(targetValue - currentValue);

                // A Handler made this way posts to the calling thread's Looper, so the steps run
                // on that thread.
                Handler handler = new Handler();
                for (int i = 0; i < distance; i++) {
                    // Step k runs after k delays: from "3" to "7" with 200 ms, steps at 0, 200,
                    // 400 and 600 ms show 4, 5, 6 and 7.
                    handler.postDelayed(new ValueStepper(), animationDelay * i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ValueStepper implements Runnable {
        @Override
        public void run() {
            // Each run moves selectedValue one unit toward targetValue and redraws, and only
            // redraws once they match; because targetValue is read at run time, a later call
            // redirects steps still pending.
            int temp = Integer.parseInt(selectedValue);
            if (temp > targetValue) {
                temp--;
                selectedValue = temp + "";
            } else if (temp < targetValue) {
                temp++;
                selectedValue = temp + "";
            }
            invalidate();
        }
    }
}
