/*
 * Shared screen logic for moving an amount into or out of a virtual asset account. Subclasses
 * supply the balance request, the transaction request, the labels and how a hinted amount is
 * filled in. onCreate builds a grouping DecimalFormat and reads the "goToVirtualAsset" argument.
 * onViewCreated binds the layout, gives the binding an AmountSpanFormatter, loads the asset, and
 * wires up the submit button and the text watcher. As the user types, afterTextChanged rewrites
 * the field as a grouped whole number, and submit parses that text back and sends it through
 * requestTransaction.
 */
package com.talravia.android.ui.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.databinding.FragmentAssetOperatingBinding;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.VirtualAccountResponse;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.base.BaseFragment;
import com.talravia.android.ui.widgets.LoadingDialog;

import java.text.DecimalFormat;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 虚拟资产《转入》《转出》Fragment抽象基类
 */

public abstract class AbstractAssetOperatingFragment extends BaseFragment implements TextWatcher {

    /**
     * Assigned before the formatter is attached, because highlight calls fillAmount, which
     * subclasses use to write into binding.inputField.
     */
    protected FragmentAssetOperatingBinding binding;
    /**
     * Built in onCreate with grouping turned on and the default locale's symbols. It formats typed
     * input, and submit uses its grouping separator to undo that formatting.
     */
    private DecimalFormat amountFormat;
    /**
     * Cached balance: once it is loaded, loadAsset binds it directly instead of requesting again,
     * and onAssetLoaded is not called for that reuse.
     */
    private VirtualAccountResponse.Asset asset;
    /**
     * Set in onAttach only when the host is a BaseActivity and cleared in onDetach, so network
     * callbacks check it for null before use.
     */
    private BaseActivity activity;
    private int cursorPosition;
    private LoadingDialog loadingDialog;
    private boolean openVirtualAsset;
    /**
     * Inner class, so its highlight can reach this fragment's fillAmount.
     */
    private AmountSpanFormatter spanFormatter = new AmountSpanFormatter();
    /**
     * True while edits come from the user; afterTextChanged clears it around its own setText.
     */
    private boolean updating = true;

    void onSubmitClick(View view) {
        submit();
    }

    /**
     * 填入从提示文字中解析出的金额
     */
    protected abstract void fillAmount(String asset);

    public FragmentAssetOperatingBinding getBinding() {
        return binding;
    }

