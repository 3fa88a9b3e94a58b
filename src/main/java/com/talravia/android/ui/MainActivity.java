package com.talravia.android.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.talravia.android.AppConfig;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.bus.MainThreadBus;
import com.talravia.android.bus.event.IntEvent;
import com.talravia.android.bus.event.StringEvent;
import com.talravia.android.bus.event.ToggleEvent;
import com.talravia.android.databinding.ActivityMainBinding;
import com.talravia.android.databinding.ToolbarAssetSegmentBinding;
import com.talravia.android.ui.advisor.AdvisorDetailActivity;
import com.talravia.android.ui.advisor.ConfigurationFragment;
import com.talravia.android.ui.assets.MyAssetsFragment;
import com.talravia.android.ui.base.ActivityRunnable;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.discovery.ProductSafeFragment;
import com.talravia.android.ui.widgets.BottomTabsLayout;

/**
 * The tab host: assets, advisor and discovery (AppConfig.tabTitleIds / tabIconIds order). The
 * assets tab puts its real/virtual segments into the toolbar. Understands the extras "gotoTab"
 * ("gotoVirtualAsset" or "gotoAdvisor", the latter with "fundGroupId") and the bus events
 * IntEvent (0: virtual assets, 1: the advisor tab to add an asset), ToggleEvent (unread messages)
 * and StringEvent (the evaluation changed, so the advisor tab reloads).
 */
public class MainActivity extends BaseActivity implements BottomTabsLayout.OnTabSelectedListener {

    public static final int TAB_ASSETS = 0;
    public static final int TAB_ADVISOR = 1;
    public static final int TAB_DISCOVERY = 2;

    private static final int[] segmentIds = {R.id.segmentLeft, R.id.segmentRight};

    private ActivityMainBinding binding;
    private ToolbarAssetSegmentBinding segmentBinding;
    private final TabFragment[] tabs = new TabFragment[AppConfig.tabTitleIds.length];
    private int currentTab = -1;
    /**
     * The value of an IntEvent not applied yet, or -1.
     */
    private int pendingIntEvent = -1;

    @Override
    protected boolean shouldCheckLogin() {
        // Every tab has a logged-out view.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.bottomTab.setTabs(AppConfig.tabTitleIds, AppConfig.tabIconIds);
        binding.bottomTab.setOnTabSelectedListener(this);

        segmentBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.toolbar_asset_segment,
                getToolbar(), true);
        // The binding has no variable for the labels and clears them on its first pass, so that
        // pass runs before the labels are set.
        segmentBinding.executePendingBindings();
        segmentBinding.firstRadio.setText(R.string.real_assets_title);
        segmentBinding.secondRadio.setText(R.string.virtual_assets_title);

        segmentBinding.segmentedGroup.check(segmentIds[0]);

        // Tabs restored by the fragment manager are reused rather than added again.
        if (savedInstanceState != null) {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i] = (TabFragment) getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }

        handleIntent(getIntent());
        // Set after the first check and the intent, so neither replaces the assets tab's content
        // a second time.
        segmentBinding.segmentedGroup.setOnCheckedChangeListener((MyAssetsFragment) getTab(TAB_ASSETS));
        MainThreadBus.getInstance().register(this);

        // The push token is sent for the logged-in user once the screen is up.
        if (AccountHelper.isLoggedIn(this)) {
            binding.getRoot().post(ActivityRunnable.create(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String gotoTab = intent.getStringExtra("gotoTab");
        if ("gotoVirtualAsset".equals(gotoTab)) {
            showVirtualAssets();
        } else if ("gotoAdvisor".equals(gotoTab)) {
            showTab(TAB_ADVISOR);
            // After a first risk evaluation the plan picked for the user opens right away.
            String fundGroupId = intent.getStringExtra("fundGroupId");
            if (!TextUtils.isEmpty(fundGroupId)) {
                startActivity(AdvisorDetailActivity.createIntent(this, fundGroupId, 2));
            }
        } else if (currentTab < 0) {
            showTab(TAB_ASSETS);
        }
    }

    private TabFragment getTab(int position) {
        if (tabs[position] == null) {
            switch (position) {
                case TAB_ASSETS:
                    tabs[position] = new MyAssetsFragment();
                    Bundle args = new Bundle();
                    args.putInt("segment_check", 0);
                    tabs[position].setArguments(args);
                    break;
                case TAB_ADVISOR:
                    tabs[position] = new ConfigurationFragment();
                    break;
                default:
                    tabs[position] = new ProductSafeFragment();
                    break;
            }
        }
        return tabs[position];
    }

    /**
     * Shows the tab at position and hides the others; each tab is created once and kept.
     */
    private void showTab(int position) {
        if (position == currentTab) {
            return;
        }
        currentTab = position;
        TabFragment tab = getTab(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (TabFragment other : tabs) {
            if (other != null && other != tab && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            transaction.add(R.id.main_fragment_container, tab, "tab" + position);
        }
        transaction.commitNowAllowingStateLoss();

        // The asset segments live in the toolbar and belong to the assets tab only.
        if (position == TAB_ASSETS) {
            segmentBinding.getRoot().setVisibility(View.VISIBLE);
            setTitle("");
        } else {
            segmentBinding.getRoot().setVisibility(View.GONE);
            setTitle(AppConfig.tabTitleIds[position]);
        }
        binding.bottomTab.setCurrentTab(position);

        // A tab added while this activity is still being created gets its view later.
        if (tab.getView() != null) {
            tab.onTabShown();
        } else {
            binding.getRoot().post(tab::onTabShown);
        }
    }

    /**
     * Opens the assets tab on its virtual segment.
     */
    private void showVirtualAssets() {
        TabFragment assetsTab = getTab(TAB_ASSETS);
        if (!assetsTab.isAdded()) {
            // A new assets tab reads its first segment from its arguments.
            assetsTab.getArguments().putInt("segment_check", 1);
        }
        // Switches the content of an assets tab that is already added.
        segmentBinding.segmentedGroup.check(segmentIds[1]);
        showTab(TAB_ASSETS);
    }

    /**
     * The index of the tab shown now; the coupon dialog of the assets tab shows only while it is 0.
     */
    public int initTitleBar() {
        return currentTab;
    }

    @Override
    public void onTabSelected(int position) {
        showTab(position);
    }

    @Subscribe
    public void onIntEvent(IntEvent event) {
        pendingIntEvent = event.getValue();
        // The tabs can't change after the state is saved, so a stopped activity (e.g. under the
        // message center that posted the event) applies it when it resumes.
        if (!getSupportFragmentManager().isStateSaved()) {
            applyIntEvent();
        }
    }

    private void applyIntEvent() {
        int value = pendingIntEvent;
        pendingIntEvent = -1;
        if (value == 0) {
            showVirtualAssets();
        } else if (value == 1) {
            showTab(TAB_ADVISOR);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (pendingIntEvent >= 0) {
            applyIntEvent();
        }
    }

    /**
     * Unread messages show as a dot on the assets tab, where the message icon is.
     */
    @Subscribe
    public void onNewMessage(ToggleEvent event) {
        binding.bottomTab.setBadgeVisible(TAB_ASSETS, event.getEnabled());
    }

    @Subscribe
    public void onStringEvent(StringEvent event) {
        TabFragment advisorTab = tabs[TAB_ADVISOR];
        if (advisorTab != null && advisorTab.getView() != null) {
            advisorTab.refreshContent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bind-card screen BaseActivity opens for this activity reports to the assets tab,
        // which then starts the group buy.
        if (requestCode == 444 && tabs[TAB_ASSETS] != null) {
            tabs[TAB_ASSETS].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        MainThreadBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
