/*
 * Binds the question detail layout to one QuestionsDetail value and writes its title and content
 * into two text views. setQuestionsDetail stores the object, sets bit 0x1 under the lock and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings reacts to either bit by
 * re-reading both getters and setting both texts. The radio groups, result layouts, feedback text
 * and progress bar are exposed as fields for the screen to handle itself.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.QuestionsDetail;
import com.talravia.android.ui.widgets.UnderlineTextView;

public class QuestionsDetailBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids fill slots 4 to 15 of the mapBindings array; slots 0 to 3 are the root, the content
     * layout and the two text views whose tags the constructor clears.
     */
    private final static android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.layout_start, 4);
        viewIdMap.put(R.id.radioGroup_click, 5);
        viewIdMap.put(R.id.radio_click_succes, 6);
        viewIdMap.put(R.id.radio_click_fail, 7);
        viewIdMap.put(R.id.layout_success, 8);
        viewIdMap.put(R.id.layout_fail, 9);
        viewIdMap.put(R.id.radioGroup_all, 10);
        viewIdMap.put(R.id.radio_ms, 11);
        viewIdMap.put(R.id.radio_wj, 12);
        viewIdMap.put(R.id.radio_by, 13);
        viewIdMap.put(R.id.to_feekback_text, 14);
        viewIdMap.put(R.id.progress, 15);
    }

    // views
    public final LinearLayout layoutFail;
    public final LinearLayout layoutStart;
    public final LinearLayout layoutSuccess;
    private final FrameLayout rootLayout;
    private final LinearLayout contentLayout;
    private final TextView titleText;
    private final TextView contentText;
    public final ContentLoadingProgressBar progressBar;
    public final RadioButton radioBy;
    public final RadioButton radioClickFail;
    public final RadioButton radioClickSuccess;
    public final RadioGroup radioGroupAll;
    public final RadioGroup radioGroupClick;
    public final RadioButton radioMs;
    public final RadioButton radioWj;
    /**
     * Refers to the same object as contentLayout in slot 1, not the root in slot 0.
     */
    public final View rootBackgroundView;
    public final UnderlineTextView feedbackText;

    // variables
    private QuestionsDetail questionsDetail;
    // values
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public QuestionsDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 16 slots, one per index cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap);
        this.layoutFail = (LinearLayout) bindings[9];
        this.layoutStart = (LinearLayout) bindings[4];
        this.layoutSuccess = (LinearLayout) bindings[8];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootBackgroundView = (View) bindings[1];
        this.rootBackgroundView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[15];
        this.radioBy = (RadioButton) bindings[13];
        this.radioClickFail = (RadioButton) bindings[7];
        this.radioClickSuccess = (RadioButton) bindings[6];
        this.radioGroupAll = (RadioGroup) bindings[10];
        this.radioGroupClick = (RadioGroup) bindings[5];
        this.radioMs = (RadioButton) bindings[11];
        this.radioWj = (RadioButton) bindings[12];
        this.feedbackText = (UnderlineTextView) bindings[14];
        setRootTag(root);
        // invalidate flag value for data mapping
        invalidateAll();
    }

    /**
     * Throws RuntimeException for any view whose tag isn't this layout's marker, null included.
     */
    public static QuestionsDetailBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_questions_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionsDetailBinding(component, view);
    }

    /**
     * Stores the reference before setting the bit so the next pass reads it; field id 19 goes to
     * property observers. A null argument is accepted and clears both texts on the next pass.
     */
    public void setQuestionsDetail(QuestionsDetail questionsDetail) {
        this.questionsDetail = questionsDetail;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and resetting the bits in one locked step means a setter that runs meanwhile
            // causes another pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String content = null;
        String title = null;
        // The field is read once into a local, so both getters in this pass use the same object
        // even if the setter runs during the pass.
        QuestionsDetail questionsDetail = this.questionsDetail;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null detail, title and content stay null and both text views are set to null
            // text below.
            if (questionsDetail != null) {
                // read questionsDetail.getContent()
                content = questionsDetail.getContent();
                // read questionsDetail.getTitle()
                title = questionsDetail.getTitle();
            }

        }
        // Mask 0x3 covers the setter bit and the full-refresh bit, so the first pass after
        // construction writes the texts even before any detail is set.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.contentText, content);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones start value; bit 0x2 alone still matches the 0x3 mask in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until a pass of executeBindings resets the bits.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
