/*
 * Lets the user pick a bank from a list loaded from the trade service and returns the choice to
 * the calling activity. onCreate wires a RecyclerView to an initially empty list and starts the
 * request, and a response that passes checkResponse replaces the list contents and notifies the
 * adapter. Tapping a row puts the Bank at that position into the result Intent under "bank", sets
 * RESULT_OK and finishes.
 */
package com.talravia.android.ui.personal.bank;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.commons.divider.PaddedDividerDecoration;
import com.talravia.android.databinding.NormalListBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Bank;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.BanksResponse;
import com.talravia.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankListActivity extends BaseActivity implements OnItemClickListener{

    private BankListAdapter adapter;
    private NormalListBinding binding;
    /**
     * The same list object is handed to BankListAdapter, so onNext refills it in place rather than
     * replacing it, and onItemClick indexes exactly the rows the adapter shows.
     */
    private List<Bank> banks = new ArrayList<>();

    @Override
    public void onItemClick(View view, int position) {
        Bank bank = banks.get(position);
        Intent intent = new Intent();
        intent.putExtra("bank", bank);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_normal_list);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new PaddedDividerDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankListAdapter(BankListActivity.this, banks);
        adapter.setOnItemClickListener(BankListActivity.this);
        recyclerView.setAdapter(adapter);
        // The request runs on an IO thread and its callbacks run on the main thread, where they
        // can touch the progress bar and the adapter.
        Subscription subscription = RetrofitProvider.getTradeService()
                .getBanks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BanksResponse>>() {
                    @Override
                    public void onCompleted() {
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onCompleted never both fire for one subscription, so the bar
                        // must be hidden here as well.
                        handleError(e);
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onNext(Response<BanksResponse> response) {
                        // A response that fails checkResponse leaves the previous list as it is.
                        if(checkResponse(response)) {
                            banks.clear();
                            banks.addAll(response.getData().getBanks());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        addSubscription(subscription);
    }
}
