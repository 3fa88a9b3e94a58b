/*
 * Binds a page-load progress value and a news item onto a news screen: the progress drives a
 * progress bar, and the news supplies a title and an issue time. setProgress raises bit 1,
 * setSafeNews raises bit 2 and invalidateAll raises bit 4. executeBindings checks mask 0x5 for the
 * progress bar and 0x6 for the news views, so each variable rewrites only its own views.
 * setVariable routes ids 42 and 51 to those setters, and five views mapped by id are exposed but
 * not bound.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.SafeNews;

public class NewsMassageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.news_detail_img, 5);
        NewsMassageBinding.sViewsWithIds.put(R.id.show_contentwebview, 6);
        NewsMassageBinding.sViewsWithIds.put(R.id.dianzan_icon, 7);
        NewsMassageBinding.sViewsWithIds.put(R.id.show_adding, 8);
        NewsMassageBinding.sViewsWithIds.put(R.id.zan_txt, 9);
    }

    // views
    public final ImageView dianzanIcon;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView issueTimeText;
    private final LinearLayout timeLayout;
    public final ImageView newsDetailImg;
    public final ProgressBar progressBar;
    public final TextView showAdding;
    public final WebView showContentWebView;
    public final TextView zanText;
    // variables
    private int progress;
    private SafeNews safeNews;

    // dirty flag
    private long dirtyFlags = -1L;

    public NewsMassageBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dianzanIcon = (ImageView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.issueTimeText = (TextView) bindings[3];
        this.issueTimeText.setTag(null);
        this.timeLayout = (LinearLayout) bindings[4];
        this.timeLayout.setTag(null);
        this.newsDetailImg = (ImageView) bindings[5];
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.showAdding = (TextView) bindings[8];
        this.showContentWebView = (WebView) bindings[6];
        this.zanText = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static NewsMassageBinding bind(final View view, final DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/activity_news_massage_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new NewsMassageBinding(bindingComponent, view);
    }

    public void setSafeNews(final SafeNews safeNews) {
        // null is accepted; the next pass then hides the time layout and clears the title and
        // issue time.
        this.safeNews = safeNews;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public void setProgress(final int progress) {
        // Any int is stored; only exactly 100 hides the bar.
        this.progress = progress;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        switch (variableId) {
            case 42:
                setSafeNews((SafeNews) value);
                return true;
            case 51:
                // The cast unboxes, so value must be a non-null Integer; null here throws
                // NullPointerException before the setter runs.
                setProgress((Integer) value);
                return true;
        }
        // Any id other than 42 or 51 is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int progress = this.progress;
        final SafeNews safeNews = this.safeNews;
        int visibility = 0;
        String issueTime = null;
        int visibility2 = 0;
        String title = null;
        // Example: setProgress(40) leaves the flags at 1. Then 1 & 0x5 is nonzero and 1 & 0x6 is
        // zero, so only the bar is updated, with progress 40 and visibility 0.
        if ((0x5L & dirtyFlags) != 0x0L) {
            // the progress bar hides once loading reaches 100
            final boolean finished = progress == 100;
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (finished) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Values above 100 or below 0 also leave the bar visible, since only equality with 100
            // is tested.
            visibility = ((!finished) ? 0 : 8);
        }
        if ((0x6L & dirtyFlags) != 0x0L) {
            if (safeNews != null) {
                title = safeNews.getTitle();
                issueTime = safeNews.getIssueTime();
            }
            final boolean noNews = safeNews == null;
            if ((dirtyFlags & 0x6L) != 0x0L) {
                if (noNews) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 8 (View.GONE) when there is no news, 0 otherwise.
            visibility2 = ((!noNews) ? 0 : 8);
        }
        if ((0x6L & dirtyFlags) != 0x0L) {
            // With no news, the title and issue time are written as null.
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.issueTimeText, issueTime);
            this.timeLayout.setVisibility(visibility2);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.progressBar.setProgress(progress);
            this.progressBar.setVisibility(visibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls in both masks. The pass after invalidateAll therefore sets the bar to
            // the current progress, shown unless it is exactly 100, and hides the time layout
            // while no news is set.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
