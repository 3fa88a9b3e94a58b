/*
 * Routes clicks to a toolbar-back call on an OnekeyAdjustDetailActivity. create binds the listener
 * to one activity, and each onClick passes the clicked view to that activity's onToolbarBack.
 */
package com.talravia.android.ui.personal.assets;

import android.view.View;

final class OnekeyAdjustDetailClickListener implements View.OnClickListener {
  private final OnekeyAdjustDetailActivity activity;

  private OnekeyAdjustDetailClickListener(OnekeyAdjustDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(android.view.View view) {
    activity.onToolbarBack(view);
  }

  public static View.OnClickListener create(OnekeyAdjustDetailActivity activity) {
    return new OnekeyAdjustDetailClickListener(activity);
  }
}
