/*
 * Personal-center screen: it shows the account header (name and avatar) and the version row, and
 * sends each menu click to another screen. Changing the avatar is a chain: a chooser dialog, then
 * the camera (request 1) or the gallery (request 2), then CropActivity (request 3), then the
 * cropped bitmap saved into a cache file, a form upload of that file, and a service call that
 * registers the resulting URL. onCreate checks the version quietly to fill the version row;
 * checkVeriosn repeats the check and can open an update dialog that downloads an APK.
 * cameraImageFile, avatarTmpFile and downloadTask are shared across these callbacks and cleaned up
 * in onDestroy.
 */
package com.talravia.android.ui.personal;

import okhttp3.OkHttpClient;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.commons.DownloadTask;
import com.talravia.android.databinding.PersonalBinding;
import com.talravia.android.accounts.LoginActivity;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.upload.ImageUploader;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.BitmapUtils;
import com.talravia.android.util.StorageDirs;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.LatestVersion;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.User;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.base.BasePermissionRequiredActivity;
import com.talravia.android.ui.personal.assets.AssetsManageActivity;
import com.talravia.android.ui.personal.assets.TradeRecordActivity;
import com.talravia.android.ui.personal.bank.MyBankCardActivity;
import com.talravia.android.ui.personal.password.ChangePasswordActivity;
import com.talravia.android.ui.personal.password.ManagePasswordActivity;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalActivity extends BasePermissionRequiredActivity {

    /**
     * Set in onCreate. Every callback that updates the UI reads it, so none of them may run before
     * onCreate.
     */
    private PersonalBinding binding;

    /**
     * Created in the permission callback of downloadNewVersion. DownloadTask progress callbacks
     * drive it through the range 0–100.
     */
    android.app.ProgressDialog downloadProgressDialog;

    /**
     * Non-null once a download has started; onDestroy cancels it.
     */
    com.talravia.android.commons.DownloadTask downloadTask;

    /**
     * Created lazily on the first upload and reused on later ones. It is also handed to
     * ActivityErrorObserver.
     */
    private com.talravia.android.ui.widgets.LoadingDialog uploadingDialog;

    /**
     * Camera output target. It is set only after the permissions are granted, read for request 1
     * and deleted in onDestroy.
     */
    private File cameraImageFile;

    /**
     * Cache file that holds the cropped avatar PNG. getAvatarTmpFile creates it, uploadAvatar2
     * uploads it and onDestroy deletes it.
     */
    private File avatarTmpFile;


    public void aboutApp(View view) {
        openActivity(AboutActivity.class);
    }

    /**
     * Item index 0 starts the camera; any other index opens the gallery.
     */
    public void changeAvatar(View view) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickPhoto();
                        }
                    }
                })
                .create().show();
    }

    // The photo goes to a file in the app's directory on the SD card; onActivityResult (request 1)
    // crops it from there.
    private void takePhoto() {
        // Storage write permission is requested along with the camera because the photo is written
        // to the SD-card app directory; 4 is the permission request code.
        requestPermissionsWithCallback(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The fixed name means each capture overwrites the previous one.
                cameraImageFile = new File(StorageDirs.getAppDir(), "camera_tmp.jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the full image lands in the file, so onActivityResult crops
                // from the file's Uri and not from the returned data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
                startActivityForResult(intent, 1);
            }
        }, 4);
    }

    /**
     * Opens the gallery limited to image MIME types. The chosen image's Uri comes back in data
     * under request code 2.
     */
    private void pickPhoto() {
        requestPermissionsWithCallback(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 2);
            }
        }, 3);
    }

    public void changePassword(View view) {
        openActivity(ChangePasswordActivity.class);
    }

    /**
     * Manual version check. It shows the spinner, resolves the channel and asks for the latest
     * version; a newer version opens the update dialog, otherwise a toast appears.
     */
    public void checkVeriosn(View view) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.show();
        String channel = getString(R.string.channel);
        // The channel defaults to the string resource and is replaced by the meta-data entry. If
        // the package lookup throws, the default stays.
        try {
            ApplicationInfo appinfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appinfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        addSubscription(RetrofitProvider.getNrlcService().getLatestVersion(channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<LatestVersion>>() {
                    @Override
                    public void onCompleted() {
                        // The spinner is hidden both here and in onError, so it is cleared
                        // whichever way the stream ends.
                        binding.progressBar.hide();
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.progressBar.hide();
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Response<LatestVersion> latestVersionResponse) {

                        LatestVersion latestVersion = latestVersionResponse.getData();
                        // An unsuccessful response shows the same "already latest" toast as an
                        // up-to-date version.
                        if (latestVersionResponse.isSuccessful()) {
                            if (AppUtils.isVersionLessThan(PersonalActivity.this, latestVersion.getAppVersion())) {
                                // The dialog is forced only when the update field equals "1"; any
                                // other value gives the optional dialog.
                                showUpdateDialog(latestVersion, latestVersion.getUpdate().equals("1"));
                            } else {
                                showToast("已经是最新版了");
                            }
                        } else {
                            showToast("已经是最新版了");
                        }
                    }

                }));

    }

    public void feedback(View view) {
        openActivity(FeedbackActivity.class);
    }

    public void itemizedAsset(View view) {
        // The trade record opens only when checkLogin returns true.
        if (AccountHelper.checkLogin(this)) {
            startActivity(new Intent(this, TradeRecordActivity.class));
        }
    }

    @Override
    protected boolean shouldCheckLogin() {
        // Returning false lets logged-out visitors open this screen; openUnbindCard then shows the
        // default avatar.
        return false;
    }

    public void login(View view) {
        openActivity(LoginActivity.class);
    }

    public void logout(View view) {
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.are_you_sure_logout)
                .setPositiveButton(R.string.yes, LogoutClickListener.create(this))
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    void onLogoutConfirmed(DialogInterface dialog, int which) {
        AccountHelper.logout(this);
        // With the account cleared, this redraws the header in its logged-out state.
        openUnbindCard();
    }

    public void myBankCard(View view) {
        openActivity(MyBankCardActivity.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 1 and 2 both end in cropImage, which starts request 3. Only request 3 carries
        // the cropped bitmap, in the "data" extra.
        if(requestCode == 2) {
            if(data != null) {
                cropImage(data.getData());
            }
        } else if (requestCode == 1 && data != null && resultCode == Activity.RESULT_OK) {
            if (AppUtils.isSdCardMounted()) {
                cropImage(Uri.fromFile(cameraImageFile));
            } else {
                Toast.makeText(this, R.string.can_not_find_sdcard, Toast.LENGTH_SHORT).show();
            }
        } else if(requestCode == 3 && data != null) {
            // 保存图像并上传
            try {
                // Called for its side effect: it creates avatarTmpFile on first use, and the next
                // line writes to that field. The local variable itself is not read.
                File tmpImageFile = getAvatarTmpFile();
                // The cropped bitmap overwrites the cache file as a PNG, and uploadAvatar2 uploads
                // that same file. If saving throws, the upload is skipped.
                BitmapUtils.saveBitmapAsPng((Bitmap) data.getParcelableExtra("data"), avatarTmpFile);
                uploadAvatar2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // super runs after every branch, including request codes that match no branch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initTitleBar, whose callbacks write to it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal);
        binding.setCurrentVersion(AppUtils.getAppVersion(this));
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Deleting the temporary files is best-effort; the return values of delete are ignored.
        if(avatarTmpFile != null) {
            avatarTmpFile.delete();
        }
        if(cameraImageFile != null) {
            cameraImageFile.delete();
        }
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The header is refreshed every time the screen comes back, so a login or avatar change
        // made elsewhere shows up.
        openUnbindCard();
    }


    /**
     * When logged in, it fetches the fast-trade status and stores it as the account's
     * USER_FAST_TRADING user data, then opens ManagePasswordActivity. The loading dialog is
     * dismissed on completion and after handleError on failure.
     */
    public void passwordManage(View view) {
        if (AccountHelper.checkLogin(this)) {
            final Dialog dialog = LoadingDialogs.showLoadingDialog(this);
            addSubscription(RetrofitProvider.getTradeService().userFastTrade()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<UserFastTradeStatueResponse>>() {
                        @Override
                        public void onCompleted() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(e);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(Response<UserFastTradeStatueResponse> userFastTradeStatueResponseResponse) {
                            // The status is stored and the next screen opened only when
                            // checkResponse passes; otherwise the user stays here.
                            if (checkResponse(userFastTradeStatueResponseResponse)) {
                                Account account = AccountHelper.getCurrentAccount(PersonalActivity.this);
                                AccountManager.get(PersonalActivity.this).setUserData(account, "USER_FAST_TRADING", userFastTradeStatueResponseResponse.getData().getFastTrading());
                                openActivity(ManagePasswordActivity.class);

                            }
                        }
                    }));
        }

    }


    public void virtualAccount(View view) {
        openActivity(AssetsManageActivity.class);
    }

    public void myOrder(View view) {
    }

    private void cropImage(Uri uri) {
        Intent intent = new Intent(this, CropActivity.class);
        intent.setType("image/*");
        // The image Uri goes in the "source" extra. The result comes back as request 3 and is
        // saved and uploaded in onActivityResult.
        intent.putExtra("source", uri);
        startActivityForResult(intent, 3);


    }

    /**
     * Called by UpdateClickListener. The update dialog is dismissed first so the download progress
     * dialog appears alone.
     */
    void dismissAndUpdate(Dialog dialog, LatestVersion version, View v) {
        dialog.dismiss();
        downloadNewVersion(version);
    }

    /**
     * Static so that DismissDialogListener can call it with only the dialog.
     */
    static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * After storage permission is granted, it shows a progress dialog and runs a DownloadTask into
     * the download directory. For example, version "2.1.0" goes to "<downloadDir>/2.1.0.apk". Both
     * the success and failure callbacks dismiss the dialog and finish this activity.
     */
    private void downloadNewVersion(final LatestVersion version) {
        requestPermissionsWithCallback(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                downloadProgressDialog = new ProgressDialog(PersonalActivity.this);
                downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                downloadProgressDialog.setMessage("正在下载新版本");
                downloadProgressDialog.setTitle("正在下载");
                downloadProgressDialog.setProgress(0);
                downloadProgressDialog.setMax(100);
                // Not cancelable, so only the listener callbacks can close the dialog while the
                // task runs.
                downloadProgressDialog.setCancelable(false);
                downloadProgressDialog.show();
                final String filePath = StorageDirs.getDownloadDir() + File.separator + version.getAppVersion() + ".apk";
                downloadTask = new DownloadTask(PersonalActivity.this, filePath, version.getUrl());
                downloadTask.setListener(new DownloadTask.DownloadListener() {
                    @Override
                    public void onProgress(int percent) {
                        // The percent maps directly onto the dialog's maximum of 100.
                        downloadProgressDialog.setProgress(percent);
                    }

                    @Override
                    public void onSuccess(String message) {
                        showToast(message);
                        downloadProgressDialog.dismiss();
                        finish();
                    }


                    @Override
                    public void onFailure() {
                        // The failure callback opens the file at filePath with the package-archive
                        // MIME type.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                        startActivity(intent);
                        downloadProgressDialog.dismiss();
                        finish();
                    }
                });
                downloadTask.execute();
            }
        }, 3);

    }


    private void openActivity(final Class activity) {
        // An explicit intent with no extras; none of the screens opened this way receive data.
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    /**
     * Shows a non-cancelable dialog with the version message. Forced mode hides the cancel button
     * and the divider and gives OK the full-width background; optional mode shows both and wires
     * cancel to dismiss. OK always triggers the download.
     */
    private void showUpdateDialog(final LatestVersion version, boolean forced) {
        Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_update_inner, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.umeng_update_content)).setText(version.getMsg());
        if(forced) {
            dialog.findViewById(R.id.umeng_update_id_ok).setBackgroundResource(R.drawable.bg_bottom_selected);
            dialog.findViewById(R.id.umeng_update_id_cancel).setVisibility(View.GONE);
            dialog.findViewById(R.id.line_middle).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.umeng_update_id_ok).setBackgroundResource(R.drawable.bg_bottom_left_selected);
            dialog.findViewById(R.id.umeng_update_id_cancel).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.line_middle).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.umeng_update_id_cancel).setOnClickListener(DismissDialogListener.create(dialog));
        }
        dialog.findViewById(R.id.umeng_update_id_ok).setOnClickListener(UpdateClickListener.create(this, dialog, version));
    }

    private void initTitleBar() {
        // Two independent requests. When logged in, user info is saved and the header redrawn; the
        // version request then decides whether the plain version text or the new-version row is
        // shown.
        if (AccountHelper.isLoggedIn(this)) {
            addSubscription(RetrofitProvider.getNrlcService().getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<Response<User>>() {
                        @Override
                        public void onNext(Response<User> userResponse) {
                            if (checkResponse(userResponse)) {
                                AccountHelper.saveUser(AccountManager.get(PersonalActivity.this), userResponse.getData());
                                openUnbindCard();
                            }
                        }
                    }));
        }
        // The channel is resolved the same way as in checkVeriosn.
        String channel = getString(R.string.channel);
        try {
            ApplicationInfo appinfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appinfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        addSubscription(RetrofitProvider.getNrlcService().getLatestVersion(channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<LatestVersion>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the plain version text stays and the new-version row is hidden.
                        binding.versionText.setVisibility(View.VISIBLE);
                        binding.newVersionLayout.setVisibility(View.GONE);
                        handleError(e);
                    }

                    @Override
                    public void onNext(Response<LatestVersion> latestVersionResponse) {

                        LatestVersion latestVersion = latestVersionResponse.getData();
                        if (latestVersionResponse.isSuccessful()) {
                            if (AppUtils.isVersionLessThan(PersonalActivity.this, latestVersion.getAppVersion())) {
                                binding.versionText.setVisibility(View.GONE);
                                binding.newVersionLayout.setVisibility(View.VISIBLE);
                                // For example, version "2.1.0" shows as "新版本2.1.0".
                                binding.newVersionText.setText("新版本" + latestVersion.getAppVersion());
                            } else {
                                binding.versionText.setVisibility(View.VISIBLE);
                                binding.newVersionLayout.setVisibility(View.GONE);
                            }
                        } else {
                            binding.versionText.setVisibility(View.VISIBLE);
                            binding.newVersionLayout.setVisibility(View.GONE);
                        }
                    }

                }));
    }

    /**
     * Redraws the header from the current account's user data. setHasNewVersion receives the login
     * state. A null account, or an empty USER_AVATAR, falls back to the default image.
     */
    private void openUnbindCard() {
        Account account = AccountHelper.getCurrentAccount(PersonalActivity.this);
        boolean isLogin = account != null;
        binding.setHasNewVersion(isLogin);
        if (isLogin) {
            AccountManager accountManager = AccountManager.get(PersonalActivity.this);
            String userPhoto = accountManager.getUserData(account, "USER_AVATAR");

            String huanxinUsername = accountManager.getUserData(account, "USER_HX_NAME");
            String userName = accountManager.getUserData(account, "USER_NAME");
            binding.nicknameText.setText(userName);
            if(!TextUtils.isEmpty(userPhoto)) {
                // The avatar is decoded at the pixel size of the avatar_size dimension, as a
                // square, with the default image as placeholder.
                int avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_size);
                Glide.with(PersonalActivity.this)
                        .load(userPhoto)
                        .override(avatarSize, avatarSize)
                        .dontAnimate()
                        .placeholder(R.drawable.defaulat_person)
                        .into(binding.avatarImage);
            } else {
                binding.avatarImage.setImageResource(R.drawable.defaulat_person);
            }


        } else {
            binding.avatarImage.setImageResource(R.drawable.defaulat_person);
        }
    }

    /**
     * Creates the cache file once per activity instance. The first call deletes any old file left
     * by an earlier run and creates an empty one; later calls return the same File. A
     * createNewFile failure is only printed, and the File is still returned.
     */
    private File getAvatarTmpFile() {
        if(avatarTmpFile != null) {
            return avatarTmpFile;
        } else {
            avatarTmpFile = new File(getCacheDir(), "avatar_tmp");
            if(avatarTmpFile.exists()) {
                avatarTmpFile.delete();
            }
            try {
                avatarTmpFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return avatarTmpFile;
        }
    }

    /**
     * Reads the upload settings from manifest meta-data, using keys held in string resources. It
     * builds a date-based save key, a policy and a signature. It then uploads avatarTmpFile and
     * chains the service call that registers the URL.
     */
    private void uploadAvatar2() {
        try {
            if(uploadingDialog == null) {
                uploadingDialog = com.talravia.android.ui.widgets.LoadingDialog.create(this, getString(R.string.uploading_avatar));
            }
            uploadingDialog.show();
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            final String uploadUrl = metaData.getString(getString(R.string.upyun_upload_url));
            final String bucket = metaData.getString(getString(R.string.upyun_bucket));
            final String secret = metaData.getString(getString(R.string.upyun_form_api_secret));
            final String photoBaseUrl = metaData.getString(getString(R.string.upyun_photo_base_url));

            // The date parts come from GMT+8, not the device zone. One is added to the month
            // because Calendar.MONTH is zero-based: index 0 becomes 1.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);

            long currentTimeInMills = System.currentTimeMillis();
            final String timestamp = String.valueOf(currentTimeInMills);
            // policy expires two years from now
            long expiration = (currentTimeInMills / 1000) + 60 * 60 * 24 * 730;
            // %d writes unpadded numbers, so month 3, day 7 gives ".../3/7/<millis>.png". The
            // millisecond value makes each upload's key unique.
            final String  saveKey = String.format("/pic/portrait/%d/%d/%d/%d.png", year, month, day, currentTimeInMills);
            // The policy takes the save key, the expiration, the bucket and the timestamp; the
            // signature takes the policy and the secret joined by "&".
            final String policy= com.d.a.a.c.a(saveKey, expiration, bucket, timestamp);
            final String signature = com.d.a.a.c.a(policy + "&" + secret);
            final ImageUploader uploader = new ImageUploader(new OkHttpClient());
            // A single slot shared with AvatarUploadMapper: requestAvatarUpload writes the final
            // URL into urls[0], and onNext reads it after the flatMap.
            final String[] urls = new String[1];

            // The upload runs when the stream is subscribed, on the io scheduler. Any exception it
            // throws is passed to onError.
            addSubscription(Observable.create(new Observable.OnSubscribe<okhttp3.Response>() {
                @Override
                public void call(Subscriber<? super okhttp3.Response> subscriber) {
                    try {
                        // The form is posted to uploadUrl + "/" + bucket.
                        subscriber.onNext(uploader.upload(uploadUrl + "/" + bucket, policy, signature, avatarTmpFile));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).flatMap(AvatarUploadMapper.create(urls, photoBaseUrl, timestamp))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseActivity.ActivityErrorObserver<Response<Object>>(this, uploadingDialog) {
                        @Override
                        public void onNext(Response<Object> stringResponse) {
                            // The account and header are updated only when the check passes.
                            if(checkResponseWithMessage(stringResponse, getString(R.string.fail_to_upload_avatar))) {
                                showErrorToast(R.string.success_to_upload_avatar);
                                // For example, urls[0] "B/x.png" and timestamp "12345" give
                                // "B/x.png!12345". This is saved as USER_AVATAR, and
                                // openUnbindCard then reloads the image.
                                String avatarUrl = urls[0] + "!" + timestamp;
                                Account account = AccountHelper.getCurrentAccount(PersonalActivity.this);
                                if(account != null) {
                                    AccountManager accountManager = AccountManager.get(PersonalActivity.this);
                                    accountManager.setUserData(account, "USER_AVATAR", avatarUrl);
                                }
                                openUnbindCard();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Dismisses the shared dialog and shows the failure toast for both
                            // upload and service errors.
                            uploadingDialog.dismiss();
                            showErrorToast(R.string.fail_to_upload_avatar);
                        }
                    }));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs inside flatMap on the io thread. On an HTTP success it reads the "url" field of the
     * JSON body, builds photoBaseUrl + "/" + fileName, stores that in urls[0] and returns the
     * registration call with the timestamp.
     */
    static Observable requestAvatarUpload(String[] urls, String photoBaseUrl, String timestamp, okhttp3.Response response) {
        String fileName = null;
        try {
            if(response.isSuccessful()) {
                // string() consumes the response body, so the body can be read only once here.
                String jsonString = response.body().string();
                JSONObject json = new JSONObject(jsonString);
                fileName = json.optString("url", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String avatarUrl = photoBaseUrl + "/" + fileName;
        urls[0] = avatarUrl;
        return RetrofitProvider.getNrlcService().uploadAvatar(avatarUrl, timestamp);
    }
}
