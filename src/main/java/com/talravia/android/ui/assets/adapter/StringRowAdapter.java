/*
 * Shows a list of two-column text rows, each given as a String array whose first element fills the
 * left text and whose second fills the right. FeeDetailAdapter builds one of these for each fee
 * group's nested list.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talravia.android.databinding.ItemFeeRateListBinding;

import java.util.ArrayList;

public class StringRowAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    public ArrayList<String[]> rows;

    public static class StringRowViewHolder extends RecyclerView.ViewHolder {

        private ItemFeeRateListBinding binding;

        private StringRowViewHolder(ItemFeeRateListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static StringRowViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemFeeRateListBinding itemBinding =
                    ItemFeeRateListBinding.inflate(inflater, parent, false);
            return new StringRowViewHolder(itemBinding);
        }

        public void bind(String left, String right) {
            binding.leftText.setText(left);
            // Sets the texts directly rather than through binding variables, so no pending
            // bindings need executing.
            binding.rightText.setText(right);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return rows == null ? 0 : rows.size();
    }

    public StringRowViewHolder createHolder(ViewGroup parent, int viewType) {
        return StringRowViewHolder.create(this.inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StringRowViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public StringRowAdapter(Context context, ArrayList<String[]> rows) {
        this.inflater = LayoutInflater.from(context);
        // The list is stored as given, not copied, so changes made to it show up on the next bind.
        this.rows = rows;
    }

    public void bindItem(StringRowViewHolder holder, int position) {
        // Each row needs at least two elements, and any further elements are ignored.
        if (this.rows != null && this.rows.size() != 0) {
            String[] row = this.rows.get(position);
            holder.bind(row[0], row[1]);
        }
    }
}
