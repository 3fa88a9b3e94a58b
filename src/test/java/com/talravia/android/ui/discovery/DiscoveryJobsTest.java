/*
 * Drives the discovery tab of the app through real clicks under Robolectric, starting each test at
 * the splash guide: the news feed's paging and refresh, reading and liking an article, the help
 * centre, the safety page, customer service, and the explain banner that links to a help question.
 * Each step hands the screen it acted on to follow with the activity class it expects to open
 * next, and waitFor polls a condition where the app answers asynchronously from the backend.
 * Screen text is matched by substring through shown, and touch gestures come from drag.
 */
package com.talravia.android.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.accounts.ServiceSActivity;
import com.talravia.android.accounts.SplashActivity;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.messageCenter.MessageJobsTest;
import com.talravia.android.ui.personal.FeedbackActivity;
import com.talravia.android.ui.widgets.BottomTabsLayout;
import com.talravia.android.ui.widgets.RefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The discovery tab's jobs, each from the app's start. */
public class DiscoveryJobsTest extends JobTest {

    /** The start: the guide's last page, "enter app", then the discovery tab of the main screen. */
    private static MainActivity openDiscoveryTab() {
        // The splash screen's guide is a ViewPager; jumping straight to item 3 without animation
        // reaches the page whose "enter app" button the next line clicks.
        SplashActivity splash = launch(SplashActivity.class);
        ((ViewPager) splash.findViewById(R.id.guidePages)).setCurrentItem(3, false);
        splash.findViewById(R.id.iv_enter_app).performClick();
        MainActivity main = follow(splash, MainActivity.class);
        ((BottomTabsLayout) main.findViewById(R.id.bottomTab)).getChildAt(2).performClick();
        return main;
    }

    /** A finger drag on the view from y0 to y1 (screen pixels), lifted at y1. */
    private static void drag(View view, int y0, int y1) {
        // All events share one down time t, so the moves and the lift form a single gesture to the
        // view's touch handling.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        // Ten moves, 10 ms apart, step y evenly from y0 to y1 at a fixed x of 100. For example,
        // 600 to 400 gives 580, 560 and so on down to 400 at i = 10. The integer division is exact
        // only when y1 - y0 is a multiple of 10, as it is in every call here.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        // The lift comes 20 ms after the last move, at y1, ending the gesture where the moves
        // stopped.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    @Test
    public void newsFeedLoadsMoreAndRefreshes() {
        MainActivity main = openDiscoveryTab();
        RecyclerView list = main.findViewById(R.id.my_listview);
        TextView footer = main.findViewById(R.id.loading_text);
        NestedScrollView scroll = main.findViewById(R.id.scrollView);
        // The refresh layout is found as the scroll view's direct parent, so the drags go to the
        // view that tells a pull-up from a pull-down.
        RefreshLayout refresh = (RefreshLayout) scroll.getParent();
        waitFor("the first page of news", () -> list.getAdapter().getItemCount() > 0);
        // The first page holds 8 articles, and the footer offers "pull up to load more".
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("上拉加载更多", footer.getText().toString());
        ImageView picture = list.getChildAt(0).findViewById(R.id.safe_item_img);
        waitFor("the first article's picture", () -> picture.getDrawable() != null);

        // pull up at the bottom of the page: the next page is appended and the feed ends
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(refresh, 600, 400);
        waitFor("the next page", () -> list.getAdapter().getItemCount() > 8);
        // The second page adds 2 items, 8 + 2 = 10, and the footer switches to "no more".
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("没有更多了", footer.getText().toString());

        // pull down at the top: the first page replaces the list
        scroll.scrollTo(0, 0);
        // A downward drag from 100 to 600 at scroll position 0 starts a refresh, checked right
        // after it.
        drag(refresh, 100, 600);
        assertTrue(refresh.isRefreshing());
        // Robolectric calls no View.onAnimationEnd; the spinner's view reports the end of its move
        View spinner = refresh.getChildAt(1);
        waitFor("the spinner in place", () -> spinner.getAnimation() == null);
        ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
        // Waiting for exactly 8 items shows that the refresh replaced the 10-item list with the
        // first page instead of appending to it.
        waitFor("the refreshed first page", () -> list.getAdapter().getItemCount() == 8);
        assertFalse(refresh.isRefreshing());
        assertEquals("上拉加载更多", footer.getText().toString());
    }

    @Test
    public void readAnArticleAndLikeIt() {
        MainActivity main = openDiscoveryTab();
        RecyclerView list = main.findViewById(R.id.my_listview);
        waitFor("the news", () -> list.getAdapter().getItemCount() > 0);
        // Position 1 is the second article, and its view holder exists only once the list has laid
        // it out, which the wait before this line allows for.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_click_layout).performClick();
        NewsMassageActivity article = follow(main, NewsMassageActivity.class);
        TextView count = article.findViewById(R.id.zan_txt);
        waitFor("the article", () -> article.news != null);
        assertEquals("安全资讯", article.getTitle().toString());
        // The article body is loaded into the WebView as data with a base URL, so the test checks
        // that the last such load contains the news content.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.show_contentwebview)).getLastLoadDataWithBaseURL().data
                .contains(article.news.getContent()));
        int before = Integer.parseInt(count.getText().toString());

        // The click is taken by the like icon's parent, not the icon.
        View like = (View) article.findViewById(R.id.dianzan_icon).getParent();
        like.performClick();
        // The like view is expected to be clickable again once the request is answered; waiting
        // for that and for a changed count keeps the assertion below from racing the reply.
        waitFor("the like", () -> like.isClickable() && !count.getText().toString().equals("" + before));
        assertEquals("" + (before + 1), count.getText().toString());
        // A liked article shows the "liked" drawable, identified by the resource it was created
        // from.
        assertEquals(R.drawable.dianzan_ed, shadowOf(((ImageView) article.findViewById(R.id.dianzan_icon)).getDrawable()).getCreatedFromResId());

        // the same reader opening it again sees the one like; pressing again takes it back
        NewsMassageActivity again = launch(NewsMassageActivity.class, article.getIntent());
        waitFor("the article again", () -> again.news != null);
        assertEquals("" + (before + 1), ((TextView) again.findViewById(R.id.zan_txt)).getText().toString());
        View likeAgain = (View) again.findViewById(R.id.dianzan_icon).getParent();
        likeAgain.performClick();
        // A vote flag of 0 on the reloaded news marks the like as withdrawn, and the count drops
        // back to its value before the first like.
        waitFor("the like taken back", () -> likeAgain.isClickable() && again.news.getIsVote() == 0);
        assertEquals("" + before, ((TextView) again.findViewById(R.id.zan_txt)).getText().toString());
    }

