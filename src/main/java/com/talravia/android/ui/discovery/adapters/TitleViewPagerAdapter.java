/*
 * Supplies a FragmentPagerAdapter with a list of fragments and a parallel array of tab titles,
 * where titles[i] names fragments.get(i). The page count comes from the fragment list alone, so
 * the titles array needs at least as many entries as there are fragments.
 */
package com.talravia.android.ui.discovery.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talravia.android.ui.base.BaseFragment;

import java.util.List;

public class TitleViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    private String[] titles;

    public TitleViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
