/*
 * Tab screen for the asset summary: an earnings curve, a list of allocations with a cycling sort
 * label, and an optional notification row in the footer. loadSummary starts two separate requests,
 * one for the summary and one for notifications, hands both to the hosting BaseActivity, and
 * handles their results on the main thread. Tapping the notification row removes it, marks it read
 * through RetrofitNotificationMapper and markRead, and then opens the message center. onResume
 * reloads when the app-wide running flag is set or when no summary is held.
 */
package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.bus.MainThreadBus;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.commons.divider.DividerItemDecoration;
import com.talravia.android.databinding.FragmentVirtualAssetmentBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.Notification;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.AssetNotificationResponse;
import com.talravia.android.services.retrofit.model.response.AssetSummaryResponse;
import com.talravia.android.subscribers.ResponseSubscriber;
import com.talravia.android.ui.TabFragment;
import com.talravia.android.ui.assets.adapter.AssetAllocationAdapter;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.messageCenter.MessageCenterActivity;
import com.talravia.android.ui.widgets.ColorLeadingItem;
import com.talravia.android.util.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VirtualAssetsFragment extends TabFragment
		implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener,
		OnItemClickListener,
		AssetAllocationAdapter.ItemActionListener {

	/**
	 * Index into sortLabels for the current header; onItemClick advances it in a cycle, and
	 * because it lives on the fragment it outlasts view recreation.
	 */
	private int sortIndex;

	private String[] sortLabels;
	private FragmentVirtualAssetmentBinding binding;
	private AssetSummary summary;
	private AssetAllocationAdapter adapter;
	/**
	 * Last notification list received; it is set to null once its first entry has been opened,
	 * which also keeps dismissNotification from marking that entry again.
	 */
	private List<Notification> notifications;
	private Dialog dialog;
	/**
	 * The adapter is given this list once; showSummary refills it in place so the adapter keeps
	 * the same reference.
	 */
	private List<AssetSummary.Allocation> allocations = new ArrayList<>(20);

	/**
	 * Only the summary request drives finishRefresh, on completion or on error; the notification
	 * request finishes on its own. A successful summary also clears the app-wide running flag, so
	 * later resumes reload only when no summary is held.
	 */
	private void loadSummary() {
		Subscription subscription = RetrofitProvider.getAssetService()
				.getAssetSummary(null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseActivity.ActivityErrorObserver<Response<AssetSummaryResponse>>((BaseActivity) getActivity()) {
					@Override
					public void onCompleted() {
						super.onCompleted();
						finishRefresh();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						e.printStackTrace();
						finishRefresh();
					}

					@Override
					public void onNext(Response<AssetSummaryResponse> response) {
						BaseActivity activity = getActivity();
						if (activity != null) {
							if (activity.checkResponse(response)) {
								showSummary(response.getData().getAsset());
								MyApplication.setRunning(false);
							}
						}
					}
				});
		getBaseActivity().addSubscription(subscription);
		getBaseActivity().addSubscription(RetrofitProvider.getAssetService().getAssetNotifications()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<Response<AssetNotificationResponse>>() {
					@Override
					public void onNext(Response<AssetNotificationResponse> response) {
						// Notifications are shown only for a successful response and only after
						// the view has been bound.
						if (response.isSuccessful() && binding != null) {
							showNotification(response.getData().getNotificationList());
						}
					}
				}));
	}

	/**
	 * The footer shows the first notification above the buttons; a tap on it opens its detail.
	 */
	private void showNotification(List<Notification> list) {
		notifications = list;
		// Any earlier notification row is found by its id and removed first, so repeated loads
		// replace the row rather than stack rows; an empty list leaves the footer with no row.
		View shown = binding.footerLayout.findViewById(R.id.assetNotification);
		if (shown != null) {
			binding.footerLayout.removeView(shown);
		}
		if (!list.isEmpty()) {
			ColorLeadingItem item = (ColorLeadingItem) LayoutInflater.from(getContext())
					.inflate(R.layout.item_asset_notification, binding.footerLayout, false);
			// The fixed id lets the next call find and remove this row, and sends its clicks to
			// the assetNotification case in onClick.
			item.setId(R.id.assetNotification);
			bindNotificationColor(item, list.get(0));
			item.setOnClickListener(this);
			binding.footerLayout.addView(item, 0);
		}
	}

	private void finishRefresh() {
		binding.progressBar.hide();
		binding.swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Runs when the mark-read request ends either way, so the message center opens even if marking
	 * fails; if createIntent returns null, the screen stays as it is.
	 */
	private void openNotificationCenter() {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (!notifications.isEmpty()) {
			Intent intent = MessageCenterActivity.createIntent(getContext(), notifications.get(0));
			notifications = null;
			if (intent != null) {
				startActivity(intent);
			}
		}
	}

	/**
	 * Removes the tapped row at once; then, if a notification is held, shows a loading dialog and
	 * marks the first notification read on an IO thread, with flatMap replacing the Notification
	 * by markRead's request.
	 */
	private void dismissNotification(View view) {
		binding.footerLayout.removeView(view);

		if (notifications != null && !notifications.isEmpty()) {
			dialog = LoadingDialogs.showLoadingDialog(getContext());
			Subscription subscription = Observable.just(notifications.get(0))
					.subscribeOn(Schedulers.io())
					.flatMap(RetrofitNotificationMapper.instance())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new ResponseSubscriber<Response<Object>>() {
						@Override
						public void onCompleted() {
							openNotificationCenter();
						}

						@Override
						public void onError(Throwable e) {
							openNotificationCenter();
						}
					});
			getBaseActivity().addSubscription(subscription);
		}
	}

	private void showSummary(@NonNull AssetSummary summary) {
		// If nothing is held yet, this comparison is false, because the new summary is non-null
		// and equals against null is false.
		boolean equals = summary.equals(this.summary);
		// the curve is animated only when the earnings history changed
		boolean animated = equals ||
				(this.summary != null && summary.getEarningsHistory().equals(this.summary.getEarningsHistory()));
		this.summary = summary;
		binding.setAssetSummary(summary);
		// The second argument is true only on the first show or when the history changed. For
		// example, with no summary held, animated is false and true is passed; a new summary with
		// the same history but other balances makes animated true, so false is passed.
		binding.earningHistoryCurve.setEarningsHistories(summary.getEarningsHistory(), !animated);
		// The allocation list is refilled and the adapter notified only when the summary differs;
		// an identical summary keeps the current rows.
		if (!equals) {
			allocations.clear();
			allocations.addAll(summary.getAllocations());
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sets the bar color from the system or normal flag. Only when the item has exactly one child
	 * that is a TextView does that label get the same color and text formatted from the matching
	 * string with the notification text; other layouts get only the bar color.
	 */
	public static void bindNotificationColor(ColorLeadingItem item, Notification notification) {
		boolean isSystem = notification.isSystemNotification();
		int colorRes = isSystem
				? R.color.asset_system_notification_color : R.color.asset_normal_notification_color;
		Resources resources = item.getContext().getResources();
		int barColor = resources.getColor(colorRes);
		item.setBarColor(barColor);
		if (item.getChildCount() == 1) {
			View childAt = item.getChildAt(0);
			if (childAt instanceof TextView) {
				TextView label = (TextView) childAt;
				label.setTextColor(barColor);
				label.setText(String.format(
						resources.getString((isSystem ? R.string.format_asset_notification_system
								: R.string.format_asset_notification_normal)), notification.getText()));
			}
		}
	}

	/**
	 * Called from RetrofitNotificationMapper inside the flatMap in dismissNotification; it returns
	 * the service's read request for the notification's id, which that chain then subscribes to.
	 */
	static Observable markRead(Notification notification) {
		return RetrofitProvider.getNrlcService().readNotification(notification.getId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_virtual_assetment, container, false);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A label's position in this array is the index that onItemClick passes to
		// adapter.setThemeIndex, and the array's length sets how long the cycle is.
		sortLabels = new String[]{context.getString(R.string.weight),
				context.getString(R.string.profit),
				context.getString(R.string.number_of_shares),
				context.getString(R.string.market_capitalization)};
	}

	@Override
	public void onItemClick(View view, int position) {
		// Any item click moves to the next label in a cycle; with four labels, index 3 becomes (3
		// + 1) % 4 = 0.
		sortIndex = (sortIndex + 1) % sortLabels.length;
		adapter.setThemeIndex(sortIndex);
		binding.setHeaderText(sortLabels[sortIndex]);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding = FragmentVirtualAssetmentBinding.bind(view);

		binding.depositButton.setOnClickListener(this);
		binding.withdrawButton.setOnClickListener(this);
		binding.detailLayout.setOnClickListener(this);

		binding.swipeRefreshLayout.setColorSchemeResources(
				R.color.colorAccent, R.color.colorAccent2, R.color.colorAccent3);
		binding.swipeRefreshLayout.setOnRefreshListener(this);

		RecyclerView recyclerView = binding.investmentPlanRecyclerView;
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// With nested scrolling off and the layout frozen, the list does not scroll by itself;
		// setHasFixedSize(false) lets its size change as rows are refilled.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutFrozen(true);
		recyclerView.setHasFixedSize(false);
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

		adapter = new AssetAllocationAdapter(getContext(), allocations);
		adapter.setClickListener(this);
		adapter.setActionListener(this);
		// sortLabels is already filled because onAttach runs before this; sortIndex may be nonzero
		// when the view is recreated.
		binding.setHeaderText(sortLabels[sortIndex]);
		recyclerView.setAdapter(adapter);

		if (summary != null) {
			// Passing the held summary compares it with itself, so equals is true: the curve gets
			// false, and the allocations, which are still in the field, are not refilled.
			showSummary(summary);
			binding.progressBar.hide();
		} else {
			binding.progressBar.show();
		}
		if (savedInstanceState != null) {
			// Restores the scroll offset that onSaveInstanceState stored under "scroll".
			binding.assetsScrollView.setScrollY(savedInstanceState.getInt("scroll"));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAction(View view, int position) {
		// The allocation's type picks the action: "share" opens ShareAllocationDetailActivity,
		// "balance" does nothing, and any other type shows StockDetailFragment's bottom sheet; the
		// string switch needs a non-null type.
		AssetSummary.Allocation allocation = allocations.get(position);
		Intent intent = new Intent();
		String type = allocation.getType();
		switch (type) {
			case "share":
				intent.setClass(getContext(), ShareAllocationDetailActivity.class);
				startActivity(intent);
				break;
			case "balance":
				break;
			default:
				StockDetailFragment.showInDialog(getContext(), allocation);
				break;
		}
	}

	@Override
	public void onRefresh() {
		loadSummary();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("scroll", binding.assetsScrollView.getScrollY());
	}

	@Override
	public void onFragmentVisible() {
		super.onFragmentVisible();
		// Clearing the held summary makes the next onResume show the progress bar and load again,
		// even when the running flag is off.
		summary = null;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Dispatches on view id: deposit and withdraw open AssetOperatingActivity with 0 and 1,
		// the notification row is dismissed and marked read, and the earnings container opens
		// EarningDetailActivity; any other id is ignored.
		switch (v.getId()) {
			case R.id.btnDeposit:
				intent = AssetOperatingActivity.newIntent(getActivity(), 0);
				startActivity(intent);
				break;
			case R.id.btnWithdraw:
				intent = AssetOperatingActivity.newIntent(getActivity(), 1);
				startActivity(intent);
				break;
			case R.id.assetNotification:
				dismissNotification(v);
				break;
			case R.id.yesterdayEarningContainer:
				startActivity(new Intent(getContext(), EarningDetailActivity.class));
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the running flag is set, every resume reloads without showing the progress bar;
		// otherwise only a missing summary starts a load, with the progress bar shown. Registering
		// on the bus here is paired with unregistering in onPause.
		if (MyApplication.isRunning()) {
			loadSummary();
		} else if (summary == null) {
			binding.progressBar.show();
			loadSummary();
		}
		MainThreadBus.getInstance().register(this);
	}

	@Override
	public void onPause() {
		MainThreadBus.getInstance().unregister(this);
		super.onPause();
	}
}
