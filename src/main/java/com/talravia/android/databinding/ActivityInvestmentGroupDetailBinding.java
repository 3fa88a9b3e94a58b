/*
 * Keeps the views of the investment group detail screen in step with four bound values: an int
 * status, a title string, a showProtocol flag and an InvestmentGroupDetailResponse. Each setter
 * stores its value, sets one bit in dirtyFlags under the object lock and schedules a rebind.
 * executeBindings then takes and clears those bits and updates only the view groups whose inputs
 * changed. The constructor resolves the layout's views once, by binding tag or through viewIds,
 * and ends with invalidateAll so the first pass sets every bound view. bind accepts only a root
 * tagged with this layout's name.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.response.InvestmentGroupDetailResponse;
import com.talravia.android.services.retrofit.model.response.ProccessStep;
import com.talravia.android.ui.widgets.CustomExpandableListView;
import com.orhanobut.simplelistview.SimpleListView;

import java.util.List;

public class ActivityInvestmentGroupDetailBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings is given null here.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding tag; it is
     * filled once by the static block below.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * One bit per input: 0x1 status, 0x2 title, 0x4 showProtocol, 0x8 detail, and 0x10 meaning
     * all. Each update block in executeBindings tests a mask such as 0x11, which means status or
     * all. Guarded by synchronized(this).
     */
    private long dirtyFlags = -1;
    /**
     * Public views are handed to screen code; the private ones are written only by
     * executeBindings.
     */
    public final CustomExpandableListView expandableListView;
    private final LinearLayout layoutRoot;
    public final Button actionButton;
    private final ScrollView scrollView;
    private final TextView firstText;
    private final TextView secondText;
    private final LinearLayout contentLayout;
    private final TextView applicationNoText;
    private final View divider;
    private final ImageView statusIcon;
    private final LinearLayout processLayout;
    private final TextView messageText;
    public final SimpleListView buyFundStatusList;
    private final LinearLayout protocolLayout;
    private final TextView titleText;
    public final ContentLoadingProgressBar progressBar;
    public final SimpleListView statusList;
    /**
     * These hold the last values passed to the setters; executeBindings reads them when it runs,
     * not when they are set.
     */
    private int status;
    private String title;
    private boolean showProtocol;
    private InvestmentGroupDetailResponse detail;

    static {
        // Slots 13 to 16 are found by id rather than by tag, so the constructor leaves their tags
        // alone.
        viewIds.put(R.id.statusList, 13);
        viewIds.put(R.id.rlBuyFundundStatus, 14);
        viewIds.put(R.id.expanded_listview, 15);
        viewIds.put(R.id.progressBar, 16);
    }

    public ActivityInvestmentGroupDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 17 slots: 0 to 12 from the views' binding tags, 13 to
        // 16 through viewIds. Each cast below depends on its slot number matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, includes, viewIds);
        this.expandableListView = (CustomExpandableListView) bindings[15];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clearing the binding tag after mapping leaves the view's tag empty.
        this.layoutRoot.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.firstText = (TextView) bindings[10];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[11];
        this.secondText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.applicationNoText = (TextView) bindings[3];
        this.applicationNoText.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.statusIcon = (ImageView) bindings[5];
        this.statusIcon.setTag(null);
        this.processLayout = (LinearLayout) bindings[6];
        this.processLayout.setTag(null);
        this.messageText = (TextView) bindings[7];
        this.messageText.setTag(null);
        this.protocolLayout = (LinearLayout) bindings[8];
        this.protocolLayout.setTag(null);
        this.titleText = (TextView) bindings[9];
        this.titleText.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[16];
        this.buyFundStatusList = (SimpleListView) bindings[14];
        this.statusList = (SimpleListView) bindings[13];
        this.actionButton = (Button) bindings[12];
        this.actionButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so this one bit forces all
            // four update blocks; assigning instead of ORing is enough because 0x10 already covers
            // the other bits.
            dirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it now, so several changes made together
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any input bit, or the all bit, is still waiting for executeBindings to
            // clear it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 19 matches case 19 in setVariable. Bit 0x8 reruns only the 0x18 blocks: scroll view,
     * content, application number, divider, message and action button.
     */
    public void setDetail(InvestmentGroupDetailResponse Detail) {
        this.detail = Detail;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Tells property listeners that variable 19 changed; this is separate from the rebind that
        // updates the views.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Only the 0x12 block runs for this bit, so a title change updates titleText alone.
     */
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Bit 0x4 drives only protocolLayout, through the 0x14 blocks.
     */
    public void setShowProtocol(boolean ShowProtocol) {
        this.showProtocol = ShowProtocol;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Bit 0x1 reruns the 0x11 blocks, which set the visibility of firstText, secondText,
     * statusIcon and processLayout.
     */
    public void setStatus(int Status) {
        this.status = Status;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 19:
                setDetail((InvestmentGroupDetailResponse) variable);
                return true;
            case 10:
                setTitle((String) variable);
                return true;
            case 26:
                setShowProtocol((Boolean) variable);
                return true;
            case 61:
                setStatus((Integer) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the pending bits and clears them under the lock, so a setter that runs during
        // this pass marks its bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean statusEquals4 = false;
        boolean statusEqualsZero = false;
        java.lang.String detailApplicationNo = null;
        java.lang.String detailMessage = null;
        int detailEmptyNoViewGONEViewVISIBLE = 0;
        int processEmptyViewINVISIBLEViewVISIBLE = 0;
        int statusEquals4ViewVISIBLEViewGONE = 0;
        int protocolLayoutViewINVISIBLEViewVISIBLE = 0;
        boolean detailEmptyNo = false;
        // The inputs are read once into locals, so the whole pass works from one consistent set of
        // values.
        InvestmentGroupDetailResponse detail = this.detail;
        boolean showProtocol = this.showProtocol;
        List<ProccessStep> detailProcess = null;
        int messageTextVisibilityTextUtilsIsEmptyDetailMessageViewGONEViewVISIBLE = 0;
        int detailRepairStatus = 0;
        int status = this.status;
        int statusNotZeroViewVISIBLEViewGONE = 0;
        int statusEqualsZeroViewVISIBLEViewGONE = 0;
        java.lang.String title = this.title;
        int detailRepairStatusStatusEquals1ViewVISIBLEViewGONE = 0;
        int statusEquals4OrZeroViewVISIBLEViewGONE = 0;

        // Example: status 4 makes firstText, secondText and processLayout VISIBLE and statusIcon
        // GONE. Status 0 makes firstText and statusIcon VISIBLE and secondText and processLayout
        // GONE. Status 2 hides everything but processLayout.
        if ((dirtyFlags & 0x11L) != 0) {
            // read status == 4
            statusEquals4 = status == 4;
            // read status != 0
            boolean statusNotZero = status != 0;
            // read status == 0
            statusEqualsZero = status == 0;
            if (statusEquals4) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
            if (statusNotZero) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
            if (statusEqualsZero) {
                dirtyFlags |= 0x10000L | 0x100000L;
            } else {
                dirtyFlags |= 0x8000L | 0x80000L;
            }
            // read status != 0 ? View.VISIBLE : View.GONE
            statusNotZeroViewVISIBLEViewGONE = statusNotZero ? View.VISIBLE : View.GONE;
            // read status == 0 ? View.VISIBLE : View.GONE
            statusEqualsZeroViewVISIBLEViewGONE = statusEqualsZero ? View.VISIBLE : View.GONE;
            // read status == 4 ? View.VISIBLE : View.GONE
            statusEquals4ViewVISIBLEViewGONE = statusEquals4 ? View.VISIBLE : View.GONE;
        }
        // INVISIBLE rather than GONE keeps the protocol area's space in the layout while it is
        // hidden.
        if ((dirtyFlags & 0x14L) != 0) {
            if (showProtocol) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
            // read showProtocol ? View.VISIBLE : View.INVISIBLE
            protocolLayoutViewINVISIBLEViewVISIBLE = showProtocol ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With detail null the locals keep their defaults: message and number null,
            // repairStatus 0, process null and emptyNo false. That hides the message and the
            // action button, makes the scroll view INVISIBLE and leaves the content and divider
            // VISIBLE.
            if (detail != null) {
                // read detail.message
                detailMessage = detail.getMessage();
                // read detail.applicationNo
                detailApplicationNo = detail.getApplicationNo();
                // read detail.repairStatus
                detailRepairStatus = detail.getRepairStatus();
                // read detail.process
                detailProcess = detail.getProcess();
                // read detail.isEmptyNo()
                detailEmptyNo = detail.isEmptyNo();
            }
            if (detailEmptyNo) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            // read TextUtils.isEmpty(detail.message)
            boolean detailMessageEmpty = TextUtils.isEmpty(detailMessage);
            // read detail.repairStatus == 1
            boolean detailRepairStatusEquals1 = detailRepairStatus == 1;
            // read detail.process == null
            boolean detailProcessNull = detailProcess == null;
            // read detail.isEmptyNo() ? View.GONE : View.VISIBLE
            detailEmptyNoViewGONEViewVISIBLE = detailEmptyNo ? View.GONE : View.VISIBLE;
            if (detailMessageEmpty) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
            if (detailRepairStatusEquals1) {
                dirtyFlags |= 0x1000000L;
            } else {
                dirtyFlags |= 0x800000L;
            }
            if (detailProcessNull) {
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200000L;
            }
            // read TextUtils.isEmpty(detail.message) ? View.GONE : View.VISIBLE
            messageTextVisibilityTextUtilsIsEmptyDetailMessageViewGONEViewVISIBLE = detailMessageEmpty ? View.GONE : View.VISIBLE;
            // read detail.repairStatus == 1 ? View.VISIBLE : View.GONE
            detailRepairStatusStatusEquals1ViewVISIBLEViewGONE = detailRepairStatusEquals1 ? View.VISIBLE : View.GONE;
            // read detail.process == null ? View.INVISIBLE : View.VISIBLE
            processEmptyViewINVISIBLEViewVISIBLE = detailProcessNull ? View.INVISIBLE : View.VISIBLE;
        }
        // This repeats the 0x11 test because it needs statusEquals4 and statusEqualsZero from the
        // first block; the combined flag shows firstText for status 4 or 0.
        if ((dirtyFlags & 0x11L) != 0) {
            // read status == 4 || status == 0
            boolean statusEquals4OrZero = statusEquals4 || statusEqualsZero;
            if (statusEquals4OrZero) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
            // read status == 4 || status == 0 ? View.VISIBLE : View.GONE
            statusEquals4OrZeroViewVISIBLEViewGONE = statusEquals4OrZero ? View.VISIBLE : View.GONE;
        }
        // Applied only when detail or all is dirty. The scroll view becomes INVISIBLE, not GONE,
        // when the process list is null.
        if ((dirtyFlags & 0x18L) != 0) {
            this.scrollView.setVisibility(processEmptyViewINVISIBLEViewVISIBLE);
            this.contentLayout.setVisibility(detailEmptyNoViewGONEViewVISIBLE);
            // This is a plain setText. The message and title go through TextViewBindingAdapter,
            // which skips the call when the text has not changed.
            this.applicationNoText.setText(detailApplicationNo);
            this.divider.setVisibility(detailEmptyNoViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.messageText, detailMessage);
            this.messageText.setVisibility(messageTextVisibilityTextUtilsIsEmptyDetailMessageViewGONEViewVISIBLE);
            this.actionButton.setVisibility(detailRepairStatusStatusEquals1ViewVISIBLEViewGONE);
        }
        // Runs for status or all. Each of the four views is driven by its own status test, so they
        // appear in different combinations for different status values.
        if ((dirtyFlags & 0x11L) != 0) {
            this.firstText.setVisibility(statusEquals4OrZeroViewVISIBLEViewGONE);
            this.secondText.setVisibility(statusEquals4ViewVISIBLEViewGONE);
            this.statusIcon.setVisibility(statusEqualsZeroViewVISIBLEViewGONE);
            this.processLayout.setVisibility(statusNotZeroViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.protocolLayout.setVisibility(protocolLayoutViewINVISIBLEViewVISIBLE);
        }
        // Title is the only input with bit 0x2, so a title change leaves every other view
        // untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    public static ActivityInvestmentGroupDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Because the literal is the receiver, a null tag fails the check and throws this
        // exception rather than a NullPointerException.
        if (!"layout/activity_investment_group_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInvestmentGroupDetailBinding(bindingComponent, view);
    }

}
