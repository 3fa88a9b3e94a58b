/*
 * Drives the account screens end to end under Robolectric against the server JobTest starts. Each
 * test makes its own user with signIn or registeredUser, opens screens with launch or follow, and
 * types and clicks as a user would. It then checks toasts, the AccountManager account, stored
 * preferences and the server's own answers. Private fields such as binding and dialog are read by
 * reflection through field(). The tests share app-wide state (the logged-in account,
 * AppConfig.baseUrl, RetrofitProvider), so configHostStoresTheBaseUrlReadAtTheNextStart restores
 * it in a finally block.
 */
package com.talravia.android.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.AppConfig;
import com.talravia.android.ConfigHostActivity;
import com.talravia.android.JobTest;
import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.databinding.ActivityForgotPasswordBinding;
import com.talravia.android.databinding.ActivityInvestmentPlanBinding;
import com.talravia.android.databinding.ActivityLoginBinding;
import com.talravia.android.databinding.ConfigBinding;
import com.talravia.android.databinding.RegisterBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.User;
import com.talravia.android.services.retrofit.model.response.BindCardResponse;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.advisor.AdvisorDetailActivity;
import com.talravia.android.ui.investmentplan.InvestmentPlanActivity;
import com.talravia.android.ui.personal.PersonalActivity;
import com.talravia.android.ui.personal.bank.UnbindCardActivity;
import com.talravia.android.ui.personal.password.IdentificationVerifyActivity;
import com.talravia.android.ui.riskevaluation.RiskEvaluationActivity;
import com.talravia.android.ui.widgets.CouponDialog;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.HashUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;

/**
 * Guide pages, log in, register, forgot password, log out, server-driven prompts; the
 * account authenticator service and the base-URL setting.
 */
