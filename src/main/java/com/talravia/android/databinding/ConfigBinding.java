/*
 * Binds a small settings screen with host and port inputs and a label that echoes the current
 * host. setHostText stores the text, sets bit 0x1 and requests a rebind without sending a
 * property-change notification. executeBindings rebuilds the label under mask 3, which also holds
 * the invalidate bit 0x2.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;

public class ConfigBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText hostInput;
    public final EditText portInput;
    private final LinearLayout rootLayout;
    private final TextView currentText;
    /**
     * Only setHostText writes this field; nothing here copies text from the inputs into it.
     */
    private String hostText;
    private long mDirtyFlags = -1;

    static {
        // The host and port inputs are found by id; the label at slot 1 is found by tag.
        sViewsWithIds.put(R.id.host, 2);
        sViewsWithIds.put(R.id.port, 3);
    }

    public ConfigBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.hostInput = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentText = (TextView) bindings[1];
        this.currentText.setTag(null);
        this.portInput = (EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ConfigBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_config_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConfigBinding(component, view);
    }

    /**
     * Sets bit 0x1, which the label's mask 3 takes on the next pass.
     */
    public void setHostText(String hostText) {
        this.hostText = hostText;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String hostStr = null;
        String hostText = this.hostText;
        if ((dirtyFlags & 3) != 0) {
            // Prepends a fixed prefix to the host. A null host yields the prefix followed by the
            // word null, because Java string concatenation renders null that way; a host of devbox
            // yields the prefix followed by devbox.
            hostStr = "当前:" + hostText;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.currentText, hostStr);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor's call uses this bit, so the label shows the prefix plus null before
            // any host is set.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
