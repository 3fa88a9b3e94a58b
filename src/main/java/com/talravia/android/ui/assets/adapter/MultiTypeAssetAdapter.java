/*
 * Shows asset groups in a RecyclerView using three row layouts, chosen by each group's type
 * string. getItemViewType maps the type to one of three view-type codes, and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder casts the holder back by the same view type and
 * binds the group. Whatever its layout, every row forwards taps to one optional item-click
 * listener through the position stored in its root view's tag.
 */
package com.talravia.android.ui.assets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.RealAssetsGroupBinding;
import com.talravia.android.databinding.RealAssetsTalraviaBinding;
import com.talravia.android.databinding.RealHongbaoBinding;
import com.talravia.android.services.retrofit.model.MyGroup;

import java.util.List;

public class MultiTypeAssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener
{
    /**
     * When null at bind time, rows get no click handler.
     */
    private OnItemClickListener clickListener;

    private LayoutInflater inflater;

    private List<MyGroup.AssetGroup> groups;

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder. They are
     * final fields with constant initializers, so they are compile-time constants that can serve
     * as switch case labels.
     */
    private final int typeGroup = 0;
    private final int typeSpecial = 1;
    private final int typeItem = 2;

    public MultiTypeAssetAdapter(Context context, List<MyGroup.AssetGroup> groups) {
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getItemCount()
    {
        // A null list gives no rows, so getItemViewType and the bind path never index into it.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The type is recomputed from the group here. A position's type must not change without
        // notifying the adapter, or the holder cast below would not match.
        switch (getItemViewType(position)) {
            case typeGroup: {
                TypeZeroViewHolder group = (TypeZeroViewHolder) holder;
                group.bind(groups.get(position));
                if (clickListener != null) {
                    View root = group.binding.getRoot();
                    // Each branch stores the position as an Integer tag for onClick to read back.
                    root.setTag(position);
                    root.setOnClickListener(this);
                }

                break;
            }
            case typeSpecial: {
                TypeOneViewHolder type1 = (TypeOneViewHolder) holder;
                type1.bind(groups.get(position));
                if (clickListener != null) {
                    View root = type1.binding.getRoot();
                    root.setTag(position);
                    root.setOnClickListener(this);
                }
                break;
            }
            case typeItem: {
                TypeTwoViewHolder type2 = (TypeTwoViewHolder) holder;
                type2.bind(groups.get(position));
                if (clickListener != null) {
                    View root = type2.binding.getRoot();
                    root.setTag(position);
                    root.setOnClickListener(this);
                }

                break;
            }
        }
    }

    public void setClickListener(OnItemClickListener listener)
    {
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Switching on a String requires type to be non-null. "-1" gives typeSpecial, "2" gives
        // typeItem, and any other value, such as "0" or "1", falls through to typeGroup.
        switch (groups.get(position).type) {
            case "-1":
                return typeSpecial;
            case "2":
                return typeItem;
        }
        return typeGroup;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the three codes, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case typeGroup: {
                viewHolder = TypeZeroViewHolder.create(inflater, parent);
                break;
            }
            case typeSpecial: {
                viewHolder = TypeOneViewHolder.create(inflater, parent);
                break;
            }
            case typeItem: {
                viewHolder = TypeTwoViewHolder.create(inflater, parent);
                break;
            }
            default:
                break;
        }
        return viewHolder;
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
        // The cast relies on the Integer tag set in onBindViewHolder.
        int position = (int) v.getTag();
        if (clickListener != null)
        {
            clickListener.onItemClick(v, position);
        }
    }

    /**
     * Holder for typeGroup rows, which are used for every type other than "-1" and "2".
     */
    public static class TypeZeroViewHolder extends RecyclerView.ViewHolder
    {
        private RealAssetsGroupBinding binding;

        private TypeZeroViewHolder(RealAssetsGroupBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static TypeZeroViewHolder create(LayoutInflater inflater, ViewGroup parent)
        {
            RealAssetsGroupBinding binding = RealAssetsGroupBinding.inflate(inflater, parent, false);
            return new TypeZeroViewHolder(binding);
        }

        public void bind(MyGroup.AssetGroup group)
        {
            binding.setAssetGroup(group);
            // Runs the bindings at once, so a recycled row shows the new group without a stale
            // frame.
            binding.executePendingBindings();
        }
    }

    /**
     * Holder for rows whose group type is "-1".
     */
    public static class TypeOneViewHolder extends RecyclerView.ViewHolder
    {
        private RealAssetsTalraviaBinding binding;

        private TypeOneViewHolder(RealAssetsTalraviaBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static TypeOneViewHolder create(LayoutInflater inflater, ViewGroup parent)
        {
            RealAssetsTalraviaBinding binding = RealAssetsTalraviaBinding.inflate(inflater, parent, false);
            return new TypeOneViewHolder(binding);
        }

        public void bind(MyGroup.AssetGroup group)
        {
            binding.setAssetGroup(group);
            binding.executePendingBindings();
        }
    }

    /**
     * Holder for rows whose group type is "2".
     */
    public static class TypeTwoViewHolder extends RecyclerView.ViewHolder
    {
        private RealHongbaoBinding binding;

        private TypeTwoViewHolder(RealHongbaoBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static TypeTwoViewHolder create(LayoutInflater inflater, ViewGroup parent)
        {
            RealHongbaoBinding binding = RealHongbaoBinding.inflate(inflater, parent, false);
            return new TypeTwoViewHolder(binding);
        }

        public void bind(MyGroup.AssetGroup group)
        {
            binding.setAssetGroup(group);
            binding.executePendingBindings();
        }
    }

}
