/*
 * Confirms a change to the risk level passed in the intent. onCreate derives the 1-based level
 * from that RiskLevel and loads the trades the change would make for that level. The trades fill a
 * list shared with the adapter, and once they arrive the layout is bound and the confirmation
 * dialog opens. Confirming sends the change to the server. After success, openNewPlan loads the
 * new plan and finishAdjusted reports the result and closes, so the calls run in this order:
 * loadTips, confirmation, adjustRiskLevel, getWealthInfo.
 */
package com.talravia.android.ui.advisor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.bus.MainThreadBus;
import com.talravia.android.bus.event.StringEvent;
import com.talravia.android.databinding.ActivityAdjustRiskLevelSubmisionBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.AdjustRiskLevelTips;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.RiskLevel;
import com.talravia.android.services.retrofit.model.response.RiskLevelResponse;
import com.talravia.android.ui.advisor.adapter.RiskTipsAdapter;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.riskevaluation.AssetsConfigResultActivity;
import com.talravia.android.ui.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The trades a change to the given risk level makes, then the confirmation. Once the level is
 * changed the plan of the new level opens in AssetsConfigResultActivity, the advisor screens are
 * told the new fund group, and this screen closes with RESULT_OK.
 */
public class AdjustRiskLevelSubmitActivity extends BaseActivity {

    private ActivityAdjustRiskLevelSubmisionBinding binding;
    /**
     * The 1-based level that the tips request and the change request send; for example, level
     * index 2 gives 3.
     */
    private int level;
    private RiskLevel riskLevel;
    /**
     * The adapter is created once with this list, so the list is refilled in place rather than
     * replaced.
     */
    private final List<AdjustRiskLevelTips> tips = new ArrayList<>();
    private RiskTipsAdapter adapter;

    /**
     * @param riskLevel the new risk level with its expected annual return
     */
    public static Intent newIntent(Context context, RiskLevel riskLevel) {
        Intent intent = new Intent(context, AdjustRiskLevelSubmitActivity.class);
        intent.putExtra("riskLevel", riskLevel);
        return intent;
    }

    /**
     * Declining leaves the trade list open on screen without sending anything.
     */
    static void onCancelDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    void onConfirmAdjust(Dialog dialog, View v) {
        dialog.dismiss();
        LoadingDialog loadingDialog = LoadingDialog.create(this, "正在调整风险等级");
        loadingDialog.show();
        addSubscription(RetrofitProvider.getRiskService().adjustRiskLevel(level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response>(this, loadingDialog) {
                    @Override
                    public void onNext(Response response) {
                        // A failed check sends nothing further and keeps the screen open, so the
                        // dialog is not shown again.
                        if (checkResponse(response)) {
                            showToast("风险等级已调整");
                            openNewPlan();
                        }
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_adjust_risk_level_submision);
        riskLevel = getIntent().getParcelableExtra("riskLevel");
        // The riskLevel extra must be present. The level shown on the previous screen as
        // selectedIndex + 1 is the same number sent here.
        level = riskLevel.getLevelIndex() + 1;

        adapter = new RiskTipsAdapter(this, tips);
        binding.tradeRecordList.setLayoutManager(new LinearLayoutManager(this));
        binding.tradeRecordList.setAdapter(adapter);
        loadTips();
    }

    private void loadTips() {
        addSubscription(RetrofitProvider.getRiskService().getAdjustRiskLevelTips(level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<List<AdjustRiskLevelTips>>>(this) {
                    @Override
                    public void onNext(Response<List<AdjustRiskLevelTips>> response) {
                        if (checkResponse(response)) {
                            // Clearing first keeps a reload from duplicating rows; null data
                            // leaves the list empty.
                            tips.clear();
                            if (response.getData() != null) {
                                tips.addAll(response.getData());
                            }
                            adapter.notifyDataSetChanged();
                            // Setting the level ends the loading state of the layout.
                            binding.setRiskLevel(riskLevel);
                            // The confirmation appears only after a successful load; a failed load
                            // shows no dialog.
                            showSubmitDialog();
                        }
                    }
                }));
    }

    private void showSubmitDialog() {
        Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_budan_warning, null);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        ((TextView) layout.findViewById(R.id.tvtitle)).setText("确认调整");
        ((TextView) layout.findViewById(R.id.tvSubtitle)).setText("调整后将按以上交易重新配置您的资产，确认提交吗？");
        TextView btnOK = (TextView) layout.findViewById(R.id.btnOK);
        btnOK.setText("确认提交");
        btnOK.setOnClickListener(SubmitDialogSecondListener.create(this, dialog));
        TextView btnCancel = (TextView) layout.findViewById(R.id.btnCancel);
        btnCancel.setText("我再想想");
        btnCancel.setOnClickListener(SubmitDialogFirstListener.create(dialog));
    }

    /**
     * Loads the plan of the new level and shows it; the level is changed either way.
     */
    private void openNewPlan() {
        // This runs only after the server has accepted the change, so every outcome below ends by
        // finishing the screen.
        addSubscription(RetrofitProvider.getRiskService().getWealthInfo("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<RiskLevelResponse>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error still finishes with RESULT_OK, because the level is already
                        // changed; only the new plan is skipped.
                        finishAdjusted(null);
                    }

                    @Override
                    public void onNext(Response<RiskLevelResponse> response) {
                        // An unsuccessful response is treated like an error: no plan opens, but
                        // the screen still closes.
                        finishAdjusted(response.isSuccessful() ? response.getData() : null);
                    }
                }));
    }

    private void finishAdjusted(RiskLevelResponse riskLevelResponse) {
        if (riskLevelResponse != null) {
            // MainActivity reloads its advisor tab on any StringEvent; the event carries the fund
            // group of the new plan.
            StringEvent stringEvent = new StringEvent(0);
            stringEvent.setValue(riskLevelResponse.getFundGroupId());
            MainThreadBus.getInstance().post(stringEvent);
            Intent intent = new Intent(this, AssetsConfigResultActivity.class);
            intent.putExtra("RiskLevelResponse", riskLevelResponse);
            startActivity(intent);
        }
        // RESULT_OK makes AdjustRiskLevelActivity close as well, whether or not the new plan
        // loaded.
        setResult(RESULT_OK);
        finish();
    }
}
