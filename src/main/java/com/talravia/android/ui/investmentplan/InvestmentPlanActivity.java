/*
 * Runs a purchase screen for an investment group, where the user types an amount, sees a fee
 * estimate and confirms with a trade password or with fast trading. Setup data (fund code,
 * minimum-purchase rules, bank card) comes from intent extras, or from a prepare request when
 * either the bank or the minimum data is missing. showBank then fixes the quota bound, the input
 * length and the prompt texts. Each edit checks the amount against the minimum and the quota and
 * asks for a fee, cancelling the previous fee request through the shared subscription field.
 * Commit asks the server for fast-trade status and branches to enabling fast trade, a password
 * dialog or a confirmation dialog, which lead to submit and purchase.
 */
package com.talravia.android.ui.investmentplan;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talravia.android.AppConfig;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.databinding.ActivityInvestmentPlanBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.AssetPurchase;
import com.talravia.android.services.retrofit.model.Bank;
import com.talravia.android.services.retrofit.model.GroupMinBuyMoney;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.GroupBuyFee;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.assets.InvestmentGroupDetailActivity;
import com.talravia.android.ui.personal.bank.UnbindCardActivity;
import com.talravia.android.ui.personal.password.SetTradePasswordActivity;
import com.talravia.android.ui.personal.password.VerifyTradeMessageActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.util.StringUtils;
import com.talravia.android.util.TextHighlighter;
import com.talravia.android.util.ToastUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestmentPlanActivity extends BaseActivity {

  /**
   * Latest fee request, kept so that a newer amount, an out-of-range amount or an empty field can
   * cancel it before its response rewrites the fee hint.
   */
  private Subscription subscription;
  /**
   * Purchase rules (minimum, discount, prompts, earnings date, group id); while null, the amount
   * watcher does nothing and submit never purchases.
   */
  private GroupMinBuyMoney groupMinBuyMoney;

  ActivityInvestmentPlanBinding binding;
  /**
   * With no bank loaded, no upper limit applies. showBank replaces this with the bank's
   * per-transaction quota unless that is "0", which means none.
   */
  private float maxSinglePurchase = Float.MAX_VALUE;
  /**
   * Card id sent with the purchase; set only in showBank.
   */
  private String userBankCardId;
  private String fundCode;
  /**
   * Set by submit just before purchase hashes it; null when buying through fast trading.
   */
  private String tradePassword;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    fundCode = intent.getStringExtra("fundCode");
    groupMinBuyMoney = intent.getParcelableExtra("minMoney");
    Bank banks = intent.getParcelableExtra("banks");
    binding = DataBindingUtil.setContentView(this, R.layout.activity_investment_plan);
    binding.amountInput.addTextChangedListener(amountWatcher);

    // Both extras are needed to skip the network; if either is missing, initTitleBar fetches the
    // same data from the prepare endpoint.
    if (banks != null && groupMinBuyMoney != null) {
      binding.setMinBuyMoney(groupMinBuyMoney);
      binding.setBank(banks);
      showBank(banks);
    } else {
      initTitleBar();
    }
    // Opens a qualifications web page in WebViewActivity.
    binding.goyinmiImage.setOnClickListener(new SafeClickListener() {
      @Override protected void onSafeClick(View v) {
        Intent intent = new Intent(InvestmentPlanActivity.this, WebViewActivity.class);
        intent.putExtra("url", "https://asset.example/sites/compliance/qualifications-mobile.html");
        startActivity(intent);
      }
    });
  }

  /**
   * Code 211 comes back from the group detail screen opened after a purchase, and 2333 from
   * setting a trade password, after which the password dialog is shown so the purchase can go on.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 211 && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    } else if (requestCode == 2333 && resultCode == Activity.RESULT_OK) {
      showTradePasswordDialog();
    }
  }

  /**
   * Re-validates the amount on every edit and drives the fee hint and the commit button.
   */
  private TextWatcher amountWatcher = new TextWatcher() {

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (groupMinBuyMoney != null) {
        if (!TextUtils.isEmpty(binding.amountInput.getText().toString().trim())) {
          boolean canBuy = false;
          // Float.valueOf turns the trimmed text into a float, e.g. "1200" gives 1200.0.
          final float amount = Float.valueOf(binding.amountInput.getText().toString().trim());
          // Example: with a minimum of 1000 and a bound of 5000, 800 and 6000 fail while 1200
          // passes; an unset bound is Float.MAX_VALUE, so only the minimum applies.
          if (amount >= groupMinBuyMoney.getMinMoney() && amount <= maxSinglePurchase) {
            canBuy = true;
          }
          if (canBuy) {
            // Cancel the previous fee request first so only the response for the current amount
            // can update the hint.
            if (subscription != null && !subscription.isUnsubscribed()) {
              subscription.unsubscribe();
            }
            loadFee(amount);
          } else {
            if (amount < groupMinBuyMoney.getMinMoney()) {
              if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
              }
              // Below the minimum the hint turns red with the minimum amount in braces.
              TextHighlighter.highlightBracesWithSize(binding.preChargeText,
                  "最低{" + groupMinBuyMoney.getMinMoney() + "元}起购", "#FF5654", 12);
            } else if (amount > maxSinglePurchase) {
              if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
              }
              // The red over-limit text quotes the quota from the purchase rules, while the bound
              // it was checked against came from the bank in showBank.
              TextHighlighter.highlightBracesWithSize(binding.preChargeText,
                  "单笔限额{" + groupMinBuyMoney.getQuotaPer() + "元}", "#FF5654", 12);
            }
          }
          binding.commitButton.setEnabled(canBuy);
        } else {
          // Empty input goes back to the discount hint, which loadFee(0) shows without a request.
          loadFee(0);
          binding.commitButton.setEnabled(false);
        }
      }
    }

    @Override public void afterTextChanged(Editable s) {

    }
  };

  /**
   * Zero shows the discount hint locally; any other value asks the server for the fee of that
   * amount, sent as the float's text, e.g. 1200.0f becomes "1200.0".
   */
  private void loadFee(final float fee) {
    if (fee == 0) {
      if (subscription != null && !subscription.isUnsubscribed()) {
        subscription.unsubscribe();
      }
      TextHighlighter.highlightBracesWithSize(binding.preChargeText,
          "申购费率{" + groupMinBuyMoney.getDiscount() + "折}优惠起", "#f1bf7f", 12);
    } else {
      // Network work runs on the io scheduler and the result is handled on the main thread, where
      // views can be touched.
      subscription = RetrofitProvider.getTradeService()
          .groupBuyFee(fundCode, fee + "")
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ResponseSubscriber<Response<GroupBuyFee>>() {
            @Override public void onNext(Response<GroupBuyFee> response) {
              if (checkResponse(response)) {
                GroupBuyFee data = response.getData();
                boolean canBuy = false;
                // The text may have changed while the request ran, so the current amount is
                // checked again and the fee is shown only if it is still in range.
                if (!TextUtils.isEmpty(binding.amountInput.getText().toString().trim())) {
                  final float amount = Float.valueOf(binding.amountInput.getText().toString().trim());
                  if (amount >= groupMinBuyMoney.getMinMoney() && amount <= maxSinglePurchase) {
                    canBuy = true;
                  }
                  if (canBuy) {
                    TextHighlighter.highlightBracesWithSize(binding.preChargeText,
                        "手续费{约" + data.totalFee + "元},为您节省{" + data.spareFee + "}元", "#f1bf7f", 12);
                  }
                }
              }
            }

            @Override public void onError(Throwable e) {
              handleError(e);
            }
          });
      // Registered with the activity as well as kept in the field, so it can be cancelled from
      // either place.
      addSubscription(subscription);
    }
  }

  /**
   * Loads purchase rules and the bound card from the server when the intent did not bring them,
   * showing the progress bar until completion or error.
   */
  private void initTitleBar() {
    binding.progressBar.show();
    addSubscription(RetrofitProvider.getTradeService()
        .groupBuyPrepare(fundCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<Response<GroupMinBuyMoney>>() {
          @Override public void onNext(Response<GroupMinBuyMoney> response) {
            if (checkResponse(response)) {
              // No data or no bound card sends the user to UnbindCardActivity, and this screen
              // closes.
              if (response.getData() == null || response.getData().getIsBankCard() == 0) {
                Intent intent = new Intent(InvestmentPlanActivity.this, UnbindCardActivity.class);
                startActivityForResult(intent, 444);
                finish();
              } else {
                groupMinBuyMoney = response.getData();
                // From here on the fund code is the group id returned by the server, replacing the
                // intent extra.
                fundCode = groupMinBuyMoney.getFundGroupId();
                binding.setMinBuyMoney(groupMinBuyMoney);
                // Builds a Bank from the prepare response fields so showBank works the same as
                // with a Bank passed in the intent.
                Bank banks = new Bank();
                banks.setUserBankCardId(groupMinBuyMoney.getUserBankCardId());
                banks.setName(groupMinBuyMoney.getBankName());
                banks.setCardName(groupMinBuyMoney.getCardName());
                banks.setIcon(groupMinBuyMoney.getBankIcon());
                banks.setPaymentNoMantissa(groupMinBuyMoney.getPaymentNoMantissa());
                banks.setQuotaPer(groupMinBuyMoney.getQuotaPer());
                banks.setQuotaDaily(groupMinBuyMoney.getQuotaDaily());
                binding.setBank(banks);
                showBank(banks);
              }
            }
          }

          @Override public void onError(Throwable e) {
            handleError(e);
            binding.progressBar.hide();
          }

          @Override public void onCompleted() {
            binding.progressBar.hide();
          }
        }));
  }

  /**
   * Shows the card, derives the quota bound and input limit, focuses the amount field and fills
   * the prompt and earnings texts; it needs groupMinBuyMoney to be set already.
   */
  private void showBank(Bank banks) {
    if (banks == null) {
      finish();
      return;
    }
    Glide.with(getApplicationContext())
        .load(banks.getIcon())
        .override(150, 150)
        .dontAnimate()
        .into(binding.planIcon);
    // "0" means no limit, so with both quotas "0" the quota line is hidden.
    if (banks.getQuotaPer().equals("0") && banks.getQuotaDaily().equals("0")) {
      binding.quotaPerText.setVisibility(View.GONE);
    } else {
      binding.quotaPerText.setVisibility(View.VISIBLE);
      String textContent = "";
      // With one quota "0" only the other is shown, e.g. per-transaction "5000" and daily "0"
      // gives just the single-transaction text with 5000.
      if (banks.getQuotaPer().equals("0") || banks.getQuotaDaily().equals("0")) {
        if (!banks.getQuotaPer().equals("0")) {
          textContent = "单笔限额" + banks.getQuotaPer();
        } else if (!banks.getQuotaDaily().equals("0")) {
          textContent = "单日限额" + banks.getQuotaDaily();
        }
      } else {
        textContent = "单笔限额" + banks.getQuotaPer() + ",单日限额" + banks.getQuotaDaily();
      }
      binding.quotaPerText.setText(textContent);
    }
    // The per-transaction quota string becomes the upper bound used by the amount watcher; a
    // quota of "0" is no quota (as above) and leaves the bound unlimited.
    if (!banks.getQuotaPer().equals("0")) maxSinglePurchase = Float.valueOf(banks.getQuotaPer());
    binding.progressBar.hide();
    binding.setBank(banks);
    userBankCardId = banks.getUserBankCardId();
    // The limit is the length of the bound's text plus 3, e.g. 5000.0f prints "5000.0" (6 chars),
    // giving 9; with no bound, "3.4028235E38" gives 15.
    binding.amountInput.setFilters(
        new InputFilter[] { new InputFilter.LengthFilter((maxSinglePurchase + "").length() + 3) });
    // Focus and the soft keyboard are asked for after a 200 ms delay, not right away.
    binding.amountInput.postDelayed(new Runnable() {
      @Override public void run() {
        binding.amountInput.setFocusable(true);
        binding.amountInput.setFocusableInTouchMode(true);
        binding.amountInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.amountInput, 0);
      }
    }, 200);
    // Starts with the discount hint, since no amount has been typed.
    loadFee(0);

    // Each prompt line ends in a newline; a null prompt list gives an empty text.
    StringBuilder sb = new StringBuilder("");
    for (int i = 0, size = groupMinBuyMoney.getPrompt() == null ? 0
        : groupMinBuyMoney.getPrompt().size(); i < size; i++) {
      sb.append(groupMinBuyMoney.getPrompt().get(i) + "\n");
    }
    binding.promptText.setText(sb.toString());
    TextHighlighter.highlightBracesWithSize(binding.earningsDateText,
        "预计{" + groupMinBuyMoney.getEarningsDate() + "}可查看收益", "#f1bf7f", 12);
  }

  /**
   * Dialog offered when fast-trade status is "-1": OK turns on fast trading, Cancel goes to
   * setting a trade password.
   */
  final void openUnbindCard() {
    final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
    final View container =
        LayoutInflater.from(this).inflate(R.layout.dialog_request_fast_trade, null);
    dialog.setContentView(container, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    dialog.show();

    container.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        confirmFastTrade(dialog, v);
      }
    });
    // The result of SetTradePasswordActivity arrives in onActivityResult under 2333.
    container.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        goToSetTradePassword(dialog, v);
      }
    });
  }

  private void confirmFastTrade(Dialog dialog, View v) {
    dialog.dismiss();
    enableFastTrade();
  }

  private void goToSetTradePassword(Dialog dialog, View v) {
    dialog.dismiss();
    Intent intent = new Intent(InvestmentPlanActivity.this, SetTradePasswordActivity.class);
    startActivityForResult(intent, 2333);
  }

  /**
   * Asks the server to turn on fast trading; on success it records this in the account's user data
   * and buys without a password.
   */
  private void enableFastTrade() {
    final Dialog loading = LoadingDialogs.showLoadingDialog(this);
    addSubscription(RetrofitProvider.getTradeService()
        .setFastTrade(null, "1")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ActivityErrorObserver<Response>(this, loading) {
          @Override public void onNext(Response response) {
            if (checkResponse(response)) {
              Account account = AccountHelper.getCurrentAccount(InvestmentPlanActivity.this);
              // Stores "1" under USER_FAST_TRADING for the current account.
              AccountManager.get(InvestmentPlanActivity.this)
                  .setUserData(account, "USER_FAST_TRADING", "1");
              submit(null);
            }
          }
        }));
  }

  /**
   * Shows the amount and a grid password input; entering the full password closes the dialog and
   * submits.
   */
  final void showTradePasswordDialog() {
    final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
    final View container = LayoutInflater.from(this).inflate(R.layout.dialog_trade_password, null);
    dialog.setContentView(container, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    dialog.show();
    ViewGroup subtitleContainer = (ViewGroup) container.findViewById(R.id.subtitleContainer);
    subtitleContainer.setVisibility(View.VISIBLE);
    TextView tvMoney = (TextView) subtitleContainer.findViewById(R.id.tvMoney);
    // The amount field is shown with two decimals, e.g. "1000" becomes "￥1000.00".
    tvMoney.setText(String.format("￥%.2f", Float.valueOf(binding.amountInput.getText().toString())));
    container.findViewById(R.id.tvForgotPassword).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onToolbarBack(v);
      }
    });
    final GridPasswordView passwordView = (GridPasswordView) container.findViewById(R.id.pswView);
    // The password grid is clicked 300 ms after the dialog shows.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        passwordView.performClick();
      }
    }, 300);

    passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
      @Override public void onTextChanged(String psw) {

      }

      // Called once the grid is full; the password is passed on as typed and only hashed in
      // purchase.
      @Override public void onInputFinish(final String password) {
        dialog.dismiss();
        submit(password);
      }
    });
  }

  /**
   * 打开交易短信验证界面
   */
  private void onToolbarBack(View v) {
    startActivity(new Intent(this, VerifyTradeMessageActivity.class));
  }

  /**
   * Keeps the password (null for fast trading) for purchase, and buys only once the purchase rules
   * are loaded.
   */
  final void submit(String password) {
    tradePassword = password;
    if (groupMinBuyMoney != null) {
      // The SMS code is empty on this path.
      purchase("");
    }
  }

  /**
   * Sends the order with group id, card id, amount, hashed password and SMS code; on success it
   * opens the group detail screen and closes this one.
   */
  public void purchase(String smsCode) {
    final Dialog loading = LoadingDialogs.showLoadingDialog(this);
    // The amount is sent formatted to two decimal places.
    String amount = StringUtils.formatDecimal(binding.amountInput.getText().toString().trim(), 2);
    addSubscription(RetrofitProvider.getTradeService()
        .groupPutInto(groupMinBuyMoney.getFundGroupId(), userBankCardId, amount,
            HashUtils.encryptTradePassword(this, tradePassword), smsCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<Response<AssetPurchase>>() {
          @Override public void onNext(Response<AssetPurchase> response) {
            if (checkResponse(response)) {
              loading.dismiss();

              Intent intent = new Intent(InvestmentPlanActivity.this, InvestmentGroupDetailActivity.class);
              intent.putExtra("tradeGroupId", response.getData().getTradeGroupId());
              intent.putExtra("needReturnMain", 1);
              // Request code 211 is the one onActivityResult maps to RESULT_OK on this screen.
              startActivityForResult(intent, 211);

              finish();
            }
          }

          // The loading dialog is closed on error, on completion, and on a successful response.
          @Override public void onError(Throwable e) {
            handleError(e);
            loading.dismiss();
          }

          @Override public void onCompleted() {
            loading.dismiss();
          }
        }));
  }

  /**
   * Opens the fund sale agreement page under AppConfig.baseUrl in WebViewActivity;
   * investerProtocol below does the same for the investor agreement.
   */
  public void fundSaleProtocol(View v) {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("url", AppConfig.baseUrl + "/webapp/pages/ym_group_trade.html?client=app");
    startActivity(intent);
  }

  public void investerProtocol(View v) {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("url", AppConfig.baseUrl + "/webapp/pages/ym_bao.html?client=app");
    startActivity(intent);
  }

  /**
   * Commit handler: checks the visible agreement boxes, then asks the server for fast-trade status
   * and picks the next step from it.
   */
  public void investmentPlanCommit(View v) {
    // Each check applies only while its layout is visible, so a hidden section never blocks
    // commit.
    if (binding.verifyLayout.getVisibility() == View.VISIBLE && !binding.agreedRiskCheck.isChecked()) {
      ToastUtils.showCenterToast(getString(R.string.please_agree_with) + getString(R.string.risk_tixing));
      return;
    }

    if (binding.investmentPlanLayout.getVisibility() == View.VISIBLE && !binding.agreedProtocolCheck.isChecked()) {
      ToastUtils.showCenterToast(getString(R.string.please_agree_with) + getString(R.string.fundSaleProtocol_plan) + "和" + getString(R.string.investerProtocol_plan));
      return;
    }

    // The loading dialog goes to ActivityErrorObserver along with this activity.
    final Dialog loading = LoadingDialogs.showLoadingDialog(this);
    addSubscription(RetrofitProvider.getTradeService()
        .userFastTrade()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ActivityErrorObserver<Response<UserFastTradeStatueResponse>>(this, loading) {
          @Override public void onNext(Response<UserFastTradeStatueResponse> response) {
            if (checkResponse(response)) {
              // "-1" offers enabling fast trade or setting a password, "0" asks for the trade
              // password, "1" asks only for confirmation; any other value does nothing.
              switch (response.getData().getFastTrading()) {
                case "-1":
                  openUnbindCard();
                  break;
                case "0":
                  showTradePasswordDialog();
                  break;
                case "1":
                  // Only the fast-trade branch closes the loading dialog itself before showing its
                  // own confirmation.
                  if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                  }
                  final Dialog dialog = new Dialog(InvestmentPlanActivity.this, R.style.NRLCDialog);
                  final View container = LayoutInflater.from(InvestmentPlanActivity.this)
                      .inflate(R.layout.dialog_investment_warning, null);
                  dialog.setContentView(container, new ViewGroup.LayoutParams(
                      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                  dialog.show();
                  TextView tvMoney = (TextView) container.findViewById(R.id.tvMoney);
                  tvMoney.setText("￥" + StringUtils.formatDecimal(binding.amountInput.getText().toString().trim(), 2));
                  container.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v1) {
                      confirmSubmit(dialog, v1);
                    }
                  });
                  container.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v2) {
                      dismissDialog(dialog, v2);
                    }
                  });
                  break;
              }
            }
          }

          // Confirming buys without a password, as fast trading allows.
          private void confirmSubmit(Dialog dialog, View v) {
            dialog.dismiss();
            submit(null);
          }

          private void dismissDialog(Dialog dialog, View v2) {
            dialog.dismiss();
          }
        }));
  }
}
