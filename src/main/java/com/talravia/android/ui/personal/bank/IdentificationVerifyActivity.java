/*
 * Collects the user's real name and ID number, checks them and the protocol agreement, then opens
 * VerifyBankCardActivity with both values. Entered text is saved to AccountHelper preferences
 * under "user_name" and "user_idnumber" on each successful nextStep and on every onPause, and
 * onCreate restores it, so input survives leaving the screen. When VerifyBankCardActivity, started
 * with request code 444, returns RESULT_OK, this activity passes RESULT_OK to its own caller and
 * finishes.
 */
package com.talravia.android.ui.personal.bank;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.talravia.android.AppConfig;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.databinding.IdentificationVerifyBinding;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.StringUtils;
import com.talravia.android.util.TextHighlighter;

public class IdentificationVerifyActivity extends BaseActivity {

    private IdentificationVerifyBinding binding;

    private boolean isValidIdCard(String idCard) {
        return StringUtils.isIdCard(idCard);
    }

    /**
     * Opens WebViewActivity on a page under AppConfig.baseUrl; investerProtocol below does the
     * same for a second page.
     */
    public void fundSaleProtocol(View view) {
        Intent intent = new Intent(IdentificationVerifyActivity.this, WebViewActivity.class);
        intent.putExtra("url", AppConfig.baseUrl + "/webapp/pages/ym_trade.html?client=app");
        startActivity(intent);
    }

    public void investerProtocol(View view) {
        Intent intent = new Intent(IdentificationVerifyActivity.this, WebViewActivity.class);
        intent.putExtra("url", AppConfig.baseUrl + "/webapp/pages/ym_pay.html?client=app");
        startActivity(intent);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message shows: empty
     * name, then empty ID, then an ID rejected by StringUtils.isIdCard, then the unticked protocol
     * box.
     */
    public void nextStep(View view) {
        if(TextHighlighter.isTextViewEmpty(binding.realNameEditText)) {
            showErrorToast(R.string.hint_input_real_name);
        } else if (TextHighlighter.isTextViewEmpty(binding.idEditText)) {
            showErrorToast(R.string.hint_input_id);
        } else if(!isValidIdCard(binding.idEditText.getText().toString())) {
            showToast("请输入正确的身份证号");
        } else if(!binding.agreedProtocolCheck.isChecked()) {
            showToast(getString(R.string.please_agree_with) + getString(R.string.fundSaleProtocol) + getString(R.string.investerProtocol));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("realName", binding.realNameEditText.getText().toString());
            // Only the value sent onward is upper-cased, so a lowercase x typed by the user
            // arrives as X, while the stored preference keeps the text as typed.
            bundle.putString("identification", binding.idEditText.getText().toString().toUpperCase());
            AccountHelper.getPreferences(this).edit().putString("user_name", binding.realNameEditText.getText().toString()).apply();
            AccountHelper.getPreferences(this).edit().putString("user_idnumber", binding.idEditText.getText().toString()).apply();
            Intent intent = new Intent(IdentificationVerifyActivity.this, VerifyBankCardActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent,  444);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled one, leaves this screen open for another attempt.
        if(requestCode == 444 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_identification_verify);
        binding.realNameEditText.setText(AccountHelper.getPreferences(this).getString("user_name", ""));
        binding.idEditText.setText(AccountHelper.getPreferences(this).getString("user_idnumber", ""));
        // Puts the cursor at the end of the restored name.
        binding.realNameEditText.setSelection(binding.realNameEditText.getText().toString().length());
        binding.goyinmiLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(IdentificationVerifyActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://asset.yingmi.cn/sites/compliance/qualifications-mobile.html");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        // Saving here keeps partly typed text even when nextStep was never reached.
        super.onPause();
        AccountHelper.getPreferences(this).edit().putString("user_name", binding.realNameEditText.getText().toString()).apply();
        AccountHelper.getPreferences(this).edit().putString("user_idnumber", binding.idEditText.getText().toString()).apply();
    }
}
