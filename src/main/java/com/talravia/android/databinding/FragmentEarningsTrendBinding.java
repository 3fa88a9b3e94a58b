/*
 * Holds the earnings trend layout's line chart for callers to drive. The layout's root is a scroll
 * view at slot 0, and the chart is found by id at slot 1. No view is written during a pass: the
 * constructor calls invalidateAll(), which sets bit 0x2 and requests a rebind, and
 * executeBindings() only clears the bits so that hasPendingBindings() turns false.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.ShareAllocationDetail;
import com.talravia.android.ui.widgets.MultiLineChart;

public class FragmentEarningsTrendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lineChart, 1);
    }

    public final MultiLineChart lineChart;

    private final NestedScrollView scrollView;

    private long dirtyFlags = -1;

    public FragmentEarningsTrendBinding(DataBindingComponent bindingComponent, View root)
    {
        super(bindingComponent, root, 0);

        // Two slots: the scroll view at 0, found through its binding tag, and the chart at 1,
        // found through the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.lineChart = (MultiLineChart) bindings[1];

        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the tag that mapBindings() matched on. setRootTag() below then attaches this
        // binding to the root view.
        this.scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public static FragmentEarningsTrendBinding bind(View root, DataBindingComponent bindingComponent)
    {
        FragmentEarningsTrendBinding result;

        // The root must carry exactly this layout tag. A missing or different tag throws before
        // any view is looked up.
        if (!"layout/fragment_earnings_trend_0".equals(root.getTag()))
        {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }

        result = new FragmentEarningsTrendBinding(bindingComponent, root);

        return result;
    }

    public static FragmentEarningsTrendBinding bind(View root)
    {
        FragmentEarningsTrendBinding result;

        // Passes the default binding component held by DataBindingUtil.
        result = bind(root, DataBindingUtil.getDefaultComponent());

        return result;
    }

    public void setDetail(ShareAllocationDetail detail)
    {
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Reads and resets the bits inside one lock. An invalidateAll() that runs during this
            // pass is either cleared here or stays pending for the next pass.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x2 is the full-rebind bit. hasPendingBindings() stays true until executeBindings() runs.
            dirtyFlags = 0x2;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        // Same result as dirtyFlags != 0, read under the same lock that executeBindings() and invalidateAll() use.
        synchronized (this)
        {
            boolean result = false;

            if (dirtyFlags != 0)
            {
                result = true;
            }

            return result;
        }
    }
}
