/*
 * Shows one opinion entry from IntelligentDetailResponse.OpinionItem: its name and content fields
 * go into two TextViews under a LinearLayout root. setOpinionItem stores the item and raises bit 1
 * of dirtyFlags, and invalidateAll sets bit 2. executeBindings takes and clears the flags under
 * the lock, then rewrites both TextViews if either bit was set. The inflate overloads and bind are
 * the ways to get an instance.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.response.IntelligentDetailResponse;

public class OpinionsItemLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No views are found by id; all three slots come from binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView contentText;

    private IntelligentDetailResponse.OpinionItem opinionItem;

    // dirty flag
    private long dirtyFlags = -1;

    public OpinionsItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts fix the slots: 0 is the root, 1 name, 2 content. Each tag is cleared after
        // lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static OpinionsItemLayoutBinding inflate(final LayoutInflater inflater,
                                                    final ViewGroup root,
                                                    final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OpinionsItemLayoutBinding inflate(final LayoutInflater inflater, final ViewGroup root,
                                                    final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding for the layout, hence the
        // cast.
        return (OpinionsItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.opinions_item_layout, root, attachToRoot, bindingComponent);
    }

    public static OpinionsItemLayoutBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/opinions_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OpinionsItemLayoutBinding(bindingComponent, view);
    }

    /**
     * The item is stored before the flag is raised under the lock, so any pass that sees bit 1
     * also sees the new item. The requested rebind runs executeBindings later rather than
     * immediately.
     */
    public void setOpinionItem(IntelligentDetailResponse.OpinionItem opinionItem) {
        this.opinionItem = opinionItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so a setter call during this pass cannot mix two items' fields.
        IntelligentDetailResponse.OpinionItem opinionItem = this.opinionItem;
        String opinionItemName = null;
        String opinionItemContent = null;
        // Mask 3 is bit 1 (new item) or bit 2 (invalidate). A null item leaves both strings null,
        // and the views below are still written, which blanks them.
        if ((dirtyFlags & 3) != 0) {
            if (opinionItem != null) {
                // read opinionItem.name
                opinionItemName = opinionItem.name;
                // read opinionItem.content
                opinionItemContent = opinionItem.content;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // read nameText.setText(opinionItemName)
            TextViewBindingAdapter.setText(this.nameText, opinionItemName);
            // read contentText.setText(opinionItemContent);
            TextViewBindingAdapter.setText(this.contentText, opinionItemContent);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Mask 3 treats bit 2 the same as bit 1, so this forces both TextViews to be rewritten
            // on the next pass.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until the pending pass clears the flags, including right after construction,
        // because the constructor calls invalidateAll.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
