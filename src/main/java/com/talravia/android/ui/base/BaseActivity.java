/*
 * Base activity that adds shared behavior to AppCompatActivity. It sets up a title bar whenever a
 * layout is set, checks login at creation, calls analytics and push services in the lifecycle, and
 * tracks RxJava subscriptions that onDestroy unsubscribes. The checkResponse methods return true
 * only on success and send failures to a re-login hook, a dialog, the unbind-card screen or a
 * toast. handleError turns errors into toasts, and ActivityErrorObserver routes Rx errors to it
 * and dismisses an optional dialog.
 */
package com.talravia.android.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.accounts.AccountHelper;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.personal.bank.UnbindCardActivity;
import com.talravia.android.ui.riskevaluation.RiskEvaluationActivity;
import com.talravia.android.ui.widgets.CouponDialog;
import com.talravia.android.util.LogTags;
import com.talravia.android.util.NetworkUtils;
import com.talravia.android.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class BaseActivity extends AppCompatActivity {
    /**
     * The one dialog shown by showDialog or showEvaluatingDialog; each call replaces it, and
     * onDestroy dismisses it.
     */
    private CouponDialog dialog;
    protected InputMethodManager inputMethod;

    private Toolbar toolbar;
    private TextView titleView;
    /**
     * Created on the first addSubscription call; null until then.
     */
    protected List<Subscription> subscriptions;

    /**
     * Created in onCreate and used in onDestroy to remove delayedRunnable.
     */
    private Handler handler;
    private Runnable delayedRunnable = this::finish;


    void onToolbarBack(View view) {
        finish();
    }

    void onBaseBack(View view) {
        finish();
    }

    /**
     * Runs from setContentView(int), after the layout exists. A layout whose toolbar_actionbar
     * view is a Toolbar gets it as the action bar; any other layout falls back to the base_title
     * and base_icon_back views.
     */
    private void initTitleBar() {

        View view = findViewById(R.id.toolbar_actionbar);
        // The instanceof test also covers a missing view, since null fails it.
        if (view instanceof Toolbar) {
            toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            setSupportActionBar(toolbar);
            titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            if (titleView != null) {

                // Hides the default title so only the custom title view shows text; setTitle and
                // onTitleChanged write into that view.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            toolbar.setNavigationOnClickListener(this::onToolbarBack);
        } else {
            titleView = (TextView) findViewById(R.id.base_title);
            if (titleView != null) {
                // A layout with base_title must also contain base_icon_back, because its lookup
                // result is used without a null check.
                findViewById(R.id.base_icon_back).setOnClickListener(this::onBaseBack);
            }
        }
    }

    private void openUnbindCard() {
        Intent intent = new Intent(this, UnbindCardActivity.class);
        startActivityForResult(intent, 444);
        // Every activity except MainActivity closes right after launching the unbind screen.
        if (!(this instanceof MainActivity)) {
            finish();
        }
    }

    /**
     * synchronized guards the shared dialog field, and the previous dialog is dismissed before a
     * new one replaces it. Only code "90001" gets a confirm handler here, which dismisses the
     * dialog and finishes any activity other than MainActivity.
     */
    public synchronized void showDialog(String message, final String sCode) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CouponDialog(this, R.layout.dialog_withdraw);
        dialog.show();
        TextView tv_title = (TextView) dialog.contentView.findViewById(R.id.title);
        TextView tv_content = (TextView) dialog.contentView.findViewById(R.id.content);

        tv_title.setText("温馨提示");
        tv_content.setText(message);

        // sCode must be non-null because equals is called on it.
        if (sCode.equals("90001")) {
            TextView tv_confirm = (TextView) dialog.contentView.findViewById(R.id.confirm);

            tv_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (!(BaseActivity.this instanceof MainActivity)) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Network availability is checked first, so an offline device always gets the network toast.
     * Online, an HttpException with code 500 gives the server-error toast, code 302 gives no
     * toast, and a null throwable gives the unknown-error toast.
     */
    public void handleError(@Nullable Throwable throwable) {
        if (throwable != null) {
            LogTags.log("exception", throwable.toString());
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorToast(R.string.tip_network_unavailable);
        } else {
            if (throwable instanceof HttpException) {
                HttpException exception = (HttpException) throwable;
                int code = exception.code();
                if (code >= 400 && code < 600) {
                    showToast("服务器错误");
                }
            } else if (throwable instanceof SocketTimeoutException) {
                showToast(("服务器连接超时,请重试"));
            } else {
                showErrorToast(R.string.tip_unknown_error);
            }
        }
    }

    /**
     * Added subscriptions stay in the list until onDestroy unsubscribes them; nothing removes them
     * earlier.
     */
    public void addSubscription(final Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>(10);
        }

        subscriptions.add(subscription);
    }

    /**
     * On a plain failure, shows the server's message with no fallback text.
     */
    public boolean checkResponse(Response response) {
        return checkResponseWithMessage(response, null);
    }

    /**
     * Returns true only for a non-null successful response; a null response returns false and
     * shows nothing. Failure branches are exclusive and tested in this order: not logged in, needs
     * a dialog, needs risk evaluation, needs card unbinding. Otherwise it toasts the server
     * message or, if that is empty, the fallback message.
     */
    public boolean checkResponseWithMessage(Response response, String
            message) {
        boolean ok = false;

        if (response != null) {
            if (response.isSuccessful()) {
                ok = true;
            } else {
                if (response.isUnlogin()) {
                    // Session clean-up runs only while the user is still logged in locally, but
                    // onUnlogin always runs so subclasses can react.
                    if (AccountHelper.isLoggedIn(this)) {
                        AccountHelper.handleUnlogin(this, response);
                    }
                    onUnlogin();
                } else {
                    String responseMessage = response.getMessage();
                    if(response.isNeedShowDialog()){
                        showDialog(responseMessage, response.getCode());
                    }else if(response.isNeedEvaluatingRisk()){
                        showEvaluatingDialog(responseMessage);
                    }else if(response.isUnBindCard()){
                        openUnbindCard();
                    }else {
                        if (!TextUtils.isEmpty(responseMessage)) {
                            showToast(responseMessage);
                        } else if (!TextUtils.isEmpty(message)) {
                            showToast(message);
                        }
                    }
                }
            }
        }

        return ok;
    }

    /**
     * Same routing as checkResponseWithMessage, except that showMsg false suppresses only the
     * final toast; dialogs, the unbind screen and the unlogin hook still run.
     */
    public boolean checkResponseWithOptions(Response response, String
            message, boolean showMsg) {
        boolean ok = false;

        if (response != null) {
            if (response.isSuccessful()) {
                ok = true;
            } else {
                if (response.isUnlogin()) {
                    if (AccountHelper.isLoggedIn(this)) {
                        AccountHelper.handleUnlogin(this, response);
                    }
                    onUnlogin();
                }else
                {
                    String responseMessage = response.getMessage();
                    if(response.isNeedShowDialog()){
                        showDialog(responseMessage, response.getCode());
                    }else if(response.isNeedEvaluatingRisk()){
                        showEvaluatingDialog(responseMessage);
                    }else if(response.isUnBindCard()){
                        openUnbindCard();
                    }else {
                        if(showMsg)
                        {
                            if (!TextUtils.isEmpty(responseMessage)) {
                                showToast(responseMessage);
                            } else if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            }
                        }
                    }
                }
            }
        }

        return ok;
    }



    /**
     * Passes a null fallback message, so with showMsg true only a non-empty server message is
     * shown.
     */
    public boolean checkResponseWithFlag(Response response, boolean
            showMsg) {
        return checkResponseWithOptions(response,null,showMsg);
    }

    public void showToast(String message) {
        ToastUtils.showToast(message, true);
    }

    /**
     * Like showDialog, but always wires the confirm button to open risk evaluation with the
     * first_evaluatiing extra set, and this activity stays open.
     */
    public synchronized void showEvaluatingDialog(String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CouponDialog(this, R.layout.dialog_withdraw);
        dialog.show();
        TextView tv_title = (TextView) dialog.contentView.findViewById(R.id.title);
        TextView tv_content = (TextView) dialog.contentView.findViewById(R.id.content);

        tv_title.setText("温馨提示");
        tv_content.setText(message);
        TextView tv_confirm = (TextView) dialog.contentView.findViewById(R.id.confirm);
        tv_confirm.setText("立即去测评");
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(BaseActivity.this, RiskEvaluationActivity.class);
                intent.putExtra("first_evaluatiing", true);
                startActivity(intent);
            }
        });
    }


    protected void showErrorToast(@StringRes int resId) {
        ToastUtils.showToast(resId);
    }


    /**
     * Subclasses return false for screens usable without login; otherwise onCreate finishes the
     * activity when the login check fails.
     */
    protected boolean shouldCheckLogin()
    {
        return true;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Removing saved fragment state before super.onCreate stops old fragments from being
        // recreated on restore; onSaveInstanceState drops the same key.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(this).onAppStart();
        handler = new Handler();

        if(shouldCheckLogin() && !AccountHelper.checkLogin(this))
        {
            // finish only schedules the close, so the rest of this method and a subclass's
            // onCreate still run.
            finish();
        }

        // The literal equals Context.INPUT_METHOD_SERVICE.
        this.inputMethod = (InputMethodManager) getSystemService("input_method");
    }

    @Override
    protected void onDestroy() {
        // After super, dismisses the shared dialog, unsubscribes each live tracked subscription
        // and removes any pending delayedRunnable.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        if(subscriptions != null)
        {
            for(Subscription subscription : subscriptions)
            {
                // Null entries and subscriptions already unsubscribed are skipped.
                if(subscription != null && !subscription.isUnsubscribed())
                {
                    subscription.unsubscribe();
                }
            }
        }

        handler.removeCallbacks(delayedRunnable);
    }

    protected void onUnlogin() {
    }


    @Override
    protected void onPause() {
        super.onPause();
        {
            // Paired with the call in onResume, so each visible period of the activity is
            // reported.
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Removed after super has written it, so fragment state never stays in the saved
            // bundle.
            savedInstanceState.remove("android:support:fragments");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleView is null when the layout has no custom title view; then only the system title
        // changes.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a touch that reaches the activity itself, hides the keyboard of the focused view; the
        // window token check skips a view that is not attached.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus()
                .getWindowToken() != null && this.inputMethod != null) {
            this.inputMethod.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Uses the token saved in preferences, falling back to the application's in-memory token. If
     * both are empty, it registers with the push service first and, on success, caches the new
     * token in both places. In either case the token is sent to the server on an IO thread with an
     * empty ResponseSubscriber subclass.
     */
    protected void registerUmengToken() {
        SharedPreferences preferences = AccountHelper.getPreferences(this);
        final String token = preferences.getString("umeng_token", MyApplication.getInstance()
                .deviceToken);

        if(TextUtils.isEmpty(token)) {
            PushAgent.getInstance(this).register(new IUmengRegisterCallback() {

                @Override
                public void onSuccess(String deviceToken) {

                    SharedPreferences preferences = AccountHelper.getPreferences(BaseActivity.this);
                    preferences.edit().putString("umeng_token", deviceToken).apply();
                    MyApplication.getInstance().deviceToken = deviceToken;
                    RetrofitProvider.getNrlcService().updateClient(deviceToken, "android")
                            .subscribeOn(Schedulers.io())
                            .subscribe(new ResponseSubscriber<Response<Object>>() {

                            });
                    //sync enable notification state
                    MessageSharedPrefs.getInstance(BaseActivity.this).setIsEnabled(true);
                    LogTags.log("token", deviceToken);
                }

                @Override
                public void onFailure(String s, String s2) {
                    ToastUtils.showCenterToast("获取友盟推送Token失败");
                }

            });
        }else
        {
            LogTags.log("token", token);
            RetrofitProvider.getNrlcService().updateClient(token, "android")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResponseSubscriber<Response<Object>>() {

                    });
        }
    }

    /**
     * Observer base class whose onCompleted and onError dismiss an optional dialog; onError also
     * passes the error to the activity's handleError. Subclasses still implement onNext. The
     * dialog is held only through a WeakReference.
     */
    public abstract static class ActivityErrorObserver<T> implements Observer<T>
    {
        private BaseActivity activity;
        private WeakReference<Dialog> dialogRef;

        public ActivityErrorObserver(BaseActivity activity)
        {
            this.activity = activity;
            // A reference to null keeps dialogRef non-null, so both callbacks can call get()
            // without checking the field.
            this.dialogRef = new WeakReference<>(null);
        }

        public ActivityErrorObserver(BaseActivity activity, Dialog dialog)
        {
            this.activity = activity;
            this.dialogRef = new WeakReference<>(dialog);
        }

        public BaseActivity getActivity()
        {
            return activity;
        }

        @Override
        public void onCompleted()
        {
            Dialog dialog = dialogRef.get();
            if(dialog != null && dialog.isShowing())
                dialog.dismiss();
        }

        @Override
        public void onError(Throwable e)
        {
            if(activity != null)
                activity.handleError(e);
            Dialog dialog = dialogRef.get();
            // The isShowing check skips a dialog that is already closed.
            if(dialog != null && dialog.isShowing())
                dialog.dismiss();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // initTitleBar must run after super because it looks up views in the new layout; the other
        // setContentView overloads do not call it.
        super.setContentView(layoutResID);
        initTitleBar();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Also writes the custom title view, which stays null until setContentView(int) has run.
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
