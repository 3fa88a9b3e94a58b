/*
 * Labels a two-option segmented control: the root is a SegmentedGroup, and the two RadioButtons
 * get entries 0 and 1 of segmentTexts as text. The constructor calls invalidateAll, which sets bit
 * 2. executeBindings clears the flags under the lock and, when bit 1 or bit 2 is set, writes both
 * labels from whatever array the field holds.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import com.talravia.android.ui.widgets.SegmentedGroup;

public class ToolbarAssetSegmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final SegmentedGroup segmentedGroup;

    private String[] segmentTexts;

    // dirty flag
    private long dirtyFlags = -1;

    public ToolbarAssetSegmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root view is itself the SegmentedGroup in slot 0; the radios are in slots 1 and 2,
        // all found by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.firstRadio = (RadioButton) bindings[1];
        this.firstRadio.setTag(null);
        this.secondRadio = (RadioButton) bindings[2];
        this.secondRadio.setTag(null);
        this.segmentedGroup = (SegmentedGroup) bindings[0];
        this.segmentedGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ToolbarAssetSegmentBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The tag check ties this binding to its own layout, even though the view structure
        // matches ToolbarSegmentBinding.
        if (!"layout/toolbar_asset_segment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarAssetSegmentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String firstSegmentText = null;
        String secondSegmentText = null;
        // Read once into a local, so both labels come from the same array in this pass.
        String[] segmentTexts = this.segmentTexts;
        if ((dirtyFlags & 3) != 0) {
            // getFromArray returns null for an index out of range. For example, {"A"} gives "A"
            // and null, leaving the second radio blank instead of throwing. A null array blanks
            // both.
            if (segmentTexts != null) {
                // read segmentTexts[0]
                firstSegmentText = getFromArray(segmentTexts, 0);
                // read segmentTexts[1]
                secondSegmentText = getFromArray(segmentTexts, 1);
            }
        }
        // Both radios are written in the same pass, even when only one label changed.
        if ((dirtyFlags & 3) != 0) {
            // read firstRadio.setText(firstSegmentText)
            TextViewBindingAdapter.setText(this.firstRadio, firstSegmentText);
            // read secondRadio.setText(secondSegmentText)
            TextViewBindingAdapter.setText(this.secondRadio, secondSegmentText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 satisfies mask 3, so the next pass rewrites both radio labels.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
