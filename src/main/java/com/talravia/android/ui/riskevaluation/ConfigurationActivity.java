/*
 * Shows the evaluation result passed as "RISK_LEVEL_RESULT". The finish override decides where the
 * user goes next. After a first evaluation, it opens the main screen on the advisor tab with the
 * new fund group. In any other case, it posts the group id as a StringEvent. The
 * "first_evaluatiing" flag read in onCreate selects the branch, and checkOutPlan clears it just
 * before finishing.
 */
package com.talravia.android.ui.riskevaluation;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.bus.MainThreadBus;
import com.talravia.android.bus.event.StringEvent;
import com.talravia.android.databinding.ConfigurationBinding;
import com.talravia.android.services.retrofit.model.response.EvaluationResponse;
import com.talravia.android.services.retrofit.model.response.RiskLevelResponse;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.advisor.AdjustRiskLevelActivity;
import com.talravia.android.ui.base.BaseActivity;

public class ConfigurationActivity extends BaseActivity {

    private static final String TAG = ConfigurationActivity.class.getSimpleName();
    private ConfigurationBinding binding;
    private EvaluationResponse evaluation;
    private boolean firstEvaluation;

    /**
     * Forwards the first-evaluation flag and marks the app running. "RISK_LEVEL_RESULT" holds the
     * EvaluationResponse, not a RiskLevelResponse, so none is passed: AdjustRiskLevelActivity loads
     * the plan of the level the evaluation has just set. finish() here only tells the advisor
     * screens the new group: after a first evaluation AdjustRiskLevelActivity opens the advisor tab
     * when it is left, so the main screen is not started over the plan.
     */
    public void checkOutPlan(View view) {
        Intent intent = getIntent();
        Intent adjustRiskLevelIntent = AdjustRiskLevelActivity.newIntent(this, (RiskLevelResponse) null);
        adjustRiskLevelIntent.putExtra("first_evaluatiing", intent.getBooleanExtra("first_evaluatiing", false));
        MyApplication.setRunning(true);
        startActivity(adjustRiskLevelIntent);
        firstEvaluation = false;
        finish();
    }

    /**
     * Every exit, whether next, checkOutPlan or the default back handling that calls finish, takes
     * one of these branches and then reports RESULT_OK.
     */
    @Override
    public void finish() {
        if (!firstEvaluation) {
            // The event's value is the fund group id; subscribers on MainThreadBus receive it.
            StringEvent stringEvent = new StringEvent(0);
            stringEvent.setValue(evaluation.fundGroupId);
            MainThreadBus.getInstance().post(stringEvent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("gotoTab", "gotoAdvisor");
            intent.putExtra("fundGroupId" , evaluation.fundGroupId);
            startActivity(intent);
        }

        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Opens without the base class's login check, as RiskEvaluationActivity does.
     */
    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    public void next(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainThreadBus.getInstance().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_configuration);

        evaluation = getIntent().getParcelableExtra("RISK_LEVEL_RESULT");
        firstEvaluation = getIntent().getBooleanExtra("first_evaluatiing", false);
        binding.setEvaluation(evaluation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainThreadBus.getInstance().unregister(this);
    }

    /**
     * The runnable goes on a Handler made on the main thread and selects the evaluated level on
     * the scale view one second after creation.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scaleView.setDefaultSelectedValue(evaluation.level);
            }
        }, 1000);
    }
}
