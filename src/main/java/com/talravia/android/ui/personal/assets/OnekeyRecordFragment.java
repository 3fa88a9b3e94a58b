/*
 * Shows the user's position adjustment and move records as a paged list with pull to refresh and a
 * load-more footer. Pages are fetched by a cursor: lastPositionId is empty for the first page,
 * then holds an id of the last record received. A page of fewer than 10 records marks the end.
 * Both adapters read the single groups list, so loadRecords changes it in place and notifies the
 * wrapping adapter. Tapping a record opens the adjustment or move detail screen, and an OK result
 * from the adjustment screen reloads from the first page.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.talravia.android.R;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.LayoutEmptyBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.TransferPositionList;
import com.talravia.android.ui.base.BaseFragment;
import com.talravia.android.ui.widgets.LoadMoreAdapter;
import com.talravia.android.ui.widgets.MySwipeRefreshLayout;
import com.talravia.android.util.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnekeyRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    private MySwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager layoutManager;
    private TransferPositionAdapter recordAdapter;
    /**
     * Wraps recordAdapter and adds the footer at the last position; each footer-state change is
     * followed by notifying that position.
     */
    private LoadMoreAdapter adapter;

    private Dialog loadingDialog;

    private boolean loaded = true;

    /**
     * Held by the fragment rather than the view, so rows survive a rebuilt view and onCreateView
     * shows them again without a request.
     */
    private List<TransferPositionList.GroupListEntity> groups = new ArrayList<>(10);

    /**
     * The empty string means the first page; onRefresh resets to it.
     */
    private String lastPositionId = "";

    private ViewStub emptyStub;

    /**
     * Starts true and is set from each page's size. It picks the footer state: 0 while more pages
     * remain, 2 once the end is reached.
     */
    private boolean hasNextPage = true;
    /**
     * Remembers that the first page came back empty, so a rebuilt view shows the empty page again
     * instead of requesting.
     */
    private boolean emptyShown;

    /**
     * Fetches the page after lastPositionId and merges it into groups. It serves the first load,
     * pull to refresh and load more.
     */
    private void loadRecords() {

        if (!loaded) {
            loadingDialog = LoadingDialogs.showLoadingDialog(getActivity());
        }

        // Captured so the response can be matched against the cursor it was requested with.
        final String requestCursor = lastPositionId;

        addSubscription(RetrofitProvider.getTransferService()
                .transferPositionList(lastPositionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TransferPositionList>>() {
                    @Override
                    public void onCompleted() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        swipeRefresh.setRefreshing(false);
                        // On failure the cursor is unchanged, so the next load more asks for the
                        // same page; the footer leaves its loading state 1.
                        adapter.setFooterState(hasNextPage ? 0 : 2);
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                        swipeRefresh.setLoading(false);
                    }

                    @Override
                    public void onNext(Response<TransferPositionList> response) {
                        loaded = true;
                        // A response for a cursor that has since been reset or moved is dropped.
                        if (!requestCursor.equals(lastPositionId))
                            return;
                        if (handleResponse(response)) {
                            List<TransferPositionList.GroupListEntity> groupListEntities = response.getData().groupList;

                            if (groupListEntities.size() < 10) {       //返回不足 10 条则认为已加载全部
                                hasNextPage = false;                  //等于 10 条则假定还有下一页
                            } else {
                                hasNextPage = true;
                            }

                            // Example: 10 records give hasNextPage true and footer 0; 7 records
                            // give false and footer 2.
                            adapter.setFooterState(hasNextPage ? 0 : 2);

                            swipeRefresh.setHasNextPage(hasNextPage);

                            if (groupListEntities.isEmpty()) {  //本页没有记录
                                hasNextPage = false;
                                if (lastPositionId.equals("")) {  //首页没有数据时才显示空页面
                                    // Clearing drops rows left from before a refresh; adding the
                                    // empty page adds nothing.
                                    groups.clear();
                                    groups.addAll(groupListEntities);
                                    adapter.notifyDataSetChanged();
                                    showEmpty();
                                } else {
                                    // A later empty page only updates the footer; the rows already
                                    // shown stay.
                                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                                }
                            } else {
                                // Hides the empty view if an earlier load inflated it.
                                emptyStub.setVisibility(View.GONE);
                                // A first page replaces the rows; any later page is appended.
                                if (lastPositionId.equals("")) {
                                    groups.clear();
                                }
                                groups.addAll(groupListEntities);
                                adapter.notifyDataSetChanged();

                                if (TextUtils.isEmpty(groupListEntities.get(groupListEntities.size() - 1).changePositionId)) {     //没有调仓id时用搬家id作为下一页的起点
                                    // Example: a last record with an empty changePositionId and
                                    // qjMoveYmId "m9" makes "m9" the next cursor.
                                    lastPositionId = groupListEntities.get(groupListEntities.size() - 1).qjMoveYmId;
                                } else {
                                    lastPositionId = groupListEntities.get(groupListEntities.size() - 1).changePositionId;
                                }
                            }
                        } else {
                            // A rejected response keeps the cursor and rows and only restores the
                            // footer.
                            adapter.setFooterState(hasNextPage ? 0 : 2);
                            adapter.notifyItemChanged(adapter.getItemCount() - 1);
                        }
                        // Ends the layout's loading state on every accepted or rejected response
                        // for the current cursor.
                        swipeRefresh.setLoading(false);
                    }
                }));
    }

    /**
     * Marks the empty state and shows the stub. The text is bound in the inflate listener, which
     * runs only when the stub inflates, the first time it is made visible.
     */
    private void showEmpty() {
        emptyShown = true;
        emptyStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                LayoutEmptyBinding binding = LayoutEmptyBinding.bind(inflated);
                binding.setText("目前暂无仓位调整记录");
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
        recordAdapter = new TransferPositionAdapter(groups, this);
        adapter = new LoadMoreAdapter<>(recordAdapter);
        adapter.setLoadingLayout(R.layout.default_loading);
        recyclerView.setAdapter(adapter);
        swipeRefresh = (MySwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setRecyclerView(recyclerView);
        swipeRefresh.setOnScrollLoad(false);
        // Load more sets the footer to its loading state 1 before requesting the page after the
        // current cursor.
        swipeRefresh.setOnLoadListener(new MySwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                adapter.setFooterState(1);
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
                loadRecords();
            }
        });
        emptyStub = (ViewStub) view.findViewById(R.id.viewStub);

        // A rebuilt view reuses the fragment's state: rows are shown as they are, a known empty
        // first page shows the empty view, and only a fresh fragment sends a request.
        if (groups.isEmpty()) {
            if (emptyShown) {
                showEmpty();
            } else {
                loadRecords();
            }
        } else {
            adapter.setFooterState(hasNextPage ? 0 : 2);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads; here only the adjustment detail is started for a result.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        TransferPositionList.GroupListEntity entity = groups.get(position);
        // A record with a changePositionId opens OnekeyAdjustDetailActivity for result 1110.
        // Otherwise its qjMoveYmId opens the move detail, whose result is not awaited.
        if (!TextUtils.isEmpty(entity.changePositionId)) {
            Intent intent = new Intent();
            intent.setClass(getContext(), OnekeyAdjustDetailActivity.class);
            intent.putExtra("transferPositionId", entity.changePositionId);
            startActivityForResult(intent, 1110);
        } else {
            Intent intent = new Intent(getContext(), OnekeyMoveDetailActivity.class);
            intent.putExtra("transferPositionId", entity.qjMoveYmId);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // With the cursor reset, the next response replaces groups, and a response still pending
        // for the old cursor is dropped.
        lastPositionId = "";
        loadRecords();
    }

}