    /**
     * Without a cached asset, the balance is requested on the io scheduler and handled on the main
     * thread. A response updates the cache and binding only when an activity is attached and
     * checkResponse accepts it. Errors go to handleError, or are dropped once detached.
     */
    protected void loadAsset(){
        if(asset != null) {
            getBinding().setAsset(asset);
        }else{
            requestBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<VirtualAccountResponse>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            BaseActivity activity = getBaseActivity();
                            if (activity != null) {
                                activity.handleError(e);
                            }
                        }

                        @Override
                        public void onNext(Response<VirtualAccountResponse> response) {
                            BaseActivity activity = getBaseActivity();
                            if(activity != null && activity.checkResponse(response)) {
                                // Cached first, so any later loadAsset call skips the network
                                // request.
                                asset = response.getData().getAsset();
                                getBinding().setAsset(asset);
                                onAssetLoaded(asset);
                            }
                        }
                    });
        }
    }

    /**
     * 操作完成后的提示语,如:投资或截流成功
     */
    protected abstract String getSuccessMessage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_asset_operating, container, false);
    }

    /**
     * Returns the activity recorded in onAttach, so this is null after onDetach.
     */
    @Override
    public BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * 请求数据
     */
    protected abstract Observable<Response<VirtualAccountResponse>> requestBalance();

    /**
     * 请求截流或投资（提交）
     */
    protected abstract Observable<Response> requestTransaction(long amount);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentAssetOperatingBinding.bind(view);
        binding.setFormatter(spanFormatter);
        loadAsset();
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.inputField.addTextChangedListener(this);

    }

    protected void onAssetLoaded(VirtualAccountResponse.Asset asset) {

    }

    /**
     * Strips commas, parses a long and reformats it with grouping. For example, "12345" becomes
     * "12,345" under a comma-grouping locale. Text that does not parse, such as an empty field or
     * one with a decimal point, becomes "0", which disables submit. The cursor is then moved to
     * the end of the new text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if(updating) {
            String amountString = editable.toString();
            amountString = amountString.replace(",", "");
            String amount = "0";
            try {
                long money = Long.valueOf(amountString);
                amount = amountFormat.format(money);
            } catch (Exception e) {
            }
            binding.submitButton.setEnabled(!amount.equals("0"));
            // setText fires this watcher again; clearing the flag makes that nested call do
            // nothing instead of recursing.
            updating = false;
            binding.inputField.setText(amount);
            binding.inputField.setSelection(amount.length());

            updating = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Grouping makes separators appear as the user types.
        amountFormat = new DecimalFormat();
        amountFormat.setGroupingUsed(true);
        // Arguments must be present; both subclass newInstance factories put this key.
        openVirtualAsset = getArguments().getBoolean("goToVirtualAsset");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
        // start + count is the index just after the newly inserted text.
        cursorPosition = start + count;
    }

    /**
     * Undoes the field's formatting and parses a long. If parsing fails, for example on an empty
     * field, it returns before showing the dialog or sending anything. On a checked success it
     * shows a toast, may open MainActivity, and finishes the host with RESULT_OK.
     */
    protected void submit() {
        // 金额
        // The field holds amountFormat's text, so its own grouping separator is removed too.
        String amountStr = binding.inputField.getText().toString().replace(",", "")
                .replace(String.valueOf(amountFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");

        long amount = 0;
        try {
            amount = Long.parseLong(amountStr);
        } catch (Exception e) {
            return;
        }
        // Created once with the subclass action label and reused by later submissions; it is also
        // handed to the error observer.
        if(loadingDialog == null) {
            loadingDialog = LoadingDialog.create(getActivity(), getActionLabel());
        }
        loadingDialog.show();

        requestTransaction(amount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseActivity.ActivityErrorObserver<Response>(getBaseActivity(), loadingDialog) {
                    @Override
                    public void onNext(Response response) {
                        BaseActivity activity = getBaseActivity();
                        // The success path runs only while an activity is attached and
                        // checkResponse accepts the response.
                        if(activity != null && activity.checkResponse(response)) {
                            Toast.makeText(activity,
                                    getSuccessMessage(),
                                    Toast.LENGTH_SHORT).show();
                            MyApplication.setRunning(true);
                            // With goToVirtualAsset set, MainActivity is started with gotoTab
                            // "gotoVirtualAsset" before the host finishes.
                            if(openVirtualAsset){
                                Intent intent = new Intent(AbstractAssetOperatingFragment.this.getContext(), MainActivity.class);
                                intent.putExtra("gotoTab", "gotoVirtualAsset");
                                startActivity(intent);
                            }
                            // Lets a caller that started the host for a result see that the
                            // transaction went through.
                            activity.setResult(BaseActivity.RESULT_OK);
                            activity.finish();
                        }
                    }
                });

    }

    /**
     * 加载对话框中显示的操作名称
     */
    protected abstract String getActionLabel();


    public class AmountSpanFormatter {

        /**
         * 去掉文字中的{}，高亮其中的金额，并把该金额填入
         */
        public CharSequence highlight(String label) {
            // A null label, or one lacking "{" or "}", is returned unchanged and nothing is
            // filled.
            if (label == null) {
                return label;
            }
            int start = label.indexOf("{");
            if (start == -1) {
                return label;
            }
            int end = label.indexOf("}");
            if (end == -1) {
                return label;
            }
            // Example: for "可转入{1,200.50元}", start is 3 and end is 13, so amount becomes
            // "1,200.50元". The label loses its braces, fillAmount receives "1200.50", and the span
            // from 3 to 12 exclusive covers exactly the amount.
            String amount = label.substring(start, end + 1);
            amount = amount.substring(1, amount.length() - 1);
            label = label.replace("{" + amount + "}", amount);
            // 填入金额
            String amount2 = amount;
            if (amount.endsWith("元")) {
                amount2 = amount.substring(0, amount.length() - 1);
            }
            fillAmount(amount2.replace(",", ""));
            SpannableString ss = new SpannableString(label);
            // 高亮（去掉"{"后金额结束于 end - 1）
            ss.setSpan(new ForegroundColorSpan(0xFFCD5252),
                    start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
    }
}
