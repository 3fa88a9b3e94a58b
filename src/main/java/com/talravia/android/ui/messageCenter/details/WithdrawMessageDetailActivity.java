/*
 * Shows the detail of a withdrawal message. The "thirdId" string extra keys a request to the asset
 * service, which runs off the main thread. The unwrapped result is bound to the layout on the main
 * thread if checkResponse accepts it. Errors are passed to the base activity's handleError.
 */
package com.talravia.android.ui.messageCenter.details;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.databinding.MessageDetailWithdrawBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.services.retrofit.model.response.WithdrawMessageDetailResponse;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.ui.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawMessageDetailActivity extends BaseActivity {

    private MessageDetailWithdrawBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_detail_withdraw);

        String thirdId = getIntent().getStringExtra("thirdId");
        // The request runs on the RxJava IO scheduler and is observed on the Android main thread
        // so the binding is set on the UI thread. The subscription is registered with the base
        // activity through addSubscription.
        addSubscription(RetrofitProvider.getAssetService().getWithdrawMessageDetail(thirdId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Response<AssetResponse<WithdrawMessageDetailResponse>>>() {
                    @Override
                    public void onNext(Response<AssetResponse<WithdrawMessageDetailResponse>> response) {
                        if (checkResponse(response)) {
                            // Unwraps the Response, then the AssetResponse asset, then its data,
                            // and gives the result to the layout as its withdraw message detail
                            // variable.
                            binding.setWithdrawMessageDetail(response.getData().getAsset().getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                }));

    }
}
