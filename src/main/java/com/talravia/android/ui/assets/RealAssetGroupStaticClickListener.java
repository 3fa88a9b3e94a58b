package com.talravia.android.ui.assets;

import android.view.View;

/**
 * It holds no state, so one shared instance serves every view. Clicks go to the fragment's static
 * showLatestToast.
 */
final class RealAssetGroupStaticClickListener implements View.OnClickListener {
    private static final RealAssetGroupStaticClickListener INSTANCE = new RealAssetGroupStaticClickListener();

    private RealAssetGroupStaticClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        RealAssetGroupFragment.showLatestToast(v);
    }
}
