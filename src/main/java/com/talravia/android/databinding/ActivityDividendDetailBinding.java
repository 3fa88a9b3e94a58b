/*
 * Shows one dividend record. setDividendDetail stores the object, marks bit 0x1 and schedules a
 * rebind; executeBindings then copies the record's number, group name, type and date into four
 * text views and hides the detail block when no record is held. invalidateAll sets bit 0x2
 * instead, so the first pass runs the same update with whatever record is held, null included.
 * Both paths are tested with mask 0x3, so either bit refreshes all five bound views together. The
 * progress bar is only exposed to callers and is never written here.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.response.DividendDetail;

public class ActivityDividendDetailBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is found by id, at slot 6; slots 0 to 5 are views carrying binding
        // tags, and each tag is cleared with setTag(null) once the view is mapped.
        sViewsWithIds.put(R.id.progressBar, 6);
    }
    // views
    private final LinearLayout rootLayout;
    private final LinearLayout detailLayout;
    public final ContentLoadingProgressBar progressBar;
    private final TextView numberText;
    private final TextView groupNameText;
    private final TextView typeText;
    private final TextView dateText;
    // variables
    private DividendDetail dividendDetail;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public ActivityDividendDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: indices 0 to 5 come from tagged views and index 6 comes from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[1];
        this.detailLayout.setTag(null);
        this.numberText = (TextView) bindings[2];
        this.numberText.setTag(null);
        this.groupNameText = (TextView) bindings[3];
        this.groupNameText.setTag(null);
        this.typeText = (TextView) bindings[4];
        this.typeText.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the null flag in the mapping below; it forces a pass without marking
                // the record as changed, and mask 0x3 still picks it up.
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
     * Passing the same object or null still dirties the binding and rebinds. A null record leaves
     * all four texts null and makes the detail layout invisible.
     */
    public void setDividendDetail(DividendDetail dividendDetail) {
        this.dividendDetail = dividendDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding get a property-changed event before the rebind is scheduled.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under the lock lets a setter that runs during
            // this pass set its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isNullDividendDetail = false;
        java.lang.String dividendDetailDate = null;
        java.lang.String dividendDetailType = null;
        java.lang.String dividendDetailNumber = null;
        java.lang.String dividendDetailGroupName = null;
        // The field is read into a local once, so every read in this pass uses the same record
        // even if a setter replaces it meanwhile.
        DividendDetail dividendDetail = this.dividendDetail;
        int detailLayoutVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Date and type are read as fields, while group name and number come from getters;
                // without a record, all four stay null.
                if (dividendDetail != null) {
                    // read dividendDetail.date
                    dividendDetailDate = dividendDetail.date;
                    // read dividendDetail.groupName
                    dividendDetailGroupName = dividendDetail.getGroupName();
                    // read dividendDetail.type
                    dividendDetailType = dividendDetail.type;
                    // read dividendDetail.number
                    dividendDetailNumber = dividendDetail.getNumber();
                }


                // read dividendDetail==null
                isNullDividendDetail = dividendDetail == null;
            // Bits 0x4 and 0x8 only record which branch of the visibility choice was taken, and no
            // check later in this method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(isNullDividendDetail) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read dividendDetail==null ? View.INVISIBLE : View.VISIBLE
                detailLayoutVisibility = ((isNullDividendDetail) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // INVISIBLE keeps the layout's space, so the block keeps its size while no record is
            // set. Example: a null record gives isNullDividendDetail true and INVISIBLE, and a
            // non-null one gives VISIBLE.
            this.detailLayout.setVisibility(detailLayoutVisibility);
            // A null string from a missing record is passed as is; the adapter leaves a view alone
            // when its text already matches.
            TextViewBindingAdapter.setText(this.numberText, dividendDetailNumber);
            TextViewBindingAdapter.setText(this.groupNameText, dividendDetailGroupName);
            TextViewBindingAdapter.setText(this.typeText, dividendDetailType);
            TextViewBindingAdapter.setText(this.dateText, dividendDetailDate);
        }
    }

    public static ActivityDividendDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted; any other tag throws with the
        // tag included in the message.
        if (!"layout/activity_fenhong_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDividendDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): dividendDetail
        flag 1 (0x2L): null
        flag 2 (0x4L): dividendDetail==null ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): dividendDetail==null ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
