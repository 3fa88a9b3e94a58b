/*
 * Shows a modal spinner dialog and hands it back. The caller must dismiss it, as GroupBuyHelper
 * does.
 */
package com.talravia.android.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;

public class LoadingDialogs {
    public static Dialog showLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.NRLCDialog_noback);
        // Inflated without a parent, so the wrap-content size is supplied through setContentView
        // instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) view
                .findViewById(R.id.progressBar);
        progressBar.show();

        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touches outside the dialog do not close it; the back key is not blocked here.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        return dialog;
    }
}
