/*
 * Checks an SMS verification code before moving on to IdentificationVerifyActivity. getVerifyCode
 * asks the server to send a code and starts a 60 second countdown that locks the send button.
 * nextStep sends the typed code for checking and, on success, opens identification with request
 * code 444. When that screen returns RESULT_OK, this one finishes too. The countdown is paused and
 * restored with the activity lifecycle and cancelled on destroy.
 */
package com.talravia.android.ui.personal.password;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.VerifyBankInfoBinding;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.widgets.LoadingDialog;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.PersistentCountDownTimer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyTradeMessageActivity extends BaseActivity {

    /**
     * Simple class name, passed to PersistentCountDownTimer together with the activity.
     */
    private static final String TAG = VerifyTradeMessageActivity.class.getSimpleName();

    private VerifyBankInfoBinding binding;

    private PersistentCountDownTimer sendCodeTimer;

    /**
     * Sent with each code request and then incremented, so the first request sends 0, the second
     * 1, and so on for the life of this activity.
     */
    private int codeRequestCount = 0;

    /**
     * Bound to the send button; the countdown starts before the request, so the button is locked
     * at once, even while the request is still pending.
     */
    public void getVerifyCode(View view) {

        sendCodeTimer.start();

        addSubscription(RetrofitProvider.getNrlcService()
                .getSendVerifyCode(null, codeRequestCount++, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResponseSubscriber() {
                    public void handleResponse(Response<Object> response) {
                        if (checkResponseWithMessage(response, getString(R.string.failed_to_send_verify_code))) {
                            showToast(getString(R.string.send_verify_code_successful));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        // A failed request also disposes the timer in addition to showing the
                        // error.
                        sendCodeTimer.dispose();
                    }

                    @Override
                    public void onNext(Object o1) {
                        handleResponse((Response) o1);
                    }
                }));

    }

    /**
     * Bound to the next button; a blank or whitespace-only code shows a toast and sends nothing.
     */
    public void nextStep(View view) {

        String code = binding.etVerifyCode.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            showErrorToast(R.string.please_input_verify_code);
        } else {

            LoadingDialog loadingDialog = LoadingDialog.create(VerifyTradeMessageActivity.this, getString(R.string.binding_bank_card));
            loadingDialog.show();

            addSubscription(RetrofitProvider.getNrlcService()
                    .verifyCode(code, 3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityErrorObserver(VerifyTradeMessageActivity.this, loadingDialog) {
                        public void handleResponse(Response response) {
                            if (checkResponse(response)) {
                                // Request code 444 is matched in onActivityResult to close this
                                // screen once identification succeeds.
                                startActivityForResult(new Intent(VerifyTradeMessageActivity.this, IdentificationVerifyActivity.class), 444);
                            }
                        }

                        @Override
                        public void onNext(Object o1) {
                            handleResponse((Response) o1);
                        }
                    }));
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request 444 finishes this screen; a cancelled identification
        // leaves the user here.
        if (requestCode == 444 && resultCode == RESULT_OK) {

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_bank_info);

        String mobile = AppUtils.getUserMobile();

        // Puts the user's mobile number into the layout's bankCardNumber binding variable.
        binding.setBankCardNumber(mobile);

        // Countdown of 60000 ms ticking every 1000 ms; onStart locks the button and onFinish
        // unlocks it.
        sendCodeTimer = new PersistentCountDownTimer(this, TAG, 60000L, 1000L) {
            @Override
            public void onStart() {
                binding.btnSendVerifyCode.setClickable(false);
                binding.btnSendVerifyCode.setBackgroundResource(R.drawable.sendcode_uncliecked);
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // The cast applies before the division, giving whole seconds: 45300 ms left shows
                // 45.
                binding.btnSendVerifyCode.setText((int) millisUntilFinished / 1000 + "秒后...重新发送");
            }

            @Override
            public void onFinish() {

                binding.btnSendVerifyCode.setClickable(true);
                binding.btnSendVerifyCode.setBackgroundResource(R.drawable.sendcode_cliecked);
                binding.btnSendVerifyCode.setText("点击发送");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (sendCodeTimer != null) {
            // Cancel and drop the timer so no later tick touches the binding of a destroyed
            // activity.
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause the countdown while the activity is not in the foreground; onCreate has already
        // created the timer.
        sendCodeTimer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restore the countdown when the activity comes back to the foreground.
        sendCodeTimer.restore();
    }
}
