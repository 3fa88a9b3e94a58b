package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.accounts.LoginActivity;
import com.talravia.android.bus.MainThreadBus;
import com.talravia.android.bus.event.IntEvent;
import com.talravia.android.bus.event.ToggleEvent;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.FragmentRealAssetsBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.CouponData;
import com.talravia.android.services.retrofit.model.MyGroup;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.CouponInfo;
import com.talravia.android.services.retrofit.model.response.MessageCountResponse;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.TabFragment;
import com.talravia.android.ui.assets.adapter.MultiTypeAssetAdapter;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.binding.AssetBindingAdapters;
import com.talravia.android.ui.discovery.QuestionsDetailActivity;
import com.talravia.android.ui.messageCenter.MessageCenterActivity;
import com.talravia.android.ui.personal.PersonalActivity;
import com.talravia.android.ui.personal.assets.TradeRecordActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.CouponDialog;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.BounceAnimator;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.util.StringUtils;
import com.talravia.android.util.TextHighlighter;
import com.talravia.android.util.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Assets tab: shows totals and asset groups for a logged-in user, a login prompt otherwise, and
 * coupon dialogs on top. Registered on MainThreadBus from onCreate to onDestroy.
 */
public class RealAssetGroupFragment extends TabFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnItemClickListener {

    private MultiTypeAssetAdapter adapter;

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private ArrayList<MyGroup.AssetGroup> groups = new ArrayList<>();

    private boolean firstLoad = true;

    private FragmentRealAssetsBinding binding;

    private CouponDialog couponDialog;
    private MyGroup myGroup;
    /**
     * While false, the next bind with data animates the numbers and the explain text; onRefresh
     * resets it so pull-to-refresh replays the animation.
     */
    private boolean hasBound = false;
    /**
     * The spinner is shown only until the first response arrives, even an unsuccessful one.
     */
    private boolean hasLoadedGroups = false;

    private Animation alphaAnimation;

    //消息提示
    private void loadUnreadMessageCount() {
        // A count above 0 is kept in the application flag, which onResume reads, and is posted as
        // a ToggleEvent for onNewMessage. Errors are ignored, so the icon keeps its last state.
        RetrofitProvider.getNrlcService().getMessageUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<MessageCountResponse>>() {
                    @Override
                    public void onNext(Response<MessageCountResponse> messageCountResponseResponse) {
                        if (messageCountResponseResponse.isSuccessful()) {
                            //是否展示消息未处理改变小红点
                            MyApplication.getInstance().setInitialized(messageCountResponseResponse.getData().getCount() > 0);
                            MainThreadBus.getInstance().post(new ToggleEvent(messageCountResponseResponse.getData().getCount() > 0));
                        } else {
                            // An unsuccessful response goes to AccountHelper.handleUnlogin.
                            AccountHelper.handleUnlogin(getContext(), messageCountResponseResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_real_assets, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes groups, the list the adapter shows.
        final MyGroup.AssetGroup assetGroup = groups.get(position);

        // Items with an empty groupId do nothing on click.
        if (!TextUtils.isEmpty(assetGroup.groupId)) {
            switch (assetGroup.type) {

                // Type "2" opens the coupon screen with groupId as the coupon id. Every other type
                // opens portfolio details with name, id and type.
                case "2":
                    Intent intent = new Intent(getActivity(), MyCouponActivity.class);
                    intent.putExtra("couponId", assetGroup.groupId);
                    startActivity(intent);
                    break;

                default:
                    startActivity(PortfolioAssetDetailsActivity.getStartIntent(getContext(), assetGroup.groupName, assetGroup.groupId, assetGroup.type));
                    break;
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentRealAssetsBinding.bind(view);

        alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);

        binding.ivAddAssets.setOnClickListener(this);
        binding.addAsset.setOnClickListener(this);
        binding.toPerional.setOnClickListener(this::openPersonal);
        binding.myImg.setOnClickListener(this::openMessageCenter);

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent2,
                R.color.colorAccent3);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        final RecyclerView rvGroup = binding.rvAssets;
        rvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off and layout frozen, the list neither scrolls nor takes touches
        // by itself.
        rvGroup.setNestedScrollingEnabled(false);
        rvGroup.setLayoutFrozen(true);
        rvGroup.setHasFixedSize(false);

        adapter = new MultiTypeAssetAdapter(getContext(), groups);
        adapter.setClickListener(this);
        rvGroup.setAdapter(adapter);
        ///未登录时候显示
        final View viewStub = getView().findViewById(R.id.btnLogin);

        viewStub.setOnClickListener(this::openLogin);

        // One-shot listener: it removes itself and returns false, which cancels the first draw
        // pass of llExplain.
        binding.llExplain.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.llExplain.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        //滑动时保持顶部按钮栏的位置
        binding.assetsScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pins topButtonLayout at max(scrollY, buttonLayout top + 15dp). For example, with
                // buttonLayout at 300px and 15dp = 45px, it stays at 345 until scrollY passes 345,
                // then follows the top edge (500 at scrollY 500).
                int scrollerBtnY = Math.max(scrollY, binding.buttonLayout.getTop() + AppUtils.dpToPx(15));
                binding.topButtonLayout.layout(0, scrollerBtnY,
                                               binding.topButtonLayout.getWidth(), scrollerBtnY + binding.topButtonLayout.getHeight());
            }
        });


        //布局变化时候执行的回调接口
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // A layout pass puts topButtonLayout back where its parent places it, so the pinned
            // offset is reapplied with the current scroll position.
            @Override
            public void onGlobalLayout() {
                int scrollerBtnY = Math.max(binding.assetsScrollView.getScrollY(), binding.buttonLayout.getTop() + AppUtils.dpToPx(15));
                binding.topButtonLayout.layout(0, scrollerBtnY, binding.topButtonLayout.getWidth(), scrollerBtnY + binding.topButtonLayout.getHeight());
            }
        });
        binding.topTioacangLayout.setOnClickListener(RealAssetGroupFragment::showLatestToast);

