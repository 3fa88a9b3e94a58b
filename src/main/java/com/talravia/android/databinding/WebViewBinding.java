/*
 * Binds a loading progress value to a ProgressBar shown next to a WebView; the WebView itself is
 * only exposed as a field. setProgress() stores the value, marks bit 0x2 and requests a rebind.
 * executeBindings() then sets the bar's progress and hides the bar when the value is exactly 100.
 * setAllowLoading() keeps nothing and marks no bit, so it never causes a rebind.
 */
package com.talravia.android.databinding;

import android.view.View;

import com.talravia.android.R;

public class WebViewBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webView, 3);
    }
    // views
    public final android.widget.ProgressBar progressBar;
    private final android.widget.LinearLayout rootLayout;
    public final android.view.View containerView;
    public final android.webkit.WebView webView;
    private final android.widget.FrameLayout frameLayout;
    // variables
    private int progress;

    public WebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 2 are the root, the frame and the progress bar, each with its tag cleared;
        // slot 1 is read twice, as frameLayout and as containerView; slot 3 is the WebView, found
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.containerView = (android.view.View) bindings[1];
        this.containerView.setTag(null);
        this.webView = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the everything bit. With progress's 0x2 it forms the 0x6 mask used in
                // executeBindings().
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setAllowLoading(boolean AllowLoading) {
        // no view in this layout depends on this value
    }
    public void setProgress(int Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean progressEq100 = false;
        int progressBarVisibility = 0;
        // Example: progress 100 makes progressEq100 true and visibility 8 (View.GONE); 99, 101 or
        // -1 keep visibility 0 (View.VISIBLE), and the bar stays shown with that value.
        int progress = this.progress;

        if ((dirtyFlags & 0x6L) != 0) {
            progressEq100 = progress == 100;
            if ((dirtyFlags & 0x6L) != 0) {
                if(progressEq100) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // hide the bar once loading is complete
            if(progressEq100) {
                progressBarVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.progressBar.setProgress(progress);
            // Visibility is set on every pass that writes progress, so a later value other than
            // 100 shows the bar again after it was hidden.
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    public static WebViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws RuntimeException before a binding is built.
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebViewBinding(bindingComponent, view);
    }
}
