package com.talravia.android.ui;

import com.talravia.android.ui.base.BaseFragment;

/**
 * Base of the fragments MainActivity shows as its bottom tabs.
 */
public abstract class TabFragment extends BaseFragment {

    /**
     * Reloads what the tab shows. Tabs that load on their own leave it empty.
     */
    public void refreshContent() {
    }

    /**
     * Called by MainActivity each time this tab becomes the current one, once the tab's view
     * exists.
     */
    public void onTabShown() {
        onFragmentVisible();
        refreshContent();
    }
}
