/*
 * Loads one share allocation detail from the asset service and shows its summary plus two tabbed
 * pages built from it. onCreate binds the layout and prepares the tab titles, then starts the
 * request on an IO thread and delivers results on the main thread. When a response passes
 * checkResponse, the summary is bound and the earnings-trend and manager-intro fragments are
 * paired with the titles in a pager adapter linked to the tab layout. The progress bar is hidden
 * when the stream completes or fails.
 */
package com.talravia.android.ui.assets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityShareAllocationDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.ShareAllocationDetail;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.base.BaseFragment;
import com.talravia.android.ui.discovery.adapters.TitleViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareAllocationDetailActivity extends BaseActivity {

    private ActivityShareAllocationDetailBinding binding;
    /**
     * Holds the two pages added in onNext, in the same order as titles.
     */
    private List<BaseFragment> fragments = new ArrayList<>(2);

    private String[] titles;

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_allocation_detail);
        // The order must match the order fragments are added in onNext: earnings trend first,
        // manager introduction second.
        titles = new String[]{
                getString(R.string.title_earnings_trending),
                getString(R.string.title_manager_intrudaction)
        };
        // Callbacks touch views, so results are observed on the main thread while the network call
        // runs on the IO scheduler.
        addSubscription(RetrofitProvider.getAssetService()
                                .getShareAllocationDetail(null)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Response<AssetResponse<ShareAllocationDetail>>>() {
                                    @Override
                                    public void onCompleted() {
                                        binding.progressBar.hide();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        handleError(e);
                                        binding.progressBar.hide();
                                    }

                                    @Override
                                    public void onNext(Response<AssetResponse<ShareAllocationDetail>> assetResponse) {
                                        // When the check fails, no fragments or adapter are set,
                                        // leaving the pager empty.
                                        if (checkResponse(assetResponse)) {
                                            ShareAllocationDetail detail = assetResponse.getData().getAsset();
                                            binding.setSummary(detail.getSummary());
                                            fragments.add(EarningsTrendFragment.newInstance(detail));
                                            fragments.add(StockDetailFragment.newInstance(detail.getFundManagerIntro()));

                                            TitleViewPagerAdapter adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments, titles);

                                            binding.viewPager.setAdapter(adapter);

                                            // Called after setAdapter so the tabs are built from
                                            // the adapter's pages.
                                            binding.tabLayout.setupWithViewPager(binding.viewPager);

                                        }
                                    }
                                }));
    }
}
