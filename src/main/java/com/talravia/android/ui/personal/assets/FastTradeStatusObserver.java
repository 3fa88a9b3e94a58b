/*
 * Handles the fast-trade status reply requested by InvestmentDetailActivity.ok and picks the next
 * step of an order repair from the returned status string. Status "0" opens the trade-password
 * dialog, "-1" sends the user to set a trade password, and "1" swaps the loading dialog for a
 * confirmation dialog; any other value does nothing. Errors and the pd dialog are left to the base
 * ActivityErrorObserver.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.password.SetTradePasswordActivity;

class FastTradeStatusObserver extends BaseActivity.ActivityErrorObserver {
        final InvestmentDetailActivity detailActivity;
        final Dialog loadingDialog;

        /**
         * pd goes to the base observer while loadingDialog is kept for the "1" branch; ok() passes
         * the same dialog as both.
         */
        FastTradeStatusObserver(InvestmentDetailActivity activity, BaseActivity baseActivity, Dialog pd, Dialog loadingDialog) {
            super(baseActivity, pd);
            detailActivity = activity;
            this.loadingDialog = loadingDialog;
        }

        static void dismissClicked(Dialog dialog, View view) {
            dialog.dismiss();
        }

        /**
         * Passes a null password, so the repair is sent without a typed trade password, unlike the
         * path through openUnbindCard.
         */
        final void confirmRepairClicked(Dialog dialog, View view) {
            dialog.dismiss();
            detailActivity.repairOrder(null);
        }

        public void onFastTradeStatus(Response<UserFastTradeStatueResponse> response) {
            if (detailActivity.checkResponse(response)) {
                String fastTrading = response.getData().getFastTrading();
                switch (fastTrading) {
                    case "0":
                        detailActivity.openUnbindCard();
                        break;
                    case "-1":
                        detailActivity.startActivity(new Intent(detailActivity, SetTradePasswordActivity.class));
                        break;
                    case "1":
                        // 关闭Loading
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // 直接免密交易
                        final Dialog dialog = new Dialog(detailActivity, R.style.NRLCDialog);
                        View contentView = LayoutInflater.from(detailActivity).inflate(R.layout.dialog_budan_warning, null, false);
                        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        dialog.show();

                        // The OK button's listener is built from this observer and the dialog, the
                        // cancel button's from the dialog alone.
                        contentView.findViewById(R.id.btnOK).setOnClickListener(InvestmentDetailSecondDialogClickListener.create(this, dialog));
                        contentView.findViewById(R.id.btnCancel).setOnClickListener(InvestmentDetailSecondDialogConfirmListener.create(dialog));
                        break;
                }
            }
        }

        @Override
        public void onNext(Object o) {
            // The subscription delivers untyped items, so each one is cast to a Response before
            // branching.
            onFastTradeStatus((Response) o);
        }
    }
