package com.talravia.android.ui.widgets;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a list adapter and adds one footer row after its items. The footer state is set by
 * setFooterState: 0 idle, 1 loading the next page, 2 no more pages; the loading layout shows only
 * in state 1. Callers change the state and then redraw the footer with
 * notifyItemChanged(getItemCount() - 1).
 */
public class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;

    /**
     * Chosen far from the small view types list adapters use.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter<VH> adapter;
    private int footerState = STATE_IDLE;
    @LayoutRes
    private int loadingLayout;

    public LoadMoreAdapter(RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
        // Changes the wrapped adapter announces itself are redrawn here as well.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only stores the state; the footer shows it on its next bind.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    /**
     * The layout the footer shows while the next page loads.
     */
    public void setLoadingLayout(@LayoutRes int loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == adapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(loadingLayout, parent, false);
            return new FooterViewHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(footerState);
        } else {
            adapter.onBindViewHolder((VH) holder, position);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }

        void bind(int state) {
            // The row stays in the other states, empty, so that its position never moves.
            itemView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
