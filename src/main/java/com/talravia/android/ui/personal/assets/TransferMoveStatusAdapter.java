/*
 * Shows transfer move process entries, one row per ProcessListEntity, each bound through
 * ItemDetailStatusMoveBinding with a nested list of the entry's text lines. The outer getView
 * reuses rows through a holder stored in the view tag, sets padding and the indicator by position,
 * binds the entity, then attaches a new MoveStepTextAdapter to the nested list. The inner adapter
 * colours its lines by the entity's completed flag.
 */
package com.talravia.android.ui.personal.assets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.databinding.ItemDetailStatusMoveBinding;
import com.talravia.android.services.retrofit.model.TransferPositionMoveStatus;
import com.talravia.android.util.AppUtils;

import java.util.ArrayList;

public class TransferMoveStatusAdapter extends BaseAdapter {
    Context context;
    ArrayList<TransferPositionMoveStatus.ProcessListEntity> entities;
    /**
     * Refers only to the most recently bound row's holder; each getView replaces it before use, so
     * no state passes between rows.
     */
    MoveStatusHolder holder = null;

    public TransferMoveStatusAdapter(Context context, ArrayList<TransferPositionMoveStatus.ProcessListEntity> entities) {
        this.entities = entities;
        this.context = context;
    }

    public TransferPositionMoveStatus.ProcessListEntity getEntity(int position) {
        return this.entities.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, though getEntity and getView read the list directly and
        // need it non-null.
        if (this.entities == null) {
            return 0;
        }
        return this.entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows get their holder stored in the view tag after inflation; reused rows fetch it
        // back from the tag, giving both paths the same binding.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_detail_status_move, null);
            this.holder = new MoveStatusHolder(ItemDetailStatusMoveBinding.bind(convertView));
            convertView.setTag(this.holder);
        } else {
            this.holder = (MoveStatusHolder) convertView.getTag();
        }
        TransferPositionMoveStatus.ProcessListEntity entity = this.entities.get(position);
        // Top padding is 15dp for the first row and 5dp for the rest; setting it in both cases
        // clears padding left on a reused row.
        if (position == 0) {
            this.holder.binding.container.setPadding(0, AppUtils.dpToPx(15.0f), 0, 0);
        } else {
            this.holder.binding.container.setPadding(0, AppUtils.dpToPx(5.0f), 0, 0);
        }
        // Only the last row hides the indicator (GONE); others show it (VISIBLE). With 5 entries,
        // position 4 hides it, and reused rows need each state set explicitly.
        if (position == getCount() - 1) {
            this.holder.binding.indicator.setVisibility(8);
        } else {
            this.holder.binding.indicator.setVisibility(0);
        }
        this.holder.binding.setItem(entity);
        this.holder.binding.firstList.setAdapter(new MoveStepTextAdapter(this.context, entity));
        return convertView;
    }

    class MoveStepTextAdapter extends BaseAdapter {
        Context context;
        TransferPositionMoveStatus.ProcessListEntity entity;
        ArrayList<String> texts;

        /**
         * Takes entity.list, which must be non-null, as getCount reads its size unchecked.
         */
        public MoveStepTextAdapter(Context context, TransferPositionMoveStatus.ProcessListEntity entity) {
            this.texts = entity.list;
            this.entity = entity;
            this.context = context;
        }

        public String getText(int position) {
            return this.texts.get(position);
        }

        @Override
        public int getCount() {
            return this.texts.size();
        }

        @Override
        public Object getItem(int position) {
            return getText(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new 12sp TextView every call and ignores convertView; completed entities
            // get color_97, others color_c8.
            TextView textView = new TextView(this.context);
            textView.setTextSize(2, 12.0f);
            if (this.entity.isCompleted()) {
                textView.setTextColor(this.context.getResources().getColorStateList(R.color.color_97));
            } else {
                textView.setTextColor(this.context.getResources().getColorStateList(R.color.color_c8));
            }
            textView.setText(getText(position));
            return textView;
        }
    }

    class MoveStatusHolder {
        ItemDetailStatusMoveBinding binding;

        public MoveStatusHolder(ItemDetailStatusMoveBinding binding) {
            this.binding = binding;
        }
    }
}
