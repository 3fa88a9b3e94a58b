/*
 * Relays a radio group's checked-change callback to the fragment's package-private onRadioChecked,
 * passing the group and new id unchanged. Instances are made only through create.
 */
package com.talravia.android.ui.riskevaluation.questions;

import android.widget.RadioGroup;

final class RadioGroupForwarder implements RadioGroup.OnCheckedChangeListener {
    private final BaseRadioGroupFragment fragment;

    private RadioGroupForwarder(BaseRadioGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static RadioGroup.OnCheckedChangeListener create(BaseRadioGroupFragment fragment) {
        return new RadioGroupForwarder(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.onRadioChecked(group, checkedId);
    }
}
