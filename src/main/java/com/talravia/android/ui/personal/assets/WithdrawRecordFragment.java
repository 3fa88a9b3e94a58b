/*
 * Shows grouped withdrawal records as a paged list with pull-to-refresh, load-more and an empty
 * view. Paging uses a cursor: lastGroupId holds the redeemGroupId of the last record received, and
 * the empty string means the first page. loadRecords sends that cursor, and onNext either replaces
 * the list (first page) or appends to it, then moves the cursor forward. onRefresh resets the
 * cursor, and the load listener requests the next page. The LoadMoreAdapter footer reflects
 * whether more pages remain. Tapping a record opens a detail screen, and a RESULT_OK from any
 * started activity refreshes the list.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.talravia.android.R;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.LayoutEmptyBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.RedeemGroupListResponse;
import com.talravia.android.ui.base.BaseFragment;
import com.talravia.android.ui.widgets.LoadMoreAdapter;
import com.talravia.android.ui.widgets.MySwipeRefreshLayout;
import com.talravia.android.util.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    private Dialog loadingDialog;
    private RedeemGroupListAdapter adapter;
    private MySwipeRefreshLayout refreshLayout;
    private LoadMoreAdapter loadMoreAdapter;
    private ViewStub emptyStub;
    /**
     * Remembers that the first page came back empty. A rebuilt view whose records are still empty
     * then shows the empty view again instead of requesting.
     */
    private boolean emptyShown;
    private LinearLayoutManager layoutManager;
    /**
     * Kept across view rebuilds along with hasNextPage, so onCreateView can show the records again
     * without refetching.
     */
    private List<RedeemGroupListResponse.GroupListEntity> records = new ArrayList<>(10);
    private boolean hasNextPage = true;
    private boolean loadFinished = true;
    /**
     * The paging cursor. It starts empty for the first page, and after each non-empty page it
     * becomes that page's last redeemGroupId.
     */
    private String lastGroupId = "";
    private int pageSize = 8;

    private void loadRecords() {
        if (!loadFinished) {
            loadingDialog = LoadingDialogs.showLoadingDialog(getActivity());
        }
        // Records the cursor this request was sent with. Example: a load-more sent with "g8" is
        // followed by a pull-to-refresh that sets lastGroupId to "", so the older reply no longer
        // matches and onNext ignores it.
        final String requestCursor = lastGroupId;
        addSubscription(RetrofitProvider.getTradeService().getRedeemGroupList(lastGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<RedeemGroupListResponse>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog may never have been created, hence the null check.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Ends the pull-to-refresh spinner after every request that finishes
                        // without error.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // On error the footer goes back to state 0, the value used while more pages
                        // remain, mirroring the state 1 set in onLoad.
                        loadMoreAdapter.setFooterState(0);
                        // Redraws only the last item, which this code treats as the
                        // LoadMoreAdapter footer after the records.
                        loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                        refreshLayout.setRefreshing(false);
                        // Both the refresh and loading flags are cleared here, since onCompleted
                        // will not follow an error.
                        refreshLayout.setLoading(false);
                    }

                    @Override
                    public void onNext(Response<RedeemGroupListResponse> response) {
                        loadFinished = true;
                        // A response for a cursor that has since been reset or moved is dropped.
                        if (!requestCursor.equals(lastGroupId))
                            return;
                        if (handleResponse(response)) {
                            RedeemGroupListResponse data = response.getData();
                            List<RedeemGroupListResponse.GroupListEntity> list = data.recordList;
                            // A page shorter than 10 records is taken as the last one. With 7
                            // records, hasNextPage becomes false and the footer state 2. With 10
                            // records, hasNextPage becomes true and the footer state 0.
                            if (list.size() < 10) {
                                hasNextPage = false;
                            } else {
                                hasNextPage = true;
                            }
                            // State 0 is used while pages remain and 2 when none do; onCreateView
                            // restores the same values.
                            loadMoreAdapter.setFooterState(hasNextPage ? 0 : 2);
                            // The same flag goes to the swipe layout as well as the footer.
                            refreshLayout.setHasNextPage(hasNextPage);
                            if (list.isEmpty()) { // 返回0条记录
                                hasNextPage = false;
                                // The list is cleared because a refresh can return nothing after
                                // earlier pages were shown. Adding the empty list leaves it empty.
                                if (lastGroupId.equals("")) { // 第一页，无数据，显示空视图
                                    records.clear();
                                    records.addAll(list);
                                    loadMoreAdapter.notifyDataSetChanged();
                                    showEmptyView();
                                } else { // 隐藏底部的加载更多视图
                                    // The records stay, and only the footer is redrawn to show the
                                    // state 2 set above.
                                    loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                                }
                            } else { // 数据不为空
                                // Hides the empty view in case an earlier empty first page had
                                // shown it.
                                emptyStub.setVisibility(View.GONE);
                                // Only a reply to the empty cursor replaces the list. Later pages
                                // are appended to it.
                                if (lastGroupId.equals("")) {
                                    records.clear();
                                }
                                records.addAll(list);
                                loadMoreAdapter.notifyDataSetChanged();
                                // Moves the cursor to the last record's redeemGroupId, which the
                                // next loadRecords sends.
                                lastGroupId = list.get(list.size() - 1).redeemGroupId;
                            }
                        } else {
                            // A rejected response resets the footer to state 0 and leaves the
                            // records and the cursor as they were.
                            loadMoreAdapter.setFooterState(0);
                            loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                        }
                        // Reached for every reply whose cursor still matches, whether or not it
                        // was accepted.
                        refreshLayout.setLoading(false);
                    }
                }));
    }

    private void showEmptyView() {
        emptyShown = true;
        // The listener fills in the text only when the stub inflates, which happens on the first
        // setVisibility(VISIBLE). Later calls just show the view that was already inflated.
        emptyStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                LayoutEmptyBinding binding = LayoutEmptyBinding.bind(inflated);
                binding.setText(getString(R.string.tip_withdraw_record_empty));
                binding.executePendingBindings();
            }
        });
        emptyStub.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_records, container, false);
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.records);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The record adapter is wrapped, and the RecyclerView uses the LoadMoreAdapter. That is
        // why every notification in this class goes through loadMoreAdapter.
        adapter = new RedeemGroupListAdapter(records, this);
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        loadMoreAdapter.setLoadingLayout(R.layout.default_loading);
        recyclerView.setAdapter(loadMoreAdapter);

        refreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRecyclerView(recyclerView);
        refreshLayout.setOnScrollLoad(false);
        refreshLayout.setOnLoadListener(new MySwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Footer state 1 is set before the request; onNext or onError sets it back.
                loadMoreAdapter.setFooterState(1);
                loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                loadRecords();
            }
        });

        // Found before the state check below, because both showEmptyView and onNext use it.
        emptyStub = (ViewStub) view.findViewById(R.id.viewStub);

        // There are three cases when the view is built or rebuilt. Records already held are shown
        // again, with the footer restored from hasNextPage. An earlier empty first page shows the
        // empty view again. Otherwise the current cursor, empty on first creation, is requested.
        if (records.isEmpty()) {
            if (emptyShown) {
                showEmptyView();
            } else {
                loadRecords();
            }
        } else {
            loadMoreAdapter.setFooterState(hasNextPage ? 0 : 2);
            loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here, including the 1110 used by onItemClick. A RESULT_OK
        // reloads the list from the first page.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        RedeemGroupListResponse.GroupListEntity record = records.get(position);
        Intent intent = new Intent();
        // Types 1 and 2 open different detail screens, both given the group id. Any other type
        // sets no target class, but the record is still attached and the activity started.
        if (record.type == 1) {
            intent.setClass(getContext(), BundleWithdrawDetailActivity.class);
            intent.putExtra("assetRedeemGroupId", record.redeemGroupId);
        } else if (record.type == 2) {
            intent.setClass(getContext(), BundleWithdrawGroupDetailActivity.class);
            intent.putExtra("assetRedeemGroupId", record.redeemGroupId);
        }
        // The whole record is passed as an extra, so GroupListEntity must be Serializable or
        // Parcelable for this putExtra to compile.
        intent.putExtra("record", record);
        startActivityForResult(intent, 1110);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes onNext treat the reply as a first page and replace the list.
        // Replies to older cursors still in flight are then ignored.
        lastGroupId = "";
        loadRecords();
    }
}
