/*
 * Second step of binding a card: the user enters a verification code, and the screen confirms it
 * with the trade service. onCreate reads the binding id and card details from the intent, then
 * starts a resend countdown 200 ms later. getVerifyCode repeats the bind request to get a fresh
 * code and restarts the countdown. nextStep submits the code and, on success, clears the cached
 * form data and finishes with RESULT_OK.
 */
package com.talravia.android.ui.personal.bank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.databinding.VerifyBankInfoBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.BindCardResponse;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.widgets.LoadingDialog;
import com.talravia.android.util.PersistentCountDownTimer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyBankMessageActivity extends BaseActivity {
    private static final String TAG = VerifyBankMessageActivity.class.getSimpleName();

    /**
     * The id returned by the bind request, which nextStep sends together with the entered code.
     */
    private String bindCardId;
    private String phone;
    private String name;
    private String identityNo;
    private String bankCode;
    private String cardNo;
    private PersistentCountDownTimer countDownTimer;

    private VerifyBankInfoBinding binding;


    public void getVerifyCode(View v) {
        // The countdown starts before the request, so the send button becomes unclickable right
        // away. A network error disposes of the timer.
        countDownTimer.start();
        LoadingDialog loadingDialog = LoadingDialog.create(this, getString(R.string.verify));
        loadingDialog.show();
        // Resending reuses the bind call with the same details the previous screen passed in.
        addSubscription(RetrofitProvider.getTradeService()
                .bindBankCard(name, identityNo,
                        bankCode, cardNo,
                        phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver(this, loadingDialog) {
                    public void onSuccess(Response<BindCardResponse> response) {
                        // The sent confirmation appears only when the response passes the check.
                        if (checkResponseWithMessage(response, getString(R.string.failed_to_send_verify_code))) {
                            showToast(getString(R.string.send_verify_code_successful));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        countDownTimer.dispose();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((Response) o);
                    }
                }));
    }

    public void nextStep(View view) {

        final String code = binding.etVerifyCode.getText().toString().trim();
        // The text is trimmed first, so a code made only of spaces is rejected before any request.
        if (TextUtils.isEmpty(code)) {
            showErrorToast(R.string.please_input_verify_code);
        } else {
            LoadingDialog loadingDialog = LoadingDialog.create(this,
                    getString(R.string.binding_bank_card));
            loadingDialog.show();
            addSubscription(RetrofitProvider.getTradeService()
                    .verifyBandCard(bindCardId, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityErrorObserver(this, loadingDialog) {
                        public void onSuccess(Response response) {
                            if (checkResponse(response)) {
                                showErrorToast(R.string.success_to_bind_bank_card);
                                // On success the cached form entries are removed: bank, card
                                // number and phone, and also the user name and id number keys.
                                AccountHelper.getPreferences(VerifyBankMessageActivity.this).edit().remove("user_bank_info").apply();
                                AccountHelper.getPreferences(VerifyBankMessageActivity.this).edit()
                                        .remove("bank_number").apply();
                                AccountHelper.getPreferences(VerifyBankMessageActivity.this).edit().remove("yuliu_mobile")
                                        .apply();
                                AccountHelper.getPreferences(VerifyBankMessageActivity.this).edit().remove("user_idnumber")
                                        .apply();
                                AccountHelper.getPreferences(VerifyBankMessageActivity.this).edit().remove("user_name")
                                        .apply();
                                // RESULT_OK tells VerifyBankCardActivity, which waits on request
                                // code 444, to finish with success as well.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            onSuccess((Response) o);
                        }
                    }));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindCardId = getIntent().getStringExtra("bind_card_id");
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        identityNo = getIntent().getStringExtra("identityNo");
        bankCode = getIntent().getStringExtra("bankCode");
        cardNo = getIntent().getStringExtra("cardNo");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_bank_info);
        binding.setBankCardNumber(phone);
        // Counts down 60000 ms in 1000 ms ticks. The send button stays unclickable from onStart
        // until onFinish.
        countDownTimer = new PersistentCountDownTimer(this, TAG, 60000, 1000) {
            @Override
            public void onStart() {
                binding.btnSendVerifyCode.setClickable(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to the milliseconds before the division, so 45999 ms left shows
                // as 45 seconds.
                binding.btnSendVerifyCode.setText((int) millisUntilFinished / 1000 + "秒后...重新发送");
            }

            @Override
            public void onFinish() {
                binding.btnSendVerifyCode.setClickable(true);
                binding.btnSendVerifyCode.setText(R.string.get_verify_code);
            }
        };
        // Posting through the button starts the first countdown 200 ms later on the main thread,
        // after the layout is set.
        binding.btnSendVerifyCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                countDownTimer.start();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelled and cleared so that no later tick touches the views of a destroyed
            // activity.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The timer is paused here and restored in onResume, so it follows the screen leaving and
        // returning to the front.
        countDownTimer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        countDownTimer.restore();
    }
}
