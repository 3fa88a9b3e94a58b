/*
 * Binding for the message list screen. One variable, loading (dirty bit 0x1, with 0x2 for full
 * invalidation), sets the progress bar and the RecyclerView to opposite visibilities. A ViewStub
 * for the empty state is wrapped in a ViewStubProxy, and after each pass the stub's own binding is
 * executed if the stub has been inflated.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.talravia.android.R;

public class ActivityMessageCenterBinding extends ViewDataBinding {

    public static ActivityMessageCenterBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_message_center_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ActivityMessageCenterBinding(component, view);
    }

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ViewStubProxy emptyViewStub;

    static {
        // Only the stub needs an id entry; the root, progress bar and list are found by tag.
        sViewsWithIds.put(R.id.viewStub, 3);
    }

    public ActivityMessageCenterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        Object[] objs = mapBindings(component, root, 4, includes, sViewsWithIds);
        rootLayout = (LinearLayout) objs[0];
        rootLayout.setTag(null);
        progressBar = (ContentLoadingProgressBar) objs[1];
        progressBar.setTag(null);
        recyclerView = (RecyclerView) objs[2];
        recyclerView.setTag(null);
        // Wrapping the stub and linking it to this binding lets its layout get a binding of its
        // own once it is inflated.
        emptyViewStub = new ViewStubProxy((ViewStub) objs[3]);
        emptyViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = this.loading;
        int androidViewViewGONELoadingAndroidViewViewVISIBLE = 0;
        int androidViewViewVISIBLELoadingAndroidViewViewGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (loading)
                    dirtyFlags |= 0x8L;
                else
                    dirtyFlags |= 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (loading)
                    dirtyFlags |= 0x20L;
                else
                    dirtyFlags |= 0x10L;
            }
            // Either value of loading gives one of the two views VISIBLE and the other GONE, so
            // they are never shown together.
            androidViewViewVISIBLELoadingAndroidViewViewGONE = loading ? View.VISIBLE : View.GONE;
            androidViewViewGONELoadingAndroidViewViewVISIBLE = loading ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setVisibility(androidViewViewGONELoadingAndroidViewViewVISIBLE);
            this.recyclerView.setVisibility(androidViewViewVISIBLELoadingAndroidViewViewGONE);
        }
        // getBinding stays null until the stub is inflated, so the empty view is rebound only
        // after inflation.
        if (this.emptyViewStub.getBinding() != null) {
            this.emptyViewStub.getBinding().executePendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    private boolean loading;

    /**
     * Raises bit 0x1, notifies property 36 and requests a rebind.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
}
