/*
 * Shows GroupBuyRecord items in a RecyclerView, one GroupBuyRecordItemBinding per row, and turns
 * row taps into OnItemClickListener calls carrying the row index. The framework overrides only
 * forward to createRecordViewHolder and bindViewHolder. Each holder registers the enclosing
 * adapter as its root view's click listener, and bindViewHolder writes the position into that
 * view's tag for onClick to read.
 */
package com.talravia.android.ui.personal.assets;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.GroupBuyRecordItemBinding;
import com.talravia.android.services.retrofit.model.GroupBuyRecord;

import java.util.List;

public class GroupBuyRecordAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final List<GroupBuyRecord> items;
    private final OnItemClickListener listener;

    public GroupBuyRecordAdapter(List<GroupBuyRecord> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GroupBuyRecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        GroupBuyRecordItemBinding itemBinding = GroupBuyRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GroupBuyRecordViewHolder(itemBinding);
    }

    public void bindViewHolder(GroupBuyRecordViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.getBinding().setRecord(items.get(position));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a GroupBuyRecordViewHolder,
        // whatever the viewType.
        bindViewHolder((GroupBuyRecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap is ignored; otherwise the Integer tag set in bindViewHolder is
        // unboxed to the row index, so a tap on the third row reports 2.
        if(listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    public class GroupBuyRecordViewHolder extends RecyclerView.ViewHolder {

        private GroupBuyRecordItemBinding binding;

        public GroupBuyRecordViewHolder(GroupBuyRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(GroupBuyRecordAdapter.this);
        }

        public GroupBuyRecordItemBinding getBinding() {
            return binding;
        }
    }
}
