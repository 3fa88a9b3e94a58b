/*
 * Fills an article view from one News object: the title, author, issue time and content go into
 * four text views under a root layout. setNews, or setVariable with id 41, stores the object and
 * sets bit 0x1, while invalidateAll sets 0x2. executeBindings runs its read block and its write
 * block when either bit (mask 0x3) is pending. A null News sets all four texts to null.
 */
package com.talravia.android.databinding;

import android.view.View;

public class InvestAdviceBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All five views are found through layout tags, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView contentView;
    public final android.widget.TextView issueTimeView;
    public final android.widget.TextView titleView;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 2 holds the text view that shows the author.
     */
    private final android.widget.TextView mboundView2;

    // variables
    private com.talravia.android.services.retrofit.model.News mNews;

    public InvestAdviceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 5 slots: 0 root, 1 title, 2 author, 3 issue time, 4 content; each marker tag is
        // then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.contentView = (android.widget.TextView) bindings[4];
        this.contentView.setTag(null);
        this.issueTimeView = (android.widget.TextView) bindings[3];
        this.issueTimeView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static InvestAdviceBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, null included, throws RuntimeException naming the tag found.
        if (!"layout/activity_invest_advice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InvestAdviceBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the full-refresh bit, which the 0x3 masks in
                // executeBindings also match.
                mDirtyFlags = 0x2L;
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

    public void setNews(com.talravia.android.services.retrofit.model.News News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 41 is handled; other ids return false, and a value that is not a News fails the
        // cast.
        switch(variableId) {
            case 41 :
                setNews((com.talravia.android.services.retrofit.model.News) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears pending bits in one locked step, so changes made during the pass start
        // a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsContent = null;
        java.lang.String newsTitle = null;
        java.lang.String newsAuthor = null;
        com.talravia.android.services.retrofit.model.News news = mNews;
        java.lang.String newsIssueTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Reads through getters only when the object is set; otherwise the four strings
                // stay null.
                if (news != null) {
                    // read news.content
                    newsContent = news.getContent();
                    // read news.title
                    newsTitle = news.getTitle();
                    // read news.author
                    newsAuthor = news.getAuthor();
                    // read news.issueTime
                    newsIssueTime = news.getIssueTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text adapter skips the write when the view already shows equal text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, newsContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.issueTimeView, newsIssueTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, newsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, newsAuthor);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
