/*
 * Shows risk-level tips as plain, non-clickable RecyclerView rows. Each row is inflated through
 * the static factory on the holder and filled by passing one tip object to its data binding.
 */
package com.talravia.android.ui.advisor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talravia.android.databinding.ItemAdjustRiskLevelSubmisionTradeRecordBinding;
import com.talravia.android.services.retrofit.model.AdjustRiskLevelTips;

import java.util.List;

/**
 * Has no listener and no onClick; binding a row only sets its content.
 */
public class RiskTipsAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<AdjustRiskLevelTips> tips;

    public RiskTipsAdapter(Context context, List<AdjustRiskLevelTips> tips) {
        this.inflater = LayoutInflater.from(context);
        this.tips = tips;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return tips == null ? 0 : tips.size();
    }

    public RiskTipsViewHolder createHolder(ViewGroup parent, int viewType) {
        return RiskTipsViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns RiskTipsViewHolder.
        bindItem((RiskTipsViewHolder) holder, position);
    }

    public void bindItem(RiskTipsViewHolder holder, int position) {
        // The index must be within the current list; an out-of-range position throws here.
        holder.bind(tips.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class RiskTipsViewHolder extends RecyclerView.ViewHolder {
        private ItemAdjustRiskLevelSubmisionTradeRecordBinding binding;

        private RiskTipsViewHolder(ItemAdjustRiskLevelSubmisionTradeRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static RiskTipsViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            // attachToParent is false because RecyclerView itself adds the row view to the parent.
            ItemAdjustRiskLevelSubmisionTradeRecordBinding binding = ItemAdjustRiskLevelSubmisionTradeRecordBinding.inflate(inflater, parent, false);
            return new RiskTipsViewHolder(binding);
        }

        public void bind(AdjustRiskLevelTips tip) {
            binding.setTips(tip);
            // Applies the tip immediately so the row content is current when RecyclerView lays it
            // out.
            binding.executePendingBindings();
        }
    }
}
