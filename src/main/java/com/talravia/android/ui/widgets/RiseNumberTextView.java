package com.talravia.android.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that counts up from 0 to a number, shown with two decimals ("1234.50"). Used as
 * {@code setNumber(value).start()}.
 */
public class RiseNumberTextView extends TextView {
    private static final long DURATION = 1000;

    private float number;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number to count up to; start() shows it. */
    public RiseNumberTextView setNumber(float number) {
        this.number = number;
        return this;
    }

    /** Counts up to the number set last, ending on its exact text. */
    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            setText(format(number));
        }
    }

    private static String format(float value) {
        return String.format("%.2f", value);
    }
}
