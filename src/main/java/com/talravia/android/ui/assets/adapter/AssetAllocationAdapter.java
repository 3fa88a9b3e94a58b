/*
 * Shows a list of allocation entries in a RecyclerView, one data-bound row per entry, and passes
 * one shared theme index to every row. onCreateViewHolder delegates to createHolder, and
 * onBindViewHolder delegates to bindItem. bindItem binds the row and, only when a listener is set,
 * stores the row's position in a view tag so the click handlers can read it back. Listeners are
 * read when a row binds, so set them before binding; setThemeIndex rebinds all rows itself.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.databinding.InvestmentPlanItemBinding;
import com.talravia.android.services.retrofit.model.AssetSummary;

import java.util.List;

public class AssetAllocationAdapter extends RecyclerView.Adapter
        implements View.OnClickListener
{
    /**
     * Receives taps on a whole row; when null at bind time, the row gets no click handler.
     */
    private com.talravia.android.commons.callbacks.OnItemClickListener clickListener;
    /**
     * Receives taps on the name text only, independently of clickListener.
     */
    private AssetAllocationAdapter.ItemActionListener actionListener;

    private LayoutInflater inflater;
    private Context context;


    /**
     * A null list gives zero rows, so bindItem is never asked to index into it.
     */
    private List<AssetSummary.Allocation> allocations;

    public AssetAllocationAdapter(Context context, List<AssetSummary.Allocation> allocations)
    {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.allocations = allocations;
    }

    @Override
    public int getItemCount()
    {
        return allocations == null ? 0 : allocations.size();
    }

    public AssetAllocationAdapter.AllocationViewHolder createHolder(ViewGroup parent, int viewType)
    {
        return AssetAllocationAdapter.AllocationViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((AssetAllocationAdapter.AllocationViewHolder)holder, position);
    }

    public void setClickListener(com.talravia.android.commons.callbacks.OnItemClickListener listener)
    {
        this.clickListener = listener;
    }


    /**
     * Binds the allocation at position with the current themeIndex, then tags views with the
     * position. A listener set after a row has bound takes effect only when that row binds again.
     */
    public void bindItem(AssetAllocationAdapter.AllocationViewHolder holder, int position)
    {

        holder.bind(allocations.get(position), themeIndex);
        if (clickListener != null)
        {
            View root = holder.binding.getRoot();

            // The tag carries the position at bind time; onClick casts it back to int, so it must
            // be an Integer.
            root.setTag(position);
            root.setOnClickListener(this);
        }

        if(actionListener != null)
        {
            // Tagging the name view separately lets the action listener get the position without
            // going through the row click.
            holder.binding.nameText.setTag(position);

            holder.binding.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // Checked again because the field may be cleared after the row was bound.
                    if (actionListener != null) {
                        actionListener.onAction(v, pos);
                    }
                }
            });
        }
    }

    public void setActionListener(AssetAllocationAdapter.ItemActionListener listener)
    {
        actionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }

    /**
     * Passed to every row's binding; for example, setThemeIndex(2) rebinds all rows so each row
     * gets index 2.
     */
    private int themeIndex;

    public void setThemeIndex(int index)
    {
        themeIndex = index;
        // Needed because rows already bound keep their old index until they rebind.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v)
    {
        int position = (int) v.getTag();
        if (clickListener != null)
        {
            clickListener.onItemClick(v, position);
        }
    }

    public static class AllocationViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Also read by the adapter to reach the root and name views.
         */
        private InvestmentPlanItemBinding binding;


        private AllocationViewHolder(InvestmentPlanItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static AssetAllocationAdapter.AllocationViewHolder create(LayoutInflater inflater, ViewGroup parent)
        {
            InvestmentPlanItemBinding binding = InvestmentPlanItemBinding.inflate(inflater, parent, false);

            return new AssetAllocationAdapter.AllocationViewHolder(binding);
        }

        public void bind(AssetSummary.Allocation allocation, int index)
        {
            binding.setAllocation(allocation);
            binding.setIndex(index);
            // Applies the bound values at once, so a recycled row does not briefly show the
            // previous allocation.
            binding.executePendingBindings();
        }

    }

    /**
     * Callback for taps on a row's name text; position is the value stored when the row bound.
     */
    public interface ItemActionListener
    {
        void onAction(View view, int position);
    }
}
