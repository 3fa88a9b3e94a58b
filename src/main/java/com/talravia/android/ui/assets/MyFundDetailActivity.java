/*
 * Shows the holding detail for one fund. The launcher builds an intent with the fund name, code
 * and market value, and onCreate reads those extras back, closing the screen at once when the code
 * is empty. Otherwise the name is shown as a provisional title while the fund detail is fetched on
 * an IO thread and delivered on the main thread. A valid response there replaces the title, fills
 * the binding and styles the profit fields. The toolbar buttons close the screen or, after a login
 * check, open the trade records.
 */
package com.talravia.android.ui.assets;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.databinding.MyFundDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.FundCodeDetail;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.binding.AssetBindingAdapters;
import com.talravia.android.ui.personal.assets.TradeRecordActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.SafeClickListener;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFundDetailActivity extends BaseActivity {
  public static final String KEY_FUND_NAME = "fund_name";
  public static final String KEY_FUND_CODE = "fund_code";
  public static final String KEY_MARKET_VALUE = "market_value";

  private MyFundDetailBinding binding;

  private TextView titleView2;
  private String marketValue, fundName, fundCode;

  /**
   * onCreate reads the extras back under the same keys; a null or empty fund code makes the screen
   * finish without loading anything.
   */
  public static Intent getStartIntent(Context context, String fundName, String fundCode,
                                      String marketValue) {
    Intent intent = new Intent(context, MyFundDetailActivity.class);
    intent.putExtra(KEY_FUND_NAME, fundName);
    intent.putExtra(KEY_FUND_CODE, fundCode);
    intent.putExtra(KEY_MARKET_VALUE, marketValue);
    return intent;
  }

  /**
   * Trade records open only when AccountHelper.checkLogin passes for this activity; otherwise
   * nothing is started here.
   */
  void onToolbarBack(View view) {
    if (AccountHelper.checkLogin(this)) {
      startActivity(new Intent(this, TradeRecordActivity.class));
    }
  }

  void onBaseBack(View view) {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_my_fund_detail);

    // Setting the status bar colour needs API 21 or later, so older devices keep the theme
    // default.
    if (Build.VERSION.SDK_INT >= 21) {
      getWindow().setStatusBarColor(Color.parseColor("#575694"));
    }
    titleView2 = (TextView) findViewById(R.id.my_title);
    findViewById(R.id.icon_back).setOnClickListener(view -> onBaseBack(view));
      findViewById(R.id.my_futitle).setVisibility(View.GONE);
    findViewById(R.id.my_futitle).setOnClickListener(view -> onToolbarBack(view));

    Intent intent = getIntent();
    fundName = intent.getStringExtra(KEY_FUND_NAME);
    fundCode =
        intent.getStringExtra(KEY_FUND_CODE);
    marketValue = intent.getStringExtra(KEY_MARKET_VALUE);

    // Without a fund code there is nothing to request, so the screen closes before any
    // subscription or link listener is set up.
    if (TextUtils.isEmpty(fundCode)) {
      finish();
    } else {
      titleView2.setText(fundName);

      // addSubscription hands the request to the base activity. The progress bar is hidden on
      // completion, on error and on a valid item, so a response rejected by checkResponse leaves
      // it hidden only if the stream then completes.
      addSubscription(RetrofitProvider.getTradeService().getFundCode(fundCode)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Response<FundCodeDetail>>() {
            @Override
            public void onCompleted() {
              binding.progressBar.hide();
            }

            @Override
            public void onError(Throwable e) {
              binding.progressBar.hide();
              handleError(e);
            }

            @Override
            public void onNext(Response<FundCodeDetail> response) {
              if (checkResponse(response)) {
                binding.progressBar.hide();

                titleView2.setText(response.getData().getFundName());
                binding.setFundCodeDetail(response.getData());

                // The share count is shown as the number followed by a unit suffix, and each
                // profit text view is styled by AssetBindingAdapters from its own value.
                binding.countText.setText(response.getData().getCount() + "份");
                AssetBindingAdapters.setProfitColorSigned(binding
                    .yesterdayProfitText, response.getData().getYesterdayProfit());
                AssetBindingAdapters.setProfitColorSigned(binding
                    .totalProfitText, response
                    .getData().getTotalProfit());
              }
            }
          }));

      // The link opens a fixed page in the in-app web view, passed under the "url" extra; it is
      // only wired when a fund code exists.
      binding.goyinmiLayout.setOnClickListener(new SafeClickListener() {
        @Override
        protected void onSafeClick(View view) {
          Intent intent = new Intent(MyFundDetailActivity.this, WebViewActivity.class);
          intent.putExtra("url", "https://asset.yingmi.cn/sites/compliance/qualifications-mobile.html");
          startActivity(intent);
        }
      });
    }
  }
}
