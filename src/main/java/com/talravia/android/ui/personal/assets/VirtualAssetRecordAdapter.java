/*
 * Shows virtual asset records in a RecyclerView, binding each VirtualAssetRecord into an
 * ItemVirtualAssetRecordBinding row. The adapter serves as the single click listener for every row
 * root, registered when a holder is built. bindHolder tags the row with its position, and onClick
 * reads that tag back to report which row was tapped to the item listener.
 */
package com.talravia.android.ui.personal.assets;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.ItemVirtualAssetRecordBinding;
import com.talravia.android.services.retrofit.model.VirtualAssetRecord;

import java.util.List;

public class VirtualAssetRecordAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final OnItemClickListener listener;
    private final List<VirtualAssetRecord> records;

    public VirtualAssetRecordAdapter(List<VirtualAssetRecord> records, OnItemClickListener listener) {
        this.records = records;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The record list must be non-null, since its size is read with no check.
        return this.records.size();
    }

    public VirtualAssetRecordHolder createHolder(ViewGroup parent, int viewType) {
        return new VirtualAssetRecordHolder(ItemVirtualAssetRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VirtualAssetRecordHolder) holder, position);
    }

    public void bindHolder(VirtualAssetRecordHolder holder, int position) {
        // The tag is set again on each bind, so a reused row carries its current position rather
        // than the one from its first use.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.getBinding().setRecord(this.records.get(position));
        // Forces the binding to apply now instead of on the next frame, so the row shows this
        // record before it is drawn.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View view) {
        // With no listener a click is ignored; otherwise the position tag from bindHolder is cast
        // back to Integer, so only bound rows can report a click.
        if (this.listener != null) {
            this.listener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public class VirtualAssetRecordHolder extends RecyclerView.ViewHolder {
        private ItemVirtualAssetRecordBinding binding;

        public VirtualAssetRecordHolder(ItemVirtualAssetRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Registers the outer adapter as the listener, so every row shares one onClick that
            // tells rows apart by their tag.
            this.binding.getRoot().setOnClickListener(VirtualAssetRecordAdapter.this);
        }

        public ItemVirtualAssetRecordBinding getBinding() {
            return this.binding;
        }
    }
}
