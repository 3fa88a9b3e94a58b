package com.talravia.android.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.R;

/**
 * The loading dialog of util.LoadingDialogs with an optional message under the spinner. The
 * factories return the dialog unshown; callers show and dismiss it.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.NRLCDialog_noback);
    }

    public static LoadingDialog create(Context context) {
        return create(context, null);
    }

    /**
     * An empty message hides the message line.
     */
    public static LoadingDialog create(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) view
                .findViewById(R.id.progressBar);
        progressBar.show();
        // The message line is optional in the layout; without it only the spinner shows.
        TextView messageText = (TextView) view.findViewById(R.id.loading_text);
        if (messageText != null) {
            if (TextUtils.isEmpty(message)) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setText(message);
            }
        }

        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
