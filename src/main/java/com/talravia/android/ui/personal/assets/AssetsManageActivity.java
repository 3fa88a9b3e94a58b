/*
 * Shows two asset tabs, real and virtual, through the double-segment base activity. onCreate fills
 * the title and fragment arrays that createTitles and createFragments return, ignoring count. It
 * also gives the launching intent a default starting segment.
 */
package com.talravia.android.ui.personal.assets;

import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.ui.base.BaseDoubleSegmentsActivity;
import com.talravia.android.ui.base.BaseFragment;

/**
 *  资产管理
 *
 */
public class AssetsManageActivity extends BaseDoubleSegmentsActivity {

    private String[] titles;
    private BaseFragment[] fragments;

    @Override
    protected String[] createTitles(int count) {
        return titles;
    }

    @Override
    protected BaseFragment[] createFragments(int count) {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titles = new String[]{ getString(R.string.real_assets_title), getString(R.string.virtual_assets_title) };
        fragments = new BaseFragment[] { new RealAssetsManageFragment(), new VirtualAssetsManageFragment() };


        // -1 means the caller sent no "segment_check". It is then set to 0 (real assets) for a
        // logged-in user and 1 (virtual assets) otherwise. A value the caller supplied is left
        // unchanged.
        if (getIntent().getIntExtra("segment_check", -1) == -1)
            getIntent().putExtra("segment_check", AccountHelper.isLoggedIn(this) ? 0 : 1);

    }

}
