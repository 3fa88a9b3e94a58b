/*
 * Lists asset groups in a RecyclerView, one data-bound row per group, and forwards row taps to an
 * optional item-click listener with the row's position. onCreateViewHolder goes through
 * createHolder to GroupViewHolder.create. onBindViewHolder goes through bindItem, which binds the
 * group, clears the row background and, only if a listener is set, tags the row root with its
 * position.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.RealAssetsBinding;
import com.talravia.android.services.retrofit.model.MyGroupDetail;

import java.util.List;

public class AssetGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
    /**
     * When null at bind time, rows get no click handler at all.
     */
    private OnItemClickListener clickListener;

    private LayoutInflater inflater;

    private List<MyGroupDetail.AssetGroup> groups;

    public AssetGroupAdapter(Context context, List<MyGroupDetail.AssetGroup> groups)
    {
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getItemCount()
    {
        // A null list shows as an empty list.
        return groups == null ? 0 : groups.size();
    }

    public GroupViewHolder createHolder(ViewGroup parent, int viewType)
    {
        return GroupViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((GroupViewHolder)holder, position);
    }

    public void setClickListener(OnItemClickListener listener)
    {
        this.clickListener = listener;
    }

    public void bindItem(GroupViewHolder holder, int position)
    {

        holder.bind(groups.get(position));

        // Resource id 0 removes any background set by the layout or the binding, so every row is
        // left with none.
        holder.binding.assetsLayout.setBackgroundResource(0);
        if (clickListener != null)
        {
            View root = holder.binding.getRoot();
            // onClick reads this tag back as the position; it holds the position at bind time and
            // is refreshed each time the row rebinds.
            root.setTag(position);
            root.setOnClickListener(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }

    private static int[] backgroundIds = {
            R.drawable.bg_asset_0,
            R.drawable.bg_asset_1,
            R.drawable.bg_asset_2,
            R.drawable.bg_asset_3,
            R.drawable.bg_asset_4,
    };

    private static int[] colorIds = {
            R.color.asset_color_0,
            R.color.asset_color_1,
            R.color.asset_color_2,
            R.color.asset_color_3,
            R.color.asset_color_4
    };

    @Override
    public void onClick(View v)
    {
        // The cast relies on bindItem having set an Integer tag on this view.
        int position = (int) v.getTag();
        if (clickListener != null)
        {
            clickListener.onItemClick(v, position);
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder
    {
        private RealAssetsBinding binding;

        private GroupViewHolder(RealAssetsBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static GroupViewHolder create(LayoutInflater inflater, ViewGroup parent)
        {
            RealAssetsBinding binding = RealAssetsBinding.inflate(inflater, parent, false);
            return new GroupViewHolder(binding);
        }

        public void bind(MyGroupDetail.AssetGroup group)
        {
            binding.setAssetGroup(group);
            // Forces the bindings to run now, so a recycled row shows the new group immediately.
            binding.executePendingBindings();
        }
    }


}
