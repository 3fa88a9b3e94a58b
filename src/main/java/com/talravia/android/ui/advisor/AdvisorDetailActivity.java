/*
 * Shows one investment group's detail, loaded by group id and group type: a banner or carousel,
 * label chips, a risk icon, a two-line performance chart, opinions and the group's funds. onCreate
 * wires the click, scroll and chart listeners and the lists, then calls openUnbindCard, which runs
 * the groupInfo request off the main thread, stores the result in detail and lets refreshContent
 * redraw every section. Swipe-to-refresh and a StringEvent on the bus run the same request again.
 * The detail field is the shared state: the dialogs, the chart marker text and the expandable fund
 * adapter all read it directly, so they expect a load to have finished first. The scroll listener
 * calls updateTitleBarAlpha to fade the top bar and keep a copy of the label strip pinned at the
 * top.
 */
package com.talravia.android.ui.advisor;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.talravia.android.AppConfig;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.bus.MainThreadBus;
import com.talravia.android.bus.event.StringEvent;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.commons.divider.DividerItemDecoration;
import com.talravia.android.databinding.AdvisorActivityBinding;
import com.talravia.android.databinding.ItemAdvisorInvestmentBinding;
import com.talravia.android.services.common.EntryTextBinder;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.BannerTypeItem;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.IntelligentDetailResponse;
import com.talravia.android.ui.advisor.adapter.FundDetailAdapter;
import com.talravia.android.ui.advisor.adapter.IntelligentDetailAdapter;
import com.talravia.android.ui.advisor.adapter.OpinionAdapter;
import com.talravia.android.ui.assets.FundDetailActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.riskevaluation.RiskEvaluationActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.CouponDialog;
import com.talravia.android.ui.widgets.ConfigurationBanner;
import com.talravia.android.ui.widgets.MyMarkerView;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.GroupBuyHelper;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.util.StringUtils;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the refresh listener for the swipe layout, the chart's selection listener, the click
 * listener handed to fundAdapter and the EntryTextBinder that supplies the marker text.
 */
public class AdvisorDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnChartValueSelectedListener, OnItemClickListener, EntryTextBinder {
    /**
     * Binding for R.layout.activity_advisor. It is set in onCreate before anything else touches a
     * view.
     */
    private AdvisorActivityBinding binding;
    /**
     * Last response that passed checkResponse. If a later response fails that check, the old value
     * is kept and drawn again.
     */
    private IntelligentDetailResponse detail;
    /**
     * Stays null until the first response with banners arrives, and so marks whether the one-time
     * banner setup has run yet.
     */
    private ConfigurationBanner bannerView;
    private IntelligentDetailAdapter fundAdapter;
    private OpinionAdapter opinionAdapter;
    /**
     * Built lazily, on the first response that has more than one fund group.
     */
    private ExpandableAdvisorAdapter groupAdapter;
    /**
     * Created only while detail is still null, so only the first load shows a blocking dialog.
     * Later loads rely on the swipe spinner.
     */
    Dialog loadingDialog;

    /**
     * Pull-to-refresh sends the same request as the first load. The spinner is turned off in the
     * observer's onCompleted and onError.
     */
    @Override
    public void onRefresh() {
        openUnbindCard();
    }
    /**
     * Chart marker. onValueSelected tells it where along the curve the selected point lies, and it
     * gets its text from bindEntry.
     */
    private MyMarkerView markerView;
    /**
     * Filled from the "groupId" extra, and replaced by the StringEvent value in refresh.
     */
    private String groupId = "";
    /**
     * Type 2 shows the risk-change button and the dialog layout and hides opinions in onCreate.
     * The refresh event forces this value to 2.
     */
    private int groupType = 1;
    /**
     * Status bar colour used while the top bar is transparent. A single banner replaces it with
     * that banner's colour.
     */
    private String statusBarColor = "#000000";
    /**
     * The same list object is passed to fundAdapter and read by onItemClick. It is cleared and
     * refilled in place so the adapter and the click handler see the same items.
     */
    private ArrayList<IntelligentDetailResponse.ListInfo> fundList = new ArrayList<>();
    /**
     * Set after the first chart animation so that later refreshes redraw the chart without
     * animating it again.
     */
    private boolean curveAnimated = false;
    private int unusedIndex = 0;

