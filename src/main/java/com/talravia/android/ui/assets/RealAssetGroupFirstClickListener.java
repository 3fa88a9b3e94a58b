/*
 * Click listener that keeps a strong reference to a RealAssetGroupFragment and forwards each
 * click, with the clicked view, to the fragment's openPersonal method.
 */
package com.talravia.android.ui.assets;

import android.view.View;

final class RealAssetGroupFirstClickListener implements View.OnClickListener {
    private final RealAssetGroupFragment fragment;

    private RealAssetGroupFirstClickListener(RealAssetGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RealAssetGroupFragment fragment) {
        return new RealAssetGroupFirstClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openPersonal(v);
    }
}
