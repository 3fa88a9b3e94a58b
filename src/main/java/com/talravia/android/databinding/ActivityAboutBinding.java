/*
 * Binding for the about layout: checks the root's tag, collects five views, and writes a version
 * string formatted through R.string.version into the version TextView. Bit 0x1 of dirtyFlags marks
 * a new version and bit 0x2 a full invalidation. Setters raise bits and request a rebind;
 * executeBindings clears the bits and applies the text.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;

public class ActivityAboutBinding extends ViewDataBinding {

    /**
     * Throws a RuntimeException for any view whose tag is not the expected layout marker.
     */
    public static ActivityAboutBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_about_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ActivityAboutBinding(component, view);
    }

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;
    public final ImageView logoImage;
    private final TextView versionText;
    public final TextView emailText;
    public final TextView weixinText;

    static {
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.txt_weixinhao, 3);
        sViewsWithIds.put(R.id.txt_shanwuyouxiang, 4);
    }

    public ActivityAboutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Five slots: the root (0) and the version view (1) are found by tag; slots 2 to 4 come
        // from the id table.
        Object[] objs = mapBindings(component, root, 5, includes, sViewsWithIds);
        logoImage = (ImageView) objs[2];
        rootLayout = (LinearLayout) objs[0];
        rootLayout.setTag(null);
        versionText = (TextView) objs[1];
        versionText.setTag(null);
        emailText = (TextView) objs[4];
        weixinText = (TextView) objs[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter racing with this pass marks a
        // fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String version = versionName;
        java.lang.String versionVersionTxt = null;
        // Mask 0x3 covers both the version bit and the invalidate bit, so a full invalidation also
        // reformats the text.
        if ((dirtyFlags & 0x3L) != 0) versionVersionTxt = versionText.getResources().getString(R.string.version, version);
        if ((dirtyFlags & 0x3L) != 0) TextViewBindingAdapter.setText(this.versionText, versionVersionTxt);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    private String versionName;

    public void setVersion(String Version) {
        this.versionName = Version;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 73 is accepted, and its value is cast to String; any other id returns
        // false.
        if (variableId == 73) {
            setVersion((String) variable);
            return true;
        }
        return false;
    }
}
