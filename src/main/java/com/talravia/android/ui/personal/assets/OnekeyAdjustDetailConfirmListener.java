package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Captures an OnekeyAdjustDetailActivity.ResultDialogCallback and a dialog, and forwards each
 * click to its onRepairConfirmed with the clicked view.
 */
final class OnekeyAdjustDetailConfirmListener implements View.OnClickListener {
  private final OnekeyAdjustDetailActivity.ResultDialogCallback activity;

  private final Dialog dialog;

  private OnekeyAdjustDetailConfirmListener(OnekeyAdjustDetailActivity.ResultDialogCallback activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(android.view.View view) {
    activity.onRepairConfirmed(dialog, view);
  }

  public static View.OnClickListener create(OnekeyAdjustDetailActivity.ResultDialogCallback activity, Dialog dialog) {
    return new OnekeyAdjustDetailConfirmListener(activity, dialog);
  }
}
