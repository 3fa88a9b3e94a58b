/*
 * Withdraw tab: supplies the withdraw request, the balance from getTotalMeans and the withdraw
 * labels. It leaves the input untouched when a hint amount is highlighted.
 */
package com.talravia.android.ui.assets;

import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.VirtualAccountResponse;

import rx.Observable;

/**
 * 虚拟资产《转出》Fragment
 */

public class AssetWithDrawFragment extends AbstractAssetOperatingFragment {

    /**
     * Same argument key as the deposit fragment, read by the base class in onCreate.
     */
    public static AssetWithDrawFragment newInstance(boolean openVirtualAsset){
        AssetWithDrawFragment fragment = new AssetWithDrawFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("goToVirtualAsset", openVirtualAsset);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Empty, so highlight still colours the amount but the user must type it.
     */
    @Override
    protected void fillAmount(String asset) {
    }

    @Override
    protected String getActionLabel() {
        return getString(R.string.withdraw);
    }

    @Override
    protected String getSuccessMessage() {
        return getString(R.string.withdraw_successful);
    }

    @Override
    protected Observable<Response<VirtualAccountResponse>> requestBalance() {
        return RetrofitProvider.getAssetService().getTotalMeans("");
    }

    @Override
    protected Observable<Response> requestTransaction(long amount) {
        return RetrofitProvider.getAssetService().withdraw(amount);
    }
}
