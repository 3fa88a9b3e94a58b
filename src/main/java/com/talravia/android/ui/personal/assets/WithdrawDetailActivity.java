/*
 * Fetches the status of one withdrawal, named by the assetRedeemId intent extra, and binds its
 * process to the layout. The request runs on the IO scheduler and its callbacks on the main
 * thread. The progress bar is hidden whether the request completes or fails.
 */
package com.talravia.android.ui.personal.assets;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.databinding.WithdrawDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.WithdrawDetailResponse;
import com.talravia.android.ui.base.BaseActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawDetailActivity extends BaseActivity {
    private WithdrawDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // withdrawStatus as it is.
        String id = intent.getStringExtra("assetRedeemId");
        // The binding is created before subscribing, because every callback reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_detail);
        addSubscription(RetrofitProvider.getTradeService().withdrawStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<WithdrawDetailResponse>>() {
                    @Override
                    public void onCompleted() {
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after onError, so the bar is hidden on this
                        // path too.
                        handleError(e);
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onNext(Response<WithdrawDetailResponse> response) {
                        // When checkResponse rejects the response, no process is bound, and
                        // onCompleted still hides the bar.
                        if (checkResponse(response)) {
                            WithdrawDetailResponse data = response.getData();
                            binding.setProcess(data.getProcess());
                        }
                    }
                }));
    }
}
