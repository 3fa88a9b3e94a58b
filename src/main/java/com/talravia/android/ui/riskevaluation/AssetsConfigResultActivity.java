/*
 * Shows the result of a risk evaluation passed in the "RiskLevelResponse" extra. onCreate reads
 * the response, turns it into a ResultSummary through buildSummary for data binding, and fills the
 * allocation list through initTitleBar. Layout-bound click handlers open pop-up dialogs built from
 * the response's popup data or start a real or virtual investment. The options menu opens a
 * reevaluation prompt. The activity stays registered on the bus from onCreate to onDestroy, so a
 * posted FinishEvent can close it. The handlers all read riskLevelResponse, which only onCreate
 * sets.
 */
package com.talravia.android.ui.riskevaluation;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.commons.divider.DividerItemDecoration;
import com.talravia.android.databinding.AssetsConfigResultActivityBinding;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.response.RiskLevelResponse;
import com.talravia.android.ui.advisor.adapter.AllocationAdapter;
import com.talravia.android.ui.advisor.adapter.FundDetailAdapter;
import com.talravia.android.ui.assets.AssetOperatingActivity;
import com.talravia.android.ui.assets.FundDetailActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.widgets.CouponDialog;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.BusHelper;
import com.talravia.android.util.GroupBuyHelper;
import com.squareup.otto.Subscribe;

public class AssetsConfigResultActivity extends BaseActivity implements OnItemClickListener {

    private AssetsConfigResultActivityBinding binding;

    private RiskLevelResponse riskLevelResponse;

    /**
     * Label and text pair for the layout; buildSummary fills content from the response with ">"
     * appended.
     */
    public static class TitledText {
        public TitledText(String name, String content) {
            this.name = name;
            this.content = content;
        }

        public String name;

        public String content;
    }

    /**
     * Flattened view of the response for binding. fixedAmount and floatingAmount are sums over the
     * plan list at the level index; any field buildSummary never reaches stays null or 0.
     */
    public static class ResultSummary {
        public TitledText viewpoint;
        public TitledText expression;
        public TitledText riskPreference;
        public TitledText mobility;
        public String income;
        public float fixedAmount;
        public float floatingAmount;

    }

    /**
     * Reads a number with or without a trailing percent sign: "35.5%" gives 35.5 and "20" gives
     * 20.0. Unparsable or null text throws inside the try and yields 0.
     */
    private float parsePercent(String text) {
        float percent = 0;
        try {
            if (text.endsWith("%")) {
                percent = Float.parseFloat(text.substring(0, text.length() - 1));
            } else {
                percent = Float.parseFloat(text);
            }
        } catch (Exception e) {
        }
        return percent;
    }

    /**
     * Fields are filled in the order shown, and the first exception ends the build. Fields set
     * before it are kept and the rest stay at defaults. A null response therefore gives an empty
     * summary rather than a crash here.
     */
    private ResultSummary buildSummary(RiskLevelResponse response) {
        ResultSummary summary = new ResultSummary();
        try {
            summary.expression = new TitledText(response.getExpression().getName(), response.getExpression().getContent() + ">");
            summary.viewpoint = new TitledText(response.getViewpoint().getName(), response.getViewpoint().getContent() + ">");
            summary.mobility = new TitledText(response.getMobility().getName(), response.getMobility().getContent() + ">");
            summary.riskPreference = new TitledText(response.getRiskPreference().getName(), response.getRiskPreference().getContent() + ">");
            summary.income = response.getRiskLevel().getIncome();

            // Each allocation's balance list is indexed by the risk level's index. With index 2
            // and plan entries fixed "30%", fixed "20%" and floating "50%", fixedAmount becomes 50
            // and floatingAmount 50. Risk types other than "fixed" and "floating" add to neither.
            int index = response.getRiskLevel().getLevelIndex();
            for (AssetSummary.Allocation allocation : response.getPlanList()) {
                float balance = parsePercent(allocation.getBalance().get(index));
                if (TextUtils.equals("fixed", allocation.getRiskType())) {
                    summary.fixedAmount += balance;
                } else if (TextUtils.equals("floating", allocation.getRiskType())) {
                    summary.floatingAmount += balance;
                }
            }
        } catch (Exception e) {
        }

        return summary;
    }

    /**
     * Confirm action of the reevaluation prompt: closes the dialog, opens a fresh
     * RiskEvaluationActivity and finishes this screen so it does not stay on the back stack.
     */
    final void goToReevaluation(Dialog dialog, View v) {
        dialog.dismiss();
        startActivity(new Intent(this, RiskEvaluationActivity.class));
        finish();
    }

    /**
     * Cancel action of the reevaluation prompt; the view argument is unused.
     */
    static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Carries no data; posting one on the bus ends every registered instance through suicide.
     */
    public static class FinishEvent {

    }

