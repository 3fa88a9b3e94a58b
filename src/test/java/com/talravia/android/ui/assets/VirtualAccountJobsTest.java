/*
 * Robolectric tests of the virtual account. Each test signs in, usually takes the risk evaluation
 * and invests, and closes days with server().nextDay(). It then opens the virtual segment of the
 * main screen or the account page from the personal screen. The figures shown are compared with
 * the asset and risk services' answers, and the deposit and withdraw forms are driven through form
 * and submit. Views are found by contained text, through findText, row and waitForText, rather
 * than by id where lists are involved.
 */
package com.talravia.android.ui.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.services.retrofit.model.VirtualAssetRecord;
import com.talravia.android.ui.messageCenter.details.AssetsPositionAdjustmentActivity;
import com.talravia.android.ui.messageCenter.details.DepositMessageDetailActivity;
import com.talravia.android.ui.messageCenter.details.RiskLevelAdjustmentDetailActivity;
import com.talravia.android.ui.messageCenter.details.WithdrawMessageDetailActivity;
import com.talravia.android.ui.widgets.EarningHistoryCurveView;
import com.talravia.android.ui.widgets.MultiLineChart;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import android.support.v4.view.ViewPager;

import com.talravia.android.ui.personal.PersonalActivity;
import com.talravia.android.ui.riskevaluation.RiskEvaluationActivity;
import com.talravia.android.ui.personal.assets.AssetsManageActivity;
import com.talravia.android.ui.personal.assets.VirtualAssetRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The virtual (simulated) account, from the assets tab's virtual segment. Each user
 * first takes the risk evaluation (the backend opens the virtual account only then) with all
 * answers "2", which gives level 6 and the balanced group: 安心短债 (a fund) and 沪深300指数增强 (a
 * share) among others.
 */
public class VirtualAccountJobsTest extends JobTest {

    /**
     * Gives the same answer to all seven questions. Tests use "2" and "4", and the notifications
     * later show "4" leading to 激进型(10).
     */
    static void evaluate(String answer) {
        Response<?> r = RetrofitProvider.getRiskService()
                .evaluation(answer, answer, answer, answer, answer, answer, answer).toBlocking().single();
        assertTrue(r.getMessage(), r.isSuccessful());
    }

    /**
     * The amount is whole money units, for example 30000.
     */
    static void invest(long money) {
        Response<?> r = RetrofitProvider.getAssetService().invest(money).toBlocking().single();
        assertTrue(r.getMessage(), r.isSuccessful());
    }

    /** The virtual segment of the assets tab, as the user opens it on the main screen. */
    static VirtualAssetsFragment openVirtualTab(MainActivity main) {
        // The wait for an enabled deposit button shows the summary has loaded. Without an
        // evaluation the button stays disabled, so this helper times out, which is why
        // withoutRiskEvaluationTheDepositLeadsToTheQuestionnaire waits on its own.
        main.findViewById(R.id.segmentRight).performClick();
        waitFor("the virtual segment", () -> virtualTab(main) != null);
        VirtualAssetsFragment tab = virtualTab(main);
        waitFor("the virtual summary", () -> tab.getView().findViewById(R.id.btnDeposit).isEnabled());
        return tab;
    }

