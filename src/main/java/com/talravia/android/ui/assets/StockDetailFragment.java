/*
 * Shows one AssetSummary.Allocation and its list of info items, either in a bottom sheet dialog
 * through showInDialog or as a fragment created by newInstance. Both paths end in bindContent,
 * which sets the allocation on the binding and fills a RecyclerView with an InfoAdapter over the
 * allocation's info list. On the fragment path the allocation goes into the arguments under
 * "share", onCreate reads it back, and onViewCreated binds it, so onCreate must run before the
 * view is bound.
 */
package com.talravia.android.ui.assets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.commons.divider.PaddedDividerDecoration;
import com.talravia.android.databinding.FragmentShareDetailBinding;
import com.talravia.android.databinding.ShareDetailBinding;
import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.ui.base.BaseFragment;

import java.util.List;

public class StockDetailFragment extends BaseFragment {

	private FragmentShareDetailBinding binding;

	private AssetSummary.Allocation allocation;


	/**
	 * Inflates the binding without a parent view, binds it at once, then shows the dialog and
	 * returns it so the caller can dismiss it later.
	 */
	public static BottomSheetDialog showInDialog(Context context, AssetSummary.Allocation allocation) {
		BottomSheetDialog dialog = new BottomSheetDialog(context);
		FragmentShareDetailBinding binding =
				FragmentShareDetailBinding.inflate(LayoutInflater.from(context), null);
		bindContent(context, binding, allocation);
		dialog.setContentView(binding.getRoot());
		dialog.show();
		return dialog;
	}

	public static StockDetailFragment newInstance(AssetSummary.Allocation allocation) {
		StockDetailFragment fragment = new StockDetailFragment();
		Bundle bundle = new Bundle();
		// This key must match the one read in onCreate; because the allocation is stored in the
		// arguments as a Parcelable, the framework can restore it when the fragment is recreated.
		bundle.putParcelable("share", allocation);
		fragment.setArguments(bundle);
		return fragment;
	}

	private static void bindContent(
			Context context, FragmentShareDetailBinding binding, AssetSummary.Allocation allocation) {
		binding.setAllocation(allocation);
		RecyclerView rvInfoItems = binding.rvInfoItems;
		rvInfoItems.setLayoutManager(new LinearLayoutManager(context));
		rvInfoItems.addItemDecoration(new PaddedDividerDecoration(context));
		// A null allocation gives a null list, which InfoAdapter counts as zero rows instead of
		// failing.
		rvInfoItems.setAdapter(new InfoAdapter(allocation == null ? null : allocation.getInfoList()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_share_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binds to the view that onCreateView already inflated from the same layout that
		// showInDialog inflates through the binding class.
		binding = FragmentShareDetailBinding.bind(view);
		bindContent(view.getContext(), binding, allocation);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When getArguments() yields null, allocation stays null and the view is bound with null.
		if (getArguments() != null) {
			allocation = getArguments().getParcelable("share");
		}
	}

	public static class InfoViewHolder extends RecyclerView.ViewHolder {
		ShareDetailBinding binding;

		public InfoViewHolder(ShareDetailBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public void bind(AssetSummary.InfoItem infoItem) {
			binding.setInfoItem(infoItem);
			// executePendingBindings applies the new item right away instead of on the next frame,
			// so a recycled row does not briefly show the previous item's values.
			binding.executePendingBindings();
		}
	}

	public static class InfoAdapter extends RecyclerView.Adapter {
		List<AssetSummary.InfoItem> items;

		public InfoAdapter(List<AssetSummary.InfoItem> items) {
			this.items = items;
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		public InfoViewHolder createHolder(ViewGroup parent, int viewType) {
			return new InfoViewHolder(ShareDetailBinding
					.inflate(LayoutInflater.from(parent.getContext()), parent, false));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindItem((InfoViewHolder) holder, position);
		}

		public void bindItem(InfoViewHolder holder, int position) {
			// Only reached for positions below getItemCount, and that count is zero when items is
			// null, so this get is never called on a null list.
			holder.bind(items.get(position));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}
	}
}
