/*
 * Binds the all-questions layout, holding its list, bottom bar, feedback entry and progress bar as
 * fields that the screen drives itself. There are no bound variables: invalidateAll marks one
 * pending bit and executeBindings only clears it.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talravia.android.R;

public class QuestionsAllBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids fill slots 1 to 4 of the mapBindings array; slot 0 is the root.
     */
    private final static android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.my_listview, 1);
        viewIdMap.put(R.id.bottom_layout, 2);
        viewIdMap.put(R.id.to_feedback_layout, 3);
        viewIdMap.put(R.id.progress, 4);
    }

    // views
    public final LinearLayout bottomLayout;
    private final RelativeLayout rootLayout;
    public final RecyclerView listView;
    public final ContentLoadingProgressBar progressBar;
    /**
     * Refers to the same root object as rootLayout, typed as View.
     */
    public final View rootBackgroundView;
    public final LinearLayout toFeedbackLayout;

    // values
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public QuestionsAllBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots: the root at 0 and the four mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rootBackgroundView = (View) bindings[0];
        this.rootBackgroundView.setTag(null);
        this.listView = (RecyclerView) bindings[1];
        this.progressBar = (ContentLoadingProgressBar) bindings[4];
        this.toFeedbackLayout = (LinearLayout) bindings[3];
        setRootTag(root);
        // invalidate flag value for data mapping
        invalidateAll();
    }

    /**
     * Rejects any view whose tag isn't this layout's marker, null included, by throwing
     * RuntimeException.
     */
    public static QuestionsAllBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_questions_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionsAllBinding(component, view);
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock ends the pending state that hasPendingBindings reports.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with a single bit, which keeps hasPendingBindings
            // true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
