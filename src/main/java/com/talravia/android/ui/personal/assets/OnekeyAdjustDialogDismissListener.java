/*
 * Keeps one Dialog and, on each click, passes it with the clicked view to the static
 * OnekeyAdjustDetailActivity.dismissDialog. create is the only factory.
 */
package com.talravia.android.ui.personal.assets;

import android.app.Dialog;
import android.view.View;

final class OnekeyAdjustDialogDismissListener implements View.OnClickListener {
  private final Dialog dialog;

  private OnekeyAdjustDialogDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(android.view.View view) {
    OnekeyAdjustDetailActivity.dismissDialog(dialog, view);
  }

  public static View.OnClickListener create(Dialog dialog) {
    return new OnekeyAdjustDialogDismissListener(dialog);
  }
}
