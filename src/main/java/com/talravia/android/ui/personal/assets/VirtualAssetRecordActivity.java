/*
 * Lists the virtual asset change records and opens a detail screen for the one tapped. onCreate
 * sets up a RecyclerView whose VirtualAssetRecordAdapter is given the records list. It then
 * requests the records on the IO scheduler and delivers the results on the main thread. onNext
 * appends the returned records to that same list and notifies the adapter. onItemClick looks up
 * the tapped record and picks a detail activity from its change type. The record's asset change id
 * is passed as the thirdId extra.
 */
package com.talravia.android.ui.personal.assets;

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
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.VirtualAssetRecord;
import com.talravia.android.services.retrofit.model.response.VirtualAssetRecordResponse;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.messageCenter.details.AssetsPositionAdjustmentActivity;
import com.talravia.android.ui.messageCenter.details.DepositMessageDetailActivity;
import com.talravia.android.ui.messageCenter.details.RiskLevelAdjustmentDetailActivity;
import com.talravia.android.ui.messageCenter.details.WithdrawMessageDetailActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VirtualAssetRecordActivity extends BaseActivity implements OnItemClickListener {
    private VirtualAssetRecordAdapter adapter;
    /**
     * The same list object is given to the adapter, so filling it in onNext is what the adapter
     * shows after notifyDataSetChanged.
     */
    private List<VirtualAssetRecord> records = new ArrayList<>();
    private NormalListBinding binding;

    @Override
    public void onItemClick(View view, int position) {
        // The position comes straight from the adapter, which was built over this same list, so it
        // indexes records directly.
        VirtualAssetRecord record = records.get(position);
        Intent intent = new Intent();
        intent.putExtra("thirdId", record.getAssetChangeId());
        // A switch on a String compares with equals. A null change type would throw a
        // NullPointerException before any case is tried.
        switch (record.getChangeType()) {
            case "1": { // 充值
                intent.setClass(this, DepositMessageDetailActivity.class);
                break;
            }
            case "2": { // 转出
                intent.setClass(this, WithdrawMessageDetailActivity.class);
                break;
            }
            case "3": { // 风险等级调整
                intent.setClass(this, RiskLevelAdjustmentDetailActivity.class);
                break;
            }
            case "4": {  // 资产重新配置
                intent.setClass(this, AssetsPositionAdjustmentActivity.class);
                break;
            }
        }
        // This is reached for every change type. For a type other than "1" to "4" the intent
        // carries only the thirdId extra and no target class.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before the request is made, because the callbacks below read its
        // progressBar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_normal_list);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new PaddedDividerDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VirtualAssetRecordAdapter(records, this);
        recyclerView.setAdapter(adapter);
        // The request runs on the IO scheduler and its callbacks on the main thread, where binding
        // and adapter are touched. The subscription is handed to BaseActivity's addSubscription.
        addSubscription(RetrofitProvider.getAssetService().getVirtualAssetRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<VirtualAssetRecordResponse>>() {
                    @Override
                    public void onCompleted() {
                        // progressBar.hide() runs on completion and on error, so it is called
                        // whichever way the request ends.
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava never calls onCompleted after onError, so the error path has to
                        // hide the bar itself.
                        binding.progressBar.hide();
                        handleError(e);
                    }

                    @Override
                    public void onNext(Response<VirtualAssetRecordResponse> response) {
                        // When checkResponse rejects the response, nothing is added and the list
                        // stays as it was.
                        if (checkResponse(response)) {
                            VirtualAssetRecordResponse data = response.getData();
                            // The request is made only once, in onCreate, so this appends to an
                            // empty list.
                            records.addAll(data.getRecordList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }
}
