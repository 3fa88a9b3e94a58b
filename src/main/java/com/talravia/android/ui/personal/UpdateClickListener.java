/*
 * Click listener for the OK button of the update dialog. It holds the activity, the dialog and the
 * version, and on click calls dismissAndUpdate, which closes the dialog and starts the APK
 * download.
 */
package com.talravia.android.ui.personal;

import android.app.Dialog;
import android.view.View;

import com.talravia.android.services.retrofit.model.LatestVersion;

final class UpdateClickListener implements android.view.View.OnClickListener {

    private final PersonalActivity activity;

    private final Dialog dialog;

    private final LatestVersion version;

    private UpdateClickListener(PersonalActivity activity, Dialog dialog, LatestVersion version) {
        this.activity = activity;
        this.dialog = dialog;
        this.version = version;
    }

    /**
     * Declared with the interface type, so callers see only an OnClickListener.
     */
    public static android.view.View.OnClickListener create(PersonalActivity activity, Dialog dialog, LatestVersion version) {
        return new UpdateClickListener(activity, dialog, version);
    }

    @Override
    public void onClick(View v) {
        activity.dismissAndUpdate(dialog, version, v);
    }
}
