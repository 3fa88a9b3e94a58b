/*
 * Starts a group-buy flow for a fund. It shows a loading dialog, asks the trade service to prepare
 * on an IO thread, and handles the answer on the main thread. A successful answer whose data
 * reports a bank card opens the investment plan screen; otherwise UnbindCardActivity is started
 * for result with request code 444. BaseActivity contexts check the response and report errors
 * through their own checkResponse and handleError. Other contexts use isSuccessful and a toast
 * instead.
 */
package com.talravia.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Bank;
import com.talravia.android.services.retrofit.model.GroupMinBuyMoney;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.investmentplan.InvestmentPlanActivity;
import com.talravia.android.ui.personal.bank.UnbindCardActivity;
import com.talravia.android.ui.riskevaluation.AssetsConfigResultActivity;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupBuyHelper {
    /**
     * Returns the Subscription so the caller can unsubscribe, for example when its screen is
     * destroyed.
     */
    public static Subscription startGroupBuy(final Context context, final String fundCode) {
        final Dialog dialog = LoadingDialogs.showLoadingDialog(context);
        return RetrofitProvider.getTradeService().groupBuyPrepare(fundCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<GroupMinBuyMoney>>() {
                    @Override
                    public void onCompleted() {
                        // onNext has usually dismissed the dialog already, and dismissing a Dialog
                        // that is no longer showing has no effect.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        // Contexts that are not a BaseActivity only get the dialog dismissed, with
                        // no error shown.
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).handleError(e);
                        }
                    }

                    @Override
                    public void onNext(Response<GroupMinBuyMoney> groupMinBuyMoneyResponse) {
                        dialog.dismiss();
                        if (context instanceof BaseActivity) {
                            if (((BaseActivity) context).checkResponse(groupMinBuyMoneyResponse)) {
                                // Null data and an isBankCard of 0 both lead to the card screen
                                // instead of the plan.
                                if (groupMinBuyMoneyResponse.getData() != null
                                        && groupMinBuyMoneyResponse.getData().getIsBankCard() != 0) {
                                    openInvestmentPlan(context, groupMinBuyMoneyResponse, fundCode);
                                } else {
                                    // The cast requires the context to be an Activity. The result
                                    // comes back to its onActivityResult with code 444.
                                    Intent intent = new Intent(context, UnbindCardActivity.class);
                                    ((Activity) context).startActivityForResult(intent, 444);
                                }
                            }
                        } else {

                            if (groupMinBuyMoneyResponse.isSuccessful()) {
                                if (groupMinBuyMoneyResponse.getData() != null
                                        && groupMinBuyMoneyResponse.getData().getIsBankCard() != 0) {
                                    openInvestmentPlan(context, groupMinBuyMoneyResponse, fundCode);
                                } else {
                                    Intent intent = new Intent(context, UnbindCardActivity.class);
                                    ((Activity) context).startActivityForResult(intent, 444);
                                }
                            } else {
                               // A failed answer outside a BaseActivity only shows a generic error
                               // toast.
                               Toast.makeText(context, R.string.tip_unknown_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 打开定投计划
     */
    public static void openInvestmentPlan(Context context, Response<GroupMinBuyMoney> groupMinBuyMoneyResponse, String fundCode) {
        // Expects the response data to be non-null. Copies the card fields into a Bank sent as
        // "banks", together with the fund code and the whole data as "minMoney".
        Intent intent = new Intent(context, InvestmentPlanActivity.class);
        GroupMinBuyMoney data = groupMinBuyMoneyResponse.getData();
        Bank bank = new Bank();
        bank.setName(data.getBankName());
        bank.setUserBankCardId(data.getUserBankCardId());
        bank.setCardName(data.getCardName());
        bank.setIcon(data.getBankIcon());
        bank.setPaymentNoMantissa(data.getPaymentNoMantissa());
        bank.setQuotaPer(data.getQuotaPer());
        bank.setQuotaDaily(data.getQuotaDaily());
        intent.putExtra("banks", bank);
        intent.putExtra("fundCode", fundCode);
        intent.putExtra("minMoney", data);
        context.startActivity(intent);

        // The FinishEvent is queued on the main thread after startActivity, because the bus only
        // accepts posts there.
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BusHelper.post(new AssetsConfigResultActivity.FinishEvent());
            }
        });
    }

}
