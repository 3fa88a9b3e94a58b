/*
 * Drives the risk questionnaire and what follows it under Robolectric, with real server calls read
 * back through RetrofitProvider. answer(...) fills in all seven pages the way touch input would
 * (ticks, wheel drags, the next button) and returns the result screen it opens. Three tests use
 * that path to check the first result, a re-evaluation from a portfolio page and leaving the
 * adjusting screen. adjustLevel() goes on from the result to change the level. Along the way it
 * stores the chosen level, the adjusting activity, the intent it started for a result and the
 * submit page's texts in fields, which the two tests that call it check afterwards.
 */
package com.talravia.android.ui.riskevaluation;

import static com.talravia.android.ui.advisor.AdvisorJobsTest.evaluate;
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

import com.talravia.android.services.retrofit.model.response.AssetsDocResponse;
import com.talravia.android.services.retrofit.model.response.RiskLevelResponse;
import com.talravia.android.ui.advisor.AdjustRiskLevelActivity;
import com.talravia.android.ui.advisor.AdjustRiskLevelSubmitActivity;
import com.talravia.android.ui.advisor.ProspectiveEarningsFragment;
import com.talravia.android.ui.assets.AbstractAssetOperatingFragment;
import com.talravia.android.ui.assets.AssetOperatingActivity;
import com.talravia.android.ui.assets.MyAssetsFragment;
import com.talravia.android.ui.assets.VirtualAssetsFragment;
import com.talravia.android.ui.widgets.ProspectiveEarningsChart;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The risk questionnaire, its result, adjusting the level and the resulting plan. */
public class RiskJobsTest extends JobTest {

    /** Drags a wheel picker by dy pixels and lets go, as a finger does. */
    private static void drag(View wheel, float dy) {
        // All three events start at the wheel's centre and share one down time: down at t, move at
        // t+50, up at t+100. A negative dy moves the finger upward.
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static View page(RiskEvaluationActivity survey, int index) {
        // Reads the view of the question fragment at index, independent of the page the pager
        // currently shows.
        return survey.questionFragments.get(index).getView();
    }

    private static void next(RiskEvaluationActivity survey) {
        View next = survey.findViewById(R.id.nextStep);
        // Fails here, not later, when the current page still lacks the answer that next needs.
        assertTrue("next is enabled", next.isEnabled());
        next.performClick();
        // The condition is already true, so this wait ends at its first check.
        waitFor("the page", () -> true);
    }

    /** The level the scale points at. */
    private static String scale(ConfigurationActivity result) throws Exception {
        // Reads the private selectedValue field by reflection; if ScaleView renames it,
        // getDeclaredField throws and the test fails.
        java.lang.reflect.Field field = com.talravia.android.ui.widgets.ScaleView.class.getDeclaredField("selectedValue");
        field.setAccessible(true);
        return (String) field.get(result.findViewById(R.id.scale));
    }

    private static RiskLevel backendLevel() {
        // Blocks on the risk service call; RxJava's single() throws unless exactly one item
        // arrives.
        return RetrofitProvider.getRiskService().getWealthInfo("").toBlocking().single().getData().getRiskLevel();
    }

    /** Answers the seven pages the way a user does: boxes, wheels, radio buttons, "next". */
    static ConfigurationActivity answer(RiskEvaluationActivity survey) {
        ViewPager pager = survey.findViewById(R.id.viewPager);
        // Next needs an answer: unticking the only box disables it.
        text(page(survey, 0), "资产保值").performClick();
        assertFalse(survey.findViewById(R.id.nextStep).isEnabled());
        text(page(survey, 0), "追求较高收益").performClick();
        // The back button is hidden on the first page.
        assertEquals(View.GONE, survey.findViewById(R.id.preStep).getVisibility());
        next(survey);
        AbstractWheelPicker years = page(survey, 1).findViewById(R.id.ageWheel);
        // Dragging up by ten wheel heights goes past the end, so the answer is the last index of
        // survey_timerlimit; with five entries it would be "4".
        drag(years, -10 * years.getHeight());
        int lastYear = survey.getResources().getStringArray(R.array.survey_timerlimit).length - 1;
        assertEquals(String.valueOf(lastYear), survey.questionFragments.get(1).getAnswer());
        next(survey);
        AbstractWheelPicker experience = page(survey, 2).findViewById(R.id.ageWheel);
        // Half a wheel height moves this wheel by a shorter distance than the other drags.
        drag(experience, -experience.getHeight() / 2f);
        next(survey);
        text(page(survey, 3), "比较了解").performClick();
        next(survey);
        // Page 4 is left as it is shown, so its initial state must already let next through.
        next(survey);
        text(page(survey, 5), "股票").performClick();
        next(survey);
        assertEquals(6, pager.getCurrentItem());
        // Page 6 has its own earnings wheel; one full height upward must give an answer index
        // above 1.
        AbstractWheelPicker earnings = page(survey, 6).findViewById(R.id.earningsWheel);
        drag(earnings, -earnings.getHeight());
        assertTrue(Integer.parseInt(survey.questionFragments.get(6).getAnswer()) > 1);
        // On the last page the next button becomes the completion button.
        assertEquals(survey.getString(R.string.completed_evaluation),
                ((android.widget.TextView) survey.findViewById(R.id.nextStep)).getText().toString());
        survey.findViewById(R.id.nextStep).performClick();
        // Completing sends the answers and starts the result screen only once they are back, so
        // the wait is for a started activity.
        waitFor("the result", () -> shadowOf(survey).peekNextStartedActivity() != null);
        return follow(survey, ConfigurationActivity.class);
    }

    /**
     * A user without an evaluation opens "为我推荐", goes through the intro page and the
     * questionnaire, sees the computed level and lands on the advisor tab with the portfolio that
     * fits it.
     */
    @Test
    public void firstEvaluationShowsLevelAndOpensThePortfolio() throws Exception {
        signIn();
        // The first row of the advisor tab is the intro page for users without an evaluation.
        BannerActivity intro = openRow(openAdvisorTab(), 0, BannerActivity.class);
        text(intro.getWindow().getDecorView(), "开始风险测评").performClick();
        RiskEvaluationActivity survey = follow(intro, RiskEvaluationActivity.class);
        ConfigurationActivity result = answer(survey);
        // The questionnaire closes itself once the result screen starts.
        assertTrue(survey.isFinishing());

        // The backend now holds a level; the result screen shows its type and the scale moves to it.
        RiskLevel level = backendLevel();
        assertTrue(shows(result, level.getUserRiskType()));
        // Idles the main looper five seconds so the scale reaches its target before selectedValue
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(level.getRiskLevel(), scale(result));

        // "完成" opens the advisor tab and the portfolio picked for the level.
        text(result.getWindow().getDecorView(), "完成").performClick();
        // "完成" finishes the result screen and opens MainActivity. MainActivity then starts the
        // portfolio page with the groupId the backend picked for the level.
        assertTrue(result.isFinishing());
        MainActivity main = follow(result, MainActivity.class);
        Intent portfolio = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvisorDetailActivity.class.getName(), portfolio.getComponent().getClassName());
        String groupId = portfolio.getStringExtra("groupId");
        assertEquals(RetrofitProvider.getRiskService().getWealthInfo("").toBlocking().single().getData().getFundGroupId(), groupId);
    }

