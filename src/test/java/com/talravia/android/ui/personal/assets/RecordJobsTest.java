package com.talravia.android.ui.personal.assets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.response.BundleWithdrawDetailResponse;
import com.talravia.android.ui.messageCenter.MessageCenterActivity;
import com.talravia.android.util.HashUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Following orders from the trade records and changing them. */
public class RecordJobsTest extends TradeJobBase {

    /**
     * A waiting purchase is cancelled from the trade records (the older order page) and its
     * money goes back to the card; a purchase the card could not pay shows as failed and is
     * repaired from its message (the group order page) with the trade password.
     */
    @Test
    public void trackCancelOrRepairAPurchase() {
        tradingUser("CMB");
        buy(GROUP, "100000");
        buy(GROUP, "100");
        TradeRecordActivity records = launch(TradeRecordActivity.class);
        waitForText(records, "扣款失败");
        row(page(records, InvestmentRecordFragment.class), 1).performClick();
        InvestmentDetailActivity big = next(records, InvestmentDetailActivity.class);
        waitForText(big, "取消订单");
        click(big, R.id.my_futitle);
        clickInDialog("撤单");
        waitFor("the cancel", () -> "撤单成功".equals(toast()));
        waitForText(big, "订单已撤销");
        assertFalse(big.findViewById(R.id.my_futitle).isShown());

        MessageCenterActivity messages = launch(MessageCenterActivity.class);
        waitForText(messages, "申购100.00元");
        rowWithText(messages.getWindow().getDecorView(), "申购100.00元").performClick();
        InvestmentGroupDetailActivity failed = next(messages, InvestmentGroupDetailActivity.class);
        waitForText(failed, "扣款失败");
        clickText(failed, "补单");
        typePassword(TRADE_PASSWORD);
        waitFor("the repair", () -> "补单成功".equals(toast()));
        waitForText(failed, "扣款成功");
    }

    /**
     * A confirmed redemption shows as done in the trade records (the older order page); a
     * waiting one is cancelled from its message (the group order page).
     */
    @Test
    public void trackOrCancelARedemption() {
        tradingUser();
        buy(GROUP, "10000");
        server().nextDay();
        redeem(GROUP, "0.3");
        server().nextDay();
        redeem(GROUP, "0.5");
        TradeRecordActivity records = launch(TradeRecordActivity.class);
        tab(records, "赎回记录");
        waitForText(records, "赎回成功");
        row(page(records, WithdrawRecordFragment.class), 1).performClick();
        BundleWithdrawDetailActivity done = next(records, BundleWithdrawDetailActivity.class);
        waitForText(done, "赎回成功");
        assertFalse(done.findViewById(R.id.my_futitle).isShown());

        MessageCenterActivity messages = launch(MessageCenterActivity.class);
        waitForText(messages, "赎回50%的份额");
        rowWithText(messages.getWindow().getDecorView(), "赎回50%的份额").performClick();
        BundleWithdrawGroupDetailActivity waiting = next(messages, BundleWithdrawGroupDetailActivity.class);
        waitForText(waiting, "取消订单");
        click(waiting, R.id.my_futitle);
        clickInDialog("撤单");
        waitFor("the cancel", () -> "撤单成功".equals(toast()));
        waitForText(waiting, "已撤单");
    }

    /**
     * Of two redemptions placed the same day, the later one confirms first and takes the
     * shares, so the earlier one fails; it is retried from the trade records with the trade
     * password for the shares left and confirms at the next close.
     */
    @Test
    public void retryAFailedRedemption() {
        tradingUser();
        buy(GROUP, "10000");
        server().nextDay();
        redeem(GROUP, "0.6");
        redeem(GROUP, "0.6");
        server().nextDay();
        TradeRecordActivity records = launch(TradeRecordActivity.class);
        tab(records, "赎回记录");
        waitForText(records, "赎回失败");
        row(page(records, WithdrawRecordFragment.class), 1).performClick();
        BundleWithdrawDetailActivity failed = next(records, BundleWithdrawDetailActivity.class);
        waitForText(failed, "持有份额不足");
        clickText(failed, "补单");
        typePassword(TRADE_PASSWORD);
        waitFor("the retry", () -> "补单成功".equals(toast()));
        waitForText(failed, "赎回中");

        server().nextDay();
        row(page(records, WithdrawRecordFragment.class), 1).performClick();
        waitForText(next(records, BundleWithdrawDetailActivity.class), "赎回成功");
    }

    static String password() {
        return HashUtils.encryptTradePassword(RuntimeEnvironment.getApplication(), TRADE_PASSWORD);
    }

    /** A re-balancing shows as in progress, and as done once the trading day closes. */
    @Test
    public void trackARebalancing() {
        offTargetUser();
        check(RetrofitProvider.getTransferService().transferPosition(GROUP, password()));
        TradeRecordActivity records = launch(TradeRecordActivity.class);
        tab(records, "一键调仓");
        waitForText(records, "保守组合调仓");
        row(page(records, OnekeyRecordFragment.class), 0).performClick();
        OnekeyAdjustDetailActivity adjusting = next(records, OnekeyAdjustDetailActivity.class);
        waitForText(adjusting, "调仓中");
        assertShows(adjusting, "稳利货币A");

        server().nextDay();
        row(page(records, OnekeyRecordFragment.class), 0).performClick();
        OnekeyAdjustDetailActivity done = next(records, OnekeyAdjustDetailActivity.class);
        waitForText(done, "调仓成功");
    }

