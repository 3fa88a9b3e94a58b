/*
 * Draws a divider under each visible child of a vertical RecyclerView, plus one above adapter item
 * 0, each over a white strip. The divider is inset on the left by the theme's dividerPadding,
 * except under the last adapter item. getItemOffsets reserves the space and drawDividers paints
 * it, while subclasses enable each divider through shouldDrawDivider.
 */
package com.talravia.android.commons.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 加了padding的分割线
 */
public class PaddedDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider,
            android.R.attr.dividerPadding
    };

    private Drawable divider;
    private Paint paint;
    private int padding;

    public PaddedDividerDecoration(Context context) {
        TypedArray ta = context.obtainStyledAttributes(ATTRS);
        divider = ta.getDrawable(0);
        // dividerPadding falls back to 0 px when the theme does not define it.
        padding = ta.getDimensionPixelSize(1, 0);
        ta.recycle();

        // White fill painted under every divider, so the inset area left of a padded divider shows
        // white.
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space below is reserved for every item, whatever shouldDrawDivider returns for it. Space
        // above is reserved only for adapter position 0, and only when the leading divider, asked
        // with -1, is enabled.
        outRect.set(0,
                parent.getChildAdapterPosition(view) == 0 && shouldDrawDivider(-1, parent) ? divider.getIntrinsicHeight() : 0,
                0, divider.getIntrinsicHeight()
        );
    }

    /**
     * Hook for subclasses: -1 asks about the leading divider. Any other value is a child index
     * among the attached views, not an adapter position.
     */
    protected boolean shouldDrawDivider(int position, RecyclerView parent) {
        return true;
    }

    /**
     * 画分割线
     */
    public void drawDividers(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        // The leading divider is drawn only while adapter item 0 is the first attached child, into
        // the top space that getItemOffsets reserved for it.
        if (childCount > 0 && shouldDrawDivider(-1, parent)
                && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
            View child = parent.getChildAt(0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin - divider.getIntrinsicHeight();
            int bottom = top + divider.getIntrinsicHeight();

            Rect rect = new Rect(left, top, right, bottom);
            divider.setBounds(rect);
            c.drawRect(rect, paint);
            divider.draw(c);
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            if (!shouldDrawDivider(i, parent)) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();


            Rect rect = new Rect(left, top, right, bottom);
            c.drawRect(rect, paint);
            // With left 0 and padding 16, the divider starts at 16 while its white strip starts at
            // 0; under the last adapter item the divider also starts at 0.
            rect.left = parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1 ? left : left + padding;
            divider.setBounds(rect);

            divider.draw(c);
        }
    }

}
