/*
 * Binds an IntelligentResponse.GroupItem to a group header row. Three TextViews show the group's
 * name, quantRate and quantRateText, and a fourth TextView is visible only when the group's type
 * is 2. setGroup stores the group and raises bit 2 of dirtyFlags, and invalidateAll sets bit 4.
 * executeBindings reads the group's public fields and writes all four views when either bit is in
 * mask 6. The gridLayout container is exposed to callers, but the binding pass does not write it.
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
import com.talravia.android.services.retrofit.model.response.IntelligentResponse;

public class ItemConfigionGroupBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // gridLayout is located by id at binding index 5 instead of by a binding tag.
        sViewsWithIds.put(R.id.grid_layout, 5);
    }

    public final LinearLayout container;
    public final LinearLayout gridLayout;
    public final TextView nameText;
    public final TextView quantRateText;
    public final TextView quantRateTextView;
    private IntelligentResponse.GroupItem group;
    /**
     * Bit 2 marks a new group and bit 4 a full invalidation; the starting -1 is replaced by 4 when
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final TextView visibilityText;

    public ItemConfigionGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 name, 2 visibility text, 3 quantRate, 4 quantRateText, 5 grid.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.quantRateTextView = (TextView) bindings[4];
        this.quantRateTextView.setTag(null);
        // The grid was found by id, so, unlike the other views, its tag is not cleared.
        this.gridLayout = (LinearLayout) bindings[5];
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.quantRateText = (TextView) bindings[3];
        this.quantRateText.setTag(null);
        this.visibilityText = (TextView) bindings[2];
        this.visibilityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemConfigionGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemConfigionGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (ItemConfigionGroupBinding) DataBindingUtil.inflate(inflater, R.layout.item_configion_group, root, attachToParent, bindingComponent);
    }

    public static ItemConfigionGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/item_configion_group_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemConfigionGroupBinding(bindingComponent, view);
    }

    public void setGroup(IntelligentResponse.GroupItem group) {
        this.group = group;
        synchronized (this) {
            // Raises bit 2, which the mask 6 in executeBindings tests for this variable.
            this.dirtyFlags |= 2L;
        }
        // Notifies property-change listeners under the variable's numeric field id.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int visibilityTextGroupTypeEquals2ViewVISIBLEViewGONE = 0;
        String nameTextGroupName = null;
        String quantRateTextGroupQuantRate = null;
        String quantRateTextViewGroupQuantRateText = null;
        // False by default, so a null group hides the visibility text.
        boolean groupTypeEquals2 = false;
        // Flags are copied and zeroed under the lock; a later setGroup raises a fresh bit and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IntelligentResponse.GroupItem group = this.group;


        if ((dirtyFlags & 6) != 0) {
            // Fields are read directly, and type is compared with 2 here, so only the boolean
            // result reaches the visibility step.
            if (group != null) {
                // read group.name
                nameTextGroupName = group.name;
                // read group.quantRate
                quantRateTextGroupQuantRate = group.quantRate;
                // read group.type == 2
                groupTypeEquals2 = group.type == 2;
                // read group.quantRateText
                quantRateTextViewGroupQuantRateText = group.quantRateText;
            }


            if ((dirtyFlags & 6) != 0) {
                if (groupTypeEquals2) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }


            // Example: type 2 gives View.VISIBLE; type 1, or a null group, gives View.GONE, which
            // also removes the view from the layout's measured space.
            visibilityTextGroupTypeEquals2ViewVISIBLEViewGONE = groupTypeEquals2 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 6) != 0) {
            // quantRateTextView receives quantRateText while quantRateText receives quantRate; the
            // similar names refer to different fields.
            TextViewBindingAdapter.setText(this.quantRateTextView, quantRateTextViewGroupQuantRateText);
            TextViewBindingAdapter.setText(this.nameText, nameTextGroupName);
            TextViewBindingAdapter.setText(this.quantRateText, quantRateTextGroupQuantRate);
            this.visibilityText.setVisibility(visibilityTextGroupTypeEquals2ViewVISIBLEViewGONE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is inside mask 6 and forces every view to be rewritten.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until the next pass clears the flags.
            return this.dirtyFlags != 0;
        }
    }
}
