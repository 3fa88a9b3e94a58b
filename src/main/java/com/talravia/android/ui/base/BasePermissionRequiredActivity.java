/*
 * Adds a callback-based runtime permission flow to BaseActivity. A subclass calls
 * requestPermissionsWithCallback: if every permission is already held, the callback runs at once;
 * otherwise the callback is stored in pendingPermissionCallback and the system request is made.
 * onRequestPermissionsResult later reads that stored callback. A full grant calls onGranted, and
 * any denial shows a dialog leading to the app's settings page unless the callback opts out
 * through shouldSkipDialog. The dialog's negative button reports onDenied to the same stored
 * callback, so this field is the state shared by the request, the result and the dialog.
 */
package com.talravia.android.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.talravia.android.util.PermissionUtils;

public class BasePermissionRequiredActivity extends BaseActivity {

    /**
     * 权限请求结果的回调
     */
    public abstract class PermissionCallback {
        /**
         * Runs either at once when the permissions are already held, or after the user grants
         * every requested one.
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
     * record the permission callback to be executed after permission authorized
     */
    private PermissionCallback pendingPermissionCallback = null;

    /**
     * The message is picked by request code; codes other than 2, 3 and 4 leave no message text, so
     * the dialog shows only its title and buttons.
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
        new AlertDialog.Builder(this)
                .setTitle("\u7cfb\u7edf\u63d0\u793a")
                .setMessage(message)
                .setPositiveButton("\u524d\u53bb\u5f00\u542f\u6743\u9650", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 跳转到应用设置，手动授权
                        Uri packageURI = Uri.parse("package:" + "com.talravia.android");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        // Opens the system details page for the package named in the string,
                        // started for a result under request code 999.
                        startActivityForResult(intent, 999);
                    }
                })
                .setNegativeButton("\u4efb\u6027\u5730\u5ffd\u7565", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Reads the field at click time, so it reports to whichever callback was
                        // stored most recently.
                        pendingPermissionCallback.onDenied();
                    }
                })
                .create()
                .show();
    }

    protected void requestPermissionsWithCallback(String[] permissions, PermissionCallback callback,
                                                  int requestCode){
        if(PermissionUtils.hasAllPermissions(BasePermissionRequiredActivity.this, permissions)) {
            callback.onGranted();
        } else {
            // Kept for the result handler and the denial dialog, which both read it later.
            pendingPermissionCallback = callback;
            // The platform requestPermissions exists from API 23; ActivityCompat covers older
            // versions.
            if(Build.VERSION.SDK_INT>=23){
                requestPermissions(permissions, requestCode);
            }else{
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result that arrives before any callback has been stored is ignored.
        if (pendingPermissionCallback != null) {
            //动态授权如果允许执行成功回调
            if (PermissionUtils.allGranted(grantResults)) {
                pendingPermissionCallback.onGranted();
            }
            //不允许且不再提示时添加授权弹窗
            else if (!PermissionUtils.shouldShowRationale(this, permissions)) {
                // Here the system will not show its own rationale again, so the dialog is the
                // route to the settings page.
                if (!pendingPermissionCallback.shouldSkipDialog()) {
                    showPermissionDeniedDialog(requestCode);
                }
            } else {
                // A denial with the rationale still available is handled the same way: the dialog
                // appears unless the callback opts out.
                if (!pendingPermissionCallback.shouldSkipDialog()) {
                    showPermissionDeniedDialog(requestCode);
                }
            }
        }
    }

}
