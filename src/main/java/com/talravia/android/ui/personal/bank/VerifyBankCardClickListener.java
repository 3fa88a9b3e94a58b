/*
 * Click handler that hands the dialog and the clicked view to VerifyBankCardActivity.callService,
 * so dialog buttons can start the activity's service call without an inner class.
 */
package com.talravia.android.ui.personal.bank;

import android.app.Dialog;
import android.view.View;

final class VerifyBankCardClickListener implements View.OnClickListener {
  /**
   * Kept so the click can be forwarded to the activity that owns the dialog.
   */
  private final VerifyBankCardActivity activity;
  private final Dialog dialog;

  /**
   * Private; callers go through create.
   */
  private VerifyBankCardClickListener(VerifyBankCardActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(VerifyBankCardActivity activity, Dialog dialog) {
    return new VerifyBankCardClickListener(activity, dialog);
  }

  @Override
  public void onClick(final View view) {
    activity.callService(dialog, view);
  }
}
