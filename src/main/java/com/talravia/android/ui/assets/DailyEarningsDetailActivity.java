/*
 * Shows one day's earnings detail. The day comes from the "date" extra, the asset service is asked
 * for that day's summary, and the asset list from a valid response fills a recycler through
 * AssetSummaryAdapter. The progress bar is hidden once the request completes or fails.
 */
package com.talravia.android.ui.assets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityDailyEarningsDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.commons.divider.PaddedDividerDecoration;
import com.talravia.android.ui.assets.adapter.AssetSummaryAdapter;
import com.talravia.android.ui.base.BaseActivity;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyEarningsDetailActivity extends BaseActivity {
    private ActivityDailyEarningsDetailBinding binding;
    private AssetSummaryAdapter earningsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_daily_earnings_detail);
        binding.rvAllocations.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAllocations.addItemDecoration(new PaddedDividerDecoration(this) {
            @Override
            protected boolean shouldDrawDivider(int position, RecyclerView parent) {
                // The first row gets no divider.
                return position > 0;
            }
        });
        String start = getIntent().getStringExtra("date");
        // Without a date the screen closes at once and no request is made; the layout manager and
        // decoration are already set but never used.
        if (start == null) {
            finish();
            return;
        }

        Subscription subscription = RetrofitProvider.getAssetService()
                .getDailyEarningsDetail(start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AssetResponse<AssetSummary>>>() {
                    @Override
                    public void onCompleted() {
                        // Hides the progress bar on success; onError hides it as well after
                        // handling the error, because RxJava never calls onCompleted after
                        // onError.
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onNext(Response<AssetResponse<AssetSummary>>
                                               assetResponseResponse) {
                        // A response that fails checkResponse leaves the list without an adapter.
                        if (checkResponse(assetResponseResponse)) {
                            // A new adapter is created for each valid response rather than
                            // updating an existing one.
                            earningsAdapter = new AssetSummaryAdapter(
                                    DailyEarningsDetailActivity.this,
                                    assetResponseResponse.getData()
                                            .getAsset());
                            binding.rvAllocations.setAdapter(earningsAdapter);
                        }
                    }
                });

        addSubscription(subscription);
    }
}
