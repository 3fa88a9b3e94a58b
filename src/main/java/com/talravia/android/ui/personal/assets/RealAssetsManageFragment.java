/*
 * Shows the user's real account summary with deposit, withdraw and trade record buttons.
 * loadAccountDetail fetches the summary, keeps it in signedNumber and binds it. That field
 * outlives the view, so a rebuilt view shows the last value at once while a new request runs. The
 * buttons work only for a logged-in user, and an OK result for request 44 reloads the summary.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.databinding.FragmentRealAssetsManageBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.SignedNumber;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.ui.assets.BoughtAssetListActivity;
import com.talravia.android.ui.base.BaseFragment;
import com.talravia.android.util.GroupBuyHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealAssetsManageFragment extends BaseFragment implements View.OnClickListener {
    private FragmentRealAssetsManageBinding binding;

    /**
     * Last loaded summary; null until a load succeeds.
     */
    private SignedNumber signedNumber;

    /**
     * The progress bar hides when the request completes or fails. The data is bound only when
     * handleResponse accepts the response.
     */
    private void loadAccountDetail() {
        addSubscription(RetrofitProvider
                .getTradeService()
                .getRealAccountDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AssetResponse<SignedNumber>>>() {
                    @Override
                    public void onCompleted() {
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onNext(Response<AssetResponse<SignedNumber>> response) {
                        if (handleResponse(response)) {
                            signedNumber = response.getData().getAsset();
                            binding.setSignedNumber(signedNumber);
                        }
                    }
                }));
    }

    /**
     * Starts the group-buy flow once checkLogin passes. Its subscription is registered with the
     * hosting activity rather than this fragment.
     */
    private void openDeposit() {
        if (AccountHelper.checkLogin(getBaseActivity())) {
            getBaseActivity().addSubscription(
                    GroupBuyHelper.startGroupBuy(getBaseActivity(), null)
            );
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; the binding and listeners are set in onViewCreated.
        return inflater.inflate(R.layout.fragment_real_assets_manage, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 44 with RESULT_OK reloads the summary; other results are ignored.
        if (requestCode == 44 && resultCode == Activity.RESULT_OK) {
            loadAccountDetail();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentRealAssetsManageBinding.bind(view);
        binding.btnDeposit.setOnClickListener(this);
        binding.btnWithdraw.setOnClickListener(this);
        binding.tradeRecord.setOnClickListener(this);

        // When logged out, no request is made and the bar is simply hidden.
        if (AccountHelper.isLoggedIn(getContext())) {
            // A cached summary is shown right away, then refreshed by the request below.
            if (signedNumber != null) {
                binding.setSignedNumber(signedNumber);
                binding.progressBar.hide();
            }

            loadAccountDetail();
        } else {
            binding.progressBar.hide();
        }
    }

    @Override
    public void onClick(View v) {
        // Every button needs a login; without one a toast is shown and nothing else happens.
        if (!AccountHelper.isLoggedIn(getContext())) {
            Toast.makeText(getContext(), R.string.you_need_login,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent;

        switch (v.getId()) {
            case R.id.btnDeposit:
                openDeposit();
                break;
            case R.id.btnWithdraw:
                // Withdraw also has to pass checkLogin before BoughtAssetListActivity opens.
                if (AccountHelper.checkLogin(getContext())) {
                    intent = new Intent(getContext(), BoughtAssetListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tradeRecord:
                // Trade records open TradeRecordActivity with no further check.
                intent = new Intent(getContext(), TradeRecordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
