/*
 * Lays out RadioGroup children in wrapped rows instead of one line. onMeasure measures each child,
 * starts a new row when a child's width plus spacing on both sides no longer fits, and sets the
 * height from the row count; it also flags needsLayout. onLayout repeats the same wrap rule, first
 * to find each row's x offset for centre or right alignment, then to place the children. rowIndex
 * and currentRowWidth carry state through those loops and are reset to 0 afterwards.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 多行表示组件
 *
 */
public class MultiLineRadioGroup extends RadioGroup {

	/**
	 * Compared against the value given to setGravity; any value other than gravityCenter and
	 * gravityLeft aligns rows to the right.
	 */
	public final  int gravityRight = 1;
	public final  int gravityCenter = 0;
	public final int gravityLeft = 2;

	//宽度 间隔
	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;
	//排列方式 默认剧中
	private int gravity = 0;
	private boolean needsLayout;
	private int childCount = 0;
	private int rowIndex;
	private int currentRowWidth;
	//待定的被勾选项
	private int pendingIndex = -1;
	private int rowCount  = 0;
	

	public MultiLineRadioGroup(Context context) {
		super(context);
	}

	public MultiLineRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Rows are laid out again only when the bounds change or a measure pass or setGravity flagged it.
		if (changed || needsLayout) {
			childCount = getChildCount();
			// Sized from rowCount of the last measure, one slot per row.
			int[] offset_x = new int[rowCount + 1];
			if(childCount > 0){
				// For gravityLeft no offsets are computed, so every row starts at the left
				// padding.
				if (gravity != gravityLeft) {
					for(int index = 0; index < childCount; index++){
						View child = getChildAt(index);
						if (child.getMeasuredWidth() + horizontalSpacing * 2 + currentRowWidth + getPaddingLeft() + getPaddingRight() > getWidth()) {
							if(gravity == gravityCenter){
								// A full row is offset by half its free width for centre gravity,
								// or all of it otherwise: width 300 and two 100px children with
								// spacing 10 use 240, giving 30 centred or 60 right-aligned.
								offset_x[rowIndex] = (getWidth() - currentRowWidth) / 2;
							}else{
								offset_x[rowIndex] = (getWidth() - currentRowWidth);
							}
							rowIndex++;
							currentRowWidth = 0;
						}
						currentRowWidth += child.getMeasuredWidth() + horizontalSpacing * 2;
						if(index == childCount -1){
							if(gravity == gravityCenter){
								offset_x[rowIndex] = (getWidth() - currentRowWidth) / 2;
							}else{
								offset_x[rowIndex] = (getWidth() - currentRowWidth);
							}
						}

					}

					rowIndex = 0;
					currentRowWidth = 0;
				}

				for (int index = 0; index < childCount; index++) {
					View child = getChildAt(index);
					if (child.getMeasuredWidth() + horizontalSpacing * 2 + currentRowWidth + getPaddingLeft() + getPaddingRight() > getWidth()) {
						rowIndex++;
						currentRowWidth = 0;
					}
					// Each child starts one spacing after the row's used width, which already
					// includes both spacings of earlier children.
					int l1 = currentRowWidth + horizontalSpacing + getPaddingLeft() + offset_x[rowIndex];
					// Rows are stacked by the current child's height: spacing 8, height 40, row 2
					// gives 2*40+3*8 = 104 below the top padding.
					int t1 = getPaddingTop() + rowIndex * child.getMeasuredHeight() + (rowIndex + 1) * verticalSpacing;
					child.layout(l1, t1, l1 + child.getMeasuredWidth(), t1 + child.getMeasuredHeight());
					currentRowWidth += child.getMeasuredWidth() + horizontalSpacing * 2;
				}
			}

			rowIndex = 0;
			currentRowWidth = 0;
			needsLayout = false;
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int wMeasureSpec = getMeasuredWidth();
		int widthUsed = 0;
		int row = 0;
		int height = 0;
		needsLayout = true;
		childCount = getChildCount();
		if (childCount > 0) {
			for(int i = 0; i < childCount; i++){
				View child =  getChildAt(i);
				measureChild(child, widthMeasureSpec,heightMeasureSpec);
				if (child.getMeasuredWidth() + horizontalSpacing * 2 + widthUsed + getPaddingLeft() + getPaddingRight() > wMeasureSpec) {
					row++;
					widthUsed = 0;
				}
				// The height of the last child measured is used for every row.
				height = child.getMeasuredHeight();
				widthUsed += child.getMeasuredWidth() + horizontalSpacing * 2;
			}
			// Index of the last row, 0 for a single row.
			rowCount = row;
			
		}
		// Rows plus a spacing above each and one below the last: 2 rows of 40 with spacing 8 give
		// 104 plus padding.
		int size = getPaddingBottom() + getPaddingTop() + (row + 1) * (verticalSpacing + height) + verticalSpacing;
		setMeasuredDimension(getMeasuredWidth(), size);
	}

	@Override
	public void setGravity(int gravity) {
		// Keeps the mode here instead of passing it to RadioGroup, and forces onLayout to
		// recompute offsets even when the bounds are unchanged.
		this.gravity = gravity;
		needsLayout = true;
		requestLayout();
	}

}
