/*
 * LinearLayoutManager that can size its RecyclerView to fit its items instead of needing an exact
 * size. When either measure spec is not EXACTLY, onMeasure measures items one at a time through
 * the recycler. It sums their extents along the orientation, takes the cross size from the first
 * item, and stops once a bounded parent size is filled. childSizes holds the last measured item
 * size, and that size is reused for items that are not measured. setOrientation clears it so that
 * setDefaultSizes applies again.
 */
package com.talravia.android.commons;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // With no RecyclerView kept, onMeasure never changes the over-scroll mode.
        recyclerView = null;
    }

    public WrapContentLinearLayoutManager(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        // Read once here. onMeasure changes the view's over-scroll mode only if this captured
        // value is OVER_SCROLL_IF_CONTENT_SCROLLS.
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public WrapContentLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    private final RecyclerView recyclerView;
    /**
     * Width, then height, of the most recently measured item, including margins and decorations.
     * It is reused as the size of any item that is not measured.
     */
    private final int[] childSizes = new int[2];
    /**
     * Extent along the scroll axis assumed for an item until one has been measured.
     */
    private int defaultSize = 100;
    private int overScrollMode = 0;
    /**
     * Scratch rect reused for decoration insets, so no Rect is allocated per measured item.
     */
    private final Rect decorRect = new Rect();
    private boolean skipLayout;

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
        recyclerView = null;
    }

    private void skipItem(int position) {
    }

    /**
     * Fills childSizes only while both entries are zero, which is before the first measure or
     * after an orientation change. Example: vertical with parent width 1080 gives {1080, 100}.
     */
    private void setDefaultSizes(int parentWidth, int parentHeight, boolean isVertical) {
        if (childSizes[0] == 0 && childSizes[1] == 0) {
            if (isVertical) {
                childSizes[0] = parentWidth;
                childSizes[1] = defaultSize;
            } else {
                childSizes[0] = defaultSize;
                childSizes[1] = parentHeight;
            }
        }
    }

    /**
     * Writes the item's decorated measured size plus its margins into sizes. Padding, margins and
     * decoration insets are first taken out of the specs given to the child. If the recycler
     * cannot supply a view for the position, sizes keeps its previous values.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] sizes) {
        View view;
        try {
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        width += layoutParams.leftMargin + layoutParams.rightMargin;
        height += layoutParams.topMargin + layoutParams.bottomMargin;
        // Marking the insets dirty makes calculateItemDecorationsForChild recompute the
        // decorations instead of returning cached ones.
        markDirty(layoutParams);
        calculateItemDecorationsForChild(view, decorRect);
        width += getLeftDecorationWidth(view) + getRightDecorationWidth(view);
        height += getTopDecorationHeight(view) + getBottomDecorationHeight(view);
        view.measure(getChildMeasureSpec(widthSpec, width, layoutParams.width, canScrollHorizontally()), getChildMeasureSpec(heightSpec, height, layoutParams.height, canScrollVertically()));
        sizes[0] = getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
        sizes[1] = getDecoratedMeasuredHeight(view) + layoutParams.bottomMargin + layoutParams.topMargin;
        // Marked dirty again so that the real layout pass recomputes insets rather than reusing
        // the ones from this measurement.
        markDirty(layoutParams);
        // Hands the view back so that the later layout pass can reuse it.
        recycler.recycleView(view);
    }

    public static int unspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Static and shared by all instances: looked up on first use and cached while reflection keeps
     * working.
     */
    private static Field dirtyField = null;
    private static boolean reflectionAllowed = true;

    /**
     * Sets the params' private dirty flag through reflection; gives up after the first failure.
     */
    private static void markDirty(RecyclerView.LayoutParams layoutParams) {
        if (reflectionAllowed) {
            try {
                if (dirtyField == null) {
                    dirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    dirtyField.setAccessible(true);
                }
                dirtyField.set(layoutParams, true);
            } catch (NoSuchFieldException e) {
                disableReflection();
            } catch (IllegalAccessException e) {
                disableReflection();
            }
        }
    }

    private static void disableReflection() {
        reflectionAllowed = false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int parentWidth = View.MeasureSpec.getSize(widthSpec);
        int parentHeight = View.MeasureSpec.getSize(heightSpec);
        boolean widthIsSpecified = widthMode != View.MeasureSpec.UNSPECIFIED;
        boolean heightIsSpecified = heightMode != View.MeasureSpec.UNSPECIFIED;
        boolean widthIsExact = widthMode == View.MeasureSpec.EXACTLY;
        boolean heightIsExact = heightMode == View.MeasureSpec.EXACTLY;
        int unspecifiedSpec = unspecifiedSpec();
        // When the parent fixes both sizes there is nothing to compute, so the base measurement is
        // used.
        if (widthIsExact && heightIsExact) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        boolean isVertical = getOrientation() == VERTICAL;
        setDefaultSizes(parentWidth, parentHeight, isVertical);
        int width = 0;
        int height = 0;
        // Empties the recycler's scrap and cache before views are fetched for measuring.
        recycler.clear();
        int stateItemCount = state.getItemCount();
        int adapterItemCount = getItemCount();
        // Positions at or beyond the state's item count are not measured and reuse the previous
        // childSizes.
        for (int i = 0; i < adapterItemCount; i++) {
            if (isVertical) {
                if (!skipLayout) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, parentWidth, unspecifiedSpec, childSizes);
                    } else {
                        skipItem(i);
                    }
                }
                // Example: vertical, parent height 500 AT_MOST, items 120 tall. After the fifth
                // item the height is 600 >= 500 and the loop stops, and padding is added before
                // the height is capped to 500.
                height = height + childSizes[1];
                if (i == 0) {
                    // The cross size comes from the first item only, whatever later items measure.
                    width = childSizes[0];
                }
                if (heightIsSpecified && height >= parentHeight) {
                    break;
                }
            } else {
                if (!skipLayout) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, unspecifiedSpec, parentHeight, childSizes);
                    } else {
                        skipItem(i);
                    }
                }
                width = width + childSizes[0];
                if (i == 0) {
                    height = childSizes[1];
                }
                if (widthIsSpecified && width >= parentWidth) {
                    break;
                }
            }
        }
        if (widthIsExact) {
            width = parentWidth;
        } else {
            // Width specified by parent can't be bigger than parentWidth
            width += getPaddingLeft() + getPaddingRight();
            if (widthIsSpecified) {
                width = Math.min(width, parentWidth);
            }
        }
        if (heightIsExact) {
            height = parentHeight;
        } else {
            height += getPaddingTop() + getPaddingBottom();
            if (heightIsSpecified) {
                height = Math.min(height, parentHeight);
            }
        }
        setMeasuredDimension(width, height);
        if (recyclerView != null && overScrollMode == ViewCompat.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            // enable is true when the content fits within a bounded size, or when the size is
            // unbounded. It then turns over-scroll off, and otherwise turns it always on. Example:
            // vertical, height 300 under a parent bound of 500 gives OVER_SCROLL_NEVER.
            boolean enable = (isVertical && ((heightIsSpecified && height < parentHeight) || !heightIsSpecified)) || (!isVertical && ((widthIsSpecified && width < parentWidth) || !widthIsSpecified));
            ViewCompat.setOverScrollMode(recyclerView, enable ? ViewCompat.OVER_SCROLL_NEVER : ViewCompat.OVER_SCROLL_ALWAYS);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // The null check covers calls made from the superclass constructor, which run before this
        // class's field initializers. Zeroing the sizes lets setDefaultSizes recompute them for
        // the new axis on the next measure.
        if (childSizes != null && getOrientation() != orientation) {
            childSizes[0] = 0;
            childSizes[1] = 0;
        }
        super.setOrientation(orientation);
    }
}
