/*
 * Lists all questions, loaded once when the activity is created, and opens the detail page for the
 * tapped one. The fetch runs on an IO thread, and on the main thread a passing response replaces
 * the list and refreshes the adapter.
 */
package com.talravia.android.ui.discovery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.QuestionsAllBinding;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.QuestionItem;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.discovery.adapters.QuestionAdapter;
import com.talravia.android.ui.personal.FeedbackActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionsAllActivity extends BaseActivity implements QuestionAdapter.QuestionClickListener {
    private QuestionsAllBinding binding;
    private QuestionAdapter adapter;
    /**
     * Holds the loaded questions; onQuestionClick reads question ids from it by position.
     */
    private List<QuestionItem> questions = new ArrayList<>();

    /**
     * Opens FeedbackActivity; wired to toFeedbackLayout below.
     */
    private void onToolbarBack(View view) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Override
    public void onQuestionClick(int position) {
        Intent intent = new Intent(this, QuestionsDetailActivity.class);
        // QuestionsDetailActivity reads this id back from the "questionId" extra, so the two keys
        // must match.
        intent.putExtra("questionId", questions.get(position).getQuestionId());
        startActivity(intent);
    }

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questions_all);
        adapter = new QuestionAdapter(questions, this);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setAdapter(adapter);

        binding.toFeedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarBack(v);
            }
        });

        // Stays visible until onCompleted or onError hides it.
        binding.progressBar.show();
        // ResponseSubscriber is untyped, so onNext receives Object and casts it to a raw Response
        // before passing it to onResponse.
        addSubscription(RetrofitProvider.getNrlcService().getQuestionAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
            @Override
            public void onCompleted() {
                binding.progressBar.hide();
            }

            @Override
            public void onError(Throwable e) {
                // Hides the progress bar first, then hands the error to handleError.
                binding.progressBar.hide();
                handleError(e);

            }

            public void onResponse(Response<List<QuestionItem>> response) {
                // Only a response passing checkResponse replaces the list; otherwise the questions
                // already shown stay.
                if (checkResponse(response)) {
                    questions.clear();
                    questions.addAll(response.getData());
                    adapter.setQuestions(questions);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNext(Object o) {
                onResponse((Response) o);
            }
        }));
    }
}