public class AccountJobsTest extends JobTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity's private data-binding field, as the screen set it up. */
    private static <T> T binding(Activity activity) {
        // Looks the field up on the activity's class and then its superclasses. The cast is
        // unchecked, so a wrong target type fails with ClassCastException where the caller assigns
        // the result.
        return field(activity, "binding");
    }

    private static void idle() {
        // Runs only what is already queued; unlike waitFor it does not wait for network answers to
        // arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        // Polls until a toast with exactly this text has been shown. Toasts shown earlier in the
        // same test count too.
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** A registered user who is not logged in on this device. */
    private static String registeredUser() {
        String phone = signIn();
        // signIn leaves the user logged in; logging out here gives a user who exists on the server
        // while the device has no account.
        AccountHelper.logout(app());
        return phone;
    }

    /** Types the credentials into the login screen and presses its button. */
    private static void logIn(LoginActivity login, String phone, String password) {
        ActivityLoginBinding b = binding(login);
        // type() clears the field first, so calling logIn again replaces the earlier input instead
        // of appending to it.
        type(b.phoneInput, phone);
        type(b.passwordInput, password);
        b.submitButton.performClick();
    }

    /** Opens the login screen the way a logged-out user does: the name line on the personal page. */
    private static LoginActivity openLogin() {
        PersonalActivity personal = launch(PersonalActivity.class);
        // A logged-out user's tap on the name line opens the login screen; follow fails if
        // anything else was started.
        personal.findViewById(R.id.tvNickname).performClick();
        return follow(personal, LoginActivity.class);
    }

    /** Hands the finished activity's result to the one that started it for a result. */
    private static void returnResult(Activity from, Intent started, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        // Robolectric does not deliver results by itself. This passes the finished screen's result
        // code and intent to the starter, matched by the intent it was started with.
        shadowOf(from).receiveResult(started, done.getResultCode(), done.getResultIntent());
    }

    @Test
    public void j01_guidePagesLeadToMainOrToLogin() {
        String phone = registeredUser();
        SplashActivity splash = launch(SplashActivity.class);
        ViewPager pager = splash.findViewById(R.id.guidePages);
        // Four guide pages, so index 3 is the last one, where the enter buttons are.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        idle();

        splash.findViewById(R.id.iv_enter_login).performClick();
        // Leaving the guide records the isInStalled flag, even on the login path.
        assertTrue(app().getSharedPreferences("hnlc_config", 0).getBoolean("isInStalled", false));
        ShadowActivity.IntentForResult toLogin = shadowOf(splash).getNextStartedActivityForResult();
        // The splash starts the login screen for a result with request code 201, and goes on to
        // the main screen only once that result is handed back.
        assertEquals(201, toLogin.requestCode);
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        logIn(login, phone, PASSWORD);
        waitFor("login to finish", login::isFinishing);
        returnResult(splash, toLogin.intent, login);
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        // Logged in now: the last page offers only "enter app", which opens the main screen.
        SplashActivity again = launch(SplashActivity.class);
        ((ViewPager) again.findViewById(R.id.guidePages)).setCurrentItem(3, false);
        idle();
        // With an account present, the login button is GONE and only "enter app" is left.
        assertEquals(View.GONE, again.findViewById(R.id.iv_enter_login).getVisibility());
        again.findViewById(R.id.iv_enter_app).performClick();
        follow(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void j02_logInWithPhoneAndPassword() {
        String phone = registeredUser();
        LoginActivity login = openLogin();

        // Empty phone, empty password and a wrong password each give their own toast, and the
        // login screen stays open through all three.
        logIn(login, "", PASSWORD);
        waitForToast(app().getString(R.string.hint_please_input_phone_number));
        logIn(login, phone, "");
        waitForToast("请输入密码");
        logIn(login, phone, "wrong999");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(AccountHelper.isLoggedIn(app()));

        logIn(login, phone, PASSWORD);
        waitFor("login to finish", login::isFinishing);
        // The token is stored twice: as the account's "authtoken" user data and as the
        // AccountManager auth token of type com.talravia.android.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Account account = AccountHelper.getCurrentAccount(app());
        assertNotNull(account);
        AccountManager am = AccountManager.get(app());
        String token = am.getUserData(account, "authtoken");
        assertFalse(token.isEmpty());
        assertEquals(token, am.peekAuthToken(account, "com.talravia.android"));
        // Later requests carry the token: the backend knows who is asking.
        Response<User> me = RetrofitProvider.getNrlcService().getUserInfo().toBlocking().single();
        // The server's message is the assertion message, so a refusal shows why.
        assertTrue(me.getMessage(), me.isSuccessful());
        assertEquals(phone, me.getData().getUsername());
    }

    @Test
    public void j03_registerFromTheLoginScreen() {
        LoginActivity login = openLogin();
        // This link starts the register screen for a result, which is later handed back to the
        // login screen.
        login.findViewById(R.id.my_futitle).performClick();
        ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister.intent)
                .setup().get();
        RegisterBinding b = binding(register);

        // The 137 prefix keeps these numbers apart from signIn's 139 numbers. nanoTime/1000 %
        // 100000000 gives at most 8 digits, zero-padded, so the number always has 11 digits.
        String phone = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
        type(b.phoneNumberEdit, phone);
        b.sendVerifyCodeButton.performClick();
        waitForToast(app().getString(R.string.send_verify_code_successful));
        type(b.verifyCodeEdit, server().lastSmsCode(phone));
        type(b.passwordEdit, PASSWORD);
        type(b.nicknameEdit, "新用户");
        b.agreedProtocolCheckBox.performClick(); // unticked
        b.registerButton.performClick();
        // The expected toast is the string resource followed by the protocol's name.
        waitForToast(app().getString(R.string.please_agree_with) + "注册协议");
        assertFalse(register.isFinishing());

        b.agreedProtocolCheckBox.performClick(); // ticked again
        b.registerButton.performClick();
        waitFor("registration to finish", register::isFinishing);
        // A successful registration also logs the new user in on the device.
        assertEquals(phone, AccountHelper.getCurrentAccount(app()).name);
        returnResult(login, toRegister.intent, register);
        // The register screen's result makes the login screen finish as well, with RESULT_OK.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Response<User> me = RetrofitProvider.getNrlcService().getUserInfo().toBlocking().single();
        assertEquals(phone, me.getData().getUsername());
    }

    @Test
    public void j04_forgotPasswordThenLogInWithTheNewOne() {
        String phone = registeredUser();
        LoginActivity login = openLogin();
        login.findViewById(R.id.forgotPassword).performClick();
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        ActivityForgotPasswordBinding b = binding(forgot);

        type(b.etPhoneNumber, phone);
        b.btnSendVerifyCode.performClick();
        waitForToast(app().getString(R.string.send_verify_code_successful));
        type(b.etVerifyCode, server().lastSmsCode(phone));
        type(b.etPassword, "newpass42");
        type(b.etPasswordConfirm, "newpass43");
        b.toSubmit.performClick();
        // Mismatched password and confirmation are refused before anything is sent, and the screen
        // stays open.
        waitForToast(app().getString(R.string.confirm_password_is_error));
        type(b.etPasswordConfirm, "newpass42");
        b.toSubmit.performClick();
        waitFor("reset to finish", forgot::isFinishing);

        // The reset screen has finished, so control is back on the same login screen; the old
        // password must now fail.
        logIn(login, phone, PASSWORD);
        waitForToast("手机号或密码错误");
        logIn(login, phone, "newpass42");
        waitFor("login to finish", login::isFinishing);
        assertEquals(phone, AccountHelper.getCurrentAccount(app()).name);
    }

    @Test
    public void j05_logOutFromThePersonalPage() {
        signIn();
        // Bank details the card screen keeps while a card is being bound.
        AccountHelper.getPreferences(app()).edit().putString("bank_number", "6222020200112233445")
                .putString("yuliu_mobile", "13800000000").commit();
        MainActivity main = launch(MainActivity.class);
        // The header view only exists once the main screen has loaded its content, so the test
        // polls for it rather than idling once.
        waitFor("the assets header", () -> main.findViewById(R.id.to_perional) != null);
        main.findViewById(R.id.to_perional).performClick();
        PersonalActivity personal = follow(main, PersonalActivity.class);

        // The logout button is a private field of the binding, read by reflection.
        View logout = field(binding(personal), "logoutButton");
        logout.performClick();
        // Logout only happens after the confirm dialog's positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(AccountHelper.isLoggedIn(app()));
        assertNull(AccountHelper.getAuthToken(app()));
        assertFalse(AccountHelper.getPreferences(app()).contains("bank_number"));
        assertFalse(AccountHelper.getPreferences(app()).contains("yuliu_mobile"));
        // The server also treats the cleared session as logged out, not just the device.
        assertTrue(RetrofitProvider.getNrlcService().getUserInfo().toBlocking().single().isUnlogin());

        // A menu entry that needs login now sends the user to the login screen.
        ViewGroup menu = field(binding(personal), "firstMenuLayout");
        // The first entry of the first menu group is expected to need a login.
        menu.getChildAt(0).performClick();
        follow(personal, LoginActivity.class);
        waitForToast(app().getString(R.string.you_need_login));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        // Walks from the runtime class up to Object. The first class that declares the name wins,
        // so a subclass field hides a superclass field with the same name. A null field value is
        // returned as null.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalStateException("no field " + name);
    }

    /** The prompt BaseActivity shows, once the server's answer has arrived. */
    private static CouponDialog prompt(Activity activity) {
        // BaseActivity sets its "dialog" field once the server answers, so both a non-null field
        // and a showing dialog are awaited.
        waitFor("the prompt", () -> field(activity, "dialog") != null
                && ((CouponDialog) field(activity, "dialog")).isShowing());
        return field(activity, "dialog");
    }

    private static String text(CouponDialog dialog, int id) {
        // Reads through contentView, which CouponDialog inflates in its constructor.
        return ((TextView) dialog.contentView.findViewById(id)).getText().toString();
    }

    @Test
    public void j06_unloginAndUnboundCardAnswers() {
        // A user without a bank card confirms identity (trade-password reset): bind a card first.
        String phone = signIn();
        IdentificationVerifyActivity identify = launch(IdentificationVerifyActivity.class);
        type((TextView) identify.findViewById(R.id.etRealName), "张三");
        type((TextView) identify.findViewById(R.id.etId), "11010519491231002X");
        // A user without a bank card is sent from identity checking to binding one.
        identify.findViewById(R.id.btnSubmit).performClick();
        waitFor("the answer", identify::isFinishing);
        ShadowActivity.IntentForResult toCard = shadowOf(identify).getNextStartedActivityForResult();
        // The identity screen finishes and starts UnbindCardActivity for a result with request
        // code 444.
        assertEquals(444, toCard.requestCode);
        assertEquals(UnbindCardActivity.class.getName(), toCard.intent.getComponent().getClassName());

        // The same user logs in on another device: the personal page's user request is refused
        // and this device is sent to the login screen.
        RetrofitProvider.getNrlcService().login(phone, AppUtils.md5(PASSWORD), "", "Android").toBlocking().single();
        PersonalActivity personal = launch(PersonalActivity.class);
        // The personal page's refused user request is what logs the device out.
        waitFor("logged out", () -> !AccountHelper.isLoggedIn(app()));
        waitForToast(app().getString(R.string.tip_other_device_login));
        follow(personal, LoginActivity.class);
    }

    @Test
    public void j06_riskAndCardLimitPrompts() {
        // A user who has not taken the risk test asks to buy a portfolio.
        String phone = signIn();
        AdvisorDetailActivity advisor = launch(AdvisorDetailActivity.class,
                AdvisorDetailActivity.createIntent(app(), "G1", 1));
        advisor.findViewById(R.id.shengou).performClick();
        CouponDialog risk = prompt(advisor);
        // A user with no risk test gets this prompt instead of the purchase screen.
        assertEquals("购买前请先完成风险测评", text(risk, R.id.content));
        risk.contentView.findViewById(R.id.confirm).performClick();
        Intent evaluate = shadowOf(advisor).getNextStartedActivity();
        assertEquals(RiskEvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
        // Confirming opens the risk test, flagged as a first evaluation.
        assertTrue(evaluate.getBooleanExtra("first_evaluatiing", false));

        // Evaluated, card bound, trade password set, and the card's daily limit already paid today.
        String tradePassword = "135790";
        // Hashed the same way the app hashes what the user types, so the server compares like with
        // like.
        String sent = HashUtils.encryptTradePassword(app(), tradePassword);
        // Answering the evaluation through the service marks the risk test as done for this user.
        assertTrue(RetrofitProvider.getRiskService().evaluation("2", "2", "2", "2", "2", "2", "2")
                .toBlocking().single().isSuccessful());
        String cardPhone = "13900001111";
        Response<BindCardResponse> bound = RetrofitProvider.getTradeService()
                .bindBankCard("张三", "11010519491231002X", "ICBC", "6222020200112233445", cardPhone)
                .toBlocking().single();
        String cardId = bound.getData().getBankCardBindingId();
        // The card is verified with the SMS code the server sent to the card's phone number.
        assertTrue(RetrofitProvider.getTradeService().verifyBandCard(cardId, server().lastSmsCode(cardPhone))
                .toBlocking().single().isSuccessful());
        assertTrue(RetrofitProvider.getTradeService().setTradePwd(sent, "0").toBlocking().single().isSuccessful());
        // Two purchases of 50000.00 each are made today, so the 100 bought below runs into the
        // card's daily limit as the server counts it.
        for (int i = 0; i < 2; i++) {
            assertTrue(RetrofitProvider.getTradeService().groupPutInto("G1", cardId, "50000.00", sent, "")
                    .toBlocking().single().isSuccessful());
        }

        AdvisorDetailActivity again = launch(AdvisorDetailActivity.class,
                AdvisorDetailActivity.createIntent(app(), "G1", 1));
        again.findViewById(R.id.shengou).performClick();
        // The purchase screen is started only after the server answers, so the test polls for it.
        waitFor("the purchase screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        InvestmentPlanActivity plan = follow(again, InvestmentPlanActivity.class);
        ActivityInvestmentPlanBinding b = binding(plan);
        type(b.amountInput, "100");
        b.commitButton.performClick();
        // Waits for the dialog that holds the six-cell password box.
        waitFor("the trade password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.pswView) != null);
        // No confirm button is pressed; the limit prompt follows once all six digits are typed.
        typeDigits(ShadowDialog.getLatestDialog().findViewById(R.id.pswView), tradePassword);
        CouponDialog limit = prompt(plan);
        assertTrue(text(limit, R.id.content), text(limit, R.id.content).contains("超过银行卡单日限额"));
        limit.contentView.findViewById(R.id.confirm).performClick();
        // Confirming the limit prompt both closes it and finishes the purchase screen.
        assertFalse(limit.isShowing());
        assertTrue(plan.isFinishing());
    }

    /** What the authenticator answers, as the system's AccountManager would receive it. */
    private static class Answers extends IAccountAuthenticatorResponse.Stub {
        /**
         * The latest answer. onError clears it, so a failed call cannot leave an older answer to
         * be read.
         */
        Bundle last;

        @Override
        public void onResult(Bundle result) {
            last = result;
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int code, String message) {
            last = null;
        }
    }

    @Test
    public void accountTypeServedByTheAuthenticatorService() throws Exception {
        String phone = registeredUser();
        // The system finds the authenticator as AccountManager does: the service answering the
        // authenticator action, with its account-authenticator xml.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA);
        // Exactly one service in the app answers the authenticator action.
        assertEquals(1, found.size());
        ServiceInfo info = found.get(0).serviceInfo;
        XmlResourceParser xml = info.loadXmlMetaData(app().getPackageManager(),
                AccountManager.AUTHENTICATOR_META_DATA_NAME);
        while (xml.next() != XmlPullParser.START_TAG) {
            // skip to the root element
        }
        assertEquals("com.talravia.android",
                xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"));
        // The service class comes from the manifest entry found above, so the test checks what the
        // manifest actually registers.
        Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create().get();
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(bind));

        // addAccount: the login screen, whose result goes back to the waiting request.
        Answers answers = new Answers();
        authenticator.addAccount(answers, "com.talravia.android", "com.talravia.android", null, new Bundle());
        // addAccount answers with an intent for the login screen, not with an account.
        Intent toLogin = answers.last.getParcelable(AccountManager.KEY_INTENT);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // A login screen opened this way starts with an empty phone field.
        assertEquals("", ((ActivityLoginBinding) binding(login)).phoneInput.getText().toString());
        logIn(login, phone, PASSWORD);
        waitFor("login to finish", login::isFinishing);
        // The login screen's answer reaches the request passed to addAccount, not an activity
        // result.
        assertEquals(phone, answers.last.getString(AccountManager.KEY_ACCOUNT_NAME));
        String token = answers.last.getString(AccountManager.KEY_AUTHTOKEN);
        assertEquals(token, AccountHelper.getAuthToken(app()));

        // getAuthToken logs in again with the stored password and stores the new token; the
        // password is used once, so the next request asks the user to log in.
        Account account = AccountHelper.getCurrentAccount(app());
        // The first renewal logs in again with the stored password and stores the new token.
        authenticator.getAuthToken(answers, account, "com.talravia.android", new Bundle());
        String renewed = answers.last.getString(AccountManager.KEY_AUTHTOKEN);
        assertNotEquals(token, renewed);
        assertEquals(renewed, AccountHelper.getAuthToken(app()));
        // The stored password was used up by the first renewal, so this one can only answer with
        // the login screen.
        authenticator.getAuthToken(answers, account, "com.talravia.android", new Bundle());
        Intent again = answers.last.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void configHostStoresTheBaseUrlReadAtTheNextStart() {
        SharedPreferences config = app().getSharedPreferences("hnlc_config", 0);
        URI stub = URI.create(server().baseUrl());
        ConfigHostActivity host = launch(ConfigHostActivity.class);
        try {
            // tap() waits until the text is shown, then clicks its nearest clickable ancestor.
            tap(host, "测试环境");
            assertEquals("http://dev.staging.example", config.getString("SP_BASE_URL", null));
            // Retrofit's base URL gets a trailing slash that the stored setting does not have.
            assertEquals("http://dev.staging.example/", RetrofitProvider.getRetrofit().baseUrl().toString());
            tap(host, "生产环境");
            assertEquals(AppConfig.DEFAULT_BASE_URL, config.getString("SP_BASE_URL", null));

            ConfigBinding b = binding(host);
            type(b.hostInput, stub.getHost());
            type(b.portInput, String.valueOf(stub.getPort()));
            tap(host, "保存");
            String saved = "http://" + stub.getHost() + ":" + stub.getPort();
            assertEquals(saved, config.getString("SP_BASE_URL", null));
            // Requests now go to the host just set.
            assertTrue(RetrofitProvider.getNrlcService().getLatestVersion("talravia").toBlocking().single()
                    .isSuccessful());

            // The next start reads the setting back.
            AppConfig.baseUrl = null;
            MyApplication next = new MyApplication();
            // Calling attach by reflection gives the new application a base context, which
            // onCreate needs to read its preferences.
            ReflectionHelpers.callInstanceMethod(Application.class, next, "attach",
                    ReflectionHelpers.ClassParameter.from(Context.class, app().getBaseContext()));
            next.onCreate();
            assertEquals(saved, AppConfig.baseUrl);
        } finally {
            // Runs even if an assertion fails. Later tests in this JVM talk to the test server
            // again and get a Retrofit built for its URL.
            AppConfig.baseUrl = server().baseUrl();
            RetrofitProvider.reset();
        }
    }
}
