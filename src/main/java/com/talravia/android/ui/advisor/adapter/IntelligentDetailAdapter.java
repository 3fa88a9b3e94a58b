/*
 * Lists detail entries in a RecyclerView by handing each whole entry object to the row's data
 * binding, which leaves the mapping of fields to views to the layout. A click listener is
 * optional. When one is present, each bound row is tagged with its position and routed through the
 * adapter's own onClick to the listener.
 */
package com.talravia.android.ui.advisor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.ItemAdvisorInvestmentBinding;
import com.talravia.android.services.retrofit.model.response.IntelligentDetailResponse;

import java.util.List;

public class IntelligentDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private List<IntelligentDetailResponse.ListInfo> list;
    private OnItemClickListener listener;

    public IntelligentDetailAdapter(Context context, List<IntelligentDetailResponse.ListInfo> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // An absent list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public DetailViewHolder createHolder(ViewGroup parent, int viewType) {
        return DetailViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever produces DetailViewHolder instances.
        bindItem((DetailViewHolder) holder, position);
    }

    /**
     * Takes effect for rows bound afterwards; rows already on screen keep whatever click state
     * they had.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(DetailViewHolder holder, int position) {
        holder.bind(list.get(position));
        if (listener != null) {
            View bindingView = holder.binding.getRoot();
            // Tagging the view, rather than capturing the position per row, lets one listener
            // instance serve every row.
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
        int position = (Integer) v.getTag();
        if (listener != null) {
            // If the listener has since been set to null, the tap is ignored.
            listener.onItemClick(v, position);
        }
    }

    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        private ItemAdvisorInvestmentBinding binding;

        private DetailViewHolder(ItemAdvisorInvestmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static DetailViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemAdvisorInvestmentBinding binding = ItemAdvisorInvestmentBinding.inflate(inflater, parent, false);
            return new DetailViewHolder(binding);
        }

        public void bind(IntelligentDetailResponse.ListInfo info) {
            binding.setListInfo(info);
            // Executes the binding synchronously so the row's content is current when RecyclerView
            // measures it.
            binding.executePendingBindings();
        }
    }
}
