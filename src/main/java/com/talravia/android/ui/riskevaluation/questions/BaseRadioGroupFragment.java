/*
 * Shared logic for single-choice radio questions, where each subclass supplies a layout and the id
 * of its RadioGroup. After inflation, the group's change events go through RadioGroupForwarder
 * into onRadioChecked, which records the checked id and tells the listener. A button is checked
 * only after the forwarder is installed, so the restored or default selection is recorded the same
 * way.
 */
package com.talravia.android.ui.riskevaluation.questions;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class BaseRadioGroupFragment extends AbstractQuestionFragment {
    private RadioGroup radioGroup;
    /**
     * -1 means nothing has been recorded yet. The field outlives the view, so a rebuilt view
     * re-checks the same button instead of the first child.
     */
    private int checkedId = -1;

    void onRadioChecked(RadioGroup radioGroup, int checkedId) {
        this.checkedId = checkedId;
        if (listener != null) {
            listener.onAnswerChanged(radioGroup.getCheckedRadioButtonId() != -1);
        }
    }

    @Override
    public String getAnswer() {
        // The answer is the checked button's tag, which must be a String.
        return (String) radioGroup.findViewById(checkedId).getTag();
    }

    @Override
    public boolean isAnswered() {
        return (radioGroup != null) && (radioGroup.getCheckedRadioButtonId() != -1);
    }

    @LayoutRes
    abstract int getLayoutRes();

    @IdRes
    abstract int getRadioGroupId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroup = (RadioGroup) view.findViewById(getRadioGroupId());
        radioGroup.setOnCheckedChangeListener(RadioGroupForwarder.create(this));

        if (checkedId != -1) {
            RadioButton rb = (RadioButton) radioGroup.findViewById(checkedId);
            rb.setChecked(true);
        } else {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
            rb.setChecked(true);
        }
    }
}
