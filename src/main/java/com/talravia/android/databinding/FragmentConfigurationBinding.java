/*
 * Binds the configuration screen, whose only data variable is a response object; whether that
 * response is present decides if the scroll container is shown. setResponse() stores the response,
 * sets bit 0x1 and requests a rebind. When 0x1 or the full-rebind bit 0x2 is set,
 * executeBindings() clears the bits and makes the scroll view GONE for a null response and VISIBLE
 * otherwise. The swipe-refresh layout, banner, list, partner layout and progress bar are exposed
 * as fields, and callers drive them directly.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.response.IntelligentResponse;
import com.talravia.android.ui.widgets.ConfigurationBanner;

public class FragmentConfigurationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six views are found by id at slots 2 to 7. The root and the scroll view sit at slots 0
        // and 1 through binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.banner_configurtion, 4);
        sViewsWithIds.put(R.id.rvInvestments, 5);
        sViewsWithIds.put(R.id.goyinmi_layout, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    // views
    public final ConfigurationBanner configurationBanner;
    public final LinearLayout container;
    public final LinearLayout partnerLayout;
    public final NestedScrollView scrollView;
    public final FrameLayout rootLayout;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView investmentsList;
    public final SwipeRefreshLayout swipeRefresh;
    // variables
    private IntelligentResponse response;
    // runtime information
    private long dirtyFlags = -1L;

    public FragmentConfigurationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.configurationBanner = (ConfigurationBanner) bindings[4];
        this.container = (LinearLayout) bindings[3];
        this.partnerLayout = (LinearLayout) bindings[6];
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[7];
        this.investmentsList = (RecyclerView) bindings[5];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // Unless setResponse() runs first, the first pass sees no response, so the scroll view
        // starts GONE.
        invalidateAll();
    }

    public static FragmentConfigurationBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_configuration_0".equals(root.getTag())) {
            // The root must carry exactly this layout tag. A missing or different tag throws
            // before any view is looked up.
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentConfigurationBinding(bindingComponent, root);
    }

    public static FragmentConfigurationBinding bind(View root) {
        // Delegates using the default binding component held by DataBindingUtil.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bit 0x1. invalidateAll() uses 0x2, and executeBindings() tests both through mask 0x3.
     */
    public void setResponse(IntelligentResponse response) {
        this.response = response;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and resets the bits under the lock setResponse() uses, so a concurrent call is
            // picked up by either this pass or the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // getter fields
        IntelligentResponse response = this.response;
        int VISIBILITY = 0;
        boolean RESPONSEISNULL = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // Only whether the response is null matters here. Its contents are not read, so
            // swapping one response for another leaves visibility VISIBLE and changes nothing this
            // binding controls.
            RESPONSEISNULL = response == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (RESPONSEISNULL) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // GONE takes the scroll view out of layout entirely, while VISIBLE restores it.
            VISIBILITY = RESPONSEISNULL ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            scrollView.setVisibility(VISIBILITY);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial -1 with the single bit that the 0x3
            // mask includes.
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
}
