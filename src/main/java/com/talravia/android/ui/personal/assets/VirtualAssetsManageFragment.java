/*
 * Shows the virtual account's asset and offers deposit, withdrawal and a funds record list.
 * loadVirtualAccount fetches the account on the IO scheduler and, for a response that
 * handleResponse accepts, caches the asset and binds it. onViewCreated either rebinds the cached
 * asset or starts a load. Deposit and withdraw screens are started with request code 44, and
 * onActivityResult reloads the account when either returns RESULT_OK.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.databinding.FragmentVirtualAssetsManageBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.VirtualAccountResponse;
import com.talravia.android.ui.assets.AssetOperatingActivity;
import com.talravia.android.ui.base.BaseFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VirtualAssetsManageFragment extends BaseFragment implements View.OnClickListener {
    private FragmentVirtualAssetsManageBinding binding;
    /**
     * This field lives on the fragment, not on its view. When the view is rebuilt, onViewCreated
     * can therefore show the asset again without a new request.
     */
    private VirtualAccountResponse.Asset asset;

    private void loadVirtualAccount() {
        // The callbacks use binding, which onViewCreated assigns before its first call here.
        addSubscription(RetrofitProvider.getAssetService().getVirtualAccount(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<VirtualAccountResponse>>() {
                    @Override
                    public void onCompleted() {
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does not follow an error, so the bar is hidden here as well.
                        showError(e);
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onNext(Response<VirtualAccountResponse> response) {
                        // If the response is rejected, asset keeps its earlier value and the view
                        // is left unchanged.
                        if (handleResponse(response)) {
                            VirtualAccountResponse data = response.getData();
                            asset = data.getAsset();
                            binding.setAsset(asset);
                        }
                    }
                }));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_virtual_assets_manage, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 44, used by both deposit and withdraw below, together with RESULT_OK
        // triggers a reload. A cancelled result or any other code leaves the data as it is.
        if (requestCode == 44 && resultCode == Activity.RESULT_OK) {
            loadVirtualAccount();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentVirtualAssetsManageBinding.bind(view);
        // All three views share onClick, which decides what to open from v.getId().
        binding.depositButton.setOnClickListener(this);
        binding.withdrawButton.setOnClickListener(this);
        binding.tradeRecordLayout.setOnClickListener(this);

        // A cached asset means an earlier load succeeded, so it is bound and the spinner hidden
        // with no request. Otherwise the first load starts.
        if (asset != null) {
            binding.setAsset(asset);
            binding.progressBar.hide();
        } else {
            loadVirtualAccount();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDeposit) {
            // The two buttons differ only in newIntent's second argument: 0 here and 1 in the
            // withdraw branch. Both use request code 44, so either one reloads the account on
            // RESULT_OK.
            startActivityForResult(AssetOperatingActivity.newIntent(getContext(), 0), 44);
        } else if (id == R.id.btnWithdraw) {
            startActivityForResult(AssetOperatingActivity.newIntent(getContext(), 1), 44);
        } else if (id == R.id.tradeRecord) { // 账户资金流水
            // This is a plain startActivity, so returning from the record list does not reload the
            // account.
            startActivity(new Intent(getContext(), VirtualAssetRecordActivity.class));
        }
    }
}
