/*
 * Shows the total earnings summary and its line chart. When the view is created, it either reuses
 * a summary kept from an earlier view or fetches one from the asset service on an IO thread and
 * handles the result on the main thread. showSummary then stores the summary, binds it, and builds
 * a new chart adapter. The network subscription is handed to the hosting BaseActivity through
 * addSubscription.
 */
package com.talravia.android.ui.assets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.databinding.FragmentTotalEarningsBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.ui.assets.adapter.AssetChartData;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.base.BaseFragment;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TotalEarningsFragment extends BaseFragment {
	private AssetSummary summary;

	private FragmentTotalEarningsBinding binding;

	private void showSummary(AssetSummary summary) {
		this.summary = summary;
		binding.setAsset(this.summary);
		binding.lineChart.setAdapter(new AssetChartData(getContext(), summary));
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_total_earnings, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding = FragmentTotalEarningsBinding.bind(view);
		// The summary field is kept on the fragment instance while only its view is recreated, so
		// a returning view skips the network call and just binds again.
		if (summary == null) {
			Subscription subscription = RetrofitProvider
					.getAssetService().getTotalEarnings(null)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Response<AssetResponse<AssetSummary>>>() {
						@Override
						public void onCompleted() {
							binding.progressBar.hide();
						}

						@Override
						public void onError(Throwable e) {
							FragmentActivity activity = getActivity();
							if (activity != null && activity instanceof BaseActivity) {
								((BaseActivity) activity).handleError(e);
							}
							// The progress bar is hidden on both completion and error, so it stops
							// spinning however the request ends.
							binding.progressBar.hide();
						}

						@Override
						public void onNext(Response<AssetResponse<AssetSummary>> response) {
							FragmentActivity activity = getActivity();
							if (activity != null) {
								if (activity instanceof BaseActivity) {
									// When the host is a BaseActivity, its checkResponse decides
									// whether the data is shown; any other host falls back to the
									// response's own isSuccessful flag, and when there is no host
									// the result is dropped.
									if (((BaseActivity) activity).checkResponse(response)) {
										showSummary(response.getData().getAsset());
									}
								} else if (response.isSuccessful()) {
									showSummary(response.getData().getAsset());
								}
							}
						}
					});
			getBaseActivity().addSubscription(subscription);
		} else {
			showSummary(summary);
		}

	}
}
