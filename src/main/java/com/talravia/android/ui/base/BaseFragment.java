package com.talravia.android.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.util.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import rx.Subscription;

/**
 * Base fragment class for every fragment in this project
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * record the permission callback to be executed after permission authorized
     */
    private PermissionCallback pendingPermissionCallback = null;


    /**
     * 权限请求结果的回调
     */
    public abstract class PermissionCallback {
        /**
         * Runs at once when every permission is already held, otherwise after the user grants
         * them.
         */
        public abstract void onGranted();

        //拒绝授权时调用，可自定义处理
        public void onDenied() {
        }

        //返回true时不显示授权弹窗
        public boolean shouldSkipDialog() {
            return false;
        }
    }

    /**
     * Only request codes 2, 3 and 4 have a message; any other code shows the dialog with an empty
     * message.
     */
    private void showPermissionDeniedDialog(final int requestCode){
        String message = "";
        if (requestCode == 2) {
            message = "\u8bf7\u5728\u8bbe\u7f6e-\u5e94\u7528-\u6743\u9650\u4e2d\u8bbe\u7f6e\u5f00\u542f\u62e8\u6253\u7535\u8bdd\u6743\u9650\uff0c\u62d2\u7edd\u4f1a\u5f71\u54cd\u672c\u5e94\u7528\u90e8\u5206\u529f\u80fd\u4f7f\u7528";
        } else if (requestCode == 3){
            message = "\u8bf7\u5728\u8bbe\u7f6e-\u5e94\u7528-\u6743\u9650\u4e2d\u8bbe\u7f6e\u5f00\u542f\u8bfb\u5199Sd\u5361\u6743\u9650\uff0c\u62d2\u7edd\u4f1a\u5f71\u54cd\u672c\u5e94\u7528\u90e8\u5206\u529f\u80fd\u4f7f\u7528";
        } else if (requestCode == 4){
            message = "\u8bf7\u5728\u8bbe\u7f6e-\u5e94\u7528-\u6743\u9650\u4e2d\u8bbe\u7f6e\u5f00\u542f\u62cd\u7167\u6743\u9650\uff0c\u62d2\u7edd\u4f1a\u5f71\u54cd\u672c\u5e94\u7528\u90e8\u5206\u529f\u80fd\u4f7f\u7528";
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("\u7cfb\u7edf\u63d0\u793a")
                .setMessage(message)
                .setPositiveButton("\u524d\u53bb\u5f00\u542f\u6743\u9650", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 跳转到应用设置，手动授权
                        Uri packageURI = Uri.parse("package:" + "com.talravia.android");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivityForResult(intent, 999);
                    }
                })
                .setNegativeButton("\u4efb\u6027\u5730\u5ffd\u7565", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Declining the dialog reports the denial to the pending callback.
                        pendingPermissionCallback.onDenied();
                    }
                })
                .create()
                .show();
    }

    /**
     * Passes the error to the bound activity for handling.
     *
     * @param e the Throwable representing the occurred error
     *
     */
    protected void showError(Throwable e) {
        // When detached there is no activity and the error is dropped.
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.handleError(e);
        }
    }

    /**
     * Method used by all other fragments to retrieve the activity bound to them
     *
     * @return Null if no current activity bound to the fragment. Otherwise, the base activity is returned
     */
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = super.getActivity();
        // Every host activity must be a BaseActivity, or this cast throws ClassCastException.
        return activity == null ? null : (BaseActivity) activity;
    }

    /**
     * Adds a subscription to the activity pool of subscriptions
     *
     * @param s Subscription to be registered
     */
    protected void addSubscription(Subscription s) {
        // Call only while attached, since the activity is used without a null check.
        getBaseActivity().addSubscription(s);
    }

    /**
     * Only one callback is kept. A new request that is not already granted replaces any earlier
     * pending callback.
     */
    public void requestPermissionsWithCallback(String[] permissions, PermissionCallback callback,
                                               int requestCode){
        if(PermissionUtils.hasAllPermissions(getActivity(), permissions)) {
            callback.onGranted();
        } else {
            pendingPermissionCallback = callback;
            // On API 23+ the fragment's own request sends the result back here. Below that, the
            // request goes through the host activity.
            if(Build.VERSION.SDK_INT>=23){
                requestPermissions(permissions, requestCode);
            }else{
                ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pending callback is never cleared, so later results for any request code still reach
        // it.
        if (pendingPermissionCallback != null) {
            //动态授权如果允许执行成功回调
            if (PermissionUtils.allGranted(grantResults)) {
                pendingPermissionCallback.onGranted();
            }
            //不允许且不再提示时添加授权弹窗
            else if (!PermissionUtils.shouldShowRationale(this, permissions)) {
                if (!pendingPermissionCallback.shouldSkipDialog()) {
                    showPermissionDeniedDialog(requestCode);
                }
            } else {
                //再次请求权限
                requestPermissionsWithCallback(permissions, pendingPermissionCallback, requestCode);
            }
        }
    }

    /**
     * Checks the response through the bound activity.
     *
     * @param response api response to be checked and handled
     * @return true if the activity accepts the response or the response is successful, otherwise false
     */
    protected boolean handleResponse(Response response) {
        BaseActivity activity = getBaseActivity();
        // A response counts as handled if the activity accepts it or it is successful. When
        // detached, only isSuccessful decides.
        return (activity != null && activity.checkResponse(response)) || response.isSuccessful();
    }

    /**
     * Clears the Fragment's internal field "mChildFragmentManager" through reflection before calling super.
     */
    @Override
    public void onDetach() {
        // A missing or inaccessible field is rethrown unchecked, so the failure crashes instead of
        // passing silently; the field is cleared before super.onDetach() runs.
        try {
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        super.onDetach();
    }

    /**
     * Analytics page name. onResume() and onPause() both use it, so it must return the same value for the start
     * and the end of a page.
     */
    public String getPageName(){
        return this.getClass().getSimpleName();
    }



    public void onFragmentVisible(){

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause() under the same page name.
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onStop(){
        super.onStop();
    }
}
