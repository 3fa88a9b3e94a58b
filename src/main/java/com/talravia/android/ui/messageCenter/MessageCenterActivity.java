/*
 * Shows a list of notifications fetched from the server and opens a screen picked by each
 * notification's third type when a row is tapped. The activity and its NotificationAdapter share
 * one list object. The activity clears, refills or removes entries in that list and then calls
 * notifyDataSetChanged, so the adapter sees the new contents without being given a new list. The
 * whole list is fetched again on every resume. A long press asks for confirmation and drops the
 * row only after the server accepts the deletion. Bus registration is made in onCreate and undone
 * in onDestroy.
 */
package com.talravia.android.ui.messageCenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.talravia.android.R;
import com.talravia.android.bus.MainThreadBus;
import com.talravia.android.bus.event.IntEvent;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.commons.callbacks.OnItemLongClickListener;
import com.talravia.android.commons.divider.PaddedDividerDecoration;
import com.talravia.android.databinding.ActivityMessageCenterBinding;
import com.talravia.android.databinding.LayoutEmptyBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Notification;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.NotificationListResponse;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.assets.OnekeyAdjustActivity;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.messageCenter.adapter.NotificationAdapter;
import com.talravia.android.ui.messageCenter.details.AssetsPositionAdjustmentActivity;
import com.talravia.android.ui.messageCenter.details.DepositMessageDetailActivity;
import com.talravia.android.ui.messageCenter.details.InvestAdviceActivity;
import com.talravia.android.ui.messageCenter.details.RiskLevelAdjustmentDetailActivity;
import com.talravia.android.ui.messageCenter.details.SystemMassageActivity;
import com.talravia.android.ui.messageCenter.details.WithdrawMessageDetailActivity;
import com.talravia.android.ui.personal.assets.BundleWithdrawGroupDetailActivity;
import com.talravia.android.ui.personal.assets.InvestmentGroupDetailActivity;
import com.talravia.android.ui.personal.assets.OnekeyAdjustDetailActivity;
import com.talravia.android.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click and long-click listener, passed to the adapter in onCreate, so the row
 * callbacks below run here with the tapped position.
 */
public class MessageCenterActivity extends BaseActivity implements OnItemClickListener, OnItemLongClickListener {

    private ActivityMessageCenterBinding binding;

    private NotificationAdapter adapter;

    /**
     * The same instance is handed to the adapter and is never reassigned, only cleared, refilled
     * or trimmed, so the adapter keeps reading it.
     */
    private List<Notification> notifications = new ArrayList<>();

