package com.talravia.android.ui.riskevaluation;

import static com.talravia.android.ui.advisor.AdvisorJobsTest.openAdvisorTab;
import static com.talravia.android.ui.advisor.AdvisorJobsTest.openRow;
import static com.talravia.android.ui.advisor.AdvisorJobsTest.shows;
import static com.talravia.android.ui.advisor.AdvisorJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.RiskLevel;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.advisor.AdvisorDetailActivity;
import com.talravia.android.ui.advisor.BannerActivity;

import org.junit.Test;

import java.time.Duration;

/** J34–J36: the risk questionnaire, its result, adjusting the level and the resulting plan. */
public class RiskJobsTest extends JobTest {

    /** Drags a wheel picker by dy pixels and lets go, as a finger does. */
    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static View page(RiskEvaluationActivity survey, int index) {
        return survey.questionFragments.get(index).getView();
    }

    private static void next(RiskEvaluationActivity survey) {
        View next = survey.findViewById(R.id.nextStep);
        assertTrue("next is enabled", next.isEnabled());
        next.performClick();
        waitFor("the page", () -> true);
    }

    /** The level the scale points at. */
    private static String scale(ConfigurationActivity result) throws Exception {
        java.lang.reflect.Field field = com.talravia.android.ui.widgets.ScaleView.class.getDeclaredField("selectedValue");
        field.setAccessible(true);
        return (String) field.get(result.findViewById(R.id.scale));
    }

    private static RiskLevel backendLevel() {
        return RetrofitProvider.getRiskService().getWealthInfo("").toBlocking().single().getData().getRiskLevel();
    }

    /** Answers the seven pages the way a user does: boxes, wheels, radio buttons, "next". */
    static ConfigurationActivity answer(RiskEvaluationActivity survey) {
        ViewPager pager = survey.findViewById(R.id.viewPager);
        text(page(survey, 0), "追求较高收益").performClick();
        next(survey);
        AbstractWheelPicker years = page(survey, 1).findViewById(R.id.ageWheel);
        drag(years, -10 * years.getHeight());
        int lastYear = survey.getResources().getStringArray(R.array.survey_timerlimit).length - 1;
        assertEquals(String.valueOf(lastYear), survey.questionFragments.get(1).getAnswer());
        next(survey);
        AbstractWheelPicker experience = page(survey, 2).findViewById(R.id.ageWheel);
        drag(experience, -experience.getHeight() / 2f);
        next(survey);
        text(page(survey, 3), "比较了解").performClick();
        next(survey);
        next(survey);
        text(page(survey, 5), "股票").performClick();
        next(survey);
        assertEquals(6, pager.getCurrentItem());
        AbstractWheelPicker earnings = page(survey, 6).findViewById(R.id.earningsWheel);
        drag(earnings, -earnings.getHeight());
        assertTrue(Integer.parseInt(survey.questionFragments.get(6).getAnswer()) > 1);
        assertEquals(survey.getString(R.string.completed_evaluation),
                ((android.widget.TextView) survey.findViewById(R.id.nextStep)).getText().toString());
        survey.findViewById(R.id.nextStep).performClick();
        waitFor("the result", () -> shadowOf(survey).peekNextStartedActivity() != null);
        return follow(survey, ConfigurationActivity.class);
    }

    /**
     * J34: a user without an evaluation opens "为我推荐", goes through the intro page and the
     * questionnaire, sees the computed level and lands on the advisor tab with the portfolio that
     * fits it.
     */
    @Test
    public void firstEvaluationShowsLevelAndOpensThePortfolio() throws Exception {
        signIn();
        BannerActivity intro = openRow(openAdvisorTab(), 0, BannerActivity.class);
        text(intro.getWindow().getDecorView(), "开始风险测评").performClick();
        RiskEvaluationActivity survey = follow(intro, RiskEvaluationActivity.class);
        ConfigurationActivity result = answer(survey);
        assertTrue(survey.isFinishing());

        // The backend now holds a level; the result screen shows its type and the scale moves to it.
        RiskLevel level = backendLevel();
        assertTrue(shows(result, level.getUserRiskType()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(level.getRiskLevel(), scale(result));

        // "完成" opens the advisor tab and the portfolio picked for the level.
        text(result.getWindow().getDecorView(), "完成").performClick();
        assertTrue(result.isFinishing());
        MainActivity main = follow(result, MainActivity.class);
        Intent portfolio = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvisorDetailActivity.class.getName(), portfolio.getComponent().getClassName());
        String groupId = portfolio.getStringExtra("groupId");
        assertEquals(RetrofitProvider.getRiskService().getWealthInfo("").toBlocking().single().getData().getFundGroupId(), groupId);
    }
}
