/*
 * Runs a seven-page risk questionnaire in a ViewPager moved by the previous and next buttons.
 * onPageSelected gives only the current page's fragment the answer listener, so onAnswerChanged
 * enables the next button for that page alone. Next on the last page fades in a waiting overlay
 * and sends every answer to the risk service. A successful response goes, with the
 * first-evaluation flag, to ConfigurationActivity, and this screen finishes. A failed one hides
 * the overlay again. Page moves use a slowed scroller and a transformer that slides each title
 * view at a different speed.
 */
package com.talravia.android.ui.riskevaluation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.talravia.android.R;
import com.talravia.android.databinding.RiskEvaluationBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.EvaluationResponse;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.riskevaluation.questions.AbstractQuestionFragment;
import com.talravia.android.ui.riskevaluation.questions.AgeFragment;
import com.talravia.android.ui.riskevaluation.questions.EarningFragment;
import com.talravia.android.ui.riskevaluation.questions.StockFragment;
import com.talravia.android.ui.riskevaluation.questions.TargetFragment;
import com.talravia.android.ui.widgets.SafeClickListener;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RiskEvaluationActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        AbstractQuestionFragment.AnswerListener {

    private RiskEvaluationBinding binding;
    private EvaluationResponse evaluation;
    List<AbstractQuestionFragment> questionFragments;
    private boolean firstEvaluation;
    /**
     * Order matters: SlideTransformer gives each later id half the offset of the one before.
     */
    private int[] titleIds = {R.id.tvTitleAge , R.id.tvTitleEarnings , R.id.tvTitleGender ,R.id.tvTitleInvestment , R.id.tvTitleStock,
        R.id.tvTitleTarget};

    /**
     * Called from nextStep past the last page. The result is held one extra second before it is
     * delivered on the main thread. Answers are sent in page order except page 4, which goes last:
     * pages 0, 1, 2, 3, 5, 6, then 4.
     */
    private void initTitleBar() {
        binding.configurationView.setVisibility(View.VISIBLE);
        binding.configurationView.setAlpha(0.0f);
        ViewCompat.animate(binding.configurationView).alpha(1.0f).setDuration(200).start();
        addSubscription(RetrofitProvider.getRiskService().evaluation(
                questionFragments.get(0).getAnswer(),
                questionFragments.get(1).getAnswer(),
                questionFragments.get(2).getAnswer(),
                questionFragments.get(3).getAnswer(),
                questionFragments.get(5).getAnswer(),
                questionFragments.get(6).getAnswer(),
                questionFragments.get(4).getAnswer()
        ).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<EvaluationResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Hides the overlay before the base error handling so the questionnaire can be
                // used again.
                binding.configurationView.setVisibility(View.GONE);
                RiskEvaluationActivity.this.handleError(e);
            }

            @Override
            public void onNext(Response<EvaluationResponse> evaluationResponse) {
                // When checkResponse rejects the result, only the overlay is hidden and the user
                // stays on the last page to retry.
                if (RiskEvaluationActivity.this.checkResponse(evaluationResponse)) {
                    evaluation = evaluationResponse.getData();
                    Intent intent = new Intent(RiskEvaluationActivity.this, ConfigurationActivity.class);
                    intent.putExtra("RISK_LEVEL_RESULT", evaluation);
                    intent.putExtra("first_evaluatiing", firstEvaluation);
                    RiskEvaluationActivity.this.startActivity(intent);
                    RiskEvaluationActivity.this.setResult(Activity.RESULT_OK);
                    RiskEvaluationActivity.this.finish();
                } else {
                    binding.configurationView.setVisibility(View.GONE);
                }
            }
        }));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * ViewPager does not report the initial page here, which is why onCreate sets page 0's
     * listener itself. Clearing the listener on every other page means only the visible question
     * toggles the next button. The button then starts from that question's isAnswered, so
     * returning to an answered page re-enables it.
     */
    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < questionFragments.size(); i++) {
            questionFragments.get(i).setListener(i == position ? this : null);
        }

        binding.nextStepButton.setEnabled(questionFragments.get(position).isAnswered());
        binding.setPage(position);
        // No previous button on page 0; on the last page (index 6 of 7) the next button shows the
        // completion label.
        if (position == 0) {
            binding.preStepButton.setVisibility(View.GONE);
        } else {
            binding.preStepButton.setVisibility(View.VISIBLE);
        }

        if (position == questionFragments.size() - 1) {
            binding.nextStepButton.setText(R.string.completed_evaluation);
        } else {
            binding.nextStepButton.setText(R.string.next_step);
        }
    }

    @Override
    public void onAnswerChanged(boolean answered) {
        binding.nextStepButton.setEnabled(answered);
    }

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    /**
     * On the last page current becomes the page count, and ViewPager clamps that to the last page,
     * so the pager stays put and the evaluation is sent instead. Taps within 1500 ms of the last
     * accepted one are ignored, so repeated taps do not send several requests. The field starts at
     * 0, so the first tap always passes.
     */
    public void nextStep(View view) {
        int current = binding.viewPager.getCurrentItem();
        current++;
        binding.viewPager.setCurrentItem(current, true);

        if (current == questionFragments.size()) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastNextClickTime) > 1500) {
                lastNextClickTime = currentTime;
                initTitleBar();
            }
        }
    }

    private long lastNextClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21; older devices keep the theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0xFFFFFFFF);
        }
        firstEvaluation = getIntent().getBooleanExtra("first_evaluatiing", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_risk_evaluation);
        findViewById(R.id.base_icon_back).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                finish();
            }
        });
        // This order fixes both the on-screen order and the answer indices used in initTitleBar.
        // Some fragment classes appear several times with different arguments.
        questionFragments = Arrays.asList(
                TargetFragment.newInstance(0),
                AgeFragment.newInstance(0),
                AgeFragment.newInstance(1),
                new StockFragment(),
                AgeFragment.newInstance(2),
                TargetFragment.newInstance(1),
                new EarningFragment());

        questionFragments.get(0).setListener(this);
        // A limit of 10 is more than the seven pages, so no page is torn down while the user moves
        // back and forth.
        binding.viewPager.setOffscreenPageLimit(10);
        binding.viewPager.setScrollable(false);
        binding.viewPager.addOnPageChangeListener(this);
        binding.viewPager.setAdapter(new SurveyFragmentAdapter(getSupportFragmentManager(), questionFragments));
        // Drawing order is reversed. Titles start sliding at 1.5 page widths, halving per title.
        binding.viewPager.setPageTransformer(true, new SlideTransformer(1.5f, 0.5f));

        // Swap the pager's scroller via reflection to slow down page transitions
        try {
            // If the private field is missing or cannot be set, the exception is dropped and the
            // pager keeps its default scroller.
            Field mField;
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            SlowScroller mScroller = new SlowScroller(this, new LinearOutSlowInInterpolator());
            mField.set(binding.viewPager, mScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * The previous button is hidden on page 0, and ViewPager clamps a negative index to 0.
     */
    public void preStep(View view) {
        int current = binding.viewPager.getCurrentItem();
        current--;
        binding.viewPager.setCurrentItem(current);
    }

    /**
     * Both startScroll overloads force the fixed 500 ms, ignoring any duration the pager asks for.
     * Every scroll started through this scroller takes the same time.
     */
    public class SlowScroller extends Scroller {

        public SlowScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        private int duration = 500;

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    /**
     * Shifts each title view by offset times position, where position is 0 for the centered page
     * and ±1 one page away. The offset starts at page width times distance and is multiplied by
     * decay after each id, even when the id is not on the page. For example, width 1000 with 1.5
     * and 0.5 gives 1500, 750, 375, 187.5, 93.75 and 46.875 px, so at position 0.5 the first title
     * moves 750 px.
     */
    class SlideTransformer implements ViewPager.PageTransformer {

        float distance;
        float decay;

        public SlideTransformer(float distance, float decay) {
            this.distance = distance;
            this.decay = decay;
        }

        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();
            float offset = pageWidth * distance;
            for (int id : titleIds) {
                View view = page.findViewById(id);
                if (view != null) {
                    view.setTranslationX(offset * position);
                }
                offset = offset * decay;
            }
        }
    }
}