    /**
     * A redemption placed after a re-balancing the same day confirms first and leaves too few
     * shares for the re-balancing's sale, which fails; from its message the sale is repaired with
     * the trade password for the shares left, and the re-balancing completes at the next close.
     */
    @Test
    public void repairAFailedRebalancing() {
        offTargetUser();
        check(RetrofitProvider.getTransferService().transferPosition(GROUP, password()));
        redeem(GROUP, "0.5");
        server().nextDay();
        MessageCenterActivity messages = launch(MessageCenterActivity.class);
        waitForText(messages, "调仓卖出失败");
        rowWithText(messages.getWindow().getDecorView(), "调仓卖出失败").performClick();
        OnekeyAdjustDetailActivity failed = next(messages, OnekeyAdjustDetailActivity.class);
        waitForText(failed, "调仓失败");
        assertShows(failed, "卖出失败");
        clickText(failed, "补单");
        typePassword(TRADE_PASSWORD);
        waitFor("the repair", () -> "补单成功".equals(toast()));
        waitForText(failed, "调仓中");

        server().nextDay();
        TradeRecordActivity records = launch(TradeRecordActivity.class);
        tab(records, "一键调仓");
        waitForText(records, "调仓成功");
    }

    /**
     * A move (top-up) the card could not pay shows as failed; after money comes back to the
     * card it is retried with the trade password.
     */
    @Test
    public void trackOrRetryAMove() {
        String phone = offTargetUser();
        String card = check(RetrofitProvider.getTradeService().getNewBankCard("")).getData().getUserBankCardId();
        check(RetrofitProvider.getNrlcService().getSendVerifyCode(phone, 0, 1));
        check(RetrofitProvider.getTransferService().apply(card, server().lastSmsCode(phone), password()));
        redeem("G2", "0.1");
        server().nextDay();

        TradeRecordActivity records = launch(TradeRecordActivity.class);
        tab(records, "一键调仓");
        waitForText(records, "保守组合补仓");
        row(page(records, OnekeyRecordFragment.class), 0).performClick();
        OnekeyMoveDetailActivity move = next(records, OnekeyMoveDetailActivity.class);
        waitForText(move, "补仓失败");
        clickText(move, "补单");
        clickInDialog("确定");
        typePassword(TRADE_PASSWORD);
        waitFor("the retry", () -> "补单成功".equals(toast()));
        waitForText(move, "补仓中");
    }

    /** A cash dividend paid on a held fund is listed and opens its detail. */
    @Test
    public void dividendRecords() {
        tradingUser();
        buy(GROUP, "10000");
        for (int day = 0; day < 16 && dividends() == 0; day++) server().nextDay();
        assertTrue("no dividend paid in 16 days", dividends() > 0);
        TradeRecordActivity records = launch(TradeRecordActivity.class);
        tab(records, "分红记录");
        waitForText(records, "现金分红");
        row(page(records, FenhongRecordFragment.class), 0).performClick();
        FenhongDetailActivity detail = next(records, FenhongDetailActivity.class);
        waitForText(detail, "保守组合");
        assertShows(detail, "每份派发");
    }

    static int dividends() {
        return check(RetrofitProvider.getTransferService().dividendList("")).getData().recordList.size();
    }

    /** Ten purchases a page, the next page on pulling up at the end; the other lists empty. */
    @Test
    public void tradeRecordLists() {
        tradingUser();
        for (int i = 0; i < 11; i++) buy(GROUP, String.valueOf(100 + i));
        TradeRecordActivity records = launch(TradeRecordActivity.class);
        View purchases = page(records, InvestmentRecordFragment.class);
        waitFor("the first page", () -> rows(purchases) == 11);
        assertTrue(texts(row(purchases, 0)).contains("110.00"));
        pullUp(purchases);
        waitFor("the next page", () -> rows(purchases) == 12);
        assertTrue(texts(row(purchases, 10)).contains("100.00"));

        tab(records, "赎回记录");
        waitForText(records, "暂无赎回记录");
        tab(records, "一键调仓");
        waitForText(records, "目前暂无仓位调整记录");
        tab(records, "分红记录");
        waitForText(records, "目前暂无分红记录");
    }

    /** The pay-failed FAQ page shows its questions. */
    @Test
    public void payFailedFaq() {
        PayFailedFAQActivity faq = launch(PayFailedFAQActivity.class);
        assertShows(faq, "支付失败可能是什么原因？");
    }

    /** A confirmed redemption's status page shows its three steps done. */
    @Test
    public void singleRedemptionStatus() {
        tradingUser();
        buy(GROUP, "10000");
        server().nextDay();
        String id = redeem(GROUP, "0.5");
        server().nextDay();
        WithdrawDetailActivity status = launch(WithdrawDetailActivity.class,
                new android.content.Intent().putExtra("assetRedeemId", id));
        waitForText(status, "资金已到账");
        assertShows(status, "保守组合");
        assertShows(status, "已按当日净值确认");
        // the amount and fee in yuan, as the redemption's own page gives them
        BundleWithdrawDetailResponse redeemed = check(RetrofitProvider.getTradeService().redeemGroupStatus(id)).getData();
        assertShows(status, redeemed.processList.get(2).textList.get(0).replace("已转入银行卡", ""));
        assertShows(status, redeemed.fee + "元");
    }
}
