package com.talravia.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {
    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //override onMeasure method to make list view show up completlely
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //make expanded ListView to its full height and does not show scrollbar
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 fits the 30 size bits a MeasureSpec holds. AT_MOST with it measures every
        // row, so a scrolling parent sees the full height.
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
