/*
 * Shows the status of one bundled redemption order, named by the "assetRedeemGroupId" extra, and
 * lets the user cancel it or resubmit its failed redemptions. initTitleBar fetches the detail and
 * stores it in withdrawDetail. It binds a process list, and then either a flat fund list when the
 * response holds one group, or an expandable list with every group opened when it holds several.
 * ok checks the user's fast-trade status and leads to setting a trade password, entering one in
 * openUnbindCard, or confirming a retry. repairWithPassword and cancelRedeem both set repaired and
 * call initTitleBar again, so the screen refreshes and finish later reports RESULT_OK.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Activity;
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

import com.talravia.android.R;
import com.talravia.android.databinding.WithdrawGroupDetailBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.BundleWithdrawGroupDetailResponse;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.password.SetTradePasswordActivity;
import com.talravia.android.ui.personal.password.VerifyTradeMessageActivity;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Expects a String extra "assetRedeemGroupId" and, optionally, an int extra "needReturnMain".
 * Everything after onCreate is driven by the server's answer for that id.
 */
public class BundleWithdrawGroupDetailActivity extends BaseActivity {

    /**
     * Binding for activity_withdraw_group_detail, set in onCreate. initTitleBar uses it for the
     * progress bar, the content layout and the three lists.
     */
    private WithdrawGroupDetailBinding binding;
    /**
     * Read once in onCreate and sent with every request this screen makes: the detail load, the
     * repair and the cancel.
     */
    private String redeemGroupId;

    /**
     * Null until the first detail load is accepted, and ok returns at once while it is null.
     * WithdrawGroupAdapter.reloadGroups reads its redeemList, so that adapter can only be built
     * after a load.
     */
    private BundleWithdrawGroupDetailResponse withdrawDetail;
    /**
     * Created on the first load that has several groups and kept afterwards. A refresh calls
     * reloadGroups on it instead of giving the list a new adapter.
     */
    private WithdrawGroupAdapter withdrawAdapter;

    /**
     * Set to true after an accepted repair or cancel, and finish turns it into RESULT_OK for the
     * caller.
     */
    private boolean repaired = false;
    /**
     * Copied from the "needReturnMain" extra, 0 when the extra is absent. Only the value 1 makes
     * finish open MainActivity.
     */
    private int returnToMain = 0;
    /**
     * Title-bar view used as the cancel-order button. initTitleBar shows it only when the detail's
     * canCancel is 1.
     */
    private TextView cancelOrderView;

    /**
     * The cancel-order button's listener. Its confirm dialog's buttons end in onCancelConfirmed
     * (BundleWithdrawGroupDetailDialogClickListener) and dismissDialog
     * (BundleWithdrawGroupDetailStaticDialogClickListener).
     */
    abstract static class DialogCallback extends SafeClickListener {
        abstract void onCancelConfirmed(Dialog dialog, View view);

        /**
         * Closes the dialog without sending any request, so this button leaves the order as it is.
         */
        static void dismissDialog(Dialog dialog, View view) {
            dialog.dismiss();
        }
    }

    /**
     * The fast-trade check's observer. Its "1" dialog's buttons end in retryRepair
     * (BundleWithdrawGroupDetail3DialogClickListener) and dismissDialog
     * (WithdrawGroupDetailDialogClickListener).
     */
    abstract static class ResultDialogCallback extends ActivityErrorObserver {
        /**
         * Hands the activity and the loading dialog to ActivityErrorObserver. The "1" branch in ok
         * dismisses that same dialog before it opens its own.
         */
        ResultDialogCallback(BaseActivity activity, Dialog dialog) {
            super(activity, dialog);
        }

        abstract void retryRepair(Dialog dialog, View view);

        /**
         * Closes the retry dialog without calling repairWithPassword.
         */
        static void dismissDialog(Dialog dialog, View view) {
            dialog.dismiss();
        }
    }

    /**
     * Flat-list adapter, used when the detail holds exactly one group, so that group's funds are
     * shown without a header.
     */
    public class RedeemItemAdapter extends BaseAdapter {
        /**
         * Holds the row most recently bound by getView. Every call reassigns it, so it refers to
         * the current row only during that call.
         */
        RedeemViewHolder currentHolder = null;

        private List<BundleWithdrawGroupDetailResponse.RedeemItem> items;

