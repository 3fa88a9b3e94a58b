/*
 * Hands the ViewPager the question fragments straight from the given list by position, with the
 * count equal to the list size. FragmentPagerAdapter asks getItem only for positions whose
 * fragment is not already in the FragmentManager.
 */
package com.talravia.android.ui.riskevaluation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talravia.android.ui.riskevaluation.questions.AbstractQuestionFragment;

import java.util.List;

public class SurveyFragmentAdapter extends FragmentPagerAdapter {

    private List<AbstractQuestionFragment> fragments;

    public SurveyFragmentAdapter(FragmentManager fragmentManager , List<AbstractQuestionFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
