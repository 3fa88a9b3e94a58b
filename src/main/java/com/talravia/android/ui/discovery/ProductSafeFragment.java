/*
 * Shows a paged news list below a row of shortcut buttons, and keeps a copy of that row pinned to
 * the top of the scroll view. loadNews fetches pages of eight using lastNewsId as a cursor.
 * Pull-to-refresh resets the cursor, and the load listener reuses it for the next page. The reply
 * is merged into the list the adapter shows, and the footer text and empty view are updated to
 * match. binding is set only in onViewCreated, so every callback that touches it needs the view to
 * exist first.
 */
package com.talravia.android.ui.discovery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.growingio.android.sdk.collection.GrowingIO;
import com.talravia.android.R;
import com.talravia.android.accounts.ServiceSActivity;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.FragmentProductSafeBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.SafeNews;
import com.talravia.android.services.retrofit.model.response.FinancialNewsResponse;
import com.talravia.android.ui.TabFragment;
import com.talravia.android.ui.discovery.adapters.SafeNewsAdapter;
import com.talravia.android.ui.widgets.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductSafeFragment extends TabFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    private FragmentProductSafeBinding binding;
    private SafeNewsAdapter adapter;
    /**
     * Set from the size of each page and passed to the refresh layout as its next-page flag; it
     * stays true until a page returns fewer than eight items.
     */
    private boolean hasMore = true;//判断还有没有更多
    /**
     * Backing list given to the adapter; loadNews edits it in place and then calls
     * notifyDataSetChanged, and onItemClick indexes into it by position.
     */
    private List<SafeNews> news = new ArrayList<>();
    /**
     * Paging cursor sent with each request: the empty string means the first page, otherwise it
     * holds the newsId of the last item received.
     */
    private String lastNewsId = "";

    /**
     * Requests up to eight items after lastNewsId on an IO thread and handles the reply on the
     * main thread; the subscription is registered through addSubscription.
     */
    private void loadNews() {
        addSubscription(RetrofitProvider.getNrlcService().getFinancialNewses(lastNewsId, 8).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<FinancialNewsResponse>>() {
            @Override
            public void onCompleted() {
                binding.refreshLayout.setRefreshing(false);
                binding.progress.hide();
                binding.loadingProgressBar.setVisibility(View.GONE);
                binding.refreshLayout.setLoading(false);
            }


            @Override
            public void onError(Throwable e) {
                // Reports the failure, then resets the same indicators as onCompleted so the
                // spinner and load-more state do not stay on after an error.
                showError(e);
                binding.progress.hide();
                binding.refreshLayout.setRefreshing(false);
                binding.loadingProgressBar.setVisibility(View.GONE);
                binding.refreshLayout.setLoading(false);
            }

            // Reached from onNext; when handleResponse rejects the reply nothing here runs, so the
            // list and footer stay as they were.
            public void onResponse(Response<FinancialNewsResponse> response) {

                if (handleResponse(response)) {
                    List<SafeNews> mediaReports = response.getData().getMediaReports();

                    // A short page means there is no more: 8 items keeps hasMore true, while 5
                    // items sets it false.
                    if (mediaReports.size() < 8) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }

                    if (mediaReports.isEmpty()) {
                        hasMore = false;
                        // On the first page an empty reply clears the list and shows the empty
                        // layout; on a later page it only hides the empty layout and keeps the
                        // items already shown.
                        if (lastNewsId.equals("")) {
                            news.clear();
                            news.addAll(mediaReports);
                            adapter.notifyDataSetChanged();
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                        }else {
                            binding.emptyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        binding.emptyLayout.setVisibility(View.GONE);
                        // A first-page reply replaces the list, which is how a pull-to-refresh
                        // drops old items; later pages append.
                        if (lastNewsId.equals("")) {
                            news.clear();
                        }

                        news.addAll(mediaReports);
                        adapter.notifyDataSetChanged();
                        // Advances the cursor, e.g. after items a to h it holds h's id and the
                        // next call asks for what follows h.
                        lastNewsId = mediaReports.get(mediaReports.size() - 1).getNewsId();
                    }
                    binding.refreshLayout.setHasNextPage(hasMore);
                    if (!hasMore) {
                        binding.loadingProgressBar.setVisibility(View.GONE);
                        binding.loadingText.setText("没有更多了");
                    }else {
                        binding.loadingProgressBar.setVisibility(View.GONE);
                        binding.loadingText.setText("上拉加载更多");
                    }
                    binding.refreshLayout.setLoading(false);
                }

            }

            @Override
            public void onNext(Response<FinancialNewsResponse> financialNewsResponseResponse) {
                onResponse(financialNewsResponseResponse);
            }
        }));
    }

    private void openSecurityPage(View view) {
        startActivity(new Intent(getActivity(), SecurityActivity.class));
    }


    private void openQuestionsPage(View view) {
        startActivity(new Intent(getActivity(), QuestionsAllActivity.class));
    }

    private void openCustomerService(View view) {
        startActivity(new Intent(getActivity(), ServiceSActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_safe, container, false);
        GrowingIO.setTabName(view, "产品安全");
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), NewsMassageActivity.class);
        // Hands the tapped item to NewsMassageActivity under the "SafeNews" key; position indexes
        // the same list the adapter shows.
        intent.putExtra("SafeNews", news.get(position));
        startActivity(intent);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent2, R.color.colorAccent3);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Keeps topButtonContainer sticky: with buttonContainer at 300px, a scrollY of 100
                // places it at 300 over its normal spot, and a scrollY of 500 places it at 500,
                // the top of the visible area.
                int top = Math.max(scrollY, binding.buttonContainer.getTop());
                binding.topButtonContainer.layout(0, top, binding.topButtonContainer.getWidth(), top + binding.topButtonContainer.getHeight());
            }
        });
        // Re-applies the same position after each layout pass so the manual placement holds when
        // the view tree is laid out again.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int top = Math.max(binding.scrollView.getScrollY(), binding.buttonContainer.getTop());
                binding.topButtonContainer.layout(0, top, binding.topButtonContainer.getWidth(), top + binding.topButtonContainer.getHeight());
            }
        });
        binding.refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Shows the footer spinner and loading text, then fetches the next page from the
                // current cursor.
                binding.loadingProgressBar.setVisibility(View.VISIBLE);
                binding.loadingText.setText("正在加载中...");
                loadNews();
            }
        });
        adapter = new SafeNewsAdapter(getActivity(), news);
        adapter.setOnItemClickListener(this);
        binding.myListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list does not scroll on its own; the outer NestedScrollView moves it together with
        // the buttons above.
        binding.myListView.setNestedScrollingEnabled(false);
        binding.myListView.setLayoutFrozen(true);
        binding.myListView.setHasFixedSize(false);
        binding.myListView.setAdapter(adapter);
        binding.refreshLayout.setmScrollview(binding.scrollView);

        // First load: the centre progress view stays up until onCompleted or onError hides it.
        binding.progress.show();
        loadNews();

        view.findViewById(R.id.topkehuservice_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCustomerService(v);
            }
        });

        view.findViewById(R.id.top_wenti_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQuestionsPage(v);
            }
        });


        view.findViewById(R.id.topsecurity_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecurityPage(v);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Emptying the cursor makes the reply count as a first page, so the list is replaced
        // rather than appended.
        lastNewsId = "";
        loadNews();
    }

    @Override
    public void onTabShown() {
        super.onTabShown();
        if (getView() != null) {
            // Positions the pinned button row again when the tab is shown; the listener removes
            // itself after its first run through the button container's observer.
            getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int top = Math.max(binding.scrollView.getScrollY(), binding.buttonContainer.getTop());
                    binding.topButtonContainer.layout(0, top, binding.topButtonContainer.getWidth(), top + binding.topButtonContainer.getHeight());
                    binding.topButtonContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }
}