        public RedeemItemAdapter(List<BundleWithdrawGroupDetailResponse.RedeemItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(final int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Rows are recycled. A new row is inflated and its views cached through setTag only
            // when convertView is null; otherwise the cached holder is read back.
            if (convertView == null) {
                convertView = View.inflate(BundleWithdrawGroupDetailActivity.this,
                                                              R.layout.item_group_fund_status,
                                                              null
                                          );
                this.currentHolder = new RedeemViewHolder();
                this.currentHolder.nameView = (TextView) convertView.findViewById(R.id.fundName);
                this.currentHolder.moneyView = (TextView) convertView.findViewById(R.id.applyMoney);
                this.currentHolder.shareView = (TextView) convertView.findViewById(R.id.confirmdvol);
                this.currentHolder.statusView = (TextView) convertView.findViewById(R.id.statusName);
                this.currentHolder.failureView = (TextView) convertView.findViewById(R.id.tvTip);
                this.currentHolder.tipContainer = (ViewGroup) convertView.findViewById(R.id.tipContainer);
                this.currentHolder.defaultLine = (View) convertView.findViewById(R.id.line_default);
                this.currentHolder.bottomLine = (View) convertView.findViewById(R.id.line_bottom);
                convertView.setTag(this.currentHolder);
            } else {
                this.currentHolder = (RedeemViewHolder) convertView.getTag();
            }

            BundleWithdrawGroupDetailResponse.RedeemItem item = this.items.get(position);
            this.currentHolder.nameView.setText(item.name);
            this.currentHolder.moneyView.setText(item.money);
            this.currentHolder.statusView.setText(item.statusText);
            this.currentHolder.shareView.setText(item.share);

            // Each fund carries its own failure cause. With none, the tip area and bottom line are
            // hidden; with one, both are shown and the text is set. Both branches set every
            // visibility, so a recycled row never keeps the previous row's state.
            if (TextUtils.isEmpty(item.failureCause)) {
                this.currentHolder.tipContainer.setVisibility(View.GONE);
                this.currentHolder.bottomLine.setVisibility(View.GONE);
                this.currentHolder.defaultLine.setVisibility(View.VISIBLE);
            } else {
                this.currentHolder.tipContainer.setVisibility(View.VISIBLE);
                this.currentHolder.bottomLine.setVisibility(View.VISIBLE);
                this.currentHolder.defaultLine.setVisibility(View.VISIBLE);
                this.currentHolder.failureView.setText(item.failureCause);
            }

            return convertView;
        }

        /**
         * Caches the eight child views of item_group_fund_status, so findViewById runs once per
         * inflated row.
         */
        class RedeemViewHolder {
            TextView nameView;
            TextView moneyView;
            TextView shareView;
            TextView statusView;
            TextView failureView;
            ViewGroup tipContainer;
            View defaultLine;
            View bottomLine;
        }
    }

    /**
     * Expandable adapter, used when the detail holds two or more groups. Each WithdItem is a
     * header, and its fund list supplies the children.
     */
    class WithdrawGroupAdapter extends BaseExpandableListAdapter {

        /**
         * Runs parallel to childrenByGroup: index i in both lists belongs to the same group.
         */
        private List<BundleWithdrawGroupDetailResponse.WithdItem> groups = new ArrayList<>();

        private List<List<BundleWithdrawGroupDetailResponse.RedeemItem>> childrenByGroup = new ArrayList<>();

        /**
         * Non-null arguments replace the default empty lists. reloadGroups then clears whichever
         * lists are in place and fills them from withdrawDetail.
         */
        public WithdrawGroupAdapter(List<BundleWithdrawGroupDetailResponse.WithdItem> groups, List<List<BundleWithdrawGroupDetailResponse.RedeemItem>> children) {
            if (groups != null) {
                this.groups = groups;
            }
            if (children != null) {
                this.childrenByGroup = children;
            }

            reloadGroups();
        }

        /**
         * Rebuilds both lists from withdrawDetail.redeemList in order. For example, three groups
         * give groups = [g0, g1, g2] and childrenByGroup = [funds of g0, funds of g1, funds of
         * g2]. withdrawDetail must already be set.
         */
        private void reloadGroups() {
            this.groups.clear();
            this.childrenByGroup.clear();
            List<BundleWithdrawGroupDetailResponse.WithdItem> tmp = new ArrayList<>();
            tmp.addAll(withdrawDetail.redeemList);
            for (BundleWithdrawGroupDetailResponse.WithdItem group : tmp) {
                this.groups.add(group);
                this.childrenByGroup.add(group.getFundList());
            }
        }

