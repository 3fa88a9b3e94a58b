/*
 * Shows fee detail groups as rows, each with a title and a nested list of two-column text rows.
 * Each group's first label becomes the title. Its rows go to a fresh StringRowAdapter inside the
 * row's own RecyclerView. A group with no rows hides the nested list and its bottom line instead.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.MyApplication;
import com.talravia.android.databinding.ItemFeeListBinding;
import com.talravia.android.ui.assets.FeeDetailActivity;

import java.util.ArrayList;

public class FeeDetailAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    public ArrayList<FeeDetailActivity.FeeDetailGroup> items;

    public static class FeeDetailViewHolder extends RecyclerView.ViewHolder {

        private ItemFeeListBinding binding;

        private FeeDetailViewHolder(ItemFeeListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static FeeDetailViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemFeeListBinding itemBinding =
                    ItemFeeListBinding.inflate(inflater, parent, false);
            return new FeeDetailViewHolder(itemBinding);
        }

        private void bindDetails(ArrayList<String[]> rows) {
            RecyclerView list = this.binding.list;
            // Null rows and empty rows are treated alike, and the non-empty branch undoes both
            // visibility changes because a recycled holder may carry a previous group's state.
            if (rows == null || rows.size() == 0) {
                list.setVisibility(View.GONE);
                binding.bottomLine.setVisibility(View.GONE);
                return;
            }
            list.setVisibility(View.VISIBLE);
            binding.bottomLine.setVisibility(View.VISIBLE);
            // A new layout manager and a new adapter are built on every bind, using the
            // application context rather than the row's context.
            list.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
            // Freezing the layout and disabling nested scrolling stop the inner list from
            // scrolling by itself, leaving scrolling to the outer list.
            list.setLayoutFrozen(true);
            list.setNestedScrollingEnabled(false);
            list.setHasFixedSize(false);
            StringRowAdapter adapter = new StringRowAdapter(MyApplication.getInstance(), rows);
            list.setAdapter(adapter);
        }

        public void bind(FeeDetailActivity.FeeDetailGroup item) {
            String[] titles = item.labels;
            // Only the first label is shown, so labels must hold at least one entry.
            binding.titleView.setText(titles[0]);
            bindDetails(item.rows);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public FeeDetailViewHolder createHolder(ViewGroup parent, int viewType) {
        return FeeDetailViewHolder.create(this.inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FeeDetailViewHolder) holder, position);
    }

    public void bindItem(FeeDetailViewHolder holder, int position) {
        // Guards against a null or empty list, and in that case getItemCount returns 0, so no bind
        // is requested.
        if (this.items != null && this.items.size() != 0) {
            FeeDetailActivity.FeeDetailGroup group = this.items.get(position);
            holder.bind(group);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FeeDetailAdapter(Context context, ArrayList<FeeDetailActivity.FeeDetailGroup> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
}
