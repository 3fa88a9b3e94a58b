/*
 * Runs the bundle redemption screen. On start it loads the confirmation data for the GROUP_ID
 * extra and shows the redemption ratio on a seek bar in 10% steps. It lists the funds of a single
 * group in a flat list, or of several groups in an expandable list whose groups are all expanded.
 * Moving the seek bar cancels any pending fee request and asks the server for fees at the new
 * ratio, and the response replaces ratio, ratioText, the lists and the amounts. The next button
 * checks the user's fast-trade status and then either opens password setup, shows a confirmation
 * dialog, or asks for the trade password, after which submit posts the redemption with the last
 * ratio the server returned.
 */
package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityWithdrawalsBinding;
import com.talravia.android.databinding.AssetListItemBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.BundleAssetFeeList;
import com.talravia.android.services.retrofit.model.BundleAssetList;
import com.talravia.android.services.retrofit.model.RedeemGroupItem;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.RedeemGroupResponse;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.ui.assets.adapter.PairAdapter;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.assets.BundleWithdrawGroupDetailActivity;
import com.talravia.android.ui.personal.password.SetTradePasswordActivity;
import com.talravia.android.ui.personal.password.VerifyTradeMessageActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.CouponDialog;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.util.StringUtils;
import com.talravia.android.util.ToastUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配置打包赎回
 */