        @Override
        public Object getChild(final int groupPosition, final int childPosition) {
            // Two-level lookup: first the group's fund list, then the fund within it.
            return this.childrenByGroup.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(final int groupPosition, final int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {

            WithdrawChildViewHolder holder;
            View view = convertView;
            // Same recycling as RedeemItemAdapter: inflate and cache on a null convertView,
            // otherwise reuse the tagged holder.
            if (view == null) {
                view = View.inflate(BundleWithdrawGroupDetailActivity.this,
                                                              R.layout.item_group_fund_status,
                                                              null
                                          );
                holder = new WithdrawChildViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.fundName);
                holder.moneyView = (TextView) view.findViewById(R.id.applyMoney);
                holder.shareView = (TextView) view.findViewById(R.id.confirmdvol);
                holder.statusView = (TextView) view.findViewById(R.id.statusName);
                holder.failureView = (TextView) view.findViewById(R.id.tvTip);
                holder.tipContainer = (ViewGroup) view.findViewById(R.id.tipContainer);
                holder.defaultLine = (View) view.findViewById(R.id.line_default);
                holder.bottomLine = (View) view.findViewById(R.id.line_bottom);
                view.setTag(holder);
            } else {
                holder = (WithdrawChildViewHolder) view.getTag();
            }

            BundleWithdrawGroupDetailResponse.RedeemItem item = this.childrenByGroup.get(groupPosition).get(childPosition);
            holder.nameView.setText(item.name);
            holder.moneyView.setText(item.money);
            holder.statusView.setText(item.statusText);
            holder.shareView.setText(item.share);

            // The group's failure cause appears once, under its last fund only. For a group with 3
            // funds, childPosition 2 equals 3 - 1 and gets the tip when the cause is non-empty;
            // positions 0 and 1 take the else branch.
            if (childPosition == this.childrenByGroup.get(groupPosition).size() - 1 && !TextUtils.isEmpty(this.groups.get(groupPosition).getFailureCause())) {
                holder.tipContainer.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.defaultLine.setVisibility(View.VISIBLE);
                holder.failureView.setText(this.groups.get(groupPosition).getFailureCause());
            } else {
                holder.tipContainer.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.GONE);
                holder.defaultLine.setVisibility(View.VISIBLE);
            }

            return view;
        }

        @Override
        public int getChildrenCount(final int groupPosition) {
            return this.childrenByGroup.get(groupPosition).size();
        }

        @Override
        public Object getGroup(final int groupPosition) {
            return this.groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this.groups.size();
        }

        @Override
        public long getGroupId(final int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
            final WithdrawGroupViewHolder holder;
            View view = convertView;
            if (view == null) {
                // Inflated with the parent and attachToRoot false, so the parent's layout params
                // apply while the list adds the view itself.
                final LayoutInflater inflater = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.expandable_group_item, parent, false);
                holder = new WithdrawGroupViewHolder();
                holder.divider = (LinearLayout)view.findViewById(R.id.group_diver);
                holder.titleView = (TextView) view.findViewById(R.id.textgroup);
                view.setTag(holder);
            } else {
                holder = (WithdrawGroupViewHolder) view.getTag();
            }
            holder.titleView.setText(this.groups.get(groupPosition).getName());
            // The divider separates a header from the group above it, so the first group has none.
            if (groupPosition == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, which shift when reloadGroups refills the lists, so they
            // are reported as not stable.
            return false;
        }

        @Override
        public boolean isChildSelectable(final int groupPosition, final int childPosition) {
            return true;
        }

        class WithdrawGroupViewHolder {
            LinearLayout divider;
            TextView titleView;
        }

