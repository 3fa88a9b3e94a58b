/*
 * Labels a two-option segmented control: the root is a SegmentedGroup holding two RadioButtons,
 * whose texts come from entries 0 and 1 of an array passed to setSegmentTexts. The setter raises
 * bit 1 and invalidateAll sets bit 2. executeBindings clears the flags under the lock, then writes
 * both labels if either bit was set.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import com.talravia.android.ui.widgets.SegmentedGroup;

public class ToolbarSegmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final SegmentedGroup segmentedGroup;

    private String[] segmentTexts;

    // dirty flag
    private long dirtyFlags = -1;

    public ToolbarSegmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, all found by tag: 0 is the group, which is also the root, then 1 and 2 are
        // the first and second radios.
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

    public static ToolbarSegmentBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, so a view from another toolbar layout
        // throws here.
        if (!"layout/toolbar_segment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarSegmentBinding(bindingComponent, view);
    }

    /**
     * Stores the array reference, not its contents. Changing its elements later raises no flag, so
     * such edits show only after another setter or invalidateAll call requests a pass.
     */
    public void setSegmentTexts(String[] segmentTexts) {
        this.segmentTexts = segmentTexts;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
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
        // Read once into a local, so both labels come from one array even if the setter runs
        // during this pass.
        String[] segmentTexts = this.segmentTexts;
        if ((dirtyFlags & 3) != 0) {
            // getFromArray returns null for an index out of range. For example, {"Buy"} labels the
            // first radio and blanks the second; extra entries past index 1 are ignored.
            if (segmentTexts != null) {
                // read segmentTexts[0]
                firstSegmentText = getFromArray(segmentTexts, 0);
                // read segmentTexts[1]
                secondSegmentText = getFromArray(segmentTexts, 1);
            }
        }
        // Both radios are rewritten together whenever bit 1 or bit 2 was set; a null array blanks
        // both.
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
            // Bit 2 falls inside mask 3, so the next pass re-reads the stored array.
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
