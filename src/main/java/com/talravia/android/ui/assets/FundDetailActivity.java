/*
 * Shows one fund's detail, looked up by fund code. createIntent packs the name and code as extras.
 * onCreate finishes at once when the code is empty or missing; otherwise it titles the screen with
 * the name, fetches the detail on an IO thread and binds it on the main thread once checkResponse
 * accepts it. Tapping the root layout opens a compliance page in WebViewActivity.
 */
package com.talravia.android.ui.assets;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityFundDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.FundDetail;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.SafeClickListener;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FundDetailActivity extends BaseActivity {
    private ActivityFundDetailBinding binding;
    private String fundName;
    private String fundCode;
    /**
     * The extra keys used here must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, String fundName, String fundCode) {
        Intent intent = new Intent(context, FundDetailActivity.class);
        intent.putExtra("fund_name", fundName);
        intent.putExtra("fund_code", fundCode);
        return intent;
    }

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fund_detail);
        Intent intent = getIntent();
        fundName = intent.getStringExtra("fund_name");
        fundCode = intent.getStringExtra("fund_code");
        // Returning right after finish() keeps the request and the click listener from being set
        // up.
        if (TextUtils.isEmpty(fundCode)) {
            finish();
            return;
        }
        setTitle(fundName);
        addSubscription(RetrofitProvider.getTradeService().getFundDetail(fundCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FundDetail>>() {
                    @Override
                    public void onCompleted() {
                        // The spinner hides on completion and on error, and in onNext only for an
                        // accepted response.
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.progressBar.hide();
                        handleError(e);
                    }

                    @Override
                    public void onNext(Response<FundDetail> resp) {
                        if (checkResponse(resp)) {
                            binding.progressBar.hide();
                            binding.setFundDetail(resp.getData());
                        }
                    }
                }));

        binding.rootLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent investorVerifyIntent = new Intent(FundDetailActivity.this, WebViewActivity.class);
                // The page address goes to WebViewActivity under the "url" extra.
                investorVerifyIntent.putExtra("url", "https://asset.yingmi.cn/sites/compliance/qualifications-mobile.html");
                startActivity(investorVerifyIntent);
            }
        });
    }

    public void addInvestment(View view) {
    }

    public void redemption(View view) {
    }
}
