/*
 * Image view measured as a square by using the width constraint for the height.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A width spec of exactly 300 pixels is applied to both sides, giving 300 by 300.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
