/*
 * Drives the buying, redeeming and re-balancing screens under Robolectric. Each test gets a user
 * from a base-class helper, launches a starting activity and clicks through it, taking each
 * following screen with next(...). It then waits for texts that appear once server data has
 * arrived. The three purchase tests start at the 申购 button of the GROUP detail page, and openPlan
 * repeats that path. Purchases that buy(...) makes earlier in a test count towards the card's
 * daily total, and the refusal test depends on them.
 */
package com.talravia.android.ui.personal.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.ui.advisor.AdvisorDetailActivity;
import com.talravia.android.ui.assets.BoughtAssetListActivity;
import com.talravia.android.ui.assets.BundleAssetWithdrawActivity;
import com.talravia.android.ui.assets.FeeDetailActivity;
import com.talravia.android.ui.assets.OnekeyAdjustActivity;
import com.talravia.android.ui.assets.OnekeyConfirmAdjustActivity;
import com.talravia.android.ui.investmentplan.InvestmentPlanActivity;
import com.talravia.android.ui.messageCenter.MessageCenterActivity;
import com.talravia.android.ui.personal.bank.UnbindCardActivity;
import com.talravia.android.util.HashUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Buying, redeeming, re-balancing: from the screen that leads there to the order's page. */
public class TradingJobsTest extends TradeJobBase {

    /** The group page's 申购 button, the purchase form's checks, the trade password, the order. */
    @Test
    public void buyAFundGroup() {
        // The user comes from the base class; the test later types TRADE_PASSWORD, so this user
        // must already accept that password.
        tradingUser();
        AdvisorDetailActivity group = launch(AdvisorDetailActivity.class,
                AdvisorDetailActivity.createIntent(RuntimeEnvironment.getApplication(), GROUP, 1));
        clickWhenShown(group, R.id.shengou);
        InvestmentPlanActivity plan = next(group, InvestmentPlanActivity.class);
        // Waiting for the limit text means the plan's limits have loaded, so the amount checks
        // below run against real limits.
        waitForText(plan, "单笔限额50000");
        // G1 is within the user's risk level: no acknowledgement of a higher risk is asked for
        assertFalse(texts(plan).stream().anyMatch(t -> t.contains("我已知晓该组合风险高于我的风险承受能力")));
        // A drawable on the bank icon shows that the bound card's data has arrived.
        waitFor("the bank's icon", () -> ((ImageView) plan.findViewById(R.id.icon_investment_plan)).getDrawable() != null);

        // The first EditText under the decor view is taken as the amount field, so an EditText
        // placed before it in the layout would be typed into instead.
        EditText amount = first(plan.getWindow().getDecorView(), EditText.class);
        // 50 is below the minimum of 100, so the form shows "最低100" and keeps the commit button
        // disabled.
        type(amount, "50");
        assertShows(plan, "最低100");
        assertFalse(plan.findViewById(R.id.verify_investment_commit).isEnabled());
        // 60000 is above the single-purchase limit of 50000, so the button stays disabled.
        type(amount, "60000");
        assertShows(plan, "单笔限额50000");
        assertFalse(plan.findViewById(R.id.verify_investment_commit).isEnabled());
        // 1000 lies between 100 and 50000; the fee line appears and only then is commit enabled.
        type(amount, "1000");
        waitForText(plan, "手续费");
        assertTrue(plan.findViewById(R.id.verify_investment_commit).isEnabled());

        click(plan, R.id.verify_investment_commit);
        // The password dialog takes the trade password, and the order page that follows must show
        // the debit and the amount 1000.00.
        typePassword(TRADE_PASSWORD);
        InvestmentGroupDetailActivity order = next(plan, InvestmentGroupDetailActivity.class);
        waitForText(order, "扣款成功");
        assertShows(order, "1000.00");
    }

