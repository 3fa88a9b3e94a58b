/*
 * Assets tab that shows one of two child fragments, a real-asset group or virtual assets, in a
 * container, and swaps them when a segment radio button is checked. getFragment creates the
 * children lazily and caches them in fragments, so switching back reuses the same instance, and
 * onFragmentVisible forwards to each child created so far. A result for request 444 with RESULT_OK
 * starts the group-buy flow.
 */
package com.talravia.android.ui.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.growingio.android.sdk.collection.GrowingIO;
import com.talravia.android.R;
import com.talravia.android.databinding.FragmentMainAssetsBinding;
import com.talravia.android.ui.TabFragment;
import com.talravia.android.ui.base.BaseFragment;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.GroupBuyHelper;

public class MyAssetsFragment extends TabFragment implements RadioGroup.OnCheckedChangeListener {
    private int selectedIndex;
    /**
     * Cache indexed like segmentIds; a slot stays null until getFragment first fills it.
     */
    private BaseFragment[] fragments = new BaseFragment[2];
    private static final int[] segmentIds = {R.id.segmentLeft, R.id.segmentRight};

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_assets, container, false);
        // Tags the root view with a tab name for the GrowingIO analytics SDK.
        GrowingIO.setTabName(view, "我的资产");
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 444 returning RESULT_OK starts the group buy, which gets an empty string
        // argument.
        if (requestCode == 444 && resultCode == Activity.RESULT_OK) {
            GroupBuyHelper.startGroupBuy(getContext(), "");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives the toolbar a 16 dp left padding, converted to pixels.
        getBaseActivity().getToolbar().setPadding(AppUtils.dpToPx(16.0F),0,0,0);
        FragmentMainAssetsBinding.bind(view);
        // Reads "segment_check" from the bundle getArguments() returns, falling back to the current index,
        // which is 0 on a fresh instance.
        selectedIndex = getArguments().getInt("segment_check", selectedIndex);
        // The title text is cleared only when both the activity and its title view exist.
        if (getBaseActivity() != null && getBaseActivity().getTitleView() != null) {
            getBaseActivity().getTitleView().setText("");
        }
        getChildFragmentManager().beginTransaction()
            .replace(R.id.asset_fragment_container, getFragment(selectedIndex))
            .commit();
    }

    /**
     * Negative positions throw IllegalArgumentException. Position 0 makes a RealAssetGroupFragment
     * and position 1 a VirtualAssetsFragment, each only on its first request.
     */
    public BaseFragment getFragment(int position) {
        if (position < 0 || position > 2) {
            throw new IllegalArgumentException();
        }
        if (fragments[position] == null) {
            if (position == 0) {
                fragments[0] = new RealAssetGroupFragment();
            } else {
                fragments[1] = new VirtualAssetsFragment();
            }
        }
        return fragments[position];
    }

    @Override
    public void onFragmentVisible() {
        // A tab never opened still has a null slot and is skipped.
        for (BaseFragment fragment: fragments) {
            if (fragment != null) {
                fragment.onFragmentVisible();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked radio id is mapped to its index in segmentIds, so that order must match the
        // fragments. The replace runs only when getHost() is non-null.
        for (int i = 0; i < segmentIds.length; i++) {
            // E.g. checking R.id.segmentRight gives index 1 and shows the virtual-assets fragment.
            if (checkedId == segmentIds[i]) {
                selectedIndex = i;
                if (getHost() != null) {
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.asset_fragment_container, getFragment(i))
                            .commit();
                }
            }
        }
    }
}
