/*
 * Robolectric tests for the bank-card screens: showing an already bound card, binding one from the
 * card list, and the gate that stops a purchase until a card is bound. bindCard drives the whole
 * bind chain through the UI, and two tests reuse it. It relies on followForResult and returnTo
 * from PasswordJobsTest: every screen started with followForResult must later be answered by
 * returnTo, innermost screen first, or the caller never receives the choice or the result. SMS
 * codes are read from server(), which reports the last code sent to a phone.
 */
package com.talravia.android.ui.personal;

import static com.talravia.android.ui.personal.PasswordJobsTest.followForResult;
import static com.talravia.android.ui.personal.PasswordJobsTest.returnTo;
import static com.talravia.android.ui.personal.PasswordJobsTest.userWithCard;
import static com.talravia.android.ui.personal.PersonalJobsTest.openPersonal;
import static com.talravia.android.ui.personal.PersonalJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Bank;
import com.talravia.android.ui.advisor.AdvisorDetailActivity;
import com.talravia.android.ui.investmentplan.InvestmentPlanActivity;
import com.talravia.android.ui.personal.bank.BankListActivity;
import com.talravia.android.ui.personal.bank.BranchBankActivity;
import com.talravia.android.ui.personal.bank.CityListActivity;
import com.talravia.android.ui.personal.bank.IdentificationVerifyActivity;
import com.talravia.android.ui.personal.bank.MyBankCardActivity;
import com.talravia.android.ui.personal.bank.ProvinceListActivity;
import com.talravia.android.ui.personal.bank.UnbindCardActivity;
import com.talravia.android.ui.personal.bank.VerifyBankCardActivity;
import com.talravia.android.ui.personal.bank.VerifyBankMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My bank card, binding one with the pickers, the bind-a-card-first gate. */
public class BankCardJobsTest extends JobTest {

    /**
     * Polls until any text in the activity contains text as a substring, so a longer label such as
     * a full branch name also satisfies a check for the bank name inside it.
     */
    static void shows(Activity activity, String text) {
        waitFor("\"" + text + "\" shown", () -> texts(activity).stream().anyMatch(t -> t.contains(text)));
    }

    /**
     * Binding from the real-name screen on: the ID check, the card with its bank, city and branch
     * pickers, the SMS code; returns once the card is bound and the real-name screen has answered.
     */
    static void bindCard(Activity caller, String phone) {
        // Each followForResult in this chain also asserts the request code the caller used, so a
        // screen started with another code fails here.
        IdentificationVerifyActivity id = followForResult(caller, IdentificationVerifyActivity.class, 444);
        type((EditText) id.findViewById(R.id.etRealName), "张三");
        type((EditText) id.findViewById(R.id.etId), "11010519491231002x");
        // Clicking the box first makes Next fail with the read-and-agree toast; the second click
        // puts the box back so the real submission can go through.
        id.findViewById(R.id.cbAgreedProtocol).performClick(); // unticked
        tap(id, "下一步");
        waitFor("the agreement asked for", () -> String.valueOf(toast()).startsWith("请先阅读并同意"));
        id.findViewById(R.id.cbAgreedProtocol).performClick(); // ticked again
        tap(id, "下一步");
        VerifyBankCardActivity card = followForResult(id, VerifyBankCardActivity.class, 444);

        // Opening the region picker before a bank is chosen must be refused with a toast, so the
        // bank is picked first.
        tap(card, "开户地区");
        waitFor("the bank asked for first", () -> "请先选择银行".equals(toast()));
        tap(card, "开户银行");
        BankListActivity banks = followForResult(card, BankListActivity.class, 123);
        shows(banks, "招商银行");
        tap(banks, "招商银行");
        // Without this returnTo the card screen never receives the picked bank and the check below
        // fails.
        returnTo(card, banks);
        shows(card, "招商银行");

        tap(card, "开户地区");
        ProvinceListActivity provinces = followForResult(card, ProvinceListActivity.class, 456);
        shows(provinces, "广东省");
        tap(provinces, "广东省");
        // The city list is started by the province list, not by the card screen, so its result
        // goes back to provinces first and then provinces answer the card screen.
        CityListActivity cities = followForResult(provinces, CityListActivity.class, 233);
        shows(cities, "深圳市");
        tap(cities, "深圳市");
        returnTo(provinces, cities);
        returnTo(card, provinces);
        shows(card, "深圳市");

        tap(card, "开户支行");
        BranchBankActivity branches = followForResult(card, BranchBankActivity.class, 789);
        shows(branches, "招商银行深圳城东支行");
        tap(branches, "招商银行深圳城东支行");
        returnTo(card, branches);
        shows(card, "招商银行深圳城东支行");
        // Choosing a branch must leave the region and bank picked earlier still on screen.
        shows(card, "深圳市");
        shows(card, "招商银行");

        EditText number = card.findViewById(R.id.etBankCardNum);
        type(number, "6225880123456789");
        // The field groups digits in fours as they are typed: 6225880123456789 reads back as 6225
        // 8801 2345 6789.
        assertEquals("6225 8801 2345 6789", number.getText().toString());
        // Seven digits must be refused by the phone check, so no SMS screen starts yet.
        type((EditText) card.findViewById(R.id.etPhoneNumber), "1380000");
        tap(card, "下一步");
        waitFor("the bad phone refused", () -> "请输入正确的手机号码".equals(toast()));
        type((EditText) card.findViewById(R.id.etPhoneNumber), phone);
        tap(card, "下一步");
        VerifyBankMessageActivity sms = followForResult(card, VerifyBankMessageActivity.class, 444);
        // Picks a code guaranteed to differ from the one the server last sent: 111111 when that
        // code is 000000, otherwise 000000.
        type((EditText) sms.findViewById(R.id.etVerifyCode), "000000".equals(server().lastSmsCode(phone)) ? "111111" : "000000");
        tap(sms, "下一步");
        waitFor("the wrong code refused", () -> "验证码错误".equals(toast()));
        assertFalse(sms.isFinishing());
        // The server's last code for this phone is the right one; the SMS screen finishes only
        // once binding succeeds.
        type((EditText) sms.findViewById(R.id.etVerifyCode), server().lastSmsCode(phone));
        tap(sms, "下一步");
        waitFor("the card bound", sms::isFinishing);
        // Results unwind from the SMS screen to the card screen, then to the ID screen, which
        // finishes once it has the card screen's answer.
        returnTo(card, sms);
        returnTo(id, card);
        assertTrue(id.isFinishing());
        returnTo(caller, id);
    }

