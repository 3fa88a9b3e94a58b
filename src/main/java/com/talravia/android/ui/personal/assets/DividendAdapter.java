/*
 * Binds a list of DividendListResponse.GroupListEntity items to RecyclerView rows built from
 * DividendItemBinding and reports row taps to an OnItemClickListener. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which delegate to the typed createDividendViewHolder
 * and bindViewHolder. Binding stores the row position in the root view's tag, and the adapter
 * itself, set as every row's click listener by the holder constructor, reads that tag back in
 * onClick.
 */
package com.talravia.android.ui.personal.assets;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.DividendItemBinding;
import com.talravia.android.services.retrofit.model.DividendListResponse;

import java.util.List;

public class DividendAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final List<DividendListResponse.GroupListEntity> items;
    private final OnItemClickListener listener;

    public DividendAdapter(List<DividendListResponse.GroupListEntity> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DividendViewHolder createDividendViewHolder(ViewGroup parent, int viewType) {
        DividendItemBinding itemBinding = DividendItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DividendViewHolder(itemBinding);
    }

    public void bindViewHolder(DividendViewHolder holder, int position) {
        // The tag is the only way onClick learns which row was tapped, so it must be set on every
        // bind, including rebinds of recycled rows.
        holder.itemView.setTag(position);
        holder.getBinding().setGroup(items.get(position));
        // Runs the pending data-binding expressions now, so the row shows the new item before it
        // is laid out rather than on a later frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DividendViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDividendViewHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    public class DividendViewHolder extends RecyclerView.ViewHolder {

        private DividendItemBinding binding;

        public DividendViewHolder(DividendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(DividendAdapter.this);
        }

        public DividendItemBinding getBinding() {
            return binding;
        }
    }
}
