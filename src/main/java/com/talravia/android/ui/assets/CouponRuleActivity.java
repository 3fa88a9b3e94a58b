/*
 * Shows the coupon rules: on creation it sets the layout, opens a loading dialog and fetches the
 * rule data off the main thread, and a response that passes checkResponse sets the page title and
 * binds the data to the layout.
 */
package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.databinding.CouponRuleBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.CouponData;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.util.LoadingDialogs;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponRuleActivity extends BaseActivity {
    private CouponRuleBinding binding;

    @Override
    protected boolean shouldCheckLogin() {
        // Returns false to the base class's login check hook.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_rule);
        Dialog loading = LoadingDialogs.showLoadingDialog(this);
        // The loading dialog goes to the observer together with the activity, and the subscription
        // is registered through addSubscription.
        Subscription subscription = RetrofitProvider.getTradeService()
                .couponRule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<CouponData>>(this, loading) {
                    @Override
                    public void onNext(Response<CouponData> couponDataResponse) {
                        if (checkResponse(couponDataResponse)) {
                            setTitle(couponDataResponse.getData().getTitle());
                            binding.setCoupon(couponDataResponse.getData());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
