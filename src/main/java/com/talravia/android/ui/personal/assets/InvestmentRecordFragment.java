/*
 * Shows the user's group-buy investment records in a paged list, using the trade group id of the
 * last record received as the paging cursor. loadRecords handles the first load, pull-to-refresh
 * and load-more. Its observer merges each page into the records list that the adapters read, sets
 * the footer and refresh-layout state, and moves the cursor forward. onRefresh clears the cursor
 * first, so the next response replaces the list instead of appending to it. onCreateView keeps
 * records, hasNextPage and emptyShown across view recreation. A tapped record opens a detail
 * screen for a result, and a RESULT_OK result triggers a refresh.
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
import com.talravia.android.services.retrofit.model.GroupBuyRecord;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.GroupBuyRecordResponse;
import com.talravia.android.ui.base.BaseFragment;
import com.talravia.android.ui.widgets.LoadMoreAdapter;
import com.talravia.android.ui.widgets.MySwipeRefreshLayout;
import com.talravia.android.ui.widgets.RefreshLayout;
import com.talravia.android.util.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestmentRecordFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, RefreshLayout.OnLoadListener {

    private MySwipeRefreshLayout swipeRefreshLayout;

    private GroupBuyRecordAdapter recordAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * After being handed to GroupBuyRecordAdapter in onCreateView, this list is only cleared and
     * appended to, never reassigned.
     */
    private List<GroupBuyRecord> records = new ArrayList<GroupBuyRecord>(10);

    private LinearLayoutManager layoutManager;

    /**
     * While false, each loadRecords call shows the blocking loading dialog. After the first
     * response, progress shows only through the footer and refresh spinners.
     */
    private boolean loaded = false;
    private int pageOffset = 0;
    /**
     * An empty string means the next request is for the first page, and that response replaces the
     * list rather than extending it.
     */
    private String lastTradeGroupId = "";
    private int pageSize = 8;

    private Dialog loadingDialog;

    /**
     * Kept in a field so that a recreated view can restore the footer without a new request.
     */
    private boolean hasNextPage = true;
    /**
     * Lets onCreateView show the empty view again on recreation instead of requesting an empty
     * first page once more.
     */
    private boolean emptyShown;
    private ViewStub emptyStub;

    private void loadRecords() {

        if (!loaded)
            loadingDialog = LoadingDialogs.showLoadingDialog(getActivity());

        // Captures the cursor used for this request so that the response can later be matched
        // against the current cursor.
        final String requestCursor = lastTradeGroupId;

        Subscription subscription = RetrofitProvider.getTradeService()
                .getGroupBuyList(lastTradeGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<GroupBuyRecordResponse>>() {

                    private void onRecordsLoaded(Response<GroupBuyRecordResponse> response) {
                        // 加载完成
                        loaded = true;

                        // A response for a cursor that has since been reset or moved is dropped.
                        if (!requestCursor.equals(lastTradeGroupId))
                            return;

                        // On a rejected response, the footer goes back to state 0 and loading
                        // stops, leaving the list and cursor unchanged so the same page can be
                        // requested again.
                        if (!handleResponse(response)) {
                            loadMoreAdapter.setFooterState(0);
                            loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                            swipeRefreshLayout.setLoading(false);
                            return;
                        }

                        List<GroupBuyRecord> results = response.getData().getGroupList();
                        // A page of fewer than 10 entries is treated as the last one. For example,
                        // 7 results set hasNextPage false and the footer to 2, while exactly 10
                        // results allow another load.
                        if (results.size() < 10) {
                            hasNextPage = false;
                        } else {
                            hasNextPage = true;
                        }
                        loadMoreAdapter.setFooterState(hasNextPage ? 0 : 2);
                        swipeRefreshLayout.setHasNextPage(hasNextPage);
                        // An empty first page clears the list and shows the empty view. An empty
                        // later page only redraws the footer row to show its new state.
                        if (results.isEmpty()) {
                            if (lastTradeGroupId.equals("")) {
                                records.clear();
                                records.addAll(results);
                                loadMoreAdapter.notifyDataSetChanged();
                                showEmptyView();
                            } else {
                                loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() -
                                        1);
                            }
                        } else {
                            // Hides the empty view when data arrives, for example on a refresh
                            // that follows an empty list.
                            emptyStub.setVisibility(View.GONE);
                            if (lastTradeGroupId.equals("")) {
                                records.clear();
                            }
                            records.addAll(results);
                            loadMoreAdapter.notifyDataSetChanged();

                            // Moves the cursor to the last record of this page. If the page ends
                            // with a record whose id is X, the next loadRecords call asks for the
                            // records after X.
                            GroupBuyRecord lastRecord = results.get(results.size() - 1);
                            lastTradeGroupId = lastRecord.getTradeGroupId();
                        }
                        swipeRefreshLayout.setLoading(false);
                    }

                    @Override
                    public void onCompleted() {
                        // setLoading(false) already ran in onRecordsLoaded, so completion only
                        // needs to clear the pull spinner and the first-load dialog.
                        swipeRefreshLayout.setRefreshing(false);
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        // Resets the footer to 0 so load-more can be retried. The cursor is not
                        // touched, so the retry asks for the same page.
                        loadMoreAdapter.setFooterState(0);
                        loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoading(false);
                    }

                    @Override
                    public void onNext(Response<GroupBuyRecordResponse> response) {
                        onRecordsLoaded(response);
                    }

                });
        addSubscription(subscription);
    }

    private void showEmptyView() {
        emptyShown = true;
        // The listener runs only when the stub inflates, which happens on its first VISIBLE. Later
        // calls just make the already bound view visible again.
        emptyStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                LayoutEmptyBinding binding = LayoutEmptyBinding.bind
                        (inflated);
                binding.setText(getString(R.string.tip_investment_record_empty));
                binding.executePendingBindings();
            }
        });
        emptyStub.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trade_records, container, false);
        Context context = v.getContext();

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.records);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The footer updates in this class always target position getItemCount() - 1 of
        // loadMoreAdapter, the last row after the records.
        recordAdapter = new GroupBuyRecordAdapter(records, this);
        loadMoreAdapter = new LoadMoreAdapter<>(recordAdapter);
        loadMoreAdapter.setLoadingLayout(R.layout.default_loading);
        recyclerView.setAdapter(loadMoreAdapter);

        swipeRefreshLayout = (MySwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRecyclerView(recyclerView);
        swipeRefreshLayout.setOnScrollLoad(false);
        // Puts the footer into state 1 before requesting, so the last row reflects the pending
        // load.
        swipeRefreshLayout.setOnLoadListener(new MySwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMoreAdapter.setFooterState(1);
                loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                loadRecords();
            }
        });
        emptyStub = (ViewStub) v.findViewById(R.id.viewStub);

        // records outlives the view, so an existing list is shown as it is with its footer
        // restored. Only an empty list that never showed the empty view triggers a request.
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

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK returned to this fragment reloads the list from the first page.
        if (resultCode == Activity.RESULT_OK)
            onRefresh();
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes records directly. Type 1 opens InvestmentDetailActivity and any other
        // type opens InvestmentGroupDetailActivity, both with the tradeGroupId extra and request
        // code 1110.
        GroupBuyRecord record = records.get(position);

        if( record.getType() == 1 ) {
            Intent intent = new Intent(getBaseActivity(), InvestmentDetailActivity.class);
            intent.putExtra("tradeGroupId", record.getTradeGroupId());
            startActivityForResult(intent, 1110);
        } else {
            Intent intent = new Intent(getBaseActivity(), InvestmentGroupDetailActivity.class);
            intent.putExtra("tradeGroupId", record.getTradeGroupId());
            startActivityForResult(intent, 1110);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the response replace the list. It also causes a still-pending
        // response for an older cursor to be dropped by the check in onRecordsLoaded.
        lastTradeGroupId = "";
        loadRecords();
    }

    @Override
    public void onLoad() {
        loadRecords();
    }
}
