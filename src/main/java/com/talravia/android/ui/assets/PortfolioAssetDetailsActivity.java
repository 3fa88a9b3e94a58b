/*
 * Shows one portfolio group's asset summary and its funds, loaded by the trade service's
 * groupDetail call for the code and type passed in the start intent. onCreate wires the views and
 * the RecyclerView adapter, shows a loading dialog and calls initTitleBar, which pull-to-refresh
 * also calls again. The result is stored in groupDetail and drawn by openUnbindCard. A result with
 * one group lists its funds in a RecyclerView backed by the shared fundList, while several groups
 * go to the inner GroupListAdapter in an expandable list. The deposit, withdraw and trade-record
 * actions check login before starting other screens, and fund rows check a detail flag.
 */
package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.PortfolioAssetDetailsBinding;
import com.talravia.android.databinding.RealAssetsBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.MyGroupDetail;
import com.talravia.android.services.retrofit.model.MyGroupDetail.AssetGroup;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.assets.adapter.AssetGroupAdapter;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.binding.AssetBindingAdapters;
import com.talravia.android.ui.personal.assets.TradeRecordActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.GroupBuyHelper;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PortfolioAssetDetailsActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    private TextView titleView3;
    private String groupCode;
    private Dialog loadingDialog;
    private PortfolioAssetDetailsBinding binding;
    /**
     * Holds the latest response data, or null after a rejected response. openUnbindCard and
     * GroupListAdapter.rebuildData both read it, so rebuildData must only run while it and its
     * groupList are non-null.
     */
    private MyGroupDetail groupDetail;
    private AssetGroupAdapter assetAdapter;
    /**
     * Created on the first result with several groups and reused afterwards, so later refreshes
     * rebuild its data instead of replacing the adapter.
     */
    private GroupListAdapter groupAdapter;
    /**
     * The same list instance is handed to AssetGroupAdapter in onCreate, so it is changed in place
     * with clear and addAll and never reassigned. Reassigning it would leave the adapter showing
     * the old list.
     */
    private ArrayList<AssetGroup> fundList = new ArrayList<>();
    private String groupType;
    int currentIndex = 0;

    /**
     * The extra keys here must match the ones onCreate reads. group_code and group_type go into
     * the groupDetail request, and group_name becomes the title.
     */
    public static Intent getStartIntent(Context context, String groupName, String groupCode, String groupType) {
        Intent intent = new Intent(context, PortfolioAssetDetailsActivity.class);
        intent.putExtra("group_name", groupName);
        intent.putExtra("group_code", groupCode);
        intent.putExtra("group_type", groupType);
        return intent;
    }

    /**
     * Dispatches by view id and is shared by the deposit and withdraw click listeners. Withdraw
     * opens BundleAssetWithdrawActivity with the group code under GROUP_ID and request code 1090,
     * but only when checkLogin returns true. Any other id does nothing.
     */
    private void onToolbarBack(View v) {
        switch (v.getId()) {
            case R.id.btnDeposit:
                onDeposit();
                break;
            case R.id.btnWithdraw:
                boolean isLoged = AccountHelper.checkLogin(this);
                if (isLoged) {
                    Intent intent = new Intent(PortfolioAssetDetailsActivity.this, BundleAssetWithdrawActivity.class);
                    intent.putExtra("GROUP_ID", groupCode);
                    startActivityForResult(intent, 1090);
                }
                break;
        }
    }

    /**
     * Requests the group detail on an io thread and handles it on the main thread, registering the
     * subscription through addSubscription. A successful response and a rejected one both reach
     * openUnbindCard, so the screen is redrawn either way.
     */
    private void initTitleBar() {

        Subscription subscription = RetrofitProvider
                .getTradeService()
                .groupDetail(groupCode, groupType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<MyGroupDetail>>(this, loadingDialog) {
                    @Override
                    public void onNext(Response<MyGroupDetail> response) {
                        if (checkResponse(response)) {
                            groupDetail = response.getData();
                            openUnbindCard();
                        } else {
                            // A rejected response drops the previous data, so openUnbindCard shows
                            // the zero placeholders instead of stale figures.
                            groupDetail = null;
                            openUnbindCard();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Stopping the refresh spinner here and in onError covers both ways the
                        // request can end. onNext alone would leave it spinning after an error.
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Draws groupDetail into the header and lists. fundList is emptied and the adapter notified
     * first, so old fund rows disappear even when the new result is null or has no groups.
     */
    private void openUnbindCard() {
        fundList.clear();
        assetAdapter.notifyDataSetChanged();
        if (groupDetail == null) {
            binding.assetText.setText(R.string.zero_placeholder);
            binding.accProfitText.setText(R.string.zero_placeholder);
            binding.yesterdayProfitText.setText(R.string.zero_placeholder);
            binding.moneyIconText.setVisibility(View.GONE);
            binding.bottomButtonLayout.setVisibility(View.GONE);
        } else {
            // For example, canBuy 1 and canRedeem 0 makes the bottom layout visible, shows deposit
            // and hides withdraw. Both 0 hides the whole layout, and a value other than 1 hides
            // only that one button.
            if (groupDetail.canBuy == 0 && groupDetail.canRedeem == 0) {
                binding.bottomButtonLayout.setVisibility(View.GONE);
            } else {
                binding.bottomButtonLayout.setVisibility(View.VISIBLE);
                if (groupDetail.canBuy == 1) {
                    binding.depositButton.setVisibility(View.VISIBLE);
                } else {
                    binding.depositButton.setVisibility(View.GONE);
                }
                if (groupDetail.canRedeem == 1) {
                    binding.withdrawButton.setVisibility(View.VISIBLE);
                } else {
                    binding.withdrawButton.setVisibility(View.GONE);
                }

            }
            binding.moneyIconText.setVisibility(View.VISIBLE);
            binding.assetText.setNumber(StringUtils.parseFloatOrZero(groupDetail.totalAsset)).start();
            // The sign goes in a separate text view and the number is shown without it. A
            // totalProfit of "-12.5" gives "-" and 12.5 in yesterdayProfitText, while
            // accProfitText shows profit as parsed.
            if (StringUtils.parseFloatOrZero(groupDetail.totalProfit) >= 0) {
                binding.moneyIconText.setText("+");
            } else {
                binding.moneyIconText.setText("-");
            }
            binding.yesterdayProfitText.setNumber(Math.abs(StringUtils.parseFloatOrZero(groupDetail.totalProfit))).start();
            binding.accProfitText.setNumber(StringUtils.parseFloatOrZero(groupDetail.profit)).start();
            AssetBindingAdapters.setIncomeText(binding.yearDateText, groupDetail.profitDate);
            if (groupDetail.groupList != null && !groupDetail.groupList.isEmpty()) {
                binding.emptyText.setVisibility(View.GONE);
                // A single group is flattened into the RecyclerView through fundList, and two or
                // more go to the expandable list. The null check repeats the one above and always
                // holds here.
                if (groupDetail.groupList != null && groupDetail.groupList.size() == 1) {
                    fundList.addAll(groupDetail.groupList.get(0).fundList);
                    assetAdapter.notifyDataSetChanged();
                } else {
                    // The adapter and child click listener are set up only once. The constructor
                    // already calls rebuildData, so only later results need the explicit rebuild
                    // and notify.
                    if (groupAdapter == null) {
                        groupAdapter = new GroupListAdapter(null, null);
                        binding.expandedListView.setGroupIndicator(null);
                        binding.expandedListView.setAdapter(groupAdapter);
                        binding.expandedListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v,
                                                        int groupPosition, int childPosition, long id) {
                                AssetGroup group = (AssetGroup) groupAdapter.getChild(groupPosition, childPosition);
                                // Only a hasDetail of exactly 1 opens MyFundDetailActivity.
                                // Returning false reports the click as not consumed.
                                if(group.hasDetail == 1){
                                    Intent intent = MyFundDetailActivity.getStartIntent(PortfolioAssetDetailsActivity.this, group.name, group.code, group.asset);
                                    startActivity(intent);
                                }
                                return false;
                            }
                        });
                    } else {
                        groupAdapter.rebuildData();
                        groupAdapter.notifyDataSetChanged();
                    }
                    // Group 0 is expanded after every result, so the first group's funds are
                    // visible without a tap.
                    binding.expandedListView.expandGroup(0);
                }
            } else {
                binding.emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Login is checked first. The group-buy flow's subscription is registered with
     * addSubscription, so it is tracked along with the detail request.
     */
    private void onDeposit() {
        boolean isLoged = AccountHelper.checkLogin(this);
        if (isLoged) {
            addSubscription(GroupBuyHelper.startGroupBuy(this, groupCode));
        }
    }

    /**
     * Called by AssetGroupAdapter with a position in fundList. Any non-zero hasDetail opens the
     * fund detail screen with the fund's name, code and asset.
     */
    @Override
    public void onItemClick(View view, int position) {
        MyGroupDetail.AssetGroup assetGroup = fundList.get(position);
        if (assetGroup.hasDetail != 0){
            Intent intent = MyFundDetailActivity.getStartIntent(this, assetGroup.name, assetGroup.code, assetGroup.asset);
            startActivity(intent);
        }
    }


    @Override
    public void onRefresh() {
        // Reruns the same request. The observer stops the spinner when the request completes or
        // fails.
        initTitleBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_portfolio_asset_details);
        // The extras are read before initTitleBar runs below, because the request sends groupCode
        // and groupType.
        groupType = getIntent().getStringExtra("group_type");
        groupCode = getIntent().getStringExtra("group_code");

        titleView3 = (TextView) findViewById(R.id.my_title);
        titleView3.setText(getIntent().getStringExtra("group_name"));
        // The right-hand label gets a fixed text and opens TradeRecordActivity only after
        // checkLogin passes. SafeClickListener wraps the click.
        TextView rightTextView = (TextView) binding.getRoot().findViewById(R.id.my_futitle);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("交易记录");
        rightTextView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                boolean isLoged = AccountHelper.checkLogin(PortfolioAssetDetailsActivity.this);
                if(isLoged){
                    Intent intent = new Intent(PortfolioAssetDetailsActivity.this, TradeRecordActivity.class);
                    startActivity(intent);
                }
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(com.talravia.android.R.color.colorAccent, com.talravia.android.R.color.colorAccent2, com.talravia.android.R.color.colorAccent3);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerview = binding.portfolioRecyclerView;
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutFrozen(true);
        recyclerview.setHasFixedSize(false);
        // The adapter must exist before initTitleBar below, because the response handler calls
        // assetAdapter.notifyDataSetChanged() on a single-group result.
        assetAdapter = new AssetGroupAdapter(PortfolioAssetDetailsActivity.this, fundList);
        assetAdapter.setClickListener(PortfolioAssetDetailsActivity.this); // bind the listener
        recyclerview.setAdapter(assetAdapter);

        // The dialog is created before initTitleBar because the observer receives it.
        loadingDialog = LoadingDialogs.showLoadingDialog(this);
        initTitleBar();
        // Opens WebViewActivity with a fixed page address passed under the url extra.
        binding.goyinmiLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(PortfolioAssetDetailsActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://asset.yingmi.cn/sites/compliance/qualifications-mobile.html");
                startActivity(intent);

            }
        });
        // Both buttons route through onToolbarBack, which tells them apart by view id.
        binding.depositButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onToolbarBack(v);
            }
        });
        binding.withdrawButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onToolbarBack(v);
            }
        });
    }

    /**
     * Feeds the expandable list with two parallel lists, where groupItems.get(i) is the header for
     * childLists.get(i). rebuildData refills both from groupDetail.groupList, so list arguments
     * passed to the constructor are emptied and only groupDetail's contents matter.
     */
    class GroupListAdapter extends BaseExpandableListAdapter {
        private List<MyGroupDetail.GroupItem> groupItems = new ArrayList<>();
        private List<List<AssetGroup>> childLists = new ArrayList<>();

        public GroupListAdapter(List<MyGroupDetail.GroupItem> groups, List<List<AssetGroup>> childs) {
            if (groups != null){
                this.groupItems = groups;
            }
            if (childs != null){
                this.childLists = childs;
            }
            rebuildData();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Used by the child click listener to reach the AssetGroup. Positions come from the
            // list view and index both parallel lists.
            return childLists.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are just positions and hasStableIds returns false, so ids are not kept across
            // data changes.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            // A new row is inflated only when no recycled view is given. The holder is stored as
            // the tag so a recycled view reuses its binding.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new ChildViewHolder(inflater, parent);
                convertView = holder.binding.getRoot();
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            holder.bind(childLists.get(groupPosition).get(childPosition));
            // Resource 0 removes the row layout's background. It runs after binding, so it is
            // applied last.
            holder.binding.assetsLayout.setBackgroundResource(0);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childLists.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupItems.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupItems.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }


        class GroupViewHolder{
            TextView titleText;
            ImageView statusIcon;
            LinearLayout divider;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null) {
                final LayoutInflater inflater = (LayoutInflater) getApplication().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.simple_expandable_group_item, parent, false);
                holder = new GroupViewHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.textgroup);
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.group_status);
                holder.divider = (LinearLayout) convertView.findViewById(R.id.group_diver);
                convertView.setTag(holder);
            }else{
                holder = (GroupViewHolder) convertView.getTag();
            }

            // The first header hides its divider and every later header shows it, so dividers
            // appear only between groups.
            if (groupPosition == 0){
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }
            holder.titleText.setText(groupItems.get(groupPosition).name);
            // The arrow reflects the expanded state passed in by the list, so it updates whenever
            // the list redraws the header.
            if (isExpanded) {
                holder.statusIcon.setImageResource(R.drawable.icon_arrow_up);
            } else {
                holder.statusIcon.setImageResource(R.drawable.icon_arrow_right);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Wraps the per-row binding so getChildView can keep it in the view tag.
         */
        class ChildViewHolder{
            private RealAssetsBinding binding;
            private ChildViewHolder(LayoutInflater inflater, ViewGroup parent) {
                binding = RealAssetsBinding.inflate(inflater, parent, false);
            }
            public void bind(AssetGroup assetGroup){
                binding.setAssetGroup(assetGroup);
                // Applying the binding at once means a recycled row never shows its previous fund
                // while the list draws.
                binding.executePendingBindings();
            }

        }

        /**
         * openUnbindCard ensures groupDetail and its groupList are non-null before creating or
         * rebuilding the adapter. Each child list is the item's own fundList, not a copy. For
         * example, groups A with 3 funds and B with 2 give groupItems [A, B] and childLists [A's
         * list, B's list].
         */
        private void rebuildData(){
            groupItems.clear();
            childLists.clear();
            List<MyGroupDetail.GroupItem> groups = new ArrayList<>();
            groups.addAll(groupDetail.groupList);
            for (MyGroupDetail.GroupItem item : groups) {
                groupItems.add(item);
                childLists.add(item.fundList);
            }
        }

    }

}
