/*
 * Shows SafeNews items in RecyclerView rows built from SafeNewsListItemBinding, loading each
 * item's small picture into the row image. Taps are forwarded to an optional OnItemClickListener.
 * The adapter itself is the click handler: onBindViewHolder tags each row's itemClickLayout with
 * its Integer position and registers the adapter, and onClick reads that tag back. Set the
 * listener before rows are bound, because binding attaches the click handler only when a listener
 * is present.
 */
package com.talravia.android.ui.discovery.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.SafeNewsListItemBinding;
import com.talravia.android.services.retrofit.model.SafeNews;
import com.talravia.android.ui.binding.AssetBindingAdapters;

import java.util.List;

public class SafeNewsAdapter extends RecyclerView.Adapter<SafeNewsAdapter.SafeNewsViewHolder>
        implements View.OnClickListener{

    private Context context;

    private LayoutInflater inflater;

    private List<SafeNews> news;

    private OnItemClickListener itemClickListener;

    public SafeNewsAdapter(Context context, List<SafeNews> news){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.news = news;
    }

    @Override
    public SafeNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder's constructor is private, so rows are built only through this factory, with
        // an inflater taken from the adapter's context.
        return SafeNewsViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(SafeNewsViewHolder holder, int position) {
        SafeNews safeNews = news.get(position);
        holder.bind(safeNews);

        if(itemClickListener != null){
            View view = holder.binding.itemClickLayout;
            // The position is autoboxed to an Integer, which onClick's int cast unboxes. For
            // example, row 2 reports position 2.
            view.setTag(position);
            view.setOnClickListener(this);
        }

        // The image URL is applied after the data-binding pass, so the row image shows the item's
        // little-picture URL.
        AssetBindingAdapters.setLogoUrl(holder.binding.safeImage,
                safeNews.getLittlePicturesUrl());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are requested.
        return news == null ? 0 : news.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // This cast needs an Integer tag, which is set only when a listener existed at bind time.
        int position = (int)v.getTag();

        if(itemClickListener != null){
            itemClickListener.onItemClick(v, position);
        }
    }

    public static class SafeNewsViewHolder extends RecyclerView.ViewHolder{

        private SafeNewsListItemBinding binding;

        private SafeNewsViewHolder(SafeNewsListItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public static SafeNewsViewHolder create(LayoutInflater inflater, ViewGroup parent){

            SafeNewsListItemBinding binding = SafeNewsListItemBinding.inflate(inflater, parent, false);

            return new SafeNewsViewHolder(binding);
        }

        public void bind(SafeNews safeNews){
            binding.setSafeNews(safeNews);
            // Executing pending bindings immediately makes the row show this item before the
            // adapter's image call that follows.
            binding.executePendingBindings();
        }

    }
}