        class WithdrawChildViewHolder {
            TextView nameView;
            TextView moneyView;
            TextView shareView;
            TextView statusView;
            TextView failureView;
            ViewGroup tipContainer;
            View defaultLine;
            View bottomLine;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before the first request, because initTitleBar sends redeemGroupId and
        // finish reads returnToMain.
        redeemGroupId = getIntent().getStringExtra("assetRedeemGroupId");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_group_detail);
        returnToMain = getIntent().getIntExtra("needReturnMain", 0);
        // Until initTitleBar sets its visibility from canCancel, the cancel button keeps whatever
        // state the layout gives it.
        cancelOrderView = (TextView) binding.getRoot().findViewById(R.id.my_futitle);
        cancelOrderView.setOnClickListener(new DialogCallback() {
            @Override
            protected void onSafeClick(final View v) {
                // Reuses the dialog_budan_warning layout, replacing the title, subtitle and button
                // texts for the cancel case.
                final Dialog dialog = new Dialog(BundleWithdrawGroupDetailActivity.this, R.style.NRLCDialog);
                final View dialogView = LayoutInflater.from(BundleWithdrawGroupDetailActivity.this)
                                           .inflate(R.layout.dialog_budan_warning, null);
                dialog.setContentView(dialogView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.show();

                ((TextView) dialogView.findViewById(R.id.tvtitle)).setText("您确定要取消该赎回订单?");
                ((TextView) dialogView.findViewById(R.id.tvSubtitle)).setText("撤单后,本次交易将终止,赎回金额不会影响次日所产生的收益");

                final TextView tvOk = (TextView) dialogView.findViewById(R.id.btnOK);
                tvOk.setText("撤单");
                tvOk.setOnClickListener(view -> onCancelConfirmed(dialog, view));

                final TextView tvCancel = (TextView) dialogView.findViewById(R.id.btnCancel);
                tvCancel.setText("我在想想");
                tvCancel.setOnClickListener(view -> dismissDialog(dialog, view));
            }

            // Closes the confirm dialog before cancelRedeem opens its loading dialog, so the two
            // dialogs do not stack.
            void onCancelConfirmed(final Dialog dialog, View v) {
                dialog.dismiss();
                cancelRedeem();
            }

        });

        // Starts the first detail load. repairWithPassword and cancelRedeem call the same method
        // to refresh.
        initTitleBar();
    }

    @Override
    public void finish() {
        // The result and the navigation are set before super.finish, so they apply to every call
        // of finish, including the one in ok. With returnToMain 1, MainActivity starts with
        // gotoTab "gotoVirtualAsset" before this screen closes.
        if (this.repaired) {
            this.setResult(Activity.RESULT_OK);
        }
        if (returnToMain == 1) {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("gotoTab", "gotoVirtualAsset");
            this.startActivity(intent);
        }
        super.finish();
    }

    /**
     * 忘记密码点击：进入交易密码验证页
     */
    void onToolbarBack(final View v) {
        // Reached from the trade-password dialog's forgot-password link. That dialog stays open
        // while the verification screen starts.
        startActivity(new Intent(this, VerifyTradeMessageActivity.class));
    }

