/*
 * Shows one QuestionItem in an item_questions row by putting its title into the single text view.
 * setQuestion stores the item and marks the binding dirty, and executeBindings copies the title
 * over on the next pass.
 */
package com.talravia.android.databinding;

import com.talravia.android.services.retrofit.model.response.QuestionItem;

public class QuestionItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sparseIntArray;
    static {
        // No views are found by id. Both slots, the row layout and the title view, are bound views
        // whose tags are cleared.
        sparseIntArray = null;
    }
    // views
    private final android.widget.LinearLayout itemLayout;
    private final android.widget.TextView titleText;
    // variables
    private QuestionItem question;

    public QuestionItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the row layout and slot 1 the title text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, sparseIntArray);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules a first pass that leaves the title empty until setQuestion runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * The view must already carry the tag "layout/item_questions_0", or RuntimeException is
     * thrown.
     */
    public static QuestionItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_questions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionItemBinding(bindingComponent, view);
    }
    /**
     * Stores the question, sets bit 0x1, notifies listeners with id 35 and schedules
     * executeBindings.
     */
    public void setQuestion(QuestionItem Question) {
        this.question = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionTitle = null;
        com.talravia.android.services.retrofit.model.response.QuestionItem question = this.question;
        // The title is read through getTitle only when bit 0x1 or 0x2 is set and the question is
        // non-null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (question != null) {
                    // read question.title
                    questionTitle = question.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null question yields null text, which clears any title shown earlier.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, questionTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
