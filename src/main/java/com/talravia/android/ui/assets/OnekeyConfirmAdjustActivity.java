/*
 * Loads a position-adjustment preview for one fund group, lists the funds to be bought and sold,
 * and lets the user submit the adjustment. onCreate reads the fund group id and starts the preview
 * request; a successful reply is stored in positionConfirm, bound to the layout and split into the
 * two fund lists. Tapping next runs next, then doNext, which asks the trade service how this user
 * confirms trades: with a password dialog, with a plain confirm dialog, or by first setting a
 * trade password. Both confirm paths end in submit, which sends the transfer and, on success,
 * opens the detail screen and finishes. positionConfirm stays null until the preview loads, so
 * next, submit and showFee do nothing before then.
 */
package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talravia.android.AppConfig;
import com.talravia.android.R;
import com.talravia.android.databinding.ActivityOneKeyConfirmBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.PositionConfirm;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.TransferPosition;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.assets.OnekeyAdjustDetailActivity;
import com.talravia.android.ui.personal.password.SetTradePasswordActivity;
import com.talravia.android.ui.personal.password.VerifyTradeMessageActivity;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.CouponDialog;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.HashUtils;
import com.talravia.android.util.LoadingDialogs;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also acts as the change listener of the agreement check box, which enables or disables the next
 * button.
 */
public class OnekeyConfirmAdjustActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * One row of display text for a fund list; the three strings are shown as given.
     */
    public static class FundItem {
        public String fundName;
        public String typeText;
        public String shareText;

        public FundItem(String fundName, String typeText, String shareText) {
            this.fundName = fundName;
            this.typeText = typeText;
            this.shareText = shareText;
        }
    }

    /**
     * Backs one fund list; color must be a string Color.parseColor accepts, since it is parsed for
     * every row drawn and a bad value throws there.
     */
    public class FundListAdapter extends BaseAdapter {
        ArrayList<FundItem> items;
        String color;

        public FundListAdapter(ArrayList<FundItem> items, String color) {
            this.items = items;
            this.color = color;
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
         */
        public FundItem getEntry(int position) {
            return items.get(position);
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new row and fills its three text views from the entry; the type
            // and share columns take the adapter's color, the name keeps the layout's.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_key_confirm, null);
            FundItem fundItem = getEntry(position);

            TextView left = (TextView) view.findViewById(R.id.left);
            TextView middle = (TextView) view.findViewById(R.id.middle);
            TextView right = (TextView) view.findViewById(R.id.right);

            left.setText(fundItem.fundName);
            middle.setText(fundItem.typeText);
            right.setText(fundItem.shareText);
            middle.setTextColor(Color.parseColor(color));
            right.setTextColor(Color.parseColor(color));

            return view;
        }
    }

    /**
     * Read from the launching intent in onCreate and sent with both the preview and the transfer
     * requests; null if the extra is missing.
     */
    private String fundGroupId;
    private ActivityOneKeyConfirmBinding binding;
    /**
     * Null until the preview request succeeds; set from the main thread in openUnbindCard.
     */
    PositionConfirm positionConfirm;

    /**
     * Used as the forgot-password link handler in the password dialog; it opens
     * VerifyTradeMessageActivity and leaves the dialog as it is.
     */
    void onToolbarBack(View v) {
        startActivity(new Intent(this, VerifyTradeMessageActivity.class));
    }

    /**
     * Click adapter for the extra-money dialog: both views are ignored and only the first is
     * passed on to doNext.
     */
    void onDoNextClick(View v, View v1) {
        doNext(v);
    }
    /**
     * Splits entries by tradeType: 0 goes to the buy list, 1 to the sell list, and any other value
     * is left out. For example, an entry with tradeType 1 and tradeShare 200 becomes a sell row
     * whose share text is "200" followed by the unit suffix.
     */
    private void showFundLists(List<PositionConfirm.FundListEntity> entity) {
        ArrayList<FundItem> sellItems = new ArrayList<>();
        ArrayList<FundItem> buyItems = new ArrayList<>();

        for (PositionConfirm.FundListEntity fundListEntity : entity) {
            if (fundListEntity.tradeType == 0) {
                buyItems.add(new FundItem(fundListEntity.fundName, fundListEntity.tradeTypeText, fundListEntity.tradeShare + "份"));
            } else if (fundListEntity.tradeType == 1) {
                sellItems.add(new FundItem(fundListEntity.fundName, fundListEntity.tradeTypeText, fundListEntity.tradeShare + "份"));
            }
        }
        binding.sellList.setAdapter(new FundListAdapter(sellItems, "#16c97b"));
        binding.buyList.setAdapter(new FundListAdapter(buyItems, "#e3527e"));
    }

    /**
     * Static click target that closes the given dialog; the view is ignored.
     */
    static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Shows the dialog first, then fills its title and content views through the dialog's
     * contentView.
     */
    private void showInfoDialog(String title, String content) {
        CouponDialog dialog = new CouponDialog(this, R.layout.dialog_withdraw);
        dialog.show();
        TextView titleTv = (TextView) dialog.contentView.findViewById(R.id.title);
        TextView contentTv = (TextView) dialog.contentView.findViewById(R.id.content);
        titleTv.setText(title);
        contentTv.setText(content);
    }

    /**
     * Despite its name, opens the full-screen trade password dialog; finishing the input closes it
     * and calls submit with the typed password.
     */
    final void initTitleBar() {
        final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_one_key_password, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        final GridPasswordView gridPasswordView = (GridPasswordView) view.findViewById(R.id.pswView);

        view.findViewById(R.id.tvForgotPassword).setOnClickListener(this::onToolbarBack);
        // Simulates a tap on the password grid 300 ms after the dialog is shown, without the user
        // touching it.
        new Handler().postDelayed(gridPasswordView::performClick, 300);

        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String s) {
            }

            @Override
            public void onInputFinish(String psw) {
                // The dialog is closed before submitting, so a second finished input cannot come
                // from the same dialog.
                dialog.dismiss();
                submit(psw);
            }
        });
    }

    /**
     * Despite its name, requests the position preview for fundGroupId on the IO scheduler and
     * handles the reply on the main thread, with a loading dialog shown for the whole request.
     */
    private void openUnbindCard() {
        final Dialog loadingDialog = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider.getTransferService().positionConfirm(fundGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PositionConfirm>>() {

                    void handleResponse(Response<PositionConfirm> response) {
                        // If checkResponse fails nothing is stored, so positionConfirm stays null
                        // and the next and fee actions stay inert.
                        if (checkResponse(response)) {
                            positionConfirm = response.getData();
                            binding.setPositionConfirm(positionConfirm);
                            showFundLists(positionConfirm.fundList);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Closes the loading dialog on the success path; onError closes it on the
                        // failure path.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(Response<PositionConfirm> response) {
                        handleResponse(response);
                    }
                }));
    }

    /**
     * Sends the transfer only once the preview has loaded. psw is the raw password from the
     * dialog, or null from the confirm-only path, and is passed through
     * HashUtils.encryptTradePassword before it is sent.
     */
    final void submit(String psw) {
        if (positionConfirm != null) {

            final Dialog loadingDialog = LoadingDialogs.showLoadingDialog(this);
            addSubscription(RetrofitProvider.getTransferService().transferPosition(fundGroupId, HashUtils.encryptTradePassword(this, psw))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityErrorObserver<Response<TransferPosition>>(this, loadingDialog) {

                        void handleResponse(Response<TransferPosition> response) {
                            if (checkResponse(response)) {
                                Intent intent = new Intent(OnekeyConfirmAdjustActivity.this, OnekeyAdjustDetailActivity.class);
                                // Hands the new change id to the detail screen with needReturnMain
                                // set to 1, then finishes, so back navigation does not return to
                                // this confirm screen.
                                intent.putExtra("transferPositionId", response.getData().changePositionId);
                                intent.putExtra("needReturnMain", 1);
                                startActivity(intent);
                                finish();
                            }
                        }

                        @Override
                        public void onNext(Response<TransferPosition> response) {
                            handleResponse(response);
                        }
                    }));
        }
    }

    /**
     * Asks the trade service for the user's fast-trade status and picks the confirm path from it;
     * v is not used.
     */
    public void doNext(final View v) {
        final Dialog loadingDialog = LoadingDialogs.showLoadingDialog(this);
        addSubscription(RetrofitProvider.getTradeService().userFastTrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver<Response<UserFastTradeStatueResponse>>(this, loadingDialog) {

                    void handleResponse(Response<UserFastTradeStatueResponse> response) {
                        if (checkResponse(response)) {
                            // "0": ask for the trade password, "1": confirm and submit without one,
                            // "-1": no trade password set yet
                            switch (response.getData().getFastTrading()) {
                                case "0":
                                    initTitleBar();
                                    break;
                                case "-1":
                                    startActivity(new Intent(OnekeyConfirmAdjustActivity.this, SetTradePasswordActivity.class));
                                    break;
                                case "1":
                                    // This branch opens an interactive dialog, so the loading
                                    // dialog is closed first if it is still up.
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    final Dialog dialog = new Dialog(OnekeyConfirmAdjustActivity.this, R.style.NRLCDialog);
                                    View view = LayoutInflater.from(OnekeyConfirmAdjustActivity.this).inflate(R.layout.dialog_one_key, null);
                                    dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                    TextView content = (TextView) view.findViewById(R.id.content);
                                    // Reads confirmText from the loaded preview, which doNext
                                    // relies on having been set by openUnbindCard.
                                    content.setText(positionConfirm.confirmText);
                                    // OK submits without a password; give up only closes the
                                    // dialog and sends nothing.
                                    view.findViewById(R.id.ok).setOnClickListener(clicked -> submitWithoutPassword(dialog, clicked));
                                    view.findViewById(R.id.giveUp).setOnClickListener(clicked -> dismissOnClick(dialog, clicked));
                                    dialog.show();
                                    break;
                            }

                        }
                    }

                    // Closes the confirm dialog, then submits with a null password.
                    void submitWithoutPassword(Dialog dialog, View view) {
                        dialog.dismiss();
                        submit(null);
                    }

                    void dismissOnClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }


                    @Override
                    public void onNext(Response<UserFastTradeStatueResponse> response) {
                        handleResponse(response);

                    }
                }));
    }

    /**
     * Entry point for the next button. When status is 1 it first shows appendMoneyText in a dialog
     * and calls doNext only after OK; any other status goes straight to doNext.
     */
    public void next(final View v) {
        if (positionConfirm!=null) {
            // status 1: extra money is needed before adjusting, ask the user first
            if (positionConfirm.status==1) {
                final Dialog dialog = new Dialog(this, R.style.NRLCDialog);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_one_key_no_money, null);
                dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.show();
                TextView content = (TextView) view.findViewById(R.id.content);
                content.setText(positionConfirm.appendMoneyText);
                // The dialog is closed before doNext starts, so its loading dialog is not covered.
                view.findViewById(R.id.ok).setOnClickListener(clicked -> {
                    dialog.dismiss();
                    onDoNextClick(v, clicked);
                });
                // Give up only closes this dialog and sends no request.
                view.findViewById(R.id.giveUp).setOnClickListener(clicked -> dismissDialog(dialog, clicked));
            } else {
                doNext(v);
            }
        }
    }

    /**
     * Mirrors the agreement box: when checked, the next button becomes clickable with the checked
     * icon and the active color; when unchecked, it becomes unclickable with the unchecked icon
     * and the disabled color.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            binding.nextButton.setClickable(true);
            binding.agreeCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked,  0, 0, 0);
            binding.nextButton.setBackgroundColor(Color.parseColor("#9392ff"));
        } else {
            binding.nextButton.setClickable(false);
            binding.agreeCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0,  0, 0);
            binding.nextButton.setBackgroundColor(getResources().getColor(R.color.body_text_disabled));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fundGroupId = getIntent().getStringExtra("fundGroupId");
        // The binding must exist before the listener and lists are wired and before any reply
        // arrives, since all of them write to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_one_key_confirm);
        binding.agreeCheckBox.setOnCheckedChangeListener(this);
        // The listener is registered first, so a change to checked here runs onCheckedChanged and
        // leaves the next button enabled from the start.
        binding.agreeCheckBox.setChecked(true);
        // Starts the preview load at once; the screen's actions stay inert until it succeeds.
        openUnbindCard();

        // Opens a fixed qualifications page in the in-app web view.
        binding.goyinmiLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(OnekeyConfirmAdjustActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://asset.yingmi.cn/sites/compliance/qualifications-mobile.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Builds one fee group per fund, with name, share and fee as the header and each fee-rate pair
     * as a child row, then opens FeeDetailActivity with the total. For example, a fund with
     * tradeShare 100, fee 1.5 and two rate lists yields a header of the name, "100" plus the unit
     * suffix, the yuan sign plus "1.5", and two child rows.
     */
    public void showFee(View v) {
        if (positionConfirm == null) {
            return;
        }
        ArrayList<FeeDetailActivity.FeeDetailGroup> feeDetailGroups = new ArrayList<>();
        for (PositionConfirm.FundListEntity entity : positionConfirm.fundList) {
            String[] groupInfo = {entity.fundName, entity.tradeShare + "份", "¥" + entity.fee};
            ArrayList<String[]> items = new ArrayList<>();
            // Only the first two elements of each rate list are read, so each list must hold at
            // least two.
            for (List<String> childItem : entity.feeRateList) {
                items.add(new String[]{childItem.get(0), childItem.get(1)});
            }
            FeeDetailActivity.FeeDetailGroup feeDetailGroup = new FeeDetailActivity.FeeDetailGroup(groupInfo, items);
            // The trade type is passed on as the view type, so the fee screen can tell buy groups
            // from sell groups.
            feeDetailGroup.setViewType(entity.tradeType);
            feeDetailGroups.add(feeDetailGroup);
        }
        Intent intent = new Intent(this, FeeDetailActivity.class);
        intent.putExtra("totalFee", positionConfirm.totalFee);
        intent.putExtra("detail", feeDetailGroups);
        startActivity(intent);
    }


    public void showProtocol(View v){
        Intent intent = new Intent(this, WebViewActivity.class);
        // The agreement page address is the configured base URL plus a fixed path.
        String url = AppConfig.baseUrl + "/webapp/pages/transfer_position.html";
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Each of these three handlers shows one info text, with its title and content, from the
     * loaded preview.
     */
    public void showText1(View v) {
        showInfoDialog(positionConfirm.text1.title, positionConfirm.text1.content);
    }

    public void showText2(View v) {
        showInfoDialog(positionConfirm.text2.title, positionConfirm.text2.content);
    }

    public void showText3(View v) {
        showInfoDialog(positionConfirm.text3.title, positionConfirm.text3.content);
    }

}