        binding.topJiaoyiLayout.setOnClickListener(this::openTradeRecords);

        binding.topHongbaoLayout.setOnClickListener(this::openMyCoupons);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MainThreadBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadBus.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Clearing hasBound makes the refreshed numbers count up again.
        hasBound = false;
        loadMyGroups();
        loadCouponInfo();
        loadUnreadMessageCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getBaseActivity() != null) getBaseActivity().setTitle("");
        // Scroll offset is saved under "scroll".
        outState.putInt("scroll", binding.assetsScrollView.getScrollY());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddAssets:
            case R.id.addAsset:
                // Both add buttons only post IntEvent(1) on the bus.
                MainThreadBus.getInstance().post(new IntEvent(1));
                break;

            case R.id.llExplain:
                // bottomText.detail is read as a URL for type 2 and as a question id for type 3.
                // Type 0 and other values ignore the click.
                if (myGroup != null && myGroup.bottomTextType != 0) {
                    switch (myGroup.bottomTextType) {
                        case 2: {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", myGroup.bottomText.detail);
                            startActivity(intent);
                        }
                        break;

                        case 3:
                            Intent intent = new Intent(getActivity(), QuestionsDetailActivity.class);
                            intent.putExtra("questionId", myGroup.bottomText.detail);
                            startActivity(intent);
                            break;

                        default:
                            break;
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onNewMessage(ToggleEvent event) {
        // Bus events can arrive while the view is not bound, since registration follows
        // onCreate/onDestroy, not the view.
        if (binding.myImg != null) {
            binding.myImg.setImageResource(event.getEnabled()
                                           ? R.drawable.ic_action_message
                                           : R.drawable.ic_action_message_empty);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon is first set from the stored flag, then the count request below updates it.
        if (binding.myImg != null) {
            binding.myImg.setImageResource(
                    MyApplication.getInstance().isInitialized()
                    ? R.drawable.ic_action_message
                    : R.drawable.ic_action_message_empty);
        }
        loadMyGroups();
        loadCouponInfo();
        loadUnreadMessageCount();
        if (getView() != null)
            getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    int scrollerBtnY = Math.max(binding.assetsScrollView.getScrollY(), binding.buttonLayout.getTop() + AppUtils.dpToPx(15));
                    binding.topButtonLayout.layout(0, scrollerBtnY, binding.topButtonLayout.getWidth(), scrollerBtnY + binding.topButtonLayout.getHeight());
                }
            });
    }


    //刷新资产组合列表
    private void loadMyGroups() {

        // The spinner is skipped after the first response; later loads rely on the swipe
        // indicator.
        if (!hasLoadedGroups) {
            binding.progressBar.show();
        }

        addSubscription(
                RetrofitProvider.getTradeService().myGroup()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<MyGroup>>() {

                            @Override
                            public void onCompleted() {
                                binding.progressBar.hide();
                                binding.swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure, groups are cleared and the screen is redrawn as
                                // having no data.
                                showError(e);
                                binding.progressBar.hide();
                                binding.swipeRefreshLayout.setRefreshing(false);
                                myGroup = null;
                                refreshGroupViews();
                            }

                            @Override
                            public void onNext(Response<MyGroup> myGroupResponse) {
                                hasLoadedGroups = true;

                                // An unsuccessful response is treated like no data: zero
                                // placeholders and the empty container.
                                if (handleResponse(myGroupResponse)) {
                                    myGroup = myGroupResponse.getData();
                                    refreshGroupViews();
                                } else {
                                    myGroup = null;
                                    refreshGroupViews();
                                }
                            }
                        }));
    }

    //刷新资产部分
    private void refreshGroupViews() {
        // Rebuilds the whole section from myGroup and the login state, starting from an empty list
        // and hidden explain text.
        groups.clear();

        binding.progressBar.setVisibility(View.GONE);
        binding.llExplain.setVisibility(View.GONE);
        binding.txExplain.setText("");

        // Passing null makes the dialog read title and money from myGroup.coupon, so coupon must
        // be non-null here.
        if (myGroup != null && myGroup.coupon.enable == 1) {
            showCouponDialog(null);
        }

        if (getContext() != null && AccountHelper.isLoggedIn(getContext())) {

            binding.buttonLayout.setVisibility(View.VISIBLE);
            binding.topButtonLayout.setVisibility(View.VISIBLE);
            binding.unloginViewStub.setVisibility(View.GONE);

            if (myGroup == null) {
                binding.tvAsset.setText(R.string.zero_placeholder);
                binding.tvAccProfit.setText(R.string.zero_placeholder);
                binding.tvYesterdayProfit.setText(R.string.zero_placeholder);
                binding.txtMoneyIc.setVisibility(View.GONE);
                binding.emptyAssetsContainer.setVisibility(View.VISIBLE);

            } else {

                binding.txtMoneyIc.setVisibility(View.VISIBLE);

                // The sign comes from totalProfit while tvYesterdayProfit shows its absolute
                // value. For example, "-12.5" gives "-" and 12.50.
                if (StringUtils.parseFloatOrZero(myGroup.totalProfit) >= 0) {
                    binding.txtMoneyIc.setText("+");
                } else {
                    binding.txtMoneyIc.setText("-");
                }

                // The first bind counts up. Later binds write plain "%.2f" text, so 1234.5 becomes
                // "1234.50".
                if (!hasBound) {
                    binding.tvAsset.setNumber(StringUtils.parseFloatOrZero(myGroup.totalAsset)).start();
                    binding.tvYesterdayProfit.setNumber(Math.abs(StringUtils.parseFloatOrZero(myGroup.totalProfit))).start();
                    binding.tvAccProfit.setNumber(StringUtils.parseFloatOrZero(myGroup.profit)).start();
                } else {
                    AssetBindingAdapters.setPlainText(binding.tvAsset, String.format("%.2f", StringUtils.parseFloatOrZero(myGroup.totalAsset)));
                    AssetBindingAdapters.setPlainText(binding.tvYesterdayProfit, String.format("%.2f", Math.abs(StringUtils.parseFloatOrZero(myGroup.totalProfit))));
                    AssetBindingAdapters.setPlainText(binding.tvAccProfit, String.format("%.2f", StringUtils.parseFloatOrZero(myGroup.profit)));
                }
                AssetBindingAdapters.setIncomeText(binding.yearDateTxt, myGroup.profitDate);

                // groupList must be non-null.
                groups.addAll(myGroup.groupList);

                if (groups.isEmpty()) {
                    binding.emptyAssetsContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyAssetsContainer.setVisibility(View.GONE);
                }

                // Shown only when the type is non-zero, bottomText exists and tips is non-empty.
                // The fade runs only on the first bind.
                if (myGroup.bottomTextType != 0 && myGroup.bottomText != null && !TextUtils.isEmpty(myGroup.bottomText.tips)) {
                    binding.llExplain.setVisibility(View.VISIBLE);
                    binding.txExplain.setText(myGroup.bottomText.tips);
                    if (!hasBound) {
                        binding.txExplainLeft.startAnimation(alphaAnimation);
                        binding.txExplain.startAnimation(alphaAnimation);
                        binding.txExplainRight.startAnimation(alphaAnimation);
                    }
                    binding.llExplain.setOnClickListener(this);
                } else {
                    binding.llExplain.setVisibility(View.GONE);
                }

                // Set only after a logged-in bind with data, so logged-out or failed loads keep
                // the animation for the next real data.
                if (!hasBound) {
                    hasBound = true;
                }
            }
        } else {

            // Logged out: placeholders, all asset sections hidden, login stub shown.
            binding.tvAsset.setText(R.string.zero_placeholder);
            binding.tvAccProfit.setText(R.string.zero_placeholder);
            binding.tvYesterdayProfit.setText(R.string.zero_placeholder);
            binding.txtMoneyIc.setVisibility(View.GONE);
            binding.emptyAssetsContainer.setVisibility(View.GONE);
            binding.llExplain.setVisibility(View.GONE);
            binding.buttonLayout.setVisibility(View.GONE);
            binding.topButtonLayout.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);

            binding.unloginViewStub.setVisibility(View.VISIBLE);

        }

        adapter.notifyDataSetChanged();
    }



    private void loadCouponInfo() {
        // Only logged-out users fetch coupon info here; logged-in users get the coupon through
        // myGroup.coupon. Errors are ignored.
        if (!AccountHelper.isLoggedIn(getContext())) {
            addSubscription(RetrofitProvider.getTradeService()
                    .couponInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<CouponInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Response<CouponInfo> couponInfoResponse) {
                            if (handleResponse(couponInfoResponse)) {
                                CouponInfo data = couponInfoResponse.getData();
                                if (data != null && data.enable == 1) {
                                    showCouponDialog(data);
                                }
                            }
                        }
                    }));
        }

    }

    //关闭
    static void dismissDialog(CouponDialog couponDialog, View view) {
        couponDialog.dismiss();
    }

    void onCouponButtonClick(View v) {

        // Logged in: claim the coupon. Otherwise go to login. The dialog closes either way.
        if (AccountHelper.isLoggedIn(getActivity())) {

            couponDialog.dismiss();
            loadCoupon();

        } else {
            couponDialog.dismiss();
            startActivity(new Intent(getContext(), LoginActivity.class));
        }

    }

    void dismissCouponDialog(View v) {
        couponDialog.dismiss();
    }

    static void ignoreClick(View v) {
    }

    private void loadCoupon() {

        String couponId = "";

        if (AccountHelper.isLoggedIn(getActivity())) {
            // Needs myGroup and its coupon to be loaded.
            couponId = myGroup.coupon.couponId;
        }

        Dialog loadingDialog = LoadingDialogs.showLoadingDialog(getActivity());

        addSubscription(RetrofitProvider.getTradeService()
                .getCoupon(couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseActivity.ActivityErrorObserver<Response<CouponData>>(getBaseActivity(), loadingDialog) {

                    @Override
                    public void onNext(Response<CouponData> couponDataResponse) {
                        if (handleResponse(couponDataResponse)) {
                            //再去刷新一下数据
                            onResume();
                            showActivationDialog(couponDataResponse.getData());
                        }
                    }
                }));
    }

    void closeCouponDialog(View v) {
        couponDialog.dismiss();
    }

    //我的优惠券
    void openMyCoupons(View view) {
        Intent intent = new Intent(getActivity(), MyCouponActivity.class);
        intent.putExtra("id", "");
        startActivity(intent);
    }

    void openTradeRecords(View v) {
        // Opens only if checkLogin passes.
        if (AccountHelper.checkLogin(getBaseActivity())) {
            startActivity(new Intent(getActivity(), TradeRecordActivity.class));
        }

    }

    //当前为最新组合
    static void showLatestToast(View v) {
        ToastUtils.showCenterToast("当前为最新组合");
    }

    void openLogin(View v) {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    //打开
    void openMessageCenter(View v) {
        // The icon is cleared locally. The application flag is not, so onResume shows the dot
        // again until the count request changes it.
        binding.myImg.setImageResource(R.drawable.ic_action_message_empty);
        startActivity(new Intent(getContext(), MessageCenterActivity.class));
    }

    final void openPersonal(View v) {
        startActivity(new Intent(getContext(), PersonalActivity.class));
    }

    /**
     * Confirmation after a claim, with braces in the message highlighted. The local dialog shadows
     * the field and closes through its own confirm button.
     */
    public void showActivationDialog(CouponData couponData) {
        CouponDialog couponDialog = new CouponDialog(getActivity(), R.layout.dialog_coupon_jihuo);
        couponDialog.show();
        TextView tv_name = (TextView) couponDialog.contentView.findViewById(R.id.title);
        tv_name.setText(couponData.getTitle());
        TextView tv_point = (TextView) couponDialog.contentView.findViewById(R.id.point_view);
        TextView tv_confim = (TextView) couponDialog.contentView.findViewById(R.id.confirm);
        TextHighlighter.highlightBraces(tv_point, couponData.getMsg());
        tv_confim.setOnClickListener(v -> dismissDialog(couponDialog, v));
    }

    public void showCouponDialog(CouponInfo couponInfo) {

        // Shown only when the host is MainActivity and its initTitleBar() returns 0.
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            return;
        }

        if (((MainActivity) getActivity()).initTitleBar() != 0) {
            return;
        }
        // The previous dialog is dismissed first, so the field refers to the only open coupon
        // dialog.
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
        couponDialog = new CouponDialog(getActivity(), R.layout.dialog_coupon);
        couponDialog.show();

        //弹出狂
        couponDialog.contentView.findViewById(R.id.all_layout).setOnClickListener(this::dismissCouponDialog);
        couponDialog.contentView.findViewById(R.id.content_layout).setOnClickListener(RealAssetGroupFragment::ignoreClick);
        final RelativeLayout rllAll = (RelativeLayout) couponDialog.contentView.findViewById(R.id.content_layout);

        // 关闭

        final ImageView rllClose = (ImageView) couponDialog.contentView.findViewById(R.id.top_icon);
        rllClose.setOnClickListener(this::closeCouponDialog);

        //弹出框里的值得设置
        TextView tv_name = (TextView) couponDialog.contentView.findViewById(R.id.title);

        TextView tv_point = (TextView) couponDialog.contentView.findViewById(R.id.confirm);

        TextView tv_num = (TextView) couponDialog.contentView.findViewById(R.id.money);

        final TextView tvNoLogin = (TextView) couponDialog.contentView.findViewById(R.id.unlogin_tips);

        // A null couponInfo means the values come from myGroup.coupon. The logged-out path passes
        // the fetched CouponInfo.
        if (couponInfo == null) {
            tv_name.setText(myGroup.coupon.title);
            tv_num.setText(myGroup.coupon.money);
        } else {
            tv_name.setText(couponInfo.title);
            tv_num.setText(couponInfo.money);
        }

        // Logged out, the hint stays as in the layout until the drop animation ends.
        if (AccountHelper.isLoggedIn(getActivity())) {
            tvNoLogin.setVisibility(View.GONE);
            tv_point.setText("立即领取");
            tv_point.setBackgroundResource(R.drawable.real_yellow_cliecked);
        } else {
            tv_point.setText("登录后领取");
            tv_point.setBackgroundResource(R.drawable.real_login_cliecked);
        }

        tv_point.setOnClickListener(this::onCouponButtonClick);

        // The close icon grows from 0 to full size about its centre over 1500 ms.
        final ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(1500);

        final Animation animation_top2bottom = AnimationUtils.loadAnimation(getActivity(), R.anim.top_bottom);
        // fillAfter keeps the content at the animation's end position.
        animation_top2bottom.setFillAfter(true);

        animation_top2bottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                BounceAnimator.createBounceAnimator(rllAll).start();

                // Login is checked again at animation end, so the hint tracks the state at that
                // moment; the overlay's own context stays valid after the fragment is detached.
                if (!AccountHelper.isLoggedIn(rllAll.getContext())) {
                    tvNoLogin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The content and close icon become visible and start animating 100 ms after the overlay
        // is shown.
        rllAll.postDelayed(new Runnable() {
            @Override
            public void run() {
                rllAll.setVisibility(View.VISIBLE);
                rllAll.startAnimation(animation_top2bottom);
                rllClose.setVisibility(View.VISIBLE);
                rllClose.startAnimation(animation);
            }
        }, 100);
    }
}
