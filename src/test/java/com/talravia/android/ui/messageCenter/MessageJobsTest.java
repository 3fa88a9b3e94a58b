/*
 * Drives the message centre, push-notification clicks and in-app web pages through Robolectric,
 * after preparing users and data with the app's own Retrofit services and the test server from
 * server(). Rows in the message list are found by title: rowView scrolls to the position the
 * backend gives for that title, then walks the view tree for the row whose first text matches.
 * backendMessage reads the server's list so that read and delete states can be checked there as
 * well as on screen. Push clicks are sent straight to the click handler the push agent holds, and
 * the screens they start are built from the intents they record.
 */
package com.talravia.android.ui.messageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.accounts.SplashActivity;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.TradeService;
import com.google.gson.Gson;
import com.talravia.android.services.retrofit.model.Notification;
import com.talravia.android.services.retrofit.model.SafeNews;
import com.talravia.android.ui.discovery.NewsMassageActivity;
import com.talravia.android.ui.personal.assets.InvestmentGroupDetailActivity;
import com.talravia.android.util.AppUtils;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.messageCenter.details.InvestAdjustmentActivity;
import com.talravia.android.ui.messageCenter.details.InvestAdviceActivity;
import com.talravia.android.ui.messageCenter.details.SystemMassageActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

/** Messages, push-notification clicks and web pages, each from the app's start. */
public class MessageJobsTest extends JobTest {

    /** A signed-in user who has just taken the risk evaluation (so has the messages that brings). */
    private static void evaluatedUser() {
        // Seven "2" answers complete the evaluation. The tests below expect 4 messages in the
        // centre after this step alone.
        signIn();
        RetrofitProvider.getRiskService().evaluation("2", "2", "2", "2", "2", "2", "2").toBlocking().single();
    }

    /** Binds a bank card, sets a password-free trade password and buys 1000 of group G1. */
    public static void bindCardAndBuy(String phone) {
        // The public helper is shared with the discovery tests, which need a user with a purchase
        // still being confirmed.
        TradeService trade = RetrofitProvider.getTradeService();
        // The call's reply carries the binding id, which each later card step refers to.
        String card = trade.bindBankCard("测试用户", "110101199001011234", "ICBC", "6222020200112233445", phone)
                .toBlocking().single().getData().getBankCardBindingId();
        // The test server records the SMS code sent to the phone, and the card is verified with
        // it.
        trade.verifyBandCard(card, server().lastSmsCode(phone)).toBlocking().single();
        // The trade password is sent as the MD5 of "123456", the form the app's own utility
        // produces.
        trade.setTradePwd(AppUtils.md5("123456"), "1").toBlocking().single();
        // The purchase puts "1000" into group G1 with that card, and the test fails here unless
        // the reply reports success.
        assertTrue(trade.groupPutInto("G1", card, "1000", "", "").toBlocking().single().isSuccessful());
    }

    /** The start: "enter app" on the guide's last page, to the main screen's assets tab. */
    private static MainActivity openMain() {
        SplashActivity splash = launch(SplashActivity.class);
        ((ViewPager) splash.findViewById(R.id.guidePages)).setCurrentItem(3, false);
        splash.findViewById(R.id.iv_enter_app).performClick();
        MainActivity main = follow(splash, MainActivity.class);
        // The bell view exists only once the assets tab is built, so its presence marks the main
        // screen as ready.
        waitFor("the assets tab", () -> main.findViewById(R.id.my_img) != null);
        return main;
    }

    /** The bell on the assets tab. */
    private static MessageCenterActivity openMessageCentre(MainActivity main) {
        main.findViewById(R.id.my_img).performClick();
        return follow(main, MessageCenterActivity.class);
    }

    private static MessageCenterActivity openMessageCentre() {
        return openMessageCentre(openMain());
    }