    /**
     * Main action button. It does nothing until the detail has loaded. With canRepair 1 it first
     * asks the server for the user's fast-trade status; otherwise it closes the screen with
     * RESULT_OK.
     */
    public void ok(final View view) {
        if (this.withdrawDetail == null) return;
        // canRepair为1时允许补单
        if (this.withdrawDetail.canRepair == 1) {
            // The loading dialog is handed to the observer, and only the "1" branch dismisses it
            // directly here.
            final Dialog dialog = LoadingDialogs.showLoadingDialog(this);
            this.addSubscription(RetrofitProvider.getTradeService()
                             .userFastTrade()
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new ResultDialogCallback(this, dialog) {
                                 public void onResponse(final Response<UserFastTradeStatueResponse> response) {
                                     if (!checkResponse(response)) return;
                                     // "-1" opens the set-password screen, "0" asks for the trade
                                     // password, and "1" asks the user to confirm a retry. Any
                                     // other value does nothing.
                                     switch (response.getData().getFastTrading()) {
                                         case "-1":
                                             //未设置交易密码
                                             startActivity(new Intent(BundleWithdrawGroupDetailActivity.this, SetTradePasswordActivity.class));
                                             break;
                                         case "0":
                                             openUnbindCard();
                                             break;
                                         case "1":
                                             // Closes the loading dialog first, so the retry
                                             // dialog is the only one on screen.
                                             if (dialog != null && dialog.isShowing()) {
                                                 dialog.dismiss();
                                             }
                                             final Dialog dia = new Dialog(BundleWithdrawGroupDetailActivity.this, R.style.NRLCDialog);
                                             final View view = LayoutInflater.from(BundleWithdrawGroupDetailActivity.this)
                                                                       .inflate(R.layout.dialog_budan_warning, null);
                                             dia.setContentView(view,
                                                     new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                             dia.show();
                                             ((TextView) view.findViewById(R.id.tvSubtitle)).setText("赎回失败的基金，您确定重新赎回吗？");
                                             final TextView tvOk = (TextView) view.findViewById(R.id.btnOK);
                                             tvOk.setText("立即赎回");
                                             tvOk.setOnClickListener(v -> retryRepair(dia, v));

                                             final TextView tvCancel = (TextView) view.findViewById(R.id.btnCancel);
                                             tvCancel.setText("放弃");
                                             tvCancel.setOnClickListener(v -> dismissDialog(dia, v));
                                             break;
                                         default:
                                             break;
                                     }
                                 }

                                 @Override
                                 public void onNext(Object o) {
                                     // Items arrive as Object, so each is cast to Response before
                                     // onResponse checks it.
                                     onResponse((Response) o);
                                 }

                                 // Closes the retry dialog and then calls repairWithPassword with
                                 // null, whereas the "0" path passes what the user typed.
                                 final void retryRepair(final Dialog dialog, View view) {
                                     dialog.dismiss();
                                     repairWithPassword(null);
                                 }

                             }));
        } else {
            // Nothing to repair, so the screen closes with RESULT_OK. finish may also open
            // MainActivity when returnToMain is 1.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void initTitleBar() {
        // The progress bar shows on every load, including refreshes after a repair or cancel, and
        // hides on completion or error.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.show();
        this.addSubscription(RetrofitProvider.getTradeService()
                                .poredeemGroupStatus(this.redeemGroupId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Response<BundleWithdrawGroupDetailResponse>>() {
                                    @Override
                                    public void onCompleted() {
                                        binding.progressBar.hide();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // contentLayout is made visible only in onResponse, so a
                                        // failed load does not reveal it.
                                        handleError(e);
                                        binding.progressBar.hide();
                                    }

                                    @Override
                                    public void onNext(Response<BundleWithdrawGroupDetailResponse> response) {
                                        onResponse(response);
                                    }

                                    public void onResponse(Response<BundleWithdrawGroupDetailResponse> response) {
                                        // If checkResponse rejects the response, nothing is bound
                                        // and withdrawDetail keeps its earlier value.
                                        if (!checkResponse(response)) return;
                                        binding.contentLayout.setVisibility(View.VISIBLE);
                                        // Stored before any adapter is built, because
                                        // WithdrawGroupAdapter reads it.
                                        withdrawDetail = response.getData();
                                        // canCancel为1时显示取消按钮
                                        if(withdrawDetail.canCancel == 1){
                                            cancelOrderView.setText("取消订单");
                                            cancelOrderView.setVisibility(View.VISIBLE);
                                        }else{
                                            cancelOrderView.setVisibility(View.GONE);
                                        }
                                        binding.setDetail(withdrawDetail);
                                        // The process list gets a new adapter on every load.
                                        binding.statusList.setAdapter(new BundleWithdrawStatusAdapter(BundleWithdrawGroupDetailActivity.this,
                                                                                                      withdrawDetail.processList
                                                                                                     )
                                                                     );

                                        // Three cases: no groups means no data, one group is shown
                                        // as a flat list, and two or more use the expandable list.
                                        if (withdrawDetail.redeemList == null || withdrawDetail.redeemList.isEmpty()) {
                                            binding.setHasData(false);
                                        } else {
                                            if (withdrawDetail.redeemList != null && withdrawDetail.redeemList.size() == 1) {
                                                // 当前产品没有分组
                                                binding.setHasData(!withdrawDetail.redeemList.get(0)
                                                                    .getFundList()
                                                                    .isEmpty()
                                                                  );
                                                // 给binding.fundStatusList设置Adapter
                                                binding.fundStatusList.setAdapter(new RedeemItemAdapter(withdrawDetail.redeemList.get(0)
                                                        .getFundList())
                                                                                 );
                                            } else {
                                                // hasData turns true as soon as any group has a
                                                // non-empty fund list. For example, groups with 0, 2
                                                // and 0 funds stop the loop at the second group with
                                                // hasData true.
                                                boolean hasData = false;
                                                for (BundleWithdrawGroupDetailResponse.WithdItem withdItem : withdrawDetail.redeemList) {
                                                    if (withdItem.getFundList() != null && !withdItem.getFundList().isEmpty()) {
                                                        hasData = true;
                                                        break;
                                                    }
                                                }
                                                binding.setHasData(hasData);
                                                // The first multi-group load sets the adapter,
                                                // removes the group indicator and consumes group
                                                // clicks. Later loads only refill the existing
                                                // adapter.
                                                if (withdrawAdapter == null) {
                                                    withdrawAdapter = new WithdrawGroupAdapter(null, null);
                                                    binding.expandedListView.setGroupIndicator(null);
                                                    binding.expandedListView.setAdapter(withdrawAdapter);
                                                    binding.expandedListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                                        @Override
                                                        public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
                                                            // 拦截GroupClick的点击事件
                                                            return true;
                                                        }
                                                    });
                                                } else {
                                                    withdrawAdapter.reloadGroups();
                                                }
                                                // Every group is expanded after each load. With 3
                                                // groups, expandGroup runs for 0, 1 and 2, and
                                                // because group clicks are consumed the groups stay
                                                // open.
                                                final int groupCount = withdrawAdapter.getGroupCount();
                                                for (int i = 0; i < groupCount; i++) {
                                                    binding.expandedListView.expandGroup(i);
                                                }
                                            }
                                        }
                                    }
                                })
                        );
    }

