/*
 * Shows the detail of a risk-level adjustment message along with its trade records. It reads the
 * "thirdId" string extra and fetches the detail from the asset service on an IO thread. On the
 * main thread it binds the detail to the layout and puts its trade records into the list. The list
 * and adapter are set up first, so the callback only supplies records, and failures go to
 * handleError in the base activity.
 */
package com.talravia.android.ui.messageCenter.details;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import com.talravia.android.R;
import com.talravia.android.commons.WrapContentLinearLayoutManager;
import com.talravia.android.commons.divider.PaddedDividerDecoration;
import com.talravia.android.databinding.RiskLevelAdjustmentBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.RiskAndAssetsAdjustmentMessageDetail;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.services.retrofit.model.response.RiskLevelAdjustmentMessageDetailResponse;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.messageCenter.adapter.TradeRecordAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RiskLevelAdjustmentDetailActivity extends BaseActivity {

    private RiskLevelAdjustmentBinding binding;
    /**
     * Starts with no records and is attached to the list before the request, so onNext can fill it
     * whenever the response arrives.
     */
    private TradeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_risk_level_adjustment);

        adapter = new TradeRecordAdapter(this, null);
        RecyclerView list = binding.tradeRecordList;
        list.setAdapter(adapter);
        list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        list.addItemDecoration(new PaddedDividerDecoration(this));
        list.setItemAnimator(new DefaultItemAnimator());
        // Lets RecyclerView skip relaying out the list itself when items change, since its size is
        // treated as independent of the record count.
        list.setHasFixedSize(true);

        String thirdId = getIntent().getStringExtra("thirdId");
        // Fetched on the IO scheduler and delivered on the main thread, which the binding and
        // adapter calls need. The subscription is registered through addSubscription.
        addSubscription(RetrofitProvider.getAssetService().getRiskLevelMessageDetail(thirdId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Response<AssetResponse<RiskLevelAdjustmentMessageDetailResponse>>>() {
                    @Override
                    public void onNext(Response<AssetResponse<RiskLevelAdjustmentMessageDetailResponse>> response) {
                        if (checkResponse(response)) {
                            // The response type differs from the assets-position screen, but after
                            // the Response, asset and data layers are unwrapped, both give the
                            // same RiskAndAssetsAdjustmentMessageDetail model.
                            RiskAndAssetsAdjustmentMessageDetail messageDetail = response.getData().getAsset().getData();
                            binding.setMessageDetail(messageDetail);

                            adapter.setRecords(messageDetail.getTradeRecords());
                            // Rebinds all rows so the newly set records show.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                }));

    }
}
