/*
 * Reports a TextView's marquee scroll position to a listener by polling. Each constructor posts a
 * Choreographer frame callback that reads TextView's private mMarquee object and its mScroll float
 * through reflection, and calls the listener when the value has changed. The callback posts itself
 * again, after 2 seconds while no marquee exists and after 1 second otherwise. It holds the view
 * only weakly, so the chain ends once the view is collected or a reflection step throws.
 */
package com.talravia.android.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class MarqueeListenableTextView extends TextView{

	public MarqueeListenableTextView(Context context) {
		super(context);
		startScrollPolling();
	}

	public MarqueeListenableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startScrollPolling();
	}

	public MarqueeListenableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		startScrollPolling();
	}

	@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
	public MarqueeListenableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		startScrollPolling();
	}

	private void startScrollPolling() {
		// Called from every constructor; Choreographer.getInstance() belongs to the calling
		// thread, which must have a Looper, normally the main thread.
		Choreographer.getInstance().postFrameCallback(new MarqueeFrameCallback(this));
	}

	private static class MarqueeFrameCallback implements Choreographer.FrameCallback{

		/**
		 * Weak, so a pending callback does not keep a detached view alive.
		 */
		WeakReference<MarqueeListenableTextView> viewRef;
		/**
		 * Starts at -1, so the first position read, normally 0 for a fresh marquee, counts as a
		 * change and is reported.
		 */
		private float lastScroll = -1;


		public MarqueeFrameCallback(MarqueeListenableTextView textView) {

			this.viewRef = new WeakReference<MarqueeListenableTextView>(textView);
		}

		@Override
		public void doFrame(long frameTimeNanos) {
			MarqueeListenableTextView view = viewRef.get();
			if (view == null) {
				return;
			}
			if (view != null) {
				try {
					Field mMarqueeField = TextView.class.getDeclaredField("mMarquee");
					mMarqueeField.setAccessible(true);

					Object mMarquee = mMarqueeField.get(view);
					if (mMarquee == null) {
						Choreographer.getInstance().postFrameCallbackDelayed(this, 2000);
						return;
					}

					// 获取 mScroll 字段
					Field mScrollField = mMarquee.getClass().getDeclaredField("mScroll");
					mScrollField.setAccessible(true);

					float scrollPos = (Float) mScrollField.get(mMarquee);
					// Reports only on a change: a stalled or finished marquee produces no further
					// calls.
					if (Float.compare(scrollPos, lastScroll) != 0) {
						lastScroll = scrollPos;
						if (view.getMarqueeScrollListener() != null) {
							view.getMarqueeScrollListener().onScroll(scrollPos);
						}
					}


				} catch (Exception e) {
					// 反射失败时停止轮询
					return;
				}

			}

			// The delay is in milliseconds, so the position is sampled about once a second.
			Choreographer.getInstance().postFrameCallbackDelayed(this, 1000);
		}
	}


	public interface MarqueeScrollListener{
		void onScroll(float scrollPos);
	}

	private MarqueeScrollListener marqueeScrollListener;

	public MarqueeScrollListener getMarqueeScrollListener() {
		return marqueeScrollListener;
	}

	public void setMarqueeScrollListener(MarqueeScrollListener marqueeScrollListener) {
		this.marqueeScrollListener = marqueeScrollListener;
	}
}
