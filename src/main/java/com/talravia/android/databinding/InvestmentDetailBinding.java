/*
 * Drives a detail screen from four inputs: a status code, a description, a show-list flag and an
 * InvestmentDetailResponse. Each setter stores its value, sets its own dirty bit (status 0x1, desc
 * 0x2, showList 0x4, detail 0x8) and schedules a rebind; invalidateAll sets 0x10. For each input,
 * executeBindings tests a mask of that input's bit plus 0x10, so only views tied to changed inputs
 * are rewritten. Status picks the status lines, icon and repair area. The detail sets the
 * application number, message, button and list areas. showList sets the tips area, and desc sets
 * one text.
 */
package com.talravia.android.databinding;

import android.view.View;

import com.talravia.android.R;

public class InvestmentDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two list views and the progress bar are found by id, in slots 13 to 15; slots 0
        // to 12 come from layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusList, 13);
        sViewsWithIds.put(R.id.rlBuyFundundStatus, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
    }
    // views
    private final android.widget.ScrollView scrollView;
    private final android.widget.TextView statusOneView;
    private final android.widget.TextView statusTwoView;
    private final android.widget.LinearLayout processLayout;
    private final android.widget.TextView applicationNoView;
    private final android.view.View dividerView;
    private final android.widget.ImageView statusIconView;
    private final android.widget.LinearLayout repairLayout;
    private final android.widget.TextView messageView;
    private final android.widget.LinearLayout tipsLayout;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 9 text view shows the desc string.
     */
    private final android.widget.TextView mboundView9;
    public final android.support.v4.widget.ContentLoadingProgressBar progressBar;
    public final com.orhanobut.simplelistview.SimpleListView rlBuyFundStatus;
    public final com.orhanobut.simplelistview.SimpleListView statusList;
    /**
     * Slot 12 button, shown only when detail.repairStatus is 1.
     */
    public final android.widget.Button mboundView12;

    // variables
    private java.lang.String mDesc;
    private com.talravia.android.services.retrofit.model.response.InvestmentDetailResponse mDetail;
    /**
     * Defaults to 0, so before setStatus runs, a pass treats the screen as status 0: the icon is
     * shown and the repair area hidden.
     */
    private int mStatus;
    /**
     * Defaults to false, leaving the tips area INVISIBLE until it is set.
     */
    private boolean mShowList;

    public InvestmentDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 16 slots, index 0 to 15; views found by layout tag have their marker tag cleared
        // below, while the three id-found views are left as they are.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.statusOneView = (android.widget.TextView) bindings[10];
        this.statusOneView.setTag(null);
        this.statusTwoView = (android.widget.TextView) bindings[11];
        this.statusTwoView.setTag(null);
        this.processLayout = (android.widget.LinearLayout) bindings[2];
        this.processLayout.setTag(null);
        this.applicationNoView = (android.widget.TextView) bindings[3];
        this.applicationNoView.setTag(null);
        this.dividerView = (android.view.View) bindings[4];
        this.dividerView.setTag(null);
        this.statusIconView = (android.widget.ImageView) bindings[5];
        this.statusIconView.setTag(null);
        this.repairLayout = (android.widget.LinearLayout) bindings[6];
        this.repairLayout.setTag(null);
        this.messageView = (android.widget.TextView) bindings[7];
        this.messageView.setTag(null);
        this.tipsLayout = (android.widget.LinearLayout) bindings[8];
        this.tipsLayout.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar = (android.support.v4.widget.ContentLoadingProgressBar) bindings[15];
        this.rlBuyFundStatus = (com.orhanobut.simplelistview.SimpleListView) bindings[14];
        this.statusList = (com.orhanobut.simplelistview.SimpleListView) bindings[13];
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static InvestmentDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's marker tag.
        if (!"layout/activity_investment_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InvestmentDetailBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings (0x11, 0x12, 0x14, 0x18), so it
                // forces every block to run.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10, 19, 61 and 26 map to desc, detail, status and showList; a null for status or
        // showList throws NullPointerException when the cast value is unboxed to int or boolean.
        switch(variableId) {
            case 10 :
                setDesc((java.lang.String) variable);
                return true;
            case 19 :
                setDetail((com.talravia.android.services.retrofit.model.response.InvestmentDetailResponse) variable);
                return true;
            case 61 :
                setStatus((java.lang.Integer) variable);
                return true;
            case 26 :
                setShowList((java.lang.Boolean) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets 0x2; only the mboundView9 text write, under mask 0x12, depends on it.
     */
    public void setDesc(java.lang.String Desc) {
        this.mDesc = Desc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Sets 0x8, which drives every view write under mask 0x18.
     */
    public void setDetail(com.talravia.android.services.retrofit.model.response.InvestmentDetailResponse Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Sets 0x1, which drives the four status visibility writes under mask 0x11.
     */
    public void setStatus(int Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * Sets 0x4; only the tips area visibility depends on it.
     */
    public void setShowList(boolean ShowList) {
        this.mShowList = ShowList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step keeps changes made mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals first, so a setter running during the pass cannot change a
        // value partway through a block.
        int status = mStatus;
        int statusInt0ViewVISIBLEViewGONE = 0;
        boolean statusInt0 = false;
        java.lang.String desc = mDesc;
        int statusEqualInt4ViewVISIBLEViewGONE = 0;
        boolean showList = mShowList;
        boolean statusEqualInt4 = false;
        com.talravia.android.services.retrofit.model.response.InvestmentDetailResponse detail = mDetail;
        int statusNotInt0ViewVISIBLEViewGONE = 0;
        boolean statusNotInt0 = false;
        int showListViewVISIBLEViewINVISIBLE = 0;
        java.lang.String detailMessage = null;
        java.lang.String detailApplicationNo = null;
        int detailRepairStatus = 0;
        java.util.List<com.talravia.android.services.retrofit.model.response.ProccessStep> detailProcess = null;
        boolean detailIsEmptyNo = false;
        boolean android_textTextUtils_isEmptyDetailMessage = false;
        boolean detailRepairStatusInt1 = false;
        boolean detailProcessEqualNull = false;
        int detailIsEmptyNoViewGONEViewVISIBLE = 0;
        int detailRepairStatusInt1ViewVISIBLEViewGONE = 0;
        int android_textTextUtils_isEmptyDetailMessageViewGONEViewVISIBLE = 0;
        int detailProcessEqualNullViewINVISIBLEViewVISIBLE = 0;
        boolean statusInt0OrStatusEqualInt4 = false;
        int statusInt0OrStatusEqualInt4ViewVISIBLEViewGONE = 0;

        // Computes the three status tests when status changed or on a full refresh. Example:
        // status 4 gives statusInt0 false, statusEqualInt4 true and statusNotInt0 true.
        if ((dirtyFlags & 0x11L) != 0) {



                // read status == 0
                statusInt0 = (status) == (0);
                // read status == 4
                statusEqualInt4 = (status) == (4);
                // read status != 0
                statusNotInt0 = (status) != (0);
            // These extra bits record which branch was taken in the local copy only; they are not
            // stored back to mDirtyFlags.
            if((dirtyFlags & 0x11L) != 0) {
                if(statusInt0) {
                        dirtyFlags |= 0x100L|0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L|0x20000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(statusEqualInt4) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(statusNotInt0) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read status == 0 ? View.VISIBLE : View.GONE
                statusInt0ViewVISIBLEViewGONE = ((statusInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read status == 4 ? View.VISIBLE : View.GONE
                statusEqualInt4ViewVISIBLEViewGONE = ((statusEqualInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read status != 0 ? View.VISIBLE : View.GONE
                statusNotInt0ViewVISIBLEViewGONE = ((statusNotInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A false showList gives INVISIBLE, not GONE, so the tips area keeps its space in the
        // layout.
        if ((dirtyFlags & 0x14L) != 0) {

                if((dirtyFlags & 0x14L) != 0) {
                    if(showList) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read showList ? View.VISIBLE : View.INVISIBLE
                showListViewVISIBLEViewINVISIBLE = ((showList) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Runs when the detail changed or on a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null detail the defaults give: message null so messageView GONE,
                // repairStatus 0 so the button GONE, process null so scrollView INVISIBLE, and
                // isEmptyNo false so the process layout and divider VISIBLE.
                if (detail != null) {
                    // read detail.message
                    detailMessage = detail.getMessage();
                    // read detail.applicationNo
                    detailApplicationNo = detail.getApplicationNo();
                    // read detail.repairStatus
                    detailRepairStatus = detail.getRepairStatus();
                    // read detail.process
                    detailProcess = detail.getProcess();
                    // read detail.isEmptyNo
                    detailIsEmptyNo = detail.isEmptyNo();
                }


                if((dirtyFlags & 0x18L) != 0) {
                    if(detailIsEmptyNo) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read TextUtils.isEmpty(detail.message)
                android_textTextUtils_isEmptyDetailMessage = android.text.TextUtils.isEmpty(detailMessage);
                // read detail.repairStatus == 1
                detailRepairStatusInt1 = (detailRepairStatus) == (1);
                // read detail.process == null
                detailProcessEqualNull = (detailProcess) == (null);
                // read detail.isEmptyNo ? View.GONE : View.VISIBLE
                detailIsEmptyNoViewGONEViewVISIBLE = ((detailIsEmptyNo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x18L) != 0) {
                if(android_textTextUtils_isEmptyDetailMessage) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(detailRepairStatusInt1) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(detailProcessEqualNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read detail.repairStatus == 1 ? View.VISIBLE : View.GONE
                detailRepairStatusInt1ViewVISIBLEViewGONE = ((detailRepairStatusInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(detail.message) ? View.GONE : View.VISIBLE
                android_textTextUtils_isEmptyDetailMessageViewGONEViewVISIBLE = ((android_textTextUtils_isEmptyDetailMessage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read detail.process == null ? View.INVISIBLE : View.VISIBLE
                detailProcessEqualNullViewINVISIBLEViewVISIBLE = ((detailProcessEqualNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Must come after the first 0x11 block, because it reuses statusInt0 and statusEqualInt4
        // computed there; both blocks test the same mask, so those values are always set when this
        // one runs.
        if ((dirtyFlags & 0x11L) != 0) {

                // read status == 0 || status == 4
                statusInt0OrStatusEqualInt4 = statusInt0 || statusEqualInt4;
            if((dirtyFlags & 0x11L) != 0) {
                if(statusInt0OrStatusEqualInt4) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read status == 0 || status == 4 ? View.VISIBLE : View.GONE
                statusInt0OrStatusEqualInt4ViewVISIBLEViewGONE = ((statusInt0OrStatusEqualInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: repairStatus 1, a non-null process and message "Done" show the button, the
        // scroll view and the message; repairStatus 2 hides the button.
        if ((dirtyFlags & 0x18L) != 0) {

            // When process is null the scroll view goes INVISIBLE rather than GONE.
            this.scrollView.setVisibility(detailProcessEqualNullViewINVISIBLEViewVISIBLE);
            this.processLayout.setVisibility(detailIsEmptyNoViewGONEViewVISIBLE);
            // Set directly, not through the text adapter, so it is written on every pass that
            // reaches this block.
            this.applicationNoView.setText(detailApplicationNo);
            this.dividerView.setVisibility(detailIsEmptyNoViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, detailMessage);
            this.messageView.setVisibility(android_textTextUtils_isEmptyDetailMessageViewGONEViewVISIBLE);
            this.mboundView12.setVisibility(detailRepairStatusInt1ViewVISIBLEViewGONE);
        }
        // Status traces: 0 shows statusOne and the icon and hides statusTwo and the repair area; 4
        // shows statusOne, statusTwo and the repair area and hides the icon; any other value, such
        // as 2, shows only the repair area.
        if ((dirtyFlags & 0x11L) != 0) {

            this.statusOneView.setVisibility(statusInt0OrStatusEqualInt4ViewVISIBLEViewGONE);
            this.statusTwoView.setVisibility(statusEqualInt4ViewVISIBLEViewGONE);
            this.statusIconView.setVisibility(statusInt0ViewVISIBLEViewGONE);
            this.repairLayout.setVisibility(statusNotInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.tipsLayout.setVisibility(showListViewVISIBLEViewINVISIBLE);
        }
        // Mask 0x12 means a new desc or a full refresh; a null desc is passed to the adapter as
        // is.
        if ((dirtyFlags & 0x12L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, desc);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
