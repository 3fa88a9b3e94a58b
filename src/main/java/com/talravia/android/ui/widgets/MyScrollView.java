/*
 * Reports vertical scrolling: after each scroll change, one optional listener receives the new
 * vertical offset.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private OnScrollChangedListener scrollListener;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handles the change first. Horizontal offsets and previous offsets are not
        // passed on to the listener.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(t);
        }
    }

    /**
     * A new listener replaces the previous one, and passing null stops notifications.
     */
    public void setOnScrollListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollChangedListener {
        public void onScrolled(int scrollY);
    }
}
