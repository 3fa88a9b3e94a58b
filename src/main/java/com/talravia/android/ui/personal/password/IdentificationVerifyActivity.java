/*
 * Checks a user's identity before a trade-password reset. It validates the real name and ID number
 * locally, then asks the trade service to verify them. After verification it opens
 * ResetTradePasswordActivity with both values in its extras. When that screen returns RESULT_OK,
 * this one passes RESULT_OK to its own caller and finishes.
 */
package com.talravia.android.ui.personal.password;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityTradeIdentificationVerifyBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.util.StringUtils;
import com.talravia.android.util.TextHighlighter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IdentificationVerifyActivity extends BaseActivity {

  private ActivityTradeIdentificationVerifyBinding binding;

  /**
   * Despite the parameter name, this receives the ID number text and defers entirely to
   * StringUtils.isIdCard.
   */
  private boolean isValidId(String realName) {
    return StringUtils.isIdCard(realName);
  }

  public void nextStep(View view) {
    // The checks run in order, and only the first failure is reported: the name must be present,
    // then the ID must be present, then the ID must pass isValidId.
    if (TextHighlighter.isTextViewEmpty(binding.etRealName)) {
      showErrorToast(R.string.hint_input_real_name);
    } else if (TextHighlighter.isTextViewEmpty(binding.etId)) {
      showErrorToast(R.string.hint_input_id);
    } else if (!isValidId(binding.etId.getText().toString())) {
      showToast("请输入正确的身份证号");
    } else {
      final Bundle args = new Bundle();
      args.putString("realName", binding.etRealName.getText().toString());
      // The ID is upper-cased here and again for the service call, so the reset screen and the
      // server get the same form.
      args.putString("identification", binding.etId.getText().toString().toUpperCase());

      Dialog dialog = LoadingDialogs.showLoadingDialog(this);
      addSubscription(RetrofitProvider.getTradeService()
          .verifyAuth(binding.etRealName.getText().toString(),
              binding.etId.getText().toString().toUpperCase())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ActivityErrorObserver(this, dialog) {
                       public void handleResponse(Response response) {
                         if (checkResponse(response)) {
                           Intent intent = new Intent(IdentificationVerifyActivity.this, ResetTradePasswordActivity
                               .class);
                           intent.putExtras(args);
                           // Request code 444 links this launch to the check in onActivityResult.
                           startActivityForResult(intent, 444);
                         }
                       }

                       @Override
                       public void onNext(Object o) {
                         handleResponse((Response) o);
                       }
                     }
          ));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result, such as the user backing out, leaves this screen open.
    if (requestCode == 444 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_identification_verify);
  }
}
