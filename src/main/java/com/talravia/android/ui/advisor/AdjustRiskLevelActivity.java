/*
 * Shows the user's risk level and lets them try other levels before committing to a change.
 * onCreate reads the extras and wires the listeners. It then either binds the RiskLevelResponse it
 * was given or loads one, and it also loads the assets document, which only the earnings panel
 * needs. Moving the seek bar goes through selectLevel, which updates selectedIndex. A confirmed
 * change reads selectedIndex to start the submit screen for a result, and a RESULT_OK from that
 * screen closes this one with RESULT_OK too. riskLevelResponse, selectedIndex and assetsDoc are
 * state that the callbacks share, and each callback checks or relies on it being filled.
 */
package com.talravia.android.ui.advisor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.commons.divider.DividerItemDecoration;
import com.talravia.android.databinding.ActivityAdjustRiskLevelBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.AssetsDocResponse;
import com.talravia.android.services.retrofit.model.response.RiskLevelResponse;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.advisor.adapter.AllocationAdapter;
import com.talravia.android.ui.assets.AssetOperatingActivity;
import com.talravia.android.ui.assets.FundDetailActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.riskevaluation.RiskEvaluationActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's risk level with the allocation every level gives: the seek bar picks a level and the
 * list shows that level's column of each allocation's balances. Confirming a new level goes on to
 * AdjustRiskLevelSubmitActivity; the title bar's text offers the prospective earnings of the
 * current level and a new evaluation. Without a RiskLevelResponse in the intent the current level is loaded from the
 * server.
 */
