/*
 * Returns the app's folder on external storage, or its downloads subfolder, creating them as
 * needed. When storage is not mounted, a toast is shown and null is returned, so callers must
 * check for null.
 */
package com.talravia.android.util;

import android.os.Environment;

import com.talravia.android.R;

import java.io.File;

public class StorageDirs {

    public static File getAppDir() {
        File appDir = null;
        if (AppUtils.isSdCardMounted()) {
            File externalStorageDir = Environment.getExternalStorageDirectory();
            appDir = new File(externalStorageDir, "Huiniulicai");
            // The mkdirs result is ignored, so a folder that already exists is fine.
            appDir.mkdirs();
        } else {
            ToastUtils.showToast(R.string.can_not_find_sdcard);
        }
        return appDir;
    }

    public static File getDownloadDir() {
        File downloadDir = null;
        if (AppUtils.isSdCardMounted()) {
            File externalStorageDir = Environment.getExternalStorageDirectory();
            File appDir = new File(externalStorageDir, "Huiniulicai");
            appDir.mkdirs();
            downloadDir = new File(appDir, "downloads");
            downloadDir.mkdirs();
        } else {
            ToastUtils.showToast(R.string.can_not_find_sdcard);
        }

        return downloadDir;
    }
}
