package com.talravia.android.ui.messageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.accounts.SplashActivity;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Notification;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.messageCenter.details.InvestAdjustmentActivity;
import com.talravia.android.ui.messageCenter.details.InvestAdviceActivity;
import com.talravia.android.ui.messageCenter.details.SystemMassageActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.BottomTabsLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Scanner;

/** Messages, push-notification clicks and web pages (J55–J57), each from the app's start. */
public class MessageJobsTest extends JobTest {

    /** A signed-in user who has just taken the risk evaluation (so has the messages that brings). */
    private static void evaluatedUser() {
        signIn();
        RetrofitProvider.getRiskService().evaluation("2", "2", "2", "2", "2", "2", "2").toBlocking().single();
    }

    /** The start: "enter app" on the guide's last page, then the bell on the assets tab. */
    private static MessageCenterActivity openMessageCentre() {
        SplashActivity splash = launch(SplashActivity.class);
        ((ViewPager) splash.findViewById(R.id.guidePages)).setCurrentItem(3, false);
        splash.findViewById(R.id.iv_enter_app).performClick();
        MainActivity main = follow(splash, MainActivity.class);
        waitFor("the assets tab", () -> main.findViewById(R.id.my_img) != null);
        main.findViewById(R.id.my_img).performClick();
        return follow(main, MessageCenterActivity.class);
    }

    private static RecyclerView list(MessageCenterActivity centre) {
        return find(centre.getWindow().getDecorView(), RecyclerView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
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
        for (int i = 0; i < list.getChildCount(); i++) {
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

    /** The row view (the list's child) that holds the given title. */
    private static View rowView(MessageCenterActivity centre, String title) {
        View v = row(centre, title);
        while (v.getParent() != list(centre)) v = (View) v.getParent();
        return v;
    }

    private static Notification backendMessage(String title) {
        for (Notification n : RetrofitProvider.getNrlcService().getNotificationList().toBlocking().single()
                .getData().getNotificationList()) {
            if (n.getTitle().equals(title)) return n;
        }
        return null;
    }

    @Test
    public void messageCentreListsReadsDeletesAndEmpties() {
        evaluatedUser();
        MessageCenterActivity centre = openMessageCentre();
        waitFor("the messages", () -> list(centre).getChildCount() == 3);

        // opening the welcome message shows it and marks it read
        int unread = ContextCompat.getColor(centre, R.color.color_4a);
        assertEquals(unread, row(centre, "欢迎加入").getCurrentTextColor());
        rowView(centre, "欢迎加入").performClick();
        SystemMassageActivity system = follow(centre, SystemMassageActivity.class);
        assertEquals("注册成功，新手体验金已为您准备好，快去领取吧。",
                ((TextView) system.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(ContextCompat.getColor(centre, R.color.color_c8), row(centre, "欢迎加入").getCurrentTextColor());
        waitFor("the read state on the backend", () -> backendMessage("欢迎加入").isRead());

        // a long press deletes, after the question
        for (String title : new String[]{"欢迎加入", "风险等级调整", "投资建议"}) {
            rowView(centre, title).performLongClick();
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the message gone", () -> backendMessage(title) == null);
        }
        waitFor("the empty list", () -> list(centre).getAdapter().getItemCount() == 0);

        // coming back to an empty centre shows the empty state
        MessageCenterActivity again = launch(MessageCenterActivity.class);
        waitFor("the empty state", () -> shown(again, "暂无消息"));
    }

    /** Whether a shown text view of the activity contains the text. */
    private static boolean shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    private static boolean shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