    /**
     * Shows the trade-password dialog, reached when the fast-trade status is "0". Once every digit
     * is entered, the dialog closes and repairWithPassword sends the password.
     */
    final void openUnbindCard() {
                final Dialog dialog = new Dialog(BundleWithdrawGroupDetailActivity.this, R.style.NRLCDialog);
                final View view = LayoutInflater.from(BundleWithdrawGroupDetailActivity.this).inflate(R.layout.dialog_trade_password, null);
                dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.show();

                view.findViewById(R.id.tvForgotPassword).setOnClickListener(v -> onToolbarBack(v));

                final GridPasswordView psw = (GridPasswordView) view.findViewById(R.id.pswView);
                final Handler handler = new Handler();
                // 300 ms after the dialog shows, a runnable built from the password view runs on
                // this thread's looper.
                handler.postDelayed(GridPasswordDelayClickRunnable.create(psw), 300);
                psw.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                    @Override
                    public void onTextChanged(final String password) {

                    }

                    @Override
                    public void onInputFinish(final String password) {
                        // The dialog closes before the request, so the loading dialog from
                        // repairWithPassword takes its place.
                        dialog.dismiss();
                        repairWithPassword(password);
                    }
                });
    }

    /**
     * Sends the repair request for this order, with the password passed through
     * HashUtils.encryptTradePassword. It is called with typed input from openUnbindCard and with
     * null from the retry dialog.
     */
    private void repairWithPassword(final String passwd) {
        final Dialog dialog = LoadingDialogs.showLoadingDialog(this);
        this.addSubscription(RetrofitProvider.getTradeService()
                         .repairRedeem(redeemGroupId,
                                  HashUtils.encryptTradePassword(BundleWithdrawGroupDetailActivity.this, passwd))
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(new ActivityErrorObserver(this, dialog) {
                             public void onResponse(final Response response) {
                                 // On an accepted response the user sees a toast, repaired makes
                                 // finish report RESULT_OK, and initTitleBar reloads the new
                                 // status.
                                 if (checkResponse(response)) {
                                     showToast("补单成功");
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
     * Cancels this order on the server. An accepted answer follows the same steps as a repair,
     * including setting repaired, so finish also reports RESULT_OK after a cancel.
     */
    final void cancelRedeem() {
        final Dialog dialog = LoadingDialogs.showLoadingDialog(this);
        this.addSubscription(RetrofitProvider.getTradeService()
                                 .redeemGroupCancel(redeemGroupId)
                                 .subscribeOn(Schedulers.io())
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .subscribe(new ActivityErrorObserver(this, dialog) {
                                     public void onResponse(final Response response) {
                                         if (checkResponse(response)) {
                                             showToast("撤单成功");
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
}
