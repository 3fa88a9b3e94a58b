/*
 * Loads one dividend record, named by the "ymDividendId" extra, and shows it through data binding,
 * with a progress bar visible while the request runs.
 */
package com.talravia.android.ui.personal.assets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityDividendDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.DividendDetail;
import com.talravia.android.ui.base.BaseActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FenhongDetailActivity extends BaseActivity {

    private ActivityDividendDetailBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passed to the request as read; a missing extra gives null.
        final String dividendId = getIntent().getStringExtra("ymDividendId");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fenhong_detail);

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.show();
        this.addSubscription(
            RetrofitProvider.getTradeService().dividendDetail(dividendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<DividendDetail>>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error both hide the progress bar, so it does not stay up
                        // once the request ends.
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onNext(Response<DividendDetail> response) {
                        onResponse(response);
                    }

                    public void onResponse(Response<DividendDetail> response) {
                        // A rejected response leaves the title and the binding untouched. An
                        // accepted one sets the screen title from the data before binding it.
                        if (!checkResponse(response)) return ;
                        setTitle(response.getData().title);
                        binding.setDividendDetail(response.getData());
                    }
                }));
    }
}
