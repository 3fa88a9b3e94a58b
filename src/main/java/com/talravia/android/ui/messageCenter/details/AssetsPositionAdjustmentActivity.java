/*
 * Shows the detail of an assets-position adjustment message. It reads the "thirdId" string extra
 * and requests that message's detail from the asset service on an IO thread. On the main thread it
 * binds the returned detail to the layout and puts its trade records into a list. The RecyclerView
 * and adapter are set up before the request starts, so the callback only swaps in records, and
 * errors are passed to the base activity's handleError.
 */
package com.talravia.android.ui.messageCenter.details;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import com.talravia.android.R;
import com.talravia.android.commons.WrapContentLinearLayoutManager;
import com.talravia.android.commons.divider.PaddedDividerDecoration;
import com.talravia.android.databinding.AssetsPositionAdjustmentBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.RiskAndAssetsAdjustmentMessageDetail;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.services.retrofit.model.response.AssetsPositionAdjustmentMessageDetailResponse;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.messageCenter.adapter.TradeRecordAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssetsPositionAdjustmentActivity extends BaseActivity {

    private AssetsPositionAdjustmentBinding binding;
    /**
     * Created with no records and given the list before the request is made, so it already exists
     * when onNext calls setRecords on it.
     */
    private TradeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_assets_position_adjustment);

        adapter = new TradeRecordAdapter(this, null);
        RecyclerView list = binding.tradeRecordList;
        list.setAdapter(adapter);
        list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        list.addItemDecoration(new PaddedDividerDecoration(this));
        list.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes do not change the list's own size, so item
        // updates can skip a full relayout of the view.
        list.setHasFixedSize(true);

        String thirdId = getIntent().getStringExtra("thirdId");
        // The request runs on the RxJava IO scheduler and its results arrive on the Android main
        // thread, which the binding and adapter updates need. The subscription is registered with
        // the base activity through addSubscription.
        addSubscription(RetrofitProvider.getAssetService().getAssetsPositionMessageDetail(thirdId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Response<AssetResponse<AssetsPositionAdjustmentMessageDetailResponse>>>() {
                    @Override
                    public void onNext(Response<AssetResponse<AssetsPositionAdjustmentMessageDetailResponse>> response) {
                        if (checkResponse(response)) {
                            // The payload is three levels deep: the Response wrapper, then the
                            // AssetResponse asset, then its data.
                            RiskAndAssetsAdjustmentMessageDetail messageDetail = response.getData().getAsset().getData();
                            binding.setMessageDetail(messageDetail);

                            adapter.setRecords(messageDetail.getTradeRecords());
                            // Makes the RecyclerView rebind every row against the records that
                            // were just set.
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
