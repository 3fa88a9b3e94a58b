/*
 * Shows a list of investment process steps, one row per ProccessStep, each bound through
 * ItemDetailStatusInvestmentBinding with a nested list of that step's text lines. The outer
 * getView reuses rows via a holder stored in the view tag, sets spacing and the indicator by
 * position, binds the step and attaches a new InvestmentStepTextAdapter to the nested list. The
 * inner adapter colours its lines by the step's isAccomplish flag.
 */
package com.talravia.android.ui.personal.assets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.databinding.ItemDetailStatusInvestmentBinding;
import com.talravia.android.services.retrofit.model.response.ProccessStep;
import com.talravia.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestmentStatusAdapter extends BaseAdapter {
    Context context;
    /**
     * Refers only to the holder of the row bound last; each getView call replaces it before use,
     * so nothing carries over between rows.
     */
    InvestmentStatusHolder holder = null;
    List<ProccessStep> steps;

    public InvestmentStatusAdapter(Context context, List<ProccessStep> steps) {
        this.steps = steps;
        this.context = context;
    }

    public ProccessStep getStep(int position) {
        return this.steps.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, yet getStep and getView read the list directly, so those
        // need a non-null list.
        if (this.steps == null) {
            return 0;
        }
        return this.steps.size();
    }

    @Override
    public Object getItem(int position) {
        return getStep(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating a new row stores its holder in the view tag; a reused row recovers the holder
        // from that tag, so the code below always has a binding to work with.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_detail_status_investment, null);
            this.holder = new InvestmentStatusHolder(ItemDetailStatusInvestmentBinding.bind(convertView));
            convertView.setTag(this.holder);
        } else {
            this.holder = (InvestmentStatusHolder) convertView.getTag();
        }
        ProccessStep step = this.steps.get(position);
        // Top padding is 15dp on the first row and 5dp on the rest; both are set because a reused
        // row keeps whatever padding it had before.
        if (position == 0) {
            this.holder.binding.container.setPadding(0, AppUtils.dpToPx(15.0f), 0, 0);
        } else {
            this.holder.binding.container.setPadding(0, AppUtils.dpToPx(5.0f), 0, 0);
        }
        // The last row hides the indicator (GONE) while others show it (VISIBLE); with 4 steps
        // only position 3 hides it, and reused rows need the state reset either way.
        if (position == getCount() - 1) {
            this.holder.binding.indicator.setVisibility(8);
        } else {
            this.holder.binding.indicator.setVisibility(0);
        }
        this.holder.binding.setItem(step);
        this.holder.binding.firstList.setAdapter(new InvestmentStepTextAdapter(this.context, step));
        return convertView;
    }

    class InvestmentStepTextAdapter extends BaseAdapter {
        Context context;
        ProccessStep step;
        ArrayList<String> texts;

        /**
         * Takes step.list, which must be non-null since getCount reads its size unchecked.
         */
        public InvestmentStepTextAdapter(Context context, ProccessStep step) {
            this.texts = step.list;
            this.step = step;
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
            // Each call builds a fresh 12sp TextView without reusing convertView; lines use
            // color_97 when isAccomplish is true and color_c8 otherwise.
            TextView textView = new TextView(this.context);
            textView.setTextSize(2, 12.0f);
            if (this.step.isAccomplish()) {
                textView.setTextColor(this.context.getResources().getColorStateList(R.color.color_97));
            } else {
                textView.setTextColor(this.context.getResources().getColorStateList(R.color.color_c8));
            }
            textView.setText(getText(position));
            return textView;
        }
    }

    class InvestmentStatusHolder {
        ItemDetailStatusInvestmentBinding binding;

        public InvestmentStatusHolder(ItemDetailStatusInvestmentBinding binding) {
            this.binding = binding;
        }
    }
}
