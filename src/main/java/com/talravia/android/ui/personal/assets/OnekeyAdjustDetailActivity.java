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

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityOneKeyDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.TransferPositionStatus;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.password.SetTradePasswordActivity;
import com.talravia.android.ui.personal.password.VerifyTradeMessageActivity;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.util.StringUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the status of one transfer position and lets the user repair a failed redeem or buy leg.
 */
public class OnekeyAdjustDetailActivity extends BaseActivity {
    static class FundViewHolder {
        // 基金名称
        TextView fundNameView;
        // 申请金额
        TextView applyMoneyView;
        // 份额
        TextView shareView;
        // 当前状态
        TextView statusView;
        // 失败原因提示
        TextView tipView;

        ViewGroup tipContainer;

        View defaultLine;

        View bottomLine;
    }
    private ActivityOneKeyDetailBinding binding;
    private String positionId;
    private TransferPositionStatus status;
    private boolean repaired = false;

    public class TradeListAdapter extends BaseAdapter {

        private List<TransferPositionStatus.TradeListEntity> trades;
        // 0 赎回单，1 购买单
        private int kind;

        public TradeListAdapter(List<TransferPositionStatus.TradeListEntity> trades,int kind){
            this.trades = trades;
            this.kind = kind;
        }

        public TransferPositionStatus.TradeListEntity getTradeAt(int position) {
            return trades.get(position);
        }

        @Override
        public int getCount() {
            return trades.size();
        }

        @Override
        public Object getItem(int position) {
            return getTradeAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The holder is re-read or rebuilt on every getView call before it is used.
         */
        FundViewHolder holder = null;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(OnekeyAdjustDetailActivity.this, R.layout.item_group_fund_status, null);
                holder = new FundViewHolder();
                holder.fundNameView = (TextView) convertView.findViewById(R.id.fundName);
                holder.applyMoneyView = (TextView) convertView.findViewById(R.id.applyMoney);
                holder.shareView = (TextView) convertView.findViewById(R.id.confirmdvol);
                holder.statusView = (TextView) convertView.findViewById(R.id.statusName);
                holder.tipView = (TextView) convertView.findViewById(R.id.tvTip);
                holder.tipContainer = (ViewGroup) convertView.findViewById(R.id.tipContainer);
                holder.defaultLine = convertView.findViewById(R.id.line_default);
                holder.bottomLine = convertView.findViewById(R.id.line_bottom);
                convertView.setTag(holder);
            } else {
                holder = (FundViewHolder) convertView.getTag();
            }

            TransferPositionStatus.TradeListEntity trade = trades.get(position);
            holder.fundNameView.setText(trade.fundName);
            holder.applyMoneyView.setText(trade.money);
            holder.statusView.setText(trade.statusText);
            holder.shareView.setText(trade.share);

