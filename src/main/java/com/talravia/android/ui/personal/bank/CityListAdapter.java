/*
 * Lists City rows in a RecyclerView, using a single-text item layout filled with each city's name.
 * As in the bank list, each row view carries its position as a tag. The adapter itself handles the
 * click and forwards the view and position to an optional OnItemClickListener.
 */
package com.talravia.android.ui.personal.bank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.TextItemBinding;
import com.talravia.android.services.retrofit.model.City;

import java.util.List;

/**
 * <p>市级列表 Adapter</p>
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> implements View.OnClickListener {

    private final List<City> cities;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public CityListAdapter(Context context, List<City> citys) {
        this.cities = citys;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null cities list yields zero rows.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextItemBinding binding = TextItemBinding.inflate(inflater, parent, false);
        return new CityViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
        // The position is stored here because onClick receives only the view and must still report
        // which city was tapped.
        holder.itemView.setTag(position);
        City city = cities.get(position);
        holder.binding.setText(city.getCityName());
        // Forces the text into the view immediately, so a reused row shows this city's name at
        // once.
        holder.binding.executePendingBindings();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap does nothing.
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {

        TextItemBinding binding;

        public CityViewHolder(TextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
