/*
 * Checks the advisor tab, a portfolio's detail page, a fund's page, the intro page and the
 * strategy video. Each screen is reached through real clicks, and outcomes are checked through
 * shown text, dialogs, pop-ups and the intents each screen starts. The static helpers chain
 * together. openAdvisorTab walks from the guide to a loaded portfolio list, and openRow clicks a
 * row and follows into the started activity. The helpers text, textStarting and shows search a
 * view tree for shown text. next consumes the started-activity queue one intent at a time, so
 * within a test its calls must match the order in which the screens start activities. evaluate
 * posts an evaluation through the risk service, so a later tab load sees an evaluated user.
 */
package com.talravia.android.ui.advisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.accounts.LoginActivity;
import com.talravia.android.accounts.SplashActivity;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.ui.assets.FundDetailActivity;
import com.talravia.android.ui.riskevaluation.RiskEvaluationActivity;
import com.talravia.android.ui.widgets.MyMarkerView;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.ConfigurationBanner;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The advisor tab, a portfolio's page, a fund's page, the intro page and the video. */
public class AdvisorJobsTest extends JobTest {

    /** From the app's start (the guide's "enter app") to the advisor tab with its list loaded. */
    public static ConfigurationFragment openAdvisorTab() {
        // The guide ends at page 3, whose button enters the app.
        SplashActivity splash = launch(SplashActivity.class);
        ((ViewPager) splash.findViewById(R.id.guidePages)).setCurrentItem(3, false);
        splash.findViewById(R.id.iv_enter_app).performClick();
        MainActivity main = follow(splash, MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomTab)).getChildAt(1).performClick();
        // If several ConfigurationFragment instances are visible, the last one in the manager's
        // list wins; none fails the assertNotNull below.
        ConfigurationFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfigurationFragment && f.isVisible()) tab = (ConfigurationFragment) f;
        }
        assertNotNull("the advisor tab", tab);
        RecyclerView list = tab.getView().findViewById(R.id.rvInvestments);
        // Both the adapter count and the laid-out children are needed, because openRow and the
        // tests click through getChildAt.
        waitFor("the portfolios", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return tab;
    }

    /** The shown text view under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        // Checks the view itself before its children, so the search is depth-first in child order.
        // contentEquals compares characters, so styled text still matches; hidden views never
        // match.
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

    /** The first shown text view under root whose text starts with prefix, or null. */
    public static TextView textStarting(View root, String prefix) {
        // Same walk as text, but with a prefix match on the string form, for texts that end in
        // data values.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textStarting(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers every question with the given answer through the app's own service call, as RiskEvaluationActivity does. */
    public static void evaluate(String a) {
        // All seven answers are the same; the call blocks and fails the test unless the response
        // is successful.
        assertTrue(RetrofitProvider.getRiskService().evaluation(a, a, a, a, a, a, a)
                .toBlocking().single().isSuccessful());
    }

    /** The advisor tab's row at position, pressed, opens the page the app asks for. */
    public static <T extends Activity> T openRow(ConfigurationFragment tab, int position, Class<T> expected) {
        RecyclerView list = tab.getView().findViewById(R.id.rvInvestments);
        // The position is an index among the rows laid out now, which equals the adapter position
        // only while the list is scrolled to the top.
        list.getChildAt(position).performClick();
        return follow(tab.getActivity(), expected);
    }

    public static boolean shows(Activity activity, String text) {
        // Searches the whole window, including the title bar and every fragment.
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** The banner's page image that holds a video (its URL is its content description). */
    public static View videoPage(ConfigurationBanner banner) {
        // Only the pager's current children are searched, so the video page must be laid out; the
        // tests scroll to it first.
        for (int i = 0; i < banner.getViewPager().getChildCount(); i++) {
            View img = banner.getViewPager().getChildAt(i).findViewById(R.id.banner_img);
            // A page counts as the video page when its image has a non-empty content description.
            if (img.getContentDescription() != null && img.getContentDescription().length() > 0) return img;
        }
        throw new AssertionError("no video page");
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls walk the
        // started intents in order, and a screen that started nothing fails here.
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

        // The banner shows the backend's two pages with their titles and pictures.
        ConfigurationBanner banner = root.findViewById(R.id.banner_configurtion);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is expected to show exactly two pages, as the test server provides.
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        assertTrue(shows(main, "智能组合，省心理财"));
        for (int i = 0; i < 2; i++) {
            ImageView page = banner.getViewPager().getChildAt(i).findViewById(R.id.banner_img);
            waitFor("the banner's picture", () -> page.getDrawable() != null);
        }

        // The user has no evaluation yet: "为我推荐" leads to the intro page first.
        assertNotNull(text(list.getChildAt(0), "为我推荐"));
        list.getChildAt(0).performClick();
        // Row 0 leads to the intro page because this user has no evaluation yet.
        next(main, BannerActivity.class);

        // A plain portfolio opens its detail page with its group id.
        list.getChildAt(1).performClick();
        Intent detail = next(main, AdvisorDetailActivity.class);
        // The row passes group type 1; the default 0 makes a missing extra fail.
        assertEquals("G1", detail.getStringExtra("groupId"));
        assertEquals(1, detail.getIntExtra("group_type", 0));

        // The video page of the banner opens the player with its URL.
        banner.getViewPager().setCurrentItem(1, false);
        waitFor("the video page", () -> banner.getViewPager().getCurrentItem() == 1);
        videoPage(banner).performClick();
        Intent player = next(main, VideoActivity.class);
        assertEquals(server().baseUrl() + "static/strategy.mp4", player.getStringExtra("url"));

        // The partner link opens its qualification page.
        root.findViewById(R.id.goyinmi_layout).performClick();
        assertTrue(next(main, WebViewActivity.class).getStringExtra("url").startsWith("https://"));
    }

    private static void draw(View view) {
        // Draws into an offscreen bitmap of the view's size, which runs the chart's drawing and
        // marker code. Bitmap.createBitmap throws on a zero width or height, which is why the
        // caller waits for a width first.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static String marker(AdvisorDetailActivity detail) throws Exception {
        // Reads the private markerView field by reflection, so renaming that field breaks this
        // helper.
        java.lang.reflect.Field field = AdvisorDetailActivity.class.getDeclaredField("markerView");
        field.setAccessible(true);
        return ((MyMarkerView) field.get(detail)).getTvContent().getText().toString();
    }

    /** The recommended portfolio's page from the advisor tab of an evaluated user. */
    @Test
    public void portfolioPageShowsChartAllocationsRulesAndLeadsOn() throws Exception {
        signIn();
        evaluate("2");
        AdvisorDetailActivity detail = openRow(openAdvisorTab(), 0, AdvisorDetailActivity.class);
        LineChart chart = detail.findViewById(R.id.lineChart);
        // A non-zero width is required here because draw builds a bitmap of the chart's size.
        waitFor("the portfolio", () -> chart.getLineData() != null && chart.getWidth() > 0);

        // The chart: the portfolio and the index; the marker shows the latest value, then the
        // value of the point the user touches.
        assertEquals(2, chart.getLineData().getDataSetCount());
        int points = chart.getLineData().getDataSetByIndex(0).getEntryCount();
        draw(chart);
        Entry last = chart.getLineData().getDataSetByIndex(0).getEntryForIndex(points - 1);
        // The marker text is parsed as a number and must equal the last point's y within 0.00005.
        assertEquals(last.getY(), Double.parseDouble(marker(detail)), 0.00005);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the chart's centre, with the same timestamp and no meta state, form
        // a tap that selects the point under it.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
        draw(chart);
        // The middle entry is used only in the failure message below.
        Entry middle = chart.getLineData().getDataSetByIndex(0).getEntryForIndex((points - 1) / 2);
        Entry touched = null;
        for (int i = 0; i < points; i++) {
            Entry e = chart.getLineData().getDataSetByIndex(0).getEntryForIndex(i);
            // Accepts any point within one index of the centre whose y matches the marker text.
            // For example, 10 points give a centre of 4.5, so indices 4 and 5 qualify, while 3 is
            // 1.5 away and does not.
            if (Math.abs(e.getY() - Double.parseDouble(marker(detail))) < 0.00005 && Math.abs(i - (points - 1) / 2f) <= 1) touched = e;
        }
        assertNotNull("the marker shows the touched point (" + middle.getY() + "), not " + marker(detail), touched);

        // The allocation: both kinds with their funds; a fund opens its information page.
        ExpandableListView allocation = detail.findViewById(R.id.expanded_listview);
        assertEquals(2, allocation.getExpandableListAdapter().getGroupCount());
        assertTrue(shows(detail, "固定收益类"));
        waitFor("the funds", () -> allocation.getChildCount() > 1);
        View fundRow = allocation.getChildAt(1);
        // Flat position 1 is the row just after the first group header, which the test expects to
        // be a fund.
        allocation.performItemClick(fundRow, 1, 0);
        FundDetailActivity fund = follow(detail, FundDetailActivity.class);
        waitFor("the fund information", () -> textStarting(fund.getWindow().getDecorView(), "申购费率") != null);
        // The fund page must show the name it was given in its intent.
        assertNotNull(text(fund.getWindow().getDecorView(), fund.getIntent().getStringExtra("fund_name")));

        // Opinions.
        assertTrue(shows(detail, "配置思路"));

        // The trading rules: buying first, then selling.
        detail.findViewById(R.id.guize).performClick();
        // getLatestDialog returns the most recently shown dialog, so each lookup must follow the
        // click that opens that dialog.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        View rulesView = rules.getWindow().getDecorView();
        assertEquals("起购金额", ((TextView) rulesView.findViewById(R.id.buy_title_one)).getText().toString());
        assertEquals("提交申购", ((TextView) rulesView.findViewById(R.id.step_info_one)).getText().toString());
        // This switch changes the same title and step views from buying to selling.
        rulesView.findViewById(R.id.checke_m).performClick();
        assertEquals("赎回方式", ((TextView) rulesView.findViewById(R.id.buy_title_one)).getText().toString());
        assertEquals("提交赎回", ((TextView) rulesView.findViewById(R.id.step_info_one)).getText().toString());
        rules.dismiss();

        // Risk preference and the time money takes to come back.
        detail.findViewById(R.id.risk).performClick();
        View risk = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("风险等级", ((TextView) risk.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) risk.findViewById(R.id.risk_level)).getText().length() > 0);
        ShadowDialog.getLatestDialog().dismiss();
        detail.findViewById(R.id.mobility).performClick();
        RecyclerView redeemDays = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.list);
        waitFor("the funds' redeem days", () -> redeemDays.getAdapter().getItemCount() > 0);
        ShadowDialog.getLatestDialog().dismiss();

        // The strategy link.
        detail.findViewById(R.id.celue).performClick();
        // Consumes the web page intent before the video and questionnaire intents that follow.
        assertTrue(next(detail, WebViewActivity.class).getStringExtra("url").endsWith("strategy_profile.html"));

        // The video banner shows its picture and opens the player with the portfolio's video.
        ImageView cover = detail.findViewById(R.id.banner_one_img);
        waitFor("the banner's picture", () -> cover.getDrawable() != null);
        detail.findViewById(R.id.banner_one_img).performClick();
        assertTrue(next(detail, VideoActivity.class).getStringExtra("url").endsWith(".mp4"));

        // The risk-level pop-up's "modify" opens a new questionnaire.
        detail.findViewById(R.id.to_change).performClick();
        // Pop-up windows are not dialogs, so they are found through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btnModify).performClick();
        // The default true means a missing extra fails; a re-evaluation must pass false.
        assertEquals(false, next(detail, RiskEvaluationActivity.class).getBooleanExtra("first_evaluatiing", true));

        // "buy" starts a purchase: this user has no bank card yet, so binding one comes first.
        detail.findViewById(R.id.shengou).performClick();
        // peek waits without consuming the intent; the next line then consumes it and checks the
        // bank-card page by class name.
        waitFor("the purchase", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("com.talravia.android.ui.personal.bank.UnbindCardActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user without an evaluation opens "为我推荐": the intro page, its way on, and back. */
    @Test
    public void introPageExplainsAndGoesBack() {
        signIn();
        ConfigurationFragment tab = openAdvisorTab();
        BannerActivity intro = openRow(tab, 0, BannerActivity.class);
        assertTrue(shows(intro, "智能组合"));
        assertNotNull(textStarting(intro.getWindow().getDecorView(), "智能组合根据您的风险等级"));
        text(intro.getWindow().getDecorView(), "开始风险测评").performClick();
        // Here the default is false, so the intro page must explicitly mark this as a first
        // evaluation.
        assertTrue(next(intro, RiskEvaluationActivity.class).getBooleanExtra("first_evaluatiing", false));

        BannerActivity again = openRow(tab, 0, BannerActivity.class);
        // Takes the first child of the content view as the title bar and its first child as the
        // back button. A change to the layout nesting breaks this lookup.
        View titleBar = ((ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((ViewGroup) titleBar).getChildAt(0).performClick();
        assertTrue(again.isFinishing());
    }

    /** The advisor tab's video page opens the player on its URL; the video plays and closes. */
    @Test
    public void strategyVideoPlaysAndCloses() {
        // Runs without signing in.
        ConfigurationFragment tab = openAdvisorTab();
        ConfigurationBanner banner = tab.getView().findViewById(R.id.banner_configurtion);
        banner.getViewPager().setCurrentItem(1, false);
        waitFor("the video page", () -> banner.getViewPager().getCurrentItem() == 1);
        videoPage(banner).performClick();
        VideoActivity video = follow(tab.getActivity(), VideoActivity.class);
        String url = video.getIntent().getStringExtra("url");
        assertEquals(server().baseUrl() + "static/strategy.mp4", url);

        View play = video.findViewById(R.id.play_btn);
        View player = video.findViewById(R.id.video_player_item_1);
        play.performClick();
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, play.getVisibility());
        // The player's first child is the VideoView, whose shadow records the URI it was given.
        android.widget.VideoView screen = (android.widget.VideoView) ((ViewGroup) player).getChildAt(0);
        assertEquals(url, shadowOf(screen).getVideoURIString());

        text(player, "关闭").performClick();
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, player.getVisibility());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    /** The portfolio page's "buy" rules: logged out it asks for a login; without an evaluation, for one first. */
    @Test
    public void buyingNeedsALoginAndAnEvaluation() {
        // Opens row 1, a plain portfolio, while signed out, so the first "buy" must start the
        // login page.
        ConfigurationFragment tab = openAdvisorTab();
        AdvisorDetailActivity detail = openRow(tab, 1, AdvisorDetailActivity.class);
        LineChart chart = detail.findViewById(R.id.lineChart);
        waitFor("the portfolio", () -> chart.getLineData() != null);
        detail.findViewById(R.id.shengou).performClick();
        next(detail, LoginActivity.class);

        signIn();
        // Lets main-thread tasks due within one second run after signing in, before the second
        // "buy" click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        detail.findViewById(R.id.shengou).performClick();
        // Waits for a shown dialog that has a content view, because the server's answer arrives
        // asynchronously.
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("购买前请先完成风险测评", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        ask.findViewById(R.id.confirm).performClick();
        assertTrue(next(detail, RiskEvaluationActivity.class).getBooleanExtra("first_evaluatiing", false));
    }
}
