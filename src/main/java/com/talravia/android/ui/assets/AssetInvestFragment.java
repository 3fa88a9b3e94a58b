/*
 * Deposit tab: supplies the invest request, the balance from getBalance and the deposit labels. It
 * fills the input with the whole-number part of the amount highlighted in a hint label.
 */
package com.talravia.android.ui.assets;

import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.VirtualAccountResponse;

import rx.Observable;

/**
 * 虚拟资产《转入》Fragment
 */

public class AssetInvestFragment extends AbstractAssetOperatingFragment {

    /**
     * Stores the flag under "goToVirtualAsset", the key the base class reads in onCreate.
     */
    public static AssetInvestFragment newInstance(boolean openVirtualAsset){
        AssetInvestFragment fragment = new AssetInvestFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("goToVirtualAsset", openVirtualAsset);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getActionLabel() {
        return getString(R.string.deposit);
    }

    @Override
    protected String getSuccessMessage() {
        return getString(R.string.invest_successful);
    }

    @Override
    protected Observable<Response<VirtualAccountResponse>> requestBalance() {
        // Only the balance source differs between the two tabs; the base class caches whatever
        // this returns.
        return RetrofitProvider.getAssetService().getBalance(null);
    }

    @Override
    protected Observable<Response> requestTransaction(long amount) {
        return RetrofitProvider.getAssetService().invest(amount);
    }

    @Override
    protected void onAssetLoaded(VirtualAccountResponse.Asset asset) {
        super.onAssetLoaded(asset);
    }

    /**
     * Keeps the text before the first '.', so "1200.50" fills "1200". The setText triggers the
     * watcher, which regroups it and enables submit.
     */
    @Override
    protected void fillAmount(String asset) {
        // 可转入
        int index = asset.indexOf('.');
        binding.inputField.setText(index != -1 ? asset.substring(0, index) : asset);
    }
}
