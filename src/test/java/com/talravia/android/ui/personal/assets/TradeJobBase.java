package com.talravia.android.ui.personal.assets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.AssetPurchase;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.BindCardResponse;
import com.talravia.android.util.HashUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Setup and reading helpers of the trading job tests. Setup (risk evaluation, bank card, trade
 * password, holdings) goes through the app's own service calls; the jobs themselves through the
 * screens.
 */
abstract class TradeJobBase extends JobTest {

    static final String TRADE_PASSWORD = "135790";
    static final String GROUP = "G1";

    /** A fresh user with a risk evaluation, an ICBC card (100000 on it) and a trade password. */
    static String tradingUser() {
        return tradingUser("ICBC");
    }

    /** The same with a card of the bank given (CMB cards have no limits). */
    static String tradingUser(String bank) {
        String phone = evaluatedUser();
        bindCard(phone, bank);
        setTradePassword();
        return phone;
    }

    /** A fresh user with a risk evaluation only. */
    static String evaluatedUser() {
        String phone = signIn();
        check(RetrofitProvider.getRiskService().getRiskEvaluation("2", "2", "2", "2", "2", "2", "2"));
        return phone;
    }

    static void bindCard(String phone, String bank) {
        Response<BindCardResponse> bound = RetrofitProvider.getTradeService()
                .bindBankCard("张测试", "11010119900101123X", bank, "6222020000001234567", phone)
                .toBlocking().single();
        check(bound);
        check(RetrofitProvider.getTradeService()
                .verifyBandCard(bound.getData().getBankCardBindingId(), server().lastSmsCode(phone)));
    }

    static void setTradePassword() {
        check(RetrofitProvider.getTradeService()
                .setTradePwd(HashUtils.encryptTradePassword(RuntimeEnvironment.getApplication(), TRADE_PASSWORD), "0"));
    }

    /**
     * A user holding a 保守组合 (G1) far off its target: a 100 purchase of which the card paid
     * only the first fund, confirmed. The CMB card has no limits; a 99950 purchase of G2 empties it.
     */
    static String offTargetUser() {
        String phone = tradingUser("CMB");
        buy("G2", "99950");
        buy(GROUP, "100");
        server().nextDay();
        return phone;
    }

    /** Buys through the service call; returns the order id. */
    static String buy(String group, String amount) {
        String card = RetrofitProvider.getTradeService().getNewBankCard("").toBlocking().single().getData().getUserBankCardId();
        Response<AssetPurchase> r = RetrofitProvider.getTradeService().groupPutInto(group, card, amount,
                HashUtils.encryptTradePassword(RuntimeEnvironment.getApplication(), TRADE_PASSWORD), "").toBlocking().single();
        check(r);
        return r.getData().getTradeGroupId();
    }

    /** Redeems the ratio of the group through the service call; returns the order id. */
    static String redeem(String group, String ratio) {
        String card = RetrofitProvider.getTradeService().getNewBankCard("").toBlocking().single().getData().getUserBankCardId();
        return check(RetrofitProvider.getTradeService().poredeemGroup(group, card,
                HashUtils.encryptTradePassword(RuntimeEnvironment.getApplication(), TRADE_PASSWORD), ratio)).getData().redeemGroupId;
    }

    /** Shows the tab of the trade records with the title. */
    static void tab(Activity records, String title) {
        android.support.design.widget.TabLayout tabs = first(records.getWindow().getDecorView(), android.support.design.widget.TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The view of the records tab of the fragment class. */
    static View page(android.support.v4.app.FragmentActivity records, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + fragment.getSimpleName() + " shown");
    }

    static <T extends Response> T check(rx.Observable<T> call) {
        return check(call.toBlocking().single());
    }

    static <T extends Response> T check(T r) {
        if (!r.isSuccessful()) fail("setup refused: " + r.getMessage());
        return r;
    }

    /** Types the password digit by digit into the trade-password dialog shown last. */
    static void typePassword(String digits) {
        waitFor("the trade password dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.pswView) != null;
        });
        typeDigits(ShadowDialog.getLatestDialog().findViewById(R.id.pswView), digits);
    }

    /** The visible texts under a view, one a line. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    /** The first shown view of the type under the root. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the activity shows the text. */
    static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    static void assertShows(Activity activity, String text) {
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(activity.getClass().getSimpleName() + " should show \"" + text + "\" but shows:\n" + shown, shown.contains(text));
    }

    /** The text of the dialog shown last, once it shows the text given. */
    static void waitForDialogText(String text) {
        waitFor("a dialog with \"" + text + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        });
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the shown view whose text is exactly the one given. */
    static void clickText(View root, String text) {
        waitFor("something shown reading \"" + text + "\"", () -> withText(root, text) != null);
        View v = withText(root, text, true);
        if (v == null) v = withText(root, text);
        assertNotNull("nothing shown reads \"" + text + "\"", v);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    static View withText(View root, String text) {
        return withText(root, text, false);
    }

    /** The first shown view with the text (only clickable ones when asked). */
    static View withText(View root, String text, boolean clickable) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && (!clickable || root.isClickable())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks a button of the dialog shown last once it shows the text. */
    static void clickInDialog(String text) {
        waitFor("a dialog with \"" + text + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
        });
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Waits for the activity to start another one and starts it. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** The row of the shown list at the position, laid out. */
    static View row(View root, int position) {
        android.support.v7.widget.RecyclerView list = first(root, android.support.v7.widget.RecyclerView.class);
        assertNotNull("no list shown", list);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        android.support.v7.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** Number of rows of the list under the root, the footer row included. */
    static int rows(View root) {
        return first(root, android.support.v7.widget.RecyclerView.class).getAdapter().getItemCount();
    }

    /** Scrolls the list under the root to its end and pulls it up there, as to load more. */
    static void pullUp(View root) {
        row(root, rows(root) - 1);
        View swipe = first(root, com.talravia.android.ui.widgets.MySwipeRefreshLayout.class);
        long t = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 800, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 500, 700, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 500, 700, 0));
    }

    /** The row of the shown list that shows the text. */
    static View rowWithText(View root, String text) {
        android.support.v7.widget.RecyclerView list = first(root, android.support.v7.widget.RecyclerView.class);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(root, i);
            if (texts(r).contains(text)) return r;
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    /** Clicks the view once the screen shows it (after its data has come). */
    static void clickWhenShown(Activity activity, int id) {
        waitFor(activity.getResources().getResourceEntryName(id) + " shown", () -> {
            View v = activity.findViewById(id);
            return v != null && v.isShown();
        });
        click(activity, id);
    }

    static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
        waitFor(activity.getResources().getResourceEntryName(id) + " shown", v::isShown);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
