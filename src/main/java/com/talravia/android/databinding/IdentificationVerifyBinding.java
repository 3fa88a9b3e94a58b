/*
 * Holds typed references to a form layout's views (two edit texts, a check box, several text views
 * and an inner layout), found once by id when the binding is built. There are no variables to
 * bind. The executeBindings pass only takes and clears the pending bits, so invalidateAll and the
 * first scheduled pass change no view content. Callers read and write the public view fields
 * directly.
 */
package com.talravia.android.databinding;

import android.view.View;

import com.talravia.android.R;

public class IdentificationVerifyBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine views, slots 1 to 9, are found by id; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subTitle, 1);
        sViewsWithIds.put(R.id.realNameTitle, 2);
        sViewsWithIds.put(R.id.etRealName, 3);
        sViewsWithIds.put(R.id.idTitle, 4);
        sViewsWithIds.put(R.id.etId, 5);
        sViewsWithIds.put(R.id.cbAgreedProtocol, 6);
        sViewsWithIds.put(R.id.tex_agree, 7);
        sViewsWithIds.put(R.id.text_protocol, 8);
        sViewsWithIds.put(R.id.goyinmi_layout, 9);
    }
    // views
    public final android.widget.CheckBox agreedProtocolCheck;
    public final android.widget.EditText idEditText;
    public final android.widget.EditText realNameEditText;
    public final android.widget.LinearLayout goyinmiLayout;
    public final android.widget.TextView idTitleView;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView realNameTitleView;
    public final android.widget.TextView subTitleView;
    public final android.widget.TextView texAgreeView;
    public final android.widget.TextView textProtocolView;

    public IdentificationVerifyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 10 slots, index 0 to 9; a view of another type in any slot fails at its cast with
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.agreedProtocolCheck = (android.widget.CheckBox) bindings[6];
        this.idEditText = (android.widget.EditText) bindings[5];
        this.realNameEditText = (android.widget.EditText) bindings[3];
        this.goyinmiLayout = (android.widget.LinearLayout) bindings[9];
        this.idTitleView = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.realNameTitleView = (android.widget.TextView) bindings[2];
        this.subTitleView = (android.widget.TextView) bindings[1];
        this.texAgreeView = (android.widget.TextView) bindings[7];
        this.textProtocolView = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static IdentificationVerifyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker, or is null, makes bind throw instead of
        // building a binding.
        if (!"layout/activity_identification_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IdentificationVerifyBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here and means a full refresh.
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
        // Clearing the bits is all this pass does, since no view takes a bound value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
