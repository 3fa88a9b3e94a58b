/*
 * Binds a bank-card verification screen: three strings fill three value TextViews, and the other
 * views are only looked up and exposed as fields. The constructor maps the inflated view tree
 * once, then calls invalidateAll() so the first executeBindings() pass writes every value view. A
 * setter stores its string, sets its dirty bit under the object lock and requests a rebind.
 * executeBindings() takes and clears the bits under the same lock and rewrites only the views
 * whose mask matches. bind() accepts only a root tagged with this layout's name.
 */
package com.talravia.android.databinding;

import android.view.View;

import com.talravia.android.R;

public class VerifyBankCardBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each id to its slot in the array mapBindings() returns; slots 0 to 3 have no entry here
     * and hold the root and the three value views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bankNameTitle, 4);
        sViewsWithIds.put(R.id.districtTitle, 5);
        sViewsWithIds.put(R.id.branchBankTitle, 6);
        sViewsWithIds.put(R.id.bankCardNumTitle, 7);
        sViewsWithIds.put(R.id.etBankCardNum, 8);
        sViewsWithIds.put(R.id.phoneNumberTitle, 9);
        sViewsWithIds.put(R.id.etPhoneNumber, 10);
        sViewsWithIds.put(R.id.goyinmi_layout, 11);
    }
    // views
    public final android.widget.TextView bankCardNumTitle;
    public final android.widget.TextView bankNameTitle;
    public final android.widget.TextView branchBankTitle;
    public final android.widget.TextView districtTitle;
    public final com.talravia.android.ui.widgets.BankCardNumerEditText etBankCardNum;
    public final android.widget.EditText etPhoneNumber;
    public final android.widget.LinearLayout goyinmiLayout;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView phoneNumberTitle;
    public final android.widget.TextView bankNameValue;
    public final android.widget.TextView districtValue;
    public final android.widget.TextView branchBankValue;
    // variables
    private String districtName;
    private String branchBankName;
    private String bankName;

    public VerifyBankCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 12 slots, indices 0 to 11; a cast below throws ClassCastException if the
        // layout puts another view type at a slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, sViewsWithIds);
        this.bankCardNumTitle = (android.widget.TextView) bindings[7];
        this.bankNameTitle = (android.widget.TextView) bindings[4];
        this.branchBankTitle = (android.widget.TextView) bindings[6];
        this.districtTitle = (android.widget.TextView) bindings[5];
        this.etBankCardNum = (com.talravia.android.ui.widgets.BankCardNumerEditText) bindings[8];
        this.etPhoneNumber = (android.widget.EditText) bindings[10];
        this.goyinmiLayout = (android.widget.LinearLayout) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the views at slots 0 to 3 get their tag cleared; the id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.phoneNumberTitle = (android.widget.TextView) bindings[9];
        this.bankNameValue = (android.widget.TextView) bindings[1];
        this.bankNameValue.setTag(null);
        this.districtValue = (android.widget.TextView) bindings[3];
        this.districtValue.setTag(null);
        this.branchBankValue = (android.widget.TextView) bindings[2];
        this.branchBankValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x8 alone.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the everything bit. Each mask in executeBindings() (0xc, 0x9, 0xa) includes it, so all
                // three value views are rewritten after this.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings() pass, and again after any
            // setter or invalidateAll() until the next pass.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Example: bit 0x4 meets mask 0xc (0x4 & 0xc = 0x4), but 0x4 & 0x9 and 0x4 & 0xa are both 0,
     * so the next pass rewrites bankNameValue only.
     */
    public void setBankName(String BankName) {
        this.bankName = BankName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and zeroed in one locked step, so a setter that marks a bit after
            // this point leaves it set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String districtName = this.districtName;
        java.lang.String branchBankName = this.branchBankName;
        java.lang.String bankName = this.bankName;

        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameValue, bankName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.districtValue, districtName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.branchBankValue, branchBankName);
        }
    }
    public static VerifyBankCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals() check, so the method throws instead of
        // binding another layout; the message includes the tag it found.
        if (!"layout/activity_verify_bank_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerifyBankCardBinding(bindingComponent, view);
    }
}
