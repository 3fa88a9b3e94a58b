/*
 * Manages the user's passwords. It opens the login-password change screen, routes to setting or
 * changing the trade password, and turns fast trading on or off. The fast-trading status is a
 * string stored as AccountManager user data under USER_FAST_TRADING. onResume reloads it each
 * time, and a successful toggle writes it back. The value "-1" sends the user to
 * SetTradePasswordActivity instead of the change or toggle paths. Turning fast trading on first
 * asks for the trade password in a dialog and then calls setFastTrading again with it.
 */
package com.talravia.android.ui.personal.password;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.databinding.ActivityManagePasswordBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.jungly.gridpasswordview.GridPasswordView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManagePasswordActivity extends BaseActivity {

  /**
   * Reloaded in every onResume and expected to be non-null, since equals is called on it directly.
   */
  private String fastTradingStatus;
  private ActivityManagePasswordBinding binding;
  private Switch toggleSwitch;
  /**
   * Created in onCreate; setFastTrading relies on it being set before the password dialog is
   * shown.
   */
  private Handler handler3;

  void onToolbarBack(View v) {
    startActivity(new Intent(this, VerifyTradeMessageActivity.class));
  }

  private void setFastTrading(final boolean enabled, String tradingPassword) {
    boolean[] cancel = {false};
    // The request goes out at once when disabling, or when a password is already supplied.
    // Enabling without a password instead opens the PIN dialog below, whose completion calls this
    // method again with the entered PIN.
    if (!enabled || !TextUtils.isEmpty(tradingPassword)) {
      Dialog loadingDialog = LoadingDialogs.showLoadingDialog(this);
      addSubscription(RetrofitProvider.getTradeService()
          .setFastTrade(HashUtils.encryptTradePassword(this, tradingPassword), enabled ? "1" : "0")
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ActivityErrorObserver(this, loadingDialog) {
            public void handleResponse(Response response) {
              if (checkResponse(response)) {
                Account account = AccountHelper.getCurrentAccount(ManagePasswordActivity.this);
                AccountManager am = AccountManager.get(ManagePasswordActivity.this);
                // Stores "1" or "0" in both the account data and the field, so later checks see
                // the new state without waiting for onResume.
                am.setUserData(account, "USER_FAST_TRADING", fastTradingStatus = (enabled ? "1" : "0"));
                binding.setSwitchChecked(enabled);
              } else if (response.getCode().equals("10051")) {
                startActivity(new Intent(ManagePasswordActivity.this, SetTradePasswordActivity.class));
              }
            }

            @Override
            public void onNext(Object o) {
              handleResponse((Response) o);
            }
          }));
    } else {
      final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
      LayoutInflater inflater = LayoutInflater.from(this);
      View contentView = inflater.inflate(R.layout.dialog_trade_password, null);
      dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      dialog.show();
      contentView.findViewById(R.id.tvForgotPassword).setOnClickListener(ManagePasswordClickListener.create(this));
      final GridPasswordView pswView = (GridPasswordView) contentView.findViewById(R.id.pswView);
      handler3.postDelayed(PasswordClickRunnable.create(pswView), 300);
      pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
        @Override
        public void onTextChanged(String psw) {

        }

        @Override
        public void onInputFinish(String psw) {
          // The dialog closes before the retry, so the recursive call goes straight to the network
          // branch with a non-empty PIN.
          dialog.dismiss();
          setFastTrading(enabled, psw);
        }
      });
    }
  }

  public void changePassword(View v) {
    startActivity(new Intent(this, ChangePasswordActivity.class));
  }

  public void dealWithTradePassword(View v) {
    // Request code 233 is used for setting a first trade password and 234 for changing an existing
    // one; onActivityResult treats both the same.
    if (fastTradingStatus.equals("-1")) {
      startActivityForResult(new Intent(this, SetTradePasswordActivity.class), 233);
    } else {
      startActivityForResult(new Intent(this, ChangeTradePasswordActivity.class), 234);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A successful set or change closes this screen too.
    if ((requestCode == 233 || requestCode == 234) && resultCode == RESULT_OK) {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler3 = new Handler();
    binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_password);
    toggleSwitch = (Switch) findViewById(R.id.toggleTradePassword);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Account account = AccountHelper.getCurrentAccount(this);
    AccountManager am = AccountManager.get(this);
    // Read on every resume so that changes made in the set-password or change-password screens
    // appear when the user returns.
    fastTradingStatus = am.getUserData(account, "USER_FAST_TRADING");
    binding.setPasswordStatus(fastTradingStatus);
    // The switch is updated only when a status exists; with "-1" the binding receives only the
    // status.
    if (!fastTradingStatus.equals("-1")) {
      boolean checked = fastTradingStatus.equals("1");
      binding.setSwitchChecked(checked);
    }
  }

  public void toggleTradePassword(View v) {
    if (fastTradingStatus.equals("-1")) {
      showErrorToast(R.string.please_set_trade_password_firstly);
      startActivityForResult(new Intent(this, SetTradePasswordActivity.class), 233);
    } else {
      // Requests the opposite of the switch's checked state as read at click time, with no
      // password, so enabling goes through the PIN dialog.
      setFastTrading(!toggleSwitch.isChecked(), null);
    }
  }
}
