/*
 * Shows group items in a RecyclerView and, inside each row, rebuilds a grid of label chips from
 * the group's label list. bindItem first binds the group object and wires the optional click
 * listener. It then clears the row's gridLayout and adds one horizontal LinearLayout per three
 * labels, each holding up to three styled TextViews. setGroups swaps the data and asks
 * RecyclerView to rebind everything, while onClick maps a tapped row back to its position through
 * the view tag.
 */
package com.talravia.android.ui.advisor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.databinding.ItemConfigionGroupBinding;
import com.talravia.android.services.retrofit.model.response.IntelligentResponse;
import com.talravia.android.util.AppUtils;

import java.util.List;

public class IntelligentGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private List<IntelligentResponse.GroupItem> groups;
    private OnItemClickListener listener;

    public IntelligentGroupAdapter(Context context, List<IntelligentResponse.GroupItem> groups) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public GroupViewHolder createHolder(ViewGroup parent, int viewType) {
        return GroupViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GroupViewHolder) holder, position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(GroupViewHolder holder, int position) {
        holder.bind(groups.get(position));
        if (listener != null) {
            View bindingView = holder.binding.getRoot();
            bindingView.setTag(position);
            bindingView.setOnClickListener(this);
        }
        // Holders are recycled, so the chips from the row's previous group must be removed before
        // the new ones are added, or they would pile up.
        holder.binding.gridLayout.removeAllViews();
        List<String> labels = groups.get(position).label;
        int labelCount = labels == null ? 0 : labels.size();
        // labels are laid out three per row
        int totalCount = labels == null ? 0 : (labels.size() % 3 == 0 ? labels.size() / 3 : labels.size() / 3 + 1);
        // The row count is the label count divided by three, rounded up: 7 labels give 7 % 3 = 1,
        // so 7 / 3 + 1 = 3 rows; 6 labels give exactly 2; a null list gives 0.
        for (int i = 0; i < totalCount; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int j = 0; j < 3; j++) {
                // Works out to 3 * i + j, so row 2 covers indexes 6, 7 and 8.
                int index = j == 0 ? (i + 1) * 3 - 3 : (j == 1 ? (i + 1) * 3 - 2 : (i + 1) * 3 - 1);
                // Stops filling the last row once the labels run out: with 7 labels, row 2 places
                // index 6 and breaks at index 7, leaving one chip.
                if (index > labelCount - 1) {
                    break;
                }
                TextView column = new TextView(context);
                LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                column.setBackgroundResource(R.drawable.square_shape);
                column.setTextColor(Color.parseColor("#7F7DFF"));
                column.setText(labels.get(index));
                // Keeps each chip to one line, with an ellipsis at the end when a label is too
                // wide.
                column.setMaxLines(1);
                column.setEllipsize(TextUtils.TruncateAt.END);
                column.setPadding(
                        AppUtils.dpToPx(6.0F), AppUtils.dpToPx(4.0F), AppUtils.dpToPx(6.0F), AppUtils.dpToPx(4.0F));
                // A 5dp left margin separates the chips after the first in each row, so no gap
                // appears at the row's start.
                if (j != 0) {
                    columnParams.setMargins(AppUtils.dpToPx(5.0F), 0, 0, 0);
                }
                row.addView(column, columnParams);
            }
            // Likewise, every row but the first gets a 5dp top margin to space the rows
            // vertically.
            if (i != 0) {
                rowParams.setMargins(0, AppUtils.dpToPx(5.0F), 0, 0);
            }
            holder.binding.gridLayout.addView(row, rowParams);
        }
    }

    public void setGroups(List<IntelligentResponse.GroupItem> groups) {
        this.groups = groups;
        // Without this, RecyclerView would keep showing the old groups' rows, since nothing else
        // tells it the list changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        private ItemConfigionGroupBinding binding;

        private GroupViewHolder(ItemConfigionGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static GroupViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemConfigionGroupBinding binding = ItemConfigionGroupBinding.inflate(inflater, parent, false);
            return new GroupViewHolder(binding);
        }

        public void bind(IntelligentResponse.GroupItem group) {
            binding.setGroup(group);
            binding.executePendingBindings();
        }
    }
}
