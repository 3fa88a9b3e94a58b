/*
 * Lets the user pick the city of a bank's branch, starting from a province. Provinces for a bank
 * are fetched once from the trade service and kept in a static list, along with a soft reference
 * to the bank they belong to. Reopening the screen for the same bank reuses that list without a
 * new request. A province with one city returns that city to the caller directly. Otherwise
 * CityListActivity opens with request code 233, and the city chosen there is handed straight back.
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
import com.talravia.android.services.retrofit.model.City;
import com.talravia.android.services.retrofit.model.Province;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.BankCityResponse;
import com.talravia.android.ui.base.BaseActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>省级列表 Activity</p>
 */
public class ProvinceListActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Shared by every instance of the activity and given to each new adapter. It is cleared and
     * refilled whenever a different bank is requested.
     */
    private static List<Province> provinces = new ArrayList<>();
    /**
     * Held softly, so the bank can be reclaimed under memory pressure. It is compared with the
     * incoming bank to decide whether the cached provinces still apply.
     */
    private static SoftReference<Bank> lastBank;
    private NormalListBinding binding;
    private ProvinceAdapter adapter;

    @Override
    public void onItemClick(View v, int position) {
        Province province = provinces.get(position);
        // Example: a province whose city list holds exactly one entry skips the city screen and
        // finishes with that city as the "city" extra.
        if (province.getCities().size() == 1) {
            City city = province.getCities().get(0);
            Intent intent = new Intent();
            intent.putExtra("city", city);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent i = new Intent(this, CityListActivity.class);
            i.putExtra("province", province);
            startActivityForResult(i, 233);
            // Passing 0 and 0 turns off the transition animation when the city screen opens.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233 && resultCode == RESULT_OK) {
            // Relays the city screen's result intent unchanged to this screen's caller and closes.
            // The caller therefore gets a single result whichever path was taken.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bank bank = getIntent().getParcelableExtra("bank");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_normal_list);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaddedDividerDecoration(this));
        adapter = new ProvinceAdapter(this, provinces);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

        if (provinces.isEmpty() || !bank.equals(lastBank.get())) {
            // Emptied before the request so that provinces of a different bank do not stay in the
            // list.
            provinces.clear();
            lastBank = new SoftReference<>(bank);
            addSubscription(RetrofitProvider.getTradeService()
                    .getBankCities(bank.getCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer() {
                        public void onSuccess(Response<BankCityResponse> response) {
                            if (checkResponse(response)) {
                                BankCityResponse bankCityResponse = response.getData();
                                provinces.addAll(bankCityResponse.getProvinces());
                                // The new provinces go into the static list the adapter was
                                // constructed with, followed by a full refresh.
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCompleted() {
                            binding.progressBar.hide();
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(e);
                            binding.progressBar.hide();
                        }

                        @Override
                        public void onNext(Object o) {
                            onSuccess((Response) o);
                        }
                    }));
        } else {
            // Cached provinces for the same bank need no request, so the spinner is hidden at
            // once.
            binding.progressBar.hide();
        }
    }
}
