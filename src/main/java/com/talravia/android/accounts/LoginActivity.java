package com.talravia.android.accounts;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityLoginBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.User;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.widgets.LoadingDialog;
import com.talravia.android.util.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs in with phone number and password. On success the user is stored through
 * AccountHelper.login, the result is RESULT_OK, and a waiting AccountManager request (extra
 * KEY_ACCOUNT_AUTHENTICATOR_RESPONSE from AccountAuthenticator) receives the account and token.
 * Register and forgot-password are reached from here.
 */
public class LoginActivity extends BaseActivity {

    private static final int REQUEST_REGISTER = 1;

    private ActivityLoginBinding binding;
    private LoadingDialog loadingDialog;

    private AccountAuthenticatorResponse authenticatorResponse;
    private String authTokenType;
    private String accountType;
    /**
     * Set on a successful login; finish() hands it to authenticatorResponse.
     */
    private Bundle resultBundle;

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        Intent intent = getIntent();
        authenticatorResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (authenticatorResponse != null) {
            authenticatorResponse.onRequestContinued();
        }
        authTokenType = intent.getStringExtra("authTokenType");
        accountType = intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        if (TextUtils.isEmpty(accountType)) {
            accountType = "com.talravia.android";
        }

        // An account named by the authenticator is filled in with its password; otherwise,
        // unless a new account is being added, the last user's phone number is offered.
        String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (TextUtils.isEmpty(accountName) && !intent.getBooleanExtra("isAddNewAccount", false)) {
            accountName = AppUtils.getUserMobile();
        }
        binding.phoneInput.setText(accountName);
        binding.passwordInput.setText(intent.getStringExtra(AccountManager.KEY_PASSWORD));

        binding.setPasswordVisible(false);
        binding.submitButton.setOnClickListener(this::login);
        // The title bar's right-hand action opens registration.
        TextView registerAction = (TextView) binding.getRoot().findViewById(R.id.my_futitle);
        registerAction.setText("注册");
        registerAction.setVisibility(View.VISIBLE);
        registerAction.setOnClickListener(this::openRegister);
    }

    public void togglePasswordVisible(View view) {
        binding.setPasswordVisible(!binding.isPasswordVisible());
        binding.passwordInput.setSelection(binding.passwordInput.getText().length());
    }

    public void openRegister(View view) {
        startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
    }

    public void openForgotPassword(View view) {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    void login(View view) {
        final String phone = binding.phoneInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showErrorToast(R.string.hint_please_input_phone_number);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, "正在登录...");
        }
        loadingDialog.show();
        // The password is sent as its MD5, as every password request of the app does.
        addSubscription(RetrofitProvider.getNrlcService()
                .login(phone, AppUtils.md5(password), AppUtils.getClientToken(this), "Android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<User>>(this, loadingDialog) {
                    @Override
                    public void onNext(Response<User> response) {
                        if (checkResponseWithMessage(response, "登录失败") && response.getData() != null) {
                            onLoggedIn(phone, AppUtils.md5(password), response.getData());
                        }
                    }
                }));
    }

    private void onLoggedIn(String phone, String sentPassword, User user) {
        AccountHelper.login(this, user);
        // Kept as sent for AccountAuthenticator.getAuthToken, which logs in again with it.
        AccountManager.get(this).setPassword(user.createAccount(), sentPassword);
        AppUtils.saveUserMobile(phone);

        resultBundle = new Bundle();
        resultBundle.putString(AccountManager.KEY_ACCOUNT_NAME, user.getUsername());
        resultBundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        resultBundle.putString(AccountManager.KEY_AUTHTOKEN, user.getToken());
        if (authTokenType != null) {
            resultBundle.putString("authTokenType", authTokenType);
        }
        setResult(RESULT_OK, new Intent().putExtras(resultBundle));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished registration has already logged the new user in.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            resultBundle = data != null ? data.getExtras() : null;
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void finish() {
        // The AccountManager request gets its answer exactly once: the login result, or a
        // cancel when the screen is left without logging in.
        if (authenticatorResponse != null) {
            if (resultBundle != null) {
                authenticatorResponse.onResult(resultBundle);
            } else {
                authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            authenticatorResponse = null;
        }
        super.finish();
    }
}