    /**
     * Does nothing without a response. The list is frozen and has nested scrolling off, so it is
     * laid out inside its parent. The adapter gets the same plan list and level index that
     * buildSummary uses, and this activity receives its item clicks.
     */
    private void initTitleBar() {
        if (riskLevelResponse != null) {
            RecyclerView recyclerView = binding.rvAllocations;
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setLayoutFrozen(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(false);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

            AllocationAdapter adapter = new AllocationAdapter(this, riskLevelResponse.getPlanList(), riskLevelResponse.getRiskLevel().getLevelIndex());
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Reached from the options menu; shows a full-screen prompt whose cancel button only dismisses
     * it and whose confirm button leads to goToReevaluation.
     */
    private void openUnbindCard() {
        Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_reevaluation, null);

        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();

        layout.findViewById(R.id.btnCancel).setOnClickListener(DismissClickListener.create(dialog));
        layout.findViewById(R.id.btnYes).setOnClickListener(ReevaluateClickListener.create(this, dialog));
    }

    /**
     * Position indexes the plan list given to the adapter in initTitleBar. Items without a fund
     * code open nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        AssetSummary.Allocation item = riskLevelResponse.getPlanList().get(position);
        if (!TextUtils.isEmpty(item.getCode())) {
            startActivity(FundDetailActivity.createIntent(this, item.getListName(), item.getCode()));
        }
    }

    /**
     * Clears the static debug flag that onCreate uses for the expanded state, then closes.
     */
    public void modifyConfirm(View view) {
        AppUtils.debugMode = false;
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusHelper.register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_assets_config_result);
        getToolbar().setNavigationIcon(null);

        riskLevelResponse = getIntent().getParcelableExtra("RiskLevelResponse");
        binding.setResultData(buildSummary(riskLevelResponse));
        // The expanded state follows AppUtils.debugMode, which modifyConfirm resets to false.
        binding.setExpanded(AppUtils.debugMode);
        initTitleBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_acitivty_adjust_risk_level, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the reevaluation item is handled; other items go to the base class.
        if (item.getItemId() == R.id.action_reevaluaing) {
            openUnbindCard();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only when checkLogin passes, starts the group purchase of the response's fund group and adds
     * the returned subscription to the activity's subscriptions.
     */
    public void realInvest(View view) {
        if (AccountHelper.checkLogin(this)) {
            this.addSubscription(GroupBuyHelper.startGroupBuy(this, riskLevelResponse.getFundGroupId()));
        }
    }

    /**
     * Parses the popup's risk type as an integer. The values 1 to 5 each pick one of five images;
     * any other number leaves the image view as inflated.
     */
    public void showHistoryExpression(View view) {
        CouponDialog dialog = new CouponDialog(this, R.layout.dialog_history_expression);
        dialog.show();

        TextView title = (TextView) dialog.contentView.findViewById(R.id.title);
        ImageView img = (ImageView) dialog.contentView.findViewById(R.id.img);

        RiskLevelResponse.Expression.Popup popup = riskLevelResponse.getExpression().getPopup();
        title.setText(popup.getTitle());

        switch (Integer.parseInt(popup.getRiskType())) {
            case 1:
                img.setImageResource(R.drawable.pic_passive);
                break;
            case 2:
                img.setImageResource(R.drawable.pic_still);
                break;
            case 3:
                img.setImageResource(R.drawable.pic_balance);
                break;
            case 4:
                img.setImageResource(R.drawable.pic_active);
                break;
            case 5:
                img.setImageResource(R.drawable.pic_radical);
                break;
        }
    }

    /**
     * The popup's list is set up the same way as the allocation list in initTitleBar, with a
     * FundDetailAdapter over the popup's items.
     */
    public void showMobility(View view) {
        CouponDialog dialog = new CouponDialog(this, R.layout.dialog_mobility);
        dialog.show();
        TextView title = (TextView) dialog.contentView.findViewById(R.id.title);
        TextView level = (TextView) dialog.contentView.findViewById(R.id.level);
        RecyclerView rv = (RecyclerView) dialog.contentView.findViewById(R.id.list);

        RiskLevelResponse.Mobility.Popup popup = riskLevelResponse.getMobility().getPopup();
        title.setText(popup.getTitle());
        level.setText(popup.getLevel());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setLayoutFrozen(true);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(false);
        rv.addItemDecoration(new DividerItemDecoration(this, 1));
        rv.setAdapter(new FundDetailAdapter(this, popup.getList()));
    }

    public void showRisk(View view) {
        CouponDialog dialog = new CouponDialog(this, R.layout.dialog_risk_preference);
        dialog.show();

        TextView title = (TextView) dialog.contentView.findViewById(R.id.title);
        TextView risk = (TextView) dialog.contentView.findViewById(R.id.risk_level);
        TextView desc = (TextView) dialog.contentView.findViewById(R.id.desc);

        RiskLevelResponse.RiskPreference.Popup popup = riskLevelResponse.getRiskPreference().getPopup();
        title.setText(popup.getTitle());
        risk.setText(popup.getLevel());
        desc.setText(popup.getDescribe());
    }

    public void showViewPoint(View view) {
        CouponDialog dialog = new CouponDialog(this, R.layout.dialog_view_point);
        dialog.show();

        TextView title = (TextView) dialog.contentView.findViewById(R.id.title);
        TextView date = (TextView) dialog.contentView.findViewById(R.id.date);
        TextView point = (TextView) dialog.contentView.findViewById(R.id.point_view);

        RiskLevelResponse.ViewPoint.Popup popup = riskLevelResponse.getViewpoint().getPopup();
        title.setText(popup.getTitle());
        date.setText(popup.getDate());
        point.setText(popup.getPointView());
    }

    /**
     * finish is posted to the main handler, so it runs on the main thread whichever thread posted
     * the event.
     */
    @Subscribe
    public void suicide(FinishEvent event) {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Only for a logged-in user, opens AssetOperatingActivity with "goToVirtualAsset" set and
     * closes this screen.
     */
    public void virtualInvest(View view) {
        if (AccountHelper.checkLogin(this)) {
            Intent intent = AssetOperatingActivity.newIntent(this, 0);
            intent.putExtra("goToVirtualAsset", true);
            startActivity(intent);
            finish();
        }
    }
}
