/*
 * Binds the risk-evaluation configuration screen. It shows the risk type text of an
 * EvaluationResponse and exposes a ScaleView for the caller to drive. setEvaluation sets bit 0x4
 * and requests a rebind, and invalidateAll sets bit 0x8. executeBindings refreshes the text when
 * either bit falls in mask 0xc.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.response.EvaluationResponse;
import com.talravia.android.ui.widgets.ScaleView;

public class ConfigurationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Public and found by id at slot 2; no binding expression writes to it.
     */
    public final ScaleView scaleView;
    private final LinearLayout rootLayout;
    private final TextView riskTypeText;
    /**
     * May be null; a null evaluation sets the risk-type text to null.
     */
    private EvaluationResponse evaluation;
    // bit 2: evaluation, bit 3: invalidate all
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.scale, 2);
    }

    public ConfigurationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.riskTypeText = (TextView) bindings[1];
        this.riskTypeText.setTag(null);
        this.scaleView = (ScaleView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ConfigurationBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_configuration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConfigurationBinding(component, view);
    }

    public void setEvaluation(EvaluationResponse evaluation) {
        this.evaluation = evaluation;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        // Notifies property id 55, but it is bit 0x4 that actually schedules the text refresh.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String riskTypeTextStr = null;
        EvaluationResponse evaluation = this.evaluation;
        // Mask 0xc is 0x4 | 0x8, the evaluation bit and the invalidate bit together.
        if ((dirtyFlags & 0xc) != 0) {
            if (evaluation != null) {
                riskTypeTextStr = evaluation.riskTypeText;
            }
        }
        if ((dirtyFlags & 0xc) != 0) {
            TextViewBindingAdapter.setText(this.riskTypeText, riskTypeTextStr);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the invalidate bit alone, which mask 0xc contains. The
            // first pass therefore sets the text to null before any evaluation arrives.
            mDirtyFlags = 0x8;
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
