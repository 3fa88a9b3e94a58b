package com.talravia.android.ui.advisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.accounts.SplashActivity;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.ConfigurationBanner;

import org.junit.Test;

/** J29–J33: the advisor tab, a portfolio's page, a fund's page, the intro page and the video. */
public class AdvisorJobsTest extends JobTest {

    /** From the app's start (the guide's "enter app") to the advisor tab with its list loaded. */
    static ConfigurationFragment openAdvisorTab() {
        SplashActivity splash = launch(SplashActivity.class);
        ((ViewPager) splash.findViewById(R.id.guidePages)).setCurrentItem(3, false);
        splash.findViewById(R.id.iv_enter_app).performClick();
        MainActivity main = follow(splash, MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomTab)).getChildAt(1).performClick();
        ConfigurationFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfigurationFragment && f.isVisible()) tab = (ConfigurationFragment) f;
        }
        assertNotNull("the advisor tab", tab);
        RecyclerView list = tab.getView().findViewById(R.id.rvInvestments);
        waitFor("the portfolios", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return tab;
    }

    /** The shown text view under root whose text is text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void advisorTabShowsBannerAndPortfoliosAndOpensThem() {
        signIn();
        ConfigurationFragment tab = openAdvisorTab();
        Activity main = tab.getActivity();
        View root = tab.getView();
        RecyclerView list = root.findViewById(R.id.rvInvestments);

        // The banner shows the backend's two pages with their titles.
        ConfigurationBanner banner = root.findViewById(R.id.banner_configurtion);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        assertTrue(shows(main, "智能组合，省心理财"));

        // The user has no evaluation yet: "为我推荐" leads to the intro page first.
        assertNotNull(text(list.getChildAt(0), "为我推荐"));
        list.getChildAt(0).performClick();
        next(main, BannerActivity.class);

        // A plain portfolio opens its detail page with its group id.
        list.getChildAt(1).performClick();
        Intent detail = next(main, AdvisorDetailActivity.class);
        assertEquals("G1", detail.getStringExtra("groupId"));
        assertEquals(1, detail.getIntExtra("group_type", 0));

        // The video page of the banner opens the player with its URL.
        banner.getViewPager().setCurrentItem(1, false);
        waitFor("the video page", () -> banner.getViewPager().getCurrentItem() == 1);
        View video = null;
        for (int i = 0; i < banner.getViewPager().getChildCount(); i++) {
            View img = banner.getViewPager().getChildAt(i).findViewById(R.id.banner_img);
            if (img.getContentDescription() != null && img.getContentDescription().length() > 0) video = img;
        }
        assertNotNull("the video page", video);
        video.performClick();
        Intent player = next(main, VideoActivity.class);
        assertEquals(server().baseUrl() + "static/strategy.mp4", player.getStringExtra("url"));

        // The partner link opens its qualification page.
        root.findViewById(R.id.goyinmi_layout).performClick();
        assertTrue(next(main, WebViewActivity.class).getStringExtra("url").startsWith("https://"));
    }
}
