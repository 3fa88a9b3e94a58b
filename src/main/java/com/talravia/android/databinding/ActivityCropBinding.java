/*
 * Wraps the inflated crop layout so callers can reach its crop view through a typed field. The
 * layout has no variables, so a rebind only clears the dirty bits. The constructor maps the views,
 * attaches the binding to the root and calls invalidateAll, which marks the binding dirty and
 * schedules a rebind. executeBindings later resets the bits, and hasPendingBindings then reports
 * false.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.edmodo.cropper.CropImageView;
import com.talravia.android.R;

public class ActivityCropBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The crop view fills slot 1 of the mapped array by its id; slot 0 is the root layout,
        // which mapBindings finds by its binding tag.
        sViewsWithIds.put(R.id.cropImageView, 1);
    }
    // views
    public final CropImageView cropImageView;
    private final LinearLayout rootLayout;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public ActivityCropBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots cover index 0 for the root and index 1 for the crop view; the count must
        // exceed the highest index used.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cropImageView = (CropImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The binding is stored on the root view after its layout tag is cleared, so the binding
        // can later be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCropBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout writes this tag when it is inflated; any other view, including an untagged
        // one, throws here instead of having its views mapped into the wrong slots.
        if (!"layout/activity_crop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCropBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
