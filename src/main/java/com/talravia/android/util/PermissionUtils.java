/*
 * Wraps Android runtime-permission checks so callers can test several permissions at once. It uses
 * the framework method on API 23 and later and the support-library equivalent below that.
 */
package com.talravia.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;

public class PermissionUtils {

    /**
     * Returns true as soon as any listed permission needs a rationale shown; an empty list gives
     * false.
     */
    public static boolean shouldShowRationale(Activity act, String... permissions) {
        for (String e : permissions) {
            boolean show = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    act.shouldShowRequestPermissionRationale(e) :
                    ActivityCompat.shouldShowRequestPermissionRationale(act, e);
            if (show) {
                return true;
            }
        }
        return false;
    }

    /**
     * A RuntimeException thrown by the check is caught and counted as not granted.
     */
    private static boolean hasPermission(Context ctx, String permission) {
        boolean canUse = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canUse = ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                canUse = PermissionChecker.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (RuntimeException e) {
            canUse = false;
        }
        return canUse;
    }

    /**
     * Stops at the first missing permission; an empty list passes and returns true.
     */
    public static boolean hasAllPermissions(Context ctx, String... permissions) {
        for (String e : permissions) {
            if (!hasPermission(ctx, e)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same as the Activity overload, but below API 23 it asks through the fragment's host
     * activity.
     */
    public static boolean shouldShowRationale(Fragment fragment, String... permissions) {
        for (String permission : permissions) {
            boolean show = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    fragment.shouldShowRequestPermissionRationale(permission) :
                    ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permission);
            if (show) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the results array from a permission request; an empty array, unlike an empty list in
     * hasAllPermissions, counts as not granted.
     */
    public static boolean allGranted(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int e : grantResults) {
            if (e != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
