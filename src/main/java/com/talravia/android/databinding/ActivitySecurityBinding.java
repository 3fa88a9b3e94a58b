/*
 * Holds references to the security screen's views and binds no variables. The constructor maps the
 * layout once, clears the tags on the root, the inner LinearLayout and the five plain views, then
 * calls invalidateAll. executeBindings only takes and clears the dirty bit, because there is
 * nothing to write to the views.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.talravia.android.R;

public class ActivitySecurityBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id alone get slots 2 to 9. Slots 0 and 1 are the views whose binding
        // tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.view4, 5);
        sViewsWithIds.put(R.id.view5, 6);
        sViewsWithIds.put(R.id.view6, 7);
        sViewsWithIds.put(R.id.view7, 8);
        sViewsWithIds.put(R.id.view8, 9);
    }
    public final android.support.design.widget.FloatingActionButton fab;
    public final android.support.design.widget.CoordinatorLayout mainContent;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1, so
     * hasPendingBindings is true from the start.
     */
    private long dirtyFlags = -1;

    public ActivitySecurityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            );
        // Ten slots, indexes 0 to 9, matching the highest slot read below.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[4];
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[3];
        this.view4 = (View) bindings[5];
        this.view4.setTag(null);
        this.view5 = (View) bindings[6];
        this.view5.setTag(null);
        this.view6 = (View) bindings[7];
        this.view6.setTag(null);
        this.view7 = (View) bindings[8];
        this.view7.setTag(null);
        this.view8 = (View) bindings[9];
        this.view8.setTag(null);
        // Attaches this binding to the root view before the first rebind is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this class uses; any nonzero value makes
                // hasPendingBindings return true until executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole effect of a pass here; no view is
            // updated.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivitySecurityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the activity_security layout tag fails fast with a RuntimeException that
        // names the tag it found.
        if (!"layout/activity_security_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySecurityBinding(bindingComponent, view);
    }

}
