/*
 * Measures a ViewPager twice so its height follows its content: the first super pass sizes the
 * children, then the height is rebuilt from child 0, the current page's fragment view and a 50dp
 * margin and passed back as an AT_MOST limit.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class FixedViewPager extends ViewPager {

	public FixedViewPager(Context context) {
		super(context);
	}

	public FixedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int mode = MeasureSpec.getMode(heightMeasureSpec);
		boolean haveAtMostFlag = (mode == MeasureSpec.AT_MOST);

		// Keeps the first pass's size when there is no child at index 0.
		View view = getChildAt(0);
		if (view == null) {
			return;
		}
		int width = getMeasuredWidth();
		int height = view.getMeasuredHeight();

		int widthSp;
		int heightSp;

		// Under an AT_MOST height the width from the first pass is pinned as EXACTLY, so the
		// second pass keeps it.
		if(haveAtMostFlag) {
			widthSp = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		} else {
			widthSp = widthMeasureSpec;
		}

		// 高度 = 当前页面内容高度 + 第一个子视图高度 + 50dp
		heightSp = MeasureSpec.makeMeasureSpec(height + measureHeight(((Fragment) getAdapter().instantiateItem(this, getCurrentItem())).getView()) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()), MeasureSpec.AT_MOST);

		// Second pass with the new specs; the adapter's instantiateItem must return a Fragment for
		// the current item, or the cast throws.
		super.onMeasure(widthSp, heightSp);
	}

	/**
	 * Measures with spec 0, which is UNSPECIFIED, so the view reports its natural height; a page
	 * with no view yet adds 0.
	 */
	public int measureHeight(View view) {
		int result = 0;
		if (view != null) {
			view.measure(0, 0);
			result = view.getMeasuredHeight();
		}
		return result;
	}
}
