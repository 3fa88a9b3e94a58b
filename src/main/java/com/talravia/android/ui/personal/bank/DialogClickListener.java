/*
 * Closes a dialog on click by passing the dialog and the clicked view to
 * VerifyBankCardActivity.dismissDialog.
 */
package com.talravia.android.ui.personal.bank;

import android.app.Dialog;
import android.view.View;

final class DialogClickListener implements View.OnClickListener {
  private final Dialog dialog;

  /**
   * Private, so instances come only from create.
   */
  private DialogClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(Dialog dialog) {
    return new DialogClickListener(dialog);
  }

  @Override
  public void onClick(final View view) {
    VerifyBankCardActivity.dismissDialog(dialog, view);
  }
}
