/*
 * Binding for the main layout with no bound variables. It checks the root's tag, collects the
 * root, placeholder, fragment container and bottom tab views, and exposes every one except the
 * root. Its dirty flags only record that a pass is pending.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.talravia.android.R;
import com.talravia.android.ui.widgets.BottomTabsLayout;

public class ActivityMainBinding extends ViewDataBinding {

    public static ActivityMainBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_main_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ActivityMainBinding(component, view);
    }

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    public final BottomTabsLayout bottomTab;
    public final FrameLayout mainFragmentContainer;
    private final FrameLayout rootLayout;
    public final View topPlaceHolder;

    static {
        sViewsWithIds.put(R.id.topPlaceHolder, 1);
        sViewsWithIds.put(R.id.main_fragment_container, 2);
        sViewsWithIds.put(R.id.bottomTab, 3);
    }

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Four slots: the root at 0 is found by tag, and 1 to 3 come from the id table.
        Object[] objs = mapBindings(component, root, 4, includes, sViewsWithIds);
        bottomTab = (BottomTabsLayout) objs[3];
        mainFragmentContainer = (FrameLayout) objs[2];
        rootLayout = (FrameLayout) objs[0];
        // The root's tag is cleared once the binding has been matched to it.
        rootLayout.setTag(null);
        topPlaceHolder = (View) objs[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so this pass only clears the flags, after which hasPendingBindings
        // reports false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial -1 with just the invalidate bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setTitles(String[] titles) {
    }
}
