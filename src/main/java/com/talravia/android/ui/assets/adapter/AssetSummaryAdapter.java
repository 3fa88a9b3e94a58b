/*
 * Lists an AssetSummary in a RecyclerView as one header row followed by one row per allocation.
 * Position 0 uses the header binding and receives the whole summary. Every later position uses the
 * money-item binding and shows the allocation at position minus one. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindItem, which both pick the layout from the same
 * 0-or-1 view type.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talravia.android.databinding.HeaderDailyEarningsDetailsBinding;
import com.talravia.android.databinding.ItemDisplayMoneyBinding;
import com.talravia.android.services.retrofit.model.AssetSummary;

public class AssetSummaryAdapter extends RecyclerView.Adapter {

    static class SummaryViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public SummaryViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return this.binding;
        }
    }

    private final LayoutInflater inflater;
    private final AssetSummary summary;

    @Override
    public int getItemCount() {
        int size;
        if (this.summary == null) {
            size = 0;
        } else {
            size = this.summary.getAllocations().size();
        }
        // The extra 1 is the header, so a null summary still yields one row, and three allocations
        // give four rows.
        return size + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public SummaryViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // Passing the view type where a position is expected still works, because getItemViewType
        // maps 0 to 0 and 1 to 1.
        if (getItemViewType(viewType) == 0) {
            binding = HeaderDailyEarningsDetailsBinding.inflate(this.inflater, parent, false);
        } else {
            binding = ItemDisplayMoneyBinding.inflate(this.inflater, parent, false);
        }
        return new SummaryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SummaryViewHolder) holder, position);
    }

    public void bindItem(SummaryViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((HeaderDailyEarningsDetailsBinding) holder.getBinding()).setAssetSummary(this.summary);
        } else {
            // Shifts by one to skip the header, so position 1 shows allocation 0.
            AssetSummary.Allocation allocation = (AssetSummary.Allocation) this.summary.getAllocations().get(position - 1);
            ItemDisplayMoneyBinding itemBinding = (ItemDisplayMoneyBinding) holder.getBinding();
            itemBinding.setTitle(allocation.getName());
            itemBinding.setAmount(allocation.getEarnings());
        }
        // Applies the bound values immediately, so the row is measured with its new content rather
        // than on the next frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AssetSummaryAdapter(Context context, AssetSummary summary) {
        this.inflater = LayoutInflater.from(context);
        this.summary = summary;
    }
}
