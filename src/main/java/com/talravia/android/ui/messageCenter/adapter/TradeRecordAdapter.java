/*
 * Shows a list of trade records as data-bound rows, with no click handling. The list is held by
 * reference. setRecords swaps in a new list without notifying, so the caller must call a notify
 * method afterward for the change to show.
 */
package com.talravia.android.ui.messageCenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talravia.android.databinding.ItemAdjustRiskLevelTradeRecordBinding;
import com.talravia.android.services.retrofit.model.TradeRecord;

import java.util.List;

public class TradeRecordAdapter extends RecyclerView.Adapter<TradeRecordAdapter.TradeRecordViewHolder> {

    private List<TradeRecord> records;

    private LayoutInflater inflater;

    public TradeRecordAdapter(Context context, List<TradeRecord> records) {
        this.inflater = LayoutInflater.from(context);
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any records are
        // set.
        return records == null ? 0 : records.size();
    }

    @Override
    public TradeRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TradeRecordViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(TradeRecordViewHolder holder, int position) {
        // Reads the current list by position, so it relies on a notify after each change to keep
        // positions within its size.
        holder.bind(records.get(position));
    }

    public void setRecords(List<TradeRecord> records) {
        this.records = records;
    }


    public static class TradeRecordViewHolder extends RecyclerView.ViewHolder {

        private ItemAdjustRiskLevelTradeRecordBinding binding;

        private TradeRecordViewHolder(ItemAdjustRiskLevelTradeRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static TradeRecordViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemAdjustRiskLevelTradeRecordBinding binding = ItemAdjustRiskLevelTradeRecordBinding.inflate(inflater, parent, false);
            return new TradeRecordViewHolder(binding);
        }

        /**
         * Applies the binding at once so a recycled row shows this record, not the last one, when
         * it is laid out.
         */
        public void bind(TradeRecord record) {
            binding.setRecord(record);
            binding.executePendingBindings();
        }

    }

}
