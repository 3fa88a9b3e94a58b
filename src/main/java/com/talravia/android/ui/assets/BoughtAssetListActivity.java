/*
 * Lists bundled assets returned by getRealAssetList and routes taps either to a redemption screen
 * or to an explanatory dialog. The list is fetched again in every onResume behind a loading
 * dialog. Each successful response replaces the title, the items and the adapter. When the
 * redemption screen started for request code 1090 returns RESULT_OK, this activity finishes too.
 */
package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.BundleAsset;
import com.talravia.android.services.retrofit.model.MyAsset;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.assets.adapter.BundleAssetAdapter;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.util.LoadingDialogs;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BoughtAssetListActivity extends BaseActivity implements OnItemClickListener {

    private RecyclerView recyclerView;

    private List<MyAsset.AssetList> assets;
    private List<BundleAsset.BundleAssetItem> items;

    /**
     * Besides setting the title, this builds the list. A response accepted by checkResponse stores
     * groupList in items, which onItemClick indexes, and installs a new adapter with this activity
     * as its click listener. The subscription is registered through addSubscription.
     */
    private void initTitleBar() {
        final Dialog dialog = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider.getTradeService()
                .getRealAssetList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BundleAsset>>() {

                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed from onNext, onError and onCompleted alike, so
                        // it closes whichever way the request ends.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(Response<BundleAsset> bundleAssetResponse) {
                        // Dismissed before the check, so a rejected response also closes the
                        // dialog.
                        dialog.dismiss();
                        if (checkResponse(bundleAssetResponse)) {
                            items = bundleAssetResponse.getData().groupList;
                            setTitle(bundleAssetResponse.getData().title);
                            BundleAssetAdapter adapter = new BundleAssetAdapter(BoughtAssetListActivity.this, items);
                            recyclerView.setAdapter(adapter);
                            adapter.setListener(BoughtAssetListActivity.this);
                        }
                    }
                }));
    }

    /**
     * position indexes items from the latest response. canRedeem must equal "1" exactly to open
     * BundleAssetWithdrawActivity with the group id under "GROUP_ID"; any other value, including
     * null, shows item.msg in a dialog.
     */
    @Override
    public void onItemClick(View view, int position) {
        BundleAsset.BundleAssetItem item = items.get(position);
        if (TextUtils.equals(item.canRedeem, "1")) {
            Intent intent = new Intent(this, BundleAssetWithdrawActivity.class);
            intent.putExtra("GROUP_ID",item.groupId);
            startActivityForResult(intent, 1090);
        } else {
            new AlertDialog.Builder(this).setTitle("提示").setMessage(item.msg).show();
        }
    }

    /**
     * Only RESULT_OK for request 1090 finishes this screen. Other results leave the list, which
     * onResume then reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1090) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bought_asset_list);
        assets = getIntent().getParcelableArrayListExtra("asset_list");
        recyclerView = (RecyclerView) findViewById(R.id.rvBoughtAsset);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Loading here rather than in onCreate refreshes the list each time the user comes back, for
     * example from a redemption that was cancelled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initTitleBar();
    }
}
