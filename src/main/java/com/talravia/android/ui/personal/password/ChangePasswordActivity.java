/*
 * Lets a user change the login password. The user enters the old password, a new one and a
 * confirmation, and the code checks them locally before it sends anything. Two TextWatchers keep
 * binding flags updated while the user types. submit runs the checks in initTitleBar first, then
 * hashes both passwords with MD5 and sends them through the Retrofit service on an IO thread. The
 * result is handled on the main thread, and the screen finishes on success.
 */
package com.talravia.android.ui.personal.password;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.ModifyPasswordBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BasePermissionRequiredActivity;
import com.talravia.android.ui.widgets.LoadingDialog;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.LogTags;
import com.talravia.android.util.StringUtils;
import com.talravia.android.util.TextHighlighter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordActivity extends BasePermissionRequiredActivity {

  private static final String TAG = LogTags.tagForClass(ChangePasswordActivity.class);
  private ModifyPasswordBinding binding;
  /**
   * Created lazily on the first valid submit and reused for later attempts.
   */
  private LoadingDialog loadingDialog;

  private boolean isValidPassword(String password) {
    // A password is valid only if it has at least 6 characters and StringUtils.isAlphanumericMixed
    // accepts it; "abc12" fails on length alone.
    return StringUtils.isAlphanumericMixed(password) && password.length() >= 6;
  }

  /**
   * Runs the checks in a fixed order and shows the toast for the first one that fails. It returns
   * true only when the old password is present, the new one is present and valid, and the
   * confirmation equals it exactly.
   */
  private boolean initTitleBar() {
    boolean result = false;
    if (TextHighlighter.isTextViewEmpty(binding.etPassword)) {
      showErrorToast(R.string.please_input_old_password);
    } else {
      String newPassword = binding.etNewPassword.getText().toString();
      if (TextHighlighter.isEmpty(newPassword)) {
        showErrorToast(R.string.please_input_new_password);
      } else if (!isValidPassword(newPassword)) {
        showErrorToast(R.string.hint_password);
      } else {
        String confirmPass = binding.etConfirmPassword.getText().toString();
        if (confirmPass.equals(newPassword)) {
          result = true;
        } else {
          showErrorToast(R.string.confirm_password_is_error);
        }
      }
    }
    return result;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_password);
    binding.etNewPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String psw = s.toString();
        // The showClear flag follows the validity of the new password on every edit.
        binding.setShowClear(isValidPassword(psw));
      }
    });
    binding.etConfirmPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // This flag is recomputed only when the confirmation field changes. It is true when both
        // fields are non-empty and equal.
        String confirmPsw = s.toString();
        String newPsw = binding.etNewPassword.getText().toString();
        binding.setShowToggle(newPsw.equals(confirmPsw) && !TextUtils.isEmpty(newPsw) && !TextUtils
            .isEmpty(confirmPsw));
      }
    });
  }

  public void submit(View view) {
    if (initTitleBar()) {
      if (loadingDialog == null) {
        loadingDialog = LoadingDialog.create(this, getString(R.string.title_activity_modify_password));
      }
      loadingDialog.show();
      String orgPass = binding.etPassword.getText().toString();
      String password = binding.etNewPassword.getText().toString();
      // Only MD5 hashes of the old and new password are sent to the service, never the plain text.
      orgPass = AppUtils.md5(orgPass);
      password = AppUtils.md5(password);
      addSubscription(RetrofitProvider.getNrlcService()
          .changePassword(orgPass, password)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Response<Object>>() {
            @Override
            public void onCompleted() {
              // The dialog is dismissed on completion or on error, but never in onNext, so a
              // failed checkResponse still closes it when the stream ends.
              loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
              loadingDialog.dismiss();
              handleError(e);
            }

            @Override
            public void onNext(Response<Object> response) {
              // On success this shows the success string and finishes; when checkResponse returns
              // false, nothing more happens here.
              if (checkResponse(response)) {
                showErrorToast(R.string.tip_modify_password_successful);
                finish();
              }
            }
          }));
    }
  }
}