    /**
     * Both extras are always set, but a target class is set only for third types 301 to 304; for
     * any other value the intent carries just the extras and no component. The third type must not
     * be null, because a switch on a null String throws NullPointerException.
     */
    public static Intent createIntent(Context context, Notification notification) {
        String type = notification.getThirdType();
        Intent intent = new Intent();
        intent.putExtra("notification", notification);
        intent.putExtra("thirdId", notification.getThirdId());
        switch (type) {
            case "301":
                intent.setClass(context, DepositMessageDetailActivity.class);
                break;
            case "302":
                intent.setClass(context, WithdrawMessageDetailActivity.class);
                break;
            case "303":
                intent.setClass(context, AssetsPositionAdjustmentActivity.class);
                break;
            case "304":
                intent.setClass(context, RiskLevelAdjustmentDetailActivity.class);
                break;
        }
        return intent;
    }

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_center);

        // Paired with unregister in onDestroy, so the bus holds this activity only while it
        // exists.
        MainThreadBus.getInstance().register(this);

        // The adapter gets this activity's list by reference, which is why later updates only
        // mutate the list and notify.
        adapter = new NotificationAdapter(this, notifications);
        adapter.setOnItemClickListener(MessageCenterActivity.this);
        adapter.setOnItemLongClickListener(this);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(MessageCenterActivity.this));
        // Uses the inner DividerDecoration below, which decides per position whether a divider is
        // drawn.
        recyclerView.addItemDecoration(new DividerDecoration(MessageCenterActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that item changes never change its own size, so it can skip a full
        // relayout when the list updates.
        recyclerView.setHasFixedSize(true);

        // The listener is set before any inflate, so the empty text is filled in the first time
        // onResume's empty branch inflates the stub.
        binding.emptyViewStub.getViewStub().setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                LayoutEmptyBinding emptyBinding = LayoutEmptyBinding.bind(inflated);
                emptyBinding.setText("暂无消息");
                emptyBinding.executePendingBindings();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainThreadBus.getInstance().unregister(this);
    }

    /**
     * Fetching on every resume means that coming back from a detail screen reloads the list along
     * with any read states changed on the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // because onNext touches the binding, the list and the adapter.
        addSubscription(
                RetrofitProvider.getNrlcService().getNotificationList().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivityErrorObserver<Response<NotificationListResponse>>(this) {
                    @Override
                    public void onNext(Response<NotificationListResponse> response) {
                        // If checkResponse rejects the response, nothing is changed and the list
                        // keeps whatever it showed before.
                        if (checkResponse(response)) {
                            NotificationListResponse responseData = response.getData();
                            binding.setLoading(true);
                            if (responseData.getNotificationList().isEmpty()) {
                                // A data-binding ViewStubProxy returns null from getViewStub once
                                // the stub has been inflated, so this check lets inflate run at
                                // most once.
                                if (binding.emptyViewStub.getViewStub() != null)
                                    binding.emptyViewStub.getViewStub().inflate();
                                // The list is cleared even when empty so no rows from an earlier
                                // fetch remain on screen.
                                notifications.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                if (binding.emptyViewStub.getViewStub() != null)
                                    binding.emptyViewStub.getViewStub().setVisibility(View.GONE);
                                // Clearing and adding into the existing list, rather than
                                // assigning a new one, keeps the adapter's reference valid.
                                notifications.clear();
                                notifications.addAll(responseData.getNotificationList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the tag set in onBindViewHolder, so it matches the list as it
        // stood at the last bind.
        Notification notification = notifications.get(position);
        // Marking as read does not wait for a result: a failure is only logged, and it is not passed
        // to addSubscription. The read state is set to "1" locally at once.
        RetrofitProvider.getNrlcService().readNotification(notification.getId()).subscribeOn(
                Schedulers.io()).subscribe(new ResponseSubscriber<>());
        // Setting the state locally and notifying makes the rebind show the row as read before the
        // next fetch confirms it.
        notification.setReadState("1");
        adapter.notifyDataSetChanged();
        // For example, third type 401 opens InvestmentGroupDetailActivity with thirdId under the
        // key tradeGroupId. Type 303 here opens OnekeyAdjustActivity, while createIntent maps 303
        // to AssetsPositionAdjustmentActivity.
        switch (notification.getThirdType()) {
            case "902"://投资建议
                Intent startInvestAdvice = new Intent(this, InvestAdviceActivity.class);
                startInvestAdvice.putExtra("notification", notification);
                startActivity(startInvestAdvice);
                break;
            case "401":
                Intent startInvestmentActivity = new Intent(this, InvestmentGroupDetailActivity.class);
                startInvestmentActivity.putExtra("tradeGroupId", notification.getThirdId());
                startActivity(startInvestmentActivity);
                break;
            case "303":
                Intent assetsIntent = new Intent(this, OnekeyAdjustActivity.class);
                assetsIntent.putExtra("id", notification.getThirdId());
                startActivity(assetsIntent);
                break;
            case "402":
                Intent extractCutIntent = new Intent();
                extractCutIntent.setClass(this, BundleWithdrawGroupDetailActivity.class);
                extractCutIntent.putExtra("assetRedeemGroupId", notification.getThirdId());
                startActivity(extractCutIntent);
                break;
            case "403":
                Intent tradeRecordIntent = new Intent();
                tradeRecordIntent.setClass(this, OnekeyAdjustDetailActivity.class);
                tradeRecordIntent.putExtra("transferPositionId", notification.getThirdId());
                startActivity(tradeRecordIntent);
                break;
            case "404":
                // Posts the event and then closes this screen; the finish override below may also
                // start MainActivity.
                MainThreadBus.getInstance().post(new IntEvent(0));
                finish();
                break;
            case "903"://H5
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", notification.getUrl());
                startActivity(intent);
                break;
            // Every type not listed above lands here, including 301, 302 and 304, which
            // createIntent maps to their own screens.
            default:
                Intent intent1 = new Intent(this, SystemMassageActivity.class);
                intent1.putExtra("notification", notification);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Kept as a field so the request callbacks can dismiss the dialog after the server replies;
     * each long press replaces it.
     */
    private AlertDialog dialog2;

    @Override
    public void onItemLongClick(View view, final int position) {
        // The notification is captured here and used only after the user confirms and the server
        // replies.
        final Notification notification = notifications.get(position);
        dialog2 = new AlertDialog.Builder(this).setTitle("删除消息").setMessage("是否删除此消息")
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request starts only from the positive button. The negative
                        // button has a null listener, so cancelling just closes the dialog.
                        addSubscription(RetrofitProvider.getNrlcService().removeNotification(notification.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResponseSubscriber<Response>() {
                                    @Override
                                    public void onNext(Response response) {
                                        if (checkResponse(response)) {
                                            // The row is removed by object rather than by the
                                            // captured position, so a shift in positions while the
                                            // request ran cannot remove another row. If the list
                                            // was refilled with new objects in the meantime,
                                            // whether this matches depends on Notification's
                                            // equals.
                                            notifications.remove(notification);
                                            adapter.notifyDataSetChanged();
                                        } else showToast("删除失败");
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // The dialog is dismissed on either end of the request,
                                        // completion here and failure in onError.
                                        dialog2.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        handleError(e);
                                        dialog2.dismiss();
                                    }
                                }));
                    }
                }).setNegativeButton(R.string.cancel,null).show();
    }

    /**
     * Draws dividers through PaddedDividerDecoration but overrides the rule for which positions
     * get one.
     */
    private class DividerDecoration extends PaddedDividerDecoration {

        public DividerDecoration(Context context) {
            super(context);
        }

        // Inside the list, a divider goes only between neighbours of the same view type.
        @Override
        protected boolean shouldDrawDivider(int position, RecyclerView recyclerView) {
            // The last position is judged against the number of attached child views. That case, a
            // negative position and a missing adapter all fall back to the base class rule.
            boolean isLastItem = position == recyclerView.getChildCount() - 1;
            if (position < 0 || isLastItem
                    || recyclerView.getAdapter() == null) {
                return super.shouldDrawDivider(position, recyclerView);
            }

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            int current = adapter.getItemViewType(position);
            int next = adapter.getItemViewType(position + 1);
            // NotificationAdapter does not override getItemViewType, so RecyclerView's default
            // returns 0 for every row. With that adapter, current equals next at every position
            // that reaches this line, so each one gets a divider.
            return current == next;
        }
    }

    @Override
    public void finish() {
        // Runs for every way this screen closes, including back press and the 404 tap case, so any
        // screen opened with the extra fromNotion set to true goes on to MainActivity with a
        // gotoTab extra.
        if(getIntent().getBooleanExtra("fromNotion",false)){//如果是从通知而来
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("gotoTab","gotoVirtualAsset");
            startActivity(intent);
        }
        super.finish();
    }
}
