/*
 * Confirm listener of the reevaluation prompt. It keeps the activity and dialog given to create
 * and, on click, hands both to goToReevaluation.
 */
package com.talravia.android.ui.riskevaluation;

import android.app.Dialog;
import android.view.View;

final class ReevaluateClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final AssetsConfigResultActivity activity;

    private ReevaluateClickListener(AssetsConfigResultActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AssetsConfigResultActivity activity, Dialog dialog) {
        return new ReevaluateClickListener(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        activity.goToReevaluation(dialog, v);
    }
}
