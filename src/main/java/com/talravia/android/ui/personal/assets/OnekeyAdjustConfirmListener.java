/*
 * Captures an OnekeyAdjustDetailActivity and a Dialog when it is created. Each click then calls
 * the activity's dismissAndReload with that same dialog and the clicked view. The private
 * constructor leaves create as the only way to build one.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class OnekeyAdjustConfirmListener implements View.OnClickListener {
  private final OnekeyAdjustDetailActivity activity;

  private final Dialog dialog;

  private OnekeyAdjustConfirmListener(OnekeyAdjustDetailActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(android.view.View view) {
    activity.dismissAndReload(dialog, view);
  }

  public static View.OnClickListener create(OnekeyAdjustDetailActivity activity, Dialog dialog) {
    return new OnekeyAdjustConfirmListener(activity, dialog);
  }
}
