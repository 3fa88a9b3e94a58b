/*
 * Shows one group purchase order, found by a trade group id, by loading its status from the trade
 * service and rendering it through data binding, a status list and one of two fund lists.
 * initTitleBar is the only refresh path: onCreate calls it first, and a successful cancel
 * (cancelGroupBuy) or repair (submitRepair) sets orderChanged and calls it again. detailResponse
 * holds the latest loaded data and is read by ok() and by GroupAdapter.reloadData. ok() checks the
 * user's fast-trade status and then opens a trade-password dialog, a warning dialog or the
 * set-password screen, and each dialog path ends in submitRepair. On finish, orderChanged and
 * needReturnMain decide the result code and whether the main screen is opened.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.AppConfig;
import com.talravia.android.R;
import com.talravia.android.databinding.ActivityInvestmentGroupDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.GroupBuyRecord;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.InvestmentGroupDetailResponse;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.password.SetTradePasswordActivity;
import com.talravia.android.ui.personal.password.VerifyTradeMessageActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestmentGroupDetailActivity extends BaseActivity {
    /**
     * Set in onCreate before initTitleBar runs, because every observer callback in initTitleBar
     * writes through it.
     */
    private ActivityInvestmentGroupDetailBinding binding;
    /**
     * Key for the status, cancel and repair requests. It comes from the "record" parcelable if
     * present, otherwise from the "tradeGroupId" string extra.
     */
    private String tradeGroupId;
    /**
     * Created on the first response that has two or more purchase items. Later refreshes reuse it
     * and refill it in place, so the expandable list keeps one adapter.
     */
    private GroupAdapter groupAdapter;
    /**
     * Null until the first successful status response. ok() treats null as "no repair available",
     * and GroupAdapter.reloadData reads its purchase list, so the adapter must not be built before
     * this is set.
     */
    private InvestmentGroupDetailResponse detailResponse;
    /**
     * The title-bar view my_futitle. Its text and visibility are reset from canCancel on every
     * load.
     */
    private TextView cancelButton;
    /**
     * 订单状态是否改变,为true时关闭页面会返回RESULT_OK
     */
    private boolean orderChanged = false;

    /**
     * 是否需要返回主界面标志<br/>
     * 0:不需要，1:关闭时返回主界面
     */
    private int needReturnMain = 0;

    /**
     * The cancel-order button's listener. Its confirm dialog's buttons end in onCancelConfirmed
     * (InvestmentGroupDetailFirstDialogClickListener) and dismissDialog
     * (InvestmentGroupDetailFirstDialogConfirmListener).
     */
    abstract static class DialogCallback extends SafeClickListener {
        /**
         * Implemented by the listener in onCreate to dismiss the confirm dialog and then start
         * cancelGroupBuy.
         */
        abstract void onCancelConfirmed(Dialog dialog, View view);

        /**
         * Dismisses the given dialog and ignores the view argument.
         */
        static void dismissDialog(Dialog dialog, View view) {
            dialog.dismiss();
        }
    }

    /**
     * The fast-trade check's observer. Its "1" dialog's buttons end in onRepairConfirmed
     * (InvestmentGroupDetailSecondDialogClickListener) and dismissDialog
     * (InvestmentGroupDetailSecondDialogConfirmListener).
     */
    abstract static class ResultDialogCallback extends ActivityErrorObserver<Response<UserFastTradeStatueResponse>> {
        /**
         * Passes the activity and the loading dialog to ActivityErrorObserver unchanged.
         */
        ResultDialogCallback(BaseActivity activity, Dialog dialog) {
            super(activity, dialog);
        }

        /**
         * Implemented in ok() to dismiss the warning dialog and call submitRepair(null).
         */
        abstract void onRepairConfirmed(Dialog dialog, View view);

        static void dismissDialog(Dialog dialog, View view) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the verification screen from the password dialog's forgot-password link. The password
     * dialog is not dismissed here.
     */
    void onForgotPasswordClick(View view) {
        startActivity(new Intent(this, VerifyTradeMessageActivity.class));
    }

    /**
     * Sends the repair request with the password passed through HashUtils.encryptTradePassword.
     * The password dialog calls it with the typed password and the warning dialog calls it with
     * null. Only a response that passes checkResponse sets orderChanged, so finish() then returns
     * RESULT_OK, and triggers a full reload.
     */
    private void submitRepair(String password) {
        Dialog loading = LoadingDialogs.showLoadingDialog(this);
        // The request runs on the IO scheduler and onNext is delivered on the main thread, so the
        // observer may touch views directly.
        addSubscription(RetrofitProvider.getTradeService()
                .groupBuyRepair(tradeGroupId, HashUtils.encryptTradePassword(this, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response>(this, loading) {
                    @Override
                    public void onNext(Response response) {
                        if (checkResponse(response)) {
                            showToast("补单成功");
                            orderChanged = true;
                            initTitleBar();
                        }
                    }
                })
        );
    }

    /**
     * Reloads the whole page, not only the title bar. It shows the progress bar before the request
     * and hides it in onCompleted or onError, so the bar is never left spinning after either
     * outcome.
     */
    private void initTitleBar() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.show();
        addSubscription(RetrofitProvider.getTradeService()
                .pogroupBuyStatus(tradeGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<InvestmentGroupDetailResponse>>() {
                    @Override
                    public void onCompleted() {
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding after handleError keeps the progress bar from staying visible
                        // when the request fails.
                        handleError(e);
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onNext(Response<InvestmentGroupDetailResponse> response) {
                        if (checkResponse(response)) {
                            // Replaced on every successful load. GroupAdapter.reloadData below
                            // reads this new value.
                            detailResponse = response.getData();

                            /**
                             * 进入记录详情显示,用canCancel是否为1来判断订单能否取消
                             */
                            if (1 == detailResponse.getCanCancel()) {
                                cancelButton.setText("取消订单");
                                cancelButton.setVisibility(View.VISIBLE);
                            } else {
                                cancelButton.setVisibility(View.GONE);
                            }

                            binding.setDetail(detailResponse);
                            binding.setTitle(detailResponse.getCharge());
                            binding.setStatus(detailResponse.getStatus());
                            // A new status adapter is built on each load from the current process
                            // list.
                            binding.statusList.setAdapter(
                                    new InvestmentStatusAdapter(InvestmentGroupDetailActivity.this, detailResponse.getProcess()));
                            // Three layouts follow. With no items the protocol is hidden and no
                            // fund list is set. With exactly one item a flat list of its funds is
                            // used. With two or more items an expandable list has one group per
                            // item.
                            if (detailResponse.getPurchaseList() == null || detailResponse.getPurchaseList().isEmpty()) {
                                binding.setShowProtocol(false);
                            } else if (detailResponse.getPurchaseList() != null && detailResponse.getPurchaseList().size() == 1) {

                                // The protocol is shown only when the single item has at least one
                                // fund.
                                binding.setShowProtocol(!detailResponse.getPurchaseList().get(0).getFundList().isEmpty());

                                binding.buyFundStatusList.setAdapter(new FundAdapter(detailResponse.getPurchaseList().get(0).getFundList()));
                            } else {
                                // For example, with three items where only the second has funds,
                                // the loop stops at the second item and the protocol is shown. All
                                // three groups are still listed and expanded.
                                boolean hasRuleBook = false;
                                for (InvestmentGroupDetailResponse.BuyItem buyItem : detailResponse.getPurchaseList()) {
                                    if (buyItem.getFundList() != null && !buyItem.getFundList().isEmpty()) {
                                        hasRuleBook = true;
                                        break;
                                    }
                                }
                                binding.setShowProtocol(hasRuleBook);
                                if (groupAdapter == null) {
                                    // Null arguments make the adapter keep its own empty lists.
                                    // Its constructor then fills them from detailResponse, which
                                    // is already set above.
                                    groupAdapter = new GroupAdapter(null, null);
                                    binding.expandableListView.setGroupIndicator(null);
                                    binding.expandableListView.setAdapter(groupAdapter);
                                    // Returning true consumes every group click, so a tap cannot
                                    // collapse a group.
                                    binding.expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                        @Override
                                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                            return true;
                                        }
                                    });

                                } else {
                                    // Refills the adapter's lists from the new detailResponse.
                                    // notifyDataSetChanged then makes the list redraw with them.
                                    groupAdapter.reloadData();
                                    groupAdapter.notifyDataSetChanged();
                                }


                                // Groups are expanded after every load because a refresh can
                                // change how many groups there are. The count equals the number of
                                // purchase items.
                                int count = groupAdapter.getGroupCount();
                                for (int i = 0; i < count; i++) {
                                    binding.expandableListView.expandGroup(i);
                                }
                            }
                        }
                    }
                }));
    }


    /**
     * Flat list of Purchase rows for the single-item case. It keeps the caller's list by
     * reference.
     */
    class FundAdapter extends BaseAdapter {
        private List<InvestmentGroupDetailResponse.Purchase> purchases;
        /**
         * A shared field that is overwritten on every getView call. Only the value set in that
         * call is used.
         */
        FundViewHolder holder = null;

        public FundAdapter(List<InvestmentGroupDetailResponse.Purchase> funds) {
            this.purchases = funds;
        }

        @Override
        public int getCount() {
            return purchases.size();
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
            // Inflates and looks up the child views only for a new row and caches them in the tag.
            // Recycled rows skip the lookups.
            if (convertView == null) {
                convertView = View.inflate(InvestmentGroupDetailActivity.this, R.layout.item_group_fund_status, null);
                holder = new FundViewHolder();
                holder.fundName = (TextView) convertView.findViewById(R.id.fundName);
                holder.applyMoney = (TextView) convertView.findViewById(R.id.applyMoney);
                holder.confirmedVol = (TextView) convertView.findViewById(R.id.confirmdvol);
                holder.statusName = (TextView) convertView.findViewById(R.id.statusName);
                holder.tipText = (TextView) convertView.findViewById(R.id.tvTip);
                holder.tipContainer = (ViewGroup) convertView.findViewById(R.id.tipContainer);
                holder.defaultLine = convertView.findViewById(R.id.line_default);
                holder.bottomLine = convertView.findViewById(R.id.line_bottom);
                convertView.setTag(holder);
            } else {
                holder = (FundViewHolder) convertView.getTag();
            }

            InvestmentGroupDetailResponse.Purchase fund = purchases.get(position);
            holder.fundName.setText(fund.getName());
            holder.applyMoney.setText(fund.getMoney());
            holder.statusName.setText(fund.getStatusText());
            holder.confirmedVol.setText(fund.getConfirmedvol());

            // With no failure cause the tip area and bottom line are hidden. With a cause both are
            // shown with its text. The default line is visible either way, and setting every
            // branch matters because rows are recycled.
            if (TextUtils.isEmpty(fund.getFailureCause())) {
                holder.tipContainer.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.GONE);
                holder.defaultLine.setVisibility(View.VISIBLE);
            } else {
                holder.tipContainer.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.defaultLine.setVisibility(View.VISIBLE);
                holder.tipText.setText(fund.getFailureCause());
            }
            return convertView;
        }

        class FundViewHolder {
            TextView fundName;
            TextView applyMoney;
            TextView confirmedVol;
            TextView statusName;
            TextView tipText;
            ViewGroup tipContainer;
            View defaultLine;
            View bottomLine;
        }
    }

    /**
     * One group per BuyItem, with that item's funds as children. buyItems and fundLists are
     * parallel: fundLists.get(i) is buyItems.get(i).getFundList().
     */
    class GroupAdapter extends BaseExpandableListAdapter {

        private List<InvestmentGroupDetailResponse.BuyItem> buyItems = new ArrayList<>();
        private List<List<InvestmentGroupDetailResponse.Purchase>> fundLists = new ArrayList<>();

        /**
         * Non-null arguments replace the default lists, but reloadData then clears them and fills
         * them from detailResponse, so any passed-in contents are discarded.
         */
        public GroupAdapter(List<InvestmentGroupDetailResponse.BuyItem> buyItems, List<List<InvestmentGroupDetailResponse.Purchase>> fundLists) {
            if (buyItems != null) {
                this.buyItems = buyItems;
            }

            if (fundLists != null) {
                this.fundLists = fundLists;
            }
            reloadData();
        }

        /**
         * Requires detailResponse and its purchase list to be set. For two items A and B it leaves
         * buyItems as [A, B] and fundLists as [A's funds, B's funds].
         */
        private void reloadData() {
            buyItems.clear();
            fundLists.clear();
            java.util.List<InvestmentGroupDetailResponse.BuyItem> items = new ArrayList<>();
            items.addAll(detailResponse.getPurchaseList());
            for (InvestmentGroupDetailResponse.BuyItem buyItem : items) {
                buyItems.add(buyItem);
                // Each fund list is stored by reference as the response returned it.
                fundLists.add(buyItem.getFundList());
            }
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return fundLists.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(InvestmentGroupDetailActivity.this, R.layout.item_group_fund_status, null);
                holder = new ChildViewHolder();
                holder.fundName = (TextView) convertView.findViewById(R.id.fundName);
                holder.applyMoney = (TextView) convertView.findViewById(R.id.applyMoney);
                holder.confirmedVol = (TextView) convertView.findViewById(R.id.confirmdvol);
                holder.statusName = (TextView) convertView.findViewById(R.id.statusName);
                holder.tipText = (TextView) convertView.findViewById(R.id.tvTip);
                holder.tipContainer = (ViewGroup) convertView.findViewById(R.id.tipContainer);
                holder.defaultLine = convertView.findViewById(R.id.line_default);
                holder.bottomLine = convertView.findViewById(R.id.line_bottom);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            InvestmentGroupDetailResponse.Purchase fund = fundLists.get(groupPosition).get(childPosition);
            holder.fundName.setText(fund.getName());
            holder.applyMoney.setText(fund.getMoney());
            holder.statusName.setText(fund.getStatusText());
            holder.confirmedVol.setText(fund.getConfirmedvol());

            // The tip appears only on a group's last child, and only when that group's BuyItem has
            // a failure cause, so the cause belongs to the purchase item, not to a fund. For
            // example, in a group of 3 funds with a cause, child 2 shows the tip and children 0
            // and 1 hide it.
            if (childPosition == fundLists.get(groupPosition).size() - 1 && !TextUtils.isEmpty(buyItems.get(groupPosition).getFailureCause())) {
                holder.tipContainer.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.defaultLine.setVisibility(View.VISIBLE);
                holder.tipText.setText(buyItems.get(groupPosition).getFailureCause());
            } else {
                // Resetting to hidden is needed because a recycled row may have shown a tip
                // before.
                holder.tipContainer.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.GONE);
                holder.defaultLine.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return fundLists.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return buyItems.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return buyItems.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) InvestmentGroupDetailActivity.this.getApplication()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated against the parent with attachToRoot false, so the parent's layout
                // params apply without adding the row twice.
                convertView = inflater.inflate(R.layout.expandable_group_item, parent, false);
                holder = new GroupViewHolder();
                holder.divider = (LinearLayout) convertView.findViewById(R.id.group_diver);
                holder.titleView = (TextView) convertView.findViewById(R.id.textgroup);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.titleView.setText(buyItems.get(groupPosition).getName());
            // The divider is hidden only for group 0, so separators appear between groups and not
            // above the first one.
            if (groupPosition == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class GroupViewHolder {
            LinearLayout divider;
            TextView titleView;
        }

        class ChildViewHolder {
            TextView fundName;
            TextView applyMoney;
            TextView confirmedVol;
            TextView statusName;
            TextView tipText;
            ViewGroup tipContainer;
            View defaultLine;
            View bottomLine;
        }

    }

    /**
     * Shows the full-screen trade-password dialog. When input finishes it dismisses the dialog and
     * calls submitRepair with the typed password.
     */
    final void openUnbindCard() {
        final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        final View root = LayoutInflater.from(this).inflate(R.layout.dialog_trade_password, null);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();

        root.findViewById(R.id.tvForgotPassword).setOnClickListener(v -> onForgotPasswordClick(v));

        GridPasswordView passwordView = (GridPasswordView) root.findViewById(R.id.pswView);
        // Performs a click on the password view 300 ms after the dialog is shown.
        new Handler().postDelayed(passwordView::performClick, 300);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Dismissing before the request means a failed repair does not leave the password
                // dialog on screen.
                dialog.dismiss();
                submitRepair(psw);
            }
        });
    }

    /**
     * Uses the same flow as submitRepair: a loading dialog, then the cancel request, then on a
     * passing response it sets orderChanged and reloads so the cancel button state is recomputed.
     */
    final void cancelGroupBuy() {
        Dialog loading = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider.getTradeService()
                .groupBuyCancel(tradeGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response>(this, loading) {
                    @Override
                    public void onNext(Response response) {
                        if (checkResponse(response)) {
                            showToast("撤单成功");
                            orderChanged = true;
                            initTitleBar();
                        }
                    }
                })
        );
    }

    public void faq(View view) {
        Intent intent = new Intent(InvestmentGroupDetailActivity.this, WebViewActivity.class);
        // The URL is AppConfig.baseUrl followed by a fixed FAQ page path, passed to
        // WebViewActivity under the "url" key.
        intent.putExtra("url", AppConfig.baseUrl + "/webapp/pages/paymentFAQ.html?client=app");
        startActivity(intent);
    }

    @Override
    public void finish() {
        // RESULT_OK is set only after a successful cancel or repair. Otherwise the result is left
        // as it was.
        if (orderChanged) {
            setResult(RESULT_OK);
        }

        // Only the value 1 opens MainActivity with the gotoTab extra. The default 0, or any other
        // value, just closes.
        if (needReturnMain == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("gotoTab", "gotoVirtualAsset");
            startActivity(intent);
        }

        super.finish();
    }

    public void ok(View view) {
        // Without loaded data, or when repairStatus is not 1, the button only closes the page. It
        // sets RESULT_OK whether or not orderChanged is true.
        if (detailResponse == null || detailResponse.getRepairStatus() != 1) { //补单按钮
            setResult(RESULT_OK);
            finish();
            return;
        }

        // This loading dialog is handed to the observer, and the "1" branch dismisses it before
        // showing its own dialog.
        final Dialog loading = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider.getTradeService()
                .userFastTrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultDialogCallback(this, loading) {
                    @Override
                    public void onNext(Response<UserFastTradeStatueResponse> response) {
                        if (checkResponse(response)) {
                            // Any value other than "0", "1" or "-1" falls through the switch and
                            // nothing happens.
                            switch (response.getData().getFastTrading()) {
                                case "0"://需要开通
                                    openUnbindCard();
                                    break;
                                case "1"://需要提示
                                    //1. 关闭等待对话框
                                    if (loading != null && loading.isShowing()) {
                                        loading.dismiss();
                                    }
                                    //2. 显示提示对话框
                                    final Dialog dialog = new Dialog(InvestmentGroupDetailActivity.this, R.style.NRLCDialog);
                                    final View root = LayoutInflater.from(InvestmentGroupDetailActivity.this).inflate(R.layout.dialog_budan_warning, null);
                                    dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    dialog.show();
                                    // OK goes through onRepairConfirmed to submitRepair(null).
                                    // Cancel only dismisses the dialog.
                                    root.findViewById(R.id.btnOK).setOnClickListener(v -> onRepairConfirmed(dialog, v));
                                    root.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
                                    break;
                                case "-1"://需要设置密码
                                    // The detail page stays open underneath the set-password
                                    // screen.
                                    startActivity(new Intent(InvestmentGroupDetailActivity.this, SetTradePasswordActivity.class));
                                    break;
                            }
                        }
                    }

                    @Override
                    void onRepairConfirmed(Dialog dialog, View view) {
                        dialog.dismiss();
                        submitRepair(null);
                    }
                })
        );

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupBuyRecord groupBuyRecord = getIntent().getParcelableExtra("record");
        // A parcelable record takes priority over a plain tradeGroupId extra.
        tradeGroupId = groupBuyRecord == null ? getIntent().getStringExtra("tradeGroupId") : groupBuyRecord.getTradeGroupId();

        // Defaults to 0, so the main screen is not opened unless the caller asks for it.
        needReturnMain = getIntent().getIntExtra("needReturnMain", 0);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_investment_group_detail);

        cancelButton = (TextView) binding.getRoot().findViewById(R.id.my_futitle);
        cancelButton.setOnClickListener(new DialogCallback() {
            @Override
            protected void onSafeClick(View view) {
                // Reuses the repair-warning layout and overwrites its title, subtitle and button
                // texts to turn it into a cancel confirmation.
                final Dialog dialog = new Dialog(InvestmentGroupDetailActivity.this, R.style.NRLCDialog);
                final View root = LayoutInflater.from(InvestmentGroupDetailActivity.this).inflate(R.layout.dialog_budan_warning, null);
                dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.show();
                ((TextView) root.findViewById(R.id.tvtitle)).setText("您确定要取消该申购订单?");
                ((TextView) root.findViewById(R.id.tvSubtitle)).setText("撤单后,本次交易将终止,申购金额会在24小时内返还至您银行卡");
                TextView okButton = (TextView) root.findViewById(R.id.btnOK);
                okButton.setText("撤单");
                // The cancel-order button goes through onCancelConfirmed, which dismisses this
                // dialog and starts cancelGroupBuy.
                okButton.setOnClickListener(v -> onCancelConfirmed(dialog, v));
                // This local variable is the dialog's own cancel button and shadows the field of
                // the same name. The title-bar view is not changed here.
                TextView cancelButton = (TextView) root.findViewById(R.id.btnCancel);
                cancelButton.setText("我在想想");
                cancelButton.setOnClickListener(v -> dialog.dismiss());
            }

            @Override
            void onCancelConfirmed(Dialog dialog, View view) {
                dialog.dismiss();
                cancelGroupBuy();
            }
        });
        // The first load. Later loads come only from a successful cancel or repair.
        initTitleBar();
    }
}
