/*
 * Shows an investment adjustment notice together with the allocation plan it refers to. The
 * Notification parcelable from the intent supplies the text shown at once and the thirdId used to
 * request the history allocation plan from the risk service. That plan is bound to the layout as
 * its focus variable when checkResponse accepts the response.
 */
package com.talravia.android.ui.messageCenter.details;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.databinding.InvestAdjustmentBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.InvestmentFocus;
import com.talravia.android.services.retrofit.model.Notification;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.ui.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestAdjustmentActivity extends BaseActivity {

    private InvestAdjustmentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_adjustment);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invest_adjustment);

        // The whole Notification is read from the "notification" extra, not just an id; its text
        // fills pointView straight away, before any network result arrives.
        Notification notification = getIntent().getParcelableExtra("notification");
        binding.pointView.setText(notification.getText());

        // The request runs on the IO scheduler and its results are delivered on the main thread
        // for the binding update. The subscription is registered through addSubscription.
        addSubscription(RetrofitProvider.getRiskService().getHistoryAllocationPlan(notification.getThirdId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Response<InvestmentFocus>>() {
                    @Override
                    public void onNext(Response<InvestmentFocus> response) {
                        if (checkResponse(response)) {
                            // Here the data is the InvestmentFocus itself, with no AssetResponse
                            // layer to unwrap as on the asset-service screens.
                            binding.setFocus(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                }));
    }
}
