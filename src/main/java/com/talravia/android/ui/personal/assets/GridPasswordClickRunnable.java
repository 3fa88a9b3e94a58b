/*
 * Wraps a GridPasswordView in a Runnable whose run fires performClick on that view. The
 * constructor is private, so instances come only from create.
 */
package com.talravia.android.ui.personal.assets;

import com.jungly.gridpasswordview.GridPasswordView;

final class GridPasswordClickRunnable implements Runnable {
  private final GridPasswordView view;

  private GridPasswordClickRunnable(GridPasswordView view) {
    this.view = view;
  }

  @Override public void run() {
    view.performClick();
  }

  public static Runnable create(GridPasswordView view) {
    return new GridPasswordClickRunnable(view);
  }
}
