/*
 * Binds a title, a subtitle and a list position to a dialog row, striping the row background by
 * whether the position is even. Each setter stores its value, raises its own flag bit (position
 * 0x1, title 0x2, subtitle 0x4) and schedules a rebind, while invalidateAll sets 0x8.
 * executeBindings copies and clears the flags under the lock and updates only the views whose own
 * bit or the 0x8 bit is set. Changing only the title therefore leaves the background and subtitle
 * untouched.
 */
package com.talravia.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SimpleDialogBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * No id-only views; all three bound views come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    private String title;
    private String subtitle;
    /**
     * The row index, used only for the background stripe; it defaults to 0, which counts as an
     * even row.
     */
    private int position;
    
    /**
     * -1 keeps every bit set until the constructor narrows it to 0x8.
     */
    private long dirtyFlags = -1L;
    
    public SimpleDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
                super(bindingComponent, root, 0);
        // Slot 0 is the row layout, 1 the title, 2 the subtitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    
    public static SimpleDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static SimpleDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SimpleDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talravia.android.R.layout.item_simple_dialog, root, attachToRoot, bindingComponent);
    }
    
    public static SimpleDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_simple_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleDialogBinding(bindingComponent, view);
    }
    /**
     * Raises bit 0x2, which only the title update tests.
     */
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Raises bit 0x1, which only the background update tests; the title and subtitle keep their
     * current text.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Raises bit 0x4, which only the subtitle update tests.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so setter bits raised mid-pass are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int position = this.position;
        java.lang.String title = this.title;
        java.lang.String androidXmlColorLayoutHuinuiSrcMainResColorV14FafafaAndroidXmlColorColorFafafa = null;
        java.lang.String subtitle = this.subtitle;

        // 0x9 is the position bit 0x1 plus the full-refresh bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // True for even positions: position 4 gives 4 % 2 = 0 and takes "#fafafa", while 3
            // gives 1 and takes "#ffffff"; a negative odd value such as -3 gives -1, so it counts
            // as odd too.
            boolean androidDatabindingsViewBindingAdapterViewBackgroundColorString;

            // read position % 2
            androidDatabindingsViewBindingAdapterViewBackgroundColorString = (position % 2) == (0);
            if ((dirtyFlags & 0x9L) != 0) {
                if (androidDatabindingsViewBindingAdapterViewBackgroundColorString) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // even rows get a slightly darker background
            androidXmlColorLayoutHuinuiSrcMainResColorV14FafafaAndroidXmlColorColorFafafa = androidDatabindingsViewBindingAdapterViewBackgroundColorString ? "#fafafa" : "#ffffff";
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The background receives the chosen hex string through the project adapter; this runs
            // only on a position change or a full refresh.
            com.talravia.android.ui.binding.AssetBindingAdapters.setBackgroundColor(this.mboundView0, androidXmlColorLayoutHuinuiSrcMainResColorV14FafafaAndroidXmlColorColorFafafa);
        }
        // 0xc is the subtitle bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // 0xa is the title bit 0x2 plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes all three masks, 0x9, 0xc and 0xa, so every view is refreshed.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