    /**
     * The extra keys must match the ones onCreate reads, "groupId" and "group_type". A missing
     * type falls back to 1 there.
     */
    public static Intent createIntent(Context context, String groupId, int type) {
        Intent intent = new Intent(context, AdvisorDetailActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("group_type", type);
        return intent;
    }

    /**
     * Sizes the single banner image to the full screen width and 40% of it in height, so 1080 px
     * wide gives 432 px tall, then loads its picture by item type. Types other than "img" and
     * "video" leave the image as it was.
     */
    private void bindBanner(final BannerTypeItem item) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.bannerOneImage.getLayoutParams();
        int screenWidth = AppUtils.getScreenWidth();
        params.height = (int) (screenWidth * 0.4);
        params.width = screenWidth;
        binding.bannerOneImage.setLayoutParams(params);
        switch (item.type) {
            case "img":
                Glide.with(this)
                        .load(item.picUrl)
                        .override(params.width, params.height)
                        .placeholder(new ColorDrawable(Color.parseColor("#575694")))
                        .error(new ColorDrawable(Color.parseColor("#575694")))
                        .into(binding.bannerOneImage);
                break;
            case "video":
                // The video URL is kept in the view's content description. The click listener
                // reads it back from the view at click time, so rebinding a new item changes where
                // the click leads.
                binding.bannerOneImage.setContentDescription(item.videoUrl);
                Glide.with(this)
                        .load(item.picUrl)
                        .override(params.width, params.height)
                        .placeholder(new ColorDrawable(Color.parseColor("#575694")))
                        .error(new ColorDrawable(Color.parseColor("#575694")))
                        .into(binding.bannerOneImage);
                // SafeClickListener wraps the click and calls onSafeClick, which opens the video
                // player with the stored URL.
                binding.bannerOneImage.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ImageView image = (ImageView) v;
                        String url = image.getContentDescription().toString();
                        openVideo(url);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Hands the URL to VideoActivity under the "url" extra.
     */
    private void openVideo(String url) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Builds the chart's two data sets from detail.curve.data. Each point's x value is its
     * position in the list, not its date, so bindEntry and onValueSelected can map an entry back
     * to the list by index. As a side effect it also shows or hides the four date labels under the
     * chart.
     */
    private LineData buildCurveData(int total) {
        IntelligentDetailResponse.CurveData curveData = detail.curve.data;

        List<IntelligentDetailResponse.CurveItemData> talravia = curveData.talravia;
        // A null main curve counts as empty. With no points the date row is hidden and the main
        // set stays empty.
        int talraviaSize = talravia == null ? 0 : talravia.size();
        ArrayList<Entry> talraviaEntries = new ArrayList<>();
        for (int i = 0; i < talraviaSize; i++) {
            talraviaEntries.add(new Entry(i, StringUtils.toFloatOrZero(talravia.get(i).value).floatValue()));
        }

        // The four labels use points distance*k - 1 for k = 1..4, where distance = size / 5 by
        // integer division. With 23 points, distance is 4 and the labels come from indices 3, 7,
        // 11 and 15. Each label shows the text after the first '-', so a year-month-day string
        // loses its year part.
        if (talraviaSize >= 5) {
            binding.dateLayout.setVisibility(View.VISIBLE);
            int distance = talraviaSize / 5;

            IntelligentDetailResponse.CurveItemData dateOne = talravia.get(distance * 1 - 1);
            binding.dateOne.setText(dateOne.date.substring(dateOne.date.indexOf("-") + 1, dateOne.date.length()));

            IntelligentDetailResponse.CurveItemData dateTwo = talravia.get(distance * 2 - 1);
            binding.dateTwo.setText(dateTwo.date.substring(dateTwo.date.indexOf("-") + 1, dateTwo.date.length()));

            IntelligentDetailResponse.CurveItemData dateThree = talravia.get(distance * 3 - 1);
            binding.dateThree.setText(dateThree.date.substring(dateThree.date.indexOf("-") + 1, dateThree.date.length()));

            IntelligentDetailResponse.CurveItemData dateFour = talravia.get(distance * 4 - 1);
            binding.dateFour.setText(dateFour.date.substring(dateFour.date.indexOf("-") + 1, dateFour.date.length()));
        } else {
            binding.dateLayout.setVisibility(View.GONE);
        }

        // Data set 0 is the main curve. refreshContent and onValueSelected both read entry counts
        // from index 0, so the order in which sets are added below matters.
        LineDataSet talraviaSet = new LineDataSet(talraviaEntries, "");
        talraviaSet.setLineWidth(1.5f);
        // Highlighting stays on, with a fully transparent highlight colour. Selecting a point then
        // drives the marker without drawing visible crosshair lines.
        talraviaSet.setHighLightColor(Color.parseColor("#00000000"));
        talraviaSet.setHighlightEnabled(true);
        talraviaSet.setColor(Color.parseColor("#7F7DFF"));
        talraviaSet.setFillColor(Color.parseColor("#1A7F7DFF"));
        talraviaSet.setDrawValues(false);
        talraviaSet.setDrawFilled(false);
        talraviaSet.setDrawCircles(false);


        List<IntelligentDetailResponse.CurveItemData> hushen = curveData.hushen;
        // the index curve is read up to the number of points of the main curve
        int hushenSize = hushen == null ? 0 : Math.min(hushen.size(), talraviaSize);
        ArrayList<Entry> hushenEntries = new ArrayList<>();
        for (int i = 0; i < hushenSize; i++) {
            hushenEntries.add(new Entry(i, StringUtils.toFloatOrZero(hushen.get(i).value).floatValue()));
        }

        LineDataSet hushenSet = new LineDataSet(hushenEntries, "");
        hushenSet.setLineWidth(1.5f);
        hushenSet.setCircleRadius(7f);
        hushenSet.setHighLightColor(Color.parseColor("#00000000"));
        // Highlighting is off for the index set, so chart selections land on main-curve points,
        // whose x values bindEntry looks up in the main list.
        hushenSet.setHighlightEnabled(false);
        hushenSet.setColor(Color.parseColor("#FCB866"));
        hushenSet.setFillColor(Color.parseColor("#33FCB866"));
        hushenSet.setDrawValues(false);
        hushenSet.setDrawFilled(false);
        hushenSet.setDrawCircles(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(talraviaSet);
        dataSets.add(hushenSet);

        // Returns null when both curves are empty. refreshContent checks getLineData() for null
        // before it highlights anything.
        return talraviaEntries.isEmpty() && hushenEntries.isEmpty() ? null : new LineData(dataSets);
    }

    /**
     * Masks the size bits of screenLayout, so both large and xlarge layouts count as large.
     */
    private boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Fetches the group detail for the current groupId and groupType. The request runs on the io
     * scheduler and its result is delivered on the main thread. The subscription is registered
     * with the activity through addSubscription.
     */
    private void openUnbindCard() {
        if (detail == null) {
            loadingDialog = LoadingDialogs.showLoadingDialog(this);
        }
        Subscription subscription = RetrofitProvider.getRiskService()
                .groupInfo(groupId, groupType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<IntelligentDetailResponse>>(this, loadingDialog) {
                    @Override
                    public void onNext(Response<IntelligentDetailResponse> response) {
                        // On a failed check, detail keeps its previous value and the screen is
                        // redrawn with it. On the very first load that value is null, and
                        // refreshContent returns at once.
                        if (checkResponse(response)) {
                            detail = response.getData();
                        }
                        binding.setResponse(detail);

                        // Adds the one-shot width listener after the new data is bound, so it
                        // measures the fee text with its new content.
                        binding.feeRateText.getViewTreeObserver().addOnGlobalLayoutListener(chartWidthListener);

                        refreshContent();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Stops the pull-to-refresh spinner once the request completes.
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the spinner on failure too; otherwise it would keep turning.
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Runs on the next layout pass. It copies the measured width of the fee text to the lineFee
     * view so the line matches the text, then removes itself so it runs only once per load.
     */
    private ViewTreeObserver.OnGlobalLayoutListener chartWidthListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Log.e("Robin", "getMeasuredWidth=" + binding.feeRateText.getMeasuredWidth());

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.lineFee.getLayoutParams();
            params.width = binding.feeRateText.getMeasuredWidth();

            binding.lineFee.setLayoutParams(params);
            binding.lineFee.invalidate();
            binding.lineFee.getViewTreeObserver().removeOnGlobalLayoutListener(chartWidthListener);
        }
    };

    /**
     * Redraws every section from detail, in order: banner, labels, risk icon, chart, opinions,
     * funds. It returns early when no response has loaded yet.
     */
    private void refreshContent() {
        if (detail == null) {
            return;
        }

        if (detail.banner != null && !detail.banner.isEmpty()) {
            // First banner setup. One banner uses the single image and, on Lollipop and later,
            // takes that banner's colour for the status bar. More than one uses the auto-scrolling
            // carousel of type 1.
            if (bannerView == null) {
                bannerView = binding.bannerConfiguration;

                if (detail.banner.size() == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        statusBarColor = detail.banner.get(0).color;
                        getWindow().setStatusBarColor(Color.parseColor(statusBarColor));
                    }
                    binding.bannerOneImage.setVisibility(View.VISIBLE);
                    bannerView.setVisibility(View.GONE);
                    bindBanner(detail.banner.get(0));
                } else {
                    bannerView.setVisibility(View.VISIBLE);
                    binding.bannerOneImage.setVisibility(View.GONE);
                    bannerView.setType(1);
                    bannerView.setSource(detail.banner);
                    bannerView.setAutoScrollEnable(true);
                    bannerView.setIndicatorShow(true);
                    bannerView.startScroll();
                }
            } else {
                // Later refreshes switch the same views between the single image and the carousel.
                // They do not change the status bar colour or call setType again.
                if (detail.banner.size() == 1) {
                    bannerView.setVisibility(View.GONE);
                    binding.bannerOneImage.setVisibility(View.VISIBLE);
                    bindBanner(detail.banner.get(0));
                } else {
                    bannerView.setVisibility(View.VISIBLE);
                    binding.bannerOneImage.setVisibility(View.GONE);
                    bannerView.setSource(detail.banner);
                    bannerView.setAutoScrollEnable(true);
                    bannerView.setIndicatorShow(true);
                    bannerView.startScroll();
                }
            }

            // While a finger drags the banner pager, swipe-to-refresh is turned off so the
            // horizontal drag does not start a refresh. It is turned back on at up or cancel.
            // Returning false lets the pager still handle the touch. The listener is set again on
            // every refresh, replacing the old one.
            bannerView.getViewPager().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            binding.swipeRefreshLayout.setEnabled(false);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            binding.swipeRefreshLayout.setEnabled(true);
                            break;
                    }
                    return false;
                }
            });

            // Video items in the carousel open the same player as the single banner does.
            bannerView.setOnDoubleClickListener(new ConfigurationBanner.OnDoubleClickListener() {
                @Override
                public void onVideoClick(String url, String securityIds) {
                    openVideo(url);
                }
            });
        } else {
            // With no banners, both banner views are hidden.
            binding.bannerConfiguration.setVisibility(View.GONE);
            binding.bannerOneImage.setVisibility(View.GONE);
        }

        if (detail == null || detail.label.isEmpty()) {
        } else {
            int labelSize = detail.label.size();
            // Each label is drawn twice, once in the inline strip and once in the top strip that
            // updateTitleBarAlpha pins in place. All slots are made visible first, and slots above
            // the label count are hidden again below.
            binding.toplableThree.setVisibility(View.VISIBLE);
            binding.lableThree.setVisibility(View.VISIBLE);
            binding.toplableTwo.setVisibility(View.VISIBLE);
            binding.lableTwo.setVisibility(View.VISIBLE);
            // The cases fall through on purpose: three labels fill slot three, then slots two and
            // one. Any other count matches no case, so no label text or image is set.
            switch (labelSize) {
                case 3:
                    Glide.with(this)
                            .load(detail.label.get(2).picUrl)
                            .dontAnimate()
                            .error(R.drawable.icon_td)
                            .placeholder(R.drawable.icon_td)
                            .into(binding.toplableThreeImage);

                    binding.toplableThree.setText(detail.label.get(2).name);

                    Glide.with(this)
                            .load(detail.label.get(2).picUrl)
                            .dontAnimate()
                            .error(R.drawable.icon_td)
                            .placeholder(R.drawable.icon_td)
                            .into(binding.lableThreeImage);

                    binding.lableThree.setText(detail.label.get(2).name);
                case 2:
                    Glide.with(this)
                            .load(detail.label.get(1).picUrl)
                            .error(R.drawable.icon_td)
                            .placeholder(R.drawable.icon_td)
                            .into(binding.lableTwoImage);

                    binding.lableTwo.setText(detail.label.get(1).name);

                    Glide.with(this)
                            .load(detail.label.get(1).picUrl)
                            .error(R.drawable.icon_td)
                            .placeholder(R.drawable.icon_td)
                            .into(binding.toplableTwoImage);

                    binding.toplableTwo.setText(detail.label.get(1).name);
                case 1:
                    Glide.with(this)
                            .load(detail.label.get(0).picUrl)
                            .error(R.drawable.icon_td)
                            .placeholder(R.drawable.icon_td)
                            .into(binding.lableOneImage);

                    binding.lableOne.setText(detail.label.get(0).name);

                    Glide.with(this)
                            .load(detail.label.get(0).picUrl)
                            .error(R.drawable.icon_td)
                            .placeholder(R.drawable.icon_td)
                            .into(binding.toplableOneImage);

                    binding.toplableOne.setText(detail.label.get(0).name);
                    break;
                default:
                    break;
            }

            // With two labels the third slot pair is hidden. Because everything was made visible
            // above, this also hides slots left over from an earlier response that had more
            // labels.
            if (labelSize == 2) {
                binding.toplableThree.setVisibility(View.GONE);
                binding.lableThree.setVisibility(View.GONE);
            }

            if (labelSize == 1) {
                binding.toplableThree.setVisibility(View.GONE);
                binding.lableThree.setVisibility(View.GONE);
                binding.toplableTwo.setVisibility(View.GONE);
                binding.lableTwo.setVisibility(View.GONE);
            }
        }

        // Risk levels 1 to 5 each pick an icon. Any other value leaves whatever icon was there
        // before.
        switch (detail.riskLevel) {
            case 1:
                binding.risktypeImage.setImageResource(R.drawable.ic_baoshou);
                break;
            case 2:
                binding.risktypeImage.setImageResource(R.drawable.ic_wenjian);
                break;
            case 3:
                binding.risktypeImage.setImageResource(R.drawable.ic_pingheng);
                break;
            case 4:
                binding.risktypeImage.setImageResource(R.drawable.ic_jinqu);
                break;
            case 5:
                binding.risktypeImage.setImageResource(R.drawable.ic_jijin);
                break;
            default:
                break;
        }

        binding.talraviaNameLine.setBackgroundColor(Color.parseColor("#7F7DFF"));
        binding.talraviaName.setText(detail.curve.name.talravia);
        binding.huishengName.setText(detail.curve.name.hushen);
        // Setting the data also updates the date labels through buildCurveData.
        binding.lineChart.setData(buildCurveData(2));
        if (!curveAnimated) {
            binding.lineChart.animateX(1500);
            curveAnimated = true;
        }
        // Highlights the last point of the main curve so the marker opens on the latest value.
        // With 30 points it highlights x = 29 in data set 0, which works because x equals the list
        // index.
        if (binding.lineChart.getLineData() != null) {
            int indexDataSet = binding.lineChart.getLineData().getDataSetByIndex(0).getEntryCount() - 1;
            binding.lineChart.highlightValue(indexDataSet, 0);
        }

        // Opinions are shown whenever the response has any. This overrides the group-type choice
        // made in onCreate.
        if (detail.opinion == null || detail.opinion.isEmpty()) {
            binding.opinionLayout.setVisibility(View.GONE);
        } else {
            binding.opinionLayout.setVisibility(View.VISIBLE);
        }

        // The adapter is handed the list even when it is null or empty.
        opinionAdapter.setOpinions(detail.opinion);
        opinionAdapter.notifyDataSetChanged();

        if (detail.list == null || detail.list.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyText.setVisibility(View.GONE);

            // A single group is shown as a flat list through the shared fundList. Two or more
            // groups use the expandable list.
            if (detail.list != null && detail.list.size() == 1) {
                fundList.clear();
                fundList.addAll(detail.list.get(0).fundList);
                fundAdapter.notifyDataSetChanged();
            } else {
                // The adapter is created with null lists because it fills itself from detail.list.
                // Later refreshes only rebuild its groups from the new detail.
                if (groupAdapter == null) {
                    groupAdapter = new ExpandableAdvisorAdapter(null, null);
                    binding.expandedListview.setGroupIndicator(null);
                    binding.expandedListview.setAdapter(groupAdapter);

                    binding.expandedListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            // Children are the group's fund entries. Entries without a fund code
                            // do not open anything.
                            IntelligentDetailResponse.ListInfo fund = (IntelligentDetailResponse.ListInfo) groupAdapter.getChild(groupPosition, childPosition);
                            if (TextUtils.isEmpty(fund.fundCode)) {
                            } else {
                                Intent intent = FundDetailActivity.createIntent(AdvisorDetailActivity.this, fund.fundName, fund.fundCode);
                                startActivity(intent);
                            }
                            return false;
                        }
                    });
                } else {
                    groupAdapter.rebuildGroups();
                    groupAdapter.notifyDataSetChanged();
                }

