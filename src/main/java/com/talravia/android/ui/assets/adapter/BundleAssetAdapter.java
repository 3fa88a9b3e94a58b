/*
 * Shows a list of bundle asset items, one data-bound row each, and reports taps on a row's next
 * button to an OnItemClickListener. The adapter itself is the click listener for every button.
 * bindItem stores the row position as the button's tag, and onClick reads it back to tell the
 * callback which item was tapped.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.BundleAssetListItemBinding;
import com.talravia.android.services.retrofit.model.BundleAsset;

import java.util.List;

public class BundleAssetAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<BundleAsset.BundleAssetItem> items;
    private OnItemClickListener listener;

    public static class BundleAssetViewHolder extends RecyclerView.ViewHolder {

        private BundleAssetListItemBinding binding;

        private BundleAssetViewHolder(BundleAssetListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Draws the dot line in a software layer instead of through the hardware-accelerated
            // pipeline.
            this.binding.dotLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        public static BundleAssetViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            BundleAssetListItemBinding itemBinding =
                    BundleAssetListItemBinding.inflate(inflater, parent, false);
            return new BundleAssetViewHolder(itemBinding);
        }

        public void bind(BundleAsset.BundleAssetItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public BundleAssetViewHolder createHolder(ViewGroup parent, int viewType) {
        return BundleAssetViewHolder.create(this.inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BundleAssetViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BundleAssetAdapter(Context context, List<BundleAsset.BundleAssetItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void bindItem(BundleAssetViewHolder holder, int pos) {
        holder.bind(items.get(pos));
        // The button is wired only while a listener is set, so a listener set after rows are bound
        // takes effect for a row only when that row is bound again.
        if (listener != null) {
            View itemView = holder.binding.nextButton;
            // The tag carries the adapter position for onClick, and rebinding a recycled row
            // overwrites it.
            itemView.setTag(pos);
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads back the Integer position that bindItem stored as the tag.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }
}
