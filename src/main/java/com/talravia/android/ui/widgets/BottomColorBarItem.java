package com.talravia.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row with a coloured bar along its bottom edge. The bar's length is the row's width times the
 * bar weight (0.35 for an allocation of 35%), so rows compare at a glance.
 */
public class BottomColorBarItem extends LinearLayout {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float barWeight;
    private int barHeight;

    public BottomColorBarItem(Context context) {
        super(context);
        init();
    }

    public BottomColorBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        barHeight = dp(3);
        barPaint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    /** The bar's share of the width, 0 to 1. */
    public void setBarWeight(float weight) {
        barWeight = Math.max(0f, Math.min(1f, weight));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawRect(0, getHeight() - barHeight, getWidth() * barWeight, getHeight(), barPaint);
    }

    private int dp(float value) {
        return Math.max(1, Math.round(value * getResources().getDisplayMetrics().density));
    }
}
