/*
 * Exposes the feedback screen's two input fields, submit button and phone text view as typed
 * fields for callers to wire up. The binding sets no values, so executeBindings only clears the
 * dirty word. Construction maps five slots, clears the root's binding tag, stores the binding on
 * the root and calls invalidateAll for a first pass. hasPendingBindings is true from then until
 * that pass runs.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;

public class ActivityFeedbackBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etFeedbackContent, 1);
        sViewsWithIds.put(R.id.etContact, 2);
        sViewsWithIds.put(R.id.btnSubmit, 3);
        // The four id-mapped views take slots 1 to 4; slot 0 is the root layout, which is found by
        // its binding tag.
        sViewsWithIds.put(R.id.to_detail_phone, 4);
    }
    // views
    public final Button btnSubmit;
    public final EditText etContact;
    public final EditText etFeedbackContent;
    private final LinearLayout rootLayout;
    public final TextView toDetailPhone;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 5 covers indices 0 to 4; every one of them is cast below, so the layout must
        // have these views with these types.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[3];
        this.etContact = (EditText) bindings[2];
        this.etFeedbackContent = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toDetailPhone = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the layout's only flag; setting it makes hasPendingBindings true
                // until executeBindings clears it.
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
        // Only the snapshot and reset matter here; no view is written, because the layout has no
        // bound expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout tag must match exactly; a missing or foreign tag throws instead of binding
        // the wrong views.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
