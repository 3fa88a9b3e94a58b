/*
 * Robolectric tests for the login password, password management, password-free trading and the
 * trade password, plus helpers that other job tests import. The service helpers set up and check
 * backend state through RetrofitProvider, so a test starts from a known state and can verify on
 * the server what the UI did. The view helpers walk the decor view tree to find fields.
 * followForResult and returnTo work as a pair around the static pending map: the first records the
 * intent a caller started and builds the new activity, the second removes that intent and feeds
 * the finished activity's result code and data back to the caller.
 */
package com.talravia.android.ui.personal;

import static com.talravia.android.ui.personal.PersonalJobsTest.next;
import static com.talravia.android.ui.personal.PersonalJobsTest.openPersonal;
import static com.talravia.android.ui.personal.PersonalJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import com.jungly.gridpasswordview.GridPasswordView;
import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.TradeService;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.personal.password.ChangePasswordActivity;
import com.talravia.android.ui.personal.password.ChangeTradePasswordActivity;
import com.talravia.android.ui.personal.password.IdentificationVerifyActivity;
import com.talravia.android.ui.personal.password.ManagePasswordActivity;
import com.talravia.android.ui.personal.password.ResetTradePasswordActivity;
import com.talravia.android.ui.personal.password.SetTradePasswordActivity;
import com.talravia.android.ui.personal.password.VerifyTradeMessageActivity;
import com.talravia.android.ui.advisor.AdvisorDetailActivity;
import com.talravia.android.ui.investmentplan.InvestmentPlanActivity;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.HashUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The login password, password management and password-free trading, the trade password. */
public class PasswordJobsTest extends JobTest {

    /**
     * Identity that userWithCard binds with; the reset flow's identity check expects the same
     * pair, and the wrong name with this ID is refused.
     */
    static final String NAME = "张三";
    static final String ID_NO = "110101199001011234";

    /** A signed-in user with a bound card (through the app's own service calls); returns the phone. */
    static String userWithCard() {
        String phone = signIn();
        TradeService trade = RetrofitProvider.getTradeService();
        // Binding returns an id, and the verify call needs it together with the SMS code the
        // server sent to this phone; the card counts as bound only after both calls.
        String cardId = trade.bindBankCard(NAME, ID_NO, "ICBC", "6222020200112233445", phone)
                .toBlocking().single().getData().getBankCardBindingId();
        ok(trade.verifyBandCard(cardId, server().lastSmsCode(phone)).toBlocking().single());
        return phone;
    }

    static void ok(Response<?> response) {
        // The server's message becomes the assertion text, so a failure shows its reason.
        assertTrue(response.getMessage(), response.isSuccessful());
    }

    static String hashed(String tradePassword) {
        // Uses the app's own trade-password hashing, so values sent from tests match what the UI
        // sends.
        return HashUtils.encryptTradePassword(RuntimeEnvironment.getApplication(), tradePassword);
    }

    /** Whether the backend now takes this trade password (turning password-free trading on with it). */
    static boolean backendTakes(String tradePassword) {
        // Probing has a side effect: on success it also sets fast trading to "1", so callers check
        // fastTrading before calling this.
        return RetrofitProvider.getTradeService().setFastTrade(hashed(tradePassword), "1").toBlocking().single().isSuccessful();
    }

    static String fastTrading() {
        // The tests read "1" as password-free trading on and "0" as off.
        return RetrofitProvider.getTradeService().userFastTrade().toBlocking().single().getData().getFastTrading();
    }

    static EditText fieldWithHint(Activity activity, String hint) {
        // Searches the whole window so fields inside nested layouts are found; a missing field
        // fails at once instead of returning null.
        EditText found = find(activity.getWindow().getDecorView(), hint);
        if (found == null) throw new AssertionError("no field \"" + hint + "\"");
        return found;
    }

