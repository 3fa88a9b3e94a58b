package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Captures an OnekeyAdjustDetailActivity$3 and a dialog, and forwards each click to its
 * dismissAndReload with the clicked view.
 */
final class OnekeyAdjustDetailConfirmListener implements View.OnClickListener {
  private final OnekeyAdjustDetailActivity$3 activity;

  private final Dialog dialog;

  private OnekeyAdjustDetailConfirmListener(OnekeyAdjustDetailActivity$3 activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(android.view.View view) {
    activity.dismissAndReload(dialog, view);
  }

  public static View.OnClickListener create(OnekeyAdjustDetailActivity$3 activity, Dialog dialog) {
    return new OnekeyAdjustDetailConfirmListener(activity, dialog);
  }
}
