/*
 * Shows daily earnings as a header row for the AssetSummary, followed by one money row per
 * earnings-history entry, and reports row taps to an OnItemClickListener. Each holder's root view
 * gets this adapter as its click listener when the holder is created. bindItem tags the root with
 * its adapter position, and onClick turns that tag into an index into the earnings history.
 * addEarnings appends to the same list that getItemCount and bindItem read.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.HeaderDailyEarningsBinding;
import com.talravia.android.databinding.ItemDisplayMoneyBinding;
import com.talravia.android.services.retrofit.model.AssetSummary;

import java.util.List;

public class EarningsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    static class EarningsViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public EarningsViewHolder(ViewDataBinding binding, View.OnClickListener listener) {
            super(binding.getRoot());
            // Set once per holder, so recycled rows keep routing clicks here, and the item they
            // report comes from the tag refreshed in bindItem.
            this.itemView.setOnClickListener(listener);
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return this.binding;
        }
    }

    private final LayoutInflater inflater;
    private OnItemClickListener listener;
    private final AssetSummary summary;

    @Override
    public int getItemCount() {
        int size;
        if (this.summary == null) {
            size = 0;
        } else {
            size = this.summary.getEarningsHistory().size();
        }
        // One extra row for the header, so a null summary gives 1 and five history entries give 6.
        return size + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public EarningsViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // viewType is passed where a position is expected, and this still picks the right layout
        // because getItemViewType returns 0 only for 0 and 1 for anything else.
        if (getItemViewType(viewType) == 0) {
            binding = HeaderDailyEarningsBinding.inflate(this.inflater, parent, false);
        } else {
            binding = ItemDisplayMoneyBinding.inflate(this.inflater, parent, false);
        }
        return new EarningsViewHolder(binding, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((EarningsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Position 0 is the header; the listener gets the index into the earnings history
        if (position != 0 && this.listener != null) {
            // Adapter position 3 becomes history index 2.
            this.listener.onItemClick(v, position - 1);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public EarningsAdapter(Context context, AssetSummary summary) {
        this.inflater = LayoutInflater.from(context);
        this.summary = summary;
    }

    public void bindItem(EarningsViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((HeaderDailyEarningsBinding) holder.getBinding()).setAssetSummary(this.summary);
        } else {
            AssetSummary.EarningsHistory history =
                    (AssetSummary.EarningsHistory) this.summary.getEarningsHistory().get(position - 1);
            ItemDisplayMoneyBinding itemBinding = (ItemDisplayMoneyBinding) holder.getBinding();
            itemBinding.setVisible(true);
            itemBinding.setTitle(history.getDate());
            itemBinding.setAmount(history.getEarnings());
        }
        // Stores the adapter position, including 0 for the header, for onClick to read back.
        holder.getBinding().getRoot().setTag(position);
        holder.getBinding().executePendingBindings();
    }

    public void addEarnings(List<AssetSummary.EarningsHistory> earnings) {
        // Appends in place to the summary's own list, so later counts and binds include the new
        // entries, and the summary must not be null here.
        this.summary.getEarningsHistory().addAll(earnings);
    }
}
