/*
 * Binds the withdrawals screen: the constructor pulls twelve view slots out of the inflated tree,
 * and one boolean variable controls whether the scroll container and the action button are
 * visible. setVisible() stores the value, sets a dirty bit and requests a rebind. Later,
 * executeBindings() takes and clears the dirty bits under the object's lock, then applies VISIBLE
 * or INVISIBLE to both views. setVisible(), invalidateAll(), executeBindings() and
 * hasPendingBindings() all share one long field, so a setter call or an invalidation keeps the
 * binding pending until the next pass.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.ui.widgets.CustomExpandableListView;

public class ActivityWithdrawalsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings() fills. Slots 0 to 2 have no
     * entry here and are found through their binding tags, which is why only those three views get
     * setTag(null) in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.seekBar, 4);
        sViewsWithIds.put(R.id.empty_txt, 5);
        sViewsWithIds.put(R.id.assetList, 6);
        sViewsWithIds.put(R.id.expanded_listview, 7);
        sViewsWithIds.put(R.id.fee_money, 8);
        sViewsWithIds.put(R.id.money, 9);
        sViewsWithIds.put(R.id.date, 10);
        sViewsWithIds.put(R.id.goyinmi_img, 11);
    }
    // views
    public final RecyclerView assetList;
    public final TextView date;
    public final TextView emptyText;
    public final CustomExpandableListView expandedListview;
    public final TextView feeMoney;
    public final ImageView partnerImage;
    private final LinearLayout root;
    private final NestedScrollView scrollView;
    private final Button actionButton;
    public final TextView money;
    public final TextView progress;
    public final SeekBar seekBar;
    // variables
    private boolean visible;
    /**
     * Every bit starts set, so hasPendingBindings() reports pending work even before invalidateAll() replaces the value.
     */
    private long dirtyFlags = -1L;

    public ActivityWithdrawalsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 12 is one more than the highest slot index read below, 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.assetList = (RecyclerView) bindings[6];
        this.date = (TextView) bindings[10];
        this.emptyText = (TextView) bindings[5];
        this.expandedListview = (CustomExpandableListView) bindings[7];
        this.feeMoney = (TextView) bindings[8];
        this.partnerImage = (ImageView) bindings[11];
        this.root = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings() matched on. setRootTag() at the end then attaches this
        // binding to the root view, so it can be found from the view.
        this.root.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.money = (TextView) bindings[9];
        this.progress = (TextView) bindings[3];
        this.seekBar = (SeekBar) bindings[4];
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit. The first pass therefore writes
        // visibility from the default false, which makes both views INVISIBLE.
        invalidateAll();
    }

    public static ActivityWithdrawalsBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. A missing or different tag throws before
        // any view is looked up.
        if (!"layout/activity_withdrawals_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityWithdrawalsBinding(bindingComponent, root);
    }

    /**
     * Sets bit 0x1 so the next executeBindings() call reapplies visibility to both views.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies registered property listeners with this variable's id before the rebind is
        // scheduled.
        notifyPropertyChanged(34);
        // requestRebind() only schedules a pass. The views change when executeBindings() runs, not
        // inside this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the bits in one locked step. A setter that runs during this pass sets
        // bits for the next pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean visible = this.visible;
        int visibleViewInt = 0;

        // Mask 0x5 is the setter bit 0x1 plus the full-rebind bit 0x4 set by invalidateAll().
        if ((dirtyFlags & 0x5L) != 0L) {
            if ((dirtyFlags & 0x5L) != 0L) {
                if (visible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: after setVisible(true) the bits are 0x1, and 0x1 & 0x5 is nonzero, so both
            // views get VISIBLE. With false they get INVISIBLE, which still keeps their space in
            // the layout.
            visibleViewInt = visible ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            this.scrollView.setVisibility(visibleViewInt);
            this.actionButton.setVisibility(visibleViewInt);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any bits set earlier are replaced. 0x4 on its own still
            // passes the 0x5 test in executeBindings().
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setter call or
            // invalidateAll().
            return dirtyFlags != 0;
        }
    }
}
