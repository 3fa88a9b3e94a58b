/*
 * Click listener that forwards each click to the ManagePasswordActivity it was created with,
 * calling onToolbarBack with the clicked view; instances are built through the static create
 * factory.
 */
package com.talravia.android.ui.personal.password;

import android.view.View;

final class ManagePasswordClickListener implements View.OnClickListener {

    private final ManagePasswordActivity activity;

    private ManagePasswordClickListener(ManagePasswordActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ManagePasswordActivity activity) {
        return new ManagePasswordClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onToolbarBack(view);
    }
}