public class BundleAssetWithdrawActivity extends BaseActivity {
    private ActivityWithdrawalsBinding binding;
    /**
     * Redeem group id from the intent; when it is null or empty, openUnbindCard requests nothing
     * and the seek bar never gets its listener.
     */
    private String groupId;
    /**
     * Confirmation data from the first load; showGroups, submit and the dialog methods read from
     * it, so they depend on that load having succeeded.
     */
    private BundleAssetList assetList;
    /**
     * Current seek bar step (0, 1, 2, ...), not the percentage itself.
     */
    private int progress;
    /**
     * Ratio as a fraction, e.g. 0.3 for 30%, taken from the latest successful server response;
     * submit sends this value.
     */
    private double ratio;
    /**
     * Last step the server answered for; a failed fee request moves the seek bar back to it.
     */
    private int lastProgress;
    /**
     * Percentage points per seek bar step; with minRatio 10 and maxRatio 100 the bar runs over
     * steps 0..9 for 10%..100%.
     */
    int stepSize = 10;
    int maxRatio = 100;
    int minRatio = 10;
    /**
     * Pending fee request, kept so that the next seek bar change can cancel it before it starts
     * another.
     */
    private Subscription subscription;
    /**
     * Loading dialog shared by all fee requests; it is created on the first request and shown
     * again on later ones.
     */
    private Dialog loadingDialog = null;
    /**
     * Ratio as display text, also shown in the password and confirmation dialogs.
     */
    String ratioText = "10%";
    //基金td适配器
    private PairAdapter fundAdapter;
    //申赎组列表适配器
    private RedeemGroupAdapter groupAdapter;
    //进度条最大值
    private int maxProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves groupId null, which openUnbindCard treats as nothing to load.
        groupId = getIntent().getStringExtra("GROUP_ID");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdrawals);
        binding.partnerImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(BundleAssetWithdrawActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://assets.example/sites/compliance/qualifications-mobile.html");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The recycler view and fundAdapter are set up before the load starts, because showGroups
        // fills fundAdapter when the response arrives.
        initRecyclerView();

        openUnbindCard();
    }

    /**
     * Turns a seek bar step back into a fraction and requests fees for it, e.g. min 10, progress 2
     * and stepSize 10 give fee 30 and a request for 0.3. The request is skipped until confirmation
     * data with at least one group has loaded.
     */
    private void updateFee(int min, int progress, int stepSize) {
        double fee = min + progress * stepSize;
        if (hasGroupList() && assetList.groupList.size() != 0) {
            requestRedeemFee(fee / 100);
        }
    }

    void onToolbarBack(View view) {
        Intent startIntent = new Intent(this, VerifyTradeMessageActivity.class);
        startActivity(startIntent);
    }


    /**
     * 请求赎回费用
     */
    private void requestRedeemFee(Double feeRatio) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogs.showLoadingDialog(this);
        } else {
            loadingDialog.show();
        }
        // onProgressChanged cancels this request if the user moves the bar again before it
        // finishes.
        subscription = RetrofitProvider.getTradeService()
                .redeemGroupFee(groupId, feeRatio + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<BundleAssetFeeList>>(this, loadingDialog) {
                    @Override
                    public void onNext(Response<BundleAssetFeeList> bundleAssetFeeListResponse) {
                        if (checkResponse(bundleAssetFeeListResponse)) {
                            // Records the step as answered, so that a later failure can restore
                            // it.
                            if (lastProgress != progress) {
                                lastProgress = progress;
                            }
                            BundleAssetFeeList data = bundleAssetFeeListResponse.getData();
                            //百分比加到文本
                            ratio = StringUtils.toDoubleOrZero(data.ratio);
                            // The cast drops any fraction of a percent, e.g. a ratio of 0.3
                            // becomes "30%".
                            ratioText = (int) (ratio * 100) + "%";
                            binding.progress.setText(ratioText);

                            // Replaces the lists, money and fee with the figures for the new
                            // ratio.
                            showGroups(data.groupList, data.money, data.fee);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Moves the bar back to the last answered step; the listener is attached,
                        // so when this changes the position it fires onProgressChanged and
                        // requests fees for that step again.
                        binding.seekBar.setProgress(lastProgress);
                        ToastUtils.showCenterToast("取消了");
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Null or empty groups only show the empty text and leave money, fee and date as they were.
     */
    private void showGroups(List<RedeemGroupItem> groups, String money, String fee) {
        //显示列表时, 隐藏文本
        if (groups == null || groups.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        binding.emptyText.setVisibility(View.GONE);

        // One group is shown as a flat list of name and share pairs; several groups use the
        // expandable list with a header for each group.
        if (groups.size() == 1) {
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            for (BundleAssetList.AssetListEntity entity : groups.get(0).fundList) {
                // The value joins redeemShare and avaiShare with the literal "connect" between
                // them, e.g. "100" and "300" give "100connect300".
                pairs.add(new Pair<>(entity.prodName, entity.redeemShare + "connect" + entity.avaiShare));
            }
            fundAdapter.pairs = pairs;
            fundAdapter.notifyDataSetChanged();
        } else {
            // The adapter is built once; later responses only replace its data.
            if (groupAdapter == null) {
                groupAdapter = new RedeemGroupAdapter();
                groupAdapter.setGroups(groups);
                binding.expandedListview.setGroupIndicator(null);
                binding.expandedListview.setAdapter(groupAdapter);
                binding.expandedListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // Consuming the click stops groups from collapsing, so all funds stay
                        // visible.
                        return true;
                    }
                });
            } else {
                groupAdapter.setGroups(groups);
                groupAdapter.notifyDataSetChanged();
            }
            // Groups are expanded again after every update, because an ExpandableListView shows
            // new groups collapsed.
            int groupCount = groupAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                binding.expandedListview.expandGroup(i);
            }
        }
        binding.money.setText(money);
        binding.feeMoney.setText(fee);
        // assetList is non-null here because every call to showGroups comes after the confirmation
        // data is stored.
        binding.date.setText(assetList.receivedDate);
    }

    /**
     * 交易密码框
     */
    final void initTitleBar() {
        // Builds a full-screen trade password dialog that shows the chosen ratio; typing the last
        // digit closes it and submits the password.
        final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_bundle_trade_password, null);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        TextView textView = (TextView) contentView.findViewById(R.id.subtitleContainer).findViewById(R.id.tvMoney);
        textView.setText(ratioText);
        contentView.findViewById(R.id.tvForgotPassword).setOnClickListener(BundleWithdrawClickListener.of(this));
        GridPasswordView pswView = (GridPasswordView) contentView.findViewById(R.id.pswView);
        new Handler().postDelayed(PasswordClickRunnable.of(pswView), 300);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // The dialog closes before submit, which shows its own loading dialog.
                dialog.dismiss();
                submit(psw);
            }
        });
    }

    private void openUnbindCard() {
        // With no group id nothing is requested, and the content is never made visible.
        if (!TextUtils.isEmpty(groupId)) {
            final Dialog dialog = LoadingDialogs.showLoadingDialog(this);
            Subscription confirmSubscription = RetrofitProvider.getTradeService()
                    .getRedeemGroupConfirm(groupId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityErrorObserver<Response<BundleAssetList>>(this,
                            dialog) {
                        @Override
                        public void onNext(Response<BundleAssetList> bundleAssetListResponse) {
                            if (checkResponse(bundleAssetListResponse)) {
                                assetList = bundleAssetListResponse.getData();
                                setTitle(assetList.title);
                                // The content is made visible only after a successful load.
                                binding.setVisible(true);
                                //百分比加到文本
                                ratio = StringUtils.toDoubleOrZero(assetList.ratio);
                                ratioText = (int) (ratio * 100) + "%";
                                binding.progress.setText(ratioText);

                                //计算滚动条滚动的位置
                                progress = ((int) (ratio * 100) - minRatio) / stepSize;
                                lastProgress = progress;
                                //计算滚动条的最大值
                                maxProgress = (maxRatio - minRatio) / stepSize;
                                binding.seekBar.setMax(maxProgress);
                                // The position is set before the listener is attached, so this
                                // first load does not trigger a fee request.
                                binding.seekBar.setProgress(progress);

                                binding.seekBar
                                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                            @Override
                                            public void onProgressChanged(SeekBar seekBar,
                                                                          int progress,
                                                                          boolean fromUser) {
                                                // Writes the field, which the parameter of the same
                                                // name shadows.
                                                BundleAssetWithdrawActivity.this.progress =
                                                        progress;
                                                //停止上一个费用更新
                                                if (loadingDialog != null && loadingDialog
                                                        .isShowing()) {
                                                    loadingDialog.dismiss();
                                                }
                                                if (subscription != null && !subscription
                                                        .isUnsubscribed()) {
                                                    subscription.unsubscribe();
                                                }
                                                // Runs on every change, including changes made in
                                                // code such as the restore in onError.
                                                updateFee(minRatio, progress, stepSize);
                                            }

                                            @Override
                                            public void onStartTrackingTouch(SeekBar seekBar) {

                                            }

                                            @Override
                                            public void onStopTrackingTouch(SeekBar seekBar) {

                                            }
                                        });

                                initSeekBar();

                                //显示资产信息
                                showGroups(assetList.groupList, assetList.money, assetList.fee);
                            }
                        }

                    });

            addSubscription(confirmSubscription);
        }
    }

    /**
     * True once confirmation data with a non-null group list has loaded; the list may still be
     * empty.
     */
    private boolean hasGroupList() {
        return assetList != null && assetList.groupList != null;
    }

    private void initRecyclerView() {
        // This local name shadows the assetList field and refers to the recycler view.
        RecyclerView assetList = binding.assetList;
        assetList.setLayoutManager(new LinearLayoutManager(this));
        assetList.setLayoutFrozen(true);
        assetList.setNestedScrollingEnabled(false);
        assetList.setHasFixedSize(false);

        // Starts with null pairs; showGroups fills them in the single-group case.
        fundAdapter = new PairAdapter(this, null);
        assetList.setAdapter(fundAdapter);
    }


    /**
     * Does nothing before the confirmation data has loaded, since the bank card id comes from it.
     */
    final void submit(String psw) {
        if (assetList != null) {
            Dialog loadingDialog = LoadingDialogs.showLoadingDialog(this);
            // Sends the ratio the server last returned, not the raw seek bar step, together with
            // the password after HashUtils.encryptTradePassword.
            Subscription subscription = RetrofitProvider.getTradeService()
                    .poredeemGroup(groupId, assetList.userBankCardId,
                            HashUtils.encryptTradePassword(this, psw), String.valueOf(ratio))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityErrorObserver<Response<RedeemGroupResponse>>(this, loadingDialog) {
                        @Override
                        public void onNext(Response<RedeemGroupResponse> tradeHelpRemoveResponseResponse) {
                            if (checkResponse(tradeHelpRemoveResponseResponse)) {
                                Intent intent = new Intent(BundleAssetWithdrawActivity.this, BundleWithdrawGroupDetailActivity.class);
                                intent.putExtra("assetRedeemGroupId", tradeHelpRemoveResponseResponse.getData().redeemGroupId);
                                intent.putExtra("needReturnMain", 1);
                                startActivity(intent);
                                // Returns RESULT_OK to the caller and closes this screen, leaving
                                // the group detail screen in front.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                    });

            addSubscription(subscription);
        }
    }

    private void initSeekBar() {
    }

    public void next(View v) {
        // Skips the request until a group list has loaded, then branches on the fast-trade status
        // string; any other value does nothing.
        if (hasGroupList()) {
            Dialog loadingDialog = LoadingDialogs.showLoadingDialog(this);
            Subscription subscription = RetrofitProvider.getTradeService()
                    .userFastTrade()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityErrorObserver<Response<UserFastTradeStatueResponse>>(this, loadingDialog) {
                        @Override
                        public void onNext(Response<UserFastTradeStatueResponse> response) {
                            if (checkResponse(response)) {
                                UserFastTradeStatueResponse data = response.getData();
                                switch (data.getFastTrading()) {
                                    case "-1":
                                        //-1="尚未设置快速交易密码时需引导用户至交易密码页面";

                                        startActivity(new Intent(BundleAssetWithdrawActivity.this, SetTradePasswordActivity.class));
                                        break;
                                    case "1":
                                        //1="有免密权限时需弹出确认窗口";
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                        // Full-screen confirmation that shows ratioText; OK is
                                        // handled by BundleDialogClickListener with this activity
                                        // and the dialog, and cancel by
                                        // BundleDialogDismissListener.
                                        final Dialog withdrawDialog = new Dialog(BundleAssetWithdrawActivity.this,  R.style.NRLCDialog);
                                        View contentView = LayoutInflater.from(BundleAssetWithdrawActivity.this)
                                                .inflate(R.layout.dialog_bundle_withdraw_warning, null);
                                        withdrawDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                        withdrawDialog.show();
                                        ((TextView) contentView.findViewById(R.id.tvMoney))
                                                .setText(ratioText);
                                        contentView.findViewById(R.id.btnOK)
                                                .setOnClickListener(BundleDialogClickListener.of(BundleAssetWithdrawActivity.this, withdrawDialog));
                                        contentView.findViewById(R.id.btnCancel)
                                                .setOnClickListener(BundleDialogDismissListener.of(withdrawDialog));
                                        break;
                                    case "0":
                                        //0="弹出交易密码框，输入后提交";
                                        initTitleBar();
                                        break;
                                    default:

                                        break;
                                }
                            }
                        }


                        void dismissDialog(Dialog dialog, View v) {
                            dialog.dismiss();
                        }


                        void dismissAndSubmit(Dialog dialog, View v) {
                            dialog.dismiss();
                            submit(null);
                        }

                    });
            addSubscription(subscription);
        }
    }

    /**
     * 配置申请基金包的数据
     */
    class RedeemGroupAdapter extends BaseExpandableListAdapter {
        /**
         * Parallel lists: children.get(i) is the fund list of groups.get(i).
         */
        private List<RedeemGroupItem> groups;
        private List<List<BundleAssetList.AssetListEntity>> children;


        public RedeemGroupAdapter() {
            groups = new ArrayList<>();
            children = new ArrayList<>();
        }

        /**
         * Clears both lists and then adds each item and its fund list, so the adapter keeps its
         * own lists, separate from the list it is given.
         */
        private void setGroups(List<RedeemGroupItem> groups) {
            this.groups.clear();
            this.children.clear();
            for (RedeemGroupItem item : groups) {
                this.groups.add(item);
                this.children.add(item.fundList);
            }
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return children.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View
                convertView, ViewGroup parent) {
            GroupChildHolder groupHolder = null;
            View view;
            // A recycled view brings its holder in its tag; only new views are inflated.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) getApplication().
                        getSystemService(Context
                                .LAYOUT_INFLATER_SERVICE);
                groupHolder = new GroupChildHolder(mInflater, parent);
                view = groupHolder.binding.getRoot();
                view.setTag(groupHolder);
            } else {
                view = convertView;
                groupHolder = (GroupChildHolder) view.getTag();
            }
            groupHolder.bind(children.get(groupPosition).get(childPosition));
            return view;
        }

        class GroupChildHolder {
            AssetListItemBinding binding;

            public GroupChildHolder(LayoutInflater mInflater, ViewGroup parent) {
                binding = AssetListItemBinding.inflate(mInflater, parent,
                        false);
            }

            public void bind(BundleAssetList.AssetListEntity entry) {
                binding.setAsset(entry.prodName);
                binding.setName(entry.redeemShare);
                binding.setProfit(entry.avaiShare);
                binding.executePendingBindings();
            }
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return children.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            GroupHeaderHolder groupHolder = null;
            View view;
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) getApplication().
                        getSystemService
                                (Context
                                        .LAYOUT_INFLATER_SERVICE);
                view = mInflater.inflate(R.layout.bundle_group_item, parent, false);
                groupHolder = new GroupHeaderHolder();
                groupHolder.divider = (LinearLayout) view.findViewById(R.id.group_diver);
                groupHolder.groupTitle = (TextView) view.findViewById(R.id.textgroup);
                view.setTag(groupHolder);
            } else {
                view = convertView;
                groupHolder = (GroupHeaderHolder) view.getTag();
            }

            groupHolder.groupTitle.setText(groups.get(groupPosition).groupName);
            // The divider is hidden above the first group, so the list does not open with a
            // divider.
            if (groupPosition == 0) {
                groupHolder.divider.setVisibility(View.GONE);
            } else {
                groupHolder.divider.setVisibility(View.VISIBLE);
            }
            return view;
        }

        class GroupHeaderHolder {
            LinearLayout divider;
            TextView groupTitle;
        }


        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    public void showBuyRate(View v) {
        CouponDialog mDialog = new CouponDialog(this, R.layout.dialog_withdraw);
        mDialog.show();
        TextView titleTv = (TextView) mDialog.contentView.findViewById(R.id.title);
        TextView contentTv = (TextView) mDialog.contentView.findViewById(R.id.content);
        // Reads assetList, so it relies on the confirmation data having loaded.
        titleTv.setText(assetList.ratioTitle);
        contentTv.setText(assetList.ratioText);
    }

    public void showFee(View v) {
        // Converts each fee rate item into a group titled with the item's name, whose rows are its
        // fee lists turned into string arrays, and passes them to FeeDetailActivity under
        // "detail".
        ArrayList<FeeDetailActivity.FeeDetailGroup> details = new ArrayList<>();
        for (int i = 0; i < assetList.feeRateList.size(); i++) {
            BundleAssetList.FeeRateItem feeDate = assetList.feeRateList.get(i);
            String[] title = new String[]{feeDate.name};
            ArrayList<String[]> detailData = new ArrayList<>();
            for (List<String> item : feeDate.fee) {
                // Each inner list becomes one row and keeps its length and order.
                String[] rate = new String[item.size()];
                for (int arrayPos = 0; arrayPos < rate.length; arrayPos++) {
                    rate[arrayPos] = item.get(arrayPos);
                }
                detailData.add(rate);
            }
            FeeDetailActivity.FeeDetailGroup group = new FeeDetailActivity.FeeDetailGroup(title, detailData);
            details.add(group);
        }
        Intent intent = new Intent(this, FeeDetailActivity.class);
        intent.putExtra("detail", details);
        startActivity(intent);
    }

    public void showMoney(View v) {
        CouponDialog mDialog = new CouponDialog(this, R.layout.dialog_withdraw);
        mDialog.show();
        TextView titleTv = (TextView) mDialog.contentView.findViewById(R.id.title);
        TextView contentTv = (TextView) mDialog.contentView.findViewById(R.id.content);
        // Same dialog as showBuyRate, filled with the money title and text.
        titleTv.setText(assetList.moneyTitle);
        contentTv.setText(assetList.moneyText);

    }


}