                // Expands the first group on every refresh, so at least one group's funds are
                // visible.
                binding.expandedListview.expandGroup(0);
            }
        }
    }

    /**
     * Returns 0 for devices that report a permanent menu key or a hardware back key. Otherwise it
     * reads the system dimension by name: portrait uses navigation_bar_height, large screens in
     * landscape use navigation_bar_height_landscape, and other landscape screens use
     * navigation_bar_width. If the resource is missing, the id is 0 and the method returns 0.
     */
    public int getNavigationBarHeight(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        boolean hasMenuKey = vc.hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (hasMenuKey || hasBackKey) {
            return 0;
        }

        Resources resources = getResources();
        int orientation = getResources().getConfiguration().orientation;
        int resourceId;

        if (isLargeScreen(context)) {
            resourceId = resources.getIdentifier((orientation == Configuration.ORIENTATION_PORTRAIT) ? "navigation_bar_height" :
                    "navigation_bar_height_landscape", "dimen", "android");
        } else {
            resourceId = resources.getIdentifier((orientation == Configuration.ORIENTATION_PORTRAIT) ? "navigation_bar_height" :
                    "navigation_bar_width", "dimen", "android");
        }

        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    /**
     * Direction of the last scroll step, written by the scroll listener. updateTitleBarAlpha reads
     * it to decide which edge of the 50 dp band switches the bar.
     */
    private boolean scrollingDown = true;

    /**
     * Keeps the pinned label strip at max(scrollY, top of the inline strip). If that top is 600,
     * scrollY 200 leaves the strip at 600 and scrollY 900 moves it to 900, so it stays at the top
     * of the viewport. It then sets the bar's alpha and the status bar colour for one of three
     * zones.
     */
    public void updateTitleBarAlpha(int scrollY) {
        int topMargin = Math.max(scrollY, binding.lableLayout.getTop());
        binding.lableLayoutTop.layout(0, topMargin, binding.lableLayoutTop.getWidth(), topMargin + binding.lableLayoutTop.getHeight());

        // The inline strip's top is 0 before layout, and then the alpha zones cannot be computed,
        // so the method stops here.
        if (binding.lableLayout == null || binding.lableLayout.getTop() == 0) {
            return;
        }

        // At the very top the bar is fully transparent and the status bar goes back to the banner
        // colour.
        if (scrollY <= 0) {
            scrollingDown = true;
            binding.topTar.getBackground().setAlpha(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(statusBarColor));
            }
        } else if (scrollY >= binding.lableLayout.getTop()) {
            scrollingDown = false;
            binding.topTar.getBackground().setAlpha(255);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_7f7dff));
            }
        } else if (scrollY < binding.lableLayout.getTop()) {
            // Inside the 50 dp band above the strip the state flips early, depending on direction.
            // With a top of 600 and 50 dp = 150 px, scrolling down at 460 turns the bar opaque,
            // and scrolling up to 450 turns it transparent. Between those points the current state
            // holds, so small moves do not flicker.
            if (scrollingDown) {
                if (scrollY >= binding.lableLayout.getTop() - AppUtils.dpToPx(50.0F)) {
                    binding.topTar.getBackground().setAlpha(255);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.color_7f7dff));
                    }
                }
            } else {
                if (scrollY <= binding.lableLayout.getTop() - AppUtils.dpToPx(50.0F)) {
                    binding.topTar.getBackground().setAlpha(0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.parseColor(statusBarColor));
                    }
                }
            }
        }
    }

    /**
     * Position indexes fundList, the same list the flat adapter shows. Entries with an empty fund
     * code are ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        IntelligentDetailResponse.ListInfo fund = fundList.get(position);
        if (TextUtils.isEmpty(fund.fundCode)) {
        } else {
            Intent intent = FundDetailActivity.createIntent(this, fund.fundName, fund.fundCode);
            startActivity(intent);
        }
    }

    @Override
    public void bindEntry(Entry entry, TextView textView) {
        if (detail == null) {
            return;
        }

        IntelligentDetailResponse.CurveItemData itemData = detail.curve.data.talravia.get((int) entry.getX());
        textView.setText("" + new BigDecimal(itemData.value).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * Returning false means the base activity does not ask for a login check here. Login is
     * checked only when the buy button is pressed.
     */
    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }
    /**
     * Two-level adapter built from detail.list. Groups are its items, and children are each item's
     * fundList. The two lists are kept in step by index.
     */
    class ExpandableAdvisorAdapter extends BaseExpandableListAdapter {
        private List<IntelligentDetailResponse.FoundItem> foundItems = new ArrayList<>();
        private List<List<IntelligentDetailResponse.ListInfo>> childLists = new ArrayList<>();

        class ChildViewHolder {
            private ItemAdvisorInvestmentBinding binding;

            private ChildViewHolder(LayoutInflater inflater, ViewGroup container) {
                binding = ItemAdvisorInvestmentBinding.inflate(inflater, container, false);
            }

            public void bind(IntelligentDetailResponse.ListInfo fundInfo) {
                binding.setListInfo(fundInfo);
                // Applies the binding at once so a reused row never shows the previous fund's
                // data.
                binding.executePendingBindings();
            }
        }

        class GroupViewHolder {
            TextView title;
            ImageView statusIcon;
            LinearLayout divider;
        }

        /**
         * Non-null arguments replace the backing lists, but rebuildGroups then clears and refills
         * them from detail.list. So detail must already be set, and lists passed in lose their
         * contents.
         */
        public ExpandableAdvisorAdapter(List<IntelligentDetailResponse.FoundItem> foundItems, List<List<IntelligentDetailResponse.ListInfo>> childLists) {
            if (foundItems != null) {
                this.foundItems = foundItems;
            }

            if (childLists != null) {
                this.childLists = childLists;
            }

            rebuildGroups();
        }

        /**
         * Copies detail.list into a new list before walking it. The child lists are the response's
         * own fundList objects.
         */
        private void rebuildGroups() {
            foundItems.clear();
            childLists.clear();

            List<IntelligentDetailResponse.FoundItem> copyFoundItems = new ArrayList<>();
            copyFoundItems.addAll(detail.list);
            for (IntelligentDetailResponse.FoundItem foundItem : copyFoundItems) {
                foundItems.add(foundItem);
                childLists.add(foundItem.fundList);
            }
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Looks up the fund entry for the given group and child positions; onChildClick casts
            // it back to ListInfo.
            return childLists.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which fits hasStableIds returning false.
            return childPosition;
        }

        /**
         * Reuses a row through the holder stored in the view's tag, or inflates a new data-bound
         * row, then binds the fund entry.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            ChildViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) AdvisorDetailActivity.this.getApplication().getSystemService(LAYOUT_INFLATER_SERVICE);
                viewHolder = new ChildViewHolder(inflater, parent);
                convertView = viewHolder.binding.getRoot();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }

            viewHolder.bind(childLists.get(groupPosition).get(childPosition));
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childLists.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return foundItems.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return foundItems.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Reuses the header row through its holder tag, hides the divider on the first group and
         * picks the arrow from the expanded state.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            GroupViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) AdvisorDetailActivity.this.getApplication().getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.simple_advisor_group_item, parent, false);
                viewHolder = new GroupViewHolder();
                viewHolder.title = (TextView) convertView.findViewById(R.id.textgroup);
                viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.group_status);
                viewHolder.divider = (LinearLayout) convertView.findViewById(R.id.group_diver);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder) convertView.getTag();
            }

            // The first header has no divider, so no line is drawn above the first group.
            if (groupPosition == 0) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }

            viewHolder.title.setText(foundItems.get(groupPosition).name);

            if (isExpanded) {
                viewHolder.statusIcon.setImageResource(R.drawable.icon_arrow_up);
            } else {
                viewHolder.statusIcon.setImageResource(R.drawable.icon_arrow_right);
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
    }

    /**
     * Opens the trading-rules dialog from detail.dregulation, with buy and redeem as two radio
     * tabs. Selecting a tab fills the dialog's fixed text slots from that tab's content list.
     */
    public void initTitleBar() {
        CouponDialog dialog = new CouponDialog(AdvisorDetailActivity.this, R.layout.dialog_tradingrules);
        dialog.show();

        RadioGroup radioGroup = (RadioGroup) dialog.contentView.findViewById(R.id.radioGroup_layout);

        final IntelligentDetailResponse.Buy trading_buy = detail.dregulation.buy;
        final IntelligentDetailResponse.Redeem trading_redeem = detail.dregulation.redeem;

        RadioButton mechekb = (RadioButton) dialog.contentView.findViewById(R.id.checke_b);
        RadioButton mechekm = (RadioButton) dialog.contentView.findViewById(R.id.checke_m);
        mechekb.setText(trading_buy.title);
        mechekm.setText(trading_redeem.title);
        final TextView buy_title_one = (TextView) dialog.contentView.findViewById(R.id.buy_title_one);
        final TextView buy_title_two = (TextView) dialog.contentView.findViewById(R.id.buy_title_two);
        final TextView buy_info_one = (TextView) dialog.contentView.findViewById(R.id.buy_info_one);
        final TextView buy_info_two = (TextView) dialog.contentView.findViewById(R.id.buy_info_two);
        /*智能交易流程*/
        final TextView liucheng_title = (TextView) dialog.contentView.findViewById(R.id.liucheng_title);

        final TextView step_info_one = (TextView) dialog.contentView.findViewById(R.id.step_info_one);
        final TextView step_info_two = (TextView) dialog.contentView.findViewById(R.id.step_info_two);
        final TextView step_info_three = (TextView) dialog.contentView.findViewById(R.id.step_info_three);
        final TextView step_info_four = (TextView) dialog.contentView.findViewById(R.id.step_info_four);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                List<IntelligentDetailResponse.ContentItem> content_list = null;
                // Only the two tab ids set a content list.
                switch (checkedId) {
                    case R.id.checke_b:
                        content_list = trading_buy.content;
                        break;
                    case R.id.checke_m:
                        content_list = trading_redeem.content;
                        break;
                }
                int size = content_list.size();
                // Items of type 0 at positions 0 and 1 fill the two title and info pairs. An item
                // of any other type at position 2 fills the process title and its step list. Items
                // elsewhere are skipped.
                for (int i = 0; i < size; i++) {
                    IntelligentDetailResponse.ContentItem content = content_list.get(i);
                    if (content.type == 0) {
                        switch (i) {
                            case 0:
                                buy_title_one.setText(content.title);
                                buy_info_one.setText((String) content.details);
                                break;
                            case 1:
                                buy_title_two.setText(content.title);
                                buy_info_two.setText((String) content.details);
                                break;
                        }
                    } else {
                        switch (i) {
                            case 2:
                                liucheng_title.setText(content.title);
                                // The details field holds a list of step strings for this item
                                // type, while type 0 items hold a single string.
                                List<String> step = (List<String>) content.details;
                                // The cases fall through on purpose to fill steps from the last
                                // one down. With three steps, slots one to three are set and slot
                                // four keeps its earlier text.
                                switch (step.size()) {
                                    case 4:
                                        step_info_four.setText(step.get(3));
                                    case 3:
                                        step_info_three.setText(step.get(2));
                                    case 2:
                                        step_info_two.setText(step.get(1));
                                    case 1:
                                        step_info_one.setText(step.get(0));
                                        break;
                                }
                                break;
                        }
                    }
                }
            }
        });
        // Checking the buy tab after the listener is attached fires the listener once, so the
        // dialog opens already filled with the buy rules.
        mechekb.setChecked(true);
    }


    /**
     * Registers with the bus, reads the extras, wires every click, scroll and chart listener and
     * sets up both lists. The first load starts only at the end, after the adapters exist, because
     * refreshContent uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any load so a StringEvent can trigger a reload. onDestroy removes the
        // registration.
        MainThreadBus.getInstance().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advisor);
        // The top bar starts fully transparent. updateTitleBarAlpha makes it opaque as the page
        // scrolls.
        binding.topTar.getBackground().setAlpha(0);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        groupType = intent.getIntExtra("group_type", 1);
        binding.goyinmiLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(AdvisorDetailActivity.this, WebViewActivity.class);
                // Opens a fixed qualifications page in the in-app web view.
                intent.putExtra("url", "https://asset.yingmi.cn/sites/compliance/qualifications-mobile.html");
                startActivity(intent);
            }
        });
        binding.shengouButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (AccountHelper.checkLogin(AdvisorDetailActivity.this)) {
                    // Requires login. The group buy's subscription is kept with the activity's.
                    addSubscription(GroupBuyHelper.startGroupBuy(AdvisorDetailActivity.this, groupId));
                }
            }
        });
        binding.goBack.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                finish();
            }
        });
        binding.riskLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showRisk();
            }
        });
        binding.mobilityLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showMobility();
            }
        });
        binding.guizeLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                initTitleBar();
            }
        });
        binding.celueLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(AdvisorDetailActivity.this, WebViewActivity.class);
                // The strategy page lives under AppConfig.baseUrl.
                intent.putExtra("url", AppConfig.baseUrl + "/webapp/pages/strategy_profile.html");
                startActivity(intent);
            }
        });
        binding.toChange.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Shows the risk-level popup at the bottom with a y offset of the decor view
                // height minus the navigation bar height. With a 1920 px decor view and a 144 px
                // bar, the offset is 1776.
                RiskLevelPopup popup = new RiskLevelPopup(AdvisorDetailActivity.this);
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int navigationHeight = getWindow().getDecorView().getHeight();
                popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, navigationHeight - getNavigationBarHeight(AdvisorDetailActivity.this));
            }
        });
        if (groupType == 2) {
            binding.toChange.setVisibility(View.VISIBLE);
        } else {
            binding.toChange.setVisibility(View.GONE);
        }
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent2, R.color.colorAccent3);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // The three-month and all-time tabs switch between two layouts without reloading data.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_threemonth:
                        binding.layoutAll.setVisibility(View.GONE);
                        binding.layoutSanyue.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_all:
                        binding.layoutSanyue.setVisibility(View.GONE);
                        binding.layoutAll.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        binding.myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling by zero or upward counts as not scrolling down. The direction is
                // recorded before updateTitleBarAlpha reads it.
                if (scrollY > oldScrollY) {
                    scrollingDown = true;
                } else {
                    scrollingDown = false;
                }
                updateTitleBarAlpha(scrollY);
            }
        });

        // layout() on the pinned strip is undone by any later layout pass. This listener reapplies
        // the position on every pass and is never removed.
        binding.myScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateTitleBarAlpha(binding.myScrollView.getScrollY());
            }
        });

        // Sizes the carousel to full width and 40% of it in height, matching bindBanner, after a
        // 50 ms delay.
        binding.bannerConfiguration.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.bannerConfiguration.getLayoutParams();
                int screenWidth = AppUtils.getScreenWidth();
                params.height = (int) (screenWidth * 0.4);
                params.width = screenWidth;
                binding.bannerConfiguration.setLayoutParams(params);
            }
        }, 50);
        // The chart can be dragged but not scaled, double tap does not zoom, and dragging moves
        // the highlight so the marker follows the finger.
        binding.lineChart.setOnChartValueSelectedListener(this);
        binding.lineChart.setDescription("");
        binding.lineChart.setDragEnabled(true);
        binding.lineChart.setScaleEnabled(false);
        binding.lineChart.setDrawGridBackground(false);
        binding.lineChart.setDoubleTapToZoomEnabled(false);
        binding.lineChart.setHighlightPerDragEnabled(true);
        binding.lineChart.setTouchEnabled(true);
        binding.lineChart.setBackgroundColor(Color.WHITE);

        // The marker takes its text from this activity through bindEntry.
        markerView = new MyMarkerView(this, R.layout.custom_marker_view);
        markerView.setChangeText(this);
        binding.lineChart.setMarkerView(markerView);
        binding.lineChart.setDrawMarkerViews(true);
        // Y labels, the legend and x labels are hidden. The date row under the chart takes the
        // place of x labels, and the x axis keeps five forced grid lines.
        binding.lineChart.getAxisRight().setEnabled(false);
        binding.lineChart.getAxisRight().setDrawLabels(false);
        binding.lineChart.getAxisRight().setGridColor(Color.parseColor("#F5F5F5"));
        binding.lineChart.getAxisLeft().setDrawLabels(false);
        binding.lineChart.getAxisLeft().setGridColor(Color.parseColor("#F5F5F5"));
        binding.lineChart.setPinchZoom(true);
        Legend legend = binding.lineChart.getLegend();
        legend.setDrawInside(false);
        legend.setEnabled(false);

        XAxis xAxis = binding.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#C8C8C8"));
        xAxis.setGridColor(Color.parseColor("#F5F5F5"));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false);
        xAxis.setEnabled(true);
        xAxis.setLabelCount(5, true);
        // Both lists are frozen and do not scroll by themselves, leaving all scrolling to the
        // outer NestedScrollView.
        RecyclerView rvInvestments = binding.rvInvestments;
        rvInvestments.setLayoutManager(new LinearLayoutManager(AdvisorDetailActivity.this));
        rvInvestments.setLayoutFrozen(true);
        rvInvestments.setNestedScrollingEnabled(false);
        rvInvestments.setHasFixedSize(false);

        RecyclerView investRecyclerView = binding.newsRecyclerView;
        investRecyclerView.setLayoutManager(new LinearLayoutManager(AdvisorDetailActivity.this));
        investRecyclerView.setLayoutFrozen(true);
        investRecyclerView.setNestedScrollingEnabled(false);
        investRecyclerView.setHasFixedSize(false);

        // fundAdapter shares fundList, so refreshContent only needs to refill that list and
        // notify.
        fundAdapter = new IntelligentDetailAdapter(this, fundList);
        rvInvestments.setAdapter(fundAdapter);
        fundAdapter.setListener(this);

        // Starts with no opinions; refreshContent supplies them.
        opinionAdapter = new OpinionAdapter(this, null);
        investRecyclerView.setAdapter(opinionAdapter);
        if (groupType == 2) {
            binding.dialogClickLayout.setVisibility(View.VISIBLE);
            binding.opinionLayout.setVisibility(View.GONE);
        } else {
            binding.dialogClickLayout.setVisibility(View.GONE);
            binding.opinionLayout.setVisibility(View.VISIBLE);
        }
        // Starts the first load once the views and adapters are ready.
        openUnbindCard();
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Tells the marker where the selected point lies. The first two indices pass 0, the last two
     * pass 1 and the rest pass -1. With 30 points, indices 0 and 1 give 0, 28 and 29 give 1.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        int index = (int) entry.getX();
        if (index <= 1) {
            markerView.setShowable(0);
        } else if (index >= binding.lineChart.getLineData().getDataSetByIndex(0).getEntryCount() - 2) {
            markerView.setShowable(1);
        } else {
            markerView.setShowable(-1);
        }
    }

    /**
     * Matches the bus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadBus.getInstance().unregister(this);
    }

    /**
     * Bus handler: the event's value becomes the new group id, the type is forced to 2 and the
     * detail is loaded again.
     */
    @Subscribe
    public void refresh(StringEvent activityCompleteEvent) {
        groupId = activityCompleteEvent.getValue();
        groupType = 2;
        openUnbindCard();
    }

    /**
     * Dialog built from detail.mobility.popup: title, level and a divided list of funds from the
     * popup's list.
     */
    public void showMobility() {
        CouponDialog dialog = new CouponDialog(AdvisorDetailActivity.this, R.layout.dialog_mobility);
        dialog.show();

        TextView title = (TextView) dialog.contentView.findViewById(R.id.title);
        TextView level = (TextView) dialog.contentView.findViewById(R.id.level);
        RecyclerView listRecyclerView = (RecyclerView) dialog.contentView.findViewById(R.id.list);

        IntelligentDetailResponse.Popup mopopup = detail.mobility.popup;

        title.setText(mopopup.title);
        level.setText(mopopup.level);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(AdvisorDetailActivity.this));
        listRecyclerView.setLayoutFrozen(true);
        listRecyclerView.setNestedScrollingEnabled(false);
        listRecyclerView.setHasFixedSize(false);
        listRecyclerView.addItemDecoration(new DividerItemDecoration(AdvisorDetailActivity.this, 1));
        listRecyclerView.setAdapter(new FundDetailAdapter(AdvisorDetailActivity.this, mopopup.list));
    }

    /**
     * Dialog built from detail.riskPreference.popup, showing its title, level and description.
     */
    public void showRisk() {

        CouponDialog dialog = new CouponDialog(AdvisorDetailActivity.this, R.layout.dialog_risk_preference);
        dialog.show();
        TextView title = (TextView) dialog.contentView.findViewById(R.id.title);
        TextView risk_level = (TextView) dialog.contentView.findViewById(R.id.risk_level);
        TextView desc = (TextView) dialog.contentView.findViewById(R.id.desc);

        IntelligentDetailResponse.Popup rpopup = detail.riskPreference.popup;

        title.setText(rpopup.title);
        risk_level.setText(rpopup.level);
        desc.setText(rpopup.describe);
    }

    /**
     * Bottom sheet popup offering to redo the risk evaluation. The sheet slides up over a fading
     * background and slides back down before the window closes.
     */
    public class RiskLevelPopup extends PopupWindow {
        private View contentView;
        private View dialogView;
        private final View background;
        private int dialogHeight;

        public RiskLevelPopup(Context context) {
            super(context);

            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_change_risk_level, null);
            dialogView = contentView.findViewById(R.id.dialog);
            background = contentView.findViewById(R.id.dialogBackground);
            // Tapping the background, Cancel or Modify all go through the animated dismiss below.
            background.setOnClickListener(this::onBackgroundClicked);

            contentView.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClicked);

            contentView.findViewById(R.id.btnModify).setOnClickListener(this::onModifyClicked);

            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable, so the popup receives key events while it is shown.
            setFocusable(true);
            setTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0x01000000));

            // The sheet's height is known only after layout. This one-shot pre-draw listener
            // records it and starts the slide-in before the first frame is drawn.
            dialogView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    dialogHeight = dialogView.getHeight();
                    animateIn();
                    dialogView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }

        /**
         * Puts the sheet below its final place by its own height and slides it to 0 over 300 ms,
         * while the background fades in over 200 ms.
         */
        private void animateIn() {
            dialogView.setTranslationY(dialogHeight);
            dialogView.setVisibility(View.VISIBLE);

            background.setAlpha(0f);
            background.setVisibility(View.VISIBLE);
            background.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start();

            dialogView.animate()
                    .translationY(0f)
                    .setDuration(300)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }

        /**
         * Closes the popup and opens the risk evaluation with "first_evaluatiing" set to false.
         */
        final void onModifyClicked(View v) {
            dismiss();

            Intent intent = new Intent(AdvisorDetailActivity.this, RiskEvaluationActivity.class);
            intent.putExtra("first_evaluatiing", false);
            startActivity(intent);
        }

        final void onBackgroundClicked(View v) {
            dismiss();
        }

        final void onCancelClicked(View v) {
            dismiss();
        }

        /**
         * Runs the fade and slide-down first. PopupWindow's own dismiss is called from the
         * animation's end or cancel callback, so the window closes only after the sheet has left
         * the screen.
         */
        @Override
        public void dismiss() {
            background.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .start();
            ViewPropertyAnimator animator = dialogView.animate()
                    .translationY(dialogHeight)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(200);
            animator.start();
            animator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    RiskLevelPopup.super.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    RiskLevelPopup.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }
}
