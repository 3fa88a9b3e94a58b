/*
 * Shows an investment advice notice together with the news item it points to. The notification's
 * text and time from the "notification" extra are shown at once. Its thirdId is then used to fetch
 * the news details on an IO thread, and the result is bound on the main thread. It answers false
 * to the base activity's shouldCheckLogin.
 */
package com.talravia.android.ui.messageCenter.details;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.databinding.InvestAdviceBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.News;
import com.talravia.android.services.retrofit.model.Notification;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.ui.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestAdviceActivity extends BaseActivity {

    private InvestAdviceBinding binding;

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invest_advice);

        // The parcelled Notification supplies the content and issue time shown right away, and the
        // key for the news request below.
        Notification notification = getIntent().getParcelableExtra("notification");
        binding.contentView.setText(notification.getText());
        binding.issueTimeView.setText(notification.getTime());

        // The news request goes through a different service from the asset screens. It runs on the
        // IO scheduler, its results are observed on the main thread, and the subscription is
        // registered with the base activity.
        addSubscription(RetrofitProvider.getNrlcService().getNewsDetails(notification.getThirdId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Response<News>>() {
                    @Override
                    public void onNext(Response<News> response) {
                        if (checkResponse(response)) {
                            // The News object is set on the binding only after checkResponse
                            // accepts the response; otherwise the layout keeps the notification
                            // text alone.
                            binding.setNews(response.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                }));
    }
}
