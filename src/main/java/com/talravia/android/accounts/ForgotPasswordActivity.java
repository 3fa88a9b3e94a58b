/*
 * Drives the password-reset screen: getVerifyCode requests an SMS code and starts a 60-second
 * countdown that blocks resending, and submit checks the form field by field before sending the
 * phone, code and MD5 of the new password. The countdown is created in onCreate and then paused,
 * restored and cancelled by the lifecycle callbacks, so it must exist before the first onResume.
 * Network calls run on the io scheduler and report back on the main thread through subscriptions
 * registered with addSubscription.
 */
package com.talravia.android.accounts;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityForgotPasswordBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.widgets.LoadingDialog;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.LogTags;
import com.talravia.android.util.PersistentCountDownTimer;
import com.talravia.android.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sets a new login password for a phone number after an SMS code check, then returns to login.
 */
public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Used as the log tag and also passed to PersistentCountDownTimer's constructor.
     */
    private static final String TAG = LogTags.tagForClass(ForgotPasswordActivity.class);

    /**
     * Verify-code type sent with getSendVerifyCode for a password reset.
     */
    private static final int VERIFY_CODE_TYPE_RETRIEVE_PASSWORD = 2;

    private ActivityForgotPasswordBinding binding;
    private PersistentCountDownTimer countDownTimer;
    private LoadingDialog loadingDialog;

    /**
     * Sent with each code request and incremented afterwards: the first request sends 0.
     */
    private int codeRequestCount = 0;

    /**
     * Accepts only passwords that StringUtils.isAlphanumericMixed passes and that have at least 6
     * characters; an empty string fails, though submit reports that case first with its own
     * message.
     */
    private boolean isValidPassword(String password) {
        return StringUtils.isAlphanumericMixed(password) && password.length() >= 6;
    }

    /**
     * Answers BaseActivity's shouldCheckLogin with false, the same answer the login and register
     * screens give.
     */
    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);

        // Each clear icon shows only while its field has text.
        binding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.setPhoneClearVisible(s.length() > 0);
            }
        });
        binding.etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.setVerifyClearVisible(s.length() > 0);
            }
        });
        binding.btnSendVerifyCode.setOnClickListener(this::getVerifyCode);
        binding.toSubmit.setOnClickListener(this::submit);

        // 60 000 ms in steps of 1 000 ms, so the resend button stays unclickable for about a
        // minute after each request.
        countDownTimer = new PersistentCountDownTimer(this, TAG, 60000L, 1000L) {
            @Override
            public void onStart() {
                binding.btnSendVerifyCode.setClickable(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division, so the count is whole seconds truncated: 59
                // 999 ms shows 59, 999 ms shows 0.
                binding.btnSendVerifyCode.setText((int) millisUntilFinished / 1000 + "秒后...重新发送");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and puts back the original label, which onTick had
                // overwritten.
                binding.btnSendVerifyCode.setClickable(true);
                binding.btnSendVerifyCode.setText(R.string.get_verify_code);
            }
        };
    }

    public void clearPhone(View view) {
        binding.etPhoneNumber.setText("");
    }

    public void clearVerifyCode(View view) {
        binding.etVerifyCode.setText("");
    }

    void getVerifyCode(View view) {
        String phone = binding.etPhoneNumber.getText().toString().trim();
        // An invalid number stops here, before the countdown starts.
        if (!StringUtils.isPhoneNumber(phone)) {
            showErrorToast(R.string.please_input_valid_phone_number);
            return;
        }
        // Started before the request so the button is disabled at once.
        countDownTimer.start();
        // The post-increment sends the current count and then raises it, so the first tap sends 0
        // and the second 1; the count rises even when the request fails and starts over at 0 with
        // each new activity instance.
        addSubscription(RetrofitProvider.getNrlcService()
                .getSendVerifyCode(phone, codeRequestCount++, VERIFY_CODE_TYPE_RETRIEVE_PASSWORD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<Object>>(this) {
                    @Override
                    public void onNext(Response<Object> response) {
                        // The success toast shows only when checkResponseWithMessage passes the
                        // response; the failure text given to it is the send-failed string.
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

    void submit(View view) {
        // Phone and code are trimmed but both passwords are read as typed, so leading or trailing
        // spaces count toward the password and toward the match.
        String phone = binding.etPhoneNumber.getText().toString().trim();
        String code = binding.etVerifyCode.getText().toString().trim();
        String password = binding.etPassword.getText().toString();
        String confirmPassword = binding.etPasswordConfirm.getText().toString();
        // The checks run in this order and only the first failure is toasted; nothing is sent
        // until all pass.
        if (TextUtils.isEmpty(phone)) {
            showErrorToast(R.string.hint_please_input_phone_number);
        } else if (!StringUtils.isPhoneNumber(phone)) {
            showErrorToast(R.string.please_input_valid_phone_number);
        } else if (TextUtils.isEmpty(code)) {
            showErrorToast(R.string.please_input_verify_code);
        } else if (TextUtils.isEmpty(password)) {
            showErrorToast(R.string.please_input_new_password);
        } else if (!isValidPassword(password)) {
            showErrorToast(R.string.hint_password);
        } else if (!password.equals(confirmPassword)) {
            showErrorToast(R.string.confirm_password_is_error);
        } else {
            // The dialog is built on the first valid submit and reused by later ones.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(this, "正在提交...");
            }
            loadingDialog.show();
            // Only the MD5 of the new password leaves the device, the same form login sends.
            addSubscription(RetrofitProvider.getNrlcService()
                    .retrievePassword(phone, code, AppUtils.md5(password))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityErrorObserver<Response<Object>>(this, loadingDialog) {
                        @Override
                        public void onNext(Response<Object> response) {
                            // On a passing response the screen closes after the toast; otherwise
                            // it stays open for another try.
                            if (checkResponse(response)) {
                                showToast("密码重置成功，请重新登录");
                                finish();
                            }
                        }
                    }));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with restore in onResume; both run on every trip to the background and back, and
        // restore also runs on the first resume right after onCreate.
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
        // Cancelled after super.onDestroy so no further tick touches the binding of a finished
        // screen.
        countDownTimer.cancel();
    }
}