    private static RecyclerView list(MessageCenterActivity centre) {
        // The centre's list is the first RecyclerView in a depth-first walk of the window's decor
        // view.
        return find(centre.getWindow().getDecorView(), RecyclerView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Pre-order, depth-first: a view matching the type is returned before its children are
        // searched, the first match wins, and null means none in the whole tree.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView row(MessageCenterActivity centre, String title) {
        RecyclerView list = list(centre);
        // Only the list's attached children are searched, not every adapter item, so a title
        // scrolled out of view is not found and fails with an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is matched by the first TextView its depth-first walk meets, which is taken
            // as the title.
            TextView first = firstText(list.getChildAt(i));
            if (first != null && first.getText().toString().equals(title)) return first;
        }
        throw new AssertionError("no message " + title);
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row view (the list's child) that holds the given title, scrolled into view. */
    private static View rowView(MessageCenterActivity centre, String title) {
        // The scroll position comes from the backend's order of messages, which the list is
        // expected to share. Every index with that title is scrolled to in turn, so the last such
        // index wins.
        List<Notification> all = RetrofitProvider.getNrlcService().getNotificationList().toBlocking().single()
                .getData().getNotificationList();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getTitle().equals(title)) list(centre).scrollToPosition(i);
        }
        // An always-true wait, so whatever waitFor does before its first check runs once after the
        // scroll and before the row is looked up.
        waitFor("the row in view", () -> true);
        View v = row(centre, title);
        while (v.getParent() != list(centre)) v = (View) v.getParent();
        return v;
    }

    private static Notification backendMessage(String title) {
        for (Notification n : RetrofitProvider.getNrlcService().getNotificationList().toBlocking().single()
                .getData().getNotificationList()) {
            // The first message with that title is returned, and null means the backend no longer
            // lists it, which the deletion waits rely on.
            if (n.getTitle().equals(title)) return n;
        }
        return null;
    }

