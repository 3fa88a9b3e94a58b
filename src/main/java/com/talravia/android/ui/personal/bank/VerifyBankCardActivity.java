/*
 * Collects the bank, card number and phone number for binding a card, plus optional region and
 * branch choices. It then asks the trade service to bind and hands over to code verification. The
 * intent's extras bundle doubles as the screen's state: the caller's realName and identification
 * live there, and the bank, city and branch results are written into it as each picker returns.
 * Bank, card number and phone are saved to preferences on pause and on submit, and read back in
 * onCreate, so a half-filled form survives leaving the screen. A RESULT_OK from
 * VerifyBankMessageActivity finishes this screen with RESULT_OK too.
 */
package com.talravia.android.ui.personal.bank;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.databinding.VerifyBankCardBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Bank;
import com.talravia.android.services.retrofit.model.City;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.BindCardResponse;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.LoadingDialog;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyBankCardActivity extends BaseActivity {

    private VerifyBankCardBinding binding;
    /**
     * The intent extras, reused as mutable state. onPause checks this for null before using it.
     */
    private Bundle extras;

    /**
     * Shows the server's failure message in a full-size dialog. Its call button opens the dialer
     * and its cancel button only dismisses the dialog.
     */
    private void showFailDialog(String message) {
        Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fail_to_verify_bank_card, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        ((TextView) view.findViewById(R.id.txt_info)).setText(message);
        view.findViewById(R.id.btnCall).setOnClickListener(v -> callService(dialog, v));
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismissDialog(dialog, v));
    }

    static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    final void callService(Dialog dialog, View view) {
        dialog.dismiss();
        // The dialer opens with the support number filled in; dialing needs no permission.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.bind_bank_card_contact))));
    }

    public void chooseBank(View v) {
        // Uses request code 123. The chosen bank comes back as a "bank" extra, and choosing it
        // resets the region and branch.
        startActivityForResult(new Intent(this, BankListActivity.class), 123);
    }

    public void chooseBranchBank(View v) {
        Bank bank = extras.getParcelable("bank");
        City city = extras.getParcelable("city");
        // A branch choice needs both a bank and a city, checked in that order, and each missing
        // one is reported with a short toast.
        if (bank == null) {
            Toast.makeText(this, R.string.choose_bank_before_choose_city, Toast.LENGTH_SHORT).show();
        } else if (city == null) {
            Toast.makeText(this, R.string.choose_bank_before_choose_branch, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, BranchBankActivity.class);
            intent.putExtra("bank", bank);
            intent.putExtra("city", city);
            startActivityForResult(intent, 789);
        }
    }

    public void chooseDistrict(View v) {
        Bank bank = extras.getParcelable("bank");
        if (bank == null) {
            Toast.makeText(this, R.string.choose_bank_before_choose_city, Toast.LENGTH_SHORT).show();
        } else {
            // The province picker needs the bank to fetch that bank's regions, and the chosen city
            // returns under request code 456.
            Intent i = new Intent(this, ProvinceListActivity.class);
            i.putExtra("bank", bank);
            startActivityForResult(i, 456);
        }
    }

    public void nextStep(View v) {
        final Bank bank = extras.getParcelable("bank");
        // Validation runs in order and stops at the first failure: a bank is chosen, the card
        // number is filled, the phone is filled, then the phone format is checked.
        if (bank == null) {
            showErrorToast(R.string.hint_choose_bank);
        } else if (TextUtils.isEmpty(binding.etBankCardNum.getText().toString())) {
            showErrorToast(R.string.hint_input_bank_card_number);
        } else if (TextUtils.isEmpty(binding.etPhoneNumber.getText().toString())) {
            showErrorToast(R.string.hint_please_input_phone_number);
        } else if (!StringUtils.isPhoneNumber(binding.etPhoneNumber.getText().toString())) {
            showErrorToast(R.string.please_input_valid_phone_number);
        } else {
            //缓存银行卡信息
            Gson gson = new Gson();
            // The form is saved before the request, so a later visit to this screen starts with
            // the same bank, card number and phone.
            AccountHelper.getPreferences(this).edit().putString("user_bank_info", gson.toJson(bank)).apply();
            AccountHelper.getPreferences(this).edit().putString("bank_number", binding.etBankCardNum.getText().toString()).apply();
            AccountHelper.getPreferences(this).edit().putString("yuliu_mobile", binding.etPhoneNumber.getText().toString()).apply();
            final LoadingDialog loadingDialog = LoadingDialog.create(this, getString(R.string.verify));
            loadingDialog.show();
            // Leading and trailing whitespace and inner spaces are stripped from the card number,
            // so " 6222 0000 1111 " becomes "622200001111". The phone is sent as typed.
            addSubscription(RetrofitProvider.getTradeService()
                    .bindBankCard(extras.getString("realName"), extras.getString("identification"),
                            bank.getCode(), binding.etBankCardNum.getText().toString().trim().replace(" ", ""),
                            binding.etPhoneNumber.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityErrorObserver(this, loadingDialog) {
                        public void onSuccess(Response<BindCardResponse> response) {
                            // When the check fails, the server's message is shown in the fail
                            // dialog instead of moving on.
                            if (checkResponseWithFlag(response, false)) {
                                Intent intent = new Intent(VerifyBankCardActivity.this, VerifyBankMessageActivity.class);
                                // The verification screen receives the binding id for checking the
                                // code, plus the full card details so it can request the code
                                // again.
                                intent.putExtra("bind_card_id", response.getData().getBankCardBindingId());
                                intent.putExtra("phone", binding.etPhoneNumber.getText().toString());
                                intent.putExtra("name", extras.getString("realName"));
                                intent.putExtra("identityNo", extras.getString("identification"));
                                intent.putExtra("bankCode", bank.getCode());
                                intent.putExtra("cardNo", binding.etBankCardNum.getText().toString().trim().replace(" ", ""));
                                startActivityForResult(intent, 444);
                            } else {
                                showFailDialog(response.getMessage());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                Bank bank = data.getParcelableExtra("bank");
                extras.putParcelable("bank", bank);
                binding.setBankName(bank.getName());
                // City and branch depend on the bank, so choosing a bank clears both the stored
                // values and their labels.
                extras.remove("city");
                extras.remove("branchesId");
                binding.districtValue.setText("");
                binding.branchBankValue.setText("");
            } else if (requestCode == 456) {
                // The city is kept for the branch picker, which needs bank and city.
                City city = data.getParcelableExtra("city");
                extras.putParcelable("city", city);
                binding.districtValue.setText(city.getCityName());
            } else if (requestCode == 789) {
                // Only the branch id is kept in state; the branch name is only displayed.
                extras.putString("branchesId", data.getStringExtra("branchesId"));
                binding.branchBankValue.setText(data.getStringExtra("branchesName"));
            } else if (requestCode == 444) {
                // Binding finished in the code step, so this screen closes and reports success to
                // its own caller.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_bank_card);
        Gson gson = new Gson();
        // The empty default means nothing was saved, and in that case no bank is preselected.
        String bankInfo = AccountHelper.getPreferences(this).getString("user_bank_info", "");
        if (!TextUtils.isEmpty(bankInfo)) {
            // A bank saved earlier as JSON is put back into the extras, so nextStep and the
            // pickers treat it as already chosen.
            Bank b = gson.fromJson(bankInfo, Bank.class);
            extras.putParcelable("bank", b);
            binding.setBankName(b.getName());
        }
        String bankNumber = AccountHelper.getPreferences(this).getString("bank_number", "");
        binding.etBankCardNum.setText(bankNumber);
        binding.etPhoneNumber.setText(AccountHelper.getPreferences(this).getString("yuliu_mobile", ""));
        // Opens an informational web page inside the app's WebViewActivity.
        binding.goyinmiLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(VerifyBankCardActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://asset.yingmi.cn/sites/compliance/qualifications-mobile.html");
                startActivity(intent);

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only the bank needs these null guards. The card number and phone are read straight from
        // the inputs and saved every time, even when empty.
        if (extras != null) {
            Bank bank = extras.getParcelable("bank");
            if (bank != null) {
                Gson gson = new Gson();
                AccountHelper.getPreferences(this).edit().putString("user_bank_info", gson.toJson(bank)).apply();
            }
        }
        AccountHelper.getPreferences(this).edit().putString("bank_number", binding.etBankCardNum.getText().toString()).apply();
        AccountHelper.getPreferences(this).edit().putString("yuliu_mobile", binding.etPhoneNumber.getText().toString()).apply();
    }
}
