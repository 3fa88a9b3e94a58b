/*
 * Holds typed references to the views of the product-safe fragment layout, whose root is a
 * RefreshLayout, and binds no variables. The constructor fills a 17-slot array through mapBindings
 * and the static id table, then casts each slot into a public field, so each field's type must
 * match the view in the layout or the cast throws ClassCastException. The static bind factory
 * checks the root's layout tag first. After construction only the dirty-flag long changes:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.ui.widgets.RefreshLayout;

public class FragmentProductSafeBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    /**
     * Resource id to array slot for each view that has an id; slot 0 is the root, which
     * mapBindings finds by its layout tag and not by id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView banner;
    public final LinearLayout buttonContainer;
    public final LinearLayout emptyLayout;
    public final LinearLayout header;
    public final LinearLayout kehuserviceLayout;
    public final ProgressBar loadingProgressBar;
    public final TextView loadingText;
    public final RecyclerView myListView;
    public final ContentLoadingProgressBar progress;
    /**
     * The layout's root view, taken from slot 0 rather than from the id table.
     */
    public final RefreshLayout refreshLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout securityLayout;
    public final LinearLayout topButtonContainer;
    public final LinearLayout topWentiLayout;

    public final LinearLayout topKehuserviceLayout;

    public final LinearLayout topSecurityLayout;
    public final LinearLayout wentiLayout;
    private long mDirtyFlags;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.buttonContainer, 4);
        sViewsWithIds.put(R.id.wenti_layout, 5);
        sViewsWithIds.put(R.id.security_layout, 6);
        sViewsWithIds.put(R.id.kehuservice_layout, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.my_listview, 9);
        sViewsWithIds.put(R.id.loading_progressBar, 10);
        sViewsWithIds.put(R.id.loading_text, 11);
        sViewsWithIds.put(R.id.emptey_layout, 12);
        sViewsWithIds.put(R.id.top_buttonContainer, 13);
        sViewsWithIds.put(R.id.top_wenti_layout, 14);
        sViewsWithIds.put(R.id.topsecurity_layout, 15);
        sViewsWithIds.put(R.id.topkehuservice_layout, 16);
    }

    public FragmentProductSafeBinding(DataBindingComponent bindingComponent, View root) {
        // The final 0 tells the base class that this binding observes no observable fields.
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll at the end of the constructor replaces the value
        // with 1.
        this.mDirtyFlags = -1;
        // Seventeen slots: the root at 0 and the sixteen table ids at 1 to 16. Each cast below
        // picks its view by slot number, so those numbers must stay in step with the table.
        Object[] bindings = mapBindings(bindingComponent, root, 17, includedLayouts, sViewsWithIds);
        this.banner = (ImageView) bindings[3];
        this.buttonContainer = (LinearLayout) bindings[4];
        this.emptyLayout = (LinearLayout) bindings[12];
        this.header = (LinearLayout) bindings[2];
        this.kehuserviceLayout = (LinearLayout) bindings[7];
        this.loadingProgressBar = (ProgressBar) bindings[10];
        this.loadingText = (TextView) bindings[11];
        this.myListView = (RecyclerView) bindings[9];
        this.progress = (ContentLoadingProgressBar) bindings[8];
        this.scrollView = (NestedScrollView) bindings[1];
        this.securityLayout = (LinearLayout) bindings[6];
        this.refreshLayout = (RefreshLayout) bindings[0];
        // Clears the root's tag after mapping and before setRootTag attaches this binding to it.
        this.refreshLayout.setTag(null);
        this.topButtonContainer = (LinearLayout) bindings[13];
        this.topWentiLayout = (LinearLayout) bindings[14];
        this.topKehuserviceLayout = (LinearLayout) bindings[16];

        this.topSecurityLayout = (LinearLayout) bindings[15];
        this.wentiLayout = (LinearLayout) bindings[5];
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so a new binding reports pending
        // work until its first pass runs.
        invalidateAll();
    }

    public static FragmentProductSafeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including a missing one, makes the factory throw instead of returning a
        // binding.
        if ("layout/fragment_product_safe_0".equals(view.getTag())) {
            return new FragmentProductSafeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
