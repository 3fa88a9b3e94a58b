/*
 * Shows redeem groups in a RecyclerView, binding each GroupListEntity into an
 * ItemWithdrawRecordBinding row. The adapter itself is the click listener for every row root,
 * registered once when a holder is built. bindHolder tags the row with its position, and onClick
 * reads that tag back to tell the item listener which row was tapped.
 */
package com.talravia.android.ui.personal.assets;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.ItemWithdrawRecordBinding;
import com.talravia.android.services.retrofit.model.response.RedeemGroupListResponse;

import java.util.List;

public class RedeemGroupListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final OnItemClickListener listener;
    private final List<RedeemGroupListResponse.GroupListEntity> groups;

    public RedeemGroupListAdapter(List<RedeemGroupListResponse.GroupListEntity> groups, OnItemClickListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The group list must be non-null, as its size is read without a check.
        return this.groups.size();
    }

    public RedeemGroupHolder createHolder(ViewGroup parent, int viewType) {
        return new RedeemGroupHolder(ItemWithdrawRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RedeemGroupHolder) holder, position);
    }

    public void bindHolder(RedeemGroupHolder holder, int position) {
        // The position tag is rewritten on every bind, so a reused row reports its current
        // position, not the one it had when first created.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.getBinding().setGroupListEntity(this.groups.get(position));
        // Applies the binding at once rather than on the next frame, so the row shows this group's
        // data before it is drawn.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View view) {
        // A null listener makes row clicks do nothing; otherwise the tag set in bindHolder is cast
        // back to Integer, so a row must be bound before it can be clicked.
        if (this.listener != null) {
            this.listener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public class RedeemGroupHolder extends RecyclerView.ViewHolder {
        private ItemWithdrawRecordBinding binding;

        public RedeemGroupHolder(ItemWithdrawRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Registers the outer adapter, not the holder, as listener, so all rows share one
            // onClick that tells them apart by tag.
            this.binding.getRoot().setOnClickListener(RedeemGroupListAdapter.this);
        }

        public ItemWithdrawRecordBinding getBinding() {
            return this.binding;
        }
    }
}
