/*
 * Checks the main screen's bottom tabs, its "gotoTab" intent extras, its bus events and the push
 * token upload, driving the real activities and reading results back from fragments, views and the
 * test server. Each test first signs in, then reaches MainActivity through the guide (openMain).
 * The helpers shownTab and assetSegment find what is on screen: the single visible fragment, then
 * the asset fragment nested inside MyAssetsFragment. Calls wrapped in waitFor let asynchronous
 * loads and fragment transactions finish before the checks run.
 */
package com.talravia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.talravia.android.JobTest;
import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.accounts.SplashActivity;
import com.talravia.android.bus.MainThreadBus;
import com.talravia.android.bus.event.IntEvent;
import com.talravia.android.bus.event.StringEvent;
import com.talravia.android.services.retrofit.RetrofitProvider;

import com.talravia.android.ui.advisor.AdvisorDetailActivity;
import com.talravia.android.ui.advisor.ConfigurationFragment;
import com.talravia.android.ui.assets.MyAssetsFragment;
import com.talravia.android.ui.assets.RealAssetGroupFragment;
import com.talravia.android.ui.assets.VirtualAssetsFragment;
import com.talravia.android.ui.discovery.ProductSafeFragment;

import org.junit.Test;

/** The main screen's bottom tabs, its "gotoTab" extras, bus events and push token upload. */
public class MainScreenJobsTest extends JobTest {

    /** The app's start: the guide's last page, then its "enter app" button. */
    public static MainActivity openMain() {
        // The guide has four pages, as the dot test asserts.
        SplashActivity splash = launch(SplashActivity.class);
        ((ViewPager) splash.findViewById(R.id.guidePages)).setCurrentItem(3, false);
        splash.findViewById(R.id.iv_enter_app).performClick();
        // Returns the MainActivity that the splash started.
        return follow(splash, MainActivity.class);
    }

    /** The tab fragment the user sees now. */
    static Fragment shownTab(MainActivity main) {
        // Stays null when no fragment is visible; callers then fail their instanceof checks.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // A second visible fragment fails the test at once, so each tab check means
                // exactly one tab is shown.
                assertEquals("one tab at a time", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    /**
     * The index is the child's position in the bottom bar: 0 is assets, 1 is advisor and 2 is
     * discovery, as the tests check.
     */
    private static void pressTab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottomTab)).getChildAt(index).performClick();
        // The condition is true at once, so this call adds only what waitFor does around its first
        // check.
        waitFor("tab " + index, () -> true);
    }

    private static Fragment assetSegment(MainActivity main) {
        // The cast throws unless the assets tab is shown, so callers check instanceof
        // MyAssetsFragment first; the && short-circuits before this runs.
        return ((MyAssetsFragment) shownTab(main)).getChildFragmentManager()
                .findFragmentById(R.id.asset_fragment_container);
    }

    @Test
    public void guideShowsOneDotPerPageAndMarksTheShownOne() {
        SplashActivity splash = launch(SplashActivity.class);
        ViewGroup dots = splash.findViewById(R.id.viewGroup);
        assertEquals(4, dots.getChildCount());
        ((ViewPager) splash.findViewById(R.id.guidePages)).setCurrentItem(2);
        for (int i = 0; i < 4; i++) {
            // With page 2 current, dot 2 must come from point_select and dots 0, 1 and 3 from
            // point_normal.
            assertEquals(i == 2 ? R.drawable.point_select : R.drawable.point_normal,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void tabsSwitchAndPushTokenIsUploaded() {
        String phone = signIn();
        MainActivity main = openMain();
        // The assets tab is the default one, and its first segment is the real-asset group.
        waitFor("the assets tab", () -> shownTab(main) instanceof MyAssetsFragment
                && assetSegment(main) instanceof RealAssetGroupFragment);

        pressTab(main, 1);
        assertTrue(shownTab(main) instanceof ConfigurationFragment);
        // The segment switcher belongs to the assets tab only. It is hidden on the advisor tab and
        // shown again at 0.
        assertEquals(View.GONE, main.findViewById(R.id.segmentsGroup).getVisibility());
        pressTab(main, 2);
        assertTrue(shownTab(main) instanceof ProductSafeFragment);
        pressTab(main, 0);
        assertTrue(shownTab(main) instanceof MyAssetsFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.segmentsGroup).getVisibility());

        // Waits until the server has a non-empty token for this phone, then requires that token to
        // equal the app's own.
        waitFor("the push token upload", () -> !server().deviceToken(phone).isEmpty());
        assertEquals(MyApplication.getInstance().deviceToken, server().deviceToken(phone));

        // With nothing held, the assets list's "add" button (IntEvent 1) opens the advisor tab.
        View add = main.findViewById(R.id.addAsset);
        // The add button shows only once the empty list has loaded, so the test waits before
        // clicking it.
        waitFor("the empty list", add::isShown);
        add.performClick();
        waitFor("the advisor tab", () -> shownTab(main) instanceof ConfigurationFragment);
    }

    @Test
    public void extrasAndBusEventsReachTheirTabs() {
        signIn();
        // A message (the claimed coupon's) is unread: the assets tab shows the dot.
        String couponId = RetrofitProvider.getTradeService().myGroup().toBlocking().single().getData().coupon.couponId;
        RetrofitProvider.getTradeService().getCoupon(couponId).toBlocking().single();
        MainActivity main = openMain();
        View dot = ((ViewGroup) main.findViewById(R.id.bottomTab)).getChildAt(0).findViewWithTag("dot");
        waitFor("the unread dot", () -> dot.getVisibility() == View.VISIBLE);

        // A StringEvent (a changed evaluation) reloads the advisor tab's plans.
        pressTab(main, 1);
        waitFor("the plans", () -> texts(main).contains("测评后为您匹配"));
        // Submits an evaluation with every answer "0", then reads the first label of the first
        // matched group. The tab must show that label once the event makes it reload.
        RetrofitProvider.getRiskService().evaluation("0", "0", "0", "0", "0", "0", "0").toBlocking().single();
        String matched = RetrofitProvider.getRiskService().intelligent().toBlocking().single()
                .getData().groupList.get(0).label.get(0);
        MainThreadBus.getInstance().post(new StringEvent(0));
        waitFor("the plans for the evaluation", () -> texts(main).contains(matched));

        // IntEvent 0 (what a "404" message posts) opens the virtual segment of the assets tab.
        MainThreadBus.getInstance().post(new IntEvent(0));
        waitFor("the virtual segment", () -> shownTab(main) instanceof MyAssetsFragment
                && assetSegment(main) instanceof VirtualAssetsFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.segmentRight)).isChecked());

        // "gotoAdvisor" with a plan opens the advisor tab and the plan.
        Intent advisor = new Intent().putExtra("gotoTab", "gotoAdvisor").putExtra("fundGroupId", "G2");
        // Starts a fresh MainActivity from an intent, as a notification would. It should land on
        // the advisor tab and start the plan's detail page.
        MainActivity second = launch(MainActivity.class, advisor);
        assertTrue(shownTab(second) instanceof ConfigurationFragment);
        Intent plan = shadowOf(second).getNextStartedActivity();
        assertEquals(AdvisorDetailActivity.class.getName(), plan.getComponent().getClassName());

        // "gotoVirtualAsset" to a running main screen switches it to the virtual segment.
        pressTab(second, 2);
        second.onNewIntent(new Intent().putExtra("gotoTab", "gotoVirtualAsset"));
        waitFor("the virtual segment", () -> shownTab(second) instanceof MyAssetsFragment
                && assetSegment(second) instanceof VirtualAssetsFragment);
    }
}
