/*
 * Coordinator behavior that slides a floating action button out of view when nested content
 * scrolls down and brings it back when content scrolls up. onStartNestedScroll opts in to vertical
 * scrolls, and onNestedScroll chooses hide or show from the sign of the consumed vertical distance
 * and the button's visibility. The animating flag, set by the hide animation's listener, keeps a
 * second hide from starting while one is running. Below API 14, hide does nothing, while show
 * still makes the button visible.
 */
package com.talravia.android.commons;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * True from the start of a hide animation until it ends or is cancelled. It is written only by
     * the hide listener.
     */
    private boolean animating = false;

    /**
     * Static, so one interpolator is shared by all instances of this behavior.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * This two-argument constructor is what CoordinatorLayout uses to create a behavior named in
     * layout XML. Both arguments are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning true for the vertical axis is what makes this behavior receive onNestedScroll
        // calls for vertical scrolls.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            hide(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            show(child);
        }
    }

    /**
     * Moves the button down by its own height plus its bottom margin, then marks it GONE. Example:
     * height 56 px and margin 16 px give a translation of 72 px, which carries a bottom-anchored
     * button past the parent's edge.
     */
    private void hide(final FloatingActionButton fabActionBtn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Use Animation
            ViewCompat.animate(fabActionBtn)
                    .translationY(fabActionBtn.getHeight() + getBottomMargin(fabActionBtn))
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            animating = true;
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            animating = false;
                            // GONE is the state that the show branch of onNestedScroll looks for.
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                            // On cancel the button stays VISIBLE, so a later downward scroll can
                            // start hiding it again.
                            animating = false;
                        }
                    }).start();
        }
    }

    private void show(FloatingActionButton fabActionBtn) {
        // Visibility is restored first so that the slide back to translation 0 is drawn. Clearing
        // the listener stops the hide listener from marking the button GONE at the end of this
        // animation.
        fabActionBtn.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Use Animation
            ViewCompat.animate(fabActionBtn)
                    .translationY(0.0F)
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener((ViewPropertyAnimatorListener) null)
                    .start();
        }
    }

    /**
     * Returns 0 when the layout params carry no margins.
     */
    private int getBottomMargin(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        } else {
            return 0;
        }
    }
}
