/*
 * Positive-button handler for the logout confirmation dialog. It sends the click to the captured
 * activity's onLogoutConfirmed, which clears the account and redraws the header.
 */
package com.talravia.android.ui.personal;

import android.content.DialogInterface;

final class LogoutClickListener implements android.content.DialogInterface.OnClickListener {

    private final PersonalActivity activity;

    private LogoutClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(PersonalActivity activity) {
        return new LogoutClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onLogoutConfirmed(dialog, which);
    }
}
