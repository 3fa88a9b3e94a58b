/*
 * Resets the trade password by asking for a new one twice on a grid input and, when both entries
 * match, sending its hashed form through the trade service's findTradePwd call. The
 * settingPassword binding flag picks the phase: true means the first entry, false the
 * confirmation. A successful reply sets RESULT_OK and closes the screen, while a failed reply or a
 * mismatch sends the user back to the first entry.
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

public class ResetTradePasswordActivity extends BaseActivity {

    private ActivitySetTradePasswordBinding binding;

    private String realName;

    private String identification;

    /**
     * First entry, kept until the confirmation is compared with it; only the value from
     * HashUtils.encryptTradePassword is sent.
     */
    private String newPassword;


    /**
     * Called once both entries match; shows a loading dialog and hands it to
     * ActivityErrorObserver, runs the request on the io scheduler and handles the reply on the
     * main thread.
     */
    private void initTitleBar() {

        Dialog dialog = LoadingDialogs.showLoadingDialog(ResetTradePasswordActivity.this);

        addSubscription(RetrofitProvider.getTradeService().findTradePwd(HashUtils.encryptTradePassword(
                ResetTradePasswordActivity.this,
                newPassword
        )).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver(ResetTradePasswordActivity.this, dialog) {

                    public void handleResponse(Response response) {
                        if (checkResponse(response)) {

                            showErrorToast(R.string.tip_reset_trade_password_successful);

                            setResult(Activity.RESULT_OK);

                            finish();

                        } else {

                            // Server rejected the reset: clear the grid and restart at the first
                            // entry, so both entries must be typed again.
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
        // Start in first-entry mode; onInputFinish reads this flag to tell the two entries apart.
        binding.setSettingPassword(true);

        binding.pswView.requestFocus();

        realName = getIntent().getStringExtra("realName");
        identification = getIntent().getStringExtra("identification");

        // After 300 ms the posted runnable calls performClick on the focused grid.
        new Handler().postDelayed(ResetPasswordClickRunnable.create(binding.pswView), 300);

        binding.pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psdContent) {

                // Any typing hides the mismatch hint that a failed confirmation turns on.
                binding.setHintVisible(false);
            }

            @Override
            public void onInputFinish(String password) {

                if (binding.getSettingPassword()) {

                    newPassword = password;
                    // Switch to confirmation; for example, a first entry of 123456 is stored
                    // above, and the next full entry must equal 123456.
                    binding.setSettingPassword(false);

                    // 清空密码输入
                    binding.pswView.setPassword("");

                } else {

                    if (password.equals(newPassword)) {

                        // 设置交易密码
                        initTitleBar();

                    } else {

                        // Mismatch: discard both entries, go back to the first entry and show the
                        // hint until the user types again.
                        binding.pswView.setPassword("");
                        binding.setSettingPassword(true);
                        binding.setHintVisible(true);
                    }
                }
            }
        });
    }
}
