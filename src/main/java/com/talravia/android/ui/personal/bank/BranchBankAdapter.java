/*
 * Lists branch banks as single-text rows in a RecyclerView and passes the tapped row's position to
 * an OnItemClickListener. There is only one row type. onCreateViewHolder inflates a text row
 * through createHolder, and onBindViewHolder casts the holder and delegates to bindViewHolder.
 * That method fills in the branch name and stores the position in the view's tag, which onClick
 * reads back.
 */
package com.talravia.android.ui.personal.bank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.TextItemBinding;
import com.talravia.android.services.retrofit.model.BranchBankList;

import java.util.List;

public class BranchBankAdapter extends RecyclerView.Adapter implements View
    .OnClickListener {
  /**
   * Created from the constructor's context and reused for every row, rather than taken from the
   * parent.
   */
  private LayoutInflater inflater;
  private OnItemClickListener clickListener;
  private final List<BranchBankList> branches;

  public BranchBankAdapter(Context context, List<BranchBankList> branches) {
    this.branches = branches;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    // A null list is shown as empty rather than failing.
    return branches == null ? 0 : branches.size();
  }

  /**
   * The viewType is ignored because every row uses the same text layout.
   */
  public BranchBankViewHolder createHolder(ViewGroup parent, int viewType) {
    TextItemBinding binding = TextItemBinding.inflate(inflater, parent, false);
    return new BranchBankViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((BranchBankViewHolder) holder, position);
  }

  public void setClickListener(OnItemClickListener listener) {
    this.clickListener = listener;
  }

  public void bindViewHolder(BranchBankViewHolder holder, int position) {
    // Set again on each bind because recycled holders move to new positions; the tag is what
    // onClick reports.
    holder.itemView.setOnClickListener(this);
    holder.itemView.setTag(position);
    BranchBankList branch = branches.get(position);
    holder.binding.setText(branch.getBranchesName());
    // Applies the new text at once, so a recycled row never shows the previous branch's name for a
    // frame.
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
      // Reports only the position; the listener must index into the same list to get the branch.
      clickListener.onItemClick(v, (Integer) (v.getTag()));
    }
  }
  static class BranchBankViewHolder extends RecyclerView.ViewHolder {
    TextItemBinding binding;

    public BranchBankViewHolder(TextItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
