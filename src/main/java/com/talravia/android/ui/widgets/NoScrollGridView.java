/*
 * A GridView that measures to the full height of all its rows, so it shows every item without
 * scrolling.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);

    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使所有条目完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec changes; Integer.MAX_VALUE >> 2 fits within the 30 bits MeasureSpec
        // keeps for the size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
