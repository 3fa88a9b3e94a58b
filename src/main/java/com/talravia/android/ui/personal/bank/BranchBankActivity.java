/*
 * Lets the user pick a branch of a given bank in a given city and returns its id and name to the
 * caller. onCreate requires "bank" and "city" Parcelable extras, then requests the branch list for
 * the bank code and city id. A non-empty result fills allBranches and a display copy in branches,
 * sets up the RecyclerView and shows the content. A BranchSearchWatcher on the search box rebuilds
 * branches from allBranches as the user types, and a tap returns the entry at that position.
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
import com.talravia.android.databinding.BranchBankBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Bank;
import com.talravia.android.services.retrofit.model.BranchBank;
import com.talravia.android.services.retrofit.model.BranchBankList;
import com.talravia.android.services.retrofit.model.City;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BranchBankActivity extends BaseActivity implements OnItemClickListener{

    private BranchBankBinding binding;
    private BranchBank branchBank;

    /**
     * Stays null until a non-empty branch list arrives, since it is only created in onNext.
     */
    BranchBankAdapter adapter;
    /**
     * branches is the filtered list shown in the list. allBranches is the full result the search
     * filter reads from. Both are package-private so BranchSearchWatcher can use them.
     */
    List<BranchBankList> branches = new ArrayList<>();
    List<BranchBankList> allBranches = new ArrayList<>();

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // Reads from branches, the filtered list, so the position matches the row shown even after
        // a search has narrowed the list.
        intent.putExtra("branchesId", branches.get(position).getBankBranchesId());
        intent.putExtra("branchesName", branches.get(position).getBranchesName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bank bank = getIntent().getParcelableExtra("bank");
        City city = getIntent().getParcelableExtra("city");
        // Without either extra there is nothing to query; the return is needed because finish does
        // not stop the rest of onCreate from running.
        if(bank == null || city == null) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_branch_bank);
        // 监听搜索框文字变化
        binding.searchInput.addTextChangedListener(new BranchSearchWatcher(this));

        String bankCode = bank.getCode();
        String cityId = city.getBankCityId();
        Subscription subscription = RetrofitProvider.getTradeService()
                .getBranchBank(bankCode, cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BranchBank>>() {
                    @Override
                    public void onCompleted() {
                        binding.loadingBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the bar is hidden and an error message is shown.
                        binding.loadingBar.hide();
                        handleError(e);
                    }

                    @Override
                    public void onNext(Response<BranchBank> response) {
                        if(checkResponse(response)) {
                            // An empty result only shows a prompt toast: the content container is
                            // not made visible and no adapter is created.
                            allBranches = response.getData().getList();
                            if(allBranches.isEmpty()) {
                                showErrorToast(R.string.branch_bank_prompt);
                            } else {
                                binding.contentContainer.setVisibility(View.VISIBLE);
                                branchBank = response.getData();
                                RecyclerView recyclerView = binding.recyclerView;
                                recyclerView.setLayoutManager(new LinearLayoutManager(BranchBankActivity.this, LinearLayoutManager.VERTICAL, false));
                                recyclerView.addItemDecoration(new PaddedDividerDecoration(BranchBankActivity.this));
                                // branches is a separate list filled from allBranches, so the
                                // search filter can clear and refill it without losing the full
                                // result.
                                branches.clear();
                                branches.addAll(allBranches);
                                // The adapter is given the branches list itself, so changes the
                                // search watcher makes to it appear once the adapter is notified.
                                adapter = new BranchBankAdapter(BranchBankActivity.this, branches);
                                adapter.setClickListener(BranchBankActivity.this);
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }
}