    private static VirtualAssetsFragment virtualTab(FragmentActivity main) {
        // The virtual segment is a child fragment of the added MyAssetsFragment, placed in
        // asset_fragment_container. Until it has created its view this returns null, which the
        // callers' waits treat as not ready.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAssetsFragment && f.isAdded()) {
                Fragment child = f.getChildFragmentManager().findFragmentById(R.id.asset_fragment_container);
                if (child instanceof VirtualAssetsFragment && child.getView() != null) return (VirtualAssetsFragment) child;
            }
        }
        return null;
    }

    /** The first shown text view under root whose text contains the given text. */
    static TextView findText(View root, String text) {
        // This matches by containment, unlike withText's exact match. Groups are always searched,
        // but a text view inside a hidden ancestor is not shown, so it cannot match.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the given text. */
    static View row(RecyclerView list, String text) {
        // The loop climbs from the matched text to the list's direct child, the row's item view.
        // The text must be in the list.
        View view = findText(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    static TextView waitForText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // After the wait, the search runs once more to return the view itself.
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> findText(root, text) != null);
        return findText(root, text);
    }

    /** The signed amount a text view shows. */
    private static double amount(View text) {
        // Every character except digits, minus and dot is stripped before parsing. For example,
        // "+1,234.50元" becomes 1234.5 and "-3.20" becomes -3.2.
        return Double.parseDouble(((TextView) text).getText().toString().replaceAll("[^-0-9.]", ""));
    }

    private static AssetSummary summary() {
        return RetrofitProvider.getAssetService().getAssetSummary(null).toBlocking().single().getData().getAsset();
    }

    @Test
    public void virtualTabShowsTotalsCurveAndAllocations() {
        signIn();
        evaluate("2");
        invest(30000);
        server().nextDay();
        server().nextDay();
        MainActivity main = launch(MainActivity.class);
        VirtualAssetsFragment tab = openVirtualTab(main);
        View view = tab.getView();
        AssetSummary.Summary expected = summary().getSummary();
        // the totals and yesterday's earnings as the backend holds them
        assertNotNull(findText(view, expected.getTotalMeans().toString()));
        assertNotNull(findText(view, expected.getTotalEarnings().toString()));
        assertNotNull(findText(view, expected.getYesterdayEarnings().getMoney()));

        // the earnings curve: one point a closed day, drawn through its spline
        EarningHistoryCurveView curve = view.findViewById(R.id.earningHistoryCurve);
        assertEquals(2, curve.getmEarningsHistories().size());
        // The bitmap is at least 1×1 because the curve may be laid out with zero size. Drawing is
        // what fills getPoints.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, curve.getWidth()), Math.max(1, curve.getHeight()), Bitmap.Config.ARGB_8888);
        curve.draw(new Canvas(bitmap));
        assertEquals(2, curve.getPoints().size());
        // a tap on the first day's point pins that day
        float firstX = curve.getWidth() / 3f;
        curve.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, firstX, 100, 0));
        curve.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, firstX, 100, 0));
        assertEquals(0, curve.getCurrentPinIndex());

        // the allocation list: a fund opens its detail sheet
        RecyclerView list = view.findViewById(R.id.investmentPlanRecyclerView);
        waitFor("the allocation rows", () -> findText(list, "安心短债") != null);
        assertNotNull(findText(list, "账户余额"));
        // the value column: the weight first; a tap on a row moves all rows on to the day's earnings
        AssetSummary.Allocation bond = null;
        // In the allocation's balance list, element 0 is the weight shown first and element 1 is
        // the earnings shown after the tap.
        for (AssetSummary.Allocation a : summary().getAllocations()) if ("安心短债".equals(a.getName())) bond = a;
        assertNotNull(findText(view, "占比"));
        assertNotNull(findText(row(list, "安心短债"), bond.getBalance().get(0)));
        row(list, "安心短债").performClick();
        String earned = bond.getBalance().get(1);
        waitFor("the earnings column", () -> findText(row(list, "安心短债"), earned) != null);
        // The 占比 header disappears once the column shows earnings.
        assertNull(findText(view, "占比"));
        // the balance has nothing to show
        Dialog before = ShadowDialog.getLatestDialog();
        findText(list, "账户余额").performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        findText(list, "安心短债").performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        waitFor("the fund's explanation", () -> findText(sheet.getWindow().getDecorView(), "安心短债是一只债券型基金") != null);
        assertNotNull(findText(sheet.getWindow().getDecorView(), "赎回到账"));
    }

    /** The form of the segment AssetOperatingActivity shows, once its balance text is in. */
    private static AbstractAssetOperatingFragment form(AssetOperatingActivity screen, String balance) {
        // Waiting for the balance text ensures the form has loaded before the fragment is read
        // from main_fragment_container.
        waitForText(screen, balance);
        return (AbstractAssetOperatingFragment) screen.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    private static void submit(AbstractAssetOperatingFragment form, String amount) {
        // type fills the field before the click, so the submit button sees the amount.
        type(form.getBinding().inputField, amount);
        form.getBinding().submitButton.performClick();
    }

    @Test
    public void depositAndWithdrawChangeTheVirtualAccount() {
        signIn();
        evaluate("2");
        // The test builds the activity through a controller, not launch, so it can drive
        // pause().resume() to make the tab reload after each form closes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        VirtualAssetsFragment tab = openVirtualTab(main);
        assertNotNull(findText(tab.getView(), "100000.00"));

        tab.getView().findViewById(R.id.btnDeposit).performClick();
        AssetOperatingActivity deposit = follow(main, AssetOperatingActivity.class);
        AbstractAssetOperatingFragment form = form(deposit, "可转入金额100000.00元");
        assertTrue(form instanceof AssetInvestFragment);
        // the whole balance is offered; an empty amount can't be sent, a larger one is refused
        assertEquals("100,000", form.getBinding().inputField.getText().toString());
        form.getBinding().inputField.setText("");
        assertFalse(form.getBinding().submitButton.isEnabled());
        submit(form, "200000");
        waitFor("the refusal", () -> "可转入金额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(deposit.isFinishing());
        submit(form, "30000");
        waitFor("the deposit", deposit::isFinishing);
        assertEquals("存入成功", ShadowToast.getTextOfLatestToast());

        // back on the tab: the money is invested by the balanced group
        controller.pause().resume();
        waitFor("the invested allocation", () -> findText(tab.getView(), "安心短债") != null);
        tab.getView().findViewById(R.id.btnWithdraw).performClick();
        AssetOperatingActivity withdraw = follow(main, AssetOperatingActivity.class);
        // Only the 30000 invested can be withdrawn.
        form = form(withdraw, "可转出金额30000.00元");
        assertTrue(form instanceof AssetWithDrawFragment);
        submit(form, "50000");
        waitFor("the refusal", () -> "可转出金额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        submit(form, "10000");
        waitFor("the withdrawal", withdraw::isFinishing);
        assertEquals("取出成功", ShadowToast.getTextOfLatestToast());

        controller.pause().resume();
        tab.getView().findViewById(R.id.btnDeposit).performClick();
        // 100000 − 30000 + 10000 = 80000.
        form(follow(main, AssetOperatingActivity.class), "可转入金额80000.00元");
    }

    @Test
    public void earningsTotalDailyAndOneDay() {
        signIn();
        evaluate("2");
        invest(30000);
        for (int i = 0; i < 12; i++) server().nextDay();
        // today's withdrawal and new risk level leave the days before as they were
        assertTrue(RetrofitProvider.getAssetService().withdraw(10000).toBlocking().single().isSuccessful());
        assertTrue(RetrofitProvider.getRiskService().adjustRiskLevel(1).toBlocking().single().isSuccessful());
        MainActivity main = launch(MainActivity.class);
        VirtualAssetsFragment tab = openVirtualTab(main);
        tab.getView().findViewById(R.id.yesterdayEarningContainer).performClick();
        EarningDetailActivity earnings = follow(main, EarningDetailActivity.class);
        AssetSummary.Summary expected = summary().getSummary();
        waitForText(earnings, expected.getTotalEarnings().toString());

        RadioButton daily = earnings.findViewById(R.id.segmentRight);
        // The daily tab's text color must differ from the toolbar's background color, so the label
        // stays readable.
        assertNotEquals("每日收益 unreadable on the toolbar", ((ColorDrawable) earnings.findViewById(R.id.toolbar_actionbar)
                .getBackground()).getColor(), daily.getCurrentTextColor());
        daily.performClick();
        waitFor("the daily list", () -> earnings.getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_container) instanceof DailyEarningsFragment);
        RecyclerView days = earnings.findViewById(R.id.rvEarningsHistory);
        // Eleven items are one header row plus ten days.
        waitFor("a page of ten days and the header", () -> days.getAdapter() != null && days.getAdapter().getItemCount() == 11);
        // Because the header takes position 0, adapter position 2 is history entry 1, yesterday.
        String yesterday = summary().getEarningsHistory().get(1).getDate();
        waitFor("the rows", () -> days.findViewHolderForAdapterPosition(2) != null);
        days.findViewHolderForAdapterPosition(2).itemView.performClick();
        DailyEarningsDetailActivity day = follow(earnings, DailyEarningsDetailActivity.class);
        assertEquals(yesterday, day.getIntent().getStringExtra("date"));
        waitForText(day, "沪深300指数增强");
        assertNotNull(findText(day.getWindow().getDecorView(), "安心短债"));
        // the day's rows add up to its figure
        RecyclerView rows = day.findViewById(R.id.rvAllocations);
        double sum = 0;
        // Row 0 is the day's figure and rows from 1 are its allocations, each amount in the row's
        // second child. The 0.05 tolerance absorbs rounding to cents across rows.
        for (int i = 1; i < rows.getChildCount(); i++) sum += amount(((ViewGroup) rows.getChildAt(i)).getChildAt(1));
        assertEquals(amount(((ViewGroup) rows.getChildAt(0)).getChildAt(1)), sum, 0.05);

        // scrolling on until three days are left below loads the two older days
        days.smoothScrollToPosition(8);
        // The loop idles the main looper in 50 ms steps, at most 100 times, until the scroll
        // settles.
        for (int i = 0; i < 100 && days.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Thirteen items are the header plus all twelve closed days, ten from the first page and
        // the two older ones.
        waitFor("the older days", () -> days.getAdapter().getItemCount() == 13);
    }

    @Test
    public void shareAllocationOpensItsDetail() {
        signIn();
        evaluate("2");
        invest(30000);
        server().nextDay();
        MainActivity main = launch(MainActivity.class);
        VirtualAssetsFragment tab = openVirtualTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.investmentPlanRecyclerView);
        waitFor("the share row", () -> findText(list, "沪深300指数增强") != null);
        findText(list, "沪深300指数增强").performClick();
        ShareAllocationDetailActivity detail = follow(main, ShareAllocationDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        waitFor("the two pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertNotNull(waitForText(detail, "收益走势"));
        MultiLineChart chart = detail.findViewById(R.id.lineChart);
        // The chart counts as ready only when it is laid out and its first series has values.
        waitFor("the chart laid out with its data", () -> chart.getHeight() > 0 && chart.getAdapter().getValues(0).length > 0);
        String rank = RetrofitProvider.getAssetService().getShareAllocationDetail(null).toBlocking().single()
                .getData().getAsset().getSummary().getRankRate();
        waitForText(detail, rank);
        // Switching pages without smooth scrolling shows page 1 at once.
        pager.setCurrentItem(1, false);
        waitForText(detail, "基金经理介绍");
        waitForText(detail, "沪深300指数增强是");
    }

    /** The footer shows the newest unread notification of the virtual account; a tap opens its detail. */
    private static <T extends Activity> T openFooterNotification(String text, Class<T> detail) {
        // Each call launches a new main screen, so the footer reflects the notifications that are
        // still unread.
        MainActivity main = launch(MainActivity.class);
        VirtualAssetsFragment tab = openVirtualTab(main);
        waitFor("the notification", () -> tab.getView().findViewById(R.id.assetNotification) != null);
        assertNotNull(findText(tab.getView().findViewById(R.id.assetNotification), "资产提醒：" + text));
        tab.getView().findViewById(R.id.assetNotification).performClick();
        // peekNextStartedActivity leaves the intent in place for follow to take.
        waitFor("the detail to open", () -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, detail);
    }

    @Test
    public void changeDetailsFromTheNotificationFooter() {
        signIn();
        evaluate("2");
        invest(30000);
        assertTrue(RetrofitProvider.getAssetService().withdraw(10000).toBlocking().single().isSuccessful());
        evaluate("4");

        RiskLevelAdjustmentDetailActivity risk = openFooterNotification("您的风险等级已调整为激进型(10)",
                RiskLevelAdjustmentDetailActivity.class);
        waitForText(risk, "激进型(10)");
        assertNotNull(findText(risk.getWindow().getDecorView(), "平衡型(6)"));

        WithdrawMessageDetailActivity withdraw = openFooterNotification("10000.00元已从虚拟组合转出",
                WithdrawMessageDetailActivity.class);
        waitForText(withdraw, "10000.00");
        DepositMessageDetailActivity deposit = openFooterNotification("30000.00元已转入虚拟账户",
                DepositMessageDetailActivity.class);
        waitForText(deposit, "30000.00");
    }

    @Test
    public void recordsListEachChangeAndOpenItsDetail() {
        signIn();
        evaluate("2");
        invest(30000);
        assertTrue(RetrofitProvider.getAssetService().withdraw(10000).toBlocking().single().isSuccessful());
        evaluate("4");

        VirtualAssetRecordActivity records = openRecords();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitForText(records, "风险等级调整为激进型(10)");
        assertNotNull(findText(list, "风险等级调整为平衡型(6)"));
        assertNotNull(findText(list, "转出10000.00元"));

        row(list, "风险等级调整为激进型(10)").performClick();
        RiskLevelAdjustmentDetailActivity risk = follow(records, RiskLevelAdjustmentDetailActivity.class);
        waitForText(risk, "平衡型(6)");
        // the portfolio moved to the new level's group: the bond funds were sold
        waitForText(risk, "安心短债");
        row(list, "转出10000.00元").performClick();
        waitForText(follow(records, WithdrawMessageDetailActivity.class), "10000.00");
        row(list, "转入30000.00元").performClick();
        waitForText(follow(records, DepositMessageDetailActivity.class), "30000.00");
    }

    /** The virtual account's page, from the personal page's 模拟账户 entry. */
    private static AssetsManageActivity openAccountPage() {
        PersonalActivity personal = launch(PersonalActivity.class);
        ((View) waitForText(personal, "模拟账户").getParent()).performClick();
        AssetsManageActivity manage = follow(personal, AssetsManageActivity.class);
        manage.findViewById(R.id.segmentRight).performClick();
        // tradeRecord's presence marks the virtual page as ready.
        waitFor("the virtual account page", () -> manage.findViewById(R.id.tradeRecord) != null);
        return manage;
    }

    /** The virtual account's record list, from its page. */
    private static VirtualAssetRecordActivity openRecords() {
        AssetsManageActivity manage = openAccountPage();
        manage.findViewById(R.id.tradeRecord).performClick();
        return follow(manage, VirtualAssetRecordActivity.class);
    }

    private static boolean rebalanced() {
        // Returns true as soon as any record has change type "4", which the test takes as its sign
        // of a rebalancing.
        for (VirtualAssetRecord r : RetrofitProvider.getAssetService().getVirtualAssetRecords().toBlocking().single()
                .getData().getRecordList()) {
            if ("4".equals(r.getChangeType())) return true;
        }
        return false;
    }

    @Test
    public void positionAdjustmentRecordOpensItsTrades() {
        signIn();
        evaluate("4");
        invest(50000);
        // the backend rebalances once a fund drifts more than five points from its share
        for (int day = 0; day < 120 && !rebalanced(); day++) server().nextDay();
        assertTrue("no rebalancing in 120 trading days", rebalanced());

        VirtualAssetRecordActivity records = openRecords();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitForText(records, "资产重新配置");
        row(list, "资产重新配置").performClick();
        AssetsPositionAdjustmentActivity detail = follow(records, AssetsPositionAdjustmentActivity.class);
        waitForText(detail, "买入");
        assertNotNull(findText(detail.getWindow().getDecorView(), "卖出"));
    }

    @Test
    public void accountPageShowsTheNewBalanceAfterADeposit() {
        signIn();
        evaluate("2");
        AssetsManageActivity manage = openAccountPage();
        waitForText(manage, "100000.00");
        manage.findViewById(R.id.btnDeposit).performClick();
        AssetOperatingActivity deposit = follow(manage, AssetOperatingActivity.class);
        submit(form(deposit, "可转入金额100000.00元"), "30000");
        waitFor("the deposit", deposit::isFinishing);
        // back on the page, the deposit's result reloads the balance
        shadowOf(manage).receiveResult(deposit.getIntent(), shadowOf(deposit).getResultCode(), null);
        waitForText(manage, "70000.00");
    }

    @Test
    public void withoutRiskEvaluationTheDepositLeadsToTheQuestionnaire() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.segmentRight).performClick();
        // openVirtualTab cannot be used here, since it waits for a deposit button that stays
        // disabled.
        waitFor("the virtual segment", () -> virtualTab(main) != null);
        View tab = virtualTab(main).getView();
        waitForText(main, "100000.00");
        assertFalse(tab.findViewById(R.id.btnDeposit).isEnabled());
        assertFalse(tab.findViewById(R.id.btnWithdraw).isShown());

        // the account page still offers the deposit; the backend asks for the evaluation first
        AssetsManageActivity manage = openAccountPage();
        manage.findViewById(R.id.btnDeposit).performClick();
        AssetOperatingActivity deposit = follow(manage, AssetOperatingActivity.class);
        submit(form(deposit, "可转入金额100000.00元"), "1000");
        waitFor("the evaluation dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先完成风险测评") != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findText(dialog, "立即去测评").performClick();
        assertTrue(follow(deposit, RiskEvaluationActivity.class).getIntent().getBooleanExtra("first_evaluatiing", false));
        assertFalse(deposit.isFinishing());
    }
}
