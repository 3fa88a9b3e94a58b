/*
 * Two-tab earnings screen that supplies the base segmented activity with a total-earnings tab and
 * a daily-earnings tab, with titles in the same order as the fragments.
 */
package com.talravia.android.ui.assets;

import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.ui.base.BaseDoubleSegmentsActivity;
import com.talravia.android.ui.base.BaseFragment;

public class EarningDetailActivity extends BaseDoubleSegmentsActivity {
    private String[] titles2;
    private BaseFragment[] fragments3;

    @Override
    protected BaseFragment[] createFragments(int position) {
        return fragments3;
    }

    @Override
    protected String[] createTitles(int position) {
        return titles2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both arrays are built once here, and the create methods return the same arrays for every
        // position.
        titles2 = new String[]{getString(R.string.segment_title_total_earnings),
                getString(R.string.segment_title_dayly_earnings)};
        fragments3 = new BaseFragment[]{new TotalEarningsFragment(), new DailyEarningsFragment()};
    }
}
