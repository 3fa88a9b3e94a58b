/*
 * Shows the user's dividend records as a paged list with pull-to-refresh and a load-more footer.
 * Pages are fetched with lastDividendId as a cursor: an empty cursor asks for the first page and
 * replaces the list, while a non-empty one appends the next page, after which the cursor moves to
 * the last record's id. A page of fewer than 10 items ends paging, and the footer shows state 0
 * while more pages remain, 1 while loading and 2 at the end. The list and flags live on the
 * fragment, so a recreated view restores them instead of refetching.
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
import com.talravia.android.databinding.LayoutEmptyBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.DividendListResponse;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseFragment;
import com.talravia.android.ui.widgets.LoadMoreAdapter;
import com.talravia.android.ui.widgets.MySwipeRefreshLayout;
import com.talravia.android.util.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FenhongRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, com.talravia.android.commons.callbacks.OnItemClickListener {

    private LinearLayoutManager layoutManager;
    private MySwipeRefreshLayout swipeRefresh;
    private DividendAdapter recordAdapter;
    /**
     * Shared with DividendAdapter, so changes here show up after a notify call on loadMoreAdapter.
     */
    private List<DividendListResponse.GroupListEntity> records = new ArrayList<>(10);
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Empty means the next request is for the first page; otherwise it holds the ymDividendId of
     * the last loaded record.
     */
    private String lastDividendId = "";
    private ViewStub emptyStub;
    /**
     * Kept so a recreated view shows the empty state again without a new request.
     */
    private boolean emptyShown;
    /**
     * Starts true so the first view assumes more pages until a reply says otherwise.
     */
    private boolean hasNextPage = true;
    private Dialog loadingDialog;
    private boolean idle = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trade_records, container, false);

        Context context = root.getContext();

        RecyclerView view = (RecyclerView) root.findViewById(R.id.records);
        layoutManager = new LinearLayoutManager(context);
        view.setLayoutManager(layoutManager);
        view.setItemAnimator(new DefaultItemAnimator());
        recordAdapter = new DividendAdapter(records, this);

        loadMoreAdapter = new LoadMoreAdapter(recordAdapter);
        loadMoreAdapter.setLoadingLayout(R.layout.default_loading);
        view.setAdapter(loadMoreAdapter);

        swipeRefresh = (MySwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setRecyclerView(view);
        swipeRefresh.setOnScrollLoad(false);
        swipeRefresh.setOnLoadListener(new MySwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // On a load-more request, the footer state is set to 1 and the last adapter item
                // is redrawn before the next page is fetched.
                loadMoreAdapter.setFooterState(1);
                loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                loadRecords();
            }
        });

        emptyStub = (ViewStub) root.findViewById(R.id.viewStub);
        // Empty records plus emptyShown means the last first-page reply was empty, so the stub is
        // reshown; empty records otherwise means nothing has loaded yet. With records already
        // present the footer is redrawn from hasNextPage.
        if (records.isEmpty()) {
            if (emptyShown) {
                showEmptyState();
            } else {
                loadRecords();
            }
        } else {
            loadMoreAdapter.setFooterState(hasNextPage ? 0 : 2);
            loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
        }

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from a started screen reloads the first page.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    private void loadRecords() {
        if (!idle) {
            loadingDialog = LoadingDialogs.showLoadingDialog(getActivity());
        }
        // Captured so onNext can compare it with the cursor at reply time; for example, a refresh
        // that resets the cursor to empty while a page requested with cursor "42" is pending makes
        // that reply be dropped.
        final String requestCursor = lastDividendId;
        addSubscription(RetrofitProvider.getTransferService().dividendList(lastDividendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<DividendListResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Stops the pull-to-refresh spinner whether the request was a refresh or a
                        // load-more.
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        swipeRefresh.setRefreshing(false);
                        // Puts the footer back from state 1 so a failed load-more does not leave
                        // it loading, and setLoading(false) allows the next load.
                        loadMoreAdapter.setFooterState(hasNextPage ? 0 : 2);
                        loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                        swipeRefresh.setLoading(false);
                    }

                    @Override
                    public void onNext(Response<DividendListResponse> groupBuyRecordResponse) {
                        idle = true;
                        // A response for a cursor that has since been reset or moved is dropped.
                        if (!requestCursor.equals(lastDividendId))
                            return;
                        if (handleResponse(groupBuyRecordResponse)) {
                            List<DividendListResponse.GroupListEntity> records = groupBuyRecordResponse.getData().recordList;
                            // For example, a page of 7 records sets hasNextPage to false and the
                            // footer to 2, while exactly 10 keeps paging on.
                            if (records.size() < 10) {
                                hasNextPage = false;
                            } else {
                                hasNextPage = true;
                            }
                            loadMoreAdapter.setFooterState(hasNextPage ? 0 : 2);
                            swipeRefresh.setHasNextPage(hasNextPage);
                            // An empty first page clears the list and shows the empty state. An
                            // empty later page only redraws the footer item.
                            if (records.isEmpty()) {
                                hasNextPage = false;
                                if (lastDividendId.equals("")) {
                                    FenhongRecordFragment.this.records.clear();
                                    FenhongRecordFragment.this.records.addAll(records);
                                    loadMoreAdapter.notifyDataSetChanged();
                                    showEmptyState();
                                } else {
                                    loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                                }
                            } else {
                                emptyStub.setVisibility(View.GONE);
                                // Only a first-page reply replaces the list; later pages are
                                // appended.
                                if (lastDividendId.equals("")) {
                                    FenhongRecordFragment.this.records.clear();
                                }
                                FenhongRecordFragment.this.records.addAll(records);
                                loadMoreAdapter.notifyDataSetChanged();
                                DividendListResponse.GroupListEntity last = records.get(records.size() - 1);
                                // The cursor advances only on a non-empty page, so an empty later
                                // page leaves it unchanged.
                                lastDividendId = records.get(records.size() - 1).ymDividendId;
                            }
                        } else {
                            // A reply that handleResponse rejects leaves the list and cursor as
                            // they were and only restores the footer.
                            loadMoreAdapter.setFooterState(hasNextPage ? 0 : 2);
                            loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
                        }
                        // Reached by every reply that was not dropped, so the layout can accept
                        // the next load request.
                        swipeRefresh.setLoading(false);
                    }
                }));
    }

    private void showEmptyState() {
        emptyShown = true;
        // The listener binds the empty-state text when the stub is first inflated, which
        // setVisibility(View.VISIBLE) triggers on a ViewStub.
        emptyStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                LayoutEmptyBinding emptyBinding = LayoutEmptyBinding.bind(inflated);
                emptyBinding.setText("目前暂无分红记录");
                emptyBinding.executePendingBindings();
            }
        });
        emptyStub.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes the reply replace the list instead of appending, and makes
        // any pending page reply be dropped.
        lastDividendId = "";
        loadRecords();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes records directly, so the adapter's item positions must match the list.
        DividendListResponse.GroupListEntity entity = records.get(position);
        Intent intent = new Intent(getContext(), FenhongDetailActivity.class);
        intent.putExtra("ymDividendId", entity.ymDividendId);
        startActivity(intent);
    }
}
