/*
 * Turns clicks into toolbar-back calls on a BundleWithdrawDetailActivity. The static create binds
 * the listener to one activity, and each click passes the clicked view to that activity's
 * onToolbarBack.
 */
package com.talravia.android.ui.personal.assets;

import android.view.View;

final class BundleWithdrawDetailClickListener implements View.OnClickListener {
  private final BundleWithdrawDetailActivity activity;

  private BundleWithdrawDetailClickListener(BundleWithdrawDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(android.view.View view) {
    activity.onToolbarBack(view);
  }

  public static View.OnClickListener create(BundleWithdrawDetailActivity activity) {
    return new BundleWithdrawDetailClickListener(activity);
  }
}
