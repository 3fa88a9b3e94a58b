/*
 * Adds load-more to the pull-to-refresh container. It records the raw touch Y of each gesture as
 * events are dispatched. When the finger lifts after an upward drag of at least the threshold,
 * with the attached NestedScrollView scrolled to its end, it marks itself loading and calls the
 * listener. The scroll view must be attached with setmScrollview, or the bottom check stays false.
 * Loads stay blocked until the caller calls setLoading(false), and setHasNextPage(false) stops
 * them entirely.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 支持上拉加载更多的SwipeRefreshLayout
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private NestedScrollView scrollView;
    // 上拉加载的阈值
    private int loadThreshold = 30;

    private int touchDownY;
    private int touchUpY;
    private OnLoadListener loadListener;

    private boolean hasNextPage = true;
    private boolean loading = false;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScrollViewAtBottom() {
        boolean ret = false;
        if (scrollView != null) {
            View child = scrollView.getChildAt(0);
            if (child != null) {
                // At the end when the content height fits within scroll offset plus viewport:
                // content 2000, scrollY 1200 and height 800 give 2000 <= 2000.
                if (child.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    private boolean isPullDistanceEnough() {
        // Y shrinks as the finger moves up, so a down at 800 and a last move at 760 give 40, which
        // passes the 30-pixel threshold.
        return touchDownY - touchUpY >= loadThreshold;
    }

    public boolean canLoadMore() {
        return isScrollViewAtBottom() && !loading && isPullDistanceEnough() && hasNextPage;
    }

    public void triggerLoad() {
        // Set before the callback so another release during the load fails canLoadMore.
        setLoading(true);
        if (loadListener != null) {
            loadListener.onLoad();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) ev.getRawY();
                touchUpY = touchDownY;
                break;
            case MotionEvent.ACTION_UP:
                if (canLoadMore()) {
                    triggerLoad();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchUpY = (int) ev.getRawY();
                break;
            default:
                break;
        }

        // The event is passed on in every case, so the refresh gesture and scrolling still work.
        return super.dispatchTouchEvent(ev);
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!this.loading) {
            touchDownY = 0;
            touchUpY = 0;
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setmScrollview(NestedScrollView mScrollview) {
        this.scrollView = mScrollview;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
