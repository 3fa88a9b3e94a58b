/*
 * Hosts the deposit and withdraw fragments as two segments. It passes the intent's
 * "goToVirtualAsset" flag to both fragments, so a successful transaction in either can open the
 * virtual asset tab.
 */
package com.talravia.android.ui.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.ui.base.BaseDoubleSegmentsActivity;
import com.talravia.android.ui.base.BaseFragment;

/**
 * 虚拟资产《转入》、《转出》Activity
 */

public class AssetOperatingActivity extends BaseDoubleSegmentsActivity{

    private BaseFragment[] fragments2;
    private String[] segmentTitles;

    /**
     * Only "segment_check" is added here; the "goToVirtualAsset" extra read in onCreate is false
     * unless the caller adds it separately.
     */
    public static Intent newIntent(Context context, int checked) {
        Intent intent = new Intent(context, AssetOperatingActivity.class);
        intent.putExtra("segment_check", checked);
        return intent;
    }

    /**
     * Ignores index and returns the array built in onCreate, with deposit first and withdraw
     * second, matching the order of segmentTitles.
     */
    @Override
    protected BaseFragment[] createFragments(int index) {
        return fragments2;
    }

    @Override
    protected String[] createTitles(int index) {
        return this.segmentTitles;
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_segments);
        boolean openVirtualAsset = getIntent().getBooleanExtra("goToVirtualAsset", false);
        this.fragments2 = new BaseFragment[]{
                AssetInvestFragment.newInstance(openVirtualAsset),
                AssetWithDrawFragment.newInstance(openVirtualAsset)};
        this.segmentTitles = new String[]{
                getString(R.string.deposit),
                getString(R.string.withdraw)
        };
    }

}
