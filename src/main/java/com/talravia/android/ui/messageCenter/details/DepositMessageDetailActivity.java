/*
 * Shows the detail of a deposit message. It takes the "thirdId" string extra, requests the deposit
 * detail from the asset service off the main thread, and binds the result to the layout on the
 * main thread. Nothing is drawn from the response unless checkResponse accepts it, and errors go
 * to the base activity's handleError.
 */
package com.talravia.android.ui.messageCenter.details;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityMessageDetailDepositBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.services.retrofit.model.response.DepositMessageDetailResponse;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.ui.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DepositMessageDetailActivity extends BaseActivity {

    private ActivityMessageDetailDepositBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_detail_deposit);

        String thirdId = getIntent().getStringExtra("thirdId");
        // The call runs on the IO scheduler and is observed on the main thread, so the binding is
        // set on the UI thread. The subscription is handed to the base activity through
        // addSubscription.
        addSubscription(RetrofitProvider.getAssetService().getDepositMessageDetail(thirdId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Response<AssetResponse<DepositMessageDetailResponse>>>() {
                    @Override
                    public void onNext(Response<AssetResponse<DepositMessageDetailResponse>> response) {
                        if (checkResponse(response)) {
                            // Unwraps the Response, then the AssetResponse asset, then its data,
                            // and gives that object to the layout as its deposit variable.
                            binding.setDeposit(response.getData().getAsset().getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                }));

    }
}
