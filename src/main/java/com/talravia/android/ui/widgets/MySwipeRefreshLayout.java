/*
 * Adds load-more on top of pull-to-refresh for a RecyclerView given through setRecyclerView. Every
 * touch passes through dispatchTouchEvent, which records the raw Y at down and at each move. On
 * release, or on a scroll-state change while setOnScrollLoad(true) is active, the load listener
 * fires only if the last item is visible, no load is running, the finger moved up far enough and
 * another page exists. Callers end a load with setLoading(false), which also clears the recorded
 * coordinates.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;

    private int lastVisiblePosition = 0; // 当前recyclerview可见范围最后一个item的位置
    private int touchDownY; // 记录手指Down时的Y坐标
    private int touchMoveY; // 手指滑动时每次触发事件的Y坐标
    private int loadThreshold = 30; // 当手指按下及手指滑动的y坐标差值超过这个值后视为用户在加载
    private boolean hasNextPage = true; // 列表是否有下一页
    private boolean loading = false; // 是否处于加载数据状态
    private OnLoadListener loadListener; // 数据加载监听器

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断recyclerview是否在最底部
     */
    private boolean isAtBottom() {
        if (null != recyclerView) {
            // The cast needs a LinearLayoutManager or a subclass of it. An adapter must also be
            // set, since getAdapter() is read without a check.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The position is also cached in lastVisiblePosition; with 20 items the list counts as
            // at the bottom when this is 19.
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // True only when the last visible position plus one equals the adapter's item count.
            if (lastVisiblePosition + 1 == recyclerView.getAdapter().getItemCount()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断滑动的Y坐标差值足够大，表明此时用户在加载数据
     */
    private boolean isPulledEnough() {
        // Raw Y grows downward, so a positive difference means the finger moved up. A down at 800
        // and a latest move at 760 give 40, which is enough for the default 30.
        return touchDownY - touchMoveY >= loadThreshold;
    }

    /**
     * 判断是否能加载更多数据，满足条件 - 处于底部 - 处于非加载数据状态 - 有更多可加载的数据 - 滑动Y坐标差值足够大
     */
    public boolean canLoadMore() {
        return isAtBottom() && !loading && isPulledEnough() && hasNextPage;
    }

    /**
     * 触发加载更多数据操作
     */
    public void triggerLoad() {
        // Loading is flagged before the callback, so another release or scroll-state change cannot
        // start a second load until setLoading(false) is called.
        setLoading(true);
        if (null != loadListener) {
            loadListener.onLoad();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchDownY = (int) event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            touchMoveY = (int) event.getRawY();
            break;
        case MotionEvent.ACTION_UP:
            if (canLoadMore()) {
                triggerLoad();
            }
            break;
        }
        // The event is always handed on, so refreshing and child scrolling keep working; the load
        // check never consumes it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 设置是否有下一页
     */
    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * 设置是否正在加载数据中
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        // 加载完成后重置Y坐标
        if (!this.loading) {
            touchDownY = touchMoveY = 0;
        }
    }

    /**
     * 设置加载更多数据回调接口
     */
    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 设置滚动加载监听器。
     */
    public void setOnScrollLoad(boolean isLoad) {
        // Does nothing until setRecyclerView has been called.
        if (null != recyclerView) {
            if (isLoad) {
                // Repeated calls with true keep the one existing listener.
                if (null == scrollListener) {
                    scrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Runs on every scroll-state change and uses the touch coordinates
                            // last recorded by dispatchTouchEvent.
                            if (canLoadMore()) {
                                triggerLoad();
                            }
                        }
                    };
                    recyclerView.addOnScrollListener(scrollListener);
                }
            } else {
                if (null != scrollListener) {
                    recyclerView.removeOnScrollListener(scrollListener);
                    // Cleared so that a later call with true builds and attaches a new listener.
                    scrollListener = null;
                }
            }
        }
    }

    /**
     * 设置recyclerview
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // A scroll listener already added stays on the previous recycler.
        this.recyclerView = recyclerView;
    }

    public static interface OnLoadListener {
        public void onLoad();
    }
}
