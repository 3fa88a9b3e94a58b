/*
 * Handles a tap on the cancel-order button by showing a confirmation dialog built from the same
 * layout as the repair warning, with its title, subtitle and button texts replaced for cancelling.
 * The OK button's listener is created from this listener and the dialog, and cancelOrderClicked
 * closes the dialog and calls cancelOrder on the activity; the other button's listener gets only
 * the dialog.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.ui.widgets.SafeClickListener;

class InvestmentDetailCancelClickListener extends SafeClickListener {

    final InvestmentDetailActivity detailActivity;

    InvestmentDetailCancelClickListener(InvestmentDetailActivity activity) {
        detailActivity = activity;
    }

    static void dismissClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Closes the dialog before cancelOrder opens its own loading dialog.
     */
    final void cancelOrderClicked(Dialog dialog, View view) {
        dialog.dismiss();
        detailActivity.cancelOrder();
    }

    @Override
    protected void onSafeClick(View v) {
        final Dialog dialog = new Dialog(detailActivity, R.style.NRLCDialog);
        View contentView = LayoutInflater.from(detailActivity).inflate(R.layout.dialog_budan_warning, null, false);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        // Each text is set after show(), overriding the layout's defaults for this dialog only.
        TextView textView = (TextView) contentView.findViewById(R.id.tvtitle);
        textView.setText("您确定要取消该申购订单?");
        textView = (TextView) contentView.findViewById(R.id.tvSubtitle);
        textView.setText("撤单后,本次交易将终止,申购金额会在24小时内返还至您银行卡");
        textView = (TextView) contentView.findViewById(R.id.btnOK);
        textView.setText("撤单");
        textView.setOnClickListener(InvestmentDetailFirstDialogClickListener.create(this, dialog));
        textView = (TextView) contentView.findViewById(R.id.btnCancel);
        textView.setText("我在想想");
        textView.setOnClickListener(InvestmentDetailFirstDialogConfirmListener.create(dialog));
    }
}
