/*
 * Lets a single Dialog act as a view click handler. create stores the dialog, and every onClick
 * passes it, together with the clicked view, to the dismissal method nested in the activity's
 * callback type.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

/**
 * Holds only the dialog and calls the static
 * OnekeyAdjustDetailActivity.ResultDialogCallback.dismissDialog, with no instance captured.
 */
final class OnekeyAdjustDetailDismissListener implements View.OnClickListener {
  private final Dialog dialog;

  private OnekeyAdjustDetailDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(android.view.View view) {
    OnekeyAdjustDetailActivity.ResultDialogCallback.dismissDialog(dialog, view);
  }

  public static View.OnClickListener create(Dialog dialog) {
    return new OnekeyAdjustDetailDismissListener(dialog);
  }
}
