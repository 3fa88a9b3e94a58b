/*
 * Shows TransferPositionList.GroupListEntity items as OneKeyRecordItemBinding rows and reports row
 * clicks by position. Every view holder makes the adapter itself the click listener of its root
 * view. onBindViewHolder stores the bound position in that root's tag, and onClick reads the tag
 * back and forwards it to the OnItemClickListener.
 */
package com.talravia.android.ui.personal.assets;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.OneKeyRecordItemBinding;
import com.talravia.android.services.retrofit.model.TransferPositionList;

import java.util.List;

public class TransferPositionAdapter extends RecyclerView.Adapter<TransferPositionAdapter.PositionViewHolder> implements View.OnClickListener {
    /**
     * The list is kept by reference, so items the caller adds appear only after it notifies the
     * adapter.
     */
    private final List<TransferPositionList.GroupListEntity> items;
    private final OnItemClickListener listener;

    public TransferPositionAdapter(List<TransferPositionList.GroupListEntity> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PositionViewHolder(OneKeyRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(PositionViewHolder holder, int position) {
        // The tag is rewritten on every bind. A recycled row therefore reports its current
        // position, not the one it had when first bound.
        holder.itemView.setTag(position);
        holder.getBinding().setGroup(items.get(position));
        // Applies the new group at once rather than on the next frame, so the row is measured with
        // the current data.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        // A null listener is accepted, and clicks are then ignored.
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public class PositionViewHolder extends RecyclerView.ViewHolder {

        private OneKeyRecordItemBinding binding;

        public PositionViewHolder(OneKeyRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // As an inner, non-static class, the holder can reach the enclosing adapter through
            // TransferPositionAdapter.this. That lets one adapter handle clicks for every row.
            this.binding.getRoot().setOnClickListener(TransferPositionAdapter.this);
        }

        public OneKeyRecordItemBinding getBinding() {
            return binding;
        }
    }
}
