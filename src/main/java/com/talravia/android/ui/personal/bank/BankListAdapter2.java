/*
 * Shows the user's bank cards as a RecyclerView list that always ends with one extra "add card"
 * row, and reports taps through two separate listeners. getItemCount and getItemViewType share one
 * rule: positions below the bank count are card rows and the single position after them is the
 * footer. onCreateViewHolder picks a binding by view type, and onBindViewHolder stores the adapter
 * position in view tags. The two click handlers later read those tags back. A tap on a whole row
 * goes to the OnItemClickListener, and a tap on a card's unbind button goes to the
 * BankSelectListener with the matching Bank.
 */
package com.talravia.android.ui.personal.bank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.BankCardItemBinding;
import com.talravia.android.databinding.ItemAddBankCardBinding;
import com.talravia.android.services.retrofit.model.Bank;

import java.util.List;

/**
 * Also serves as the click handler for every row, including the footer.
 */
public class BankListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements
    View.OnClickListener {
  /**
   * Notified with the Bank whose unbind button was tapped; may stay null, in which case those taps
   * do nothing.
   */
  private BankSelectListener bankSelectListener;
  private final List<Bank> banks;
  private OnItemClickListener clickListener;
  /**
   * Pixel sizes read once from dimension resources; the footer holder uses them to size its icon.
   */
  private final int cardLargeSize;
  private final int cardSmallSize;

  public BankListAdapter2(Context context, List<Bank> banks) {
    this.banks = banks;
    cardLargeSize = context.getResources()
        .getDimensionPixelSize(R.dimen.add_bank_card_large_size);
    cardSmallSize = context.getResources()
        .getDimensionPixelSize(R.dimen.add_bank_card_small_size);
  }


  @Override
  public int getItemCount() {
    // One more than the bank count, for the footer; with a null list the footer is the only row
    // (count 1).
    return (banks == null ? 0 : banks.size()) + 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int type = getItemViewType(position);
    // Holders are recycled, so the listener and the position tag are set again on every bind and
    // not only on creation.
    holder.itemView.setOnClickListener(this);
    holder.itemView.setTag(position);
    switch (type) {
      case TYPE_BANK_CARD:
        BankViewHolder viewHolder = (BankViewHolder) holder;
        // The unbind button keeps its own copy of the position so itemClickListener can look up
        // the Bank without the holder.
        viewHolder.binding.unbindButton.setTag(position);
        viewHolder.bind(banks.get(position));
        break;

      case TYPE_ADD_BTN:
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        // The footer is compact whenever at least one card sits above it. With no banks it is at
        // position 0 and gets the large layout; with two banks it is at position 2 and gets the
        // compact one.
        footerHolder.updateFooter(position != 0);
        break;
    }
  }

  public void setClickListener(OnItemClickListener listener) {
    this.clickListener = listener;
  }

  public void setBankSelectListener(BankSelectListener listener) {
    this.bankSelectListener = listener;
  }

  /**
   * Appends in place to the list passed to the constructor. It does not call a notify method, so
   * the caller must do that before the new rows appear.
   */
  public void addBanks(List<Bank> data) {
    banks.addAll(data);
  }

  private static final int TYPE_BANK_CARD = 0;
  private static final int TYPE_ADD_BTN = 1;

  @Override
  public int getItemViewType(int position) {
    // With 3 banks, positions 0 to 2 are TYPE_BANK_CARD and position 3 is TYPE_ADD_BTN.
    return (position < (banks == null ? 0 : banks.size())) ? TYPE_BANK_CARD :
        TYPE_ADD_BTN;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder viewHolder = null;
    switch (viewType) {
      case TYPE_BANK_CARD:
        BankCardItemBinding binding = BankCardItemBinding.inflate
            (inflater, parent, false);
        // Attached once when the holder is created; the bank it acts on comes from the tag
        // refreshed in onBindViewHolder.
        binding.unbindButton.setOnClickListener(itemClickListener);
        viewHolder = new BankViewHolder(binding);
        break;

      case TYPE_ADD_BTN:
        ItemAddBankCardBinding binding2 = ItemAddBankCardBinding.inflate
            (inflater, parent, false);
        viewHolder = new FooterViewHolder(binding2);
        break;
    }
    return viewHolder;
  }

  @Override
  public void onClick(View v) {
    if (clickListener != null) {
      // The tag is the position set in onBindViewHolder, so a footer tap reports a position equal
      // to the bank count.
      clickListener.onItemClick(v, (Integer) (v.getTag()));
    }
  }

  public interface BankSelectListener {
    void onBankSelected(Bank bank);
  }

  /**
   * Handles unbind-button taps by turning the button's position tag back into the Bank at that
   * index.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (bankSelectListener != null) {
        bankSelectListener.onBankSelected(banks.get((Integer) (v.getTag())));
      }
    }
  };

  public class BankViewHolder extends RecyclerView.ViewHolder {
    BankCardItemBinding binding;

    public BankViewHolder(BankCardItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void bind(Bank bank) {
      binding.setBank(bank);
      binding.executePendingBindings();
    }
  }

  /**
   * A non-static inner class, so it can read the adapter's card size fields.
   */
  public class FooterViewHolder extends RecyclerView.ViewHolder {
    ItemAddBankCardBinding binding;

    public FooterViewHolder(ItemAddBankCardBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    /**
     * When compact, the container is hidden and the icon shrinks to the small size; otherwise the
     * container shows and the icon uses the large size.
     */
    public void updateFooter(boolean waitingToAddBank) {
      ViewGroup.LayoutParams layoutParams = binding.ivIcon.getLayoutParams();
      if (waitingToAddBank) {
        binding.container.setVisibility(View.GONE);
        layoutParams.width = cardSmallSize;
        layoutParams.height = cardSmallSize;
      } else {
        binding.container.setVisibility(View.VISIBLE);
        layoutParams.width = cardLargeSize;
        layoutParams.height = cardLargeSize;
      }
      // The changed LayoutParams must be set back on the view so that it lays out again with the
      // new size.
      binding.ivIcon.setLayoutParams(layoutParams);
      binding.setCompact(waitingToAddBank);
      binding.executePendingBindings();
    }
  }
}
