/*
 * Changes the trade password with one grid PIN input that is reused over three steps. The
 * binding's step value, 0, 1 or 2, decides how each finished entry is handled. The entries from
 * the first two steps are kept in fields. The third entry must match the second, and then the
 * first and third entries are encrypted with HashUtils and sent to the trade service. A server
 * rejection clears the input and restarts at step 0.
 */
package com.talravia.android.ui.personal.password;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;

import com.talravia.android.R;
import com.talravia.android.databinding.ChangeTradePasswordBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.widgets.LoadingDialog;
import com.talravia.android.util.HashUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeTradePasswordActivity extends BaseActivity {
  private ChangeTradePasswordBinding binding;
  /**
   * Holds the step-0 entry, which updatePassword later receives as originPwd.
   */
  private String newPassword;
  /**
   * Holds the step-1 entry; the step-2 entry must equal it.
   */
  private String confirmPassword;

  private void updatePassword(String originPwd, String currPwd) {
    LoadingDialog dialog = LoadingDialog.create(this, "修改交易密码");
    addSubscription(RetrofitProvider.getTradeService()
        .updateTradePwd(HashUtils.encryptTradePassword(this, originPwd),
            HashUtils.encryptTradePassword(this, currPwd))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ActivityErrorObserver(this, dialog) {
          public void handleResponse(Response response) {
            // On success the screen returns RESULT_OK, so the caller can tell the password was
            // changed; on failure the whole three-step entry starts over.
            if (checkResponse(response)) {
              showToast("修改交易密码成功！");
              setResult(RESULT_OK);
              finish();
            } else {
              binding.passwordView.setPassword("");
              binding.setStep(0);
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
    binding = DataBindingUtil.setContentView(this, R.layout.activity_change_trade_password);
    binding.setStep(0);
    // The Handler is created on the main thread, so the runnable runs on the UI thread 300 ms
    // after onCreate.
    new Handler().postDelayed(GridPasswordClickRunnable.create(binding.passwordView), 300);
    binding.passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
      @Override
      public void onTextChanged(String psw) {
        // Any keystroke clears the newPassword flag that a step-2 mismatch sets.
        binding.setNewPassword(false);
      }

      @Override
      public void onInputFinish(String psw) {
        switch (binding.getStep()) {
          case 0:
            newPassword = psw;
            binding.setStep(1);
            // Each step clears the grid so the same view can take the next entry.
            binding.passwordView.setPassword("");
            break;
          case 1:
            confirmPassword = psw;
            binding.setStep(2);
            binding.passwordView.setPassword("");
            break;
          case 2:
            // Example: entering A, then B, then B calls updatePassword(A, B). Entering A, B and
            // then C goes back to step 1 and keeps A.
            if (confirmPassword.equals(psw)) {
              updatePassword(newPassword, psw);
            } else {
              binding.passwordView.setPassword("");
              binding.setNewPassword(true);
              binding.setStep(1);
            }
            break;
        }
      }
    });
  }
}
