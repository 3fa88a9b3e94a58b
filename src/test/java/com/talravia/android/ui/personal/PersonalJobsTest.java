/*
 * Robolectric tests that drive the personal centre from the app's start to its screens. Each test
 * reaches PersonalActivity through openPersonal, then taps rows, dialogs and buttons. It checks
 * what the screen shows, which activity the shadow records as started next, or which toast came
 * last. The shadow's queue of started intents is shared by every check in a test, and next and
 * getNextStartedActivity each take one entry off it. The update tests therefore drain the queues
 * after the permission request, so that later reads see only the starts they expect.
 */
package com.talravia.android.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talravia.android.JobTest;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.accounts.LoginActivity;
import com.talravia.android.accounts.SplashActivity;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.personal.assets.AssetsManageActivity;
import com.talravia.android.ui.personal.assets.TradeRecordActivity;
import com.talravia.android.ui.personal.bank.MyBankCardActivity;
import com.talravia.android.ui.personal.password.ChangePasswordActivity;
import com.talravia.android.ui.personal.password.ManagePasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The personal centre, the update, the avatar, feedback, about. */
public class PersonalJobsTest extends JobTest {

    /** The app's start: the guide's last page, "enter app", then the assets tab's avatar. */
    static PersonalActivity openPersonal() {
        SplashActivity splash = launch(SplashActivity.class);
        ((ViewPager) splash.findViewById(R.id.guidePages)).setCurrentItem(3, false);
        // The pager is first moved to page index 3 without animation, so the enter button on that
        // last guide page is present to click.
        splash.findViewById(R.id.iv_enter_app).performClick();
        MainActivity main = follow(splash, MainActivity.class);
        View avatar = main.findViewById(R.id.to_perional);
        // The avatar is clicked only once it is shown, since the assets tab may fill after
        // MainActivity starts.
        waitFor("the assets tab's avatar", avatar::isShown);
        avatar.performClick();
        return follow(main, PersonalActivity.class);
    }


    /**
     * Takes the head of the activity's started-intent queue and returns its component class name,
     * or null when nothing was started; each call consumes one intent, so two calls in a row read
     * two different starts.
     */
    static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Returns the text of the latest toast shown in this run, or null when none has been shown
     * yet.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Casts the found view to EditText, so the id must name an EditText in the activity's layout
     * or the cast throws; the text goes through the inherited type overload.
     */
    static void type(Activity activity, int id, String text) {
        type((EditText) activity.findViewById(id), text);
    }

    @Test
    public void personalCentreShowsTheUserAndOpensItsScreens() {
        String phone = signIn();
        PersonalActivity personal = openPersonal();
        // The texts are read only after the 2.1.0 version badge appears, so the checks below see a
        // filled screen.
        waitFor("the new-version badge", () -> texts(personal).contains("新版本2.1.0"));
        List<String> seen = texts(personal);
        assertTrue(seen.toString(), seen.contains(phone));
        assertTrue(seen.toString(), seen.contains("退出登录"));

        // Each row pairs a row label with the activity that tapping it must start; the label is
        // also the assertion message, so a failure names the row.
        String[][] rows = {{"交易记录", TradeRecordActivity.class.getName()},
                {"模拟账户", AssetsManageActivity.class.getName()},
                {"我的银行卡", MyBankCardActivity.class.getName()},
                {"修改登录密码", ChangePasswordActivity.class.getName()},
                {"意见反馈", FeedbackActivity.class.getName()},
                {"关于我们", AboutActivity.class.getName()}};
        // Because next consumes one start per call, each tap is checked against its own started
        // activity and not a leftover one.
        for (String[] row : rows) {
            tap(personal, row[0]);
            assertEquals(row[0], row[1], next(personal));
        }
        tap(personal, "密码管理");
        // Unlike the rows above, this start is waited for, since it need not happen within the
        // tap; peek leaves the intent in place for next to read.
        waitFor("password management", () -> shadowOf(personal).peekNextStartedActivity() != null);
        assertEquals(ManagePasswordActivity.class.getName(), next(personal));
    }

