/*
 * Shows funds as RecyclerView rows with the fund name as title and the getRedeemT value as
 * subtitle, and also passes the row position into the data binding. Rows become clickable only
 * when a listener was set before binding. The position stored as the view tag is what onClick
 * hands back to the listener.
 */
package com.talravia.android.ui.advisor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.SimpleDialogBinding;
import com.talravia.android.services.retrofit.model.FundDetail;

import java.util.List;

public class FundDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<FundDetail> funds;
    private OnItemClickListener listener;

    public FundDetailAdapter(Context context, List<FundDetail> funds) {
        this.inflater = LayoutInflater.from(context);
        this.funds = funds;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return funds == null ? 0 : funds.size();
    }

    public FundViewHolder createHolder(ViewGroup parent, int viewType) {
        return FundViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FundViewHolder) holder, position);
    }

    public void bindItem(FundViewHolder holder, int position) {
        FundDetail fund = funds.get(position);
        // The position is bound along with the two texts, separately from the click tag set below.
        holder.bind(fund.getFundName(), fund.getRedeemT(), position);
        if (listener != null) {
            View bindingView = holder.binding.getRoot();
            // One OnClickListener, this adapter, serves every row, so the tapped position has to
            // travel on the view itself.
            bindingView.setTag(position);
            bindingView.setOnClickListener(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        // The tag is always an Integer here because this handler is attached only in bindItem,
        // right after the tag is set.
        int position = (Integer) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

    public static class FundViewHolder extends RecyclerView.ViewHolder {
        private SimpleDialogBinding binding;

        private FundViewHolder(SimpleDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static FundViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            SimpleDialogBinding binding = SimpleDialogBinding.inflate(inflater, parent, false);
            return new FundViewHolder(binding);
        }

        public void bind(String title, String subtitle, int position) {
            binding.setTitle(title);
            binding.setSubtitle(subtitle);
            binding.setPosition(position);
            // Forces the pending binding updates through immediately so the row shows the new
            // values before RecyclerView lays it out.
            binding.executePendingBindings();
        }
    }
}
