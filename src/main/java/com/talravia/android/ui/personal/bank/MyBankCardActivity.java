/*
 * Shows the signed-in user's bank card, or an empty-state layout when the server reports no card,
 * and starts the card-binding flow. onCreate wires a BankListAdapter2 over bankList. initTitleBar
 * then fetches card data from the trade service on an IO thread and updates the views on the main
 * thread. Adding a card goes through IdentificationVerifyActivity under request code 444. A
 * RESULT_OK from that flow marks this activity's own result as OK and refetches, so the screen
 * shows the new card.
 */
package com.talravia.android.ui.personal.bank;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.MyBankBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Bank;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.ui.base.BasePermissionRequiredActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyBankCardActivity extends BasePermissionRequiredActivity implements OnItemClickListener, BankListAdapter2.BankSelectListener {

    MyBankBinding binding;
    private List<Bank> bankList;
    private BankListAdapter2 bankAdapter;

    public MyBankCardActivity() {
        // Created in the constructor so the list exists before onCreate hands it to the adapter.
        bankList = new ArrayList<>();
    }


    @Override
    public void onItemClick(View v, int position) {
        // Rows at or past the end of bankList have no card behind them, and tapping one starts
        // binding a card. Taps on card rows do nothing here.
        if (position >= bankList.size()) {
            startActivityForResult(new Intent(this, IdentificationVerifyActivity.class), 444);
        }
    }

    @Override
    public void onBankSelected(Bank bank) {

    }

    public void addBindCard(View v) {
        startActivityForResult(new Intent(this, IdentificationVerifyActivity.class), 444);
    }

    @Override
    protected boolean shouldCheckLogin() {
        return true;
    }

    public void initTitleBar() {
        // The progress bar stays visible for the whole request and is hidden in both onCompleted
        // and onError.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.show();
        addSubscription(RetrofitProvider.getTradeService().getNewBankCard(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    public void onSuccess(Response<Bank> bankListResponse) {
                        if (checkResponse(bankListResponse)) {
                            bankList.clear();
                            // A missing data object and an isBankCard value of 0 both mean no
                            // card, so the empty layout is shown.
                            if (bankListResponse.getData() == null || bankListResponse.getData().getIsBankCard() == 0) {
                                binding.unBankcardLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.unBankcardLayout.setVisibility(View.GONE);
                                binding.rvBankCard.setVisibility(View.VISIBLE);
                                // The response carries a single Bank, which is wrapped in a
                                // one-element list for the adapter.
                                bankAdapter.addBanks(Arrays.asList(bankListResponse.getData()));
                                bankAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        binding.progressBar.hide();
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        binding.progressBar.hide();
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is cast to Response and passed to onSuccess.
                        onSuccess((Response) o);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the identification flow refreshes the card; cancelling
        // leaves the screen as it was.
        if (requestCode == 444 && resultCode == RESULT_OK) {
            // Passes the success on to whichever screen opened this one.
            setResult(RESULT_OK);
            initTitleBar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_bank);
        binding.rvBankCard.setLayoutManager(new LinearLayoutManager(this));
        bankAdapter = new BankListAdapter2(this, bankList);
        bankAdapter.setClickListener(this);
        bankAdapter.setBankSelectListener(this);
        binding.rvBankCard.setAdapter(bankAdapter);
        initTitleBar();
    }

}
