/*
 * Lists asset entries as data-bound rows, each built from a Pair whose first string is the asset
 * and whose second string packs a name and a profit. bindItem fetches the pair at the position,
 * and the holder splits the second string before setting the three bound values.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talravia.android.databinding.AssetListItemBinding;

import java.util.ArrayList;

public class PairAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    public ArrayList<Pair<String, String>> pairs;

    public static class PairViewHolder extends RecyclerView.ViewHolder {

        private AssetListItemBinding binding;

        private PairViewHolder(AssetListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static PairViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            AssetListItemBinding itemBinding =
                    AssetListItemBinding.inflate(inflater, parent, false);
            return new PairViewHolder(itemBinding);
        }

        public void bind(String asset, String pair) {
            // Both parts arrive in one string, separated by "connect"
            String[] splits = pair.split("connect");
            binding.setAsset(asset);
            String name = splits[0];
            // Turns a zero shown as "0.0" into "0", so "0.0connect12.5" binds name "0" and profit
            // "12.5".
            if (TextUtils.equals(name, "0.0")) {
                name = "0";
            }
            binding.setName(name);
            binding.setProfit(splits[1]);
            // Applies the three values at once rather than on the next frame.
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return pairs == null ? 0 : pairs.size();
    }

    public PairViewHolder createHolder(ViewGroup parent, int viewType) {
        return PairViewHolder.create(this.inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PairViewHolder) holder, position);
    }

    public void bindItem(PairViewHolder holder, int position) {
        if (this.pairs != null && this.pairs.size() != 0) {
            Pair<String, String> pair = this.pairs.get(position);
            // The casts only restate the Pair's generic types.
            holder.bind((String) pair.first, (String) pair.second);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PairAdapter(Context context, ArrayList<Pair<String, String>> pairs) {
        this.inflater = LayoutInflater.from(context);
        this.pairs = pairs;
    }
}
