/*
 * Shows the progress of one position move, named by the transferPositionId extra, and lets the
 * user submit a repair order for it. initTitleBar fetches the move status, keeps it in moveStatus
 * and fills the step, redeem and buy lists from it. ok() reads repairStatus and fallMoney from
 * that status and may first ask the user to add funds. checkFastTrade then branches on the
 * server's fastTrading value: set a trade password, enter it in a dialog, or confirm a warning.
 * submitRepair sends the request; on success it records the result for finish() and reloads the
 * status.
 */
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
import com.talravia.android.databinding.ActivityOneKeyMoveDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.TransferPositionMoveStatus;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.password.SetTradePasswordActivity;
import com.talravia.android.ui.personal.password.VerifyTradeMessageActivity;
import com.talravia.android.ui.widgets.CouponDialog;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.util.StringUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnekeyMoveDetailActivity extends BaseActivity {
    /**
     * Created in onCreate before initTitleBar runs; every status reload writes its data and
     * adapters into it.
     */
    private ActivityOneKeyMoveDetailBinding binding;
    /**
     * Read once from the launching intent and sent on every status request, including the reload
     * after a repair.
     */
    private String transferPositionId;

    /**
     * Set only after a repair request passes checkResponse; finish() turns it into RESULT_OK for
     * the caller.
     */
    private boolean repairSucceeded = false;

    /**
     * Null until the first status load succeeds, and ok() ignores taps until then. submitRepair
     * reads it without a check, which holds because every path into it here starts at ok().
     */
    private TransferPositionMoveStatus moveStatus; /* 搬家状态 */

    /***
     * 是否需要从详情页面返回到主页面的虚拟资产
     * 0 不返回
     * 1 返回
     */
    private int needReturnMain = 0;

    /**
     * The fast-trade check's observer. Its "1" dialog's buttons end in dismissAndSubmit
     * (OnekeyMoveDetail3DialogClickListener) and dismissDialog (OnekeyMoveDetail3ClickListener).
     */
    abstract static class ResultDialogCallback extends ActivityErrorObserver {
        ResultDialogCallback(BaseActivity activity, Dialog dialog) {
            super(activity, dialog);
        }

        /**
         * Implemented by the observer in checkFastTrade, where it closes the warning dialog and
         * submits the repair with a null password.
         */
        abstract void dismissAndSubmit(Dialog dialog, View view);

        /**
         * Static, so inside the observer the warning's cancel button resolves to this method
         * rather than the activity's; it only closes the given dialog.
         */
        static void dismissDialog(Dialog dialog, View view) {
            dialog.dismiss();
        }
    }

    /**
     * Serves the forgot-password link of the password dialog: it opens VerifyTradeMessageActivity
     * on top, without closing the dialog or this screen.
     */
    void onToolbarBack(View view) {
        Intent intent = new Intent(this, VerifyTradeMessageActivity.class);
        startActivity(intent);
    }

    /**
     * Shows a loading dialog, hands it to the observer, then posts the repair keyed by the move's
     * qjMoveYmId.
     */
    private void submitRepair(String password) {
        final Dialog dialog = LoadingDialogs.showLoadingDialog(OnekeyMoveDetailActivity.this);
        // Every path here comes through ok() with repairStatus 1 or 2, so this test passes on
        // those paths; with 0 no request is sent.
        if (moveStatus.repairStatus != 0) {
            // The password is what the user typed in openUnbindCard, or null when the fast-trade
            // check answered "1". It is passed through HashUtils.encryptTradePassword before
            // sending.
            addSubscription(RetrofitProvider.getTransferService().moverepair(moveStatus.qjMoveYmId, HashUtils.encryptTradePassword(this, password))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityErrorObserver(this, dialog) {
                        public void onResponse(Response response) {
                            if (checkResponse(response)) {
                                showToast("补单成功");
                                // The flag is set before the reload, so finish() still reports
                                // RESULT_OK even if that reload fails.
                                repairSucceeded = true;
                                // Reloads the page so moveStatus and the lists reflect the state
                                // after the repair; with needReturnMain 1 this also shows the
                                // showMoney notice again.
                                initTitleBar();
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // The observer is typed loosely, so the raw value is cast to Response
                            // and passed to onResponse.
                            onResponse((Response) o);
                        }
                    }));
        }
    }

    /**
     * Loads the move status for transferPositionId and rebuilds the whole page from it. It is
     * called from onCreate and again after each accepted repair.
     */
    private void initTitleBar() {

        // The bar is hidden again when the request completes or fails.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.show();
        addSubscription(RetrofitProvider.getTransferService().moveStatus(transferPositionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TransferPositionMoveStatus>>() {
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
                    public void onNext(Response<TransferPositionMoveStatus> response) {
                        if (checkResponse(response)) {
                            // The content stays hidden until a response passes checkResponse, so a
                            // failed first load shows no content.
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            TransferPositionMoveStatus data = response.getData();
                            // Kept for ok() and submitRepair, which act on the latest loaded
                            // status.
                            moveStatus = data;
                            binding.setTransferPositionMoveStatus(data);
                            // Each load builds new adapters from the response, replacing whatever
                            // the lists showed before.
                            binding.statusList.setAdapter(new TransferMoveStatusAdapter(OnekeyMoveDetailActivity.this, data.step));
                            binding.sellStatusList.setAdapter(new TradeListAdapter(data.redeemList, 0));
                            binding.buyStatusList.setAdapter(new TradeListAdapter(data.buyList, 1));

                            // Runs on every successful load, so a screen opened with
                            // needReturnMain 1 shows the notice at start and again after each
                            // repair.
                            if (needReturnMain == 1) {
                                showMoney();
                            }
                        }
                    }
                }));
    }

    /**
     * 弹出交易密码输入框，输入完成后提交补单
     */
    final void openUnbindCard() {
        final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_trade_password, null);

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        dialog.show();

        View tvForgotPassword = view.findViewById(R.id.tvForgotPassword);
        // The forgot-password link leaves this dialog open while VerifyTradeMessageActivity is
        // shown.
        tvForgotPassword.setOnClickListener(this::onToolbarBack);

        final GridPasswordView grid2 = (GridPasswordView) view.findViewById(R.id.pswView);

        // Posts a click on the password grid 300 ms later, once the dialog is on screen.
        new Handler().postDelayed(grid2::performClick, 300);

        grid2.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {

            }


            @Override
            public void onInputFinish(String psw) {

                dialog.dismiss();
                submitRepair(psw);
            }
        });
    }

    /**
     * Asks the trade service for the user's fast-trade state and branches on it. It is reached
     * from ok() directly or through the add-funds dialog.
     */
    private void checkFastTrade() {
        final Dialog dialog = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider
                .getTradeService()
                .userFastTrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultDialogCallback(this, dialog) {
                    public void onResponse(Response<UserFastTradeStatueResponse> response) {
                        if (checkResponse(response)) {
                            UserFastTradeStatueResponse data = response.getData();
                            String fastTrading = data.getFastTrading();
                            // "-1" opens SetTradePasswordActivity, "0" asks for the password, and
                            // "1" shows a warning whose OK submits with no password. Any other
                            // value does nothing.
                            switch (fastTrading) {
                                case "-1":

                                    startActivity(new Intent(OnekeyMoveDetailActivity.this, SetTradePasswordActivity.class));
                                    break;
                                case "0":
                                    openUnbindCard();
                                    break;
                                case "1":
                                    // This is the loading dialog captured from checkFastTrade; the
                                    // local declared next shadows that name for the rest of this
                                    // case.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    final Dialog dialog = new Dialog(OnekeyMoveDetailActivity.this, R.style.NRLCDialog);
                                    LayoutInflater inflater = LayoutInflater.from(OnekeyMoveDetailActivity.this);
                                    View view = inflater.inflate(R.layout.dialog_budan_warning, null);
                                    dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    dialog.show();
                                    // OK resolves to this observer's dismissAndSubmit and cancel
                                    // to ResultDialogCallback.dismissDialog, both acting on the
                                    // warning dialog built here.
                                    view.findViewById(R.id.btnOK).setOnClickListener(v -> dismissAndSubmit(dialog, v));
                                    view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismissDialog(dialog, v));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Same cast as in submitRepair's observer, because the observer is typed
                        // loosely.
                        onResponse((Response) o);
                    }

                    // Submits with a null password, as the "1" state requires no password entry.
                    final void dismissAndSubmit(Dialog dialog, View view) {
                        dialog.dismiss();
                        submitRepair(null);
                    }
                }));
    }

    /**
     * The add-funds dialog of ok(): confirming goes on to the fast-trade check
     * (OnekeyMoveConfirmListener), giving up only closes it (OnekeyMoveDialogClickListener).
     */
    void dismissAndRetry(Dialog dialog, View view) {
        // Closes the add-funds dialog first; checkFastTrade then shows its own loading dialog.
        dialog.dismiss();
        checkFastTrade();
    }

    /**
     * Closes the given dialog only; ok() closes its give-up button through a lambda instead.
     */
    static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void finish() {
        // Success is reported only when a repair went through; otherwise the result is left unset.
        if (repairSucceeded) {
            setResult(RESULT_OK);
        }
        // With needReturnMain 1, leaving the screen reopens MainActivity with the gotoTab extra
        // set to gotoVirtualAsset before this activity closes.
        if (needReturnMain == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("gotoTab", "gotoVirtualAsset");
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * Handles the page's confirm action and needs a loaded status. repairStatus 1 goes straight to
     * the fast-trade check, 2 first checks whether extra money is needed, and any other value is
     * ignored.
     */
    public void ok(View view) {
        if (moveStatus != null) {
            if (moveStatus.repairStatus == 1) {
                checkFastTrade();
            } else if (moveStatus.repairStatus == 2) {
                // Example: fallMoney "" or "0.00" counts as zero, so the check starts at once;
                // "120.50" opens the add-funds dialog quoting 120.50 yuan.
                if (TextUtils.isEmpty(moveStatus.fallMoney) || StringUtils.parseFloatOrZero(moveStatus.fallMoney).floatValue() == 0f) {
                    checkFastTrade();
                } else {
                    final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View layout = inflater.inflate(R.layout.dialog_one_key_no_money, null);
                    dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    dialog.show();

                    TextView message = ((TextView) layout.findViewById(R.id.content));
                    // The amount is shown exactly as the server sent it, with no formatting.
                    message.setText("您需要追加资金，\n（预计投入" + moveStatus.fallMoney + "元）\nps:请确保您银行卡有足够余额");

                    View ok = layout.findViewById(R.id.ok);
                    // Confirming closes the dialog and runs the fast-trade check; giving up only
                    // closes it.
                    ok.setOnClickListener(v -> dismissAndRetry(dialog, v));
                    View giveUp = layout.findViewById(R.id.giveUp);
                    giveUp.setOnClickListener(v -> dialog.dismiss());
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transferPositionId = getIntent().getStringExtra("transferPositionId");
        // Without the extra the value is 0, so the return to the main screen and the notice stay
        // off.
        needReturnMain = getIntent().getIntExtra("needReturnMain", 0);
        // The binding must exist before initTitleBar, whose callbacks write into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_one_key_movedetail);
        initTitleBar();
    }

    /**
     * Shows a notice in a CouponDialog built from dialog_withdraw. The title and text are set
     * after show(), through the dialog's contentView.
     */
    public void showMoney() {
        CouponDialog dialog2 = new CouponDialog(this, R.layout.dialog_withdraw);
        dialog2.show();
        TextView title = (TextView) dialog2.contentView.findViewById(R.id.title);
        TextView content = (TextView) dialog2.contentView.findViewById(R.id.content);
        title.setText("温馨提示");
        content.setText("我们正在为您搬家中，当搬家成功后，届时系统会自动将交易手续费转入您的银行卡里，请注意查收感谢您的支持。");
    }

    /**
     * Holds one row's child views so a reused row skips its findViewById lookups.
     */
    static class ViewHolder {
        TextView fundName;
        TextView applyMoney;
        TextView confirmVolume;
        TextView statusName;
        TextView tipText;
        View defaultLine;    //默认显示的一条分割线
        View bottomLine;     //有失败原因时显示的一条分割线
        ViewGroup tipContainer;
    }


    /**
     * Lists the redeem or buy trades of the move, one row per entry, and reuses rows through
     * ViewHolder tags.
     */
    public class TradeListAdapter extends BaseAdapter {

        /**
         * Shared across calls and reassigned in each getView, so it only ever points at the row
         * being bound.
         */
        ViewHolder holder = null;

        /**
         * Read directly by getCount and getView, so it must not be null.
         */
        private List<TransferPositionMoveStatus.TradeListEntity> tradeList;

        private int listType;  //列表类型： 0 赎回列表   1 购买列表

        public TradeListAdapter(List<TransferPositionMoveStatus.TradeListEntity> tradeList, int listType) {
            this.tradeList = tradeList;
            this.listType = listType;
        }

        /**
         * Returns the typed entry that getItem also returns; position must lie inside the list.
         */
        public TransferPositionMoveStatus.TradeListEntity getTrade(int position) {
            return tradeList.get(position);
        }

        @Override
        public int getCount() {
            return tradeList.size();
        }

        @Override
        public Object getItem(int position) {
            return getTrade(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated and its views are stored in its tag; a reused row takes its
            // holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(OnekeyMoveDetailActivity.this, R.layout.item_group_fund_status, null);
                holder = new ViewHolder();
                holder.fundName = (TextView) convertView.findViewById(R.id.fundName);
                holder.applyMoney = (TextView) convertView.findViewById(R.id.applyMoney);
                holder.confirmVolume = (TextView) convertView.findViewById(R.id.confirmdvol);
                holder.statusName = (TextView) convertView.findViewById(R.id.statusName);
                holder.tipText = (TextView) convertView.findViewById(R.id.tvTip);
                holder.tipContainer = (ViewGroup) convertView.findViewById(R.id.tipContainer);
                holder.defaultLine = convertView.findViewById(R.id.line_default);
                holder.bottomLine = convertView.findViewById(R.id.line_bottom);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every text and visibility is set on each bind, so a reused row keeps nothing from
            // its previous entry.
            TransferPositionMoveStatus.TradeListEntity trade = tradeList.get(position);
            holder.fundName.setText(trade.fundName);
            holder.applyMoney.setText(trade.money);
            holder.statusName.setText(trade.statusText);
            holder.confirmVolume.setText(trade.share);

            if (TextUtils.isEmpty(trade.failureCause)) {  //如果信息为空，则隐藏显示tip
                holder.tipContainer.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.GONE);
                holder.defaultLine.setVisibility(View.VISIBLE);
            } else {
                // With a failure cause, the tip and both lines are shown; defaultLine stays
                // visible in both branches.
                holder.tipContainer.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.defaultLine.setVisibility(View.VISIBLE);
                holder.tipText.setText(trade.failureCause);
            }
            return convertView;
        }
    }
}
