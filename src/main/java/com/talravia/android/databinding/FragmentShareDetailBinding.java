/*
 * Binds the share-detail layout to one AssetSummary.Allocation, writing its question and explain
 * strings into two TextViews, and exposes the RecyclerView with id rvInfoItems. setAllocation
 * stores the value, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2.
 * executeBindings copies and clears the flags, and if either bit is set it writes both strings, or
 * null into both when no allocation is set. inflate and the two bind factories all end in the
 * constructor, which is reached only for a root carrying this layout's tag.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.AssetSummary;

public class FragmentShareDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private AssetSummary.Allocation mAllocation;
    private long mDirtyFlags;
    private final NestedScrollView rootLayout;
    /**
     * The only view with an id in the table; slots 1 and 2 hold the two text views, which
     * mapBindings finds through their tags.
     */
    public final RecyclerView rvInfoItems;
    private final TextView questionText;
    private final TextView explainText;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvInfoItems, 3);
    }

    public FragmentShareDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits set at first; invalidateAll at the end of the constructor replaces the value
        // with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds);
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.questionText = (TextView) bindings[1];
        this.questionText.setTag(null);
        this.explainText = (TextView) bindings[2];
        this.explainText.setTag(null);
        this.rvInfoItems = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentShareDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then passes the new root to bind, which
        // checks its layout tag.
        return bind(inflater.inflate(R.layout.fragment_share_detail, null, false), bindingComponent);
    }

    public static FragmentShareDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentShareDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_share_detail_0".equals(view.getTag())) {
            return new FragmentShareDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setAllocation(AssetSummary.Allocation allocation) {
        this.mAllocation = allocation;
        synchronized (this) {
            // The OR keeps a pending invalidateAll bit, so both bits can be set together (value
            // 3).
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String allocationNullQuestion;
        String allocationNullExplain;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and reset under the lock so that a concurrent setAllocation keeps
            // its bit for the next pass.
            this.mDirtyFlags = 0;
        }
        AssetSummary.Allocation allocation = this.mAllocation;
        // Both bits lead here; a null allocation writes null into both texts instead of leaving
        // the old ones, so setAllocation(null) after a real value empties both views.
        if ((dirtyFlags & 3) != 0) {
            if (allocation != null) {
                allocationNullQuestion = allocation.getQuestion();
                allocationNullExplain = allocation.getExplain();
            } else {
                allocationNullQuestion = null;
                allocationNullExplain = null;
            }
            if ((dirtyFlags & 3) != 0) {
                TextViewBindingAdapter.setText(this.questionText, allocationNullQuestion);
                TextViewBindingAdapter.setText(this.explainText, allocationNullExplain);
            }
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
            // Sets bit 2 alone; because mask 3 includes it, the next pass rewrites both texts from
            // the current allocation.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
