/*
 * Renders a single ShareAllocationDetail: the detail is bound to the layout, and its earnings
 * trend feeds the line chart's adapter. Callers create the fragment with newInstance, onCreate
 * restores the detail from the arguments, and onViewCreated uses it.
 */
package com.talravia.android.ui.assets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.databinding.FragmentEarningsTrendBinding;
import com.talravia.android.services.retrofit.model.ShareAllocationDetail;
import com.talravia.android.ui.assets.adapter.EarningsTrendChartData;
import com.talravia.android.ui.base.BaseFragment;

public class EarningsTrendFragment extends BaseFragment {
    private ShareAllocationDetail detail;

    /**
     * The detail travels as a parcelable argument under "shareAllocationDetail". onCreate reads
     * it back with the same key, before onViewCreated needs it.
     */
    public static EarningsTrendFragment newInstance(ShareAllocationDetail detail) {
        EarningsTrendFragment fragment = new EarningsTrendFragment();
        Bundle args = new Bundle();
        args.putParcelable("shareAllocationDetail", detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_earnings_trend, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentEarningsTrendBinding binding = FragmentEarningsTrendBinding.bind(view);
        // The whole detail goes to the layout binding, while only its trend series is wrapped in
        // EarningsTrendChartData for the chart.
        binding.setDetail(detail);
        binding.lineChart.setAdapter(new EarningsTrendChartData(getContext(), detail.getEarningsTrend()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the detail field keeps its null default.
        if (getArguments() != null) {
            detail = getArguments().getParcelable("shareAllocationDetail");
        }
    }

    /**
     * Reports the runtime class's simple name, e.g. "EarningsTrendFragment", so a subclass would
     * report its own name.
     */
    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

}