    @Test
    public void helpCentreAnswersAndTakesFeedback() {
        MainActivity main = openDiscoveryTab();
        main.findViewById(R.id.top_wenti_layout).performClick();
        QuestionsAllActivity all = follow(main, QuestionsAllActivity.class);
        RecyclerView questions = all.findViewById(R.id.my_listview);
        waitFor("the questions", () -> questions.getAdapter().getItemCount() > 0);
        // The help centre lists 5 questions. Positions 1 and 3 are opened below.
        assertEquals(5, questions.getAdapter().getItemCount());

        // a helpful answer
        questions.findViewHolderForAdapterPosition(1).itemView.performClick();
        QuestionsDetailActivity detail = follow(all, QuestionsDetailActivity.class);
        waitFor("the answer", () -> shown(detail, "申购在下一个交易日确认份额"));
        // "Helpful" swaps the start block for the thanks block.
        detail.findViewById(R.id.radio_click_succes).performClick();
        waitFor("the thanks", () -> detail.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.layout_start).getVisibility());

        // an unhelpful one: the reasons, then thanks; the feedback link leads to the feedback form
        questions.findViewHolderForAdapterPosition(3).itemView.performClick();
        QuestionsDetailActivity other = follow(all, QuestionsDetailActivity.class);
        waitFor("the other answer", () -> shown(other, "忘记交易密码怎么办"));
        // "Unhelpful" first shows the reasons and the feedback link; choosing a reason then swaps
        // in the thanks and hides the reasons.
        other.findViewById(R.id.radio_click_fail).performClick();
        assertEquals(View.VISIBLE, other.findViewById(R.id.layout_fail).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.to_feekback_text).getVisibility());
        other.findViewById(R.id.radio_wj).performClick();
        waitFor("the thanks", () -> other.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, other.findViewById(R.id.layout_fail).getVisibility());

        // The feedback entry is on the question list screen, still open behind both detail
        // screens.
        all.findViewById(R.id.to_feedback_layout).performClick();
        follow(all, FeedbackActivity.class);
    }

    /** Whether a shown text view of the activity contains the text. */
    private static boolean shown(Activity activity, String text) {
        // The match is by substring, so a longer text that contains the given one also counts.
        return texts(activity).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    @Config(qualifiers = "w320dp-h320dp") // a screen the page doesn't fit
    public void safetyPageScrollsBackToTop() {
        MainActivity main = openDiscoveryTab();
        main.findViewById(R.id.topsecurity_layout).performClick();
        SecurityActivity security = follow(main, SecurityActivity.class);
        assertTrue(shown(security, "资金安全"));
        View scroll = security.findViewById(R.id.scrollView);
        // ScrollView clamps scrollTo to its maximum, so asking for the view's own height simply
        // scrolls as far as possible; a positive result shows there was room to scroll.
        scroll.scrollTo(0, scroll.getHeight());
        assertTrue(scroll.getScrollY() > 0);
        security.findViewById(R.id.fab).performClick();
        // The back-to-top button may scroll smoothly, so the test waits for position 0 instead of
        // asserting it at once.
        waitFor("the top of the page", () -> scroll.getScrollY() == 0);
    }

    @Test
    public void customerServiceCallsAfterPermissionAndCopies() {
        MainActivity main = openDiscoveryTab();
        main.findViewById(R.id.topkehuservice_layout).performClick();
        ServiceSActivity service = follow(main, ServiceSActivity.class);
        TextView phone = service.findViewById(R.id.to_detail_phone);

        // refused: the call is not made and the settings dialog offers itself
        phone.performClick();
        // Tapping the number first asks for the CALL_PHONE permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(service).getLastRequestedPermission().requestedPermissions[0]);
        // This takes the permission request off the started-activity queue, so the null check
        // below sees only what the dialog's button starts.
        shadowOf(service).getNextStartedActivity(); // the system's permission screen
        // The test delivers the user's answer itself, with request code 2, here a refusal.
        service.onRequestPermissionsResult(2, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Dismissing the settings dialog with its negative button must start nothing, so no call
        // and no settings screen follow.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(service).getNextStartedActivity());

        // granted: the hotline is dialled
        shadowOf(service.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        service.onRequestPermissionsResult(2, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-55501234", call.getDataString());

        // group number and e-mail are copied
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        TextView group = service.findViewById(R.id.txt_qunhao);
        group.performClick();
        // Each copy puts the view's whole shown text on the clipboard as the first item of the
        // primary clip.
        assertEquals(group.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor("the group toast", () -> "群号已复制到粘贴板了".equals(ShadowToast.getTextOfLatestToast()));
        TextView mail = service.findViewById(R.id.txt_youxiang);
        mail.performClick();
        assertEquals(mail.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor("the e-mail toast", () -> "邮箱已复制到粘贴板了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void explainBannerOnTheAssetsTabOpensItsQuestion() {
        // a user with a purchase still being confirmed, made through the app's own service calls
        String phone = signIn();
        // Seven "2" answers complete the risk evaluation, which this user needs before the
        // purchase that bindCardAndBuy makes.
        RetrofitProvider.getRiskService().evaluation("2", "2", "2", "2", "2", "2", "2").toBlocking().single();
        MessageJobsTest.bindCardAndBuy(phone);

        // This start skips the tab switch, so the banner is looked for on the screen the main
        // activity opens with.
        SplashActivity splash = launch(SplashActivity.class);
        ((ViewPager) splash.findViewById(R.id.guidePages)).setCurrentItem(3, false);
        splash.findViewById(R.id.iv_enter_app).performClick();
        MainActivity main = follow(splash, MainActivity.class);
        waitFor("the explain banner", () -> shown(main, "申购后多久可以看到收益"));
        main.findViewById(R.id.llExplain).performClick();
        QuestionsDetailActivity question = follow(main, QuestionsDetailActivity.class);
        // The banner opens the same question detail as the help centre, with the same answer text.
        waitFor("the answer", () -> shown(question, "申购在下一个交易日确认份额"));
    }
}
