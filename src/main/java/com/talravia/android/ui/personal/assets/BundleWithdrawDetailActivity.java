package com.talravia.android.ui.personal.assets;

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

import com.talravia.android.R;
import com.talravia.android.databinding.GroupWithdrawDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.BundleWithdrawDetailResponse;
import com.talravia.android.services.retrofit.model.response.BundleWithdrawStep;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.password.SetTradePasswordActivity;
import com.talravia.android.ui.personal.password.VerifyTradeMessageActivity;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 补单/赎回详情页
 */
public class BundleWithdrawDetailActivity extends BaseActivity {

    private List<BundleWithdrawStep> processSteps;
    private BundleWithdrawDetailResponse detail;
    private GroupWithdrawDetailBinding binding;
    private String redeemGroupId;
    private boolean repaired = false;
    private int returnToMain = 0;
    private TextView cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every status, repair and cancel request is keyed by this group id.
        redeemGroupId = getIntent().getStringExtra("assetRedeemGroupId");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_withdraw_detail);
        // A value of 1 makes finish open MainActivity on the way out.
        returnToMain = getIntent().getIntExtra("needReturnMain", 0);
        // 设置取消事件
        cancelButton = (TextView) binding.getRoot().findViewById(R.id.my_futitle);
        cancelButton.setOnClickListener(new SafeClickListener() {
    @Override
protected void onClick(View v) {
            // Only the "撤单" button submits the cancel, and the dialog is dismissed before the
            // request starts. "我在想想" only closes it.
            final Dialog dlg = new Dialog(BundleWithdrawDetailActivity.this, R.style.NRLCDialog);
            View root = LayoutInflater.from(BundleWithdrawDetailActivity.this).inflate(R.layout.dialog_budan_warning, null);
            dlg.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dlg.show();
            TextView titleView = (TextView) root.findViewById(R.id.tvtitle);
            titleView.setText("您确定要取消该赎回订单?");
            TextView tvSubtitle = (TextView) root.findViewById(R.id.tvSubtitle);
            tvSubtitle.setText("撤单后,本次交易将终止,赎回金额不会影响次日所产生的收益");
            TextView okView = (TextView) root.findViewById(R.id.btnOK);
            okView.setText("撤单");
            okView.setOnClickListener(view -> {
                dlg.dismiss();
                cancelRedeem();
            });
            TextView cancelView = (TextView) root.findViewById(R.id.btnCancel);
            cancelView.setText("我在想想");
            cancelView.setOnClickListener(view -> dlg.dismiss());
        }
        });
        initTitleBar();
    }

    private void initTitleBar() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.startLoading();
        // Also called after a repair or cancel to refresh the page. The progress bar stops on
        // completion or error. A response rejected by checkResponse leaves the content views
        // unchanged.
        addSubscription(RetrofitProvider.getTradeService()
                .redeemGroupStatus(redeemGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
            public void handleStatus(Response<BundleWithdrawDetailResponse> res) {
                if (checkResponse(res)) {
                    binding.scrollView.setVisibility(View.VISIBLE);
                    detail = res.getData();
                    // Only canCancel == 1 shows the cancel button; any other value hides it.
                    if (detail.canCancel == 1) {
                        cancelButton.setText("取消订单");
                        cancelButton.setVisibility(View.VISIBLE);
                    } else {
                        cancelButton.setVisibility(View.GONE);
                    }
                    binding.setResponse(detail);
                    processSteps = detail.processList;
                    // Both adapters take the lists from this response as they are; getCount reads
                    // their size directly.
                    binding.statusList.setAdapter(new BundleWithdrawStatusAdapter(BundleWithdrawDetailActivity.this, detail.processList));
                    binding.rlBuyFundStatus.setAdapter(new FundStatusAdapter(detail.fundList));
                }

            }

            @Override
            public void onCompleted() {
                binding.progressBar.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
                binding.progressBar.stopLoading();
            }

            @Override
            public void onNext(Object t) {
                // The observer is raw, so the item is cast to the expected response type here.
                Response<BundleWithdrawDetailResponse> res = (Response<BundleWithdrawDetailResponse>) t;
                handleStatus(res);
            }
        }));
    }

    /**
     * tradePassword is either the entered password or null. On success the page reloads and finish
     * reports RESULT_OK.
     */
    private void repair(String tradePassword) {
        final Dialog loading = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider.getTradeService()
                .repairRedeem(redeemGroupId, HashUtils.encryptTradePassword(this, tradePassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver(this, loading) {
            public void onResponse(Response res) {
                if (checkResponse(res)) {
                    showToast("补单成功");
                    // The flag is kept so finish can report the change to the caller.
                    repaired = true;
                    initTitleBar();
                }
            }

            @Override
            public void onNext(Object o) {
                onResponse((Response) o);
            }
        }));
    }

    public class FundStatusAdapter extends BaseAdapter {

        private List<BundleWithdrawDetailResponse.RedeemItem> items;

        public FundStatusAdapter(List<BundleWithdrawDetailResponse.RedeemItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * This field is reassigned on every getView call, so it only ever holds the holder of the
         * row being bound.
         */
        FundItemViewHolder holder = null;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null){
                convertView = View.inflate(BundleWithdrawDetailActivity.this, R.layout.item_group_fund_status, null);
                holder = new FundItemViewHolder();
                holder.fundNameView = (TextView) convertView.findViewById(R.id.fundName);
                holder.moneyView = (TextView) convertView.findViewById(R.id.applyMoney);
                holder.shareView = (TextView) convertView.findViewById(R.id.confirmdvol);
                holder.statusView = (TextView) convertView.findViewById(R.id.statusName);
                holder.tipView = (TextView) convertView.findViewById(R.id.tvTip);
                holder.tipContainer = (ViewGroup) convertView.findViewById(R.id.tipContainer);
                holder.lineDefault = convertView.findViewById(R.id.line_default);
                holder.lineBottom = convertView.findViewById(R.id.line_bottom);
                convertView.setTag(holder);
            } else {
                holder = (FundItemViewHolder) convertView.getTag();
            }

            BundleWithdrawDetailResponse.RedeemItem item = items.get(position);
            holder.fundNameView.setText(item.fundName);
            holder.moneyView.setText(item.money);
            holder.statusView.setText(item.statusText);
            holder.shareView.setText(item.share);
            // Both branches set every optional view, so a recycled row never keeps the tip of an
            // earlier item. lineDefault stays visible either way.
            if (TextUtils.isEmpty(item.failureCause)) {
                holder.tipContainer.setVisibility(View.GONE);
                holder.lineBottom.setVisibility(View.GONE);
                holder.lineDefault.setVisibility(View.VISIBLE);
            } else {
                holder.tipContainer.setVisibility(View.VISIBLE);
                holder.lineBottom.setVisibility(View.VISIBLE);
                holder.lineDefault.setVisibility(View.VISIBLE);
                holder.tipView.setText(item.failureCause);
            }
            return convertView;
        }
    }

    static class FundItemViewHolder {
        TextView fundNameView;
        TextView moneyView;
        TextView shareView;
        TextView statusView;
        TextView tipView;
        View lineDefault,lineBottom;
        ViewGroup tipContainer;
    }

    /**
     * Bound to the forgot-password link in the password dialog; it opens
     * VerifyTradeMessageActivity.
     */
    private void onToolbarBack(View v) {
        startActivity(new Intent(BundleWithdrawDetailActivity.this, VerifyTradeMessageActivity.class));
    }

    /**
     * 显示输入密码对话框
     */
    final void openUnbindCard() {
        final Dialog dlg = new Dialog(this, R.style.NRLCDialog);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_trade_password, null);
        dlg.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dlg.show();

        root.findViewById(R.id.tvForgotPassword).setOnClickListener(this::onToolbarBack);

        GridPasswordView pswView = (GridPasswordView) root.findViewById(R.id.pswView);
        // Runs 300 ms after the dialog is shown, not immediately.
        new Handler().postDelayed(GridPasswordRetryClickRunnable.create(pswView), 300);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            // This callback closes the dialog and submits the entered password to repair.
            @Override
            public void onInputFinish(String psw) {
                dlg.dismiss();
                repair(psw);
            }
        });
    }

    final void cancelRedeem() {
        final Dialog loading = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider.getTradeService().redeemGroupCancel(redeemGroupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivityErrorObserver(BundleWithdrawDetailActivity.this, loading) {
            public void onResponse(Response res) {
                if (checkResponse(res)) {
                    showToast("撤单成功");
                    // A cancel also counts as a change, so the caller receives RESULT_OK as it
                    // does after a repair.
                    repaired = true;
                    initTitleBar();
                }
            }

            @Override
            public void onNext(Object o) {
                onResponse((Response) o);
            }
        }));
    }

    /**
     * RESULT_OK is set only after a successful repair or cancel. When needReturnMain was 1,
     * MainActivity is started on the virtual asset tab before this page closes.
     */
    @Override
    public void finish() {
        if (repaired) {
            setResult(RESULT_OK);
        }
        if (returnToMain == 1) {
            Intent intent = new Intent(BundleWithdrawDetailActivity.this, MainActivity.class);
            intent.putExtra("gotoTab", "gotoVirtualAsset");
            startActivity(intent);
        }


        super.finish();
    }

    /**
     * Before the first successful status load, detail is null and the tap is ignored. Without
     * canRepair == 1 the button just returns RESULT_OK and closes.
     */
    public void ok(View view) {
        if (detail == null) {
            return;
        }
        if (detail.canRepair == 1) {
            final Dialog loading = LoadingDialogs.showLoadingDialog(this);
            addSubscription(RetrofitProvider.getTradeService().userFastTrade().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivityErrorObserver(BundleWithdrawDetailActivity.this, loading) {
                public void onTradeStatus(Response<UserFastTradeStatueResponse> res) {
                    if (checkResponse(res)) {
                        // "-1" opens trade-password setup, "0" asks for the password, and "1"
                        // confirms and repairs without one. Any other value does nothing.
                        switch (res.getData().getFastTrading()) {
                            case "-1":
                                startActivity(new Intent(BundleWithdrawDetailActivity.this, SetTradePasswordActivity.class));
                                break;
                            case "0":
                                openUnbindCard();
                                break;
                            case "1":
                                // 由用户重新发起补单
                                if (loading != null && loading.isShowing()) {
                                    loading.dismiss();
                                }
                                final Dialog dlg = new Dialog(BundleWithdrawDetailActivity.this, R.style.NRLCDialog);
                                View root = LayoutInflater.from(BundleWithdrawDetailActivity.this).inflate(R.layout.dialog_budan_warning, null);
                                dlg.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                dlg.show();

                                ((TextView) root.findViewById(R.id.tvSubtitle)).setText("赎回失败的基金，您确定重新赎回吗？");

                                TextView okView = (TextView) root.findViewById(R.id.btnOK);
                                okView.setText("立即赎回");
                                okView.setOnClickListener(v -> {
                                    dlg.dismiss();
                                    // The repair goes out with a null password on this path; only
                                    // the "0" path supplies one.
                                    repair(null);
                                });

                                TextView cancelView = (TextView) root.findViewById(R.id.btnCancel);
                                cancelView.setText("放弃");
                                cancelView.setOnClickListener(v -> dlg.dismiss());
                                break;
                        }
                    }
                }

                @Override
                public void onNext(Object o) {
                    onTradeStatus((Response) o);
                }
            }));
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

}
