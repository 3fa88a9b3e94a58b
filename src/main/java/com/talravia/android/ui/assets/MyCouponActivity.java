/*
 * Shows one coupon's detail, chosen by the "couponId" extra, with asset and profit figures, a
 * title and a button that exchanges the coupon. initTitleBar fetches the detail and hands it to
 * openUnbindCard, which fills the figures and decides whether the button works. It runs on create,
 * on pull-to-refresh, after a successful exchange and on return from request 444. The button
 * either confirms and calls exchangeCoupon or, when isBankCard is not 1, offers UnbindCardActivity
 * for a result.
 */
package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.databinding.MyCouponBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.CouponDetail;
import com.talravia.android.services.retrofit.model.ExchangeResponse;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.binding.AssetBindingAdapters;
import com.talravia.android.ui.personal.bank.UnbindCardActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.CouponDialog;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.util.StringUtils;
import com.talravia.android.util.TextHighlighter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private MyCouponBinding binding;
    /**
     * Sent with both the detail request and the exchange request.
     */
    private String couponId;
    /**
     * Shown once in onCreate and passed to the observer of the first detail request and of every
     * reload.
     */
    private Dialog loadingDialog;
    /**
     * Last accepted detail, or null after a rejected response; the button's click handler reads it
     * at click time.
     */
    CouponDetail coupon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponId = getIntent().getStringExtra("couponId");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_coupon);
        // The extra title-bar text view is found through the root view, made visible and given a
        // label. A tap calls onToolbarBack, which opens CouponRuleActivity.
        TextView tv = (TextView) binding.getRoot().findViewById(R.id.my_futitle);

        tv.setVisibility(View.VISIBLE);
        tv.setText("领取规则");
        tv.setOnClickListener(this::onToolbarBack);

        // Opens a compliance page in WebViewActivity, passing its address as the "url" extra.
        binding.goyinmiLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent investorVerifyIntent = new Intent(MyCouponActivity.this, WebViewActivity.class);
                investorVerifyIntent.putExtra("url", "https://asset.yingmi.cn/sites/compliance/qualifications-mobile.html");
                startActivity(investorVerifyIntent);
            }
        });

        // This activity is the refresh listener, so a swipe calls onRefresh and reloads the
        // detail.
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent2, R.color.colorAccent3);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // The dialog must exist before initTitleBar runs, since that call passes it to the
        // observer.
        loadingDialog = LoadingDialogs.showLoadingDialog(this);
        initTitleBar();
    }

    void onToolbarBack(View view) {
        startActivity(new Intent(this, CouponRuleActivity.class));

    }

    /**
     * Requests the coupon detail on an IO thread and handles it on the main thread with an
     * ActivityErrorObserver given this activity and loadingDialog.
     */
    private void initTitleBar() {
        addSubscription(RetrofitProvider.getTradeService().couponDetail(couponId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ActivityErrorObserver<Response<CouponDetail>>(this, loadingDialog) {
                    @Override
                    public void onNext(Response<CouponDetail> response) {
                        // Both outcomes end in openUnbindCard, so after every response the figures
                        // and button follow the current coupon value, including a reset to
                        // placeholders when the check fails.
                        if (checkResponse(response)) {
                            coupon = response.getData();
                            setTitle(coupon.title);
                            binding.setCouponDetail(coupon);
                            openUnbindCard();
                        } else {
                            coupon = null;
                            openUnbindCard();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The base observer's handling runs first, then the swipe spinner stops;
                        // onError does the same.
                        super.onCompleted();
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                }));
    }


    private void openUnbindCard() {
        // With no coupon, the three figures show the zero placeholder, the sign is hidden, and the
        // button is greyed with its click handler removed.
        if (coupon == null) {
            binding.asset.setText(R.string.zero_placeholder);
            binding.accProfit.setText(R.string.zero_placeholder);
            binding.yesterdayProfit.setText(R.string.zero_placeholder);
            binding.moneyIcon.setVisibility(View.GONE);
            binding.btnText.setBackgroundResource(R.color.color_c8);
            binding.btnText.setOnClickListener(null);
        } else {
            binding.moneyIcon.setVisibility(View.VISIBLE);
            binding.asset.setNumber(StringUtils.parseFloatOrZero(coupon.totalAsset)).start();
            // The sign comes from totalProfit, and yesterdayProfit shows its absolute value, e.g.
            // a parsed -3.5 shows "-" beside 3.5; zero counts as "+".
            if (StringUtils.parseFloatOrZero(coupon.totalProfit) >= 0) {
                binding.moneyIcon.setText("+");
            } else {
                binding.moneyIcon.setText("-");
            }

            binding.yesterdayProfit.setNumber(Math.abs(StringUtils.parseFloatOrZero(coupon.totalProfit))).start();
            binding.accProfit.setNumber(StringUtils.parseFloatOrZero(coupon.profit)).start();
            AssetBindingAdapters.setIncomeText(binding.yearDateText, coupon.profitDate);

            // Only btnStatus 1 enables the button; any other value greys it and removes the click
            // handler.
            if (coupon.btnStatus == 1) {
                binding.btnText.setBackgroundResource(R.drawable.default_button_red);
                binding.btnText.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // With isBankCard equal to 1, the dialog asks for confirmation. Confirming
                        // dismisses it and calls exchangeCoupon, and cancelling just closes it.
                        if (coupon.isBankCard == 1) {
                            Dialog dialog = new Dialog(MyCouponActivity.this, R.style.NRLCDialog);
                            // Inflated with no parent; the match-parent layout params are supplied
                            // when the dialog content is set.
                            View v1 = LayoutInflater.from(MyCouponActivity.this).inflate(R.layout.dialog_budan_warning_notile, null);
                            dialog.setContentView(v1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            dialog.show();
                            ((TextView) v1.findViewById(R.id.tvSubtitle)).setText("您确定要提现全部份额?");
                            TextView btnOK = ((TextView) v1.findViewById(R.id.btnOK));
                            btnOK.setText("立即提现");
                            btnOK.setOnClickListener(view -> {
                                dialog.dismiss();
                                exchangeCoupon();
                            });
                            TextView btnCancel = ((TextView) v1.findViewById(R.id.btnCancel));
                            btnCancel.setText("我在想想");
                            btnCancel.setOnClickListener(view -> dialog.cancel());
                        } else {
                            // Any other isBankCard value shows a bind-card prompt whose confirm
                            // button opens UnbindCardActivity with request code 444;
                            // onActivityResult then reloads the detail.
                            Dialog dialog = new Dialog(MyCouponActivity.this, R.style.NRLCDialog);
                            View v1 = LayoutInflater.from(MyCouponActivity.this).inflate(R.layout.dialog_budan_warning, null);
                            dialog.setContentView(v1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            dialog.show();
                            ((TextView) v1.findViewById(R.id.tvtitle)).setText("奖励领取提醒");
                            ((TextView) v1.findViewById(R.id.tvSubtitle)).setText("绑定银行卡后，就能提现啦");
                            TextView btnOK = ((TextView) v1.findViewById(R.id.btnOK));
                            btnOK.setText("立即绑卡");
                            btnOK.setOnClickListener(view -> {
                                dialog.dismiss();
                                startActivityForResult(new Intent(MyCouponActivity.this, UnbindCardActivity.class), 444);
                            });
                            TextView btnCancel = ((TextView) v1.findViewById(R.id.btnCancel));
                            btnCancel.setText("我在想想");
                            btnCancel.setOnClickListener(view -> dialog.cancel());
                        }
                    }
                });
            } else {
                binding.btnText.setBackgroundResource(R.color.color_c8);
                binding.btnText.setOnClickListener(null);
            }
        }
    }

    /**
     * Uses its own loading dialog for the exchange request, a local that shadows the field. On an
     * accepted response it shows the returned msg and reloads the detail, so the figures and
     * button update.
     */
    final void exchangeCoupon() {
        final Dialog loadingDialog = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider.getTradeService().exchange(couponId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<ExchangeResponse>>(this, loadingDialog) {
                    @Override
                    public void onNext(Response<ExchangeResponse> response) {
                        if (checkResponse(response)) {
                            showExchangeSuccess(response.getData().msg);
                            initTitleBar();
                        }
                    }
                }));
    }

    /**
     * Shows a coupon dialog whose point text is msg passed through
     * TextHighlighter.highlightBraces; the confirm button dismisses it.
     */
    public void showExchangeSuccess(String msg) {
        CouponDialog dialog = new CouponDialog(this, R.layout.dialog_coupon_jihuo);
        dialog.show();
        ((TextView) dialog.contentView.findViewById(R.id.title)).setText("您已兑换成功!");
        TextView point = (TextView) dialog.contentView.findViewById(R.id.point_view);
        TextView confirm = (TextView) dialog.contentView.findViewById(R.id.confirm);
        TextHighlighter.highlightBraces(point, msg);
        confirm.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onRefresh() {
        initTitleBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 444 reloads the detail whatever the result code, so a cancelled bind still
        // refreshes the screen.
        if (requestCode == 444) {
            initTitleBar();
        }
    }
}
