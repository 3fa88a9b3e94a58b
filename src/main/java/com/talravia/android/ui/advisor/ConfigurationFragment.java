/*
 * Shows a tab with a refreshable list of fund-group plans and an optional banner carousel, both
 * filled from the risk service's intelligent call. loadIntelligent runs on pull-to-refresh or
 * refreshContent, fetches on an IO thread and delivers on the main thread, where onNext stores the
 * last good IntelligentResponse and refreshViews copies its group list into the adapter and
 * configures the banner. The response, groupList and banner fields persist across loads, so a
 * failed load keeps showing earlier data. Item taps open either BannerActivity or
 * AdvisorDetailActivity, depending on the tapped group and the stored response.
 */
package com.talravia.android.ui.advisor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.collection.GrowingIO;
import com.talravia.android.R;
import com.talravia.android.databinding.FragmentConfigurationBinding;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.IntelligentResponse;
import com.talravia.android.ui.TabFragment;
import com.talravia.android.ui.advisor.adapter.IntelligentGroupAdapter;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.ConfigurationBanner;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.LogTags;
import com.talravia.android.util.ToastUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigurationFragment extends TabFragment implements SwipeRefreshLayout.OnRefreshListener,
                                                                  View.OnClickListener, OnItemClickListener {

    /**
     * Bound in onViewCreated; every network callback and refreshViews reads it, so a load must not
     * start before the view exists.
     */
    private FragmentConfigurationBinding binding;

    private IntelligentGroupAdapter adapter;

    /**
     * Last successfully loaded data; null until the first success, and a later failed load does
     * not clear it.
     */
    private IntelligentResponse response;
    /**
     * The same list the adapter shows; onItemClick indexes into it by adapter position, so
     * refreshViews always sets both together.
     */
    private List<IntelligentResponse.GroupItem> groupList;
    /**
     * Null until the first response that carries banner items; after that refreshViews reuses it
     * rather than taking it from the binding again.
     */
    private ConfigurationBanner banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_configuration, container, false);
        // Tags the root view with a tab name for GrowingIO analytics.
        GrowingIO.setTabName(view, "智能配置");
        return view;
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the adapter, which shows groupList, so it indexes this list; a
        // non-empty list also means response was set, since the list comes only from it.
        IntelligentResponse.GroupItem item = groupList.get(position);
        // A group with an empty or null id, or a type 2 group while the stored evaluation is 0,
        // opens BannerActivity; a type 2 group that has an id and evaluation 0 still goes there
        // rather than to the detail screen.
        if (TextUtils.isEmpty(item.fundGroupId)
            || (item.type == 2 && response.evaluation == 0)) {
            startActivity(new Intent(getActivity(), BannerActivity.class));
            return;
        }
        // Passes the group id and type so the detail screen can show that group.
        startActivity(AdvisorDetailActivity.createIntent(getActivity(), item.fundGroupId, item.type));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = FragmentConfigurationBinding.bind(view);

        // 合规资质页面
        binding.partnerLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The page address travels under the "url" extra key.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://asset.yingmi.cn/sites/compliance/qualifications-mobile.html");
                startActivity(intent);
            }
        });

        // Sizing is posted with a 50 ms delay rather than done inline; the runnable gives the
        // banner the full screen width and 40 percent of that as height.
        binding.configurationBanner.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires the banner's parent to be a LinearLayout; any other parent
                // type would throw ClassCastException here.
                LinearLayout.LayoutParams mGroupLayoutParams = (LinearLayout.LayoutParams) binding.configurationBanner.getLayoutParams();
                int width = AppUtils.getScreenWidth();
                // The int cast truncates: a 1080 px wide screen gives 432, and 1081 gives 432.4,
                // cut to 432.
                int height = (int) (width * 0.40);
                mGroupLayoutParams.height = height;
                mGroupLayoutParams.width = width;
                binding.configurationBanner.setLayoutParams(mGroupLayoutParams);
            }
        }, 50);

        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent2, R.color.colorAccent3);
        // A pull-down calls onRefresh, which reloads through loadIntelligent.
        binding.swipeRefresh.setOnRefreshListener(this);

        // 理财方案列表
        adapter = new IntelligentGroupAdapter(getActivity(), groupList);

        // Layout is frozen and nested scrolling is off, and setHasFixedSize(false) tells
        // RecyclerView that changing content may change its size.
        RecyclerView investmentsList = binding.investmentsList;
        investmentsList.setLayoutManager(new LinearLayoutManager(getContext()));
        investmentsList.setLayoutFrozen(true);
        investmentsList.setNestedScrollingEnabled(false);
        investmentsList.setHasFixedSize(false);

        investmentsList.setAdapter(adapter);
        // Row taps come back to this fragment through onItemClick.
        adapter.setListener(this);
    }

    @Override
    public void onRefresh() {
        loadIntelligent();
    }

    private void loadIntelligent() {
        // The blocking progress bar shows only while no data has loaded yet; later reloads rely on
        // the swipe spinner instead.
        if (response == null) {
            binding.progressBar.show();
        }
        // The subscription is handed to the hosting base activity; the request runs on an IO
        // thread and every callback runs on the main thread, so the views can be changed directly.
        getBaseActivity().addSubscription(RetrofitProvider.getRiskService()
                                        .intelligent()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<Response<IntelligentResponse>>() {
                                            @Override
                                            public void onCompleted() {
                                                // Both indicators are cleared on completion and
                                                // again on error, so whichever one the load started
                                                // is stopped.
                                                binding.progressBar.hide();
                                                binding.swipeRefresh.setRefreshing(false);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                binding.progressBar.hide();
                                                binding.swipeRefresh.setRefreshing(false);
                                                // handleError needs the hosting activity, so it is
                                                // skipped once the fragment is detached.
                                                if (getActivity() != null) {
                                                    getBaseActivity().handleError(e);
                                                }
                                            }

                                            @Override
                                            public void onNext(Response<IntelligentResponse> response) {
                                                // With getActivity() non-null, the base activity's
                                                // checkResponse decides success. Otherwise only
                                                // isSuccessful is checked. Either way, a failure
                                                // keeps the old data and toasts only when not logged
                                                // in.
                                                if (getActivity() != null) {
                                                    if (getBaseActivity().checkResponse(response)) {
                                                        ConfigurationFragment.this.response = response.getData();
                                                    } else {
                                                        if (response.isUnlogin()) {
                                                            ToastUtils.showToast("未登录");
                                                        }
                                                    }
                                                } else {
                                                    if (response.isSuccessful()) {
                                                        ConfigurationFragment.this.response = response.getData();
                                                    } else {
                                                        if (response.isUnlogin()) {
                                                            ToastUtils.showToast("未登录");
                                                        }
                                                    }
                                                }

                                                // Runs after both success and failure and rebinds
                                                // whatever the field now holds; after a failure that
                                                // is the earlier data, or null.
                                                binding.setResponse(ConfigurationFragment.this.response);
                                                refreshViews();
                                            }
                                        }));
    }

    private void refreshViews() {
        // With no data yet nothing changes, so any earlier views stay as they were.
        if (response != null) {
            // 理财方案列表
            groupList = response.groupList;
            // The field and the adapter get the same list, so tap positions match the rows shown.
            adapter.setGroups(groupList);

            // Banner
            if (response.banner != null && !response.banner.isEmpty()) {
                binding.configurationBanner.setVisibility(View.VISIBLE);
                // The first time, the field is taken from the binding; later loads only replace
                // the source. Both paths set auto-scroll and the indicator from the item count:
                // one item gives a still banner with no indicator, two or more scroll on their own
                // and show it, and scrolling is restarted on each load.
                if (banner == null) {
                    banner = binding.configurationBanner;
                    banner.setSource(response.banner);
                    if (response.banner.size() == 1) {
                        banner.setAutoScrollEnable(false);
                        banner.setIndicatorShow(false);
                    } else {
                        banner.setAutoScrollEnable(true);
                        banner.setIndicatorShow(true);
                    }
                    banner.startScroll();
                } else {
                    banner.setSource(response.banner);
                    if (response.banner.size() == 1) {
                        banner.setAutoScrollEnable(false);
                        banner.setIndicatorShow(false);
                    } else {
                        banner.setAutoScrollEnable(true);
                        banner.setIndicatorShow(true);
                    }
                    banner.startScroll();
                }

                // While a finger drags on the banner's pager, swipe-to-refresh is off so the
                // horizontal drag is not taken as a pull-down; lifting or cancelling turns it back
                // on. Returning false lets the pager still handle the event, and each load sets
                // this listener again, replacing the previous one.
                banner.getViewPager().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_MOVE:
                                // Disable swipe to refresh
                                binding.swipeRefresh.setEnabled(false);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                // Enable swipe to refresh
                                binding.swipeRefresh.setEnabled(true);
                                break;
                        }
                        return false;
                    }
                });
                // A video banner item opens VideoActivity, passing the video and picture addresses
                // under the "url" and "pictureUrl" extras that VideoActivity reads in onCreate.
                banner.setOnDoubleClickListener(new ConfigurationBanner.OnDoubleClickListener() {
                    @Override
                    public void onVideoClick(String videoUrl, String pictureUrl) {
                        Intent intent = new Intent(getActivity(), VideoActivity.class);
                        intent.putExtra("url", videoUrl);
                        intent.putExtra("pictureUrl", pictureUrl);
                        startActivity(intent);
                        LogTags.log("99999", videoUrl + "--" + pictureUrl);
                    }
                });

            } else {
                // A null or empty banner list hides the banner entirely.
                binding.configurationBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // Tab content refresh uses the same load path as the swipe gesture.
        loadIntelligent();
    }
}
