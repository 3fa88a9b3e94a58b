/*
 * Binds one string, a bank card number, into a hint TextView through the format string
 * R.string.format_verify_bank_card; the code-entry field and the send button are only exposed as
 * fields. setBankCardNumber() stores the value, marks bit 0x1 and requests a rebind.
 * executeBindings() then takes and clears the bits under the lock before it formats and sets the
 * hint. bind() requires the root to carry this layout's tag.
 */
package com.talravia.android.databinding;

import android.view.View;

import com.talravia.android.R;

public class VerifyBankInfoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etVerifyCode, 2);
        sViewsWithIds.put(R.id.btnSendVerifyCode, 3);
    }
    // views
    public final android.widget.TextView btnSendVerifyCode;
    public final android.widget.EditText etVerifyCode;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView verifyHint;
    // variables
    private String bankCardNumber;

    public VerifyBankInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root and 1 the hint, both tagged and cleared below, while 2 and 3
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds);
        this.btnSendVerifyCode = (android.widget.TextView) bindings[3];
        this.etVerifyCode = (android.widget.EditText) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.verifyHint = (android.widget.TextView) bindings[1];
        this.verifyHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the everything bit. Together with bankCardNumber's 0x1 it forms the 0x3
                // mask used in executeBindings().
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Example: after this call the flags hold 0x1, and 0x1 & 0x3 is nonzero, so the hint is
     * formatted again; 48 is the property id passed to notifyPropertyChanged().
     */
    public void setBankCardNumber(String BankCardNumber) {
        this.bankCardNumber = BankCardNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bankCardNumber = this.bankCardNumber;
        // Stays null when neither bit is set; the second check below uses the same mask, so this
        // null is never written to the view.
        java.lang.String verifyHintText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // getResources() on the hint view resolves the format string, with the card number as
            // its only argument.
            verifyHintText = verifyHint.getResources().getString(R.string.format_verify_bank_card, bankCardNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifyHint, verifyHintText);
        }
    }
    public static VerifyBankInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_verify_bank_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerifyBankInfoBinding(bindingComponent, view);
    }
}
