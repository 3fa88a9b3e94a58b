/*
 * Robolectric tests of the real-money side of the app: the assets tab, the new-user coupon, the
 * portfolio and fund detail screens, and the accounts overview. Each test signs in, builds backend
 * state through the app's own Retrofit services in blocking mode, and opens the main screen. It
 * then waits for the rendered text and compares it with what the same services return. Clicks are
 * checked by the class of the next started activity. hold and bindCard prepare holdings, withText,
 * next, started and click drive the views, and server().nextDay() closes trading days.
 */
package com.talravia.android.ui.assets;

import static com.talravia.android.ui.MainScreenJobsTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.accounts.LoginActivity;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.TradeService;
import com.talravia.android.services.retrofit.model.FundCodeDetail;
import com.talravia.android.services.retrofit.model.MyGroup;
import com.talravia.android.services.retrofit.model.MyGroupDetail;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.SignedNumber;
import com.talravia.android.services.retrofit.model.response.VirtualAccountResponse;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.discovery.QuestionsDetailActivity;
import com.talravia.android.ui.investmentplan.InvestmentPlanActivity;
import com.talravia.android.ui.messageCenter.MessageCenterActivity;
import com.talravia.android.ui.personal.PersonalActivity;
import com.talravia.android.ui.personal.assets.AssetsManageActivity;
import com.talravia.android.ui.personal.assets.TradeRecordActivity;
import com.talravia.android.ui.personal.assets.VirtualAssetRecordActivity;
import com.talravia.android.ui.personal.bank.UnbindCardActivity;
import com.talravia.android.ui.widgets.CouponDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/** The real-assets tab, the new-user coupon, one held portfolio and fund, the accounts overview. */
public class RealAssetsJobsTest extends JobTest {

    /**
     * hold sets this as the trade password, and aPurchaseBeingConfirmedIsExplained buys again with
     * it, so both uses must stay equal.
     */
    static final String TRADE_PASSWORD = "135790";

    /**
     * Makes the signed-in user hold money in a group through the app's own service calls: a risk
     * evaluation, a bound card, a trade password, a purchase; then the trading day closes.
     */
    static String hold(String phone, String groupId, String money) {
        // Every step ends in toBlocking().single(), so each backend change is in place before the
        // next call. Unlike the later steps, this evaluation's answer is not passed to ok.
        RetrofitProvider.getRiskService().evaluation("0", "0", "0", "0", "0", "0", "0").toBlocking().single();
        TradeService trade = RetrofitProvider.getTradeService();
        // The binding id returned here is the card the purchase pays with, and it is also what
        // hold returns.
        String cardId = bindCard(phone);
        // The purchase on the next line needs this password.
        ok(trade.setTradePwd(TRADE_PASSWORD, "0").toBlocking().single());
        ok(trade.groupPutInto(groupId, cardId, money, TRADE_PASSWORD, "").toBlocking().single());
        // Closing the day makes the purchase count as held. A purchase made without a close, as in
        // aPurchaseBeingConfirmedIsExplained, is still being confirmed.
        server().nextDay();
        return cardId;
    }

    /** Binds a bank card through the app's two service calls (details, then the SMS code). */
    static String bindCard(String phone) {
        TradeService trade = RetrofitProvider.getTradeService();
        // The binding answer carries the id that the verification on the next line needs.
        String cardId = trade.bindBankCard("张三", "110101199001011234", "ICBC", "6222020200112233445", phone)
                .toBlocking().single().getData().getBankCardBindingId();
        // The SMS code is the one the test server last recorded for this phone, so the binding
        // call must come first.
        ok(trade.verifyBandCard(cardId, server().lastSmsCode(phone)).toBlocking().single());
        return cardId;
    }

    /**
     * A refused call fails the test, with the backend's message as the assertion text.
     */
    private static void ok(Response<?> response) {
        assertTrue(response.getMessage(), response.isSuccessful());
    }