public class AdjustRiskLevelActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Request code of the submit screen; onActivityResult reacts to this code only when it comes
     * with RESULT_OK.
     */
    private static final int REQUEST_SUBMIT = 1;

    private ActivityAdjustRiskLevelBinding binding;
    /**
     * Null until it is passed in the intent or loaded. selectLevel ignores the seek bar until it
     * is set, and item clicks, confirming and leaving all read it.
     */
    private RiskLevelResponse riskLevelResponse;
    /**
     * Null until loadAssetsDoc succeeds; showProspectiveEarnings does nothing while it is null.
     */
    private AssetsDocResponse assetsDoc;
    /**
     * Comes from the extra "first_evaluatiing" and defaults to false; onToolbarBack uses it to
     * decide where leaving goes.
     */
    private boolean firstEvaluation;
    /**
     * 0-based, like RiskLevel.getLevelIndex(): index 0 is level 1.
     */
    private int selectedIndex;

    /**
     * A caller that already holds the response saves the server load; the extra key must match the
     * one onCreate reads.
     */
    public static Intent newIntent(Context context, RiskLevelResponse riskLevelResponse) {
        Intent intent = new Intent(context, AdjustRiskLevelActivity.class);
        intent.putExtra("RiskLevelResponse", riskLevelResponse);
        return intent;
    }

    /**
     * Dismisses the dialog and nothing else; the screen keeps its state.
     */
    static void onDismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    static void onCloseDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Finishing right after starting the evaluation means the user does not come back to this
     * screen with the old level.
     */
    void onEvaluateAgain(Dialog dialog, View v) {
        dialog.dismiss();
        startActivity(new Intent(this, RiskEvaluationActivity.class));
        finish();
    }

    /**
     * The list index must exist for selectedIndex. The seek bar's range comes from the number of
     * balance columns, not from the length of this list, so the two lists must be the same length.
     */
    void onAdjustConfirm(Dialog dialog, View v) {
        dialog.dismiss();
        startActivityForResult(AdjustRiskLevelSubmitActivity.newIntent(this, riskLevelResponse.getRiskLevelList().get(selectedIndex)), REQUEST_SUBMIT);
    }

    /**
     * After a first evaluation, leaving opens the advisor tab on the group that fits the level.
     */
    void onToolbarBack(View view) {
        // If the load failed, riskLevelResponse is null and leaving just finishes without opening
        // the advisor tab.
        if (firstEvaluation && riskLevelResponse != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("gotoTab", "gotoAdvisor");
            intent.putExtra("fundGroupId", riskLevelResponse.getFundGroupId());
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_adjust_risk_level);
        firstEvaluation = getIntent().getBooleanExtra("first_evaluatiing", false);
        riskLevelResponse = getIntent().getParcelableExtra("RiskLevelResponse");

        binding.backIcon.setOnClickListener(RiskLevelClickListener.create(this));
        binding.myFuTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdjustDialog();
            }
        });
        binding.virtualInvestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                virtualInvest();
            }
        });
        // The list's size is not fixed because every level builds a new adapter whose rows can
        // differ.
        binding.rvAllocations.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAllocations.setNestedScrollingEnabled(false);
        binding.rvAllocations.setHasFixedSize(false);
        binding.rvAllocations.addItemDecoration(new DividerItemDecoration(this, 1));
        // setProgress in code also fires this callback, with fromUser set to false, so both user
        // drags and bindRiskLevel reach selectLevel through it.
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                selectLevel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The server is asked only when no response came with the intent; either way bindRiskLevel
        // fills the screen.
        if (riskLevelResponse != null) {
            bindRiskLevel();
        } else {
            loadRiskLevel();
        }
        // Loaded in both cases, in parallel with the risk level, because neither waits for the
        // other.
        loadAssetsDoc();
    }

    @Override
    public void onBackPressed() {
        // The prospective earnings panel is on the back stack and closes first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // super pops the back stack entry, which removes the earnings panel while keeping this
            // screen.
            super.onBackPressed();
        } else {
            onToolbarBack(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The submit screen has adjusted the level and shows the new plan, so this one closes.
        if (requestCode == REQUEST_SUBMIT && resultCode == RESULT_OK) {
            // Passing RESULT_OK on lets the screen that opened this one also learn that the level
            // changed.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes planList, which is the same list that selectLevel hands to the
        // adapter.
        AssetSummary.Allocation item = riskLevelResponse.getPlanList().get(position);
        // Only items with a fund code open a detail page; taps on other rows are ignored.
        if (!TextUtils.isEmpty(item.getCode())) {
            startActivity(FundDetailActivity.createIntent(this, item.getListName(), item.getCode()));
        }
    }

    private void loadRiskLevel() {
        // The bar hides on completion or error, and bindRiskLevel hides it as well once data
        // arrives.
        binding.progressBar.show();
        addSubscription(RetrofitProvider.getRiskService().getWealthInfo("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<RiskLevelResponse>>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.progressBar.hide();
                    }

                    @Override
                    public void onNext(Response<RiskLevelResponse> response) {
                        // If the check fails, riskLevelResponse stays null, so the screen stays
                        // empty and the seek bar has no effect.
                        if (checkResponse(response)) {
                            riskLevelResponse = response.getData();
                            bindRiskLevel();
                        }
                    }
                }));
    }

    /**
     * Only the earnings panel needs the document; without it the panel stays closed, so a failure
     * here is reported like those of loadRiskLevel.
     */
    private void loadAssetsDoc() {
        addSubscription(RetrofitProvider.getRiskService().getAssetsDoc("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<AssetsDocResponse>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Response<AssetsDocResponse> response) {
                        // If the check fails, assetsDoc stays null and the earnings entry silently
                        // does nothing.
                        if (checkResponse(response)) {
                            assetsDoc = response.getData();
                        }
                    }
                }));
    }

    /**
     * The seek bar has one step for every column of the balance lists (one per level) and starts
     * on the user's level.
     */
    private void bindRiskLevel() {
        // Also hides the bar when the response came with the intent, so this path does not depend
        // on loadRiskLevel.
        binding.progressBar.hide();
        binding.setRiskLevel(riskLevelResponse.getRiskLevel());
        int levels = 0;
        // The number of levels is the count of balance columns in the first plan item; an empty or
        // missing plan list gives 0.
        if (riskLevelResponse.getPlanList() != null && !riskLevelResponse.getPlanList().isEmpty()) {
            levels = riskLevelResponse.getPlanList().get(0).getBalance().size();
        }
        // Example: 5 columns give a maximum of 4, for indexes 0 to 4. With 0 columns the maximum
        // is clamped to 0 rather than -1. The maximum must be set before setProgress, because
        // progress is clamped to it.
        binding.seekbar.setMax(Math.max(levels - 1, 0));
        int index = riskLevelResponse.getRiskLevel().getLevelIndex();
        // If the progress already equals index, for example 0 on a fresh bar, the bar fires no
        // change callback. The explicit selectLevel call that follows covers that case.
        binding.seekbar.setProgress(index);
        selectLevel(index);
    }

    /**
     * Shows the allocation of the level at the given index; submitting needs a level other than
     * the user's.
     */
    private void selectLevel(int index) {
        // The seek bar can report a change before the response exists, for example while the
        // layout is being set up.
        if (riskLevelResponse == null) {
            return;
        }
        selectedIndex = index;
        // A new adapter is built for every change, and index picks which balance column each
        // allocation shows.
        AllocationAdapter adapter = new AllocationAdapter(this, riskLevelResponse.getPlanList(), index);
        adapter.setListener(this);
        binding.rvAllocations.setAdapter(adapter);
        // Example: at the user's level index 2, the button is disabled at progress 2 and enabled
        // at every other step.
        binding.submitButton.setEnabled(index != riskLevelResponse.getRiskLevel().getLevelIndex());
    }

    private void showAdjustDialog() {
        Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_budan_warning, null);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        ((TextView) layout.findViewById(R.id.tvtitle)).setText("调整风险等级");
        ((TextView) layout.findViewById(R.id.tvSubtitle)).setText("确定将风险等级调整为" + (selectedIndex + 1) + "级吗？");
        TextView btnOK = (TextView) layout.findViewById(R.id.btnOK);
        btnOK.setText("确认调整");
        btnOK.setOnClickListener(RiskDialogFourthListener.create(this, dialog));
        TextView btnCancel = (TextView) layout.findViewById(R.id.btnCancel);
        btnCancel.setText("我再想想");
        btnCancel.setOnClickListener(RiskDialogThirdListener.create(dialog));
    }

    private void showMoreDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"预期收益", "重新测评"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the expected earnings; any other item opens the re-evaluation
                        // dialog.
                        if (which == 0) {
                            showProspectiveEarnings();
                        } else {
                            showReevaluateDialog();
                        }
                    }
                })
                .create().show();
    }

    private void showReevaluateDialog() {
        Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_reevaluation, null);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        layout.findViewById(R.id.btnCancel).setOnClickListener(RiskDialogFirstListener.create(dialog));
        layout.findViewById(R.id.btnYes).setOnClickListener(RiskDialogSecondListener.create(this, dialog));
    }

    /**
     * The earnings panel covers the screen until back is pressed; it needs the assets document.
     */
    private void showProspectiveEarnings() {
        // Returns silently while the document has not loaded or its load failed.
        if (assetsDoc == null) {
            return;
        }
        ProspectiveEarningsFragment fragment = new ProspectiveEarningsFragment();
        Bundle args = new Bundle();
        args.putParcelable("assetsDoc", assetsDoc);
        fragment.setArguments(args);
        // The panel is added over android.R.id.content with a back stack entry, so onBackPressed
        // removes it before this screen closes.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void virtualInvest() {
        // Goes on only when checkLogin passes; otherwise this screen stays open.
        if (AccountHelper.checkLogin(this)) {
            Intent intent = AssetOperatingActivity.newIntent(this, 0);
            // The extra "goToVirtualAsset" is set on top of the mode 0 passed to newIntent, and
            // this screen finishes after starting that activity.
            intent.putExtra("goToVirtualAsset", true);
            startActivity(intent);
            finish();
        }
    }
}
