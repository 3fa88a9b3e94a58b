/*
 * Draws a thin light grey line between the visible rows of a vertical LinearLayout, so no line
 * ever sits above the first row or below the last. Both constructors call init(), which fixes the
 * line's thickness and colour once. dispatchDraw then paints the lines over the children after
 * each frame has drawn them.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A group of menu rows; stacked vertically, each two visible rows get a thin divider between them.
 */
public class MenuGroupLinearLayout extends LinearLayout {
    private final Paint dividerPaint = new Paint();
    /**
     * Thickness in pixels, at least 1 (see dp).
     */
    private int dividerHeight;

    public MenuGroupLinearLayout(Context context) {
        super(context);
        init();
    }

    public MenuGroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        dividerHeight = dp(0.5f);
        dividerPaint.setColor(0xFFE5E5E5);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw first, so the lines are painted on top of them rather than hidden
        // under them.
        super.dispatchDraw(canvas);
        if (getOrientation() != VERTICAL) {
            return;
        }
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only GONE rows are skipped; INVISIBLE rows still count. For rows A, B (GONE) and C,
            // one line is drawn, above C.
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (previous != null) {
                // The line fills the dividerHeight pixels just above the child's top, across the
                // child's width, and may cover the bottom edge of the row before it.
                canvas.drawRect(child.getLeft(), child.getTop() - dividerHeight, child.getRight(), child.getTop(),
                        dividerPaint);
            }
            previous = child;
        }
    }

    private int dp(float value) {
        // Rounds to whole pixels but never below 1. For 0.5 dp: density 3 gives 1.5, rounded to 2;
        // density 0.75 gives 0.375, rounded to 0, raised to 1.
        return Math.max(1, Math.round(value * getResources().getDisplayMetrics().density));
    }
}