    /** The shown view whose text is the given one. */
    static View withText(View view, String text) {
        // The search is depth-first in child order and gives the first exact match, or null. A
        // hidden view stops the search of its whole subtree. Callers click the result directly, so
        // the text must be on screen.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The class of the screen the activity started last, or null. */
    static String next(Activity from) {
        // Robolectric's getNextStartedActivity removes the intent it returns. Repeated calls
        // therefore step through the started screens, and null means nothing else was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits for the screen the activity starts next (after a network answer) and gives its intent. */
    static Intent started(Activity from) {
        // The one-element array lets the lambda keep the intent it polled. The poll also consumes
        // that intent, so the condition must store it as it checks it.
        Intent[] next = new Intent[1];
        waitFor("a screen started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Presses the view with this id once it shows. */
    static void click(Activity activity, int id) {
        // The view is looked up once, before the wait, so it must already be in the hierarchy;
        // only its shown state is polled. The resource entry name only labels the timeout message.
        View view = activity.findViewById(id);
        waitFor("a shown " + activity.getResources().getResourceEntryName(id), view::isShown);
        view.performClick();
    }

    @Test
    public void assetsTabShowsPortfoliosAndHeaderButtons() {
        String phone = signIn();
        hold(phone, "G1", "1000");
        // The expected figures are read from the backend before the tab loads, from the same state
        // the tab will load.
        MyGroup mine = RetrofitProvider.getTradeService().myGroup().toBlocking().single().getData();
        MainActivity main = openMain();
        waitFor("the portfolio", () -> texts(main).contains("保守组合"));
        List<String> seen = texts(main);
        assertTrue(seen.toString(), seen.contains(mine.totalAsset));
        assertTrue(seen.toString(), seen.contains(mine.groupList.get(0).totalProfit));
        // 1000 put into G1 shows as a total of 999.20 after the day's close.
        assertEquals("999.20", mine.totalAsset);
        for (String label : new String[]{"调仓", "交易记录"}) assertEquals(seen.toString(), 1, Collections.frequency(seen, label));

        // Each click is checked right away with next. That consumes its intent, so the following
        // check sees only the following click's screen.
        click(main, R.id.to_perional);
        assertEquals(PersonalActivity.class.getName(), next(main));
        click(main, R.id.my_img);
        assertEquals(MessageCenterActivity.class.getName(), next(main));
        click(main, R.id.top_jiaoyi_layout);
        assertEquals(TradeRecordActivity.class.getName(), next(main));
        click(main, R.id.top_hongbao_layout);
        assertEquals(MyCouponActivity.class.getName(), next(main));
    }

    @Test
    public void loggedOutTheTabOffersLoginAndTheCouponAsksForIt() {
        MainActivity main = openMain();
        // The pop-up appears only after an asynchronous load, so the test polls for it.
        waitFor("the coupon pop-up", () -> ShadowDialog.getLatestDialog() instanceof CouponDialog);
        CouponDialog dialog = (CouponDialog) ShadowDialog.getLatestDialog();
        assertEquals("新手体验金", ((TextView) dialog.contentView.findViewById(R.id.title)).getText().toString());
        assertEquals("5000.00", ((TextView) dialog.contentView.findViewById(R.id.money)).getText().toString());
        TextView confirm = dialog.contentView.findViewById(R.id.confirm);
        assertEquals("登录后领取", confirm.getText().toString());
        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), next(main));

        click(main, R.id.btnLogin);
        assertEquals(LoginActivity.class.getName(), next(main));
        // The header buttons stay hidden while signed out.
        assertFalse(main.findViewById(R.id.top_buttonLayout).isShown());
    }

    @Test
    public void newUserClaimsTheCoupon() {
        signIn();
        MainActivity main = openMain();
        waitFor("the coupon pop-up", () -> ShadowDialog.getLatestDialog() instanceof CouponDialog);
        CouponDialog dialog = (CouponDialog) ShadowDialog.getLatestDialog();
        TextView confirm = dialog.contentView.findViewById(R.id.confirm);
        assertEquals("立即领取", confirm.getText().toString());
        confirm.performClick();
        // The wait needs a different instance, because the first dialog is still the latest one
        // until the confirmation replaces it.
        waitFor("the claim's confirmation", () -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog() instanceof CouponDialog);
        CouponDialog done = (CouponDialog) ShadowDialog.getLatestDialog();
        assertEquals("新手体验金", ((TextView) done.contentView.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) done.contentView.findViewById(R.id.point_view)).getText().toString().contains("5000元"));
        done.contentView.findViewById(R.id.confirm).performClick();
        assertFalse(done.isShowing());

        // The backend holds the coupon and the tab lists it.
        assertEquals(1, RetrofitProvider.getTradeService().myGroup().toBlocking().single().getData().isCoupon);
        waitFor("the coupon in the list", () -> texts(main).contains("新手体验金"));
    }

    @Test
    public void onePortfolioAndOneFundIHold() {
        String phone = signIn();
        hold(phone, "G1", "1000");
        MainActivity main = openMain();
        waitFor("the portfolio", () -> texts(main).contains("保守组合"));
        ((RecyclerView) main.findViewById(R.id.rvAssets)).getChildAt(0).performClick();
        PortfolioAssetDetailsActivity details = follow(main, PortfolioAssetDetailsActivity.class);

        // Its funds with their amounts, the group's totals.
        MyGroupDetail held = RetrofitProvider.getTradeService().groupDetail("G1", "1").toBlocking().single().getData();
        MyGroupDetail.AssetGroup fund = held.groupList.get(0).fundList.get(0);
        waitFor("the funds", () -> texts(details).contains(fund.name));
        assertEquals("保守组合", ((TextView) details.findViewById(R.id.my_title)).getText().toString());
        List<String> seen = texts(details);
        assertTrue(seen.toString(), seen.contains(fund.asset));
        assertTrue(seen.toString(), seen.contains(held.totalAsset));
        assertEquals("999.20", held.totalAsset);

        // Deposit and withdraw are checked with started, which polls because their screens open
        // after a network answer. The title button uses next, because its screen starts on the
        // click itself.
        click(details, R.id.btnDeposit);
        assertEquals(InvestmentPlanActivity.class.getName(), started(details).getComponent().getClassName());
        click(details, R.id.btnWithdraw);
        Intent withdraw = started(details);
        assertEquals(BundleAssetWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the portfolio in its GROUP_ID extra.
        assertEquals("G1", withdraw.getStringExtra("GROUP_ID"));
        click(details, R.id.my_futitle);
        assertEquals(TradeRecordActivity.class.getName(), next(details));

        // One of its funds.
        ((RecyclerView) details.findViewById(R.id.portfolio_rvAssets)).getChildAt(0).performClick();
        MyFundDetailActivity mine = follow(details, MyFundDetailActivity.class);
        FundCodeDetail expected = RetrofitProvider.getTradeService().getFundCode(fund.code).toBlocking().single().getData();
        // The fund screen shows the count from getFundCode followed by 份.
        waitFor("the fund's holding", () -> texts(mine).contains(expected.getCount() + "份"));
        assertEquals(fund.name, ((TextView) mine.findViewById(R.id.my_title)).getText().toString());
        assertTrue(texts(mine).contains(fund.asset));
    }

    @Test
    public void couponDetailExchangeAndRules() {
        String phone = signIn();
        String couponId = RetrofitProvider.getTradeService().myGroup().toBlocking().single().getData().coupon.couponId;
        ok(RetrofitProvider.getTradeService().getCoupon(couponId).toBlocking().single());
        bindCard(phone);
        // Seven closed days end the trial, matching the seven days named in the trial label of
        // couponInItsTrialAndWithoutACard.
        for (int day = 0; day < 7; day++) server().nextDay();
        MainActivity main = openMain();
        waitFor("the coupon", () -> texts(main).contains("新手体验金"));
        ((RecyclerView) main.findViewById(R.id.rvAssets)).getChildAt(0).performClick();
        MyCouponActivity coupon = follow(main, MyCouponActivity.class);
        waitFor("the coupon's detail", () -> texts(coupon).contains("提现收益"));
        assertTrue(texts(coupon).toString(), texts(coupon).contains("新手体验金"));

        click(coupon, R.id.my_futitle);
        CouponRuleActivity rules = follow(coupon, CouponRuleActivity.class);
        waitFor("the rules", () -> texts(rules).toString().contains("体验金仅限新用户领取一次"));

        // The rules screen was only checked, so the exchange is done on the coupon screen that is
        // still held here.
        withText(coupon.getWindow().getDecorView(), "提现收益").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView exchange = confirm.findViewById(R.id.btnOK);
        assertEquals("立即提现", exchange.getText().toString());
        exchange.performClick();
        waitFor("the exchange", () -> ShadowDialog.getLatestDialog() instanceof CouponDialog);
        CouponDialog done = (CouponDialog) ShadowDialog.getLatestDialog();
        assertEquals("您已兑换成功!", ((TextView) done.contentView.findViewById(R.id.title)).getText().toString());
        waitFor("the exchanged coupon", () -> texts(coupon).contains("收益已提现"));
        assertEquals("收益已提现", RetrofitProvider.getTradeService().couponDetail("").toBlocking().single().getData().btnText);
    }

    @Test
    public void couponInItsTrialAndWithoutACard() {
        signIn();
        String couponId = RetrofitProvider.getTradeService().myGroup().toBlocking().single().getData().coupon.couponId;
        ok(RetrofitProvider.getTradeService().getCoupon(couponId).toBlocking().single());
        MainActivity main = openMain();
        click(main, R.id.top_hongbao_layout);
        MyCouponActivity coupon = follow(main, MyCouponActivity.class);
        waitFor("the coupon's detail", () -> texts(coupon).contains("体验中，7天后可提现收益"));
        Dialog before = ShadowDialog.getLatestDialog();
        withText(coupon.getWindow().getDecorView(), "体验中，7天后可提现收益").performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());

        for (int day = 0; day < 7; day++) server().nextDay();
        // Calling onRefresh directly reloads the coupon screen after the days close, without
        // reopening it.
        coupon.onRefresh();
        waitFor("the trial's end", () -> texts(coupon).contains("提现收益"));
        withText(coupon.getWindow().getDecorView(), "提现收益").performClick();
        TextView bind = ShadowDialog.getLatestDialog().findViewById(R.id.btnOK);
        assertEquals("立即绑卡", bind.getText().toString());
        bind.performClick();
        ShadowActivity.IntentForResult card = shadowOf(coupon).getNextStartedActivityForResult();
        assertEquals(UnbindCardActivity.class.getName(), card.intent.getComponent().getClassName());
        assertEquals(444, card.requestCode);
    }

    @Test
    public void accountsOverview() {
        String phone = signIn();
        hold(phone, "G1", "1000");
        MainActivity main = openMain();
        click(main, R.id.to_perional);
        PersonalActivity personal = follow(main, PersonalActivity.class);
        // The text's own view need not be clickable, so the loop climbs to the first clickable
        // ancestor, which is the row.
        View row = withText(personal.getWindow().getDecorView(), "模拟账户");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        AssetsManageActivity accounts = follow(personal, AssetsManageActivity.class);

        // The real account: what the backend holds for the user, and its three buttons.
        SignedNumber real = RetrofitProvider.getTradeService().getRealAccountDetail().toBlocking().single()
                .getData().getAsset();
        // The real account holds the same 999.20 that the held portfolio shows.
        assertEquals("999.20", real.getMoney());
        waitFor("the real account", () -> texts(accounts).contains(real.toString()));
        click(accounts, R.id.btnDeposit);
        assertEquals(InvestmentPlanActivity.class.getName(), started(accounts).getComponent().getClassName());
        click(accounts, R.id.btnWithdraw);
        // This withdraw starts its list screen at once, unlike the portfolio detail's withdraw,
        // which waits for a network answer.
        assertEquals(BoughtAssetListActivity.class.getName(), next(accounts));
        click(accounts, R.id.tradeRecord);
        assertEquals(TradeRecordActivity.class.getName(), next(accounts));

        // The virtual account and its buttons.
        click(accounts, R.id.segmentRight);
        VirtualAccountResponse.Asset virtual = RetrofitProvider.getAssetService().getVirtualAccount(null)
                .toBlocking().single().getData().getAsset();
        waitFor("the virtual account", () -> texts(accounts).contains(virtual.getSummary().getTotalMeans().toString())
                && texts(accounts).contains(virtual.getSummary().getBalance().toString()));
        click(accounts, R.id.btnDeposit);
        Intent deposit = shadowOf(accounts).getNextStartedActivity();
        assertEquals(AssetOperatingActivity.class.getName(), deposit.getComponent().getClassName());
        // segment_check is 0 for deposit and 1 for withdraw. The -1 default makes a missing extra
        // fail the check.
        assertEquals(0, deposit.getIntExtra("segment_check", -1));
        click(accounts, R.id.btnWithdraw);
        assertEquals(1, shadowOf(accounts).getNextStartedActivity().getIntExtra("segment_check", -1));
        click(accounts, R.id.tradeRecord);
        assertEquals(VirtualAssetRecordActivity.class.getName(), next(accounts));
    }

    @Test
    public void aPurchaseBeingConfirmedIsExplained() {
        String phone = signIn();
        String card = hold(phone, "G1", "1000");
        ok(RetrofitProvider.getTradeService().groupPutInto("G1", card, "500", TRADE_PASSWORD, "").toBlocking().single());
        MyGroup mine = RetrofitProvider.getTradeService().myGroup().toBlocking().single().getData();
        assertEquals(3, mine.bottomTextType);
        MainActivity main = openMain();
        waitFor("the explanation", () -> texts(main).contains(mine.bottomText.tips));
        assertTrue(texts(main).contains(mine.totalAsset));
        click(main, R.id.llExplain);
        Intent question = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionsDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(mine.bottomText.detail, question.getStringExtra("questionId"));
    }

    @Test
    public void aPortfolioOfTwoKindsListsItsFundsByKind() {
        String phone = signIn();
        hold(phone, "G2", "1000");
        MainActivity main = openMain();
        waitFor("the portfolio", () -> texts(main).contains("稳健组合"));
        ((RecyclerView) main.findViewById(R.id.rvAssets)).getChildAt(0).performClick();
        PortfolioAssetDetailsActivity details = follow(main, PortfolioAssetDetailsActivity.class);
        MyGroupDetail held = RetrofitProvider.getTradeService().groupDetail("G2", "1").toBlocking().single().getData();
        assertEquals(2, held.groupList.size());
        MyGroupDetail.AssetGroup first = held.groupList.get(0).fundList.get(0);
        waitFor("the first kind, open", () -> texts(details).contains(held.groupList.get(0).name)
                && texts(details).contains(first.name));
        assertTrue(texts(details).contains(held.groupList.get(1).name));
        assertFalse(texts(details).contains(held.groupList.get(1).fundList.get(0).name));

        ExpandableListView list = details.findViewById(R.id.expanded_listview);
        // Flat position 0 is the first kind's header, so position 1 is its first fund. The test
        // expects that fund's screen to open.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        MyFundDetailActivity fund = follow(details, MyFundDetailActivity.class);
        waitFor("the fund", () -> first.name.equals(((TextView) fund.findViewById(R.id.my_title)).getText().toString())
                && texts(fund).contains(first.asset));
    }
}
