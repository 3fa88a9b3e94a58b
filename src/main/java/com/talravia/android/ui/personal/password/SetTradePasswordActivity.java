/*
 * Sets a first trade password through a two-step grid entry: the first complete entry is stored,
 * and the second must equal it before the hashed value is sent with setTradePwd. The
 * settingPassword binding flag drives the phase, true for the first entry and false for the
 * confirmation. On success the activity returns RESULT_OK and finishes; a rejected request or a
 * mismatch clears the grid and restarts at the first entry.
 */
package com.talravia.android.ui.personal.password;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivitySetTradePasswordBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.jungly.gridpasswordview.GridPasswordView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetTradePasswordActivity extends BaseActivity {

    private ActivitySetTradePasswordBinding binding;

    /**
     * Holds the first entry between the two onInputFinish calls; it is passed through
     * HashUtils.encryptTradePassword before being sent.
     */
    private String newPassword;


    /**
     * Runs only after a matching confirmation; the loading dialog is handed to
     * ActivityErrorObserver, the call runs on the io scheduler and the reply is handled on the
     * main thread.
     */
    private void initTitleBar() {

        Dialog dialog = LoadingDialogs.showLoadingDialog(SetTradePasswordActivity.this);

        addSubscription(RetrofitProvider.getTradeService().setTradePwd(
                HashUtils.encryptTradePassword(
                        SetTradePasswordActivity.this,
                        newPassword
                ),
                "0"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver(SetTradePasswordActivity.this, dialog) {

                    public void handleResponse(Response response) {

                        if (checkResponse(response)) {

                            showErrorToast(R.string.tip_set_trade_password_successful);

                            setResult(Activity.RESULT_OK);
                            finish();

                        } else {

                            // Request rejected: clear the input and return to the first entry so
                            // the user starts over.
                            binding.pswView.setPassword("");
                            binding.setSettingPassword(true);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response) o);
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_trade_password);
        // Begin in first-entry mode, which onInputFinish checks to decide whether an entry is new
        // or a confirmation.
        binding.setSettingPassword(true);

        binding.pswView.requestFocus();

        // The posted runnable calls performClick on the focused grid after a 300 ms delay.
        new Handler().postDelayed(SetPasswordClickRunnable.create(binding.pswView), 300);

        binding.pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psdContent) {

                // Typing anything hides the mismatch hint.
                binding.setHintVisible(false);
            }

            @Override
            public void onInputFinish(String password) {

                if (binding.getSettingPassword()) {

                    newPassword = password;
                    // Move to confirmation; for example, after entering 654321 here, only 654321
                    // on the next entry leads to the request.
                    binding.setSettingPassword(false);

                    // 清空密码输入
                    binding.pswView.setPassword("");

                } else {

                    if (password.equals(newPassword)) {

                        // 设置交易密码
                        initTitleBar();

                    } else {

                        // Entries differ: drop them, restart at the first entry and show the hint
                        // until the next keystroke.
                        binding.pswView.setPassword("");
                        binding.setSettingPassword(true);
                        binding.setHintVisible(true);
                    }
                }
            }
        });
    }
}
