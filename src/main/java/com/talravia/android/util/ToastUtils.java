/*
 * Shows short or long toasts from any thread by posting to a main-looper Handler. All methods
 * share one Toast instance, so a new message replaces the text of the one on screen instead of
 * stacking a second toast. Each call sets the gravity again, either bottom with a vertical offset
 * or centered.
 */
package com.talravia.android.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.talravia.android.MyApplication;
import com.talravia.android.R;

public class ToastUtils {

    /**
     * Created lazily on the first call and then reused; it is bound to the main looper so the
     * posted Runnables touch the Toast on the UI thread.
     */
    private static Handler handler = null;
    private static Toast toast = null;
    /**
     * Read from the toast_y_offset dimension resource only when the shared toast is first created;
     * a value of zero makes bottom gravity use 200 pixels instead.
     */
    private static int toastYOffset = 0;

    public static void showToast(final int resId) {
        // A resource id of zero is ignored and shows nothing.
        if (resId == 0) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(MyApplication.getInstance(), resId, Toast
                            .LENGTH_SHORT);

                    toastYOffset = MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen
                            .toast_y_offset);
                } else {
                    // Reusing the toast keeps whatever duration it last had, so after a long toast
                    // from the two-argument overload this one also shows long.
                    toast.setText(resId);
                }
                toast.setGravity(Gravity.BOTTOM, 0, (toastYOffset == 0 ? 200 :
                        toastYOffset));
                toast.show();
            }
        });
    }

    public static void showToast(final String message) {
        // Null or empty messages are dropped before anything is posted.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(MyApplication.getInstance(), message, Toast
                            .LENGTH_SHORT);
                    toastYOffset = MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen
                            .toast_y_offset);
                } else {
                    toast.setText(message);
                }
                toast.setGravity(Gravity.BOTTOM, 0, (toastYOffset == 0 ? 200 : toastYOffset));
                toast.show();
            }
        });
    }

    public static void showToast(final String message, final boolean isLong){
        if(TextUtils.isEmpty(message)) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(MyApplication.getInstance(), message, Toast
                            .LENGTH_SHORT);
                    toastYOffset = MyApplication.getInstance().getResources().getDimensionPixelSize
                            (R.dimen
                            .toast_y_offset);
                } else {
                    toast.setText(message);
                }
                // Only this overload sets the duration, and it stays on the shared toast for later
                // calls of the other methods.
                toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, (toastYOffset == 0 ? 200 : toastYOffset));
                toast.show();
            }
        });
    }

    public static void showCenterToast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(MyApplication.getInstance(), message, Toast
                            .LENGTH_SHORT);

                    toastYOffset = MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen
                            .toast_y_offset);
                } else {
                    toast.setText(message);
                }
                // Centers with no offset; the next bottom toast restores its own gravity because
                // every method sets gravity before show.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