            // Every visibility is set in both branches because rows are recycled. Only rows with a
            // failure cause show the tip and bottom line.
            if (TextUtils.isEmpty(trade.failureCause)){
                holder.tipContainer.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.GONE);
                holder.defaultLine.setVisibility(View.VISIBLE);
            } else {
                holder.tipContainer.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.defaultLine.setVisibility(View.VISIBLE);
                holder.tipView.setText(trade.failureCause);
            }
            return convertView;
        }
    }

    private void onToolbarBack(View view) {
        startActivity(new Intent(this, VerifyTradeMessageActivity.class));
    }

    /**
     * password is null when the fast-trade path confirms without asking for one. A redeem repair
     * takes precedence when both flags are 1.
     */
    private void repairPosition(String password) {
        final Dialog dialog = LoadingDialogs.showLoadingDialog(OnekeyAdjustDetailActivity.this);
        if (status.canRedeemRepair == 1) {
            addSubscription(RetrofitProvider.getTransferService()
                    .repairRedeem(status.changePositionId, HashUtils.encryptTradePassword(this,
                            password))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DialogSubscriber<Response>(OnekeyAdjustDetailActivity.this, dialog) {
                        private void onRepairResult(Response response) {
                            if (checkResponse(response)) {
                                // 操作成功
                                showToast("补单成功");
                                // This makes finish() report RESULT_OK. initTitleBar then
                                // refetches the status so the flags and lists match the new state.
                                repaired = true;
                                // 重新获取状态
                                initTitleBar();
                            }
                        }

                        @Override
                        public void onNext(Response response) {
                            onRepairResult(response);
                        }
                    })
            );
        } else if (status.canRepairBuy == 1) {
            addSubscription(RetrofitProvider.getTransferService()
                    .repair(status.changePositionId, HashUtils.encryptTradePassword(this,
                            password))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DialogSubscriber<Response>(OnekeyAdjustDetailActivity.this, dialog) {
                        private void onRepairResult(Response response) {
                            if (checkResponse(response)) {
                                // 操作成功
                                showToast("补单成功");
                                repaired = true;
                                // 重新获取状态
                                initTitleBar();
                            }
                        }

                        @Override
                        public void onNext(Response response) {
                            onRepairResult(response);
                        }
                    })
            );
        }
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void dismissAndReload(Dialog dialog, View view) {
        dialog.dismiss();
        // 检查快速交易状态
        checkFastTrade();
    }

    /**
     * Loads the position status and rebuilds every list. status stays null until the first
     * response passes checkResponse.
     */
    private void initTitleBar() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.show();
        addSubscription(RetrofitProvider.getTransferService()
                .transferPositionStatus(positionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TransferPositionStatus>>() {
                    private void onStatusLoaded(Response<TransferPositionStatus> response) {
                        if (checkResponse(response)) {
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            TransferPositionStatus data = response.getData();
                            status = data;
                            setTitle(data.title);
                            binding.setTransferPositionStatus(data);
                            // New adapters are built on each load, so a reload after a repair
                            // replaces all rows.
                            binding.statusList.setAdapter(new TransferAdjustStatusAdapter(OnekeyAdjustDetailActivity.this, data.processList));
                            binding.sellStatusList.setAdapter(new TradeListAdapter(data.redeemList, 0));
                            binding.buyStatusList.setAdapter(new TradeListAdapter(data.buyList, 1));
                        }
                    }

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
                    public void onNext(Response<TransferPositionStatus> response) {
                        onStatusLoaded(response);
                    }
                })
        );
    }

    /**
     * Despite its name, this asks for the trade password and then runs the repair with it.
     */
    private void openUnbindCard() {
        final Dialog inputDialog = new Dialog(this, R.style.NRLCDialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_trade_password, null);
        inputDialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inputDialog.show();
        View forgetPassword = v.findViewById(R.id.tvForgotPassword);
        // The forgot-password link opens the trade message verification screen.
        forgetPassword.setOnClickListener(this::onToolbarBack);

        GridPasswordView pswView = (GridPasswordView) v.findViewById(R.id.pswView);
        // The focus request is posted after show(), so it runs once the dialog has been laid out.
        new Handler().postDelayed(pswView::forceInputViewGetFocus, 300);

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String str) {
            }

            // The input dialog is closed before the repair starts its own loading dialog.
            @Override
            public void onInputFinish(String psw) {
                inputDialog.dismiss();
                repairPosition(psw);
            }
        });

    }

    /**
     * Decides how a repair is confirmed based on the fast-trade flag. "0" asks for the password,
     * "1" shows a warning and repairs without one, and "-1" sends the user to set a trade
     * password. Any other value does nothing.
     */
    private void checkFastTrade() {
        final Dialog loadingDialog = LoadingDialogs.showLoadingDialog(OnekeyAdjustDetailActivity.this);
        addSubscription(RetrofitProvider.getTradeService()
                .userFastTrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber<Response<UserFastTradeStatueResponse>>(OnekeyAdjustDetailActivity.this, loadingDialog) {
                    private void onFastTradeStatus(Response<UserFastTradeStatueResponse> response) {
                        if (checkResponse(response)) {
                            switch (response.getData().getFastTrading()) {

                                case "0":
                                    openUnbindCard();
                                    break;
                                case "1":
                                    // The loading dialog is closed before the warning dialog opens
                                    // on top of it.
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    final Dialog dialog = new Dialog(OnekeyAdjustDetailActivity.this, R.style.NRLCDialog);
                                    View view = LayoutInflater.from(OnekeyAdjustDetailActivity.this).inflate(R.layout.dialog_budan_warning, null);
                                    dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    dialog.show();
                                    view.findViewById(R.id.btnOK).setOnClickListener(v -> {
                                        dialog.dismiss();
                                        repairPosition(null);
                                    });
                                    view.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
                                    break;
                                case "-1":
                                    // 未设置交易密码，跳转到设置交易密码页
                                    startActivity(new Intent(OnekeyAdjustDetailActivity.this, SetTradePasswordActivity.class));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onNext(Response<UserFastTradeStatueResponse> response) {
                        onFastTradeStatus(response);
                    }
                }));
    }

    /**
     * RESULT_OK is sent only after a successful repair. It is set before super.finish() so the
     * caller receives it.
     */
    @Override
    public void finish() {
        if (repaired){
            setResult(Activity.RESULT_OK);
        }
        // When opened with needReturnMain = 1, closing this screen also opens MainActivity on the
        // virtual asset tab.
        if (returnToMain == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("gotoTab", "gotoVirtualAsset");
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * This does nothing until a status has loaded. A redeem repair goes straight to the fast-trade
     * check. A buy repair first asks the user to confirm any extra money.
     */
    public void ok(View view) {
        if (status != null) {
            if (status.canRedeemRepair == 1) {
                checkFastTrade();
            } else if (status.canRepairBuy == 1) {
                // An empty or zero repairMoney, such as "0", skips the prompt. A value like "1500"
                // shows the dialog with that amount.
                if (TextUtils.isEmpty(status.repairMoney) || StringUtils.parseFloatOrZero(status.repairMoney) == 0) {
                    checkFastTrade();
                } else {
                    final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_one_key_no_money, null);
                    dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    dialog.show();
                    ((TextView) (contentView.findViewById(R.id.content))).setText("您需要追加资金，\n（预计投入" + status.repairMoney + "元）\nps:请确保您银行卡有足够余额");
                    // Confirming goes on to the fast-trade check, and giving up only closes the
                    // dialog.
                    contentView.findViewById(R.id.ok).setOnClickListener(v -> dismissAndReload(dialog, v));
                    contentView.findViewById(R.id.giveUp).setOnClickListener(v -> dismissDialog(dialog, v));
                }
            }
        }
    }

    private int returnToMain = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The position id arrives as the "transferPositionId" extra. needReturnMain defaults to 0,
        // which means no return to main.
        positionId = getIntent().getStringExtra("transferPositionId");
        returnToMain = getIntent().getIntExtra("needReturnMain", 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_one_key_detail);
        initTitleBar();
    }

}