    @Test
    public void messageCentreListsReadsDeletesAndEmpties() {
        evaluatedUser();
        MessageCenterActivity centre = openMessageCentre();
        // The evaluation leaves 4 messages.
        waitFor("the messages", () -> list(centre).getAdapter().getItemCount() == 4);

        // opening the welcome message shows it and marks it read
        int unread = ContextCompat.getColor(centre, R.color.color_4a);
        // Unread titles use color_4a. After the message is opened, the same row in the still-open
        // centre is checked for color_c8.
        assertEquals(unread, row(centre, "欢迎加入").getCurrentTextColor());
        rowView(centre, "欢迎加入").performClick();
        SystemMassageActivity system = follow(centre, SystemMassageActivity.class);
        assertEquals("注册成功，新手体验金已为您准备好，快去领取吧。",
                ((TextView) system.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(ContextCompat.getColor(centre, R.color.color_c8), row(centre, "欢迎加入").getCurrentTextColor());
        // The read mark reaches the backend asynchronously, so it is polled rather than asserted.
        waitFor("the read state on the backend", () -> backendMessage("欢迎加入").isRead());

        // a message already deleted elsewhere can't be deleted: the row stays
        Notification welcome = backendMessage("欢迎加入");
        // Removing the welcome message straight on the server means the delete confirmed in the
        // app's dialog gets a failure reply, which shows a toast and leaves all 4 rows.
        RetrofitProvider.getNrlcService().removeNotification(welcome.getId()).toBlocking().single();
        rowView(centre, "欢迎加入").performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, list(centre).getAdapter().getItemCount());

        // a long press deletes, after the question
        for (String title : new String[]{"风险等级调整", "投资建议", "虚拟账户已开通"}) {
            rowView(centre, title).performLongClick();
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the message gone", () -> backendMessage(title) == null);
        }
        // 4 rows minus the 3 deleted leaves 1, the welcome row, which stays on screen although the
        // server no longer has it.
        waitFor("the deleted rows gone", () -> list(centre).getAdapter().getItemCount() == 1);

        // coming back to an empty centre shows the empty state, also after leaving the app and returning
        ActivityController<MessageCenterActivity> again = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class)).setup();
        waitFor("the empty state", () -> shown(again.get(), "暂无消息"));
        // Old toasts are cleared so that the null check after the restart tests only what the
        // reload itself shows.
        ShadowToast.reset();
        again.pause().stop().restart().start().resume();
        // The test waits one second of wall-clock time to give the reload a chance to answer,
        // since no visible change marks it.
        long answered = System.currentTimeMillis() + 1000;
        waitFor("the list reloaded", () -> System.currentTimeMillis() > answered);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(shown(again.get(), "暂无消息"));
    }

    @Test
    public void adviceAndAdjustmentMessages() {
        signIn();
        // a cautious user (level 1) is advised the article for that risk type
        RetrofitProvider.getRiskService().evaluation("0", "0", "0", "0", "0", "0", "0").toBlocking().single();
        MessageCenterActivity centre = openMessageCentre();
        waitFor("the messages", () -> list(centre).getAdapter().getItemCount() == 4);
        rowView(centre, "投资建议").performClick();
        InvestAdviceActivity advice = follow(centre, InvestAdviceActivity.class);
        waitFor("the advice article", () -> shown(advice, "债券基金年内收益稳健")
                && shown(advice, "今年以来纯债基金平均收益超过3%"));

        // no screen opens the adjustment message; given one for a group, it shows the group's plan
        Notification adjustment = new Gson().fromJson(
                "{'id':'M0','thirdType':'303','thirdId':'G1','title':'调仓提醒','text':'保守组合已偏离目标配置。'}", Notification.class);
        InvestAdjustmentActivity plan = launch(InvestAdjustmentActivity.class, new Intent().putExtra("notification", adjustment));
        waitFor("the plan", () -> shown(plan, "保守组合调整后的配置"));
    }

    @Test
    public void openingAMessageGoesWhereItsTypeSays() {
        String phone = signIn();
        RetrofitProvider.getRiskService().evaluation("2", "2", "2", "2", "2", "2", "2").toBlocking().single();
        bindCardAndBuy(phone);
        MainActivity main = openMain();
        MessageCenterActivity centre = openMessageCentre(main);
        // The evaluation and the purchase together leave 7 messages.
        waitFor("the messages", () -> list(centre).getAdapter().getItemCount() == 7);

        rowView(centre, "申购已提交").performClick();
        InvestmentGroupDetailActivity order = follow(centre, InvestmentGroupDetailActivity.class);
        // The order screen shows the bought 1000 with two decimal places.
        waitFor("the order", () -> shown(order, "1000.00"));

        rowView(centre, "支付常见问题").performClick();
        WebViewActivity page = follow(centre, WebViewActivity.class);
        String faq = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The FAQ page is loaded from the test server's base URL, and the URL goes with the
        // message so a failure shows it.
        assertTrue(faq, faq.startsWith(server().baseUrl()) && faq.contains("paymentFAQ.html"));

        rowView(centre, "风险等级调整").performClick();
        follow(centre, SystemMassageActivity.class);

        // the virtual-account message closes the centre and shows the virtual segment
        rowView(centre, "虚拟账户已开通").performClick();
        // Opening the virtual-account message finishes the centre and checks the right-hand
        // segment on the main screen that opened it.
        assertTrue(centre.isFinishing());
        waitFor("the virtual segment", () -> ((RadioButton) main.findViewById(R.id.segmentRight)).isChecked());
    }

    private static UMessage push(String thirdType, String url) {
        UMessage message = new UMessage();
        // The handlers below read the message type, and for web pages the URL, from this extra
        // map. The URL is left out when null.
        message.extra = new HashMap<>();
        message.extra.put("thirdType", thirdType);
        if (url != null) message.extra.put("url", url);
        return message;
    }

    @Test
    public void pushClicksOpenTheirScreensAndLeaveToMain() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Reading the push agent's private "notificationClickHandler" field by reflection lets the
        // test call the app's click handler without a real notification.
        UmengNotificationClickHandler handler = ReflectionHelpers.getField(PushAgent.getInstance(app), "notificationClickHandler");

        // Type "491" opens the message centre. The test then builds that centre from the recorded
        // intent and checks that its back button starts the main screen.
        handler.launchApp(app, push("491", null));
        Intent toCentre = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), toCentre.getComponent().getClassName());
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, toCentre).setup().get();
        // The centre's attached children are counted; 1 row is expected for this signed-in user.
        waitFor("the messages", () -> list(centre).getChildCount() == 1);
        centre.findViewById(R.id.base_icon_back).performClick();
        Intent back = shadowOf(centre).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        // a message with no type opens the message centre too
        UMessage plain = new UMessage();
        // This message has no extra map at all, and it still leads to the message centre.
        handler.launchApp(app, plain);
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Type "404" through openActivity goes to the main screen, with extras that name the
        // virtual-asset tab and mark the start as coming from a notification.
        handler.openActivity(app, push("404", null));
        Intent toVirtual = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toVirtual.getComponent().getClassName());
        assertEquals("gotoVirtualAsset", toVirtual.getStringExtra("gotoTab"));
        assertTrue(toVirtual.getBooleanExtra("fromNotion", false));

        String page = server().baseUrl() + "webapp/pages/paymentFAQ.html?client=app";
        // Type "903" with a URL opens the in-app browser on exactly that URL, and its back button
        // also leads to the main screen.
        handler.launchApp(app, push("903", page));
        Intent toWeb = shadowOf(app).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, toWeb).setup().get();
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.findViewById(R.id.base_icon_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPagesOpenWithProgress() throws Exception {
        // a link in a news article opens the in-app browser on its url, a page the backend serves
        String page = server().baseUrl() + "/webapp/pages/paymentFAQ.html?client=app";
        // Fetching the page directly first confirms the test server serves it before the app is
        // asked to show it.
        assertTrue(fetch(page).contains("支付常见问题"));
        SafeNews item = new SafeNews();
        item.setNewsId("1");
        // A SafeNews with only id "1" is enough to start the article screen, whose body WebView
        // client decides where links go.
        NewsMassageActivity article = launch(NewsMassageActivity.class, new Intent().putExtra("SafeNews", item));
        WebView body = article.findViewById(R.id.show_contentwebview);
        // Calling the body's WebViewClient with the URL stands in for the reader tapping a link in
        // the article.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, page);
        WebViewActivity web = follow(article, WebViewActivity.class);
        WebView view = web.findViewById(R.id.webView);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // the page loads: the bar follows the progress and goes at the end, the title is the page's
        ProgressBar bar = find(web.getWindow().getDecorView(), ProgressBar.class);
        // Progress events are fed to the WebChromeClient by hand: at 40 the bar shows 40, and at
        // 100 it is hidden.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        waitFor("the progress", () -> bar.getProgress() == 40 && bar.getVisibility() == View.VISIBLE);
        // The title the page reports through onReceivedTitle becomes the activity's title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "支付常见问题");
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        waitFor("the loaded page", () -> bar.getVisibility() == View.GONE);
        assertEquals("支付常见问题", web.getTitle().toString());

        // every protocol page the app links to is served
        for (String name : new String[]{"ym_trade", "ym_pay", "ym_group_trade", "ym_bao", "transfer_position", "strategy_profile"}) {
            // Each protocol page the app links to must answer HTTP 200, while an unknown page must
            // answer 404.
            assertEquals(200, status(server().baseUrl() + "/webapp/pages/" + name + ".html?client=app"));
        }
        assertEquals(404, status(server().baseUrl() + "webapp/pages/nothing.html"));
    }

    private static int status(String url) throws Exception {
        // getResponseCode returns error codes such as 404 as plain numbers instead of throwing,
        // which is what lets the 404 check work.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // With "\A", the start of input, as the delimiter, the whole stream is one token, so
            // next() returns the full body decoded as UTF-8. An empty body makes next() throw
            // NoSuchElementException, and try-with-resources closes the scanner and stream either
            // way.
            return s.useDelimiter("\\A").next();
        }
    }

    /** Whether a shown text view of the activity contains the text. */
    private static boolean shown(Activity activity, String text) {
        // The match is by substring, as in the discovery tests.
        return texts(activity).stream().anyMatch(t -> t.contains(text));
    }
}