    /**
     * The purchase's refusals and the fast-trade choice: no card sends the user to bind one; an unticked
     * agreement, a wrong trade password and the card's daily limit are refused; with password-free
     * trading on, a confirmation replaces the password.
     */
    @Test
    public void buyRefusalsAndPasswordFreeBuying() {
        // evaluatedUser has no bank card yet, so the purchase button leads to the card-binding
        // screen instead of the form.
        String phone = evaluatedUser();
        AdvisorDetailActivity group = launch(AdvisorDetailActivity.class,
                AdvisorDetailActivity.createIntent(RuntimeEnvironment.getApplication(), GROUP, 1));
        clickWhenShown(group, R.id.shengou);
        next(group, UnbindCardActivity.class);

        bindCard(phone, "ABC");
        setTradePassword();
        // Together the three purchases make 49950 on the new card, and the 100 bought next makes
        // 50050. The daily-limit refusal at the end of this part depends on that total.
        buy(GROUP, "20000");
        buy(GROUP, "20000");
        buy(GROUP, "9950");
        InvestmentPlanActivity plan = openPlan();
        type(first(plan.getWindow().getDecorView(), EditText.class), "100");
        waitForText(plan, "手续费");
        plan.findViewById(R.id.cbAgreedProtocol).performClick(); // unticked
        click(plan, R.id.verify_investment_commit);
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitFor("the agreement toast", () -> String.valueOf(toast()).contains("《组合投资服务协议》"));
        plan.findViewById(R.id.cbAgreedProtocol).performClick(); // ticked again

        click(plan, R.id.verify_investment_commit);
        // A wrong password gets past the client and is refused by the server with a toast.
        typePassword("000000");
        waitFor("the server's refusal", () -> "交易密码错误".equals(toast()));
        click(plan, R.id.verify_investment_commit);
        typePassword(TRADE_PASSWORD);
        waitForDialogText("超过银行卡单日限额");

        // Once the server moves on a day, the same card can buy again. setFastTrade, given the
        // encrypted password and "1", turns on password-free trading directly through the API.
        server().nextDay();
        check(RetrofitProvider.getTradeService().setFastTrade(
                HashUtils.encryptTradePassword(RuntimeEnvironment.getApplication(), TRADE_PASSWORD), "1"));
        plan = openPlan();
        type(first(plan.getWindow().getDecorView(), EditText.class), "200");
        waitForText(plan, "手续费");
        click(plan, R.id.verify_investment_commit);
        // With password-free trading on, a dialog showing the amount (￥200.00) stands in for the
        // password entry.
        waitForDialogText("￥200.00");
        clickInDialog("确认");
        InvestmentGroupDetailActivity order = next(plan, InvestmentGroupDetailActivity.class);
        waitForText(order, "扣款成功");
        assertShows(order, "200.00");
    }

    /**
     * A purchase for a user with no trade password yet, whose card's bank sets no per-transaction limit
     * ("0"): a large amount is taken, and turning on password-free trading buys at once.
     */
    @Test
    public void buyWithoutLimitsOrTradePassword() {
        // No setTradePassword call here, and the card is bound to a different bank code than in
        // the previous test.
        String phone = evaluatedUser();
        bindCard(phone, "CMB");
        // This bank shows no single-purchase limit, so the wait is for the fee-rate text instead
        // of "单笔限额".
        InvestmentPlanActivity plan = openPlan("申购费率");
        // 60000 is above the 50000 limit of the other bank, yet commit is enabled for this card.
        type(first(plan.getWindow().getDecorView(), EditText.class), "60000");
        waitForText(plan, "手续费");
        assertTrue(plan.findViewById(R.id.verify_investment_commit).isEnabled());
        click(plan, R.id.verify_investment_commit);
        // Without a trade password, the dialog offers to set one or to turn on password-free
        // trading. Choosing the latter places the order at once.
        waitForDialogText("您也可以设置交易密码");
        clickInDialog("开启免密交易");
        InvestmentGroupDetailActivity order = next(plan, InvestmentGroupDetailActivity.class);
        waitForText(order, "60000.00");
        // The server must now report password-free trading as "1".
        assertEquals("1", check(RetrofitProvider.getTradeService().userFastTrade()).getData().getFastTrading());
    }

