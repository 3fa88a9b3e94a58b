/*
 * Binds the asset operating form from an asset and an amount formatter. The asset decides whether
 * the input field and label are shown and enabled, and it supplies the secondary text. The primary
 * text is the asset's primary string passed through the formatter's highlight(). Each setter sets
 * its own bit and requests a rebind. executeBindings() then splits the work: a formatter change
 * (0x1) only reformats the primary text, while an asset change (0x2) or invalidateAll() (0x4)
 * refreshes everything.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.response.VirtualAccountResponse;
import com.talravia.android.ui.assets.AbstractAssetOperatingFragment;

public class FragmentAssetOperatingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the submit button is found by id. The other five slots come from binding tags, and
        // the constructor clears those tags.
        sViewsWithIds.put(R.id.btnSubmit, 5);
    }

    // views
    public final Button submitButton;
    public final EditText inputField;
    private final LinearLayout root;
    private final TextView primaryText;
    private final TextView secondaryText;
    public final TextView label;
    // variables
    private AbstractAssetOperatingFragment.AmountSpanFormatter formatter;
    private VirtualAccountResponse.Asset asset;
    // runtime information
    private long dirtyFlags = -1L;

    public FragmentAssetOperatingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[5];
        this.inputField = (EditText) bindings[2];
        this.inputField.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.primaryText = (TextView) bindings[3];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[4];
        this.secondaryText.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // Unless setters run first, the first pass has no asset and no formatter. The input and
        // label then start GONE and disabled, and both texts start empty.
        invalidateAll();
    }

    public static FragmentAssetOperatingBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_asset_operating_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentAssetOperatingBinding(bindingComponent, root);
    }

    public static FragmentAssetOperatingBinding bind(View root) {
        // Delegates using the default binding component held by DataBindingUtil.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public void setAsset(VirtualAccountResponse.Asset asset) {
        this.asset = asset;
        synchronized (this) {
            // Bit 0x2. The pass tests it with mask 0x6 for the asset-dependent views and with 0x7
            // for the primary text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setFormatter(AbstractAssetOperatingFragment.AmountSpanFormatter formatter) {
        this.formatter = formatter;
        synchronized (this) {
            // Bit 0x1 is in mask 0x7 only. A formatter change alone therefore reformats the
            // primary text and leaves visibility, enabled state and secondary text untouched.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // getter fields
        AbstractAssetOperatingFragment.AmountSpanFormatter formatter = this.formatter;
        CharSequence formattedPrimary = null;
        String primary = null;
        String secondary = null;
        VirtualAccountResponse.Asset asset = this.asset;
        int VISIBILITY = 0;
        boolean ENABLED = false;

        // Mask 0x7 covers all three bits. The inner 0x6 block runs only for an asset change or a
        // full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (asset != null) {
                    secondary = asset.getTextSecondary();
                }

                // The asset-present flag drives both enabled state and visibility, so they always
                // agree: VISIBLE and enabled with an asset, GONE and disabled without one.
                ENABLED = asset != null;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (ENABLED) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                VISIBILITY = ENABLED ? View.VISIBLE : View.GONE;
            }
            // The primary string is read on every pass that gets here, including a formatter-only
            // pass, because highlight() needs it.
            if (asset != null) {
                primary = asset.getTextPrimary();
            }
            // Without a formatter the primary text stays null even when the asset has a primary
            // string, so the view is cleared.
            if (formatter != null) {
                formattedPrimary = formatter.highlight(primary);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            inputField.setVisibility(VISIBILITY);
            inputField.setEnabled(ENABLED);
            TextViewBindingAdapter.setText(secondaryText, secondary);
            label.setVisibility(VISIBILITY);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setFormatter(f) alone gives bits 0x1, so the 0x6 test fails and only this
            // line runs, with f.highlight() of the asset's primary string.
            TextViewBindingAdapter.setText(primaryText, formattedPrimary);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x4 alone passes both the 0x6 and the 0x7 tests, so
            // everything is rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
