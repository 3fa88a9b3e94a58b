/*
 * Shows a paged list of daily earnings, fetched with a date cursor and extended as the user
 * scrolls. onViewCreated sets up the list, then either starts the first request or reattaches the
 * existing adapter. loadEarningsHistory fetches a page on an IO thread and delivers it on the main
 * thread, where bindSummary builds the adapter from the first page or appends a later page, then
 * moves cursorDate and hasMore. The loading flag keeps the scroll listener from starting
 * overlapping requests, and tapping a row opens the detail screen for that row's date.
 */
package com.talravia.android.ui.assets;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.commons.divider.PaddedDividerDecoration;
import com.talravia.android.databinding.FragmentDailyEarningsBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.ui.assets.adapter.EarningsAdapter;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.base.BaseFragment;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyEarningsFragment extends BaseFragment implements OnItemClickListener {
    private FragmentDailyEarningsBinding binding;
    /**
     * The first request passes this null value as its cursor, and later checks compare cursorDate
     * with it by reference to tell the first page from later ones.
     */
    private static final String initialDate = null;
    /**
     * Date of the last entry received so far; bindSummary moves it forward and the scroll listener
     * sends it as the next page's cursor.
     */
    private String cursorDate = initialDate;
    private EarningsAdapter adapter;
    private AssetSummary summary;
    /**
     * Starts true and is only ever cleared, by bindSummary on a short non-empty page, after which
     * scrolling requests nothing more.
     */
    private boolean hasMore = true;
    private int pageSize = 10;
    /**
     * True from the start of a request until onCompleted or onError, so scroll stops during a
     * request start no second one.
     */
    private boolean loading;
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_earnings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        layoutManager = new LinearLayoutManager(getContext());
        binding.earningsHistoryList.setLayoutManager(layoutManager);
        // shouldDrawDivider returns false only for position 0, so position 1 and every later row
        // get a divider.
        binding.earningsHistoryList.addItemDecoration(new PaddedDividerDecoration(getContext()) {
            @Override
            protected boolean shouldDrawDivider(int position, RecyclerView parent) {
                return position > 0;
            }
        });

        binding.earningsHistoryList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Paging is checked only once scrolling comes to rest. E.g. with 10 items and
                // position 7 as the last fully visible one, 7 + 3 = 10 reaches the item count, so
                // the next page loads if hasMore is true and no request is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 距列表末尾还剩三条时加载下一页
                    if ((lastCompletelyVisibleItemPosition + 3) >= adapter.getItemCount() && hasMore && !loading) {
                        loadEarningsHistory(cursorDate);
                    }
                }
            }
        });

        // The cursor leaves its initial value only in bindSummary. So a recreated view after the
        // first page reattaches the existing adapter instead of requesting again.
        if (cursorDate == initialDate) {
            loadEarningsHistory(initialDate);
        } else {
            binding.earningsHistoryList.setAdapter(adapter);
            binding.progressBar.hide();
        }
    }

    /**
     * Turns one response page into list content. A page that arrives while the cursor still equals
     * initialDate builds the adapter, and a later page appends to it; the cursor and hasMore
     * update afterwards, so the first-page check sees the cursor from before this page.
     */
    private void bindSummary(AssetSummary summary) {
        if (cursorDate == initialDate) {
            this.summary = summary;
            adapter = new EarningsAdapter(getContext(), this.summary);
            adapter.setListener(this);
            binding.earningsHistoryList.setAdapter(adapter);
        } else {
            // Later pages pass only their history entries to the adapter; the summary field keeps
            // the first page's object.
            adapter.addEarnings(summary.getEarningsHistory());
            adapter.notifyDataSetChanged();
        }

        // A non-empty page shorter than pageSize ends paging; every non-empty page moves the cursor
        // to its last entry's date, e.g. 4 entries give entry 3's date. An empty page changes
        // neither. The history list must not be null.
        List<AssetSummary.EarningsHistory> earningsHistory = summary.getEarningsHistory();
        int size = earningsHistory.size();
        if (size != 0 && size < pageSize) {
            hasMore = false;
        }
        if (size != 0) {
            --size;
            this.cursorDate = earningsHistory.get(size).getDate();
        }
    }

    /**
     * Marks a request in flight and subscribes to the earnings history for the given cursor,
     * handing the subscription to the hosting activity through addSubscription. The parameter
     * shadows the cursorDate field.
     */
    private void loadEarningsHistory(String cursorDate) {
        loading = true;
        getBaseActivity().addSubscription(RetrofitProvider.getAssetService()
            .getEarningsHistory(cursorDate, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Response<AssetResponse<AssetSummary>>>() {
                @Override
                public void onCompleted() {
                    loading = false;
                    binding.progressBar.hide();
                }

                @Override
                public void onError(Throwable e) {
                    loading = false;
                    // Errors reach handleError only when the host is a BaseActivity; the flag and
                    // spinner are reset either way.
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).handleError(e);
                    }

                    binding.progressBar.hide();
                }

                @Override
                public void onNext(Response<AssetResponse<AssetSummary>> resp) {
                    FragmentActivity activity = getActivity();
                    // With no attached activity the page is dropped and the cursor stays where it
                    // was.
                    if (activity == null) {
                        return;
                    }
                    // A BaseActivity host vets the response through checkResponse; any other host
                    // falls back to resp.isSuccessful().
                    if (activity instanceof BaseActivity) {
                        if (((BaseActivity) activity).checkResponse(resp)) {
                            AssetSummary assetSummary = resp.getData().getAsset();
                            bindSummary(assetSummary);
                        }
                    } else if (resp.isSuccessful()) {
                        AssetSummary assetSummary = resp.getData().getAsset();
                        bindSummary(assetSummary);
                    }
                }
            }));
    }

    /**
     * The tapped position indexes straight into the stored summary's history, and that entry's
     * date goes to DailyEarningsDetailActivity as the "date" extra.
     */
    @Override
    public void onItemClick(View view, int position) {
        String earningDate = summary.getEarningsHistory().get(position).getDate();
        Intent intent = new Intent(getContext(), DailyEarningsDetailActivity.class);
        intent.putExtra("date", earningDate);
        startActivity(intent);
    }
}