    @Test
    public void myBankCardShowsTheBoundCard() {
        // userWithCard binds the card through service calls, so this screen must show it without
        // any UI binding; 3445 is the tail of that card's number.
        userWithCard();
        PersonalActivity personal = openPersonal();
        tap(personal, "我的银行卡");
        MyBankCardActivity mine = follow(personal, MyBankCardActivity.class);
        shows(mine, "工商银行");
        shows(mine, "3445");
        assertFalse(texts(mine).contains("您还没有绑定银行卡"));
    }

    @Test
    public void bindACardFromMyBankCard() {
        String phone = signIn();
        PersonalActivity personal = openPersonal();
        tap(personal, "我的银行卡");
        MyBankCardActivity mine = follow(personal, MyBankCardActivity.class);
        shows(mine, "您还没有绑定银行卡");
        tap(mine, "添加银行卡");
        bindCard(mine, phone);

        shows(mine, "招商银行");
        shows(mine, "6789");
        // Reads the card back from the backend to prove the bind done in the UI reached the server
        // and not only the screen.
        Bank bound = RetrofitProvider.getTradeService().getNewBankCard(null).toBlocking().single().getData();
        assertEquals("招商银行", bound.getName());
        assertEquals(1, bound.getIsBankCard());
    }

    @Test
    public void theBindACardFirstGateAnswersOnceTheCardIsBound() {
        String phone = signIn();
        // Records a risk evaluation, all seven answers "2", through the app's own service before
        // the group screen opens.
        PasswordJobsTest.ok(RetrofitProvider.getRiskService().getRiskEvaluation("2", "2", "2", "2", "2", "2", "2").toBlocking().single());
        AdvisorDetailActivity group = launch(AdvisorDetailActivity.class,
                AdvisorDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "G1", 1));
        View buy = group.findViewById(R.id.shengou);
        waitFor("the buy button", buy::isShown);
        buy.performClick();
        // With no card bound yet, buy starts the gate for a result, with request code 444.
        UnbindCardActivity gate = followForResult(group, UnbindCardActivity.class, 444);
        tap(gate, "立即绑卡");
        bindCard(gate, phone);
        assertTrue(gate.isFinishing());
        // The gate must answer RESULT_OK, which returnTo then hands to the group screen.
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());
        returnTo(group, gate);

        // Advances two seconds of main-looper time so that anything the group screen posted with a
        // delay of up to two seconds runs before buy is tapped again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        buy.performClick();
        // With a card now bound, the same button must start the investment plan instead of the
        // gate.
        waitFor("the purchase plan", () -> shadowOf(group).peekNextStartedActivity() != null);
        follow(group, InvestmentPlanActivity.class);
    }
}
