/*
 * Captures an OnekeyMoveDetailActivity and a Dialog when it is created. Each click calls the
 * activity's dismissAndRetry with that same dialog and the clicked view. The private constructor
 * leaves create as the only way to build one.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class OnekeyMoveConfirmListener implements View.OnClickListener {
  private final OnekeyMoveDetailActivity activity;

  private final Dialog dialog;

  private OnekeyMoveConfirmListener(OnekeyMoveDetailActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(android.view.View view) {
    activity.dismissAndRetry(dialog, view);
  }

  public static View.OnClickListener create(OnekeyMoveDetailActivity activity, Dialog dialog) {
    return new OnekeyMoveConfirmListener(activity, dialog);
  }
}
