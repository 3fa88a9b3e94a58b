/*
 * Shows trade records as four tabbed pages. onCreate inflates the layout through data binding and
 * builds four tab titles and four record fragments. It hands both to a TitleViewPagerAdapter on
 * the pager, then links the TabLayout to that pager.
 */
package com.talravia.android.ui.personal.assets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityTradeRecordBinding;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.base.BaseFragment;
import com.talravia.android.ui.discovery.adapters.TitleViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordActivity extends BaseActivity {
    private ActivityTradeRecordBinding binding;
    private TitleViewPagerAdapter pagerAdapter;
    /**
     * The capacity of 3 is only a starting size. Four fragments are added in onCreate, so the
     * ArrayList grows past it.
     */
    private List<BaseFragment> fragments = new ArrayList<>(3);
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_record);
        // Titles are listed in the same order as the fragments added below, and both go to the
        // adapter together. A new page needs an entry in both lists, at matching positions.
        titles = new String[]{
                getString(R.string.trade_record_title_investment),
                getString(R.string.trade_record_title_withdraw),
                getString(R.string.one_key_adjust),
                getString(R.string.fenhong_record),
        };
        TabLayout tabLayout = binding.tabLayout;
        ViewPager viewPager = binding.vpTradeRecord;
        fragments.add(new InvestmentRecordFragment());
        fragments.add(new WithdrawRecordFragment());
        fragments.add(new OnekeyRecordFragment());
        fragments.add(new FenhongRecordFragment());
        pagerAdapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager runs after setAdapter so the TabLayout builds its tabs from the
        // adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
