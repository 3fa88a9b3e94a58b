/*
 * Turns a set of checkboxes into a single-choice question. The "type" argument picks which of two
 * checkbox groups is bound, and type 1 also shows its group, hides the other and replaces the
 * title. Every bound box reports to onCheckedChanged, which unchecks the others when a new box is
 * checked, remembers its tag and tells the listener whether any box is checked. The answer is the
 * concatenated tags of the checked boxes.
 */
package com.talravia.android.ui.riskevaluation.questions;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talravia.android.R;

import java.util.ArrayList;
import java.util.List;

public class TargetFragment extends AbstractQuestionFragment implements CompoundButton.OnCheckedChangeListener {
    private int type = 0;
    private int checkedCount = 0;
    private List<CheckBox> checkBoxes = new ArrayList<>(8);

    /**
     * Empty until the first box is checked, and it stays set after an uncheck. Its only role is to
     * choose between the plain first check and the clear-and-recheck path.
     */
    private String selectedTag = "";

    /**
     * Treats each direct child of group as a row ViewGroup and binds only its CheckBox children,
     * in row order. The listener is attached before the first box of the first row is checked, so
     * that initial check already runs onCheckedChanged and sets selectedTag. If that first child
     * is not a CheckBox, nothing starts checked.
     */
    private void bindCheckBoxes(int groupCount, ViewGroup group) {
        for (int i = 0; i < groupCount; i++) {
            ViewGroup viewGroup = (ViewGroup) group.getChildAt(i);
            int groupChildCount = viewGroup.getChildCount();
            for (int j = 0; j < groupChildCount; j++) {
                if (!(viewGroup.getChildAt(j) instanceof CheckBox)) {
                    continue;
                }
                CheckBox cb = (CheckBox) viewGroup.getChildAt(j);
                cb.setOnCheckedChangeListener(this);
                if (i == 0 && j == 0) {
                    cb.setChecked(true);
                }
                checkBoxes.add(cb);
            }
        }
    }

    public static TargetFragment newInstance(int type) {
        TargetFragment targetFragment = new TargetFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        targetFragment.setArguments(args);
        return targetFragment;
    }

    @Override
    public String getAnswer() {
        StringBuilder res = new StringBuilder();
        for (CheckBox cb : checkBoxes) {
            if (cb.isChecked()) {
                res.append((String) cb.getTag());
            }
        }
        return res.toString();
    }

    @Override
    public boolean isAnswered() {
        for (CheckBox cb : checkBoxes) {
            if (cb.isChecked()) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.survey_target_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        ViewGroup group_1 = (ViewGroup) view.findViewById(R.id.checkboxGroup);
        ViewGroup group_2 = (ViewGroup) view.findViewById(R.id.checkboxGroup_);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitleTarget);
        // Any other type binds the first group and leaves visibility and title as the layout
        // defines them.
        if (type == 1) {
            tvTitle.setText("您的投资中\n哪一品种所占的比重最大?");
            group_2.setVisibility(View.VISIBLE);
            group_1.setVisibility(View.GONE);
            int groupCount = group_2.getChildCount();
            bindCheckBoxes(groupCount, group_2);

        } else {
            int groupCount = group_1.getChildCount();
            bindCheckBoxes(groupCount, group_1);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (TextUtils.isEmpty(selectedTag)) {
                selectedTag = (String) buttonView.getTag();
            } else {
                // Single choice: clear every checked box, then re-check only this one
                for (CheckBox cb : checkBoxes) {
                    if (cb.isChecked()) {
                        cb.setChecked(false);
                    }
                }
                selectedTag = (String) buttonView.getTag();
                buttonView.setChecked(true);
            }
            // Each box the loop unchecked re-entered this method and lowered the count. Resetting
            // it here gives 1 after a switch, e.g. 1, then 0, then back to 1.
            checkedCount = 1;
        } else {
            // After the user unchecks the only checked box, the count drops to 0 and the listener
            // hears false.
            checkedCount--;
        }

        if (listener != null) {
            listener.onAnswerChanged(checkedCount > 0);
        }
    }
}