    /**
     * The questionnaire from a portfolio page: the risk-level pop-up's "modify", the questionnaire, and "完成"
     * reloads the page on the portfolio of the new level instead of opening the main screen.
     */
    @Test
    public void reevaluationRefreshesThePortfolioPage() {
        signIn();
        // A level set beforehand makes the portfolio page show that level's group before the new
        // questionnaire runs.
        evaluate("0");
        AdvisorDetailActivity detail = openRow(openAdvisorTab(), 0, AdvisorDetailActivity.class);
        TextView name = detail.findViewById(R.id.talravia_name);
        // The group name comes from the server, so the wait is for a non-empty name.
        waitFor("the portfolio", () -> name.getText().length() > 0);
        String before = name.getText().toString();

        detail.findViewById(R.id.to_change).performClick();
        // The risk-level pop-up is the latest PopupWindow the application has shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btnModify).performClick();
        ConfigurationActivity result = answer(follow(detail, RiskEvaluationActivity.class));
        text(result.getWindow().getDecorView(), "完成").performClick();
        assertTrue(result.isFinishing());
        // From the portfolio page, "完成" starts no activity: the page that is already open reloads
        // instead.
        assertEquals(null, shadowOf(result).getNextStartedActivity());

        String groupId = RetrofitProvider.getRiskService().getWealthInfo("").toBlocking().single().getData().getFundGroupId();
        // The expected name is that of the group the backend now assigns. It must differ from the
        // earlier one, so the answers above have to give a level other than the preset one.
        String expected = RetrofitProvider.getRiskService().groupInfo(groupId, 2).toBlocking().single().getData().curve.name.talravia;
        waitFor("the new portfolio", () -> name.getText().toString().equals(expected));
        assertFalse(expected.equals(before));
    }

