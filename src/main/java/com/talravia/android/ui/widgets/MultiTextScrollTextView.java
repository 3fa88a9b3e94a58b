/*
 * Tells a listener which of several text segments a marquee is scrolling through. The scroll
 * position polled by the parent class is compared with the thresholds array, and the matching
 * segment index is passed on when it changes.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class MultiTextScrollTextView extends MarqueeListenableTextView {

	public MultiTextScrollTextView(Context context) {
		super(context);
		startScrollPolling();
	}

	public MultiTextScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startScrollPolling();
	}

	public MultiTextScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		startScrollPolling();
	}

	public MultiTextScrollTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		startScrollPolling();
	}

	/**
	 * 当前文字
	 */
	private int currentTextIndex;

	/**
	 * A private method separate from the parent's: the super constructor has already posted the
	 * poll callback, and this one installs the threshold listener.
	 */
	private void startScrollPolling() {
		setMarqueeScrollListener(scrollListener);
	}

	public interface TextsScrollListener {
		void onTextIndexChanged(int index);
	}

	private MarqueeListenableTextView.MarqueeScrollListener scrollListener = new MarqueeListenableTextView.MarqueeScrollListener() {
		@Override
		public void onScroll(float scrollPos) {
			if (textsScrollListener != null && thresholds != null) {

				// Below the first threshold is segment 0; otherwise segment i lies strictly
				// between thresholds i-1 and i, so with {100, 250} 50 gives 0, 180 gives 1, and
				// 300 or a value exactly on a threshold keeps the current index.
				if (scrollPos < thresholds[0] && currentTextIndex != 0) {
					currentTextIndex = 0;
					textsScrollListener.onTextIndexChanged(0);
					return;
				}

				for (int i = 1; i < thresholds.length; i++) {
					if (scrollPos > thresholds[i-1] && scrollPos < thresholds[i] && i != currentTextIndex) {
						currentTextIndex = i;
						textsScrollListener.onTextIndexChanged(i);
						break;
					}
				}
			}
		}
	};

	private TextsScrollListener textsScrollListener;

	private float[] thresholds;


	public TextsScrollListener getTextsScrollChangeListener() {
		return textsScrollListener;
	}

	public void setTexts(List<String> texts) {
		if (texts == null || texts.isEmpty()) return;

		// Only the first string is shown; a null or empty list changes nothing.
		setText(texts.get(0));
	}

	public void setTextsScrollChangeListener(TextsScrollListener textsScrollListener) {
		this.textsScrollListener = textsScrollListener;
		// Reset to -1 so the next position in any range is reported to the new listener.
		currentTextIndex = -1;
	}
}
