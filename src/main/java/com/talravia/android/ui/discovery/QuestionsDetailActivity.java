/*
 * Shows one question's answer, fetched by the id passed in the "questionId" extra, and lets the
 * user report whether it helped. The detail is bound into the layout when the response passes
 * checkResponse. Choosing the success option in radioGroupClick posts questionSolved and swaps
 * layoutStart for layoutSuccess. Choosing the fail option shows layoutFail and the feedback link
 * without a request. A choice in radioGroupAll posts questionUnsolved with the chosen option's
 * label as the answer and leaves only layoutSuccess visible. Every request shows progressBar and
 * hides it on completion or error.
 */
package com.talravia.android.ui.discovery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.talravia.android.R;
import com.talravia.android.databinding.QuestionsDetailBinding;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.QuestionsDetail;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.FeedbackActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionsDetailActivity extends BaseActivity {
    private QuestionsDetailBinding binding;

    /**
     * Opens FeedbackActivity; wired to feedbackText.
     */
    private void onToolbarBack(View view) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questions_detail);
        binding.progressBar.show();
        // The question id comes from the launching intent; each later request reads the same extra
        // again.
        addSubscription(RetrofitProvider.getNrlcService().getQuestionDeatil(getIntent().getStringExtra("questionId")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
            @Override
            public void onCompleted() {
                binding.progressBar.hide();
            }

            @Override
            public void onError(Throwable e) {
                binding.progressBar.hide();

                handleError(e);
            }

            public void onResponse(Response<QuestionsDetail> response) {
                if (checkResponse(response)) {
                    binding.setQuestionsDetail(response.getData());
                    // Pushes the bound detail into the views now instead of waiting for the next
                    // frame.
                    binding.executePendingBindings();
                }
            }

            @Override
            public void onNext(Object o) {
                // ResponseSubscriber is untyped, so each onNext casts to a raw Response and calls
                // the matching onResponse.
                onResponse((Response) o);
            }
        }));

        binding.feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarBack(v);
            }
        });

        // Each change of the checked button sends a new questionUnsolved request.
        binding.radioGroupAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The answer is the visible text of the checked button. A checkedId matching none
                // of the three cases, such as the -1 sent when the group is cleared, leaves it
                // empty and the request is still sent.
                String answer = "";
                switch (checkedId) {
                    case  R.id.radio_ms:
                        answer = binding.radioMs.getText().toString();
                        break;

                    case R.id.radio_wj:
                        answer = binding.radioWj.getText().toString();
                        break;
                    case R.id.radio_by:
                        answer = binding.radioBy.getText().toString();
                        break;
                }
                binding.progressBar.show();
                addSubscription(RetrofitProvider.getNrlcService().questionUnsolved(getIntent().getStringExtra("questionId"),answer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                    @Override
                    public void onCompleted() {
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.progressBar.hide();

                        handleError(e);
                    }

                    public void onResponse(Response<Object> response) {
                        if (checkResponse(response)) {
                            // On success only layoutSuccess stays visible; the start, fail and
                            // feedback views are hidden.
                            binding.layoutSuccess.setVisibility(View.VISIBLE);
                            binding.layoutStart.setVisibility(View.GONE);
                            binding.layoutFail.setVisibility(View.GONE);
                            binding.feedbackText .setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((Response) o);
                    }
                }));
            }
        });


        binding.radioGroupClick.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the success option contacts the server; the fail option just switches which
                // layouts are visible.
                switch (checkedId) {
                    case R.id.radio_click_succes:
                        binding.progressBar.show();
                        // questionSolved needs only the question id.
                        addSubscription(RetrofitProvider.getNrlcService().questionSolved(getIntent().getStringExtra("questionId")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                            @Override
                            public void onCompleted() {
                                binding.progressBar.hide();
                            }

                            @Override
                            public void onError(Throwable e) {
                                binding.progressBar.hide();

                                handleError(e);
                            }

                            public void onResponse(Response<Object> response) {
                                if (checkResponse(response)) {
                                    // Here layoutFail and feedbackText are left as they are,
                                    // unlike the unsolved path.
                                    binding.layoutSuccess.setVisibility(View.VISIBLE);
                                    binding.layoutStart.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                onResponse((Response) o);
                            }
                        }));
                        break;

                    case R.id.radio_click_fail:
                        // Shows the failure section and the feedback link in place of the start
                        // section.
                        binding.layoutFail.setVisibility(View.VISIBLE);
                        binding.feedbackText.setVisibility(View.VISIBLE);
                        binding.layoutStart.setVisibility(View.GONE);
                        break;
                }
            }
        });

    }


}