    /**
     * The other ways out of the adjusting screen after a first evaluation: "说明" → "重新测评"
     * asks and starts a new questionnaire; leaving opens the advisor tab on the level's portfolio.
     */
    @Test
    public void leavingTheAdjustingScreenWithoutAdjusting() {
        signIn();
        BannerActivity intro = openRow(openAdvisorTab(), 0, BannerActivity.class);
        text(intro.getWindow().getDecorView(), "开始风险测评").performClick();
        ConfigurationActivity result = answer(follow(intro, RiskEvaluationActivity.class));
        text(result.getWindow().getDecorView(), "查看配置方案").performClick();
        AdjustRiskLevelActivity adjust = follow(result, AdjustRiskLevelActivity.class);
        SeekBar seekBar = adjust.findViewById(R.id.seekbar);
        // A maximum of 9 means the ten levels have loaded, level n at progress n-1.
        waitFor("the levels", () -> seekBar.getMax() == 9);

        adjust.findViewById(R.id.my_futitle).performClick();
        // Item 1 of the "说明" list is re-evaluation; the dialog after it asks for confirmation.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        dialogView().findViewById(R.id.btnYes).performClick();
        assertTrue(adjust.isFinishing());
        follow(adjust, RiskEvaluationActivity.class);

        // A second adjusting screen is built from the same intent, so it still carries the
        // first-evaluation flag.
        AdjustRiskLevelActivity again = Robolectric.buildActivity(AdjustRiskLevelActivity.class, adjust.getIntent()).setup().get();
        waitFor("the levels", () -> ((SeekBar) again.findViewById(R.id.seekbar)).getMax() == 9);
        // Back on a first evaluation opens MainActivity, which goes on to the portfolio of the
        // backend's group, as "完成" does.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        MainActivity main = follow(again, MainActivity.class);
        Intent portfolio = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvisorDetailActivity.class.getName(), portfolio.getComponent().getClassName());
        assertEquals(RetrofitProvider.getRiskService().getWealthInfo("").toBlocking().single().getData().getFundGroupId(),
                portfolio.getStringExtra("groupId"));
    }

    /** Every text shown under root, one after another. */
    private static String texts(View root) {
        // Walks the tree depth-first and adds each shown TextView's text followed by '|'. A label
        // and the value after it therefore appear as "label|value|", and hidden views are left
        // out.
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView && root.isShown()) out.append(((TextView) root).getText()).append('|');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    private static View dialogView() {
        // Fails unless the latest dialog is still showing, so a dialog that has already closed is
        // not used by mistake.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Set by adjustLevel: the level chosen on the seek bar, from 1 to 10.
     */
    private int newLevel;
    private AdjustRiskLevelActivity adjust;
    /**
     * The intent the adjusting screen started for a result.
     * adjustingTheLevelChangesItAndShowsThePlan feeds RESULT_OK back through it.
     */
    private Intent submitIntent;
    /**
     * All texts of the submit page, taken while its confirmation dialog is open, in the order
     * texts(...) walks them.
     */
    private String submitTexts;

    /**
     * Adjusting the level: a first evaluation from the advisor tab, "查看配置方案", the seek bar moved to
     * a level of another portfolio, the expected earnings looked at, both confirmations; returns
     * the plan screen the adjustment opens.
     */
    private AssetsConfigResultActivity adjustLevel() {
        signIn();
        BannerActivity intro = openRow(openAdvisorTab(), 0, BannerActivity.class);
        text(intro.getWindow().getDecorView(), "开始风险测评").performClick();
        ConfigurationActivity result = answer(follow(intro, RiskEvaluationActivity.class));
        text(result.getWindow().getDecorView(), "查看配置方案").performClick();
        adjust = follow(result, AdjustRiskLevelActivity.class);
        // Only the adjusting screen follows the result; nothing else was started on top of it.
        assertEquals("the plan only, no main screen over it", null, shadowOf(result).getNextStartedActivity());
        // The extra key is spelled as the app sends it.
        assertTrue(adjust.getIntent().getBooleanExtra("first_evaluatiing", false));

        // The user's level on the seek bar, its allocation below; confirming needs another level.
        SeekBar seekBar = adjust.findViewById(R.id.seekbar);
        RecyclerView allocations = adjust.findViewById(R.id.rvAllocations);
        waitFor("the levels", () -> seekBar.getMax() == 9 && allocations.getChildCount() > 0);
        int level = Integer.parseInt(backendLevel().getRiskLevel());
        // The seek bar starts at the backend level; level 4, for example, is progress 3.
        assertEquals(level - 1, seekBar.getProgress());
        TextView confirm = text(adjust.getWindow().getDecorView(), "确认调整");
        // Confirming stays disabled while the bar is on the user's own level.
        assertFalse(confirm.isEnabled());
        String before = texts(allocations);
        // Levels 1 to 5 move to 10 and 6 to 10 move to 1, so the new level always differs; level 4
        // gives 10, at progress 9.
        newLevel = level <= 5 ? 10 : 1;
        seekBar.setProgress(newLevel - 1);
        // The allocation list must change its texts for the new level before confirming is
        // allowed.
        waitFor("the new allocation", () -> !texts(allocations).equals(before));
        assertTrue(confirm.isEnabled());

        // "说明" → "预期收益": the expected earnings panel, closed by back.
        adjust.findViewById(R.id.my_futitle).performClick();
        // Item 0 of the "说明" list puts the expected-earnings fragment over the whole content area.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the expected earnings", () -> adjust.getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof ProspectiveEarningsFragment);
        Fragment earnings = adjust.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(earnings.isVisible());
        // its curve: the earnings from 0 at the chart's bottom, every point inside the chart
        ProspectiveEarningsChart chart = earnings.getView().findViewById(R.id.prospectiveEarningsChart);
        waitFor("the chart laid out", () -> chart.getHeight() > 0);
        // The third line's values come from the fragment's "assetsDoc" argument. The first must be
        // 0, and every value must map to a y between the top padding and the chart's height.
        List<String> line = ((AssetsDocResponse) earnings.getArguments().getParcelable("assetsDoc")).getLines().getLine3();
        assertEquals(0, Float.parseFloat(line.get(0)), 0);
        for (String v : line) assertTrue(v, chart.valueToY(Float.parseFloat(v)) >= chart.getPaddingTop()
                && chart.valueToY(Float.parseFloat(v)) <= chart.getHeight());
        // Back removes only the panel; the adjusting screen stays open.
        adjust.onBackPressed();
        waitFor("the panel closed", () -> !earnings.isAdded());
        assertFalse(adjust.isFinishing());

        // Confirm, then the trades the change makes, then submit.
        confirm.performClick();
        View ask = dialogView();
        // For newLevel 10, the dialog asks "确定将风险等级调整为10级吗？".
        assertEquals("确定将风险等级调整为" + newLevel + "级吗？", ((TextView) ask.findViewById(R.id.tvSubtitle)).getText().toString());
        ask.findViewById(R.id.btnOK).performClick();
        // The intent is peeked before follow(...) takes it, so it can be answered later through
        // receiveResult.
        submitIntent = shadowOf(adjust).peekNextStartedActivityForResult().intent;
        AdjustRiskLevelSubmitActivity submit = follow(adjust, AdjustRiskLevelSubmitActivity.class);
        RecyclerView trades = submit.findViewById(R.id.rvTradeRecord);
        // The submit page opens its own "确认调整" dialog once the trades have loaded, so the wait
        // needs both the rows and that dialog showing.
        waitFor("the trades", () -> trades.getChildCount() > 0 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tvtitle) != null
                && "确认调整".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvtitle)).getText()));
        assertTrue(texts(trades).contains("买入"));
        assertTrue(texts(trades).contains("卖出"));
        // Taken before confirming, while the page still shows the expected annual return of the
        // new plan.
        submitTexts = texts(submit.getWindow().getDecorView());
        View sure = dialogView();
        assertEquals("确认调整", ((TextView) sure.findViewById(R.id.tvtitle)).getText().toString());
        sure.findViewById(R.id.btnOK).performClick();
        // After the submit confirmation the page shows a toast and returns RESULT_OK, and it
        // starts the plan screen, which this method returns.
        waitFor("the adjustment", submit::isFinishing);
        assertEquals("风险等级已调整", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        return follow(submit, AssetsConfigResultActivity.class);
    }

    /** The adjusted level reaches the backend and the adjusting screens close. */
    @Test
    public void adjustingTheLevelChangesItAndShowsThePlan() {
        AssetsConfigResultActivity plan = adjustLevel();
        assertEquals(String.valueOf(newLevel), backendLevel().getRiskLevel());
        // The label must be directly followed by the backend's income for the new level, as
        // texts(...) joins them with '|'.
        assertTrue(submitTexts, submitTexts.contains("预期年化收益|" + backendLevel().getIncome() + "|"));
        // Handing RESULT_OK back is what closes the adjusting screen; the plan it led to stays
        // open.
        shadowOf(adjust).receiveResult(submitIntent, Activity.RESULT_OK, null);
        assertTrue(adjust.isFinishing());
        assertFalse(plan.isFinishing());
    }

    /** The plan of the new level, its pop-ups, and its ways on: real, virtual, re-evaluate. */
    @Test
    public void planShowsItsPartsAndLeadsToInvestingOrReevaluating() {
        AssetsConfigResultActivity plan = adjustLevel();
        RiskLevelResponse response = RetrofitProvider.getRiskService().getWealthInfo("").toBlocking().single().getData();
        View root = plan.getWindow().getDecorView();
        RecyclerView allocations = plan.findViewById(R.id.rvAllocations);
        // One allocation row per item of the backend's plan list.
        waitFor("the plan", () -> allocations.getChildCount() == response.getPlanList().size());
        assertTrue(texts(root).contains(response.getRiskLevel().getIncome()));

        // Each of the four parts opens a dialog that must show the backend's data for that part.
        // Each dialog is dismissed before the next one opens.
        plan.findViewById(R.id.rel_kandian).performClick();
        assertEquals(response.getViewpoint().getPopup().getPointView(),
                ((TextView) dialogView().findViewById(R.id.point_view)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        plan.findViewById(R.id.flow_group).performClick();
        RecyclerView redeemDays = dialogView().findViewById(R.id.list);
        waitFor("the funds' redeem days", () -> redeemDays.getChildCount() == response.getMobility().getPopup().getList().size());
        ShadowDialog.getLatestDialog().dismiss();
        ((View) plan.findViewById(R.id.iv_fengxian).getParent()).performClick();
        // The risk pop-up shows the adjusted level as "等级" followed by the number.
        assertEquals("等级" + newLevel, ((TextView) dialogView().findViewById(R.id.risk_level)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        ((View) plan.findViewById(R.id.vi_biaoxian).getParent()).performClick();
        assertEquals(response.getExpression().getPopup().getTitle(),
                ((TextView) dialogView().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // "立即投资" starts a purchase: without a bank card, binding one comes first.
        plan.findViewById(R.id.btnSubmit).performClick();
        waitFor("the purchase", () -> shadowOf(plan).peekNextStartedActivity() != null);
        // The user has no card, so the first screen of the purchase is card binding.
        assertEquals("com.talravia.android.ui.personal.bank.UnbindCardActivity",
                shadowOf(plan).getNextStartedActivity().getComponent().getClassName());

        // "重新测评" in the title bar asks first; yes starts a new questionnaire.
        tap(plan, "重新测评");
        // Cancelling the dialog keeps the plan open; only yes finishes it and starts the
        // questionnaire.
        dialogView().findViewById(R.id.btnCancel).performClick();
        assertFalse(plan.isFinishing());
        tap(plan, "重新测评");
        dialogView().findViewById(R.id.btnYes).performClick();
        assertTrue(plan.isFinishing());
        follow(plan, RiskEvaluationActivity.class);

        // "模拟投资" (on the plan as the app shows it again): the virtual deposit, then the
        // virtual tab.
        AssetsConfigResultActivity again = Robolectric.buildActivity(AssetsConfigResultActivity.class, plan.getIntent()).setup().get();
        again.findViewById(R.id.btnVirtualInvest).performClick();
        // Virtual investing finishes the plan and opens the deposit screen.
        assertTrue(again.isFinishing());
        AssetOperatingActivity deposit = follow(again, AssetOperatingActivity.class);
        waitFor("the virtual balance", () -> texts(deposit.getWindow().getDecorView()).contains("可转入金额"));
        AbstractAssetOperatingFragment form = (AbstractAssetOperatingFragment) deposit.getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_container);
        // The form fragment sits in main_fragment_container, and its binding gives the amount
        // field and the submit button.
        type(form.getBinding().inputField, "10000");
        form.getBinding().submitButton.performClick();
        waitFor("the deposit", deposit::isFinishing);
        MainActivity main = follow(deposit, MainActivity.class);
        // After the deposit, MainActivity shows the right-hand segment. The last visible fragment
        // must be the assets tab, whose child container then shows the virtual assets.
        assertTrue(((RadioButton) main.findViewById(R.id.segmentRight)).isChecked());
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown = f;
        assertTrue(shown instanceof MyAssetsFragment);
        Fragment tab = shown;
        waitFor("the virtual segment", () -> tab.getChildFragmentManager()
                .findFragmentById(R.id.asset_fragment_container) instanceof VirtualAssetsFragment);
    }
}
