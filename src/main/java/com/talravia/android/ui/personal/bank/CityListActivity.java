/*
 * Lets the user pick a city of the Province passed in the "province" extra and returns it under
 * "city" with RESULT_OK. No request is made, because the cities come from the Province itself, so
 * the progress bar is hidden straight away. Both the adapter and onItemClick read the same
 * province.getCities() list, which keeps tap positions aligned with rows.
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
import com.talravia.android.services.retrofit.model.City;
import com.talravia.android.services.retrofit.model.Province;
import com.talravia.android.ui.base.BaseActivity;

public class CityListActivity extends BaseActivity implements OnItemClickListener {

    private CityListAdapter adapter;
    private NormalListBinding binding;
    private Province province;

    @Override
    public void onItemClick(View view, int position) {
        City city = province.getCities().get(position);
        Intent intent = new Intent();
        intent.putExtra("city", city);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        province = getIntent().getParcelableExtra("province");
        // Without a province there are no cities to show, so the activity closes; the return keeps
        // the rest of onCreate from using the null province.
        if(province == null) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_normal_list);
        binding.progressBar.hide();
        binding.progressBar.hide();
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaddedDividerDecoration(this));
        adapter = new CityListAdapter(CityListActivity.this, province.getCities());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }
}
