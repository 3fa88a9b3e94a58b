/*
 * Displays opinion items in a RecyclerView, each row bound to one opinion object through data
 * binding. Clicks are optional: after setOnItemClickListener, rows bound from then on carry their
 * position as the view tag and report it through onClick. setOpinions replaces the backing list
 * that getItemCount and bindItem read.
 */
package com.talravia.android.ui.advisor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.OpinionsItemLayoutBinding;
import com.talravia.android.services.retrofit.model.response.IntelligentDetailResponse;

import java.util.List;

public class OpinionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private List<IntelligentDetailResponse.OpinionItem> opinions;
    private OnItemClickListener listener;

    public OpinionAdapter(Context context, List<IntelligentDetailResponse.OpinionItem> opinions) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.opinions = opinions;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return opinions == null ? 0 : opinions.size();
    }

    public OpinionViewHolder createHolder(ViewGroup parent, int viewType) {
        return OpinionViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OpinionViewHolder) holder, position);
    }

    public void bindItem(OpinionViewHolder holder, int position) {
        // Throws if the position is outside the current list, so RecyclerView must learn of any
        // change to the list before it binds again.
        holder.bind(opinions.get(position));
        if (listener != null) {
            View bindingView = holder.binding.getRoot();
            bindingView.setTag(position);
            // The adapter itself is the click handler for every row; the tag is how it learns
            // which row was tapped.
            bindingView.setOnClickListener(this);
        }
    }

    public void setOpinions(List<IntelligentDetailResponse.OpinionItem> opinions) {
        // Only swaps the reference; for the rows to update, the caller needs to tell RecyclerView,
        // for example through notifyDataSetChanged.
        this.opinions = opinions;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        // The tag is an Integer because this handler is attached only together with setTag in
        // bindItem.
        int position = (Integer) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

    public static class OpinionViewHolder extends RecyclerView.ViewHolder {
        private OpinionsItemLayoutBinding binding;

        private OpinionViewHolder(OpinionsItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static OpinionViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            OpinionsItemLayoutBinding binding = OpinionsItemLayoutBinding.inflate(inflater, parent, false);
            return new OpinionViewHolder(binding);
        }

        public void bind(IntelligentDetailResponse.OpinionItem opinion) {
            binding.setOpinionItem(opinion);
            // Flushes the binding immediately so a reused row shows the new opinion before it is
            // drawn.
            binding.executePendingBindings();
        }
    }
}
