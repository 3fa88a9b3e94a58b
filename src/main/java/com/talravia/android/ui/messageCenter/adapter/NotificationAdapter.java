/*
 * Turns the shared notification list into data-bound rows and reports taps and long presses to
 * listeners along with the row's position. Each bind stores the position as the row's tag, and one
 * adapter-wide handler reads it back on a click, so a reported position is the one from the row's
 * last bind. The list is held by reference, so the owner changes it and must call a notify method
 * for the rows to update.
 */
package com.talravia.android.ui.messageCenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.commons.callbacks.OnItemClickListener;
import com.talravia.android.commons.callbacks.OnItemLongClickListener;
import com.talravia.android.databinding.MessageCenterItemBinding;
import com.talravia.android.services.retrofit.model.Notification;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private List<Notification> notifications;

    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, not a copy, and builds the inflater once for all rows.
     */
    public NotificationAdapter(Context context, List<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return NotificationViewHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position) {
        // The root is the holder's itemView, passed to super in the holder's constructor, so the
        // click handlers below read this tag from the clicked view.
        holder.binding.getRoot().setTag(position);
        holder.bind(notifications.get(position));
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemClickListener) {
        this.itemLongClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Unboxes the Integer tag stored at bind time.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v, (int) v.getTag());
        }
        // Returns true even when no listener is set, which consumes the long press so no ordinary
        // click follows it.
        return true;
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        private MessageCenterItemBinding binding;

        private NotificationViewHolder(MessageCenterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static NotificationViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            MessageCenterItemBinding binding = MessageCenterItemBinding.inflate(inflater, parent, false);
            return new NotificationViewHolder(binding);
        }

        /**
         * Applies the binding at once, so a recycled row does not show the previous notification
         * until the next frame.
         */
        public void bind(Notification notification) {
            binding.setNotification(notification);
            binding.executePendingBindings();
        }
    }

}
