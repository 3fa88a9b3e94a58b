/*
 * Lists provinces as single-text rows in a RecyclerView and passes the tapped row's position to an
 * OnItemClickListener. Every row uses one text layout. onCreateViewHolder goes through
 * createHolder, and onBindViewHolder delegates to bindViewHolder. That method sets the province
 * name and stores the position in the view's tag, which onClick reads back.
 */
package com.talravia.android.ui.personal.bank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.TextItemBinding;
import com.talravia.android.services.retrofit.model.Province;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter implements View
    .OnClickListener {
  /**
   * Taken from the constructor's context and reused for every row.
   */
  private LayoutInflater inflater;
  private OnItemClickListener clickListener;
  private final List<Province> provinces;

  public ProvinceAdapter(Context context, List<Province> provinces) {
    this.provinces = provinces;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    // A null province list yields zero rows.
    return provinces == null ? 0 : provinces.size();
  }

  /**
   * The view type is unused because there is only one row layout.
   */
  public ProvinceViewHolder createHolder(ViewGroup parent, int viewType) {
    TextItemBinding binding = TextItemBinding.inflate(inflater, parent, false);
    return new ProvinceViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((ProvinceViewHolder) holder, position);
  }

  public void setClickListener(OnItemClickListener listener) {
    this.clickListener = listener;
  }

  public void bindViewHolder(ProvinceViewHolder holder, int position) {
    // Rebinds the listener and position tag each time because holders are recycled across
    // positions.
    holder.itemView.setOnClickListener(this);
    holder.itemView.setTag(position);
    Province province = provinces.get(position);
    holder.binding.setText(province.getName());
    holder.binding.executePendingBindings();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
      viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onClick(View v) {
    if (clickListener != null) {
      // The callback receives the position only; the caller maps it back to a Province in its own
      // list.
      clickListener.onItemClick(v, (Integer) (v.getTag()));
    }
  }

  static class ProvinceViewHolder extends RecyclerView.ViewHolder {
    TextItemBinding binding;

    public ProvinceViewHolder(TextItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
