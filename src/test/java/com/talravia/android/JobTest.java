package com.talravia.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.User;
import com.talravia.android.util.AppUtils;
import com.talravia.stub.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the app runs from its manifest against the stand-in backend, started once
 * in this JVM on a free loopback port. The app is pointed at it through its own setting, the
 * {@code SP_BASE_URL} entry of {@code hnlc_config}, which {@link MyApplication#onCreate} reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTest.StubBackedApplication.class)
public abstract class JobTest {

    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** The manifest's application, with the base-URL setting written before it starts. */
    public static class StubBackedApplication extends MyApplication {
        @Override
        public void onCreate() {
            getSharedPreferences("hnlc_config", MODE_PRIVATE).edit()
                    .putString("SP_BASE_URL", server().baseUrl()).commit();
            super.onCreate();
        }
    }

    /**
     * A screen the manifest lacks can't be started, as on a device; the system's screens that the
     * app asks for (permissions, camera, gallery, dialer, browser, installer, settings) are there.
     */
    @Before
    public void checkActivities() throws IntentFilter.MalformedMimeTypeException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        // in the permission controller's package, which the permission request names
        ComponentName system = new ComponentName(app.getPackageManager().getPermissionControllerPackageName(), "System");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(system);
        for (String type : new String[]{null, "*/*"}) {
            IntentFilter filter = new IntentFilter();
            for (String action : new String[]{PackageManager.ACTION_REQUEST_PERMISSIONS, MediaStore.ACTION_IMAGE_CAPTURE,
                    Intent.ACTION_PICK, Intent.ACTION_VIEW, Intent.ACTION_DIAL, Intent.ACTION_CALL,
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS}) filter.addAction(action);
            for (String scheme : new String[]{"", "tel", "package", "http", "https", "file", "content"}) filter.addDataScheme(scheme);
            if (type != null) filter.addDataType(type);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(system, filter);
        }
    }

    private static int phones;

    /**
     * Registers a new user through the app's own service calls (SMS code, register) and stores it
     * as the app's logged-in account the way LoginActivity does. Returns the phone number; the
     * password is {@link #PASSWORD}.
     */
    protected static String signIn() {
        String phone = String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
        RetrofitProvider.getNrlcService().getSendVerifyCode(phone, 0, 1).toBlocking().single();
        Response<User> registered = RetrofitProvider.getNrlcService()
                .register(phone, AppUtils.md5(PASSWORD), "测试用户", server().lastSmsCode(phone))
                .toBlocking().single();
        if (registered.getData() == null) fail("register refused: " + registered.getMessage());
        AccountHelper.login(org.robolectric.RuntimeEnvironment.getApplication(), registered.getData());
        AppUtils.saveUserMobile(phone);
        return phone;
    }

    protected static final String PASSWORD = "abc12345";

    /** Types into the field key by key, as a keyboard does: its filters and watchers see each key. */
    public static void type(TextView field, String text) {
        field.requestFocus();
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        keyboard.setSelection(0, field.length());
        if (field.length() > 0) keyboard.commitText("", 1); // what the field held is deleted first
        for (char c : text.toCharArray()) keyboard.commitText(String.valueOf(c), 1);
    }

    /** Types digits into a six-cell password box, key by key. */
    public static void typeDigits(GridPasswordView box, String digits) {
        for (char c : digits.toCharArray()) {
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (c - '0')));
        }
    }

    /** The shown view with this text, or its nearest clickable ancestor. */
    public static View tap(View root, String text) {
        waitFor("\"" + text + "\" shown", () -> shownWithText(root, text) != null);
        View found = shownWithText(root, text);
        View v = found;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return v;
    }

    public static View tap(Activity activity, String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    private static View shownWithText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the user sees on a screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked to start last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but got " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
