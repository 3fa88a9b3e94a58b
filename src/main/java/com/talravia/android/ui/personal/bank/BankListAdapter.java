/*
 * Shows a list of Bank rows in a RecyclerView, with each row backed by a data-bound
 * ItemBankBinding. onBindViewHolder tags each row's view with its adapter position and makes the
 * adapter the view's click handler. onClick then reads the tag back and passes the view and
 * position to the registered OnItemClickListener.
 */
package com.talravia.android.ui.personal.bank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.ItemBankBinding;
import com.talravia.android.services.retrofit.model.Bank;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> implements View.OnClickListener {

    private final List<Bank> banks;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public BankListAdapter(Context context, List<Bank> banks) {
        this.banks = banks;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null banks list counts as empty, so it shows no rows instead of failing.
        return banks == null ? 0 : banks.size();
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBankBinding binding = ItemBankBinding.inflate(inflater, parent, false);
        return new BankViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
        // The tag holds the position at bind time, and onClick casts it back to int.
        holder.itemView.setTag(position);
        holder.bind(banks.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    static class BankViewHolder extends RecyclerView.ViewHolder {

        ItemBankBinding binding;

        public BankViewHolder(ItemBankBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Bank bank) {
            binding.setBank(bank);
            // Applies the new Bank to the views now instead of on the next frame, so a recycled
            // row does not briefly show the previous bank.
            binding.executePendingBindings();
        }
    }
}
