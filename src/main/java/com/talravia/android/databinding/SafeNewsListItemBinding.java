/*
 * Shows one news row from a SafeNews: the title and issue time go into two TextViews. The click
 * layout and image view are only looked up and exposed, and nothing here writes to them.
 * setSafeNews raises bit 1 of dirtyFlags and invalidateAll sets bit 2. executeBindings clears the
 * flags under the lock and rewrites both TextViews when either bit was set.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.SafeNews;

public class SafeNewsListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps two view ids to slots: the click layout to slot 3 and the image to slot 4. The
     * remaining slots come from binding tags.
     */
    private static final SparseIntArray viewsWithIds;
    public final LinearLayout itemClickLayout;
    public final TextView issueTimeText;
    public final ImageView safeImage;
    public final TextView titleText;
    // views
    private final LinearLayout rootLayout;

    private SafeNews safeNews;

    // dirty flag
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_click_layout, 3);
        viewsWithIds.put(R.id.safe_item_img, 4);
    }

    public SafeNewsListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots in all: 0 root, 1 title, 2 issue time, 3 click layout, 4 image.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.itemClickLayout = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.issueTimeText = (TextView) bindings[2];
        this.issueTimeText.setTag(null);
        // The image and the click layout were found by id, so their tags are left as they are,
        // unlike the three tagged views.
        this.safeImage = (ImageView) bindings[4];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SafeNewsListItemBinding inflate(final LayoutInflater inflater,
                                                  final ViewGroup root,
                                                  final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SafeNewsListItemBinding inflate(final LayoutInflater inflater, final ViewGroup root,
                                                  final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this binding type for the layout, hence the cast.
        return (SafeNewsListItemBinding) DataBindingUtil.inflate(inflater, R.layout.safe_news_list_item, root, attachToRoot, bindingComponent);
    }

    public static SafeNewsListItemBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a view with this layout's root tag is accepted; any other view throws, with its
        // actual tag in the message.
        if (!"layout/safe_news_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SafeNewsListItemBinding(bindingComponent, view);
    }

    /**
     * The field is stored before the flag is raised under the lock, so a pass that sees bit 1 also
     * sees this news item. The rebind itself is deferred.
     */
    public void setSafeNews(SafeNews safeNews) {
        this.safeNews = safeNews;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Taken once into a local, so both getters read from the same object even if the setter
        // runs during this pass.
        SafeNews safeNews = this.safeNews;
        String safeNewsTitle = null;
        String safeNewsIssueTime = null;
        // With a null SafeNews both strings stay null; because the write below is gated only by
        // the flags, the two TextViews are cleared.
        if ((dirtyFlags & 3) != 0) {
            if (safeNews != null) {
                // read safeNews.getTitle()
                safeNewsTitle = safeNews.getTitle();
                // read safeNews.getIssueTime()
                safeNewsIssueTime = safeNews.getIssueTime();
            }
        }
        // The issue time is written before the title. The two writes share the same mask, so they
        // always happen together.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.issueTimeText, safeNewsIssueTime);
            // read titleText.setText(safeNewsTitle)
            TextViewBindingAdapter.setText(this.titleText, safeNewsTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so the next pass rewrites both TextViews from the current
            // news item.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
