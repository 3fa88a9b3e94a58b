/*
 * Renders allocations as RecyclerView rows whose title is the allocation's list name and whose
 * subtitle is one fixed slot of its balance list. Holders wrap a data binding. bindItem pushes the
 * values into that binding and, once a listener is set, tags the row root with its position so the
 * shared onClick can report which row was tapped.
 */
package com.talravia.android.ui.advisor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.SimpleInvestmentBinding;
import com.talravia.android.services.retrofit.model.AssetSummary;

import java.util.List;

public class AllocationAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<AssetSummary.Allocation> allocations;
    private OnItemClickListener listener;
    /**
     * Index into each allocation's balance list; the same slot supplies every row's subtitle.
     */
    private int balanceIndex;

    public AllocationAdapter(Context context, List<AssetSummary.Allocation> allocations, int balanceIndex) {
        this.inflater = LayoutInflater.from(context);
        this.allocations = allocations;
        this.balanceIndex = balanceIndex;
    }

    @Override
    public int getItemCount() {
        return allocations == null ? 0 : allocations.size();
    }

    public AllocationViewHolder createHolder(ViewGroup parent, int viewType) {
        return AllocationViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AllocationViewHolder) holder, position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(AllocationViewHolder holder, int position) {
        AssetSummary.Allocation allocation = allocations.get(position);
        // Requires each balance list to hold a String at balanceIndex; a shorter list or a value
        // of another type throws here.
        holder.bind(allocation.getListName(), (String) allocation.getBalance().get(balanceIndex));
        if (listener != null) {
            View bindingView = holder.binding.getRoot();
            bindingView.setTag(position);
            bindingView.setOnClickListener(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        // The tag is set only when a listener exists, which is also the only case in which this
        // handler is attached, so the cast finds an Integer.
        int position = (Integer) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

    public static class AllocationViewHolder extends RecyclerView.ViewHolder {
        private SimpleInvestmentBinding binding;

        private AllocationViewHolder(SimpleInvestmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static AllocationViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            SimpleInvestmentBinding binding = SimpleInvestmentBinding.inflate(inflater, parent, false);
            return new AllocationViewHolder(binding);
        }

        public void bind(String title, String subtitle) {
            binding.setTitle(title);
            binding.setSubtitle(subtitle);
            // Applies the values now rather than on the next frame, so a recycled row does not
            // briefly show the previous item.
            binding.executePendingBindings();
        }
    }
}