    /**
     * Depth-first, parent before children: returns the first EditText met, or null when the tree
     * has none.
     */
    private static EditText firstField(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstField(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same walk as firstField, but only an EditText whose hint equals hint exactly matches.
     */
    private static EditText find(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    static ManagePasswordActivity openManagePassword() {
        PersonalActivity personal = openPersonal();
        tap(personal, "密码管理");
        // Waits until the start is queued, because follow needs it there when it runs.
        waitFor("password management", () -> shadowOf(personal).peekNextStartedActivity() != null);
        return follow(personal, ManagePasswordActivity.class);
    }

    /** Waits until {@code from} starts {@code expected} for a result, checks the request code, starts it. */
    static <T extends Activity> T followForResult(Activity from, Class<T> expected, int requestCode) {
        // A one-slot array lets the lambda keep the match it finds.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(expected.getSimpleName(), () -> {
            ShadowActivity.IntentForResult next;
            // Drains every queued for-result start: starts of other classes are dropped, and if
            // several match expected, the last one wins.
            while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (expected.getName().equals(next.intent.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        // Fails if the caller used a different request code than the one expected.
        assertEquals(requestCode, started[0].requestCode);
        // Also pops one entry from the plain started-activity queue, so a later peek or follow on
        // from does not meet this start again.
        shadowOf(from).getNextStartedActivity();
        // Kept per caller for returnTo; a second followForResult from the same caller before
        // returnTo overwrites the first intent.
        pending.put(from, started[0].intent);
        // Builds the target from the real intent and runs it through setup, so its views exist
        // when the method returns.
        return org.robolectric.Robolectric.buildActivity(expected, started[0].intent).setup().get();
    }

    /**
     * Static, so entries outlive a single test; only returnTo removes them.
     */
    private static final java.util.Map<Activity, android.content.Intent> pending = new java.util.HashMap<>();

    /** Hands the finished activity's result back to the one that started it. */
    static void returnTo(Activity caller, Activity finished) {
        // The finished activity must already have finished, so its result code and data are the
        // final ones.
        assertTrue(finished.isFinishing());
        // receiveResult takes the original request intent; remove yields null if no
        // followForResult was made from caller.
        shadowOf(caller).receiveResult(pending.remove(caller), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void changeLoginPassword() {
        String phone = signIn();
        PersonalActivity personal = openPersonal();
        tap(personal, "修改登录密码");
        ChangePasswordActivity change = follow(personal, ChangePasswordActivity.class);
        // The form is checked three times, each time with one fault left in it, to see which rule
        // refuses it.
        type(fieldWithHint(change, "请输入原登录密码"), "wrong123");
        type(fieldWithHint(change, "请输入至少6位新密码"), "new12345");
        type(fieldWithHint(change, "请再次输入新密码"), "new12346");
        tap(change, "确认修改");
        waitFor("the mismatch refused", () -> "两次输入的密码不一致".equals(toast()));
        // The new password is digits only and still differs from the confirmation, yet the
        // weak-password toast is expected, so strength is checked before the two fields are
        // compared.
        type(fieldWithHint(change, "请输入至少6位新密码"), "123456");
        tap(change, "确认修改");
        waitFor("the weak password refused", () -> "密码须为至少6位的字母和数字组合".equals(toast()));

        type(fieldWithHint(change, "请输入至少6位新密码"), "new12345");
        type(fieldWithHint(change, "请再次输入新密码"), "new12345");
        tap(change, "确认修改");
        // Both new fields now agree, so the refusal here is the server's wrong-old-password
        // answer, and the screen stays open.
        waitFor("the server's refusal", () -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());

        type(fieldWithHint(change, "请输入原登录密码"), PASSWORD);
        tap(change, "确认修改");
        waitFor("the change", change::isFinishing);
        assertEquals("密码修改成功", toast());
        // Logs in with the MD5 of the new password through the app's service, proving the server
        // took the change.
        assertTrue(RetrofitProvider.getNrlcService().login(phone, AppUtils.md5("new12345"), "", "android")
                .toBlocking().single().isSuccessful());
    }

    @Test
    public void passwordFreeTradingIsTurnedOnWithThePasswordAndOff() {
        signIn();
        // Sets a trade password through the service with the fast-trade flag "0", so the screen
        // opens with the toggle unchecked.
        ok(RetrofitProvider.getTradeService().setTradePwd(hashed("135790"), "0").toBlocking().single());
        ManagePasswordActivity manage = openManagePassword();
        assertTrue(texts(manage).toString(), texts(manage).contains("修改交易密码"));
        Switch toggle = manage.findViewById(R.id.toggleTradePassword);
        assertFalse(toggle.isChecked());

        tap(manage, "开启交易密码");
        Dialog asked = ShadowDialog.getLatestDialog();
        // A wrong six-digit password must be refused and leave the toggle off.
        typeDigits(asked.findViewById(R.id.pswView), "000000");
        waitFor("the server's refusal", () -> "交易密码错误".equals(toast()));
        assertFalse(toggle.isChecked());
        tap(manage, "开启交易密码");
        typeDigits(ShadowDialog.getLatestDialog().findViewById(R.id.pswView), "135790");
        waitFor("password-free trading on", toggle::isChecked);
        assertEquals("1", fastTrading());

        // Turning password-free trading off is expected to succeed without a password being typed.
        tap(manage, "关闭交易密码");
        waitFor("password-free trading off", () -> !toggle.isChecked());
        assertEquals("0", fastTrading());
    }

    @Test
    public void setTradePasswordFirstTime() {
        signIn();
        ManagePasswordActivity manage = openManagePassword();
        tap(manage, "开启交易密码");
        // With no trade password, turning it on is refused and the setting screen is started
        // instead.
        waitFor("the refusal", () -> "请先设置交易密码".equals(toast()));
        assertEquals(SetTradePasswordActivity.class.getName(), next(manage));

        tap(manage, "设置交易密码");
        SetTradePasswordActivity set = followForResult(manage, SetTradePasswordActivity.class, 233);
        GridPasswordView box = set.findViewById(R.id.pswView);
        // The same box takes the password and then its confirmation; after a mismatch the screen
        // stays open and both entries are typed again.
        typeDigits(box, "135790");
        typeDigits(box, "135791");
        waitFor("the mismatch shown", () -> texts(set).contains("两次输入的密码不一致"));
        assertFalse(set.isFinishing());
        typeDigits(box, "135790");
        typeDigits(box, "135790");
        waitFor("the password set", set::isFinishing);
        assertEquals("交易密码设置成功", toast());
        returnTo(manage, set);
        // The manage screen finishes once it receives the set screen's result.
        assertTrue(manage.isFinishing());
        // Setting a password leaves fast trading off; backendTakes runs only after this check
        // because it switches it on.
        assertEquals("0", fastTrading());
        assertTrue(backendTakes("135790"));
    }

    @Test
    public void changeTradePassword() {
        signIn();
        ok(RetrofitProvider.getTradeService().setTradePwd(hashed("135790"), "0").toBlocking().single());
        ManagePasswordActivity manage = openManagePassword();
        tap(manage, "修改交易密码");
        ChangeTradePasswordActivity change = followForResult(manage, ChangeTradePasswordActivity.class, 234);
        GridPasswordView box = change.findViewById(R.id.pswView);
        // Three entries go into one box: old password, new password, confirmation; after the
        // mismatch the screen asks only for the new password again, so two entries follow.
        typeDigits(box, "135790");
        typeDigits(box, "246802");
        typeDigits(box, "246803");
        waitFor("the mismatch shown", () -> texts(change).contains("两次输入的密码不一致")
                && texts(change).contains("请输入新交易密码"));
        typeDigits(box, "246802");
        typeDigits(box, "246802");
        waitFor("the change", change::isFinishing);
        returnTo(manage, change);
        assertTrue(manage.isFinishing());
        assertFalse(backendTakes("135790"));
        assertTrue(backendTakes("246802"));
    }

    @Test
    public void wrongOldTradePasswordIsRefused() {
        signIn();
        ok(RetrofitProvider.getTradeService().setTradePwd(hashed("135790"), "0").toBlocking().single());
        ManagePasswordActivity manage = openManagePassword();
        tap(manage, "修改交易密码");
        // Started with follow, not followForResult, because no result is handed back in this test.
        ChangeTradePasswordActivity change = follow(manage, ChangeTradePasswordActivity.class);
        GridPasswordView box = change.findViewById(R.id.pswView);
        typeDigits(box, "000000");
        typeDigits(box, "246802");
        typeDigits(box, "246802");
        waitFor("the server's refusal", () -> "原交易密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        // The old password still works, proving the server changed nothing.
        assertTrue(backendTakes("135790"));
    }

    @Test
    public void forgottenTradePasswordIsResetAfterSmsAndIdCheck() {
        // Reset needs a bound card, since the identity step compares name and ID with the binding
        // data.
        String phone = userWithCard();
        ok(RetrofitProvider.getTradeService().setTradePwd(hashed("135790"), "0").toBlocking().single());
        ManagePasswordActivity manage = openManagePassword();
        tap(manage, "开启交易密码");
        Dialog asked = ShadowDialog.getLatestDialog();
        // The forgot-password link in the password dialog starts the SMS step.
        asked.findViewById(R.id.tvForgotPassword).performClick();
        VerifyTradeMessageActivity sms = follow(manage, VerifyTradeMessageActivity.class);

        tap(sms, "下一步");
        // Next with an empty code is refused before any code has been requested.
        waitFor("the empty code refused", () -> "请输入验证码".equals(toast()));
        tap(sms, "获取验证码");
        waitFor("the code sent", () -> "验证码已发送".equals(toast()));
        type((EditText) sms.findViewById(R.id.etVerifyCode), server().lastSmsCode(phone));
        tap(sms, "下一步");
        IdentificationVerifyActivity id = followForResult(sms, IdentificationVerifyActivity.class, 444);

        // Checks run in order: a malformed ID is refused on the device, then a well-formed ID with
        // the wrong name is refused by the server, then the matching pair passes.
        type((EditText) id.findViewById(R.id.etRealName), "李四");
        type((EditText) id.findViewById(R.id.etId), "12345");
        id.findViewById(R.id.btnSubmit).performClick();
        waitFor("the bad ID refused", () -> "请输入正确的身份证号".equals(toast()));
        type((EditText) id.findViewById(R.id.etId), ID_NO);
        id.findViewById(R.id.btnSubmit).performClick();
        waitFor("the server's refusal", () -> "姓名或身份证号与绑卡信息不符".equals(toast()));
        type((EditText) id.findViewById(R.id.etRealName), NAME);
        id.findViewById(R.id.btnSubmit).performClick();
        ResetTradePasswordActivity reset = followForResult(id, ResetTradePasswordActivity.class, 444);

        GridPasswordView box = reset.findViewById(R.id.pswView);
        typeDigits(box, "975310");
        typeDigits(box, "975310");
        waitFor("the reset", reset::isFinishing);
        assertEquals("交易密码重置成功", toast());
        // Results unwind from reset to id to sms, and sms finishes once id answers.
        returnTo(id, reset);
        returnTo(sms, id);
        assertTrue(sms.isFinishing());
        assertTrue(backendTakes("975310"));
    }

    @Test
    public void aTradeWithoutTradePasswordLeadsToSettingIt() {
        userWithCard();
        // A risk evaluation is recorded first, as in the bank-card gate test, before the group
        // screen opens.
        ok(RetrofitProvider.getRiskService().getRiskEvaluation("2", "2", "2", "2", "2", "2", "2").toBlocking().single());
        AdvisorDetailActivity group = launch(AdvisorDetailActivity.class,
                AdvisorDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "G1", 1));
        View buy = group.findViewById(R.id.shengou);
        waitFor("the buy button", buy::isShown);
        buy.performClick();
        waitFor("the plan", () -> shadowOf(group).peekNextStartedActivity() != null);
        InvestmentPlanActivity plan = follow(group, InvestmentPlanActivity.class);
        waitFor("the plan", () -> PersonalJobsTest.texts(plan).stream().anyMatch(t -> t.contains("单笔限额")));
        // The first EditText in the plan's window is taken as the amount field.
        EditText amount = firstField(plan.getWindow().getDecorView());
        type(amount, "1000");
        View commit = plan.findViewById(R.id.verify_investment_commit);
        // The commit button is expected to become enabled once an amount is typed.
        waitFor("the commit button", commit::isEnabled);
        commit.performClick();
        waitFor("the fast-trade offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel) != null);
        // Declining the fast-trade offer with no trade password set leads to the set screen,
        // started with request code 2333.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();

        SetTradePasswordActivity set = followForResult(plan, SetTradePasswordActivity.class, 2333);
        typeDigits(set.findViewById(R.id.pswView), "135790");
        typeDigits(set.findViewById(R.id.pswView), "135790");
        waitFor("the password set", set::isFinishing);
        returnTo(plan, set);
        // Once the password is set, the plan shows the payment dialog with the typed amount given
        // a yuan sign and two decimals: 1000 becomes ￥1000.00.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals("￥1000.00", ((android.widget.TextView) asked.findViewById(R.id.tvMoney)).getText().toString());
        // Setting the password on this path also leaves password-free trading off.
        assertEquals("0", fastTrading());
    }
}
