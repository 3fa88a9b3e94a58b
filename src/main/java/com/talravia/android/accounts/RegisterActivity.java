/*
 * Drives the registration screen: getVerifyCode requests an SMS code with the registration type
 * and runs a 60-second resend countdown, and register validates the form before sending phone, MD5
 * password, nickname and code. On success onRegistered logs the user in, stores the sent password
 * with AccountManager and returns account name, type and token as result extras, which
 * LoginActivity.onActivityResult passes on as its own result. The countdown is created in onCreate
 * and driven by onPause, onResume and onDestroy.
 */
package com.talravia.android.accounts;

import android.accounts.AccountManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.RegisterBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.User;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.widgets.LoadingDialog;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.LogTags;
import com.talravia.android.util.PersistentCountDownTimer;
import com.talravia.android.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers a new user with phone number, SMS code, password and nickname. The protocol box must
 * be checked. A successful registration logs the new user in and returns RESULT_OK.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Log tag, also passed to PersistentCountDownTimer's constructor.
     */
    private static final String TAG = LogTags.tagForClass(RegisterActivity.class);

    /**
     * Verify-code type sent with getSendVerifyCode for a registration.
     */
    private static final int VERIFY_CODE_TYPE_REGISTER = 1;

    private RegisterBinding binding;
    private PersistentCountDownTimer countDownTimer;
    private LoadingDialog loadingDialog;

    /**
     * Sent with each code request and incremented afterwards: the first request sends 0.
     */
    private int codeRequestCount = 0;

    /**
     * Same rule as the reset screen: StringUtils.isAlphanumericMixed must pass and the length must
     * be at least 6.
     */
    private boolean isValidPassword(String password) {
        return StringUtils.isAlphanumericMixed(password) && password.length() >= 6;
    }

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);

        // The verify icon marks a complete phone number.
        binding.phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit against the trimmed text, so the icon follows each
                // change and ignores surrounding spaces.
                binding.setShowVerifyIcon(StringUtils.isPhoneNumber(s.toString().trim()));
            }
        });
        binding.sendVerifyCodeButton.setOnClickListener(this::getVerifyCode);
        binding.registerButton.setOnClickListener(this::register);

        // Same timing as the reset screen: 60 000 ms in 1 000 ms ticks, during which the send
        // button is unclickable.
        countDownTimer = new PersistentCountDownTimer(this, TAG, 60000L, 1000L) {
            @Override
            public void onStart() {
                binding.sendVerifyCodeButton.setClickable(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast before the division truncates to whole seconds: 30 500 ms shows 30.
                binding.sendVerifyCodeButton.setText((int) millisUntilFinished / 1000 + "秒后...重新发送");
            }

            @Override
            public void onFinish() {
                binding.sendVerifyCodeButton.setClickable(true);
                binding.sendVerifyCodeButton.setText(R.string.get_verify_code);
            }
        };
    }

    public void togglePasswordVisible(View view) {
        binding.setPasswordVisible(!binding.isPasswordVisible());
        // Puts the cursor at the end of the password after the visibility flag flips.
        binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
    }

    void getVerifyCode(View view) {
        String phone = binding.phoneNumberEdit.getText().toString().trim();
        if (!StringUtils.isPhoneNumber(phone)) {
            showErrorToast(R.string.please_input_valid_phone_number);
            return;
        }
        // Started before the request so the button is disabled at once.
        countDownTimer.start();
        addSubscription(RetrofitProvider.getNrlcService()
                .getSendVerifyCode(phone, codeRequestCount++, VERIFY_CODE_TYPE_REGISTER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<Object>>(this) {
                    @Override
                    public void onNext(Response<Object> response) {
                        if (checkResponseWithMessage(response, getString(R.string.failed_to_send_verify_code))) {
                            showToast(getString(R.string.send_verify_code_successful));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a transport error disposes the timer, as on the other code screens.
                        countDownTimer.dispose();
                    }
                }));
    }

    void register(View view) {
        final String phone = binding.phoneNumberEdit.getText().toString().trim();
        String code = binding.verifyCodeEdit.getText().toString().trim();
        String password = binding.passwordEdit.getText().toString();
        String nickname = binding.nicknameEdit.getText().toString().trim();
        // Checks run top to bottom and stop at the first failure. There is no separate
        // empty-password check: isValidPassword rejects an empty string, so it gets the password
        // hint toast.
        if (TextUtils.isEmpty(phone)) {
            showErrorToast(R.string.hint_please_input_phone_number);
        } else if (!StringUtils.isPhoneNumber(phone)) {
            showErrorToast(R.string.please_input_valid_phone_number);
        } else if (TextUtils.isEmpty(code)) {
            showErrorToast(R.string.please_input_verify_code);
        } else if (!isValidPassword(password)) {
            showErrorToast(R.string.hint_password);
        } else if (TextUtils.isEmpty(nickname)) {
            showToast("请输入昵称");
        } else if (!binding.agreedProtocolCheckBox.isChecked()) {
            showToast(getString(R.string.please_agree_with) + "注册协议");
        } else {
            // Built once on the first valid attempt and reused.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(this, "正在注册...");
            }
            loadingDialog.show();
            addSubscription(RetrofitProvider.getNrlcService()
                    .register(phone, AppUtils.md5(password), nickname, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityErrorObserver<Response<User>>(this, loadingDialog) {
                        @Override
                        public void onNext(Response<User> response) {
                            // A passing response without user data does nothing further, leaving
                            // the screen open.
                            if (checkResponseWithMessage(response, "注册失败") && response.getData() != null) {
                                // md5 is computed again here to get the same digest that was sent,
                                // which is what gets stored.
                                onRegistered(phone, AppUtils.md5(password), response.getData());
                            }
                        }
                    }));
        }
    }

    private void onRegistered(String phone, String sentPassword, User user) {
        // Login state is stored before the result is set, so LoginActivity, which finishes on
        // RESULT_OK from this screen, needs no second login.
        AccountHelper.login(this, user);
        // Stored in the sent, hashed form; LoginActivity notes that
        // AccountAuthenticator.getAuthToken logs in again with it.
        AccountManager.get(this).setPassword(user.createAccount(), sentPassword);
        AppUtils.saveUserMobile(phone);
        Intent data = new Intent();
        data.putExtra(AccountManager.KEY_ACCOUNT_NAME, user.getUsername());
        // A fixed account type, the same value LoginActivity falls back to when its intent names
        // none.
        data.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.talravia.android");
        data.putExtra(AccountManager.KEY_AUTHTOKEN, user.getToken());
        // These extras become LoginActivity's resultBundle in its onActivityResult and are handed
        // to any waiting AccountManager request when it finishes.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with restore in onResume, which also runs once after onCreate; cancel in
        // onDestroy stops the countdown when the screen goes.
        countDownTimer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        countDownTimer.restore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}
