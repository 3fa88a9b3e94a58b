/*
 * Styles each child of a RadioGroup as one segment of a joined bar. Each child gets a text color
 * state list and a background that swaps between two tinted shape drawables on the checked state.
 * Only the outer ends of the bar get rounded corners. All but the last child are pulled back by
 * the stroke width so neighbouring borders overlap. Colors, stroke and radius start from resource
 * defaults, and the two-argument constructor overrides them from XML before the corner helper is
 * built. Styling runs after inflation and again on each tint change.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.talravia.android.R;

public class SegmentedGroup extends RadioGroup {

	private int backgroundColor = 0;
	private int checkedTextColor = Color.WHITE;
	private int uncheckedTextColor = Color.BLACK;
	/**
	 * Field initializers run before the constructor body, so these defaults are in place when
	 * readAttributes overrides them.
	 */
	private Resources resources = getResources();
	private int tintColor = resources.getColor(R.color.radio_button_selected_color);
	private int strokeWidth = (int) getResources().getDimension(R.dimen.radio_button_stroke_border);
	private Float cornerRadius = (float) getResources().getDimension(R.dimen.radio_button_conner_radius);
	private CornerHelper cornerHelper;


	public SegmentedGroup(Context context) {
		super(context);
		cornerHelper = new CornerHelper(cornerRadius);
	}

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
		cornerHelper = new CornerHelper(cornerRadius);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
				R.styleable.SegmentedGroup, 0, 0);

		try {
			strokeWidth = (int) a.getDimension(1, getResources().getDimension(R.dimen.radio_button_stroke_border));
			cornerRadius = a.getDimension(0, getResources().getDimension(R.dimen.radio_button_conner_radius));
			tintColor = a.getColor(2, getResources().getColor(R.color.radio_button_selected_color));
			backgroundColor = a.getColor(3, 0);
			checkedTextColor = a.getColor(4, getResources().getColor(android.R.color.white));
			// Read after tintColor so unchecked text falls back to the final tint.
			uncheckedTextColor = a.getColor(5, tintColor);
		} finally {
			a.recycle();
		}
	}

	/**
	 * Each array holds eight values, the x and y radii for top-left, top-right, bottom-right and
	 * bottom-left in GradientDrawable order.
	 */
	private class CornerHelper {
		/**
		 * Square corners use 0.1 dp, converted with the display density, instead of zero.
		 */
		private final float minRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, getResources().getDisplayMetrics());
		private final int checkedDrawableRes = R.drawable.segment_radio_checked;
		private final int uncheckedDrawableRes = R.drawable.segment_radio_unchecked;
		private float radius;
		private final float[] leftRadii;
		private final float[] rightRadii;
		private final float[] noRadii;
		private final float[] allRadii;
		private final float[] topRadii;
		private final float[] bottomRadii;
		private float[] cornerRadii;
		private int lastChildCount = -1;
		private int lastIndex = -1;

		public CornerHelper(float radius) {
			this.radius = radius;
			// The radius is captured here, so later changes to cornerRadius do not reach these
			// arrays.
			this.leftRadii = new float[]{this.radius, this.radius, minRadius, minRadius, minRadius, minRadius, this.radius, this.radius};
			this.rightRadii = new float[]{minRadius, minRadius, this.radius, this.radius, this.radius, this.radius, minRadius, minRadius};
			this.noRadii = new float[]{minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius};
			this.allRadii = new float[]{this.radius, this.radius, this.radius, this.radius, this.radius, this.radius, this.radius, this.radius};
			this.topRadii = new float[]{this.radius, this.radius, this.radius, this.radius, minRadius, minRadius, minRadius, minRadius};
			this.bottomRadii = new float[]{minRadius, minRadius, minRadius, minRadius, this.radius, this.radius, this.radius, this.radius};

		}

		private int getChildIndex(View v) {
			return indexOfChild(v);
		}

		private int getChildCount() {
			return SegmentedGroup.this.getChildCount();
		}

		private void updateRadii(int childCount, int index) {
			// Cached on count and index; applyStyle asks twice per child, and the second call
			// returns the same array.
			if (lastChildCount == childCount && lastIndex == index) {
				return;
			}

			lastChildCount = childCount;
			lastIndex = index;

			// A lone child is rounded on every corner; otherwise the first and last take the bar's
			// outer ends by orientation, and middle children stay square.
			if (lastChildCount == 1) {
				cornerRadii = allRadii;
			} else {
				if (lastIndex == 0) {
					cornerRadii = getOrientation() == HORIZONTAL ? leftRadii : topRadii;
				} else if (lastIndex == lastChildCount - 1) {
					cornerRadii = getOrientation() == HORIZONTAL ? rightRadii : bottomRadii;
				} else cornerRadii = noRadii;
			}
		}


		public int getCheckedDrawableId() {
			return checkedDrawableRes;
		}

		public float[] getCornerRadii(View v) {
			updateRadii(getChildCount(), getChildIndex(v));
			return cornerRadii;
		}

		public int getUncheckedDrawableId() {
			return uncheckedDrawableRes;
		}
	}

	private void applyStyle(View child) {
		int checkedDrawableId = cornerHelper.getCheckedDrawableId();
		int uncheckedDrawableId = cornerHelper.getUncheckedDrawableId();
		// The first matching state wins, so a pressed segment shows gray whether checked or not.
		ColorStateList colorStateList = new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed},
						new int[]{-android.R.attr.state_pressed, -android.R.attr.state_checked},
						new int[]{-android.R.attr.state_pressed, android.R.attr.state_checked},
				},
				new int[]{
						Color.GRAY,
						uncheckedTextColor,
						checkedTextColor
				}
		);
		((Button) child).setTextColor(colorStateList);
		// Children must be Buttons and these resources shape drawables for the casts to hold;
		// mutate gives each drawable its own state, so recoloring leaves other users of the
		// resource alone.
		Drawable checked = resources.getDrawable(checkedDrawableId).mutate();
		Drawable unchecked = resources.getDrawable(uncheckedDrawableId).mutate();
		((GradientDrawable) checked).setColor(tintColor);
		((GradientDrawable) unchecked).setColor(backgroundColor);
		((GradientDrawable) checked).setStroke(strokeWidth, tintColor);
		((GradientDrawable) unchecked).setStroke(strokeWidth, tintColor);
		((GradientDrawable) checked).setCornerRadii(cornerHelper.getCornerRadii(child));
		((GradientDrawable) unchecked).setCornerRadii(cornerHelper.getCornerRadii(child));
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, unchecked);
		stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
		// setBackground exists from API 16; older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			child.setBackground(stateListDrawable);
		} else {
			child.setBackgroundDrawable(stateListDrawable);
		}
	}

	public void updateChildren() {
		int childCount = super.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			applyStyle(child);

			// The last child keeps its params so the bar does not overhang its end.
			if (i == childCount - 1) {
				break;
			}
			LayoutParams originalParam = (LayoutParams) child.getLayoutParams();
			// Only width, height and weight carry over; building fresh params each time keeps
			// repeated calls from stacking margins.
			LayoutParams params = new LayoutParams(originalParam.width, originalParam.height, originalParam.weight);

			if (getOrientation() == HORIZONTAL) {
				// A negative end margin makes the next segment's border draw over this one's: with
				// stroke 2, each segment overlaps the next by 2 pixels.
				params.setMargins(0, 0, (-strokeWidth), 0);
			} else {
				params.setMargins(0, 0, 0, (-strokeWidth));
			}
			child.setLayoutParams(params);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children from XML exist only now; children added later need an explicit updateChildren.
		updateChildren();
	}


	public void setTintColor(int tintColor) {
		this.tintColor = tintColor;
		updateChildren();
	}

	public void setTintColor(int tintColor, int checkedTextColor) {
		this.tintColor = tintColor;
		this.checkedTextColor = checkedTextColor;
		updateChildren();
	}
}
