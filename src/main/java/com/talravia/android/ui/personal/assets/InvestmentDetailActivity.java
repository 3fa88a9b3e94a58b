/*
 * Shows the detail of one group-buy order, identified by tradeGroupId, and lets the user cancel or
 * repair it. initTitleBar fetches the order status and binds it, including the purchase list and
 * the cancel button; a successful cancel or repair sets resultChanged and calls initTitleBar again
 * so the screen shows the new state. The repair path starts in ok(): when the order's repairStatus
 * is 1, a fast-trade status request is handed to FastTradeStatusObserver, which either opens the
 * password dialog leading to repairOrder with the typed password, sends the user to set a
 * password, or confirms a repair with no password. finish() reports RESULT_OK once anything
 * changed and may reopen the main screen.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talravia.android.AppConfig;
import com.talravia.android.R;
import com.talravia.android.databinding.InvestmentDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.GroupBuyRecord;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.InvestmentDetailResponse;
import com.talravia.android.services.retrofit.model.response.ProccessStep;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.password.VerifyTradeMessageActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestmentDetailActivity extends BaseActivity {

    private InvestmentDetailBinding binding;
    private String tradeGroupId;
    private List<ProccessStep> processSteps;
    /**
     * Set after a successful cancel or repair; finish() turns it into RESULT_OK for the caller.
     */
    private boolean resultChanged = false;
    /**
     * Read from the needReturnMain extra, defaulting to 0; only 1 makes finish() start
     * MainActivity.
     */
    private int returnToMain = 0;
    /**
     * Null until the first accepted status reply, so ok() treats a missing detail like a
     * non-repairable order.
     */
    private InvestmentDetailResponse detail;

    private TextView cancelButton;

    void onToolbarBack(View v) {
        startActivity(new Intent(this, VerifyTradeMessageActivity.class));
    }

    /**
     * password is null when called from the no-password confirm dialog and the typed password when
     * called from openUnbindCard; either way it passes through HashUtils.encryptTradePassword
     * before the request.
     */
    void repairOrder(String password) {
        final Dialog dialog = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider.getTradeService().groupBuyRepair(tradeGroupId, HashUtils.encryptTradePassword(this, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver(this, dialog) {
                    public void onResponse(Response response) {
                        // On an accepted reply the detail is reloaded so the status and cancel
                        // button reflect the repair.
                        if (checkResponse(response)) {
                            showToast("补单成功");
                            resultChanged = true;
                            initTitleBar();
                        }
                    }

                    @Override
                    public void onNext(Object o1) {
                        onResponse((Response) o1);
                    }
                }));
    }

    private void initTitleBar() {
        // The progress bar is shown before the request and hidden on completion or error.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.show();
        addSubscription(RetrofitProvider.getTradeService().groupBuyStatus(tradeGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<InvestmentDetailResponse>>() {
                    @Override
                    public void onCompleted() {
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onNext(Response<InvestmentDetailResponse> investmentDetailResponse) {
                        if (checkResponse(investmentDetailResponse)) {
                            detail = investmentDetailResponse.getData();
                            // Only a canCancel of 1 shows the cancel button; any other value hides
                            // it, so a refresh after a cancel can remove it.
                            if (detail.getCanCancel() == 1) {
                                cancelButton.setText("取消订单");
                                cancelButton.setVisibility(View.VISIBLE);
                            } else {
                                cancelButton.setVisibility(View.GONE);
                            }
                            binding.setDetail(detail);
                            processSteps = detail.getProcess();
                            binding.setDesc(detail.getCharge());
                            binding.setStatus(detail.getStatus());
                            // The purchase section shows only for a non-null, non-empty purchase
                            // list; PurchaseAdapter also returns a count of 0 for a null list.
                            binding.setShowList(detail.getPurchaseList() != null && !detail.getPurchaseList().isEmpty());
                            // New adapters are built on each accepted reply, so every reload
                            // replaces the previous rows.
                            binding.statusList.setAdapter(new InvestmentStatusAdapter(InvestmentDetailActivity.this, detail.getProcess()));
                            binding.rlBuyFundStatus.setAdapter(new PurchaseAdapter(investmentDetailResponse.getData().getPurchaseList()));
                        }
                    }
                }));
    }

    /**
     * Builds one row per purchase with fund name, applied amount, confirmed volume and status,
     * plus a tip row for a failure cause.
     */
    public class PurchaseAdapter extends BaseAdapter {

        PurchaseViewHolder holder = null;
        private List<InvestmentDetailResponse.Purchase> purchases;

        public PurchaseAdapter(List<InvestmentDetailResponse.Purchase> list) {
            purchases = list;
        }

        @Override
        public int getCount() {
            return purchases == null ? 0 : purchases.size();
        }

        @Override
        public Object getItem(int position) {
            return purchases.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row stores its holder in the view tag and a recycled row reads it back, so
            // findViewById runs once per row view.
            if (convertView == null) {
                convertView = View.inflate(InvestmentDetailActivity.this,R.layout.item_group_fund_status, null);
                holder = new PurchaseViewHolder();
                holder.fundNameView = (TextView) convertView.findViewById(R.id.fundName);
                holder.applyMoneyView = (TextView) convertView.findViewById(R.id.applyMoney);
                holder.confirmedVolView = (TextView) convertView.findViewById(R.id.confirmdvol);
                holder.statusView = (TextView) convertView.findViewById(R.id.statusName);
                holder.tipView = (TextView) convertView.findViewById(R.id.tvTip);
                holder.tipContainer = (ViewGroup) convertView.findViewById(R.id.tipContainer);
                holder.defaultLine = convertView.findViewById(R.id.line_default);
                holder.bottomLine = convertView.findViewById(R.id.line_bottom);
                convertView.setTag(holder);
            } else {
                holder = (PurchaseViewHolder) convertView.getTag();
            }

            InvestmentDetailResponse.Purchase purchase = purchases.get(position);

            holder.fundNameView.setText(purchase.getFundName());
            holder.applyMoneyView.setText(purchase.getApplyMoney());
            holder.statusView.setText(purchase.getStatusName());
            holder.confirmedVolView.setText(purchase.getConfirmedvol());
            // With no failure cause the tip and bottom line are hidden; with one, the tip text is
            // set and both are shown, and the default line stays visible in both cases. Each
            // branch sets all three views because recycled rows keep the last row's state.
            if (TextUtils.isEmpty(purchase.getFailureCause())) {
                holder.tipContainer.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.GONE);
                holder.defaultLine.setVisibility(View.VISIBLE);
            } else {
                holder.tipContainer.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.defaultLine.setVisibility(View.VISIBLE);
                holder.tipView.setText(purchase.getFailureCause());
            }
            return convertView;
        }
    }

    static class PurchaseViewHolder {
        TextView fundNameView;
        TextView applyMoneyView;
        TextView confirmedVolView;
        TextView statusView;
        TextView tipView;
        ViewGroup tipContainer;
        View defaultLine;
        View bottomLine;
    }

    /**
     * Shows the trade-password dialog; entering the full password closes it and starts repairOrder
     * with that password, and the forgot-password link gets its own listener.
     */
    final void openUnbindCard() {
        final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_trade_password, null, false);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        dialog.show();

        contentView.findViewById(R.id.tvForgotPassword).setOnClickListener(InvestmentDetailClickListener.create(this));
        final GridPasswordView pswView = (GridPasswordView) contentView.findViewById(R.id.pswView);
        Handler handler = new Handler();
        // The runnable built for the password view runs 300 ms after the dialog is shown, on the
        // looper of the calling thread via a new Handler.
        handler.postDelayed(GridPasswordClickRunnable.create(pswView), 300L);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String str) {

            }

            @Override
            public void onInputFinish(String fullPassword) {
                dialog.dismiss();
                repairOrder(fullPassword);
            }
        });
    }

    final void cancelOrder() {
        // Same flow as repairOrder: a loading dialog goes to ActivityErrorObserver and an accepted
        // reply reloads the detail.
        final Dialog pd = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider.getTradeService().groupBuyCancel(tradeGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver(this, pd) {
                    public void onResponse(Response response) {
                        if (checkResponse(response)) {
                            showToast("撤单成功");
                            resultChanged = true;
                            initTitleBar();
                        }
                    }

                    @Override
                    public void onNext(Object o1) {
                        onResponse((Response) o1);
                    }
                }));
    }

    public void faq(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The FAQ page path is appended to AppConfig.baseUrl and passed to WebViewActivity as the
        // url extra.
        intent.putExtra("url", AppConfig.baseUrl + "/webapp/pages/paymentFAQ.html?client=app");
        startActivity(intent);
    }

    @Override
    public void finish() {
        // setResult must come before super.finish() for the caller to receive RESULT_OK.
        if (resultChanged) {
            setResult(Activity.RESULT_OK);
        }
        // With returnToMain set to 1, MainActivity is started with the gotoTab extra set to
        // gotoVirtualAsset.
        if (returnToMain == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("gotoTab", "gotoVirtualAsset");
            startActivity(intent);
        }
        super.finish();
    }

    public void ok(View view) {
        // The same dialog is passed as both pd and loadingDialog, so the observer's "1" branch can
        // close it before showing its confirmation. Any other repairStatus, or no detail yet,
        // closes the screen with RESULT_OK.
        if (detail != null && detail.getRepairStatus() == 1){
            Dialog pd = LoadingDialogs.showLoadingDialog(this);
            addSubscription(RetrofitProvider.getTradeService().userFastTrade().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new FastTradeStatusObserver(this, this, pd, pd)));
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupBuyRecord record = getIntent().getParcelableExtra("record");
        // A parcelable record extra takes precedence; the tradeGroupId string extra is used only
        // when no record is passed.
        tradeGroupId = record == null ? getIntent().getStringExtra("tradeGroupId") : record.getTradeGroupId();
        returnToMain = getIntent().getIntExtra("needReturnMain", 0);
        binding = (InvestmentDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_investment_detail);
        // The cancel button is the my_futitle view found in the bound layout; it stays as laid out
        // until initTitleBar's reply sets it.
        cancelButton = (TextView) binding.getRoot().findViewById(R.id.my_futitle);
        cancelButton.setOnClickListener(new InvestmentDetailCancelClickListener(this));
        initTitleBar();
    }
}