    private static InvestmentPlanActivity openPlan() {
        // Waits for the single-purchase limit text, which only banks with such a limit show.
        return openPlan("单笔限额");
    }

    private static InvestmentPlanActivity openPlan(String shown) {
        AdvisorDetailActivity group = launch(AdvisorDetailActivity.class,
                AdvisorDetailActivity.createIntent(RuntimeEnvironment.getApplication(), GROUP, 1));
        clickWhenShown(group, R.id.shengou);
        InvestmentPlanActivity plan = next(group, InvestmentPlanActivity.class);
        waitForText(plan, shown);
        return plan;
    }

    /** The account page's withdraw button, a group, the ratio, the fee table, the password. */
    @Test
    public void redeem() {
        // The redemption happens on the server day after the 10000 purchase.
        tradingUser();
        buy(GROUP, "10000");
        server().nextDay();
        AssetsManageActivity account = launch(AssetsManageActivity.class);
        // The withdraw button exists only on the real account's view, so the wait checks both that
        // it exists and that it is shown.
        waitFor("the real account", () -> account.findViewById(R.id.btnWithdraw) != null && account.findViewById(R.id.btnWithdraw).isShown());
        click(account, R.id.btnWithdraw);
        BoughtAssetListActivity groups = next(account, BoughtAssetListActivity.class);
        waitForText(groups, "保守组合");
        // Opens the withdraw action on the first held group's row.
        clickText(row(groups.getWindow().getDecorView(), 0), "提现");
        BundleAssetWithdrawActivity withdraw = next(groups, BundleAssetWithdrawActivity.class);
        waitForText(withdraw, "50%");
        SeekBar ratio = withdraw.findViewById(R.id.seekBar);
        // The ratio starts at 50%; progress 2 must show 30% on this page's scale.
        ratio.setProgress(2);
        waitForText(withdraw, "30%");

        clickText(withdraw, "费率详情");
        FeeDetailActivity fees = next(withdraw, FeeDetailActivity.class);
        waitForText(fees, "赎回费率");
        // The fee table shows an empty total fee for this redemption.
        assertEquals("", ((TextView) fees.findViewById(R.id.totalFee)).getText().toString());

        clickText(withdraw, "确认提现");
        typePassword(TRADE_PASSWORD);
        BundleWithdrawGroupDetailActivity order = next(withdraw, BundleWithdrawGroupDetailActivity.class);
        waitForText(order, "赎回中");
        // The order page must carry the 30% ratio chosen above.
        assertShows(order, "赎回比例30%");
    }

    /** The 303 message, the re-balancing page, the confirm page with its fee table, the password. */
    @Test
    public void oneKeyRebalancing() {
        // The user's group has drifted from its target, so the message centre lists a re-balancing
        // reminder.
        offTargetUser();
        MessageCenterActivity messages = launch(MessageCenterActivity.class);
        waitForText(messages, "调仓提醒");
        rowWithText(messages.getWindow().getDecorView(), "保守组合已偏离目标配置").performClick();
        OnekeyAdjustActivity adjust = next(messages, OnekeyAdjustActivity.class);
        waitForText(adjust, "建议调仓");
        assertShows(adjust, "稳利货币A");
        clickText(adjust, "一键调仓");
        OnekeyConfirmAdjustActivity confirm = next(adjust, OnekeyConfirmAdjustActivity.class);
        waitForText(confirm, "安心短债");

        clickText(confirm, "费率详情");
        FeeDetailActivity fees = next(confirm, FeeDetailActivity.class);
        waitForText(fees, "赎回费率");
        // The total fee on the fee page must equal the one the server returns for confirming
        // GROUP's re-balancing.
        assertEquals(check(RetrofitProvider.getTransferService().positionConfirm(GROUP)).getData().totalFee,
                ((TextView) fees.findViewById(R.id.totalFee)).getText().toString());

        click(confirm, R.id.next);
        typePassword(TRADE_PASSWORD);
        OnekeyAdjustDetailActivity order = next(confirm, OnekeyAdjustDetailActivity.class);
        waitForText(order, "调仓中");
    }
}
