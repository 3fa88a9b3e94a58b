/*
 * Base for one survey question screen: subclasses report whether they are answered and give an
 * answer string, and may notify an optional listener of changes.
 */
package com.talravia.android.ui.riskevaluation.questions;

import com.talravia.android.ui.base.BaseFragment;

public abstract class AbstractQuestionFragment extends BaseFragment {

    public interface AnswerListener {
        void onAnswerChanged(boolean answered);
    }

    AnswerListener listener;

    public abstract boolean isAnswered();

    public abstract String getAnswer();

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }
}