    @Test
    public void loggedOutThePersonalCentreOffersLogin() {
        // logged in first: a logged-out screen's answers ("unlogin") arriving after a sign-in log the user out
        signIn();
        PersonalActivity mine = openPersonal();
        tap(mine, "退出登录");
        // The logout confirmation is accepted through its positive button; the test then waits for
        // the logout entry to vanish before checking AccountHelper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the logout", () -> !texts(mine).contains("退出登录"));
        assertFalse(AccountHelper.isLoggedIn(mine));
        // Once logged out, the trade records row starts LoginActivity instead of
        // TradeRecordActivity.
        tap(mine, "交易记录");
        assertEquals(LoginActivity.class.getName(), next(mine));

        // A second pass through the app start shows the logged-out centre: no logout entry, and
        // both 点击登录 and the trade records row lead to login.
        PersonalActivity personal = openPersonal();
        List<String> seen = texts(personal);
        assertFalse(seen.toString(), seen.contains("退出登录"));
        tap(personal, "点击登录");
        assertEquals(LoginActivity.class.getName(), next(personal));
        tap(personal, "交易记录");
        assertEquals(LoginActivity.class.getName(), next(personal));
    }

    @Test
    public void updateIsDownloadedAndInstalledOnceStorageIsAllowed() {
        // External storage is reported as mounted before the screen opens; the refusal test below
        // leaves it unset.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonalActivity personal = openPersonal();
        tap(personal, "检查更新");
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_id_ok) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.umeng_update_id_ok).performClick();
        // Pressing OK dismisses the update dialog at once, before any permission answer.
        assertFalse(update.isShowing());

        // The system asks for storage; the user allows it.
        ShadowActivity.PermissionsRequest asked = shadowOf(personal).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Both started-activity queues are drained here, so the later wait for a start fires only
        // on the installer.
        shadowOf(personal).getNextStartedActivityForResult();
        shadowOf(personal).getNextStartedActivity();
        // The grant is set on the application shadow before the callback, so a permission check
        // made inside onRequestPermissionsResult sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        personal.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        waitFor("the installer", () -> shadowOf(personal).peekNextStartedActivity() != null);
        Intent install = shadowOf(personal).getNextStartedActivity();
        // The installer is a VIEW intent with the APK mime type, on a non-empty file named after
        // version 2.1.0, and the personal screen finishes once it starts it.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("2.1.0.apk", apk.getName());
        assertTrue(apk.length() > 0);
        assertTrue(personal.isFinishing());
    }

    @Test
    public void storageRefusedForTheUpdateShowsTheSettingsPrompt() {
        PersonalActivity personal = openPersonal();
        tap(personal, "检查更新");
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_id_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_id_ok).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(personal).getLastRequestedPermission();
        shadowOf(personal).getNextStartedActivityForResult();
        shadowOf(personal).getNextStartedActivity();
        personal.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // With the request denied and the queues drained, nothing at all was started; an alert
        // dialog is shown instead.
        assertNull(shadowOf(personal).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button starts the app's details settings for a result, which is
        // why the for-result queue is the one peeked.
        waitFor("the settings screen", () -> shadowOf(personal).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult settings = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndShown() throws Exception {
        // The manifest's Upyun endpoint, pointed at the stand-in's on this run.
        Context app = RuntimeEnvironment.getApplication();
        // The package's meta-data is edited through the shadow package manager, so the app reads
        // its upload and photo base URLs from this run's test server.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData.putString("UPYUN_UPLOAD_URL", server().upyunUploadUrl());
        info.applicationInfo.metaData.putString("UPYUN_PHOTO_BASE_URL", server().upyunPhotoBaseUrl());
        // Storage and camera are granted up front, so the avatar flow makes no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn();
        PersonalActivity personal = openPersonal();

        // The camera: its photo file goes to the cropper.
        personal.findViewById(R.id.ivAvatar).performClick();
        // Item 0 of the avatar's chooser dialog takes a photo; item 1, used below, picks one from
        // the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult shot = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(1, shot.requestCode);
        // The camera uses request code 1; answering it OK with an empty intent makes the screen
        // start the cropper, and its source extra must equal the URI the camera was told to write
        // to.
        shadowOf(personal).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        assertEquals(shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT),
                shadowOf(personal).getNextStartedActivityForResult().intent.getParcelableExtra("source"));

        // The gallery, then the cropper, the upload and the new avatar.
        personal.findViewById(R.id.ivAvatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 120 by 120 PNG is written to the cache dir, so the gallery answer points at a
        // readable image file.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult cropping = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(3, cropping.requestCode);
        // The cropper is built from the very intent the screen started with request code 3, so it
        // crops the picked photo.
        CropActivity crop = org.robolectric.Robolectric.buildActivity(CropActivity.class, cropping.intent).setup().get();
        tap(crop, "完成");
        assertTrue(crop.isFinishing());
        // The cropper's own result code and intent go back to the screen as the answer to request
        // 3, which starts the upload.
        shadowOf(personal).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        waitFor("the upload", () -> "头像上传成功".equals(toast()));
        // The server's user info must now hold an avatar URL under the photo base URL with a
        // /pic/portrait/ path.
        String avatar = RetrofitProvider.getNrlcService().getUserInfo().toBlocking().single().getData().getAvatar();
        assertTrue(avatar, avatar.startsWith(server().upyunPhotoBaseUrl()) && avatar.contains("/pic/portrait/"));
        // The current account's USER_AVATAR user data must hold that same URL.
        String shown = android.accounts.AccountManager.get(app)
                .getUserData(AccountHelper.getCurrentAccount(app), "USER_AVATAR");
        assertEquals(avatar, shown);
        // The ImageView's drawable becomes a GlideDrawable once Glide has loaded the new avatar.
        waitFor("the new avatar", () -> ((android.widget.ImageView) personal.findViewById(R.id.ivAvatar)).getDrawable()
                instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable);
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        signIn();
        PersonalActivity personal = openPersonal();
        tap(personal, "意见反馈");
        FeedbackActivity feedback = follow(personal, FeedbackActivity.class);

        // Submitting with no content is refused with the feedback hint as the toast.
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitFor("the refusal", () -> toast() != null);
        assertEquals(feedback.getString(R.string.feedback_hint), toast());

        type(feedback, R.id.etFeedbackContent, "希望增加更多组合");
        // A five-digit contact is refused as an invalid phone number, and the screen stays open.
        type(feedback, R.id.etContact, "12345");
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitFor("the refusal", () -> feedback.getString(R.string.please_input_valid_phone_number).equals(toast()));
        assertFalse(feedback.isFinishing());

        // An empty contact is accepted: the send succeeds, the screen finishes and the success
        // toast shows.
        type(feedback, R.id.etContact, "");
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitFor("the feedback sent", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.tip_send_feedback_successful), toast());

        TextView hotline = feedback.findViewById(R.id.to_detail_phone);
        hotline.performClick();
        Intent dial = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline starts a DIAL intent whose data is tel: followed by the exact text shown.
        assertEquals("tel:" + hotline.getText(), dial.getDataString());
    }

    @Test
    public void aboutShowsTheVersionAndCopiesTheContacts() {
        PersonalActivity personal = openPersonal();
        tap(personal, "关于我们");
        AboutActivity about = follow(personal, AboutActivity.class);
        // The about screen must show a text containing 2.0.0, while the centre's badge offers
        // 2.1.0.
        assertTrue(texts(about).toString(), texts(about).stream().anyMatch(t -> t.contains("2.0.0")));
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        TextView weixin = about.findViewById(R.id.txt_weixinhao);
        weixin.performClick();
        assertEquals(weixin.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TextView email = about.findViewById(R.id.txt_shanwuyouxiang);
        // The email is clicked after the WeChat id, so the second click must replace the clip's
        // first item with its own text.
        email.performClick();
        assertEquals(email.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
